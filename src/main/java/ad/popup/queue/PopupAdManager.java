/*
 * Shows an activation popup for each stored install record on the main thread, once its app is
 * installed, it is still inside its cache window and the popup interval has passed. addPopup
 * collects records in pendingPopups and debounces a handler message. drainPending then saves them
 * to InstallRecordStore and starts runQueue on the IO executor. That loop sleeps while isShowing
 * is set or until a focused activity allows the popup, then posts showPopup. The popup callbacks
 * clear isShowing and save the timestamps that gate the next popup, and a run that finds
 * isProcessing set ends at once.
 */
package ad.popup.queue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.click.DeeplinkChecker;
import app.lifecycle.ActivityTracker;
import app.launch.LauncherFactory;
import app.popup.activate.PopupPresenter;
import app.util.AppContext;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.util.ThreadPools;
import app.device.info.DeviceInfo;
import app.telemetry.AnalyticsReporter;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupAdManager {
    /**
     * Message code for the debounced drain; addPopup removes any queued copy before sending, so at
     * most one is waiting.
     */
    private static final int MSG_DRAIN = 1001;

    /**
     * Ads keyed by package name, so a later ad for the same package replaces the earlier one.
     */
    public final Map<String, BaseAdInfo> adsByPackage;
    /**
     * Records waiting for the debounce, keyed by record id; drainPending moves all of them to the
     * store and empties this map.
     */
    public final Map<Long, InstallRecord> pendingPopups;

    /**
     * The popup now on screen, or null; dismissPopup and onDetached reset it.
     */
    public PopupPresenter popupDialog;
    public final PopupHandler handler;

    public DeeplinkChecker activityTracker;

    /**
     * Set by drainPending when new records arrived; it ends the loop's focus wait so the loop
     * starts again from the store's first record, and the loop then clears it.
     */
    public boolean isResumed;
    public boolean isProcessing;
    public boolean isShowing;

    public PopupAdManager() {
        adsByPackage = new HashMap<>();
        pendingPopups = new HashMap<>();
        handler = new PopupHandler(Looper.getMainLooper(), this);
        activityTracker = new DeeplinkChecker(AppContext.getContext());
    }

    /**
     * True when the record's pop scene is nonzero; when it is zero, the current activity's class
     * name must equal the record's download activity.
     */
    public final boolean canShowOverTop(InstallRecord r) {
        return r.getPopSceneValue() != 0 || isTopActivity(r);
    }

    /**
     * Null ads and ads with an empty package name are ignored.
     */
    public void addAd(BaseAdInfo ad) {
        if (ad == null) {
            return;
        }
        String pkg = ad.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        adsByPackage.put(pkg, ad);
    }

    /**
     * onStart runs on the worker thread before the isProcessing check, so records saved there are
     * stored even when a loop is already running, and that loop picks them up. onEnd runs on both
     * exits.
     */
    public void runQueue(final QueueCallback callback) {
        ThreadPools.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }

                if (isProcessing) {
                    if (callback != null) {
                        callback.onEnd();
                    }
                    return;
                }

                isProcessing = true;

                // Runs until the store reports it is inactive.
                while (!InstallRecordStore.isInactive()) {
                    // Wait while a popup is on screen
                    if (isShowing) {
                        try {
                            Thread.sleep(300L);
                        } catch (Exception e) {
                            Logger.error(StringDecoder.decode(new byte[]{}, 39), e.getMessage());
                        }
                        continue;
                    }

                    final InstallRecord r = InstallRecordStore.getFirstRecord();
                    if (r == null) {
                        // A missing first record makes the loop clear the store instead of
                        // spinning on it.
                        InstallRecordStore.clearAll();
                        continue;
                    }

                    long now = System.currentTimeMillis();
                    boolean eligible = false;

                    // Example: interval 60000 ms, saved time 20000 ms ago, so elapsed 20000 <
                    // 60000. If the record would still be showable at now + 60000, the loop sleeps
                    // 40000 ms and treats it as eligible. A saved time in the future gives a
                    // negative elapsed and a longer sleep.
                    if (canShow(r, now)) {
                        long delay = r.getPopExposedIntervalTimeMillis();
                        long elapsed = now - InstallRecordStore.getSavedTime();
                        if (elapsed >= delay) {
                            eligible = true;
                        } else if (canShow(r, now + delay)) {
                            try {
                                Thread.sleep(delay - elapsed);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            eligible = true;
                        }
                    }

                    if (!eligible) {
                        // Records that cannot be shown now or after the wait are dropped.
                        InstallRecordStore.removeRecord(r);
                        continue;
                    }

                    // Poll until a focused activity allows the popup or new records arrive
                    while (!isResumed) {
                        Activity top = ActivityTracker.getInstance().getCurrent();
                        if (top != null && top.hasWindowFocus()) {
                            if (canShowOverTop(r)) break;
                        }
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                            Logger.error(StringDecoder.decode(new byte[]{}, 94), e.getMessage());
                        }
                    }

                    // The current record stays in the store and is reconsidered on the next pass
                    // together with the new ones.
                    if (isResumed) {
                        isResumed = false;
                        continue;
                    }

                    // Checked again because the focus wait can be long. isShowing is set before
                    // posting so the next pass sleeps rather than taking the same record, which is
                    // only removed once the popup is attached.
                    if (canShow(r, System.currentTimeMillis())) {
                        isShowing = true;
                        MainThreadRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                showPopup(r, ActivatePopupStyleType.typeOf(r.getPopStyle()), System.currentTimeMillis());
                            }
                        });
                    } else {
                        InstallRecordStore.removeRecord(r);
                    }
                }

                isProcessing = false;
                if (callback != null) {
                    callback.onEnd();
                }
            }
        });
    }

    /**
     * Copies the non-null pending records, clears the map, and raises isResumed only when
     * something was copied.
     */
    public final void drainPending() {
        runQueue(new QueueCallback() {
            @Override
            public void onStart() {
                List<InstallRecord> list = new ArrayList<>();
                for (Map.Entry<Long, InstallRecord> entry : pendingPopups.entrySet()) {
                    InstallRecord rec = entry.getValue();
                    if (rec != null) {
                        list.add(rec);
                    }
                }
                pendingPopups.clear();
                isResumed = !list.isEmpty();
                InstallRecordStore.saveRecords(list, true);
            }

            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * The launcher is used only when the checker's validate returns false for the validation info,
     * package and deeplink; any Throwable is logged rather than thrown.
     */
    public final void openRecord(InstallRecord r) {
        try {
            String scheme = r.getDeeplink();
            String pkg = r.getPackageName();
            String planId = r.getValidationInfo();
            if (!activityTracker.validate(planId, pkg, scheme)) {
                LauncherFactory.create().launch(AppContext.getApplication(), scheme, pkg);
            }
        } catch (Throwable t) {
            Logger.errorThrowable(StringDecoder2.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 194), t);
        }
    }

    /**
     * True once at least the install cache time has passed since the record was queued; with queue
     * time 1000 and cache 5000, it becomes true at 6000.
     */
    public final boolean isCooldownPassed(InstallRecord r, long now) {
        return now - r.getQueueTime() >= r.getInstallCacheTimeMillis();
    }

    /**
     * Showable only while the cache window is still open and the record's package is installed.
     */
    public final boolean canShow(InstallRecord r, long now) {
        if (isCooldownPassed(r, now)) {
            return false;
        }
        if (!DeviceInfo.isAppInstalled(AppContext.getApplication(), r.getPackageName())) {
            return false;
        }
        return true;
    }

    public void processQueue() {
        runQueue(null);
    }

    /**
     * Returns the removed ad, or null when the package had none.
     */
    public BaseAdInfo removeAd(String pkg) {
        return adsByPackage.remove(pkg);
    }

    /**
     * False when no activity is tracked; otherwise compares class names.
     */
    public final boolean isTopActivity(InstallRecord r) {
        Activity top = ActivityTracker.getInstance().getCurrent();
        if (top == null) {
            return false;
        }
        return TextUtils.equals(r.getDownloadActivity(), top.getClass().getName());
    }

    public final void dismissPopup() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * token is the show time from runQueue and tags every event reported for this popup. Any
     * earlier popup is dismissed before the style creates a new presenter.
     */
    public final void showPopup(final InstallRecord r, final ActivatePopupStyleType style, final long token) {
        AnalyticsReporter.reportEvent(
                r.getUpId(),
                StringDecoder.decode(new byte[]{}, 118),
                isTopActivity(r) ? StringDecoder2.decode(new byte[]{}, 139) : StringDecoder.decode(new byte[]{}, 170),
                token, ""
        );

        dismissPopup();
        popupDialog = style.create();
        popupDialog.show(r, new PopupPresenter.Callback() {
            @Override
            public void onAttached() {
                AnalyticsReporter.reportEvent(
                        r.getUpId(),
                        StringDecoder.decode(new byte[]{}, 233),
                        style == ActivatePopupStyleType.POPUP_A ? StringDecoder2.decode(new byte[]{}, 108) : StringDecoder.decode(new byte[]{}, 36),
                        token, ""
                );

                // On attach the record leaves the store, and the saved time is set ahead by the
                // exposed time, so the next popup waits for that time plus its interval.
                ThreadPools.ioExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        InstallRecordStore.removeRecord(r);
                        InstallRecordStore.saveTimestamp(System.currentTimeMillis() + r.getPopExposedTimeMillis());
                    }
                });
            }

            @Override
            public void onOpenClick(View v) {
                AnalyticsReporter.reportEvent(
                        r.getUpId(),
                        StringDecoder.decode(new byte[]{}, 10),
                        StringDecoder.decode(new byte[]{}, 45),
                        token, ""
                );

                // Dismissed before opening, so the popup is gone when the target app starts.
                dismissPopup();
                openRecord(r);
            }

            @Override
            public void onCancelClick(View v) {
                dismissPopup();
            }

            @Override
            public void onDetached() {
                // Clearing isShowing lets the waiting loop continue; the current time is saved as
                // the reference for the next interval check.
                isShowing = false;
                popupDialog = null;

                AnalyticsReporter.reportEvent(
                        r.getUpId(),
                        StringDecoder2.decode(new byte[]{}, 100),
                        StringDecoder.decode(new byte[]{}, 250),
                        token, ""
                );

                ThreadPools.ioExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        InstallRecordStore.saveTimestamp(System.currentTimeMillis());
                    }
                });
            }
        });
    }

    /**
     * Ads without popup activation are ignored. Example: three adds 100 ms apart lead to a single
     * drain 300 ms after the last one.
     */
    public void addPopup(BaseAdInfo ad, long slotTs) {
        if (ad == null || !ad.isPopupActivate()) {
            return;
        }
        InstallRecord rec = InstallRecord.fromAdInfo(ad, slotTs);
        pendingPopups.put(rec.getId(), rec);
        // Debounce: drain pending records shortly after the last addition
        handler.removeMessages(MSG_DRAIN);
        handler.sendEmptyMessageDelayed(MSG_DRAIN, 300L);
    }

    /**
     * Runs on the main looper, and holds the manager weakly so a queued message does not keep it
     * alive; a cleared reference drops the message.
     */
    public static class PopupHandler extends Handler {
        public WeakReference<PopupAdManager> ownerRef;

        public PopupHandler(Looper looper, PopupAdManager owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef == null) {
                return;
            }
            PopupAdManager mgr = ownerRef.get();
            if (mgr == null) {
                return;
            }
            if (msg.what == MSG_DRAIN) {
                mgr.drainPending();
            }
        }
    }

    /**
     * Hooks runQueue calls on its worker thread before the loop and after it ends.
     */
    public interface QueueCallback {
        void onStart();

        void onEnd();
    }

    /**
     * The instance is created when this holder class is first used, which is on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final PopupAdManager INSTANCE = new PopupAdManager();

        public static PopupAdManager get() {
            return INSTANCE;
        }
    }

    public static PopupAdManager getInstance() {
        return InstanceHolder.get();
    }

    /** Starts the queue on the install records kept from earlier runs. */
    public void init() {
        processQueue();
    }
}
