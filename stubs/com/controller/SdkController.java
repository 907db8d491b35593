// Stand-in for the update controller of the vendor SDK; no update server is asked here, so there is
// no update info ("").
package com.controller;

public class SdkController {
    public static String getUpdateInfo() {
        return "";
    }
}
