/*
 * Measures how long the app stays in the foreground, keeps running totals in shared preferences,
 * and shows blocking notice dialogs that can end the app once limits tied to a stored level are
 * reached. init must run first: it creates the Handler every later post uses, seeds the stored
 * totals from AdManager's delaySeconds, and registers lifecycle callbacks. On resume the clock
 * restarts; on pause the elapsed time is added to the totals and reported. scheduleRefresh either
 * waits for a level to appear or arms a limit delay chosen by connection type, while a TimerTask
 * re-checks every 30 seconds. getRate, computeMargin and canShowAd apply the same level thresholds
 * to PaymentManager's channel total.
 */
package sdk.core.module.idcard;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.profile.LevelProvider;
import com.privevex.RegisterActivity;
import com.yh.game.mig.R;

import app.sdk.init.SdkBridge;
import app.config.IntPair;
import app.config.DeviceUtils;
import app.config.KvStore;
import app.config.Logger;
import app.lifecycle.modules.ModuleManager;
import app.config.util.PaymentManager;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerAdPresenter {
    /**
     * Process-wide instance; the constructor also overwrites it, so after an explicit new the most
     * recent object is what getInstance returns.
     */
    public static BannerAdPresenter instance;
    /**
     * Stays null until startTimer first runs; startTimer's return value depends on that, because a
     * TimerTask can be scheduled only once.
     */
    public Timer timer;
    public String tag = StringDecoder.decode(new byte[]{}, 97);
    // Level thresholds compared against currentLevel
    public int currentAd = 8;
    public int container = 16;
    public int templateRenderer = 18;
    /**
     * Starts at 18, equal to templateRenderer, so until init reads the stored level
     * showDialogIfAllowed returns early and the payment methods treat the level as unlimited.
     */
    public int currentLevel = 18;
    /**
     * Becomes true once a usable level is known: nonzero and not -1 in init and refreshRunnable,
     * or any positive value in scheduleRefresh. This class never resets it, and once it is true
     * scheduleRefresh stops waiting for a level and arms the limit delays.
     */
    public boolean imageLoader = false;
    // Durations in milliseconds
    public int loadListener = 3600000;
    /**
     * 5,400,000 ms is the limit scheduleRefresh uses when not on Wi-Fi.
     */
    public int adRepository = 5400000;
    /**
     * 10,800,000 ms is the limit scheduleRefresh uses on Wi-Fi.
     */
    public int firstShow = 10800000;
    // Base width in pixels for the notice dialogs
    public int activity;
    /**
     * Start time of the interval being measured; recordAndShow measures from it and then resets
     * it, and onActivityResume resets it so background time is not counted.
     */
    public long slotId = System.currentTimeMillis();
    /**
     * Accumulated foreground milliseconds, persisted under prefsName and compared against
     * loadListener.
     */
    public long remainingCycles = 0L;
    /**
     * Daily total written by saveLastTime and read back by loadLastSaved, which returns 0 once the
     * date changes.
     */
    public long refreshDelay = 0L;
    /**
     * Reused in recordAndShow: it first holds the current interval in milliseconds, then that
     * interval plus the stored checkpoint from readSavedCount.
     */
    public long mainHandler = 0L;
    /**
     * delaySeconds converted to milliseconds at init; onActivityResume compares it with the
     * current value to notice a change.
     */
    public long refreshTask = 0L;
    /**
     * Created in init on the calling thread, so it is null until init runs, and every runnable
     * here is posted through it.
     */
    public Handler imageCallback;
    /**
     * Runs every 30 seconds on the Timer's own thread. When offline and not paused it posts the
     * reason-1 dialog to the handler so the dialog is built on the handler's thread; when online
     * and not paused it calls recordAndShow directly on the timer thread.
     */
    public TimerTask lifecycleRegistered = (new TimerTask() {
        @Override
        public void run() {
            if (!ConnectionMonitor.getInstance().isConnected() && !BannerAdPresenter.this.paused) {
                BannerAdPresenter.this.imageCallback.post(new Runnable() {
                    @Override
                    public void run() {
                        BannerAdPresenter.this.showDialogIfAllowed(1);
                    }
                });
            } else if (!BannerAdPresenter.this.paused) {
                BannerAdPresenter.this.recordAndShow(StringDecoder.decode(new byte[]{}, 236), false);
            }

        }
    });
    /**
     * Makes init run its setup only once.
     */
    public boolean setupDone = false;
    /**
     * Re-reads the level. A nonzero level other than -1 switches to limit mode. Any other level
     * posts the reason-0 dialog instead.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            BannerAdPresenter.this.currentLevel = BannerAdPresenter.this.readLevel();
            if (BannerAdPresenter.this.currentLevel == 0 && !BannerAdPresenter.this.checkVerified()) {
                String level = LevelProvider.level();
                BannerAdPresenter.this.currentLevel = Integer.valueOf(level);
            }

            Logger.log(TextDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 29) + BannerAdPresenter.this.currentLevel);
            if (BannerAdPresenter.this.currentLevel != 0 && BannerAdPresenter.this.currentLevel != -1) {
                BannerAdPresenter.this.imageLoader = true;
                // Only the first hour is subtracted from both limits, for example 5,400,000 −
                // 3,600,000 leaves 1,800,000 and 10,800,000 − 3,600,000 leaves 7,200,000, because
                // the hour waited before this run has already passed.
                BannerAdPresenter.this.adRepository = BannerAdPresenter.this.adRepository - BannerAdPresenter.this.loadListener;
                BannerAdPresenter.this.firstShow = BannerAdPresenter.this.firstShow - BannerAdPresenter.this.loadListener;
                BannerAdPresenter.this.scheduleRefresh();
            } else {
                BannerAdPresenter.this.imageCallback.post(new Runnable() {
                    @Override
                    public void run() {
                        BannerAdPresenter.this.showDialogIfAllowed(0);
                    }
                });
            }
        }
    };
    /**
     * Posted by scheduleRefresh with the remaining limit delay; when it fires, it tries the
     * reason-0 dialog.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            BannerAdPresenter.this.showDialogIfAllowed(0);
        }
    };
    /**
     * Set when showDialogIfAllowed schedules a dialog and cleared only when its registration
     * button is used, so it blocks further dialogs from that method in the meantime.
     */
    public boolean dialogShowing = false;
    /**
     * Set when the delayed dialog actually appears; while online, no new dialog is allowed within
     * 60 seconds of it.
     */
    public long lastDialogTime = 0L;
    /**
     * Dialogs currently on screen; showDialogIfAllowed cancels and clears them before showing a
     * new one.
     */
    public ArrayList<Dialog> dialogs = new ArrayList<>();
    /**
     * Re-enters scheduleCheck, which forms the 5-second connection poll.
     */
    public Runnable delayedCheck = new Runnable() {
        @Override
        public void run() {
            BannerAdPresenter.this.scheduleCheck();
        }
    };
    public String prefsName = TextDecoder.decode(new byte[]{}, 116);
    public String lastDateKey = TextDecoder.decode(new byte[]{}, 118);
    /**
     * True between onActivityPause and onActivityResume; dialogs and the timer's work are skipped
     * while it is set.
     */
    public boolean paused;
    /**
     * Set when showNotice cannot show because the app is paused or no activity is available;
     * onActivityResume tries again.
     */
    public boolean pendingShow = false;
    /**
     * True while the notice from showNotice is open; its OK button clears it.
     */
    public boolean dialogOpen;

    /**
     * Leaves paused and dialogOpen false and registers itself as the shared instance.
     */
    public BannerAdPresenter() {
        this.paused = false;
        this.dialogOpen = false;
        instance = this;
    }

    public static BannerAdPresenter getInstance() {
        if (instance == null) {
            instance = new BannerAdPresenter();
        }

        return instance;
    }

    /**
     * Stores remainingCycles under prefsName; apply writes asynchronously, so a later read in the
     * same process sees the value from memory.
     */
    public final void persistRemaining() {
        SharedPreferences.Editor editor = SdkBridge.getDefault().getContext().getSharedPreferences(this.prefsName, 0).edit();
        editor.putLong(StringDecoder.decode(new byte[]{}, 181), this.remainingCycles);
        editor.apply();
    }

    // Returns the stored value, or 0 after resetting the saved date when the day has changed.
    public final long loadLastSaved() {
        // The total is read from its own preferences file, while the date it is checked against is
        // read from prefsName.
        SharedPreferences preferences = SdkBridge.getDefault().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 14), 0);
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 6));
        String today = format.format(Calendar.getInstance().getTime());
        // On a date mismatch, resetDate stores today's date and the stored total is not read at
        // all, so the first call of a new day reports 0.
        if (!today.equals(this.readSavedDate())) {
            this.resetDate();
            return 0L;
        } else {
            return preferences.getLong(StringDecoder.decode(new byte[]{}, 62), 0L);
        }
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public final long readRemainingCycles() {
        return SdkBridge.getDefault().getContext().getSharedPreferences(this.prefsName, 0).getLong(TextDecoder.decode(new byte[]{}, 215), 0L);
    }

    /**
     * Writes today's date only when none is stored, so repeated init calls never move an existing
     * date.
     */
    public final void initDateIfEmpty() {
        String savedDate = this.readDateKey();
        if (savedDate.equals("")) {
            SharedPreferences.Editor editor = SdkBridge.getDefault().getContext().getSharedPreferences(this.prefsName, 0).edit();
            SimpleDateFormat format = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 19));
            String today = format.format(Calendar.getInstance().getTime());
            editor.putString(this.lastDateKey, today);
            editor.apply();
        }

    }

    public final String readDateKey() {
        return SdkBridge.getDefault().getContext().getSharedPreferences(this.prefsName, 0).getString(this.lastDateKey, "");
    }

    /**
     * Stores today's formatted date as the reference that the daily reads compare against.
     */
    public final void resetDate() {
        SharedPreferences.Editor editor = SdkBridge.getDefault().getContext().getSharedPreferences(this.prefsName, 0).edit();
        SimpleDateFormat format = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 176));
        String today = format.format(Calendar.getInstance().getTime());
        editor.putString(TextDecoder.decode(new byte[]{}, 75), today);
        editor.apply();
    }

    // Re-posts itself every 5 seconds while connected.
    public final void scheduleCheck() {
        if (ConnectionMonitor.getInstance().isConnected()) {
            this.imageCallback.postDelayed(this.delayedCheck, 5000L);
        } else {
            // Going offline ends the 5-second loop and tries the reason-1 dialog; the 60-second
            // gap in showDialogIfAllowed applies only while online, so this path is not throttled
            // by it.
            this.showDialogIfAllowed(1);
        }

    }

    // Adds the time elapsed since the last call to the stored totals.
    public final void recordAndShow(String source, boolean upload) {
        // Example: slotId at 10:00:00 and a call at 10:00:30 gives 30,000 ms; with 3,590,000
        // stored, remainingCycles becomes 3,620,000, which reaches loadListener and reschedules.
        this.mainHandler = System.currentTimeMillis() - this.slotId;
        this.remainingCycles = this.readRemainingCycles() + this.mainHandler;
        this.persistRemaining();
        if (this.remainingCycles >= this.loadListener) {
            // Removing both pending runnables first keeps scheduleRefresh from leaving duplicate
            // delayed checks in the queue.
            this.imageCallback.removeCallbacks(this.refreshRunnable);
            this.imageCallback.removeCallbacks(this.retryRunnable);
            this.scheduleRefresh();
        }

        // Both daily totals are read after any date reset, so on a new day they start from only
        // this interval.
        this.refreshDelay = this.loadLastSaved() + this.mainHandler;
        this.mainHandler = this.readSavedCount() + this.mainHandler;
        Logger.log(this.tag, source + TextDecoder.decode(new byte[]{}, 164) + this.remainingCycles + TextDecoder.decode(new byte[]{}, 241) + this.refreshDelay + TextDecoder.decode(new byte[]{}, 33) + this.mainHandler);
        // Uploading hands the total to reportElapsed, whose callback stores the checkpoint;
        // otherwise the checkpoint is stored at once.
        if (upload) {
            this.reportElapsed(this.mainHandler);
        } else {
            this.saveCheckpoint(this.mainHandler);
        }

        this.saveLastTime(this.refreshDelay);
        // Moving the interval start to now makes the next call count only time after this one, so
        // no span is added twice.
        this.slotId = System.currentTimeMillis();
    }

    /**
     * When the date has changed, editor.clear empties the whole file before the new value is
     * written, and resetDate records today.
     */
    public final void saveCheckpoint(long value) {
        SimpleDateFormat format = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 253));
        String today = format.format(Calendar.getInstance().getTime());
        String savedDate = this.readSavedDate();
        SharedPreferences.Editor editor = SdkBridge.getDefault().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 169), 0).edit();
        if (!today.equals(savedDate)) {
            editor.clear();
            this.resetDate();
        }

        editor.putLong(StringDecoder.decode(new byte[]{}, 148), value);
        editor.apply();
    }

    /**
     * Follows the same pattern as saveCheckpoint, but for the daily total that loadLastSaved
     * reads: the file is cleared on a date change and then the value is written.
     */
    public final void saveLastTime(long value) {
        SimpleDateFormat format = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 84));
        String today = format.format(Calendar.getInstance().getTime());
        String savedDate = this.readSavedDate();
        SharedPreferences.Editor editor = SdkBridge.getDefault().getContext().getSharedPreferences(TextDecoder.decode(new byte[]{}, 80), 0).edit();
        if (!today.equals(savedDate)) {
            editor.clear();
            this.resetDate();
        }

        editor.putLong(StringDecoder.decode(new byte[]{}, 128), value);
        editor.apply();
    }

    /**
     * Follows the same pattern as loadLastSaved, but reads the checkpoint file written by
     * saveCheckpoint.
     */
    public final long readSavedCount() {
        SharedPreferences preferences = SdkBridge.getDefault().getContext().getSharedPreferences(TextDecoder.decode(new byte[]{}, 147), 0);
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 188));
        String today = format.format(Calendar.getInstance().getTime());
        if (!today.equals(this.readSavedDate())) {
            this.resetDate();
            return 0L;
        } else {
            return preferences.getLong(TextDecoder.decode(new byte[]{}, 230), 0L);
        }
    }

    /**
     * Returns an empty string when no date has been stored.
     */
    public final String readSavedDate() {
        SharedPreferences preferences = SdkBridge.getDefault().getContext().getSharedPreferences(this.prefsName, 0);
        String savedDate = preferences.getString(StringDecoder.decode(new byte[]{}, 157), "");
        return savedDate;
    }

    // Kills every other running process of the app, then this one.
    public final void forceExit() {
        ActivityManager activityManager = (ActivityManager) SdkBridge.getDefault().getContext().getSystemService(TextDecoder.decode(new byte[]{}, 128));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }

        // Processes other than this one are killed first, because killing this process ends the
        // loop.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Runs once per instance. The Handler must exist before anything is posted, and the level must
     * be read before scheduleRefresh or the dialogs use it. The dialog built here is discarded.
     */
    public void init(Context context) {
        if (!this.setupDone) {
            this.setupDone = true;
            Logger.log(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 216));
            AdManager.getInstance().attachContext(context);
            IntPair screenSize = DeviceUtils.getScreenSize(context);
            // Takes the shorter screen side; the comparison with the maximum changes it only when
            // the pair is reversed.
            this.activity = screenSize.getMinValue();
            int maxValue = screenSize.getMaxValue();
            if (this.activity > maxValue) {
                this.activity = maxValue;
            }

            this.imageCallback = new Handler();
            this.createDialog();
            this.currentLevel = this.readLevel();
            if (this.currentLevel == 0 && !this.checkVerified()) {
                String level = LevelProvider.level();
                this.currentLevel = Integer.valueOf(level);
            }

            Logger.log(StringDecoder.decode(new byte[]{}, 92), TextDecoder.decode(new byte[]{}, 146) + this.currentLevel);
            if (this.currentLevel != 0 && this.currentLevel != -1) {
                this.imageLoader = true;
            }

            // Example: delaySeconds of 120 becomes 120,000 ms.
            this.refreshTask = AdManager.getInstance().delaySeconds * 1000L;
            Logger.log(this.tag, TextDecoder.decode(new byte[]{}, 231) + this.refreshTask + TextDecoder.decode(new byte[]{}, 111) + this.readRemainingCycles());
            // The stored daily total and remainingCycles are raised to the delay value whenever
            // they are equal or smaller, so neither starts below it.
            if (this.refreshTask >= this.loadLastSaved()) {
                this.refreshDelay = this.refreshTask;
                this.saveLastTime(this.refreshDelay);
            }

            if (this.refreshTask >= this.readRemainingCycles()) {
                this.remainingCycles = this.refreshTask;
                this.persistRemaining();
            }

            this.initDateIfEmpty();
            ModuleManager.getInstance().addLifeCycleListener(new ModuleManager.LifecycleListener() {
                @Override
                public void onAttachBaseContext(Application application) {
                }

                @Override
                public void onApplicationCreate(Application application) {
                }

                @Override
                public void onActivityCreate(Activity activity) {
                }

                @Override
                public void onActivityResume(Activity activity) {
                    Logger.log(TextDecoder.decode(new byte[]{}, 127), TextDecoder.decode(new byte[]{}, 15));
                    BannerAdPresenter.this.paused = false;
                    if (BannerAdPresenter.this.pendingShow) {
                        BannerAdPresenter.this.showNotice();
                    }

                    BannerAdPresenter.this.slotId = System.currentTimeMillis();
                    BannerAdPresenter.this.remainingCycles = BannerAdPresenter.this.readRemainingCycles();
                    // When delaySeconds changed while in the background, refreshDelay becomes
                    // remainingCycles plus the difference. For example, 600,000 with the delay
                    // moving from 120,000 to 300,000 gives 780,000.
                    if (BannerAdPresenter.this.refreshTask != AdManager.getInstance().delaySeconds * 1000L) {
                        BannerAdPresenter.this.refreshDelay = BannerAdPresenter.this.remainingCycles + AdManager.getInstance().delaySeconds * 1000L - BannerAdPresenter.this.refreshTask;
                        BannerAdPresenter.this.refreshTask = AdManager.getInstance().delaySeconds * 1000L;
                        BannerAdPresenter.this.persistRemaining();
                        BannerAdPresenter.this.saveLastTime(BannerAdPresenter.this.refreshDelay);
                    } else {
                        BannerAdPresenter.this.refreshDelay = BannerAdPresenter.this.loadLastSaved();
                    }

                    Logger.log(BannerAdPresenter.this.tag, StringDecoder.decode(new byte[]{}, 3) + BannerAdPresenter.this.remainingCycles + StringDecoder.decode(new byte[]{}, 108) + BannerAdPresenter.this.refreshDelay + TextDecoder.decode(new byte[]{}, 164) + AdManager.getInstance().delaySeconds * 1000L);
                }

                @Override
                public void onActivityPause(Activity activity) {
                    Logger.log(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 106));
                    // Elapsed time is recorded and uploaded before paused is set. Removing both
                    // runnables stops limit checks while in the background; the timer keeps firing
                    // but skips its work while paused.
                    BannerAdPresenter.this.recordAndShow(TextDecoder.decode(new byte[]{}, 69), true);
                    BannerAdPresenter.this.paused = true;
                    BannerAdPresenter.this.imageCallback.removeCallbacks(BannerAdPresenter.this.refreshRunnable);
                    BannerAdPresenter.this.imageCallback.removeCallbacks(BannerAdPresenter.this.retryRunnable);
                }
            });
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException if the stored or default string is not a
     * number.
     */
    public final int readLevel() {
        Integer level = Integer.valueOf(KvStore.getString(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 162)));
        return level;
    }

    // Reports the elapsed time in seconds; the stored checkpoint is cleared when the report returns 0.
    public final void reportElapsed(final long elapsed) {
        // Integer division drops the partial second, so 65,432 ms reports 65. A result code of 0
        // resets the checkpoint to 0; any other code keeps the elapsed value so the next read
        // includes it.
        AdManager.getInstance().reportSeconds((int) (elapsed / 1000L), new AdManager.ReportCallback() {
            @Override
            public void onResult(int code, String message, int value) {
                if (code == 0) {
                    BannerAdPresenter.this.saveCheckpoint(0L);
                } else {
                    BannerAdPresenter.this.saveCheckpoint(elapsed);
                }

            }
        });
    }

    /**
     * The three ranges do not overlap. Example: level 10 gives 200, level 16 gives 400, level 18
     * or more gives 1e9, and below currentAd the result stays 0.
     */
    public double getRate() {
        double rate = 0.0D;
        if (this.currentLevel >= this.currentAd && this.currentLevel < this.container) {
            rate = 200.0D;
        }

        if (this.currentLevel >= this.container && this.currentLevel < this.templateRenderer) {
            rate = 400.0D;
        }

        if (this.currentLevel >= this.templateRenderer) {
            rate = 1.0E9D;
        }

        return rate;
    }

    /**
     * Returns the room left under the range's limit, capped per range. Example: at level 10 a
     * total of 170 gives 30, a total of 100 gives 150 capped to 50, and a total above 200 gives a
     * negative value.
     */
    public double computeMargin() {
        double margin = 0.0D;
        if (this.currentLevel >= this.currentAd && this.currentLevel < this.container) {
            margin = 200 - PaymentManager.obtainInstance().getChannelTotal();
            if (margin > 50.0D) {
                margin = 50.0D;
            }
        }

        if (this.currentLevel >= this.container && this.currentLevel < this.templateRenderer) {
            margin = 400 - PaymentManager.obtainInstance().getChannelTotal();
            if (margin > 100.0D) {
                margin = 100.0D;
            }
        }

        if (this.currentLevel >= this.templateRenderer) {
            margin = 1.0E9D;
        }

        return margin;
    }

    /**
     * Example: at level 10 with a total of 160, an amount of 40 is allowed (40 ≤ 50 and 200 ≤
     * 200), but 45 is not, because 205 is over 200; a failed range check falls through to the
     * final comparison, which is false below templateRenderer.
     */
    public boolean canShowAd(int amount) {
        double total = PaymentManager.obtainInstance().getChannelTotal();
        if (this.currentLevel < this.currentAd) {
            return false;
        } else {
            if (this.currentLevel >= this.currentAd && this.currentLevel < this.container) {
                if (amount <= 50 && amount + total <= 200.0D) {
                    return true;
                }
            }

            if (this.currentLevel >= this.container && this.currentLevel < this.templateRenderer) {
                if (amount <= 100 && amount + total <= 400.0D) {
                    return true;
                }
            }

            return this.currentLevel >= this.templateRenderer;
        }
    }

    /**
     * Waiting mode posts refreshRunnable for the rest of the hour, so with 3,000,000 stored it
     * waits 600,000 ms, and it runs at once if the hour has already passed. Limit mode below 18
     * subtracts the daily total from the Wi-Fi or mobile limit, clamps at 0, and starts the
     * 5-second poll; at 18 or above it only logs.
     */
    public void scheduleRefresh() {
        int level = this.readLevel();
        this.currentLevel = level;
        if (level > 0) {
            this.imageLoader = true;
        }

        if (!this.imageLoader) {
            this.imageCallback.removeCallbacks(this.refreshRunnable);
            long delay = this.loadListener - this.readRemainingCycles();
            Logger.log(this.tag, TextDecoder.decode(new byte[]{}, 132) + delay);
            if (delay > 0L) {
                this.imageCallback.postDelayed(this.refreshRunnable, delay);
            } else {
                this.imageCallback.post(this.refreshRunnable);
            }
        } else if (level < 18) {
            if (ConnectionMonitor.getInstance().isConnected()) {
                if (ConnectionMonitor.getInstance().isConnectedByWifi()) {
                    this.imageCallback.postDelayed(this.retryRunnable, this.firstShow - this.loadLastSaved() >= 0L ? this.firstShow - this.loadLastSaved() : 0L);
                } else {
                    this.imageCallback.postDelayed(this.retryRunnable, this.adRepository - this.loadLastSaved() >= 0L ? this.adRepository - this.loadLastSaved() : 0L);
                }

                this.scheduleCheck();
            } else {
                this.showDialogIfAllowed(1);
            }
        } else {
            Logger.log(this.tag, StringDecoder.decode(new byte[]{}, 60));
        }

    }

    /**
     * Builds a dialog that back and outside touches cannot dismiss, sized to wrap its content (-2)
     * and centred (17), with no window background.
     */
    public final Dialog createDialog() {
        Context context = SdkBridge.getDefault().getContext();
        final Dialog dialog = new Dialog(context, R.style.NoticeDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.height = -2;
                attributes.width = -2;
                attributes.gravity = 17;
            }

            window.setAttributes(attributes);
        }

        return dialog;
    }

    /**
     * Shows an OK-only notice. When paused or without an activity it only sets pendingShow for
     * onActivityResume. dialogOpen is set before the level check, and the close view is invisible
     * (4).
     */
    public void showNotice() {
        final Activity currentActivity = SdkBridge.getDefault().getActivity();
        if (!this.paused && currentActivity != null) {
            this.pendingShow = false;
            if (this.dialogOpen) {
                return;
            }

            this.dialogOpen = true;
            this.currentLevel = this.readLevel();
            Logger.log(this.tag, TextDecoder.decode(new byte[]{}, 113) + this.currentLevel);
            if (this.currentLevel >= 18) {
                return;
            }

            WindowManager windowManager = currentActivity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int orientation = currentActivity.getResources().getConfiguration().orientation;
            // Orientation 1 is portrait, so the shorter side is used; otherwise the longer side is
            // used.
            if (orientation == 1) {
                this.activity = Math.min(metrics.widthPixels, metrics.heightPixels);
            } else {
                this.activity = Math.max(metrics.widthPixels, metrics.heightPixels);
            }

            final Dialog dialog = this.createDialog();
            LayoutInflater inflater = currentActivity.getLayoutInflater();
            ScrollView view = (ScrollView) inflater.inflate(R.layout.notice_dialog, (ViewGroup) null);
            TextView contentView = (TextView) view.findViewById(R.id.tv_content);
            TextView okView = (TextView) view.findViewById(R.id.tv_OK);
            TextView closeView = (TextView) view.findViewById(R.id.tv_close);
            closeView.setVisibility(4);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.activity * 4 / 5, -2);
            params.gravity = 17;
            dialog.setContentView(view, params);
            okView.setText(StringDecoder.decode(new byte[]{}, 127));
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    BannerAdPresenter.this.dialogs.remove(dialog);
                    BannerAdPresenter.this.dialogOpen = false;
                    // The first OK starts the 30-second timer and scheduleRefresh; if the timer
                    // already exists, the task's check runs once right here instead.
                    if (!BannerAdPresenter.this.startTimer()) {
                        BannerAdPresenter.this.lifecycleRegistered.run();
                    }

                }
            });
            dialog.show();
            this.dialogs.add(dialog);
        } else {
            this.pendingShow = true;
        }

    }

    /**
     * Nothing is shown when any blocking condition holds: level 18 or more, a dialog open or
     * scheduled, paused, no activity, or a dialog within the last 60 seconds while online.
     * Otherwise earlier dialogs are cancelled and a new one appears after 1 second. Elapsed time
     * is recorded and uploaded immediately, not when the dialog appears.
     */
    public void showDialogIfAllowed(int reason) {
        if (this.currentLevel >= 18 || this.dialogOpen || this.dialogShowing || (System.currentTimeMillis() - this.lastDialogTime) / 1000L < 60L && ConnectionMonitor.getInstance().isConnected() || this.paused || SdkBridge.getDefault().getActivity() == null) {
            Logger.log(this.tag, TextDecoder.decode(new byte[]{}, 236) + this.dialogShowing + StringDecoder.decode(new byte[]{}, 212) + this.paused + StringDecoder.decode(new byte[]{}, 157) + (System.currentTimeMillis() - this.lastDialogTime) / 1000L + StringDecoder.decode(new byte[]{}, 199));
        } else {
            if (this.dialogs.size() > 0) {
                Iterator<Dialog> iterator = this.dialogs.iterator();

                while (iterator.hasNext()) {
                    Dialog shown = iterator.next();
                    if (shown.isShowing()) {
                        shown.cancel();
                    }
                }

                this.dialogs.clear();
            }

            final Activity currentActivity = SdkBridge.getDefault().getActivity();
            final Dialog dialog = this.createDialog();
            LayoutInflater inflater = currentActivity.getLayoutInflater();
            ScrollView view = (ScrollView) inflater.inflate(R.layout.notice_dialog, (ViewGroup) null);
            TextView contentView = (TextView) view.findViewById(R.id.tv_content);
            TextView okView = (TextView) view.findViewById(R.id.tv_OK);
            TextView closeView = (TextView) view.findViewById(R.id.tv_close);
            dialog.setContentView(view, new ViewGroup.LayoutParams(this.activity * 4 / 5, -2));
            closeView.setVisibility(4);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerAdPresenter.this.forceExit();
                }
            });
            okView.setText(StringDecoder.decode(new byte[]{}, 75));
            // With a known level, OK only ends the app after 2 seconds; without one, the close
            // view becomes visible (0) and also ends the app, while OK opens registration.
            if (this.imageLoader || this.currentLevel > 0) {
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerAdPresenter.this.imageCallback.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BannerAdPresenter.this.forceExit();
                            }
                        }, 2000L);
                    }
                });
            } else {
                closeView.setVisibility(0);
                if (!this.checkVerified()) {
                    okView.setText(TextDecoder.decode(new byte[]{}, 143));
                    contentView.setText(R.string.verify_notice);
                } else {
                    okView.setText(TextDecoder.decode(new byte[]{}, 115));
                }

                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClassLoader classLoader = this.getClass().getClassLoader();

                        try {
                            dialog.cancel();
                            BannerAdPresenter.this.dialogShowing = false;
                            BannerAdPresenter.this.dialogs.remove(dialog);
                            currentActivity.startActivity(new Intent(currentActivity, RegisterActivity.class));
                        } catch (Exception e) {
                            // Falls back to a class loaded by name
                            try {
                                // Reflection is used only when starting RegisterActivity throws;
                                // toasts cover a null instance or a second failure.
                                Class<?> fallbackClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, 106));
                                Object fallback = fallbackClass.newInstance();
                                if (fallback != null) {
                                    dialog.cancel();
                                    BannerAdPresenter.this.dialogShowing = false;
                                    BannerAdPresenter.this.dialogs.remove(dialog);
                                    Method method = fallbackClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 153), Activity.class);
                                    method.invoke(fallback, currentActivity);
                                } else {
                                    Toast.makeText(currentActivity, StringDecoder.decode(new byte[]{}, 150), 0).show();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                Toast.makeText(currentActivity, StringDecoder.decode(new byte[]{}, 214), 0).show();
                            }
                        }

                    }
                });
            }

            // Set before the delayed show so that calls during the one-second wait are blocked.
            this.dialogShowing = true;
            this.imageCallback.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    BannerAdPresenter.this.lastDialogTime = System.currentTimeMillis();
                    BannerAdPresenter.this.dialogs.add(dialog);
                }
            }, 1000L);
            this.recordAndShow(StringDecoder.decode(new byte[]{}, 90), true);
        }

    }

    // Always reports the user as verified.
    public final boolean checkVerified() {
        return true;
    }

    /**
     * The first call schedules the task immediately, then every 30,000 ms, and calls
     * scheduleRefresh, returning true; later calls return false and schedule nothing.
     */
    public final boolean startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(this.lifecycleRegistered, 0L, 30000L);
            this.scheduleRefresh();
            return true;
        } else {
            return false;
        }
    }

}
