package app.sdk.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.config.KvStore;
import app.lifecycle.ActivityTracker;
import app.util.AppContext;
import com.tencent.mmkv.MMKV;

/**
 * The runtime holder: the app's context and its current activity, as kept by {@link AppContext}
 * (set by AppContext.init) and {@link ActivityTracker} (set by the activity lifecycle tracker).
 */
public final class SdkBridge {

    private static final SdkBridge DEFAULT = new SdkBridge();

    public static SdkBridge getDefault() {
        return DEFAULT;
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    public Application getApplication() {
        return AppContext.getApplication();
    }

    public Activity getActivity() {
        return ActivityTracker.getInstance().getCurrent();
    }

    public Activity getLastActivity() {
        return ActivityTracker.getInstance().getCurrent();
    }

    public Activity getForegroundActivity() {
        return AppContext.isForeground() ? getActivity() : null;
    }

    public boolean isStarted() {
        return AppContext.context != null;
    }

    public boolean canCollectDeviceInfo() {
        return AppContext.isEnabled();
    }

    public MMKV getProfile() {
        return KvStore.getMMKV();
    }

    /** Opens the user agreement page over the current activity (the registration screen's first link). */
    public void refreshBanner() {
        app.net.upload.UpdateConfig.obtain().showDownloadDialog(getActivity(), 0);
    }

    /** Opens the privacy policy page over the current activity (the registration screen's second link). */
    public void reportPayment() {
        app.net.upload.UpdateConfig.obtain().showPrimaryDialog(getActivity(), 0);
    }

    public boolean remoteCheckEnabled = true;
    public int status;

    /** The device-id lookup runs only where device information may be collected. */
    public boolean isIdFetchEnabled() {
        return canCollectDeviceInfo();
    }

    public boolean isRemoteCheckEnabled() {
        return remoteCheckEnabled;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public String getAppKey() {
        return com.valvavex.device.DeviceInfo.getDeviceIdentifier();
    }
}
