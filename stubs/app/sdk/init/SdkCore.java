// Stand-in for the native core's AB-test parameter mapping and debug tag; no native part is loaded
// here, so parameters pass unchanged and the tag is kept unused.
package app.sdk.init;

public class SdkCore {

    private static final SdkCore DEFAULT = new SdkCore();

    public String debugTag;

    public static SdkCore getDefault() {
        return DEFAULT;
    }

    public String transformParam(String param) {
        return param;
    }

    public void setDebugTag(String tag) {
        debugTag = tag;
    }
}
