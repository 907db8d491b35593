// Stand-in for the invite SDK's queries (invite info, devote list, draw list); no such SDK is here,
// so no answer comes back.
package com.invite;

public class InviteManager {
    public static void queryInfo() { }
    public static void queryDevoteList(int page, int size) { }
    public static void queryDrawList(int page, int size) { }
}
