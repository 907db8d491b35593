/*
 * Tracks a per-preferences-file usage count and decides whether to block an action with a notice
 * dialog. Constructing with a name calls openPrefs, which loads the stored count and clears it
 * when the calendar month has changed; recordUsage then adds the flags of each config whose status
 * is 0. checkQuota, checkDailyLimit and checkMonthlyLimit compare counts against fixed limits or a
 * stored tier, unless a remote value switches the check off. They show the dialog and return true
 * when the action should stop. The shared prefs field must be set through openPrefs before any
 * method that reads it.
 */
package app.config.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.remoteconfig.RemoteConfig;
import com.yh.gwhcq.mig.R;

import app.inject.ServiceRegistry;
import app.sdk.callback.ConfigCallback;
import app.config.DeviceUtils;
import app.config.KvStore;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.remote.AppConfig;
import app.lifecycle.ActivityTracker;
import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;

import java.util.Calendar;

public class UsageLimiter {
  /**
   * Exceeded only when getDailyCount is strictly greater, so a count of exactly 6000 still passes.
   */
  static final int DEFAULT_DAILY_LIMIT= 6000;
  static final int DEFAULT_MONTHLY_LIMIT= 15000;
  static final int DEFAULT_TIMEOUT = 15000;
  /**
   * -1 means the tier has not been read yet; checkQuota loads it once and then keeps it for this
   * instance.
   */
  public int tier= -1;
  public SharedPreferences prefs = null;

  /**
   * In-memory count, seeded from preferences and replaced by the registry callback's
   * getConfigVersion value whenever that callback exists and does not throw.
   */
  public int usage = 0;

  public UsageLimiter() {

  }

  public UsageLimiter(String name) {
    openPrefs(name);
  }

  public void showToast (final String message) {
    MainThreadRunner.runOnMainThread (new Runnable () {
      @Override
      public void run() {
          Toast.makeText(PaymentManager.obtainInstance().getApplication(), message, Toast.LENGTH_SHORT).show ();
      }
    });
  }

  /**
   * Runs only when the remote value is non-null and unequal, ignoring case, to the stored text, or
   * when AppConfig forces it. Because && binds tighter than ||, the forced flag alone is enough.
   * Returns true only when a dialog was shown.
   */
  public boolean checkQuota (int length) {
    final String control = RemoteConfig.getValue (StringDecoder.decode (new byte[]{}, 68));
    if (control != null && !control.equalsIgnoreCase(SecondaryStringDecoder.decode(new byte[]{}, 19)) || AppConfig.getInstance().isQuotaForced()) {
      try {
        // Any Throwable from the callback is swallowed, so usage keeps its previous value.
        ConfigCallback database = ServiceRegistry.configCallback;
        if (database != null)
          usage = database.getConfigVersion();
      } catch (Throwable th) {
      }

      if (tier == -1) {
        String key;
        String def;
        if (TextUtils.isEmpty(KvStore.getString (StringDecoder.decode (new byte[]{}, 238), "")))
        {
          key = SecondaryStringDecoder.decode (new byte[]{}, 114);
          def = SecondaryStringDecoder.decode (new byte[]{}, 147);
        }else{
          key = StringDecoder.decode (new byte[]{}, 4);
          def = StringDecoder.decode (new byte[]{}, 159);
        }
        // A non-numeric stored value makes parseInt throw a NumberFormatException out of
        // checkQuota.
        tier = Integer.parseInt(KvStore.getString(key, def));
      }

      String msg = SecondaryStringDecoder.decode (new byte[]{}, 16)+ usage +SecondaryStringDecoder.decode (new byte[]{}, 209)+ tier;
      Logger.debugMessage(SecondaryStringDecoder.decode (new byte[]{}, 64), msg);
      // Tiers below 0 and from 0 to 7 always show a dialog, tiers 8 to 15 and 16 to 17 depend on
      // the length, and 18 and up never block.
      if (tier < 0)
        msg=SecondaryStringDecoder.decode (new byte[]{}, 251);
      else if (tier < 8)
        msg= StringDecoder.decode (new byte[]{}, 45);
      else if (tier < 16) {
        // Example: with usage 18000 and length 3000, length is not over 5000, but 21000 exceeds
        // 15000 + 5000, so the dialog shows remaining 2000 / 100 = 20.0.
        float remaining = ((int) 20000 - usage);
        if (length > 5000 || (usage + length) > (DEFAULT_MONTHLY_LIMIT + 5000)) {
          if (remaining < 0) {
            remaining = 0;
          }
          msg = SecondaryStringDecoder.decode (new byte[]{}, 228) + (remaining / 100) + StringDecoder.decode (new byte[]{}, 250);
        } else
          return false;
      } else if (tier < 18) {
        // This band allows 40000 in total, 15000 + 25000, and a single length of at most 10000; a
        // negative remainder is shown as 0.
        float remaining = ((int) 40000 - usage);
        if (length > 10000 || (usage + length) > (DEFAULT_MONTHLY_LIMIT + 25000)) {
          if (remaining < 0) {
            remaining = 0;
          }
          msg = SecondaryStringDecoder.decode (new byte[]{}, 232) + (remaining / 100) + StringDecoder.decode (new byte[]{}, 106);
        } else
          return false;
      } else {
        return false;
      }
      showDialog(msg);

      return true;
    }else
      return false;
  }

  /**
   * Mode 0 is private mode. The month check runs after loading, so a stale count is zeroed before
   * it is used.
   */
  public void openPrefs (String name) {
      Context ctx = PaymentManager.obtainInstance().getApplication().getApplicationContext();
    prefs= ctx.getSharedPreferences(name, 0); // 0 - for private mode
    usage= prefs.getInt(StringDecoder.decode (new byte[]{}, 52), 0);
    resetIfNewMonth ();
  }

  /**
   * Order matters: the month reset comes first so that new usage is not added to last month's
   * count. Configs with a non-zero status are not counted at all.
   */
  public void recordUsage (ConfigSettings config) {
    resetIfNewMonth ();

    if (config.getStatus() != 0 )           return;
    addUsage (config.getFlags());

    SharedPreferences.Editor prefsEditor= prefs.edit();
    prefsEditor.putLong(StringDecoder.decode (new byte[]{}, 170), System.currentTimeMillis()).apply();
    try {
      ConfigCallback database = ServiceRegistry.configCallback;
      if (database != null) {
        database.setRetryCount (config.getFlags());
        // After the registry stores the flags, its getConfigVersion result replaces the locally
        // added count.
        usage= ServiceRegistry.configCallback.getConfigVersion();
      }
    } catch (Throwable th) {
    }
  }

  /**
   * Runs on the main thread and attaches to whichever activity the tracker reports as current, so
   * it needs a live foreground activity.
   */
  public final void showDialog (final String message) {
    MainThreadRunner.runOnMainThread (new Runnable () {
      @Override
      public void run() {
        final Dialog dialog = new Dialog(ActivityTracker.getInstance().getCurrent(), R.style.limit_dialog_theme);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if( window != null ) {
          window.setBackgroundDrawable(null);
          // wrap_content dimensions, centred on screen
          WindowManager.LayoutParams lay = window.getAttributes();

            if (lay != null) {
                                lay.gravity = Gravity.CENTER;
                // -2 is WRAP_CONTENT for both the width and the height of the window.
                lay.width = -2;
            lay.height = -2;

            }

      window.setAttributes(lay);
         }
        LinearLayout view       = 
            (LinearLayout) LayoutInflater.from(ActivityTracker.getInstance().getCurrent()).inflate(
        R.layout.dialog_limit_notice, null);
        TextView content       = (TextView) view.findViewById(R.id.tv_content);
        TextView ok        = (TextView) view.findViewById(R.id.tv_OK);
        // The content is 4/5 of the screen width taken from the pair's first value; for example
        // 1080 gives 864 pixels.
        int width = DeviceUtils.getScreenSize(PaymentManager.obtainInstance().getApplication()).getFirst();
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(width * 4 / 5, 
        LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);
        ok.setOnClickListener (new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        dialog.cancel();
        }
        });
        content.setText (message);
        dialog.show();
      }
    });
  }

  /**
   * Returns true and shows a toast only when the stored time lies strictly between 0 and 15000 ms
   * before now. A missing value (0) or a future time never counts as recent.
   */
  public boolean wasShownRecently() {
    long time = System.currentTimeMillis();
    long last = prefs.getLong (SecondaryStringDecoder.decode (new byte[]{}, 167), 0L);
    long diff = time - last;

    if (last > 0 && diff > 0 && diff < DEFAULT_TIMEOUT) {
        showToast(SecondaryStringDecoder.decode (new byte[]{}, 38));
        return true;
    }
    else
    {
        return false;
    }
  }

  /**
   * A matching remote value disables the check entirely, so it returns false without reading the
   * count.
   */
  public boolean checkDailyLimit() {
    final String control = RemoteConfig.getValue (StringDecoder.decode (new byte[]{}, 136));
    if (control != null && control.equals(StringDecoder.decode (new byte[]{}, 183)))
      return false;
    if (getDailyCount() > DEFAULT_DAILY_LIMIT) {
      showDialog (StringDecoder.decode (new byte[]{}, 48));
      return true;
    }

    return false;
  }

  public int getDailyCount() {
    return prefs.getInt (SecondaryStringDecoder.decode (new byte[]{}, 27), 0);
  }

  /**
   * When no timestamp is stored, the current time is used, so a first run never resets. Only the
   * MONTH field is compared, and a reset zeroes one stored key as well as the in-memory usage.
   */
  public void resetIfNewMonth() {
    Calendar now = Calendar.getInstance();
    long nowTimestamp = System.currentTimeMillis();
    now.setTimeInMillis(nowTimestamp);
    int monthNow = now.get(Calendar.MONTH);
    long timestamp = prefs.getLong(SecondaryStringDecoder.decode (new byte[]{}, 215), nowTimestamp);
    now.setTimeInMillis(timestamp);
    int lastMonth = now.get(Calendar.MONTH);

    if (monthNow != lastMonth) {
      SharedPreferences.Editor prefsEditor = prefs.edit();
      prefsEditor.putInt(StringDecoder.decode (new byte[]{}, 109), 0).apply();
      usage = 0;
    }
  }

  public int getMonthlyCount() {
    return prefs.getInt(SecondaryStringDecoder.decode (new byte[]{}, 206), 0);
  }

    public int getUsage() {
        return this.usage;
    }

    /**
     * The in-memory usage is incremented before getUsage is read for the first write, so that
     * stored value comes from the already-updated field.
     */
    public void addUsage(int addUsage) {
        this.usage += addUsage;
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putInt(SecondaryStringDecoder.decode (new byte[]{}, 194), getUsage() + addUsage).apply();
                edit = this.prefs.edit();
                edit.putInt(SecondaryStringDecoder.decode (new byte[]{}, 187), getMonthlyCount() + addUsage).apply();
            }

  /**
   * This check compares the in-memory usage, not getMonthlyCount, against 15000, and it must be
   * strictly greater to show the dialog.
   */
  public boolean checkMonthlyLimit() {
    final String control = RemoteConfig.getValue (SecondaryStringDecoder.decode (new byte[]{}, 25));
    if (control != null && control.equals(SecondaryStringDecoder.decode (new byte[]{}, 82)))
      return false;
    if (getUsage() > DEFAULT_MONTHLY_LIMIT) {
      showDialog (SecondaryStringDecoder.decode (new byte[]{}, 148));
      return true;
    }

    return false;
  }
}
