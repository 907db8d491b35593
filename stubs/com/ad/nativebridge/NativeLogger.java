// Stand-in for the native core's PVP reports (kept by name in ClassRegistry); no native part is loaded
// here, so the calls do nothing.
package com.ad.nativebridge;

public class NativeLogger {
    public static void adReport(int type) { }
    public static void bindWx(String openId, String name, String headImage) { }
    public static void gameStart(String gameType) { }
    public static void login(String fromUrl, String finishUrl, String jsonBean) { }
    public static void receiveAward(String jsonBean) { }
    public static void ticketReport(int channelType, int eventType) { }
    public static void withDraw(String sign) { }
    public static void withDrawList(int pageNo, int pageSize) { }
}
