// Stand-in for the cash-withdrawal SDK (wallet, withdrawals, coins, piggy bank) that the bridge's
// netCash* calls go to; no such SDK is here, so the calls do nothing and no result is sent back.
package com.netcash;

public class NetCashApi {
    public static void enterWallet() { }
    public static void withdraw(String item, int uid, float ver) { }
    public static void login() { }
    public static void wxLogin(String show, String apiName, String api, String text) { }
    public static void limitWithdraw(String show, int show1, float apiName) { }
    public static void getRecordRequire(String str) { }
    public static void getRequireWithDraw(String item, String api, float ver) { }
    public static void getNewWithDraw(String show, String apiName, float apiVer) { }
    public static void withDrawCoins(String str, int showType, float amount) { }
    public static void customWithDraw(String uid, float str) { }
    public static void quickAward(int show, String apiName, int apiVer) { }
    public static void bindWX(String item, String show, String apiName, String apiVer) { }
    public static void awardCoins(int uid) { }
    public static void getUserInfo(String item, String api) { }
    public static void getWithDrawConfig() { }
    public static void getPigglyInfo() { }
    public static void getPiggly() { }
    public static void getCoins() { }
    public static void bindAL(String token) { }
}
