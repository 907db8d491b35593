/*
 * Turns an ad click into an action: after checking the click type and applying a one-second
 * debounce, it launches an installed app by deeplink or package, opens a scheme link, starts or
 * reuses an app download, or shows the landing page. The ad being handled is kept in adInfo, and
 * the download listener and install receiver read it later, so a newer click changes the ad those
 * callbacks report against. Download events from the install manager or the registered download
 * receiver go to DownloadListener2, which reports analytics and passes the finished file on to be
 * opened. The install receiver then reports success, unregisters both receivers and may launch the
 * app. Receivers stay registered on the application context until that broadcast arrives or
 * unregisterReceivers runs.
 */
package app.ad.click;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.reward.analytics.AdEventReporter;
import app.lifecycle.AdCache;
import ads.install.manager.InstallCallback;
import ads.install.manager.AdInstallManager;
import com.ads.sdk.install.core.manager.AdManager;
import ads.install.manager.DownloadTask;
import app.launch.LauncherFactory;
import ad.popup.queue.PopupAdManager;
import app.util.AppContext;
import app.util.HashUtil;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.util.StorageUtils;
import app.util.ThreadPools;
import app.device.info.DeviceInfo;
import app.config.FileUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * One instance handles many clicks, so its fields always hold the state of the most recently
 * handled ad.
 */
public class AdClickHandler<T extends BaseAdInfo> {

    public AdEventReporter<T> eventReporter;

    public InstallReceiver installReceiver;

    /**
     * Set by handleAdInfo for each non-null ad and read later by the listener and receiver
     * callbacks. It stays null until the first click is handled.
     */
    public T adInfo;

    /**
     * Built with no downstream listener, so its forwarding calls are skipped. The same object goes
     * to obtainTask and to the download receiver, so both download paths report the same events.
     */
    public InstallCallback downloadListener = new DownloadListener2(null);

    /**
     * Non-null only while registered; registerDownloadReceiver and the unregister methods use it
     * as the registration flag.
     */
    public AdManager downloadReceiver;

    /**
     * Last task from obtainTask, kept so a repeated click neither starts a second download nor
     * downloads a finished file again.
     */
    public DownloadTask downloadTask;

    public Context context;

    public DeeplinkChecker deeplinkChecker;

    /**
     * Epoch millis of the last accepted click. It starts at 0, so the first click always passes.
     */
    public long lastClickTime;

    /**
     * 下载监听器
     */
    public class DownloadListener2 implements InstallCallback {

        /**
         * Optional downstream callback; every forwarding method checks it for null first.
         */
        public InstallCallback listener;

        public DownloadListener2(InstallCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadCancel() {
            Logger.d(StringDecoder2.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 57));
            // Cancellation is reported but not forwarded to the downstream listener.
            eventReporter.reportEvent(AdEvent.APP_DOWNLOAD_CANCEL, adInfo);
        }

        @Override
        public void onInstallFailed(int errorCode) {
            String msg = StringDecoder.decode(new byte[]{}, 61) + errorCode;
            Logger.e(StringDecoder2.decode(new byte[]{}, 33), msg);
            eventReporter.reportEvent(AdEvent.APP_INSTALL_FAIL, adInfo);
        }

        @Override
        public void onProgressUpdated(DownloadTask task, int percent) {
            Logger.v(StringDecoder2.decode(new byte[]{}, 177));
            if (listener != null) {
                listener.onProgressUpdated(task, percent);
            }
        }

        @Override
        public void onDownloadStart(DownloadTask task) {
            Logger.d(StringDecoder.decode(new byte[]{}, 115), StringDecoder2.decode(new byte[]{}, 89));
            // The popup queue gets its own copy stamped with the start time, and adInfo stays
            // unchanged. If adInfo is null, null is queued.
            BaseAdInfo info = cloneInfo(adInfo);
            if (info != null) {
                info.setDownloadStartTime(System.currentTimeMillis());
            }
            PopupAdManager.getInstance().addAd(info);
            eventReporter.reportEvent(AdEvent.APP_START_DOWNLOAD, adInfo);

            if (listener != null) {
                listener.onDownloadStart(task);
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTask task, String path) {
            Logger.v(StringDecoder2.decode(new byte[]{}, 80));
            eventReporter.reportEvent(AdEvent.APP_DOWNLOAD_SUCCESS, adInfo);
            if (listener != null) {
                listener.onDownloadSuccess(task, path);
            }
            // The file is opened only when it exists at the reported path; otherwise only the
            // download success is reported.
            if (FileUtils.pathExists(path)) {
                eventReporter.reportEvent(AdEvent.APP_INSTALL_START, adInfo);
                DeviceInfo.openFile(context, path);
            }
        }

        @Override
        public void onDownloadError(DownloadTask task, int errorCode) {
            Logger.v(StringDecoder2.decode(new byte[]{}, 51));
            eventReporter.reportEvent(AdEvent.APP_DOWNLOAD_FAIL, adInfo);
            if (listener != null) {
                listener.onDownloadError(task, errorCode);
            }
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {
            Logger.d(StringDecoder.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 192));
            if (listener != null) {
                listener.onDownloadPaused(task);
            }
        }

        @Override
        public void onInstallStart() {
            Logger.d(StringDecoder.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 4));
            eventReporter.reportEvent(AdEvent.APP_INSTALL_START, adInfo);
        }

        @Override
        public void onInstallSuccess() {
            // Only logs here; the install success event is reported by InstallReceiver when the
            // package broadcast arrives.
            Logger.d(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 171));
        }
    }


    public AdClickHandler(Context context, AdEventReporter<T> eventReporter) {
        // Keeping the application context avoids holding an Activity. Receivers are registered on
        // it, and activities are started from it.
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        deeplinkChecker = new DeeplinkChecker(AppContext.getContext());
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one; rejected
     * clicks leave the time unchanged. Example: accepted at 10000, a click at 10800 is rejected
     * (800), one at 11000 is rejected (not greater), and one at 11001 is accepted.
     */
    public final boolean allowClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1 * 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Debounces on the caller's thread, then runs the package checks and launches on the pool so
     * the caller is not blocked.
     */
    public void handleAdAsync(final T info) {
        if (!allowClick()) {
            return;
        }
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                handleAdInfo(info);
            }
        });
    }

    /**
     * Returns false for a null ad or when the area maps to CLICK_DISABLE. A null area counts as
     * enabled. The two log branches differ only in their message.
     */
    public boolean checkClickEnabled(T info, ClickAreaType type) {
        boolean enabled = true;
        if (info == null) {
            Logger.e(StringDecoder.decode(new byte[]{}, 219), StringDecoder2.decode(new byte[]{}, 254));
            return false;
        }
        if (type != null) {
            ClickEventType clickEventType = ClickEventType.typeOf(type, info);
            if (clickEventType == ClickEventType.CLICK_DISABLE) {
                String msg;
                //点击被屏蔽
                if (info.isAppDownloadAd()) {
                    msg = StringDecoder2.decode(new byte[]{}, 225) + type.getDescribe() + StringDecoder2.decode(new byte[]{}, 127);
                    Logger.d(StringDecoder2.decode(new byte[]{}, 38), msg);
                } else {
                    msg = StringDecoder.decode(new byte[]{}, 61) + type.getDescribe() + StringDecoder.decode(new byte[]{}, 47);
                    Logger.d(StringDecoder2.decode(new byte[]{}, 246), msg);
                }
                enabled = false;
            }
        }
        return enabled;
    }

    public final void handleAdInfo(T info) {
        if (info == null) {
            Logger.e(StringDecoder.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 138));
            return;
        }

        // Stored before branching so that download and install callbacks started by this click
        // report against this ad.
        adInfo = info;

        final String jumpTargetType = info.getJumpTargetType();
        // Only affects openLandingPage, where true sends even network URLs to the launcher instead
        // of the in-app web view.
        boolean useBrowser = TextUtils.equals(StringDecoder2.decode(new byte[]{}, 122), jumpTargetType);

        boolean downloadAd = info.isAppDownloadAd();
        if (downloadAd) {
            // 若应用已安装，则直接打开。
            if (DeviceInfo.isAppInstalled(context, info.getPackageName())) {
                // For an already installed app, nothing is downloaded; the app is opened and the
                // method returns on either outcome.
                boolean opened = tryOpenDeeplink(info);
                if (!opened) {
                    // If the deeplink route fails, this falls back to launching by package name,
                    // which reports its own start and result events.
                    reportLaunchResult(info);
                    return;
                } else {
                    // The success event is chosen by whether the ad has a deeplink at all.
                    if (TextUtils.isEmpty(info.getDeeplink())) {
                        eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, info);
                    } else {
                        eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, info);
                    }
                    return;
                }
            }
            final String destUrl;
            // Float card data, when present, takes precedence over the landing page URL as the
            // destination.
            if (!TextUtils.isEmpty(info.getFloatCardData())) {
                destUrl = info.getFloatCardData();
            } else {
                destUrl = info.getLandingPageUrl();
            }
            String msg = StringDecoder2.decode(new byte[]{}, 67) + destUrl + StringDecoder.decode(new byte[]{}, 49);
            Logger.d(StringDecoder.decode(new byte[]{}, 209), msg);

            // Registered before either download path so the install can be seen however the
            // download is started.
            registerInstallReceiver();
            if (TextUtils.isEmpty(destUrl)) {
                // With no destination, the download goes straight through the install manager.
                startDownloadTask(info);
                return;
            } else {
                // The download receiver is bound to this package. If the scheme link does not
                // start, control falls through to openLandingPage.
                registerDownloadReceiver(info.getPackageName());
                if (openDeeplinkIntent(destUrl)) {
                    return;
                }
            }

        } else if (!TextUtils.isEmpty(info.getDeeplink())) {
            // A failed deeplink reports no failure event here and falls through to the landing
            // page.
            boolean opened = tryOpenDeeplink(info);
            if (opened) {
                eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, info);
                return;
            }
        }

        // Reached when a download ad's scheme link did not start, a non-download ad has no
        // deeplink, or its deeplink failed.
        openLandingPage(info, useBrowser);
    }

    /**
     * Null-safe wrapper so callers can pass adInfo before any click has set it.
     */
    public final BaseAdInfo cloneInfo(BaseAdInfo info) {
        if (info == null) {
            return null;
        }
        return info.cloneByJson();
    }

    public final void startDownloadTask(T info) {
        // A task still downloading is left alone, so repeated clicks do not queue duplicates.
        if (downloadTask != null && downloadTask.downloading) { // 下载任务正在进行中
            return;
        }
        // A finished download is reused only while its file still exists. No task, a task that did
        // not succeed, or a deleted file leads to a new task.
        if (downloadTask != null && downloadTask.status == DownloadTask.STATUS_SUCCESS && FileUtils.pathExists(downloadTask.destinationPath)) {
            downloadTask.openExistingFile();
        } else {
            downloadTask = AdInstallManager.getInstance().obtainTask(context, info, downloadListener);
        }
    }

    /**
     * Returns true when the checker accepts the deeplink. Otherwise it returns whether the
     * launcher started the deeplink for the ad's package. Any Throwable from either path gives
     * false.
     */
    public final boolean tryOpenDeeplink(BaseAdInfo info) {
        try {
            String deeplink = info.getDeeplink();
            boolean valid = deeplinkChecker.validate(info.getValidationInfo(), info.getPackageName(), deeplink);
            if (!valid) {
                return openUrlWithPackage(info.getDeeplink(), info.getPackageName());
            }
            return true;
        } catch (Throwable t) {
            Logger.e(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 161), t);

        }
        return false;
    }

    /**
     * An empty URL does nothing and reports nothing. Example: an https URL with useBrowser false
     * opens the in-app web view, while a non-network scheme or useBrowser true goes to the
     * launcher with no package.
     */
    public final void openLandingPage(T info, boolean useBrowser) {
        String url = info.getLandingPageUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        eventReporter.reportEvent(AdEvent.APP_H5_LAUNCH_START, info);
        if (URLUtil.isNetworkUrl(url) && !useBrowser) {
            openWebViewActivity(context, info);
        } else {
            openUrlWithPackage(info.getLandingPageUrl(), null);
        }
    }

    /**
     * The start event is always reported first. A null package name counts as a failure without
     * calling launchApp.
     */
    public final void reportLaunchResult(T info) {
        eventReporter.reportEvent(AdEvent.APP_LAUNCH_START_PACKAGENAME, info);
        if (info.getPackageName() != null && DeviceInfo.launchApp(context, info.getPackageName())) {
            eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, info);
        } else {
            eventReporter.reportEvent(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, info);
        }
    }

    /**
     * Reads and writes the outer handler's state, so it belongs to the handler instance that
     * registered it.
     */
    public class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // Only the two filtered actions with a data URI are handled. The scheme-specific part
            // of that URI is what is compared with the ad's package name.
            if ((action.equals(StringDecoder2.decode(new byte[]{}, 177))
                    || action.equals(StringDecoder.decode(new byte[]{}, 233)))
                    && intent.getData() != null) {
                String packageName = intent.getData().getSchemeSpecificPart();
                // Broadcasts for other packages are ignored, and the receiver stays registered.
                if (TextUtils.equals(adInfo.getPackageName(), packageName)) {
                    Logger.d(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 175));
                    eventReporter.reportEvent(AdEvent.APP_INSTALL_SUCCESS, adInfo);
                    unregisterDownloadReceiver();
                    try {
                        // IllegalArgumentException is caught for the case where the receiver was
                        // already unregistered; the field is then left set.
                        AdClickHandler.this.context.unregisterReceiver(installReceiver);
                        installReceiver = null;
                    } catch (IllegalArgumentException e) {
                        Logger.e(StringDecoder2.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 62), e);
                    }
                    // The app is launched after install only when isAA is true. A failed attempt
                    // is always reported as a deeplink failure, even when the deeplink is empty.
                    if (adInfo.isAA()) {
                        if (tryOpenDeeplink(adInfo)) {
                            if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                                eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                            } else {
                                eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                            }
                        } else {
                            eventReporter.reportEvent(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, adInfo);
                        }
                    }

                    logActionUrlAndUnregister();

                }
            }

        }
    }

    /**
     * Creates, on the pool, a file under the external directory whose name is built from a hash of
     * the ad's action URL. adInfo is read when the task runs, not when it is queued.
     */
    public final void logActionUrlAndUnregister() {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.createFile(StorageUtils.getExternalDir(context) + StringDecoder2.decode(new byte[]{}, 14) +
                        HashUtil.digestString(adInfo.getActionUrl()) + StringDecoder.decode(new byte[]{}, 215));
            }
        });
    }

    /**
     * Registers at most once; a non-null installReceiver is the flag. The two actions and the data
     * scheme set what onReceive can get.
     */
    public final void registerInstallReceiver() {
        if (installReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(new byte[]{}, 201));
            intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 80));
            intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, 231));
            installReceiver = new InstallReceiver();
            context.registerReceiver(installReceiver, intentFilter);
        }
    }

    public final void registerDownloadReceiver(String packageName) {
        // Registers only when no download receiver exists, so a later click for another package
        // reuses the receiver bound to the first package name.
        if (downloadListener != null && downloadReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 61));
            downloadReceiver = new AdManager(packageName);
            downloadReceiver.setListener(downloadListener);
            context.registerReceiver(downloadReceiver, intentFilter);
        }
    }

    public void unregisterDownloadReceiver() {
        try {
            if (downloadReceiver != null) {
                // The listener is detached before unregistering. If unregisterReceiver throws, the
                // exception is logged and the field keeps its value.
                downloadReceiver.clearListener();
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        } catch (Exception e) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 33), e);
        }
    }

    /**
     * One try block covers both receivers, so a failure on the download receiver skips
     * unregistering the install receiver.
     */
    public void unregisterReceivers() {
        try {
            if (downloadReceiver != null) {
                downloadReceiver.clearListener();
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
            if (installReceiver != null) {
                context.unregisterReceiver(installReceiver);
                installReceiver = null;
            }
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 139));
        }
    }

    public final boolean openDeeplinkIntent(String deeplink) {
        boolean started;
        // Needs a non-empty link, one of the two scheme prefixes and a supported host version.
        // isSchemeUrl is only reached after the empty check.
        if (!TextUtils.isEmpty(deeplink) && isSchemeUrl(deeplink) && isHostVersionSupported(context)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(deeplink));
                // The intent is limited to one fixed package, so the link is not offered to other
                // apps.
                intent.setPackage(StringDecoder2.decode(new byte[]{}, 254));
                // NEW_TASK is required because the start comes from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.getApplicationContext().startActivity(intent);
                // True means only that startActivity did not throw.
                started = true;
            } catch (Exception e) {
                Logger.e(StringDecoder2.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 87), e);
                started = false;
            }
        } else {
            started = false;
        }
        return started;
    }

    public final boolean openUrlWithPackage(String url, String packageName) {
        Logger.v(StringDecoder2.decode(new byte[]{}, 60));
        // A new launcher is created for each call. A null package name lets the launcher choose
        // the target.
        return LauncherFactory.create().launch(context, url, packageName);
    }

    public final boolean isSchemeUrl(String url) {
        // Plain prefix test against two fixed prefixes; a null URL would throw.
        return url.startsWith(StringDecoder.decode(new byte[]{}, 37)) || url.startsWith(StringDecoder.decode(new byte[]{}, 137));
    }

    public boolean isHostVersionSupported(Context context) {
        // True only when the version code of a fixed package is at least 1914670.
        return DeviceInfo.getAppVersionCode(context, StringDecoder2.decode(new byte[]{}, 174)) >= 1914670;
    }

    public final void openWebViewActivity(Context context, T info) {
        if (null == info) {
            return;
        }
        try {
            if (TextUtils.isEmpty(info.getLandingPageUrl())) {
                return;
            }
            // The ad is cached under its id, and only the id travels in the intent, so the
            // activity must look it up in AdCache.
            AdCache.put(info.getId(), info);
            Intent toBrowser = new Intent(context, WebViewActivity.class);
            toBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toBrowser.putExtra(StringDecoder2.decode(new byte[]{}, 18), info.getId());
            toBrowser.putExtra(StringDecoder2.decode(new byte[]{}, 169), StringDecoder2.decode(new byte[]{}, 45));
            // Exceptions from caching or starting the activity are logged and not rethrown.
            context.startActivity(toBrowser);
            Logger.i(StringDecoder.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 115));
        } catch (Exception e) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 216), e);
        }
    }

    public void onAdClick(final T info, ClickAreaType type) {
        if (info == null) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 77), StringDecoder2.decode(new byte[]{}, 128));
            return;
        }

        // With no click area, classification is skipped and the ad is dispatched as is.
        if (type == null) {
            Logger.d(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 72));
            handleAdAsync(info);
            return;
        }

        ClickEventType eventType = ClickEventType.typeOf(type, info);
        // A disabled area stops here: it is logged and nothing is dispatched.
        if (eventType == ClickEventType.CLICK_DISABLE) {
            String msg;
            //点击被屏蔽
            if (info.isAppDownloadAd()) {
                msg = StringDecoder2.decode(new byte[]{}, 172) + type.getDescribe() + StringDecoder.decode(new byte[]{}, 62);
                Logger.d(StringDecoder.decode(new byte[]{}, 207), msg);
            } else {
                msg = StringDecoder2.decode(new byte[]{}, 1) + type.getDescribe() + StringDecoder2.decode(new byte[]{}, 33);
                Logger.d(StringDecoder2.decode(new byte[]{}, 131), msg);
            }
            return;
        }

        // The remaining types only change the log message; each of them reaches the dispatch
        // below.
        switch (eventType) {
            case DEFAULT:
                if (info.isAppDownloadAd()) {
                    Logger.d(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 126) + type.getDescribe() + StringDecoder2.decode(new byte[]{}, 230));
                } else {
                    Logger.d(StringDecoder2.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 198) + type.getDescribe() + StringDecoder2.decode(new byte[]{}, 13));
                }
                break;
            case CLICK_AUTO_DOWNLOAD:
                //点击触发自动下载
                Logger.d(StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 147) + type.getDescribe() + StringDecoder2.decode(new byte[]{}, 125));
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                Logger.d(StringDecoder2.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 6) + type.getDescribe() + StringDecoder2.decode(new byte[]{}, 143));
                break;
            default:
                break;
        }

        // The event type is stored on the ad before dispatch so the later handling can read it.
        info.setClickEventType(eventType);
        handleAdAsync(info);
    }
}
