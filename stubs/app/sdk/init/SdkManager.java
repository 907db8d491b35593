// Stand-in for the native core's Java entry (SdkManager), which the bridge hands its core calls to; no
// native part is loaded here, so those calls do nothing and the registered listeners are only kept.
package app.sdk.init;

import android.content.Context;

import com.ad.nativebridge.LogCallback;
import com.ad.remoteconfig.RemoteConfig;
import com.ihzjlg.EventListener;
import com.ihzjlg.ReportListener;
import com.ihzjlg.ResponseListener;
import com.ihzjlg.wuasho;
import com.mpetuk.aeypdd;
import com.piizwh.peytrt;
import com.ysizec.eoguvj;

/**
 * The bridge's entry to the SDK core: the app context, the core's config values, and the listeners the
 * core reports through (download, ad, pay, core, log, video, response and error results). The core's
 * native part is not loaded in this build, so the calls into it (agreement, download, game-system
 * reports, black list, ad style, device tag) have nothing to reach and the listeners are kept unused.
 */
public final class SdkManager {

    private static final SdkManager DEFAULT = new SdkManager();

    public boolean started;
    public int adStyle;
    public String deviceTag;

    public ReportListener downloadListener;
    public aeypdd.LogListener adListener;
    public peytrt.LogListener payListener;
    public eoguvj.LogListener coreCallback;
    public wuasho.LogListener logListener;
    public LogCallback videoListener;
    public ResponseListener responseCallback;
    public EventListener errorListener;

    public static SdkManager getDefault() {
        return DEFAULT;
    }

    public Context getContext() {
        return SdkBridge.getDefault().getContext();
    }

    public void startSdk() {
        started = true;
    }

    public String getConfigValue(String key) {
        return RemoteConfig.lookupNative(key);
    }

    public void setAdStyle(int style) {
        adStyle = style;
    }

    public void setDeviceTag(String tag) {
        deviceTag = tag;
    }

    public void showAgreement() {
    }

    public void downloadApp(String url) {
    }

    public void getBlackConfig(String blackType) {
    }

    public void gameSystemReport(int type, String acc, int level, int vip, int sex, String ext, String channelId,
                                 String version) {
    }

    public void gameSystemLogin(int type, String acc, String nickName, String headUrl, String sign, int level, int vip,
                                int sex, int gold, String ext, String channelId, String version, String extra) {
    }

    public void gameSystemBind(String acc, String nickName, String headUrl, String sign, String bindToken,
                               int bindType) {
    }

    public void setDownloadListener(ReportListener listener) {
        downloadListener = listener;
    }

    public void registerAdListener(aeypdd.LogListener listener) {
        adListener = listener;
    }

    public void registerPayListener(peytrt.LogListener listener) {
        payListener = listener;
    }

    public void registerCallback(eoguvj.LogListener listener) {
        coreCallback = listener;
    }

    public void setListener(wuasho.LogListener listener) {
        logListener = listener;
    }

    public void registerVideoListener(LogCallback listener) {
        videoListener = listener;
    }

    public void setCallback(ResponseListener listener) {
        responseCallback = listener;
    }

    public void setErrorListener(EventListener listener) {
        errorListener = listener;
    }
}
