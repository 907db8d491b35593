// Stand-in for the vendor service bridge behind getMailConfig (its app key) and getReportUserData; no
// such service is reachable here, so the key is kept unused and no user data is reported back.
package app.sdk.service.internal.bridge;

public class SdkBridge {

    private static final SdkBridge DEFAULT = new SdkBridge();

    public String appKey;

    public static SdkBridge getDefault() {
        return DEFAULT;
    }

    public void setAppKey(String key) {
        appKey = key;
    }

    public void reportUserData() {
    }
}
