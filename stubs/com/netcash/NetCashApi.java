// Stand-in for the cash-withdrawal SDK (wallet, withdrawals, coins, piggy bank) that the bridge's
// netCash* calls go to; no such SDK is here, so the calls do nothing and no result is sent back.
package com.netcash;

public class NetCashApi {
    public static void enterWallet() { }
    public static void withdraw(String param, int isSecond, float amount) { }
    public static void login() { }
    public static void wxLogin(String openId, String openToken, String nickName, String coinType) { }
    public static void limitWithdraw(String param, int index, float amount) { }
    public static void getRecordRequire(String param) { }
    public static void getRequireWithDraw(String param, String coinType, float amount) { }
    public static void getNewWithDraw(String param, String coinType, float amount) { }
    public static void withDrawCoins(String param, int index, float amount) { }
    public static void customWithDraw(String param, float amount) { }
    public static void quickAward(int times, String coinType, int isVideo) { }
    public static void bindWX(String openId, String openToken, String nickName, String coinType) { }
    public static void awardCoins(int isVideo) { }
    public static void getUserInfo(String openId, String openToken) { }
    public static void getWithDrawConfig() { }
    public static void getPigglyInfo() { }
    public static void getPiggly() { }
    public static void getCoins() { }
    public static void bindAL(String userName) { }
}
