// Stand-in for the invite SDK's reporting calls (ad, WeChat binding, rank, login, pass, share, visit,
// withdrawal) behind the bridge's invite* calls; no such SDK is here, so the calls do nothing.
package com.invite;

public class InviteHelper {
    public static void reportAd(int tag) { }
    public static void bindWx(String openId, String wxName, String headImgUrl, String unionId) { }
    public static void getRankInfo() { }
    public static void login() { }
    public static void reportPass(int level) { }
    public static void share() { }
    public static void visit() { }
    public static void withdraw(int taskType, float totalPrice) { }
}
