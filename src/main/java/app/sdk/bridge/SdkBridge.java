/*
 * Connects a game's calling layer to a large set of SDK modules. Most GameSdkApi methods forward
 * their arguments to a singleton: the analytics hub, the pay facade, the ad managers, DeviceInfo
 * or an optional callback in ServiceRegistry. Results coming back from those modules are wrapped
 * in EventCode objects and posted on the EventBus. An instance also observes an AndroidX
 * lifecycle: onResume runs the one-time init that registers the listeners and starts payment and
 * the SDK, and onCreate/onDestroy start and cancel the optional registry modules. A main-thread
 * Handler drives a repeating ad refresh, a deferred banner open and a one-second key countdown.
 * The native ad cache natMap, the last openAd record and the last payment result are kept on the
 * instance between calls.
 */
package app.sdk.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.lifecycle.LifecycleObserver;
import com.fenrofen.WebActivity;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import ad.slot.AdManager;
import app.config.util.ConfigSettings;
import app.util.AppContext;
import app.config.Logger;
import app.sdk.callback.NotificationCallback;
import app.sdk.callback.ServiceCallback;
import app.lifecycle.ActivityTracker;
import app.net.upload.ReportClient;
import java.util.HashMap;
import java.util.Map;
import app.strings.SecondaryStringDecoder;
import app.config.PrefsHelper;
import app.tracking.listener.TaskListener;
import app.tracking.model.ItemInfo;
import app.tracking.model.TaskInfo;
import app.config.util.PayFacade;
import app.config.util.UpdateManager;
import com.valvavex.device.DeviceInfo;
import com.solrazo.analytics.AnalyticsHub;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import com.mpetuk.NativeBridge;
import com.ad.remoteconfig.RemoteConfig;
import ad.slot.AdManager2;
import app.idcard.StatsUploader;
import app.strings.StringDecoder2;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.util.Log;
import ad.slot.AdParam;
import ad.view.NativeAdHolder;
import app.inject.ServiceRegistry;
import app.config.FileUtils;
import app.config.ThreadUtils;
import app.config.remote.AppConfig;
import app.idcard.NoticeManager;
import app.config.util.XmlConfigReader;
import com.adpos.AdPositionManager;
import com.exposure.ExposureTracker;
import org.json.JSONObject;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import com.ads.AdConfig;
import com.invite.InviteHelper;
import com.plugin.base.BaseModule;
import com.update.UpdateHelper;
import app.sdk.init.ReportConfig;
import app.sdk.init.SdkBootstrap;
import app.sdk.core.runtime.module.ModuleResolver;
import app.config.util.PaymentManager;
import app.idcard.IdCardValidator;
import java.io.IOException;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.nativeconfig.NativeConfig;
import com.netcash.NetCashApi;
import com.us.agent.AgentManager;
import com.app.nativelog.NativeLog;
import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.LostOrderCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.PlayerCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.callback.QuestionStateCallback;
import java.util.Iterator;
import android.net.Uri;
import com.yh.gwhcq.mig.R;
import com.yucdgl.AdFilter;
import app.db.DatabaseInit;
import app.sdk.services.ServicesFacade;
import com.ad.nativebridge.NativeLogger;
import com.adhelper.AdTypeHelper;
import app.strings.AltStringDecoder;
import app.sdk.ad.manager.AdViewCache;
import app.config.MainThreadRunner;
import app.sdk.core.ui.page.PageRouter;
import org.json.JSONException;
import app.config.PermissionUtils;
import app.strings.StringLookup;
import app.config.StringTable;
import app.sdk.ad.core.AdReporter;
import ad.slot.ReportPayload;
import app.sdk.base.account.core.AccountManager;
import com.adsdk.AdConfigSdk;
import app.net.callback.DataCallback;
import app.net.callback.StateCallback;
import app.net.callback.StatusCallback;
import app.sdk.init.SdkManager;
import app.strings.StringCipher;
import com.ihzjlg.wuasho;
import com.mpetuk.aeypdd;
import com.piizwh.peytrt;
import com.ysizec.eoguvj;
import android.os.Vibrator;
import android.widget.Toast;
import app.net.callback.ActionCallback;
import app.sdk.core.service.main.GameService;
import com.adkit.AdGate;
import app.report.ReportCenter;
import app.sdk.init.AdSdkManager;
import java.util.Objects;
import android.content.pm.ConfigurationInfo;
import com.controller.SdkController;
import com.signature.SignatureReader;
import com.invite.InviteManager;
import com.videolimit.VideoLimit;
import app.config.KvStore;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 游戏业务层与各 SDK 模块之间的桥接类，同时作为生命周期观察者初始化和释放各模块。
 */
public class SdkBridge implements LifecycleObserver,GameSdkApi {

    /**
     * Hook run by applicationExit after the app tasks and the current activity are finished and
     * just before System.exit(0), so it is the last code the game gets to run.
     */
    public interface ExitCallBack {
        void onExit();
    }

    public final String TAG = StringDecoder.decode(new byte[]{}, 105);
    /**
     * Shared instance, created lazily by getInstance; the field is public, so it can also be read
     * directly, and it is null until the first getInstance call.
     */
    public static SdkBridge gameManager;

    /**
     * Set only by initContext. It is used to start activities, look up system services and build
     * dialogs and toasts. OpenWebGLGame and openQuestionnaire only start their activity when it is
     * an Activity.
     */
    public Context context;
    /**
     * Set at the start of init so the registration done there runs once, even though onResume
     * calls init on every resume.
     */
    public boolean isInit;
    /**
     * Set by openAd(String) for one decoded key, and cleared by closeAd or by adConfigLoaded.
     * adConfigLoaded reopens the banner once if the flag is still set when the ad config finishes
     * loading.
     */
    private boolean isOpenBanner;
    /**
     * Counts banner requests made through the five-argument openAd. The first call only raises it
     * to 1 and posts message 1. closeAd sets it back to 0 for two decoded keys, and a loaded
     * banner-type ad posts message 1 again while it is above 0.
     */
    public int bannerCount = 0;
    /**
     * Turned on when the countdown in message 3 reaches zero, or set to a chosen value after a
     * delay by setKeyEnable; getKeyEnable returns it.
     */
    public boolean keyEnabled = false;
    /**
     * Seconds left in the key countdown, decremented once per message 3. onPause stops the tick
     * and onResume restarts it, so starting from 6 it takes about six seconds of foreground time
     * after onCreate to reach zero.
     */
    public int keyTime = 6;
    /**
     * Becomes true together with keyEnabled when the countdown ends; isKey() returns it, and no
     * code in this class sets it back to false.
     */
    public boolean isKey;
    /**
     * Set in onCreate only after the player callback's init returns without throwing. getChatList,
     * getHbGroupMsg, getWeChatInfo and getUserSysInfo drop the call while it is false, which also
     * keeps them from touching a null player callback.
     */
    public boolean isRedPacketModuleExist = false;

    /**
     * Last value given to setNodeInfo, returned by getAutoNodeInfo; null until the first call.
     */
    public String nodeInfo;
    /**
     * Last value given to setSceneName, returned by getAutoSceneName; null until the first call.
     */
    public String sceneName;
    private final String TASK_DATA = StringDecoder.decode(new byte[]{}, 101);

    /**
     * Built on the first openCDKeyDialog call with the context of that moment and then reused. A
     * later initContext does not change the dialog's context, and its input listener is replaced
     * on each open.
     */
    private InputDialog mCDKeyDialog;
    /**
     * Filled through setDeeplinkParams. getLaunchOption turns it into JSON text, or returns an
     * empty string while it is still null.
     */
    private HashMap<String,String> mDeeplinkParams;
    /**
     * Key and time of the last openAd(String) call. openAd compares a new request against it to
     * drop a repeat of the same key within 1000 ms, then overwrites it.
     */
    private CacheInfo mOpenAdRecord;
    /**
     * Last order result handed to either payment listener registered in initPay. showPayFailDialog
     * only shows a dialog once this has been set.
     */
    private ConfigSettings mPayParams;
    /**
     * Optional hook set through setExitCallBack; while it is null, applicationExit goes from
     * finishing the activity straight to System.exit.
     */
    private ExitCallBack exitCallBack = null;
    /**
     * Native ad holders keyed by the requested ad id, filled by showMsgAD and getNativeData.
     * closeMSGAD and isSameAdParam read the map, and a loaded-state event for a matching slot
     * removes the entry under that ad's id.
     */
    private Map<String, Object> natMap = new HashMap<>();

    // 0: repeating refresh every 30s, 1: open the banner, 2: single refresh, 3: CD key countdown tick
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // Each case first removes pending copies of its own code so the one it may send next is
        // the only one queued. Case 0 reschedules itself after an update, giving a refresh every
        // 30 s until onPause or onDestroy removes it. Case 2 is a one-off refresh.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    mHandler.removeMessages(0);
                    AdManager.getInstance().update();
                    mHandler.sendEmptyMessageDelayed(0, 30000L);
                    break;
                case 1:
                    mHandler.removeMessages(1);
                    openAd(TextDecoder.decode(new byte[]{}, 128));
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdManager.getInstance().update();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    keyTime--;
                    Logger.debugMessage(TextDecoder.decode(new byte[]{}, 112),
                            TextDecoder.decode(new byte[]{}, 168) + keyTime
                            + TextDecoder.decode(new byte[]{}, 169) + keyEnabled);
                    // Worked example: keyTime starts at 6 and the activity stays resumed, so the
                    // ticks at 1 to 5 s leave 5, 4, 3, 2, 1 and schedule another tick each time.
                    // The tick at 6 s reaches 0, clamps it, sets both flags and does not
                    // reschedule, which ends the countdown for good.
                    if (keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        mHandler.sendEmptyMessageDelayed(3, 1000L);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the shared instance on first use without locking. The no-argument Handler in the
     * field binds to the looper of the thread that builds the instance, so that first call needs a
     * thread with a looper, normally the main thread.
     */
    public static SdkBridge getInstance() {
        if (gameManager == null) gameManager = new SdkBridge();

        return gameManager;
    }

    /**
     * Called from the ad config listener's onLoaded. It refreshes the ad manager and, if openAd
     * asked for the banner before the config arrived, clears the flag and opens it once. Clearing
     * the flag first stops a second config load from opening it again.
     */
    private void adConfigLoaded() {
        AdManager.getInstance().update();

        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(TextDecoder.decode(new byte[]{}, 128));
        }
    }

    /**
     * Gives the context to the registered service callback when that optional module is present;
     * without it the call does nothing.
     */
    private void initAppLaunch(Context context) {
        ServiceCallback serviceCallback = ServiceRegistry.serviceCallback;
        if (serviceCallback != null) {
            serviceCallback.attachContext(context);
        }
    }

    /**
     * Delays the notification setup by 3000 ms on the main handler. The registry is read inside
     * the runnable, so a notification callback registered during those three seconds is still
     * used.
     */
    private void initOppoPush(final Context appContext) {
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logMessage(StringDecoder.decode(new byte[]{}, 55), TextDecoder.decode(new byte[]{}, 26));
                NotificationCallback notificationCallback = ServiceRegistry.notificationCallback;
                if (notificationCallback != null) {
                    notificationCallback.initNotification(appContext);
                }
            }
        }, 3000L);
    }

    /**
     * Shows the splash over whatever activity the tracker reports as current, and only when the
     * config setting enables splash screens.
     */
    private void startSplash() {
        if (ConfigSettings.getInstance().isSplashEnabled())
            SplashManager.getInstance().showSplashScreen(ActivityTracker.getInstance().getCurrent());
    }

    /**
     * Returns the report client's enabled state; the same client handles useCDKey queries and
     * getDhmInfo uploads.
     */
    @Override
    public boolean CDKeyIsSupport() {
        return ReportClient.isEnabled();
    }

    @Override
    public void OpenWebGLGame(String url) {
        // WebActivity is started without a new-task flag, so only an Activity context is used;
        // with an application context the url is only logged.
        if(context instanceof Activity) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 240), url);
            context.startActivity(intent);
        }else{
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 134) + url);
        }
    }

    @Override
    public void TJEventValue(String event, HashMap<String, String> attributes, int value) {
        AnalyticsHub.getInstance().eventValue(context, event, attributes, value);
    }

    @Override
    public void TJCustomEvent(String event) {
        AnalyticsHub.getInstance().event(context, event);
    }

    @Override
    public void TJChargeResult(String cpOrderId) {
        // When the version check passes, the order's task and item data are fetched, and the
        // listener only logs them. The de-duplication and reporting below run either way.
        if (UpdateManager.getInstance().isVersionOk()) {
            UpdateManager.getInstance().fetchAndDispatch(cpOrderId, new TaskListener() {
                @Override
                public void onTaskChanged(TaskInfo task, ItemInfo item) {
                    Logger.debugLog(SecondaryStringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 8) + task.toString());
                    Logger.debugLog(SecondaryStringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 44) + item.toString());
                }
            });
        }

        Logger.debugLog(SecondaryStringDecoder.decode(new byte[]{}, 88), SecondaryStringDecoder.decode(new byte[]{}, 187) + cpOrderId);
        // Order ids already reported are kept in one stored string, each followed by a comma, so each is reported once
        String allCpOrderId = PrefsHelper.getString(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 93), "");
        // The leading comma lets the first stored id match as well. For a stored string "A1,B2,"
        // and id "B2", ",A1,B2," contains ",B2,", so the call returns here. For id "1", ",1," is
        // not found inside ",A1,B2,", so a partial match does not count.
        if (("," + allCpOrderId).contains("," + cpOrderId + ",")) {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 107), SecondaryStringDecoder.decode(new byte[]{}, 188) + cpOrderId);
            return;
        }
        // The id is added with its trailing comma, which keeps the comma-terminated format the
        // check above expects. It is stored before any event is built or sent.
        allCpOrderId = allCpOrderId + cpOrderId + ",";
        PrefsHelper.putString2(SecondaryStringDecoder.decode(new byte[]{}, 138), SecondaryStringDecoder.decode(new byte[]{}, 110), allCpOrderId);
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 221) + allCpOrderId);

        // Fetches the order's parameters from the pay facade with the flag true. A null or empty
        // map falls back to an event that carries only the order id.
        HashMap uikParams = PayFacade.getInstance().getPayGiftParam(cpOrderId, true);
        if (uikParams == null || uikParams.isEmpty()) {
            Logger.debugLog(SecondaryStringDecoder.decode(new byte[]{}, 94), SecondaryStringDecoder.decode(new byte[]{}, 48) + cpOrderId);
            HashMap<String, String> xgParams = new HashMap<>();
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 240), cpOrderId);
            // The event context comes from the init package's SdkBridge.getDefault(), not from
            // this class's context field, so these reports do not depend on initContext.
            AnalyticsHub.getInstance().event(app.sdk.init.SdkBridge.getDefault().getContext(), SecondaryStringDecoder.decode(new byte[]{}, 172), xgParams);
        } else {
            HashMap xgParams = new HashMap<>();
            xgParams.put(StringDecoder.decode(new byte[]{}, 11), DeviceInfo.getAppVersionInfo());
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 137), DeviceInfo.getAppIdentifier());
            xgParams.put(StringDecoder.decode(new byte[]{}, 93), uikParams.get(StringDecoder.decode(new byte[]{}, 72)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 97), uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 19)));
            // The "" + prefix turns a missing value into the text "null" instead of a null map
            // value. Plain copies such as the ones before keep null as it is.
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 58), "" + (String) uikParams.get(StringDecoder.decode(new byte[]{}, 254)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 141), "" + (String) uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 152)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 62), uikParams.get(StringDecoder.decode(new byte[]{}, 176)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 142), uikParams.get(StringDecoder.decode(new byte[]{}, 234)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 145), uikParams.get(StringDecoder.decode(new byte[]{}, 28)));
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 187), "" + (String) uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 91)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 230), "" + (String) uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 61)));

            // An optional JSON string among the order parameters is merged flat into the event
            // with putAll. If parsing fails, the error is logged and the event is still sent
            // without those fields.
            String json = (String) uikParams.get(StringDecoder.decode(new byte[]{}, 104));
            if (json != null && json.length() > 0) {
                try {
                    xgParams.putAll(PrefsHelper.parseStringMap(json));
                } catch (Exception e) {
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 126) + e.toString());
                }
            }
            AnalyticsHub.getInstance().event(app.sdk.init.SdkBridge.getDefault().getContext(), StringDecoder.decode(new byte[]{}, 2), xgParams);
        }
    }

    @Override
    public void TJPay(double revenue, double virtualCurrencyAmount, int payChannel) {
        AnalyticsHub.getInstance().pay(revenue, virtualCurrencyAmount, payChannel);
    }

    @Override
    public void TJPayAndBuy(double revenue, String itemId, int itemCount, double virtualCurrencyAmount, int payChannel) {
        AnalyticsHub.getInstance().pay(revenue, itemId, itemCount, virtualCurrencyAmount, payChannel);
    }

    @Override
    public void TJPayResult(String extInfo, int fixType, String sdkType, int productId, String productName, int productNum, String price, String exchangeCode, int supply, String orderId, String userId, int code) {
        // Flattens a payment result into one analytics event. Numeric fields are turned into text
        // with + "", so productId 12 becomes "12" and code 0 becomes "0". extInfo is stored twice:
        // once as given and once as text, where null becomes "null".
        HashMap extraInfo = new HashMap();
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 194), DeviceInfo.getAppVersionInfo());
        extraInfo.put(StringDecoder.decode(new byte[]{}, 184), DeviceInfo.getAppIdentifier());
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 30), extInfo);
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 90), fixType + "");
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 164), sdkType);
        extraInfo.put(StringDecoder.decode(new byte[]{}, 31), productName);
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 60), productId + "");
        extraInfo.put(StringDecoder.decode(new byte[]{}, 230), productNum + "");
        extraInfo.put(StringDecoder.decode(new byte[]{}, 18), price + "");
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 223), "" + exchangeCode);
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 249), "" + supply);
        extraInfo.put(StringDecoder.decode(new byte[]{}, 198), orderId);
        extraInfo.put(StringDecoder.decode(new byte[]{}, 181), userId);
        extraInfo.put(StringDecoder.decode(new byte[]{}, 118), "" + code);
        extraInfo.put(StringDecoder2.decode(new byte[]{}, 84), "" + extInfo);
        AnalyticsHub.getInstance().event(app.sdk.init.SdkBridge.getDefault().getContext(), StringDecoder2.decode(new byte[]{}, 146), extraInfo);
    }

    @Override
    public void TjPayCharge(HashMap<String, String> map, String extInfo, int fixType, String sdkType, int status) {
        // Builds the charge event from the order map. Version and identifier come from DeviceInfo,
        // and the remaining fields are copied key by key from map. The JSON extra is merged last,
        // so its keys override any earlier entry with the same name.
        HashMap chargeParam = new HashMap();
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 201), DeviceInfo.getAppVersionInfo());
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 49), DeviceInfo.getAppIdentifier());
        chargeParam.put(StringDecoder.decode(new byte[]{}, 136), map.get(StringDecoder2.decode(new byte[]{}, 83)));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 8), map.get(StringDecoder.decode(new byte[]{}, 179)));
        chargeParam.put(StringDecoder.decode(new byte[]{}, 123), map.get(StringDecoder2.decode(new byte[]{}, 100)));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 201), map.get(StringDecoder2.decode(new byte[]{}, 96)));
        // String.valueOf turns a missing map entry into the text "null", while the direct copies
        // before it keep a null value.
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 66), String.valueOf(map.get(StringDecoder.decode(new byte[]{}, 93))));
        chargeParam.put(StringDecoder.decode(new byte[]{}, 176), String.valueOf(map.get(StringDecoder.decode(new byte[]{}, 157))));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 220), String.valueOf(map.get(StringDecoder2.decode(new byte[]{}, 202))));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 119), "" + extInfo);
        chargeParam.put(StringDecoder.decode(new byte[]{}, 29), fixType + "");
        chargeParam.put(StringDecoder.decode(new byte[]{}, 39), sdkType);
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 229), map.get(StringDecoder2.decode(new byte[]{}, 203)));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 254), status + "");
        String extra = map.get(StringDecoder2.decode(new byte[]{}, 153));
        if (extra != null && extra.length() > 0) {
            try {
                chargeParam.putAll(PrefsHelper.parseStringMap(extra));
            } catch (Exception e) {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 8) + e.toString());
            }
        }
        AnalyticsHub.getInstance().event(app.sdk.init.SdkBridge.getDefault().getContext(), StringDecoder2.decode(new byte[]{}, 12), chargeParam);
    }

    @Override
    public void applicationExit() {
        // Runs the teardown in a fixed order. The app tasks are finished and removed, the current
        // activity is finished if it is still running, the exit callback runs, and System.exit(0)
        // ends the process. Nothing queued after that point runs.
        Activity activity = AdManager2.getManager().getCurrentActivity();
        // The ActivityManager is obtained through the current activity, so with no current
        // activity the task loop is skipped and only the callback and the exit remain.
        ActivityManager am = activity != null ? (ActivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 193)) : null;
        // ActivityManager.getAppTasks and finishAndRemoveTask exist from API 21, so older devices
        // only finish the current activity.
        if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> list = am.getAppTasks();
            if (list != null) {
                for (ActivityManager.AppTask task : list) {
                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 189) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        if (exitCallBack != null) {
            exitCallBack.onExit();
        }
        System.exit(0);
    }

    @Override
    public int authState() {
        // Returns 0 when the remote value is null or empty, or equals a decoded constant; any
        // other value gives 1.
        String remoteA = RemoteConfig.lookupNative(StringDecoder2.decode(new byte[]{}, 106));
        if (TextUtils.isEmpty(remoteA) || remoteA.equals(StringDecoder2.decode(new byte[]{}, 135))) {
            return 0;
        }
        return 1;
    }

    @Override
    public void bonus(double level, int coins) {
        AnalyticsHub.getInstance().bonus(level, coins);
    }

    @Override
    public void buy(String id, int level, double coins) {
        AnalyticsHub.getInstance().buy(id, level, coins);
    }

    @Override
    public void cashMoney(int state, String status, String url, float times, int remain) {
        NativeBridge.cashMoney(state, status, url, times, remain);
    }

    @Override
    public void certification(String channel, String oaid) {
        // Asks the stats uploader to verify the channel and id. Only success reaches the game, as
        // EventCode 24 with the token; an error is dropped, and a missing uploader is only logged.
        // Catching Throwable keeps errors and linkage failures from the uploader from reaching the
        // caller.
        try {
            StatsUploader instance = StatsUploader.getInstance();
            if (instance != null) {
                instance.verify(channel, oaid, new StatsUploader.CodeTokenCallback() {
                    @Override
                    public void onSuccess(String token, int code) {
                        EventBus.getDefault().post(new EventCode(24, token));
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            } else {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 151));
            }
        } catch (Throwable e) {
            Logger.debugLog(StringDecoder2.decode(new byte[]{}, 148), StringDecoder2.decode(new byte[]{}, 74));
        }
    }

    @Override
    public void  closeAccount()
    {
        SdkManager.getDefault().showAgreement();
    }

    @Override
    public void checkOrderId(String orderId)
    {
        PayFacade.getInstance().checkOrderId(orderId);
    }

    @Override
    public String consumePayOrder(String orderId)
    {
        return PayFacade.getInstance().consumeOrderLocked(orderId);
    }

    @Override
    public void closeAutoPos(String pos)
    {
        AdPositionManager.closeAutoPos(pos);
    }

    @Override
    public void downloadApp(String url)
    {
        SdkManager.getDefault().downloadApp(url);
    }

    @Override
    public int getBannerHeight(String pos)
    {
        // Looks up the ad position with the last argument 0 and, if nothing is found, tries again
        // with 1. With no position or no ad info the height is 0.
        String adPos = AdPositionManager.findAdPosition(pos, 0, 0, 0, 0, 0);
        if (adPos == null || adPos.length() <= 0) {
            adPos = AdPositionManager.findAdPosition(pos, 0, 0, 0, 0, 1);
        }
        if (adPos != null && adPos.length() > 0){
            AdParam adParam = AdManager2.getManager().getAdInfo(adPos);
            if (adParam != null){
                // The slot's size type picks the height in dp before conversion: 1 gives 80, 2
                // gives 100, 3 gives 120, 4 gives 150 and any other value 50. For example, size
                // type 3 is converted from 120 dp.
                int sizeType = adParam.getSizeType();
                int bannerHeight = 0;
                switch (sizeType){
                    case 1:{
                        bannerHeight = app.device.info.DeviceInfo.dpToPx(SdkManager.getDefault().getContext(),80);    //小
                        break;
                    }
                    case 2:{
                        bannerHeight = app.device.info.DeviceInfo.dpToPx(SdkManager.getDefault().getContext(),100);
                        break;
                    }
                    case 3:{
                        bannerHeight = app.device.info.DeviceInfo.dpToPx(SdkManager.getDefault().getContext(),120);
                        break;
                    }
                    case 4:{
                        bannerHeight = app.device.info.DeviceInfo.dpToPx(SdkManager.getDefault().getContext(),150);        //大
                        break;
                    }
                    default:{
                        bannerHeight = app.device.info.DeviceInfo.dpToPx(SdkManager.getDefault().getContext(),50);    //默认小
                        break;
                    }
                }
                return bannerHeight;
            }
        }
        return 0;
    }

    @Override
    public void getCashConfig()
    {
        NativeBridge.requestCashConfig();
    }

    @Override
    public void closeAd(String pos)
    {
        // pos must not be null. Clearing the flag for this key means a late ad config load will
        // not reopen the banner after the game closed it.
        if (pos.equals(StringDecoder.decode(new byte[]{}, 207))){
            isOpenBanner = false;
        }
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 187) +isOpenBanner);
        AdManager.getInstance().closeAd(pos);

        // For either of two decoded keys, the banner count is reset and a queued message 1 is
        // dropped, so the next five-argument openAd starts the banner cycle from its first step
        // again.
        if (pos.equals(StringDecoder2.decode(new byte[]{}, 163)) || pos.equals(StringDecoder2.decode(new byte[]{}, 107))) {
            /// 关闭banner广告，重置显示次数
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    @Override
    public void closeMSGAD(String pos)
    {
        // Closes a holder cached by showMsgAD or getNativeData through ThreadUtils.post. The entry
        // stays in natMap, so a later showMsgAD with the same id shows that holder again.
        if (natMap != null && !natMap.isEmpty()){
            NativeAdHolder adHolder = (NativeAdHolder) natMap.get(pos);
            if (adHolder != null){

                final AdParam adParam = adHolder.getAdParam();
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().closeMsgAd(adParam);
                    }
                });
            }
        }
    }

    @Override
    public void exposure(String id, String cashType)
    {
        ExposureTracker.onExposure(id, cashType);
    }

    @Override
    public void gameSystemReport(int type, String acc, int level, int vip, int sex, HashMap<String, String> map, String channelId, String version)
    {
        // The map is sent as JSON text with one decoded substring replaced, and an absent map
        // sends an empty string. channelId and version must not be null, because only the empty
        // string skips their replace calls.
        String ext = "";
        if (map != null){
            JSONObject json = new JSONObject(map);
            ext = json.toString().replace(StringDecoder.decode(new byte[]{}, 6), StringDecoder2.decode(new byte[]{}, 47));

        }
        if(!"".equals(channelId)){
            channelId = channelId.replace(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 236));
        }
        if(!"".equals(version)){
            version = version.replace(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 121));
        }
        SdkManager.getDefault()
                .gameSystemReport(type, acc, level, vip, sex, ext, channelId, version);
    }

    @Override
    public void gameSystemLogin(int type, String acc, String nickName, String heardUrl, String sign, int level, int vip, int sex, int gold, HashMap<String, String> map, String channelId, String version, String extra)
    {
        // Converts map the same way as gameSystemReport; every other argument passes unchanged to
        // SdkManager.
        String ext = "";
        if (map != null){
            JSONObject json = new JSONObject(map);
            ext = json.toString().replace(StringDecoder2.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 248));
        }
        SdkManager.getDefault()
                .gameSystemLogin(type, acc, nickName, heardUrl, sign, level, vip, sex, gold, ext, channelId, version, extra);
    }

    @Override
    public void gameSystemBind(String acc, String nickName, String heardUrl, String sign, String bindToken, int bindType)
    {
        SdkManager.getDefault().gameSystemBind(acc, nickName, heardUrl, sign, bindToken, bindType);
    }

    @Override
    public void failLevel(String levelName, String cashType)
    {
        AnalyticsHub.getInstance().failLevel(levelName, cashType);
    }

    @Override
    public void finishLevel(String levelName, String cashType)
    {
        AnalyticsHub.getInstance().finishLevel(levelName, cashType);
    }

    @Override
    public void gameHolidays()
    {
        // Starts a remote fetch in the notice manager. A null manager or any Throwable is only
        // logged, so this call does not throw back into the game.
        try {
            NoticeManager noticeManager = NoticeManager.getInstance();
            Log.v(StringDecoder2.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 199));

            if(noticeManager != null) {
                noticeManager.fetchRemoteInfo();
            }
            else{
                Logger.debugLog(StringDecoder2.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 151));
            }
        } catch (Throwable throwable) {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 120));
        }
    }

    @Override
    public void getChatList()
    {
        // Runs only after onCreate initialised the player callback without error; until then the
        // request is dropped without any event.
        if(isRedPacketModuleExist){
            ServiceRegistry.playerCallback.requestChatList();
        }
    }

    @Override
    public void getDhmInfo(String json)
    {
        // Passes the JSON text to the report client's upload unchanged.
        ReportClient.upload(json);
    }

    @Override
    public String getAutoNodeInfo()
    {
        return nodeInfo;
    }

    public String getAutoSceneName()
    {
        return sceneName;
    }

    @Override
    public String getChannel()
    {
        // If the device channel contains a decoded marker, a fixed decoded channel is returned in
        // its place; otherwise the raw channel id is returned.
        String channel = DeviceInfo.getChannelId();
        if(channel.contains(StringDecoder2.decode(new byte[]{}, 214))){
            channel = StringDecoder2.decode(new byte[]{}, 33);
        }
        return channel;
    }

    @Override
    public String getAndroidId()
    {
        return DeviceInfo.getCachedIdB();
    }

    @Override
    public String getAppName()
    {
        return DeviceInfo.getAppLabel();
    }

    @Override
    public String getAppKey()
    {
        return DeviceInfo.getDeviceIdentifier();
    }

    @Override
    public String getAppid()
    {
        return DeviceInfo.getAppVersionInfo();
    }

    @Override
    public String getDnid()
    {
        return DeviceInfo.getCompositeId();
    }

    @Override
    public String getDefaultFeeInfo()
    {
        // Returns the raw XML of the default fee config, or an empty string while no config is
        // loaded.
        XmlConfigReader result = PayFacade.getInstance().getDefaultFeeInfo();
        if (result != null) {
            return result.getRawXml();
        } else {
            return "";
        }
    }

    @Override
    public String getDefaultFeeItem(int index)
    {
        // Looks up one item in the default fee config by its id and returns its description. A
        // missing config or an unknown id gives an empty string.
        XmlConfigReader result = PayFacade.getInstance().getDefaultFeeInfo();
        if (result != null) {
            XmlConfigReader.ConfigItem item = result.findItemById(index);
            if (item != null) {
                return item.describe();
            }
        }
        return "";
    }

    @Override
    public int getDefaultPayType()
    {
        return PayFacade.getInstance().getDefaultPayType();
    }

    @Override
    public String getAdPositionParam(String pos, String cashType)
    {
        return AdPositionManager.getAdPositionParam(pos, cashType);
    }

    @Override
    public String getAssetsFileData(String name)
    {
        return FileUtils.readAssetText(name, SdkManager.getDefault().getContext()); //返回文件内容
    }

    @Override
    public String getConfigValue(String key)
    {
        return SdkManager.getDefault().getConfigValue(key);
    }

    @Override
    public String getConfigVigameValue(String key){
        AppConfig appConfig = AppConfig.getInstance();
        return appConfig.getMappedValue(key);
    }

    @Override
    public boolean getAuditSwitch()
    {
        boolean auditSwitch = false;
        // True only when the remote value exists and equals a decoded constant; null or empty
        // stays false.
        String result = RemoteConfig.lookupNative(StringDecoder.decode(new byte[]{}, 44));
        if (!TextUtils.isEmpty(result))
            auditSwitch = result.equals(StringDecoder.decode(new byte[]{}, 47));
        return auditSwitch;
    }

    @Override
    public boolean getConsumeOrderSwitch() {
        // Any mapped value other than a decoded constant, including an empty one, counts as
        // switched on.
        String result = AppConfig.getInstance().getMappedValue(StringDecoder.decode(new byte[]{}, 215));
        return !result.equals(StringDecoder2.decode(new byte[]{}, 56));
    }

    public HashMap<String, String> getDeeplinkParams()
    {
        return mDeeplinkParams;
    }

    @Override
    public void getBlackConfig(String blackType)
    {
        SdkManager.getDefault().getBlackConfig(blackType);
    }

    @Override
    public int getChargeStatus()
    {
        // Returns DeviceInfo's battery level reading.
        return DeviceInfo.getBatteryLevel();
    }

    @Override
    public int getCurBatteryLev()
    {
        // Returns DeviceInfo's battery temperature reading.
        return DeviceInfo.getBatteryTemperature();
    }

    @Override
    public  String getBuyChannel()
    {
        return DeviceInfo.getCachedValueS();
    }

    @Override
    public String getBuyUserId()
    {
        return DeviceInfo.getCachedValueQ();
    }

    @Override
    public String getCustomSwitch(String key){
        return RemoteConfig.lookupNative(key);
    }

    public void init() {
        // Runs once per instance. The flag is set first, so a second call, for example from the
        // next onResume, returns at once. The integral, ad, native, survey and product listeners
        // are registered before SdkBootstrap.init and startSdk, so they are in place when those
        // start.
        if (isInit) {
            return;
        }
        isInit = true;
        boolean isDebuggable;
        try {
            ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            // If the application info cannot be read, the build is treated as debuggable, which
            // turns on the report config's debug mode.
            isDebuggable = applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            isDebuggable = true;
        }
        Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 106));
        DeviceInfo.getStoredPrefix();
        setIntegralCallBack();
        setAdCallback();
        setJniCallBack();
        setSurveyCallBack();
        setSurveyProductCallBack();
        // The report config is built with logging and location turned off, and debug mode follows
        // the manifest's debuggable flag.
        ReportConfig.ConfigBuilder builder = new ReportConfig.ConfigBuilder();
        builder.disableLog();
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 39) + isDebuggable);
        builder.setDebugMode(isDebuggable);
        builder.disableLocation();
        ReportConfig reportConfig = builder.build();
        SdkBootstrap.init(this.context, reportConfig);
        initPay();
        AdConfig.setInitialized(true);
        SdkManager.getDefault().startSdk();
        // The launch, notification and splash steps come last. The notification step itself waits
        // another 3000 ms.
        initAppLaunch(this.context);
        initOppoPush(this.context);
        startSplash();
    }

    public void initPay() {
        // Registers the payment callbacks. The game-exit runnable routes the pay facade's exit
        // request through applicationExit, so the same teardown order applies.
        PayFacade.getInstance().init(this.context);
        PayFacade.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                SdkBridge.this.applicationExit();
            }
        });
        PayFacade.getInstance().setPayResultCallback(new PaymentManager.StatusListener() {
            @Override
            public void onOrderAdded(ConfigSettings channelModule) {
                int orderType = channelModule.getIndex();
                String key = channelModule.getLabel();
                String errorDesc = channelModule.getUrl();
                SdkBridge.this.mPayParams = channelModule;
                int status = channelModule.getStatus();
                // Status 2 reports code 3 and status 1 reports code 2, each followed by EventCode
                // 11 with its own decoded type. Status 0 falls through to the end and reports code
                // 1. Any other status returns without reporting or posting.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            SdkBridge.this.reportPayResult(errorDesc, channelModule.getPriority(), 3, 0);
                            EventBus.getDefault().post(new EventCode(11, StringDecoder.decode(new byte[]{}, 81), orderType, key, errorDesc));
                            return;
                        }
                        return;
                    }
                    SdkBridge.this.reportPayResult(errorDesc, channelModule.getPriority(), 2, 0);
                    String type3 = StringDecoder.decode(new byte[]{}, 203);
                    EventBus.getDefault().post(new EventCode(11, type3, orderType, key, errorDesc));
                    return;
                }
                SdkBridge.this.reportPayResult(errorDesc, channelModule.getPriority(), 1, 0);
                String type4 = StringDecoder2.decode(new byte[]{}, 197);
                EventBus.getDefault().post(new EventCode(11, type4, orderType, key, errorDesc));
            }

            @Override
            public void onChannelAdded(BaseModule channel) {
            }
        });
        PaymentManager.obtainInstance().setOrderHandler(new PaymentManager.OrderHandler() {
            @Override
            public void onOrder(ConfigSettings orderResp) {
                int orderType = orderResp.getIndex();
                String key = orderResp.getLabel();
                String errorDesc = orderResp.getUrl();
                SdkBridge.this.mPayParams = orderResp;
                int status = orderResp.getStatus();
                if (status != 0) {
                    if (status == 1) {
                        SdkBridge.this.reportPayResult(errorDesc, orderResp.getPriority(), 2, 1);
                        String type = StringDecoder.decode(new byte[]{}, 44);
                        EventBus.getDefault().post(new EventCode(11, type, orderType, key, errorDesc));
                        return;
                    }
                    if (status == 2) {
                        SdkBridge.this.reportPayResult(errorDesc, orderResp.getPriority(), 3, 1);
                        String type2 = StringDecoder.decode(new byte[]{}, 249);
                        EventBus.getDefault().post(new EventCode(11, type2, orderType, key, errorDesc));
                        return;
                    }
                    return;
                }
                SdkBridge.this.reportPayResult(errorDesc, orderResp.getPriority(), 1, 1);
                // On success, an order id already found in the stored list is re-sent only through
                // TJChargeResult and no success event reaches the game. A new id posts EventCode
                // 11 with the success type.
                String oldOrderIds = PrefsHelper.getString(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 250), "");
                Logger.debugLog(StringDecoder2.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 116) + oldOrderIds + StringDecoder2.decode(new byte[]{}, 208) + errorDesc);
                // An order already stored locally is only reported, not delivered again
                if (oldOrderIds.contains(errorDesc)) {
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 196));
                    SdkBridge.this.TJChargeResult(errorDesc);
                    return;
                }
                String type3 = StringDecoder.decode(new byte[]{}, 221);
                EventBus.getDefault().post(new EventCode(11, type3, orderType, key, errorDesc));
            }
        });
        PayFacade.getInstance().setUnshippedCallback(new PayFacade.UnshippedCallback() {
            @Override
            public void onUnshipped(int service, String payMsg) {
                // Unshipped orders reach the game as EventCode 26, with the service number as text
                // and the pay message.
                EventBus.getDefault().post(new EventCode(26, service + "", payMsg));
            }
        });
    }

    @Override
    public void initGameConfig(int isStyle) {
        SdkManager.getDefault().setAdStyle(isStyle);
    }

    public void initContext(Context context) {
        // The only place context is set. It must run before the owner resumes, because onResume
        // calls init, which reads the application info and bootstraps the SDK with this context.
        this.context = context;
    }

    public boolean isKey() {
        return this.isKey;
    }

    @Override
    public boolean isMoreGameBtn() {
        return PayFacade.getInstance().isMoreGame();
    }

    @Override
    public void hideUpdateWin() {
        UpdateHelper.hideUpdateWindow();
    }

    @Override
    public boolean isExistModule(String fullModuleName) {
        // Only names containing a decoded marker are checked; every other name returns false at
        // once.
        boolean isLocalJar = fullModuleName.contains(StringDecoder2.decode(new byte[]{}, 32));
        boolean suc = true;
        if (isLocalJar) {
            // The name is split on a decoded separator. Two parts are joined with one decoded
            // string, three with two, and the module resolver maps the result to a dynamic module
            // name.
            String[] arrays = fullModuleName.split(StringDecoder2.decode(new byte[]{}, 212));
            String moduleName = fullModuleName.replaceAll(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 115));
            String dynamicModuleName;
            if (arrays.length == 2) {
                dynamicModuleName = ModuleResolver.getInstance().resolveModuleName(arrays[0] + StringDecoder.decode(new byte[]{}, 167) + arrays[1], false);
            } else {
                dynamicModuleName = ModuleResolver.getInstance().resolveModuleName(arrays[0] + StringDecoder.decode(new byte[]{}, 127) + arrays[1] + StringDecoder.decode(new byte[]{}, 150) + arrays[2], true);
            }
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 40), moduleName + StringDecoder2.decode(new byte[]{}, 70) + dynamicModuleName);
            // Without a differing dynamic module, look for the module among the assets
            if (TextUtils.isEmpty(dynamicModuleName) || dynamicModuleName.equals(moduleName)) {
                AssetManager am = this.context.getAssets();
                try {
                    String[] names = am.list(StringDecoder2.decode(new byte[]{}, 236));
                    boolean found = false;
                    if (names != null && names.length > 0) {
                        for (String name : names) {
                            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 217) + name);
                            // found is never reset inside the loop, so one entry whose name
                            // contains the module name anywhere in the listing is enough.
                            if (name.contains(moduleName)) {
                                found = true;
                            }
                        }
                        suc = found;
                    } else {
                        suc = false;
                    }
                } catch (IOException e) {
                    suc = false;
                }
            }
            return suc;
        }
        return false;
    }

    @Override
    public boolean isAdBeOpenInLevel(String type, int level) {
        return AdConfig.isAdOpenInLevel(type, level);
    }

    @Override
    public boolean isAdReady(String type) {
        // One decoded type is reported ready without asking the ad manager; type must not be null.
        if (type.equals(StringDecoder.decode(new byte[]{}, 8))) {
            return true;
        }
        return AdManager.getInstance().isReady(type);
    }

    @Override
    public boolean isAdTypeExist(String adType) {
        return AdConfig.isAdTypeExist(adType);
    }

    @Override
    public boolean isBillingPointExist(String indexStr) {
        boolean isSeniorFunction = false;
        try {
            // A null or non-numeric index makes the parse throw and returns false before any
            // lookup. For example, "7" with item 7 in the default fee config gives true, and "7a"
            // gives false.
            Integer.valueOf(indexStr);
        } catch (Exception e) {
            return isSeniorFunction;
        }
        XmlConfigReader feeInfo = PayFacade.getInstance().getDefaultFeeInfo();
        if (feeInfo != null && feeInfo.findItemById(Integer.parseInt(indexStr)) != null) {
            isSeniorFunction = true;
        }
        return isSeniorFunction;
    }

    @Override
    public boolean identityCardVerification(String cardId) {
        // True only when the validator's result string equals a decoded constant.
        if (IdCardValidator.validateIdNumber(cardId).equals(StringDecoder.decode(new byte[]{}, 14))) {
            return true;
        }
        return false;
    }

    @Override
    public void inviteADReport(int tag) {
        InviteHelper.reportAd(tag);
    }

    @Override
    public void inviteBindWX(String openId, String wxName, String headImgUrl, String unionId) {
        InviteHelper.bindWx(openId, wxName, headImgUrl, unionId);
    }

    @Override
    public void inviteGetRankInfo() {
        InviteHelper.getRankInfo();
    }

    @Override
    public void inviteLogin() {
        InviteHelper.login();
    }

    @Override
    public void invitePassReport(int level) {
        InviteHelper.reportPass(level);
    }

    @Override
    public void inviteShare() {
        InviteHelper.share();
    }

    @Override
    public void inviteVisit() {
        InviteHelper.visit();
    }

    @Override
    public void inviteWithDraw(int taskType, float totalPrice) {
        InviteHelper.withdraw(taskType, totalPrice);
    }

    /**
     * Result sink for login, loginAndGetUserInfo, openWxCustomer and getUserInfo. It receives true
     * with a payload string, or false with an empty string or partial data.
     */
    public interface AdStateCallback {
        void onResult(boolean ok, String msg);
    }

    @Override
    public boolean isNewWbVer() {
        return UpdateManager.getInstance().isVersionOk();
    }

    @Override
    public boolean isPayReady() {
        XmlConfigReader configInfo = PayFacade.getInstance()
                .getDefaultFeeInfo();
        // Needs more than one item in the default fee config, so a config with a single item still
        // counts as not ready.
        return configInfo != null && configInfo.getItemCount() > 1;
    }

    @Override
    public boolean isSameAdParam(AdParam mAdParam) {
        boolean isSameAdParam = false;
        // An empty or null cache returns false at once. mAdParam is only dereferenced inside the
        // loop, so a null argument only throws when the cache has entries.
        if (natMap == null || natMap.isEmpty())
            return isSameAdParam;
        Iterator<Object> iterator = natMap.values().iterator();
        while (iterator.hasNext()) {
            NativeAdHolder nativeAdHolder = (NativeAdHolder) iterator.next();
            // The first holder whose ad param has the same slot id ends the scan with true; null
            // holders are skipped.
            if (nativeAdHolder != null && mAdParam.getSlotId() == nativeAdHolder
                    .getAdParam().getSlotId()) {
                isSameAdParam = true;
                break;
            }
        }
        return isSameAdParam;
    }

    /**
     * 判断是否支持退出
     */
    @Override
    public boolean isSupportExit() {
        return PayFacade.getInstance().isExitGame();
    }

    /**
     * 判断是否支持指定的社交通道
     *
     * @param type 通道类型
     * @return true-支持 false-不支持
     */
    @Override
    public boolean isSupportSocialAgent(int type) {
        return AgentManager.getInstance().isSupportSocialAgent(type);
    }

    /**
     * 上报信息
     */
    @Override
    public void kafkaReport(int type, String uid) {
        NativeLog.kafkaReport(type, uid);
    }

    /**
     * 登录指定的社交通道，结果通过回调返回
     *
     * @param flag     社交通道标志
     * @param callback 操作结果回调
     */
    @Override
    public void login(int flag, final AdStateCallback callback) {
        // Success is a report of type 1, and its query string is passed on. Any other type, or a
        // null report, gives false with an empty string. A null callback is allowed and then
        // nothing is reported.
        AgentManager.getInstance().login(flag, new ReportCallback() {
            @Override
            public void onReport(ReportParams params) {
                if (callback != null) {
                    if (params != null && params.getType() == 1)
                        callback.onResult(true, params.toQueryString());
                    else
                        callback.onResult(false, "");
                }
            }
        });
    }

    /**
     * 登录并获取用户信息
     *
     * @param flag     社交通道标志
     * @param listener 登录 / 用户信息回调
     */
    @Override
    public void loginAndGetUserInfo(int flag, final AdStateCallback listener) {
        // Login runs with a UserInfoLoader that gets this bridge, the flag and the listener, so
        // fetching user info after login and calling the listener are left to it.
        AgentManager.getInstance().login(flag, new UserInfoLoader(this, flag, listener));
    }

    @Override
    public String nativeGetConfigString() {
        return NativeConfig.getConfigString();
    }

    @Override
    public void netCashEnterWallet() {
        // The netCash methods pass their arguments unchanged to NetCashApi's static methods and
        // return nothing to the game.
        NetCashApi.enterWallet();
    }

    @Override
    public void netCashWithdraw(String param, int isSecond, float amount) {
        NetCashApi.withdraw(param, isSecond, amount);
    }

    @Override
    public void netCashLogin() {
        NetCashApi.login();
    }

    @Override
    public void netCashWXLogin(String openId, String openToken, String nickName,
                               String coinType) {
        NetCashApi.wxLogin(openId, openToken, nickName, coinType);
    }

    @Override
    public void netCashLimitWithdraw(String param, int index, float amount) {
        NetCashApi.limitWithdraw(param, index, amount);
    }

    @Override
    public void netCashGetRecordRequire(String param) {
        NetCashApi.getRecordRequire(param);
    }

    @Override
    public void netCashGetRequireWithDraw(String param, String coinType, float amount) {
        NetCashApi.getRequireWithDraw(param, coinType, amount);
    }

    @Override
    public void netCashGetNewWithDraw(String param, String coinType, float amount) {
        NetCashApi.getNewWithDraw(param, coinType, amount);
    }

    @Override
    public void netCashWithDrawCoins(String param, int index, float amount) {
        NetCashApi.withDrawCoins(param, index, amount);
    }

    @Override
    public void netCashCustomWithDraw(String param, float amount) {
        NetCashApi.customWithDraw(param, amount);
    }

    @Override
    public void netCashQuickAward(int times, String coinType, int isVideo) {
        NetCashApi.quickAward(times, coinType, isVideo);
    }

    @Override
    public void netCashBindWX(String openId, String openToken, String nickName,
                              String coinType) {
        NetCashApi.bindWX(openId, openToken, nickName, coinType);
    }

    @Override
    public void netCashAwardCoins(int isVideo) {
        NetCashApi.awardCoins(isVideo);
    }

    @Override
    public void netCashGetUserInfo(String openId, String openToken) {
        NetCashApi.getUserInfo(openId, openToken);
    }

    @Override
    public void netCashGetWithDrawConfig() {
        NetCashApi.getWithDrawConfig();
    }

    @Override
    public void netCashGetPigglyInfo() {
        NetCashApi.getPigglyInfo();
    }

    @Override
    public void netCashGetPiggly() {
        NetCashApi.getPiggly();
    }

    @Override
    public void netCashGetCoins() {
        NetCashApi.getCoins();
    }

    @Override
    public void netCashBindAL(String token) {
        NetCashApi.bindAL(token);
    }

    /**
     * 页面创建（生命周期回调）
     * <p>
     * 依次初始化已注册的各业务模块，未注册的模块只记录日志。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 67),
                StringDecoder.decode(new byte[]{}, 71));

        // Each optional module is initialised only when ServiceRegistry holds it, so one missing
        // module does not stop the others.
        IntegralCallback integralCallback = ServiceRegistry.integralCallback;
        if (integralCallback != null) {
            integralCallback.init();
        } else {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 24),
                    StringDecoder.decode(new byte[]{}, 35));
        }
        LostOrderCallback lostOrderCallback = ServiceRegistry.lostOrderCallback;
        if (lostOrderCallback != null) {
            lostOrderCallback.init();
        } else {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 32),
                    StringDecoder.decode(new byte[]{}, 49));
        }
        OrderCallback orderCallback = ServiceRegistry.orderCallback;
        if (orderCallback != null) {
            orderCallback.init();
        } else {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 129),
                    StringDecoder.decode(new byte[]{}, 191));
        }
        // 红包模块可能不存在，初始化失败时不影响其它模块
        try {
            PlayerCallback playerCallback = ServiceRegistry.playerCallback;
            if (playerCallback != null) {
                playerCallback.init();
                isRedPacketModuleExist = true;
            } else {
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 151),
                        TextDecoder.decode(new byte[]{}, 13));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        QuestionCallback questionCallback = ServiceRegistry.questionCallback;
        if (questionCallback != null) {
            questionCallback.init();
        } else {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 189),
                    StringDecoder.decode(new byte[]{}, 7));
        }
        QuestionStateCallback questionStateCallback = ServiceRegistry.questionStateCallback;
        if (questionStateCallback != null) {
            questionStateCallback.init();
        } else {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 234),
                    TextDecoder.decode(new byte[]{}, 202));
        }

        // Starts the key countdown one second after creation; this send does not remove an earlier
        // message 3 first.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }

        // 设备值存在时执行一次解码，结果不使用
        if (!TextUtils.isEmpty(DeviceInfo.getCachedValueS())) {
            TextDecoder.decode(new byte[]{},
                    3);
        }
    }

    /**
     * 页面销毁
     * <p>
     * 清除消息，取消各模块并移除生命周期观察者
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        Logger.debugMessage(TextDecoder.decode(new byte[]{}, 89),
                StringDecoder.decode(new byte[]{}, 150));
        if (mHandler != null) {
            // Passing null removes every pending message and runnable, which stops the refresh
            // loop, a deferred banner open and the countdown together.
            mHandler.removeCallbacksAndMessages(null);
        }

        IntegralCallback integralCallback = ServiceRegistry.integralCallback;
        if (integralCallback != null) {
            integralCallback.cancel();
        }

        if (owner != null) {
            // The observer removes itself from the owner, so that owner's later lifecycle events
            // no longer reach this instance.
            owner.getLifecycle().removeObserver(this);
        }
        LostOrderCallback lostOrderCallback = ServiceRegistry.lostOrderCallback;
        if (lostOrderCallback != null) {
            lostOrderCallback.cancel();
        }
        OrderCallback orderCallback = ServiceRegistry.orderCallback;
        if (orderCallback != null) {
            orderCallback.cancel();
        }

    }

    @Override
    public void onPageEnd(String pageId) {
        AnalyticsHub.getInstance().onPageEnd(pageId);
    }

    @Override
    public void onPageStart(String pageId) {
        AnalyticsHub.getInstance().onPageStart(pageId);
    }

    /**
     * 页面进入后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 4),
                StringDecoder.decode(new byte[]{}, 201));
        // The countdown is only stopped while time remains. The 30 s refresh loop is stopped in
        // the background in every case.
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 56));
        // init runs fully only on the first resume. The countdown and the refresh loop are then
        // restarted, each after removing its pending message, so a resume leaves one pending copy
        // of each.
        init();
        if (ServiceRegistry.integralCallback != null) {
            ServiceRegistry.integralCallback.onIntegralLoaded();
        }
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30000);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        Logger.debugMessage(TextDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 34));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 112));
    }

    @Override
    public void openActivityNotice() {
        ServicesFacade.getDefault().reportInstall();
    }

    @Override
    public void openActivityPage() {
        ServicesFacade.getDefault().reportLaunch();
    }

    @Override
    public void openActivityWeb(String content, String clickCallFun) {
        ServicesFacade.getDefault().trackEvent(content, clickCallFun);
    }

    @Override
    public void openAd(String adKey) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 231) + adKey);
        // Worked example: openAd("x") at t = 0 runs, a second call at 800 ms returns early, and a
        // third at 1200 ms runs again because 1200 is more than 1000 ms after the stored time.
        long currentTime = System.currentTimeMillis();
        // The same ad requested again within a second is ignored
        if (mOpenAdRecord != null && mOpenAdRecord.getKey().equals(adKey)
                && currentTime - mOpenAdRecord.getTimestamp() <= 1000) {
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 21), TextDecoder.decode(new byte[]{}, 115) + adKey + StringDecoder.decode(new byte[]{}, 7));
            return;
        }
        // The record is updated before the filter check, so a key that the filter then rejects is
        // still recorded and its repeat within a second is also dropped.
        if (mOpenAdRecord == null) {
            mOpenAdRecord = new CacheInfo();
        }
        mOpenAdRecord.setKey(adKey);
        mOpenAdRecord.setTimestamp(currentTime);
        if (adKey.equals(TextDecoder.decode(new byte[]{}, 52))) {
            isOpenBanner = true;
        }
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 107), TextDecoder.decode(new byte[]{}, 147) + isOpenBanner);
        boolean isShow = false;
        // A filtered key is skipped unless it equals a decoded exception key. A key that gets
        // through is shown, and EventCode 20 carries the result and the key.
        if ((!AdFilter.isFiltered(adKey)
                || StringDecoder.decode(new byte[]{}, 236).equals(adKey))) {
            isShow = AdManager.getInstance().tryShow(adKey);
            EventBus.getDefault().post(new EventCode(20, isShow, adKey));
        } else {
            Logger.debugMessage(TextDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 25) + adKey + TextDecoder.decode(new byte[]{}, 145));
        }
        // A successful show triggers one ad manager refresh through message 2; a failed or
        // filtered request sends nothing.
        if (isShow) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void openAppraise() {
        PayFacade.getInstance().openAppraise();
    }

    @Override
    public void openAuth() {
        try {
            if (ServiceRegistry.configCallback != null) {
                ServiceRegistry.configCallback.loadConfig(context);
            } else {
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 233));
            }
        } catch (Throwable e) {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 255), TextDecoder.decode(new byte[]{}, 243));
        }
    }

    @Override
    public void openAutoPos(String adKey) {
        AdFilter.openAutoPos(adKey);
    }

    @Override
    public void openCDKeyDialog() {
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new InputDialog(context, R.style.khp);
        }
        // The listener is replaced on every open. It redeems the typed key through useCDKey and
        // then closes the dialog.
        mCDKeyDialog.setCallback(new InputDialog.InputListener() {
            @Override
            public void onInput(String key) {
                useCDKey(key);
                mCDKeyDialog.dismiss();
            }
        });
        mCDKeyDialog.show();
    }

    @Override
    public void openClientCenter(String content, String title, boolean showBack) {
        Log.d(TextDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 182) + showBack);
        ServicesFacade.getDefault().reportDeviceInfo(content, title, showBack);
    }

    @Override
    public void openDB() {
        DatabaseInit.init(context);
    }

    @Override
    public int openDeepLink(String url) {
        try {
            Log.i(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 238) + url);
            // Builds an intent with a decoded action and the parsed url. FLAG_ACTIVITY_NEW_TASK
            // lets a non-Activity context start it. Any exception, such as
            // ActivityNotFoundException when nothing handles the intent, returns 0 instead of 1.
            Intent intent = new Intent();
            intent.setAction(TextDecoder.decode(new byte[]{}, 212));
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void openDialogWeb(final String title, final String defMess) {
        ServicesFacade.getDefault().showDialog(title, defMess);
    }

    @Override
    public void openExitGame() {
        // Closes every ad before the exit screen opens, then opens a decoded ad 500 ms later
        // through ThreadUtils.postDelayed.
        AdManager2.getManager().closeAll();
        PayFacade.getInstance().openExitGame();

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                openAd(StringDecoder.decode(new byte[]{}, 51));
            }
        }, 500);
    }

    @Override
    public void openFeedback() {
        ServicesFacade.getDefault().reportCustomEvent("");
    }

    @Override
    public void openInnerUrl(String content) {
        ServicesFacade.getDefault().showNotice(content);
    }

    @Override
    public void openIntegralActivity() {
        if (ServiceRegistry.integralCallback != null) {
            ServiceRegistry.integralCallback.openIntegralActivity();
        }
    }

    @Override
    public void openMarket(String pkg) {
        PayFacade.getInstance().openMarket(pkg);
    }
    @Override
    public void openMarketPlus(String content, String clickCallFun) {
        ServicesFacade.getDefault().handleDeepLink(content, clickCallFun);
    }

    @Override
    public void openMoreGame() {
        PayFacade.getInstance().openMoreGame();
    }

    @Override
    public void openNewIntegralActivity(String deviceId) {
        if (ServiceRegistry.lostOrderCallback != null) {
            ServiceRegistry.lostOrderCallback.loadLostOrder(deviceId);
        }
    }

    @Override
    public void openNewIntegralActivityV3(String deviceId) {
        if (ServiceRegistry.orderCallback != null) {
            ServiceRegistry.orderCallback.loadOrder(deviceId);
        }
    }

    @Override
    public boolean openNotificationSettings() {
        // False when the notification module is absent; otherwise the module's own result.
        return ServiceRegistry.notificationCallback != null && ServiceRegistry.notificationCallback.openNotificationSettings();
    }

    @Override
    public void openPrivacyPolicy() {
        ServicesFacade.getDefault().reportPayment();
    }

    @Override
    public void openQuestionH5(String url) {
        if (ServiceRegistry.questionCallback != null) {
            Log.e(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 154)+url);
            ServiceRegistry.questionCallback.loadQuestion(url);
        }
    }

    @Override
    public void openQuestionnaire(String url) {
        // Same as OpenWebGLGame, but switched to the main thread first; url must be effectively
        // final for the lambda-style capture.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, 196), url);
                    context.startActivity(intent);
                } else {
                    Logger.debugMessage(StringDecoder.decode(new byte[]{}, 101), AltStringDecoder.decode(new byte[]{}, 238) + url);
                }
            }
        });
    }

    @Override
    public void openRank() {
        PageRouter.getInstance().showRank();
    }

    @Override
    public void openSurveyH5(String url) {
        if (ServiceRegistry.questionStateCallback != null) {
            Log.e(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 33)+url);
            ServiceRegistry.questionStateCallback.loadQuestion(url);
        }
    }

    @Override
    public void openUrl(String url) {
        PageRouter.getInstance().openUrl(url);
    }

    @Override
    public void openUserAgreement() {
        PageRouter.getInstance().showUserAgreement();
    }

    @Override
    public void openUserAgreementByWeb() {
        PageRouter.getInstance().showUserAgreement();
    }

    @Override
    public void openUserAgreementNoCompany() {
        PageRouter.getInstance().showUserAgreement();
    }

    @Override
    public void openWxCustomer(final String qrImg, String qrUrl, final AdStateCallback callback) {
        AgentManager.getInstance().openWxCustomer(qrImg, qrUrl, new ReportCallback() {
            @Override
            public void onReport(ReportParams params) {
                // A null report or a null callback means no call at all. Otherwise the callback
                // gets true with JSON of the report type as text and the name, even when building
                // that JSON failed part way.
                if (callback != null && params != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AltStringDecoder.decode(new byte[]{}, 135), String.valueOf(params.getType()));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 227), params.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 254), AltStringDecoder.decode(new byte[]{}, 135) + jsonObject.toString());
                    callback.onResult(true, jsonObject.toString());
                }
            }
        });
    }

    @Override
    public void openYsAd(String adId, int slotType, int adType, int ysAdType) {
        Log.i(StringDecoder.decode(new byte[]{}, 22), AltStringDecoder.decode(new byte[]{}, 157) + adId);
        // After posting EventCode 20 with the show result, message 0 runs an immediate refresh and
        // restarts the 30 s loop.
        boolean showSuccess = AdManager.getInstance().showYsAd(adId, slotType, adType, ysAdType);
        EventBus.getDefault().post(new EventCode(20, showSuccess, adId));
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void openYsAdLimitSize(String adId, int slotType, int paramsWidth, int paramsHeight, int paramsDp, int paramsLimit) {
        Log.i(AltStringDecoder.decode(new byte[]{}, 39), AltStringDecoder.decode(new byte[]{}, 239) + adId
                + AltStringDecoder.decode(new byte[]{}, 125) + slotType
                + StringDecoder.decode(new byte[]{}, 64) + paramsWidth
                + StringDecoder.decode(new byte[]{}, 205) + paramsHeight
                + StringDecoder.decode(new byte[]{}, 81) + paramsDp
                + StringDecoder.decode(new byte[]{}, 182) + paramsLimit);
        NativeAdHolder view = AdViewCache.getInstance().getAdView(adId);
        // With a cached view, an ad whose type needs closing first is closed through closeAd
        // before it is shown again.
        if (AdTypeHelper.shouldCloseBeforeShow(adId) && view != null) {
            // 加载前先关闭已有广告
            closeAd(adId);
        }
        if (view != null) {
            boolean result;
            // A paramsLimit of 1 or more keeps the height; below 1 the height passed is 0. For
            // example, paramsLimit 0 with height 300 shows with height 0, and paramsLimit 1 keeps
            // 300.
            if (paramsLimit >= 1) {
                result = AdManager.getInstance().showYsAdLimitSize(adId, slotType, paramsWidth, paramsHeight, paramsDp);
            } else {
                result = AdManager.getInstance().showYsAdLimitSize(adId, slotType, paramsWidth, 0, paramsDp);
            }
            EventBus.getDefault().post(new EventCode(20, result, adId));
            mHandler.sendEmptyMessage(0);
        } else {
            // 判断类型
            String type = AdTypeHelper.getAdType(adId);
            // Without a cached view, only two decoded types or one decoded id are shown, at full
            // size; any other type is only logged and no event is posted.
            if (StringDecoder.decode(new byte[]{}, 41).equals(type) ||
                    StringDecoder.decode(new byte[]{}, 98).equals(type) ||
                    adId.equals(StringDecoder.decode(new byte[]{}, 209))) {
                boolean result = AdManager.getInstance().showYsAdLimitSize(adId, slotType, paramsWidth, paramsHeight, paramsDp);
                EventBus.getDefault().post(new EventCode(20, result, adId));
                mHandler.sendEmptyMessage(0);
            } else {
                Log.i(AltStringDecoder.decode(new byte[]{}, 179), AltStringDecoder.decode(new byte[]{}, 1) + AdTypeHelper.getAdType(adId));
            }
        }
    }

    @Override
    public void orderPay(int amount) {
        PayFacade.getInstance().orderPay(amount);
    }

    @Override
    public void orderPayWithType(int amount, int payType, int businessType, String idInStr) {
        PayFacade.getInstance().orderPay(amount, payType, businessType, idInStr);
    }

    @Override
    public void profileSignIn(String channelUserId, String userServerId) {
        AnalyticsHub.getInstance().profileSignIn(channelUserId, userServerId);
    }

    @Override
    public void profileSignOff() {
        AnalyticsHub.getInstance().profileSignOff();
    }

    @Override
    public void pullLaunchAppList(String appList) {
        if (ServiceRegistry.serviceCallback != null) {
            ServiceRegistry.serviceCallback.startService(appList);
        }
    }

    @Override
    public void pvpAdReport(int type) {
        NativeLogger.adReport(type);
    }

    @Override
    public void pvpBindWX(String openud, String name, String headImage) {
        NativeLogger.bindWx(openud, name, headImage);
    }

    @Override
    public void pvpGameStart(String gameType) {
        NativeLogger.gameStart(gameType);
    }

    @Override
    public void pvpLogin(String fromUrl, String web_urL_finish, String jsonBean) {
        NativeLogger.login(fromUrl, web_urL_finish, jsonBean);
    }

    @Override
    public void pvpReceiveAward(String jsonBean) {
        NativeLogger.receiveAward(jsonBean);
    }

    @Override
    public void pvpTicketReport(int channel_type, int event_type) {
        NativeLogger.ticketReport(channel_type, event_type);
    }

    @Override
    public void pvpWithDraw(String sign) {
        NativeLogger.withDraw(sign);
    }

    @Override
    public void pvpWithDrawList(int pageNo, int pageSize) {
        NativeLogger.withDrawList(pageNo, pageSize);
    }

    @Override
    public boolean redeemEnable() {
        boolean enable = false;
        if (ServiceRegistry.integralCallback != null) {
            // Without the integral module this is false. Otherwise it is true only when the remote
            // string equals a decoded constant, and an empty string stays false.
            String cv_vip = RemoteConfig.getString(AltStringDecoder.decode(new byte[]{}, 128));
            if (!TextUtils.isEmpty(cv_vip)) {
                enable = cv_vip.equals(StringDecoder.decode(new byte[]{}, 28));
            }
        }
        Logger.debugMessage(AltStringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 226)+enable);
        return enable;
    }

    @Override
    public void replenishmentPayOrder() {
        Logger.debugLog(AltStringDecoder.decode(new byte[]{}, 161), AltStringDecoder.decode(new byte[]{}, 8));
        UpdateManager.getInstance().runScheduledCheck();
    }

    @Override
    public void reportAbTestAction(String type) {
        // The transformed value becomes a common analytics parameter under a decoded key; a null
        // or empty value after the transformation adds nothing.
        type = app.sdk.init.SdkCore.getDefault().transformParam(type);
        Logger.debugLog(StringLookup.decode(new byte[]{}, 248), StringLookup.decode(new byte[]{}, 66) + type);
        if (null == type || type.isEmpty()) {
        } else {
            HashMap<String, Object> abTestMap = new HashMap<>();
            abTestMap.put(StringLookup.decode(new byte[]{}, 125), type);
            //加入通用参数里面
            AnalyticsHub.getInstance().trackCommonParameter(abTestMap);
        }

    }

    @Override
    public void reportBalance(int coin1, int coin2) {
        NativeBridge.reportBalance(coin1, coin2);
    }

    @Override
    public void reportIntegral(String json) {
        IntegralCallback listener = ServiceRegistry.integralCallback;
        if (listener != null) {
            listener.reportIntegral(json);
        }

    }

    /**
     * 上报支付结果
     *
     * @param orderId 订单ID
     * @param coin1   支付方式
     */
    @Override
    public void reportPayResult(String orderId, int level, int coin1, int coin2) {

        // With an order id, the order parameters are fetched, with the flag true for codes 2 and
        // 3. A map without a decoded marker key is tagged with coin2 and coin1, cached when coin1
        // is 1, and sent through TjPayCharge.
        Logger.debugLog(StringTable.decode(new byte[]{}, 18), StringTable.decode(new byte[]{}, 97));
        if (orderId != null && orderId.length() > 0) {
            HashMap<String, String> tjPayInfo = PayFacade.getInstance().getPayGiftParam(orderId, coin1 == 2 || coin1 == 3);
            if (null != tjPayInfo && !tjPayInfo.isEmpty() && !tjPayInfo.containsKey(StringTable.decode(new byte[]{}, 253))) {
                Logger.debugLog(StringLookup.decode(new byte[]{}, 222), StringLookup.decode(new byte[]{}, 40));
                tjPayInfo.put(StringTable.decode(new byte[]{}, 166), coin2 + "");
                tjPayInfo.put(StringLookup.decode(new byte[]{}, 168), coin1 + "");
                Logger.debugLog(StringTable.decode(new byte[]{}, 251), StringLookup.decode(new byte[]{}, 64));
                tjPayInfo.put(StringTable.decode(new byte[]{}, 183), StringLookup.decode(new byte[]{}, 186));

                if (coin1 == 1) {
                    //缓存支付数据
                    PayFacade.getInstance().putPayMap(orderId, tjPayInfo);
                }
                // Argument mapping into TjPayCharge: level becomes extInfo, coin1 becomes fixType,
                // orderId becomes sdkType and coin2 becomes status. For example, a status 1 result
                // from the order handler arrives with coin1 2 and coin2 1, so it is sent with
                // fixType 2 and status 1.
                TjPayCharge(tjPayInfo, "" + level, coin1, orderId, coin2);
                return;
            } else if (null != tjPayInfo && !tjPayInfo.isEmpty() && tjPayInfo.containsKey(StringTable.decode(new byte[]{}, 241))) {
                Logger.debugLog(StringTable.decode(new byte[]{}, 107), StringTable.decode(new byte[]{}, 21));
            }
            Logger.debugLog(StringTable.decode(new byte[]{}, 247), StringTable.decode(new byte[]{}, 129));
        } else {
            Logger.debugLog(StringLookup.decode(new byte[]{}, 15), StringTable.decode(new byte[]{}, 208));
            // Without an order id, the temporary cached order info is sent instead, stamped with
            // the current time, using an empty sdkType. It is then cleared so the same entry is
            // not sent twice; an empty cache only logs.
            HashMap<String, String> cachTempInfo = PayFacade.getInstance().getOrderTempInfo();
            //检验是否从本地处理订单
            if (null == cachTempInfo || cachTempInfo.isEmpty()) {
                Logger.debugLog(StringLookup.decode(new byte[]{}, 81), StringTable.decode(new byte[]{}, 116));
            } else {
                Logger.debugMessage(StringTable.decode(new byte[]{}, 52), StringLookup.decode(new byte[]{}, 197) + cachTempInfo.get(StringTable.decode(new byte[]{}, 11)));
                Logger.debugLog(StringTable.decode(new byte[]{}, 159), StringTable.decode(new byte[]{}, 183));
                cachTempInfo.put(StringTable.decode(new byte[]{}, 51), String.valueOf(System.currentTimeMillis()));
                TjPayCharge(cachTempInfo, "" + level, coin1, "", coin2);
                //清除缓存
                PayFacade.getInstance().clearOrderTempInfo();
            }
        }
    }

    @Override
    public void reportUserData(String data) {
        // Non-empty data has one decoded substring replaced before it goes to SdkCore's
        // setDebugTag. data must not be null, because only the empty string skips the replace.
        if (!"".equals(data)) {
            data = data.replace(StringTable.decode(new byte[]{}, 1), StringTable.decode(new byte[]{}, 131));
        }
        app.sdk.init.SdkCore.getDefault().setDebugTag(data);
    }

    @Override
    public void reportUserGameInfo(String gameOpenId, String gameUserName, int gameLevel, String gameServerName, String gameServerId, String gameRoleId, int vipLevel, int legacyCurrencyBalance, String currencyPaidName) {
        //传递游戏币支付渠道信息
        PaymentManager.obtainInstance().notifyChannelPayment(gameOpenId, gameUserName, gameLevel, gameServerName, gameServerId, gameRoleId, vipLevel, legacyCurrencyBalance, currencyPaidName);
    }

    @Override
    public void requestPermissions(String array) {
        // Splits the string on a decoded separator and requests all the resulting permissions
        // against the ad manager's current activity.
        String[] permission = array.split(StringLookup.decode(new byte[]{}, 106));
        PermissionUtils.requestPermissions(AdManager2.getManager().getCurrentActivity(), permission);
    }

    @Override
    public void requestXyxConfig(String json) {
        // Passes the JSON to LoginManager's login along with this bridge's context.
        LoginManager.getInstance().login(this.context, json);
    }

    @Override
    public void setAccountId(String accountId) {
        AnalyticsHub.getInstance().setAccountId(accountId);
    }

    // 设置对外回调
    public void setAdCallback() {

        // The config listener's onLoaded leads to adConfigLoaded, which releases a banner request
        // made before the config arrived; a load failure is only logged.
        AdConfigSdk.setListener(new AdConfigSdk.Listener() {
            @Override
            public void onLoadFailed(int code) {
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 196),
                        TextDecoder.decode(new byte[]{}, 147) + code);
            }

            @Override
            public void onLoaded() {
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 137),
                        TextDecoder.decode(new byte[]{}, 54));
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 59),
                        StringDecoder.decode(new byte[]{}, 159) + isOpenBanner);
                adConfigLoaded();
            }
        });

        // 注册广告状态监听
        app.sdk.ad.core.AdManager.getDefault().registerAdListener(new app.sdk.ad.core.AdManager.StateListener() {
            @Override
            public void onStatus(AdParam adParam, int type) {
                if (adParam != null) {
                    Logger.debugMessage(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 46) + type + TextDecoder.decode(new byte[]{}, 249) + adParam.getAdType() + StringDecoder.decode(new byte[]{}, 26) + adParam);
                    // On a loaded state for either of two decoded types, message 1 reopens the
                    // banner if the five-argument openAd started a cycle, meaning bannerCount is
                    // above 0. For a nested decoded type whose slot matches a cached native ad,
                    // EventCode 21 describes the ad and the entry is dropped from natMap.
                    if (type == AdParam.STATE_LOADED) {
                        if ((adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 15)) || adParam.getAdType().equals(StringDecoder.decode(new byte[]{}, 220)))) {
                            if (bannerCount > 0) {
                                mHandler.sendEmptyMessage(1);
                            }
                            if (adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 239))) {
                                if (isSameAdParam(adParam)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(StringDecoder.decode(new byte[]{}, 111), adParam.getAdId());
                                    map.put(StringDecoder.decode(new byte[]{}, 84), adParam.getPlacementId());
                                    map.put(TextDecoder.decode(new byte[]{}, 119), adParam.getPlatform());
                                    map.put(StringDecoder.decode(new byte[]{}, 73), adParam.getUnitId());
                                    map.put(StringDecoder.decode(new byte[]{}, 142), adParam.getScene());
                                    map.put(StringDecoder.decode(new byte[]{}, 101), adParam.getAdType());
                                    map.put(StringDecoder.decode(new byte[]{}, 252), 0);
                                    map.put(TextDecoder.decode(new byte[]{}, 166), 3);
                                    map.put(StringDecoder.decode(new byte[]{}, 64), adParam.getEcpm());
                                    map.put(TextDecoder.decode(new byte[]{}, 20), adParam.getRequestId());
                                    // The cached flag is turned into a number: 1 for a fresh load
                                    // and 0 for a cached one. The same rule is used in the event
                                    // maps below.
                                    map.put(TextDecoder.decode(new byte[]{}, 152), !adParam.isCached() ? 1 : 0);
                                    map.put(StringDecoder.decode(new byte[]{}, 225), adParam.getExtra());

                                    BannerAdPresenter adPresenter = new BannerAdPresenter(map);
                                    natMap.remove(adParam.getAdId());
                                    EventBus.getDefault().post(new EventCode(21, adPresenter.toString()));

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaded(AdParam adParam) {
                if (adParam != null) {
                    // onLoaded posts the ad's details to the bus with the values 0 and 2 in the
                    // two status positions; onClosed uses 0 and 0.
                    BannerAdPresenter adPresenter = new BannerAdPresenter(adParam.getAdId(), adParam.getPlacementId(), adParam.getPlatform(), adParam.getUnitId(), adParam.getScene(), adParam.getAdType(), 0, 2, adParam.getEcpm(), adParam.getRequestId(), adParam.isCached());
                    EventBus.getDefault().post(adPresenter);
                }
            }

            @Override
            public void onClosed(AdParam adParam) {
                if (adParam != null) {
                    Logger.debugMessage(TextDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 30) + adParam.getAdType());

                    // Closing an ad of one decoded type also runs closeAd for its id, so the
                    // bridge's banner flags and count are updated as if the game had closed it.
                    if (adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 137))) {
                        closeAd(adParam.getAdId());
                    }
                    BannerAdPresenter adPresenter = new BannerAdPresenter(adParam.getAdId(), adParam.getPlacementId(), adParam.getPlatform(), adParam.getUnitId(), adParam.getScene(), adParam.getAdType(), 0, 0, adParam.getEcpm(), adParam.getRequestId(), adParam.isCached());
                    EventBus.getDefault().post(adPresenter);
                }
            }

            @Override
            public void onEvent(AdParam adParam, AdReporter.EventType adEvent, ReportPayload payload) {
                if (adParam != null) {
                    Logger.debugMessage(TextDecoder.decode(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 82) + adParam.getSlotName() + TextDecoder.decode(new byte[]{}, 132) + adParam.getAdId() + TextDecoder.decode(new byte[]{}, 38) + adEvent);

                    // An impression posts the ad's details with 0 and 3. Any other event posts
                    // them with 1 and 3 and adds the payload's message, so payload must not be
                    // null for non-impression events.
                    if (adEvent == AdReporter.EventType.IMPRESSION) {
                        if ((adParam.getAdType().equals(StringDecoder.decode(new byte[]{}, 238))) || adParam.getAdType().equals(TextDecoder.decode(new byte[]{}, 116))) {
                            closeBanner();

                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringDecoder.decode(new byte[]{}, 246), adParam.getAdId());
                        map.put(TextDecoder.decode(new byte[]{}, 143), adParam.getPlacementId());
                        map.put(StringDecoder.decode(new byte[]{}, 249), adParam.getPlatform());
                        map.put(TextDecoder.decode(new byte[]{}, 247), adParam.getUnitId());
                        map.put(TextDecoder.decode(new byte[]{}, 225), adParam.getScene());
                        map.put(TextDecoder.decode(new byte[]{}, 116), adParam.getAdType());
                        map.put(StringDecoder.decode(new byte[]{}, 206), 0);
                        map.put(TextDecoder.decode(new byte[]{}, 255), 3);
                        map.put(StringDecoder.decode(new byte[]{}, 238), adParam.getEcpm());
                        map.put(StringDecoder.decode(new byte[]{}, 58), adParam.getRequestId());
                        map.put(StringDecoder.decode(new byte[]{}, 41), !adParam.isCached() ? 1 : 0);
                        map.put(StringDecoder.decode(new byte[]{}, 92), adParam.getExtra());

                        BannerAdPresenter bannerAdPresenter = new BannerAdPresenter(map);
                        EventBus.getDefault().post(bannerAdPresenter);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put(TextDecoder.decode(new byte[]{}, 175), adParam.getAdId());
                        map.put(StringDecoder.decode(new byte[]{}, 25), adParam.getPlacementId());
                        map.put(StringDecoder.decode(new byte[]{}, 193), adParam.getPlatform());
                        map.put(TextDecoder.decode(new byte[]{}, 69), adParam.getUnitId());
                        map.put(TextDecoder.decode(new byte[]{}, 154), adParam.getScene());
                        map.put(StringDecoder.decode(new byte[]{}, 93), adParam.getAdType());
                        map.put(StringDecoder.decode(new byte[]{}, 174), 1);
                        map.put(TextDecoder.decode(new byte[]{}, 102), 3);
                        map.put(StringDecoder.decode(new byte[]{}, 170), adParam.getEcpm());
                        map.put(StringDecoder.decode(new byte[]{}, 171), adParam.getRequestId());
                        map.put(StringDecoder.decode(new byte[]{}, 109), !adParam.isCached() ? 1 : 0);
                        map.put(StringDecoder.decode(new byte[]{}, 156), adParam.getExtra());

                        BannerAdPresenter adPresenter = new BannerAdPresenter(map);
                        adPresenter.setMessage(payload.getMessage());
                        EventBus.getDefault().post(adPresenter);
                    }
                }
            }
        });

        //  注册监听
        app.sdk.ad.core.AdManager.getDefault().registerStateListener(new app.sdk.ad.core.AdManager.AdListener() {
            @Override
            public void onProgress(int progress) {
                // Progress, failure, success and show all reach the game as EventCode 25 with a
                // decoded type. Progress is sent as text, so 40 becomes "40".
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 67), TextDecoder.decode(new byte[]{}, 106) + progress);
                EventBus.getDefault().post(new EventCode(25, StringDecoder.decode(new byte[]{}, 182), "" + progress));
            }

            @Override
            public void onFail() {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 124));
                EventBus.getDefault().post(new EventCode(25, StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 188)));
            }

            @Override
            public void onSuccess() {
                Logger.debugLog(TextDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 234));
                EventBus.getDefault().post(new EventCode(25, StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 163)));
            }

            @Override
            public void onAdShow() {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 139));
                EventBus.getDefault().post(new EventCode(25, StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 205)));
            }
        });
        // When an account is already present at registration time, one ad refresh is scheduled 3 s
        // later through message 2.
        if (AccountManager.getInstance().getAccount() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }

    @Override
    public void setAuthForceClose(boolean forceClose) {
        // Passes the flag to the notice manager. A null manager or any Throwable is only logged.
        try {
            NoticeManager noticeManager = NoticeManager.getInstance();
            if (noticeManager != null) {
                noticeManager.setUpdatePending(forceClose);
            } else {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 123));
            }
        } catch (Throwable th) {
            Logger.debugLog(StringCipher.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 104));
        }
    }

    @Override
    public void setConsumeOrderSwitch(boolean consumeOrder) {
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 17));
    }

    public void setDeeplinkParams(HashMap<String, String> hashMap) {
        this.mDeeplinkParams = hashMap;
    }

    @Override
    public void setDomainType(int domainType) {
        aeypdd.UVMlXxqXBNMNvMle(domainType);
    }

    @Override
    public void setExitCallBack(ExitCallBack exitCallback) {
        Logger.debugMessage(StringCipher.decode(new byte[]{}, 118), StringCipher.decode(new byte[]{}, 138));
        this.exitCallBack = exitCallback;
    }

    @Override
    public void setForceUpdate(boolean isForce) {
        wuasho.setDebugMode(isForce);
    }

    @Override
    public void setGameName(String gameName) {
        wuasho.LiMtrxrqXjmtHjUgNmB(gameName);
    }

    @Override
    public void setGameSystemUrl(String url) {
        SdkManager.getDefault().setDeviceTag(url);
    }

    @Override
    public void setHideAdFlag(int flag) {
        // Stores the flag as an int preference under decoded file and key names.
        PrefsHelper.putInt(StringDecoder.decode(new byte[]{}, 239), StringCipher.decode(new byte[]{}, 197), flag);
    }

    public void setIntegralCallBack() {
        // The integral module's failure, success and data-request calls reach the game as
        // EventCode 6, each with its own decoded type and the message.
        IntegralCallback integralCallback = ServiceRegistry.integralCallback;
        if (integralCallback != null) {
            integralCallback.setCardListener(new DataCallback() {
                @Override 
                public void onFailure(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 44), msg));
                }

                @Override 
                public void onSuccess(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 161), msg));
                }

                @Override 
                public void getIntegralData() {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 194), ""));
                }
            });
        }
    }

    public void setJniCallBack() {
        // Each SDK listener is mapped to its own EventCode so the game can tell the sources apart:
        // login 3, download report 4, ad log 5, pay log 7, callback log 8, one more log 12, report
        // client 14, video log 15, response 17, error 23 and result notifier 27. The ad log event
        // puts i2 before i.
        LoginManager.getInstance().setCallback(new LoginManager.LoginCallback() {
            @Override 
            public void onResult(boolean isSuccess) {
                EventBus.getDefault().post(new EventCode(3, isSuccess));
            }
        });
        ResultNotifier.getInstance().setListener(new ResultNotifier.ResultListener() {
            @Override 
            public void onResult(boolean isSuccess) {
                EventBus.getDefault().post(new EventCode(27, isSuccess));
            }
        });
        SdkManager.getDefault().setDownloadListener(new com.ihzjlg.ReportListener() {
            @Override 
            public void onReport(String msg, int code) {
                EventBus.getDefault().post(new EventCode(4, msg, code));
            }
        });
        SdkManager.getDefault().registerAdListener(new aeypdd.LogListener() {
            @Override 
            public void onLog(String str, int i, int i2) {
                EventBus.getDefault().post(new EventCode(5, i2, i, str));
            }
        });
        SdkManager.getDefault().registerPayListener(new peytrt.LogListener() {
            @Override 
            public void onLog(int code, String msg, String extra) {
                EventBus.getDefault().post(new EventCode(7, code, msg, extra));
            }
        });
        SdkManager.getDefault().registerCallback(new eoguvj.LogListener() {
            @Override 
            public void onLog(int code, String msg, String extra) {
                EventBus.getDefault().post(new EventCode(8, code, msg, extra));
            }
        });
        SdkManager.getDefault().setListener(new wuasho.LogListener() {
            @Override 
            public void onLog(int code, String msg, String extra) {
                EventBus.getDefault().post(new EventCode(12, code, msg, extra));
            }
        });
        SdkManager.getDefault().registerVideoListener(new com.ad.nativebridge.LogCallback() {
            @Override 
            public void onLog(int code, String msg, String extra) {
                EventBus.getDefault().post(new EventCode(15, code, msg, extra));
            }
        });
        SdkManager.getDefault().setCallback(new com.ihzjlg.ResponseListener() {
            @Override 
            public void onResponse(String msg) {
                EventBus.getDefault().post(new EventCode(17, msg));
            }
        });
        SdkManager.getDefault().setErrorListener(new com.ihzjlg.EventListener() {
            @Override 
            public void onEvent(String msg, int code, String extra) {
                EventBus.getDefault().post(new EventCode(23, msg, code, extra));
            }
        });
        ReportClient.setCallback(new ReportClient.ResultCallback() {
            @Override 
            public void onResult(String message, String source, String url) {
                EventBus.getDefault().post(new EventCode(14, source, message, url));
            }
        });
        LostOrderCallback lostOrderCallback = ServiceRegistry.lostOrderCallback;
        // Lost-order and order results share EventCode 6 with the integral module and differ only
        // in their decoded type strings, one per cancel, error, failure and success.
        if (lostOrderCallback != null) {
            lostOrderCallback.setLostOrderListener(new StateCallback() {
                @Override 
                public void onCancel(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 32), msg));
                }

                @Override 
                public void onError(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 195), msg));
                }

                @Override 
                public void onFailure(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 193), msg));
                }

                @Override 
                public void onSuccess(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 80), msg));
                }
            });
        }
        OrderCallback orderCallback = ServiceRegistry.orderCallback;
        if (orderCallback != null) {
            orderCallback.setPlayerListener(new StatusCallback() {
                @Override 
                public void onCancel(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 207), msg));
                }

                @Override 
                public void onError(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 231), msg));
                }

                @Override 
                public void onFailure(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 68), msg));
                }

                @Override 
                public void onSuccess(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 103), msg));
                }
            });
        }
    }

    public void setKeyEnable(final boolean enable, long delayMillis) {
        // The new value applies after delayMillis through ThreadUtils.postDelayed. Pending calls
        // are not cancelled, so the one whose delay ends last decides the value, and the countdown
        // in message 3 can also set it to true.
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 59) + enable
                + StringDecoder.decode(new byte[]{}, 41) + this.keyEnabled);
        ThreadUtils.postDelayed(new Runnable() {
            @Override 
            public void run() {
                SdkBridge.this.keyEnabled = enable;
                Logger.debugMessage(StringCipher.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 212) + SdkBridge.this.keyEnabled);
            }
        }, delayMillis);
    }

    @Override
    public void setLogFlag(boolean isDebug) {
        wuasho.AECsROIPKqi(isDebug ? 1 : 0);
    }

    @Override
    public void setNodeInfo(String nodeInfo) {
        // Posts EventCode 19 with the new value before storing it, so a subscriber that calls
        // getAutoNodeInfo at once may still see the previous value.
        EventBus.getDefault().post(new EventCode(19, nodeInfo));
        this.nodeInfo = nodeInfo;
    }

    @Override
    public void setPayWxFirst() {
        // Stores 0 under a decoded preference key; setPayZfbFirst writes 1 under its own decoded
        // key.
        PrefsHelper.putInt(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 176), 0);
    }

    @Override
    public void setPayZfbFirst() {
        PrefsHelper.putInt(StringDecoder.decode(new byte[]{}, 190), StringCipher.decode(new byte[]{}, 53), 1);
    }

    public void setQuestionnaire_survey(final String answer, String surveyId) {
        if (ServiceRegistry.questionCallback != null) {
            ServiceRegistry.questionCallback.setIntegralListener(new ActionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSuccess(String score) {

                }
            });
        }
    }

    @Override
    public void setSceneName(String sceneName) {
        // Posts EventCode 10 before storing the name, the same order as setNodeInfo.
        EventBus.getDefault().post(new EventCode(10, sceneName));
        this.sceneName = sceneName;

    }

    public void setSurveyCallBack() {
        // Question results reach the game as EventCode 13. Cancel carries a decoded text, and
        // success carries the score.
        if (ServiceRegistry.questionCallback != null) {
            ServiceRegistry.questionCallback.setIntegralListener(new ActionCallback() {
                @Override
                public void onCancel() {
                    EventBus.getDefault().post(new EventCode(13, StringDecoder2.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 22)));
                }

                @Override
                public void onSuccess(String score) {

                    EventBus.getDefault().post(new EventCode(13, StringDecoder.decode(new byte[]{}, 84), score));
                }
            });
        }
    }

    public void setSurveyProductCallBack() {
        // Product-survey results use EventCode 16. Cancel carries a decoded text, and success
        // carries the name.
        if (ServiceRegistry.questionStateCallback != null) {
            ServiceRegistry.questionStateCallback.setIntegralListener(new ActionCallback() {
                @Override
                public void onCancel() {
                    EventBus.getDefault().post(new EventCode(16, StringDecoder.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 210)));
                }

                @Override
                public void onSuccess(String name) {
                    EventBus.getDefault().post(new EventCode(16, StringDecoder2.decode(new byte[]{}, 69), name));
                }
            });
        }
    }

    @Override
    public void setTjParameter(String user) {
        Logger.debugLog(StringDecoder2.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 88) + user);

        AnalyticsHub.getInstance().trackCustomParameter(user);
    }

    @Override
    public void setTrackArtifact(String ch) {
        // Empty input is ignored. When a stored value exists, both strings are parsed as maps and
        // merged with the new keys winning: stored a=1, b=2 plus new b=3 gives a=1, b=3. The
        // result is stored and sent wrapped between two decoded strings.
        if (ch.length() <= 0) return;
        String cl = PrefsHelper.getString(StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 220), "");
        if (cl.length() > 0) {
            // Merge with the stored parameters; the new values win.
            HashMap<String, String> select = PrefsHelper.parseStringMap(ch);
            HashMap<String, String> td = PrefsHelper.parseStringMap(cl);
            Map<String, String> cm = new HashMap<>();
            cm.putAll(td);
            cm.putAll(select);
            ch = new JSONObject(cm).toString();
        }
        PrefsHelper.putString2(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 37), ch);
        String jsonstr = StringDecoder2.decode(new byte[]{}, 203) + ch + StringDecoder2.decode(new byte[]{}, 138);
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 43) + jsonstr);
        AnalyticsHub.getInstance().trackCustomParameter(jsonstr);
    }

    @Override
    public void share(HashMap<String, String> params) {
        AgentManager.getInstance().share(params);
    }

    @Override
    public void shockPhone() {
        // Vibrates for 100 ms through the system service with a decoded name; context must be set
        // first.
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder2.decode(new byte[]{}, 30));
        vibrator.vibrate(100);
    }

    @Override
    public void shockPhoneTime(long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder2.decode(new byte[]{}, 181));
        vibrator.vibrate(milliseconds);
    }

    @Override
    public void showMsgAD(final String b, final String c) {
        // Message 0 runs a refresh and restarts the 30 s loop before anything else, even when no
        // ad is shown.
        mHandler.sendEmptyMessage(0);

        // Reuse the cached native ad for this id if there is one.
        if (natMap != null && !natMap.isEmpty() && natMap.get(b) != null) {

            MainThreadRunner.run(new Runnable() {
                @Override
                public void run() {

                    AdManager.getInstance().showAd((NativeAdHolder) natMap.get(b), c);
                }
            });
            return;
        }

        // A new holder is cached under b only when the request returns one. A null request ends
        // the call without an event, and the next call requests again.
        final NativeAdHolder nativeAdHolder = AdManager2.getManager().requestAdForId(b);
        if (nativeAdHolder != null) {
            natMap.put(b, nativeAdHolder);
        }else{
            return;
        }

        MainThreadRunner.run(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showAd(nativeAdHolder, c);
            }
        });
    }

    @Override
    public void showPayFailDialog() {
        if (mHandler != null) {
            // Posting through the handler runs the dialog on the main thread. Nothing shows until
            // one of the payment listeners has stored a result.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPayParams != null) {
                        PayFacade.getInstance().showPayFailDialog(context ,mPayParams);
                    }
                }
            });
        }
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startLevel(String level) {
        AnalyticsHub.getInstance().startLevel(level);
    }

    @Override
    public void updateADCfg() {
        GameService.getDefault().resetSession();
    }

    @Override
    public void updateOrderState(String orderId) {
        if (ServiceRegistry.lostOrderCallback != null) {
            ServiceRegistry.lostOrderCallback.updateOrderState(orderId);
        }
    }

    @Override
    public void updateOrderStateV3(String orderId) {
        if (ServiceRegistry.orderCallback != null) {
            ServiceRegistry.orderCallback.updateOrderState(orderId);
        }
    }

    @Override
    public void use(String item, int amount, double price) {
        AnalyticsHub.getInstance().use(item, amount, price);
    }

    @Override
    public void useCDKey(String key) {
        // The query answers asynchronously. Through ThreadUtils.post, the result url is shown as a
        // toast and EventCode 14 carries the message, source and url as one object array.
        ReportClient.queryAsync(key, new ReportClient.ResultListener() {
            @Override
            public void onResult(final ReportClient.ReportResult result) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(StringDecoder2.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 185));
                        showToast(result.url);

                        EventBus.getDefault().post(new EventCode(14, new Object[]{result.message, result.source, result.url}));
                    }
                });
            }
        });
    }

    @Override
    public String wordFilter(String orderInfo) {
        return GameService.getDefault().queryValue(orderInfo);
    }

    @Override
    public void wordFilterUpdate() {
        GameService.getDefault().refreshSession();
    }

    @Override
    public void xyxAdClickExposure(boolean isClick, String id) {
        LoginManager.getInstance().reportResult(isClick, id);
    }

    @Override
    public void TJCustomEvent(String eventName, String extra) {
        AnalyticsHub.getInstance().event(context, eventName, extra);
    }

    @Override
    public void bonus(String item, int amount, double currencyAmount, int source) {
        AnalyticsHub.getInstance().bonus(item, amount, currencyAmount, source);
    }

    @Override
    public void openFeedback(String t) {
        GameService.getDefault().reportCustomEvent(t);
    }

    @Override
    public void orderPay(int price, int count) {
        PayFacade.getInstance().orderPay(price, count);
    }

    @Override
    public void TJCustomEvent(String eventName, HashMap<String, String> extra) {
        AnalyticsHub.getInstance().event(context, eventName, extra);
    }

    @Override
    public void orderPay(int price, String pid) {
        PayFacade.getInstance().orderPay(price, pid);
    }

    @Override
    public void gameSystemLogin(int sex, String serverId, String userId, String token, String extra, int createTime, int balance, int gameArea, int channelID, String adId, String openId, String validateUrl, String name) {
        // adId may be null; only a non-null value has the decoded substring replaced before all
        // values go to GameService.
        if (adId != null) adId = adId.replace(StringDecoder2.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 7));
        GameService.getDefault().configureSdk(sex, serverId, userId, token, extra, createTime, balance, gameArea, channelID, adId, openId, validateUrl, name);
    }

    @Override
    public void orderPay(int count, int zone, String pid) {
        PayFacade.getInstance().orderPay(count, zone, pid);
    }

    @Override
    public void orderPay(int price, int count, int id, String key) {
        PayFacade.getInstance().orderPay(price, count, id, key);
    }

    /**
     * 游戏系统事件上报
     */
    @Override
    public void gameSystemReport(int category, String osType, int eventCode,
                                 int scene, int count, String eventName, String itemName, String appData) {
        // eventName may be null. itemName and appData must not be null, because only the empty
        // string skips their replace calls.
        eventName = eventName != null
                ? eventName.replace(StringDecoder.decode(new byte[]{}, 114),
                StringDecoder.decode(new byte[]{}, 30)) : eventName;
        itemName = !"".equals(itemName)
                ? itemName.replace(TextDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 150))
                : itemName;
        appData = !"".equals(appData)
                ? appData.replace(StringDecoder.decode(new byte[]{}, 127),
                StringDecoder.decode(new byte[]{}, 217)) : appData;

        ReportCenter.getDefault()
                .reportAdEvent(category, osType, eventCode, scene, count, eventName, itemName, appData);
    }

    // ====================================================================
    // 支付相关实现
    // ====================================================================

    /**
     * 下单支付（在主线程中转发，附加扩展字段）
     */
    @Override
    public void orderPay(int productId, int payType, String serial, String paramB,
                         int rawAmount, String displayAmount, String prodName,
                         String order) {

        // 确保在主线程中执行
        MainThreadRunner.runOnMainThread(() -> {
            // Runs on the main thread and calls the nine-argument overload on the shared instance,
            // with a decoded value as extra. There productId is looked up as a fee item id.
            SdkBridge.getInstance().orderPay(
                    productId, payType, serial, paramB,
                    rawAmount, displayAmount, prodName, order,
                    StringDecoder.decode(new byte[]{-57}, 246)
            );
        });
    }

    /**
     * 下单支付（按计费点配置）
     */
    @Override
    public void orderPay(int category, int prodId, String money, String roleId,
                         int amount, String desc, String prodName, String ext, String extra) {
        // The category is used as the fee item id. A missing config or item drops the order
        // without any callback. Otherwise the item's code and the default pay type are added
        // before the order goes to the pay facade.
        XmlConfigReader configAll = PayFacade.getInstance().getDefaultFeeInfo();
        if (configAll != null) {
            XmlConfigReader.ConfigItem payConfig = configAll.findItemById(category);
            if (payConfig != null) {
                int code = payConfig.getCode();
                int payType = getDefaultPayType();
                PayFacade.getInstance().orderPay(category, code, payType, money, roleId, amount, desc, prodName, ext, extra);
            }
        }
    }

    /**
     * 下单支付（参数以 map 传递）
     */
    @Override
    public void orderPay(HashMap<String, String> map) {
        // Fills in the default pay type when the map lacks it; the order is then placed with
        // category 0.
        if (!map.containsKey(StringDecoder.decode(new byte[]{}, 191))) {
            map.put(TextDecoder.decode(new byte[]{}, 52), getDefaultPayType() + "");
        }
        PayFacade.getInstance().orderPay(0, map);
    }

    /**
     * 下单支付（指定类别，参数以 map 传递）
     */
    @Override
    public void orderPay(int category, HashMap<String, String> map) {
        // Same default pay type fill-in, then the order is placed with the caller's category.
        if (!map.containsKey(TextDecoder.decode(new byte[]{}, 82))) {
            map.put(TextDecoder.decode(new byte[]{}, 132), getDefaultPayType() + "");
        }
        PayFacade.getInstance().orderPay(category, map);
    }

    @Override
    public void orderPay(final boolean commonPayFlag, final String rawPayParam) {
        try {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 184),
                    StringDecoder.decode(new byte[]{}, 146) + rawPayParam);
            // The raw text is parsed into a map; a parse failure is logged and no order is placed.
            // The flag picks category 1 when true and 0 when false.
            final HashMap payParamMap = PrefsHelper.parseStringMap(rawPayParam);
            // 设置默认支付渠道
            if (!payParamMap.containsKey(TextDecoder.decode(new byte[]{}, 178))) {
                payParamMap.put(TextDecoder.decode(new byte[]{}, 46), getDefaultPayType() + "");
            }
            if (commonPayFlag) {
                PayFacade.getInstance().orderPay(1, payParamMap);
            } else {
                PayFacade.getInstance().orderPay(0, payParamMap);
            }
        } catch (Exception e) {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 183),
                    TextDecoder.decode(new byte[]{}, 162) + e.toString());
        }
    }

    @Override
    public void orderPay(String rawPayParam) {
        try {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 59),
                    StringDecoder.decode(new byte[]{}, 228) + rawPayParam);
            final HashMap payParamMap = PrefsHelper.parseStringMap(rawPayParam);
            // 设置默认支付渠道
            if (!payParamMap.containsKey(TextDecoder.decode(new byte[]{}, 75))) {
                payParamMap.put(TextDecoder.decode(new byte[]{}, 213), getDefaultPayType() + "");
            }
            // Category 1 is used when a decoded field equals a decoded value, otherwise 0; an
            // absent field counts as not equal.
            if (Objects.equals(payParamMap.get(StringDecoder.decode(new byte[]{}, 57)),
                    TextDecoder.decode(new byte[]{}, 77))) {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 103),
                        StringDecoder.decode(new byte[]{}, 124));
                PayFacade.getInstance().orderPay(1, payParamMap);
            } else {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 77),
                        StringDecoder.decode(new byte[]{}, 87));
                PayFacade.getInstance().orderPay(0, payParamMap);
            }
        } catch (Exception e) {
            Logger.debugLog(TextDecoder.decode(new byte[]{}, 188),
                    StringDecoder.decode(new byte[]{}, 200) + e.toString());
        }
    }

    @Override
    public void openAd(String adName, int scene, int priority, int weight, int area) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 160),
                TextDecoder.decode(new byte[]{}, 114) + adName);
        // Closes the ad of that name first if it is still showing, so it opens fresh.
        if (AdGate.isShowing(adName)) {
            closeAd(adName);
        }
        // 该广告首次请求时只通知 Handler，不直接打开
        if (adName.equals(TextDecoder.decode(new byte[]{}, 210))) {
            // Worked example for one decoded name: with bannerCount 0, the first call raises it to
            // 1 and defers to message 1, which opens a decoded key through openAd(String). The
            // next call finds 1 and goes straight to openSlot until closeAd resets the count.
            if (bannerCount <= 0) {
                bannerCount++;
                mHandler.sendEmptyMessage(1);
                return;
            }
        }
        boolean ret = AdSdkManager.getInstance().openSlot(adName, scene, weight, area);
        // EventCode 20 carries the slot result, and message 0 runs an immediate refresh and
        // restarts the 30 s loop.
        EventBus.getDefault().post(new EventCode(20, ret, adName));
        mHandler.sendEmptyMessage(0);
    }

    public void closeBanner() {}

    @Override
    public int getButtonType(int type) {
        return 0;
    }

    @Override
    public int getGiftCtrlFlagUse(int giftId) {
        return -1;
    }

    @Override
    public void notifyNotification(int id, String content, long time, int type, HashMap<String, String> map) {}

    @Override
    public void openMiniProgram(String appId, String path) {}

    @Override
    public void sumbitRankData(String rankName, int score, int level, int type, int extra) {}

    @Override
    public int getMarketType() {

        return PayFacade.getInstance().getMarketType();
    }

    @Override
    public String getOaid() {
        return DeviceInfo.getCachedAndroidIdOrFallback();
    }

    @Override
    public String getImei() {
        return DeviceInfo.getCompositeIdB();
    }

    /** 本机的OpenGLES版本号 */
    @Override
    public String getOpenGLVersion() {
        // Reads the GLES version string from the device configuration through a system service
        // with a decoded name; context must be set.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, 170));
        ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
        return (info.getGlEsVersion());
    }

    @Override
    public String getVerName() {
        return DeviceInfo.getVersionName();
    }

    @Override
    public int getNetState() {

        return DeviceInfo.getNetworkType();
    }

    @Override
    public String getPkgName() {
        return DeviceInfo.getPackageName();
    }

    @Override
    public int getIsHarmonyOs() {
        return DeviceInfo.isEmulatorProp();
    }

    @Override
    public String getPrjid() {
        return DeviceInfo.getAppIdentifier();

    }

    @Override
    public String getImsi() {

        return DeviceInfo.getSerialOrId();
    }

    @Override
    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
    }

    @Override
    public int getMusicVolume() {
        return DeviceInfo.getVolumeLevel();
    }

    @Override
    public String getUuid() {
        return DeviceInfo.getOrCreateRandomId();
    }

    @Override
    public String getLsn() {
        return DeviceInfo.getHashedIdB();
    }

    @Override
    public void getVerForNet() {
        QuestionCallback callback = ServiceRegistry.questionCallback;
        if(callback != null) {
            callback.getVerForNet();
        }
    }

    @Override
    public int getQuestionResState() {
        QuestionCallback callback = ServiceRegistry.questionCallback;
        if(callback != null) {
            return callback.getQuestionResState();
        }
        // 3 is returned when the question module is not registered.
        return 3;
    }

    @Override
    public void getQuestionWinConfig() {
        QuestionCallback callback = ServiceRegistry.questionCallback;
        if(callback != null) {
            callback.getQuestionWinConfig();
        }
    }

    @Override
    public int getSurveyResState() {
        QuestionStateCallback surveyCallback = ServiceRegistry.questionStateCallback;
        if(surveyCallback != null) {
            return surveyCallback.getState();
        }
        // 3 is returned when the survey module is not registered, matching getQuestionResState.
        return 3;
    }

    @Override
    public void getSurveyVerForNet() {
        QuestionStateCallback surveyCallback = ServiceRegistry.questionStateCallback;
        if(surveyCallback != null) {
            surveyCallback.getVerForNet();
        }
    }

    @Override
    public void getSurveyWinConfig() {
        QuestionStateCallback surveyCallback = ServiceRegistry.questionStateCallback;
        if(surveyCallback != null) {
            surveyCallback.getQuestionWinConfig();
        }
    }

    @Override
    public void getHbGroupMsg(int type, String key) {
        if (isRedPacketModuleExist) {
            // Only passed on after onCreate initialised the player callback; otherwise the call is
            // dropped.
            ServiceRegistry.playerCallback.setHbGroupMsg(type,key);
        }
    }

    @Override
    public void getWeChatInfo(int type) {
        if (isRedPacketModuleExist) {
            ServiceRegistry.playerCallback.setWeChatInfo(type);
        }
    }

    /**
     * 设置用户数据
     */
    @Override
    public void getUserSysInfo(String oaid) {
        if (isRedPacketModuleExist) {
            ServiceRegistry.playerCallback.setUserSysInfo(oaid);
        }
    }

    @Override
    public void getMailConfig(String appKey) {
        app.sdk.service.internal.bridge.SdkBridge.getDefault().setAppKey(appKey);
    }

    @Override
    public void getOrderData(String orderId) {
        LostOrderCallback lostOrderCallback = ServiceRegistry.lostOrderCallback;
        if(lostOrderCallback != null) {
            lostOrderCallback.getOrderData(orderId);
        }
    }

    @Override
    public void getNodeInfo() {
        // Posts EventCode 18 with no value, and setNodeInfo posts 19; the node info itself is not
        // returned here.
        EventBus.getDefault().post(new EventCode(18));
    }

    @Override
    public String getNativeData(String adId) {

        Map<String, String> params = new HashMap<String, String>();
        // Requests a native ad and returns its id, call-to-action, description and icon url as
        // JSON. The holder is cached under adId for showMsgAD and closeMSGAD. No holder gives an
        // empty string and nothing is cached.
        NativeAdHolder holder = AdManager2.getManager().requestAdForId(adId);
        if (holder != null) {
            AdParam adParam = holder.getAdParam();
            params.put(StringDecoder.decode(new byte[]{}, 57), adParam.getAdId());
            String callToAction = holder.getCallToAction();
            params.put(StringDecoder.decode(new byte[]{}, 1), callToAction);
            String description = holder.getDescription();
            params.put(StringDecoder2.decode(new byte[]{}, 247), description);
            String url = holder.getIconUrl();
            params.put(StringDecoder.decode(new byte[]{}, 15), url);
            JSONObject retObject = new JSONObject(params);
            String nativeAdJson = retObject.toString();

            natMap.put(adId, holder);
            return nativeAdJson;
        }
        return "";
    }

    @Override
    public void getIntegralData() {
        IntegralCallback integralCallback = ServiceRegistry.integralCallback;
        if(integralCallback != null) {
            integralCallback.getIntegralData();
        }
    }

    @Override
    public void getInviteInfo() {
        InviteManager.queryInfo();
    }

    @Override
    public void getInviteDevoteList(int page, int size) {
        InviteManager.queryDevoteList(page, size);
    }

    @Override
    public void getInviteDrawList(int page, int size) {
        InviteManager.queryDrawList(page, size);
    }

    @Override
    public void getSceneName() {
        // Posts EventCode 9 with no value; setSceneName later posts 10.
        EventBus.getDefault().post(new EventCode(9));
    }

    @Override
    public void getUserInfo(int flag,  AdStateCallback callback) {
        // Success means the filled map has a non-empty value under a decoded key. The JSON, with
        // one decoded substring replaced, is sent either way, and a null report sends false with
        // an empty string.
        AgentManager.getInstance().updateUserInfo(flag, new ReportCallback() {
            @Override
            public void onReport(ReportParams params) {
                if(callback != null) {
                    if (params != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        params.fillMap(hashMap);
                        String userInfoStr = new JSONObject(hashMap).toString().replace(StringDecoder.decode(new byte[]{}, 40),StringDecoder.decode(new byte[]{}, 8));
                        if (!TextUtils.isEmpty(hashMap.get(StringDecoder2.decode(new byte[]{}, 246)))) {
                            callback.onResult(true, userInfoStr);
                        } else {
                            callback.onResult(false, userInfoStr);
                        }
                    } else {
                        callback.onResult(false, "");
                    }
                }
            }
        });
    }

    @Override
    public String getSignature() {
        Logger.log(StringDecoder2.decode(new byte[]{}, 84), StringDecoder2.decode(new byte[]{}, 79));
        // Any exception from the signature reader is logged and turned into an empty string.
        try {
            String signature = SignatureReader.getSignature();
            Logger.log(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 86) + signature);
            return signature;
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 195) + e.toString());
            return "";
        }
    }

    @Override
    public String getTasksActvitys() {
        String str = KvStore.getString(StringDecoder2.decode(new byte[]{}, 153),"");
        return str;
    }

    @Override
    public void getUnshippedOrderListInThread() {
        PayFacade.getInstance().getUnshippedOrderListInThread();
    }

    @Override
    public void getOrderDataV3(String orderId) {
        OrderCallback orderCallback = ServiceRegistry.orderCallback;
        if(orderCallback != null) {
            orderCallback.getOrderData(orderId);
        }
    }

    @Override
    public void getLostOrderData() {
        LostOrderCallback lostOrderCallback = ServiceRegistry.lostOrderCallback;
        if(lostOrderCallback != null) {
            lostOrderCallback.getLostOrderData();
        }
    }

    @Override
    public void getLostOrderDataV3() {
        OrderCallback orderCallback = ServiceRegistry.orderCallback;
        if(orderCallback != null) {
            orderCallback.getLostOrderData();
        }
    }

    @Override
    public void getProdouctData() {
        LostOrderCallback lostOrderCallback = ServiceRegistry.lostOrderCallback;
        if(lostOrderCallback != null) {
            lostOrderCallback.getProdouctData();
        }
    }

    @Override
    public void getProdouctDataV3() {
        OrderCallback orderCallback = ServiceRegistry.orderCallback;
        if(orderCallback != null) {
            orderCallback.getProdouctData();
        }
    }

    @Override
    public void getReportUserData() {
        app.sdk.service.internal.bridge.SdkBridge.getDefault().reportUserData();
    }

    @Override
    public String getXyxConfigString() {
        return LoginManager.getInstance().getToken();
    }

    @Override
    public String getUpdateInfo() {
        return SdkController.getUpdateInfo();
    }

    @Override
    public int getHideAdFlag() {
        int flag = PrefsHelper.getInt(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 176), 0);
        return flag;
    }

    @Override
    public int getVideoLimitOpenNum() {
        return VideoLimit.getOpenNum();
    }

    @Override
    public String getLaunchOption() {
        // Serialises the deeplink map to JSON; while setDeeplinkParams has not been called, an
        // empty string is returned.
        if (mDeeplinkParams == null) {
            return "";
        }
        return new JSONObject(mDeeplinkParams).toString();
    }

    @Override
    public String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        // A null stream gives an empty string.
        if (null == bufferedInputStream) {
            return "";
        }
        int readSize = 512;
        byte[] buffer = new byte[readSize];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            int count = -1;
            // Reads up to 512 bytes at a time until read returns 0 or -1, then decodes all bytes
            // with the platform default charset. For example, 1,300 bytes take reads of 512, 512
            // and 276. A read error keeps what was read so far, and the stream is left open.
            while ((count = bufferedInputStream.read(buffer)) > 0) {
                result.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    public long getElapsedRealtime() {
        return DeviceInfo.getElapsedRealtime();
    }

    public boolean getKeyEnable() {
        return this.keyEnabled;
    }

    @Override
    public String getUnshippedOrderList() {
        String orderList = PayFacade.getInstance().getUnshippedOrderList();
        return orderList;
    }

    @Override
    public String getRedPacketSwitch() {
        String showRed = RemoteConfig.lookupNative(StringDecoder.decode(new byte[]{}, 226));
        return showRed;
    }

    @Override
    public String getFeeItemByTypeAndId(int typeId, int id) {
        PayFacade feeRequestUtils = PayFacade.getInstance();
        String result = "";

        XmlConfigReader xmlConfigHelper;
        XmlConfigReader.ConfigItem configItem;
        // Looks up one item in the fee config of the given type. A missing config or item gives an
        // empty string.
        xmlConfigHelper = feeRequestUtils.getFeeInfo(typeId);
        if (xmlConfigHelper != null) {
            configItem = xmlConfigHelper.findItemById(id);
            if (configItem != null) {
                result = configItem.describe();
            }
        }
        return result;
    }

    @Override
    public String getFeeInfoByType(int typeId) {
        PayFacade feeRequestUtils;
        feeRequestUtils = PayFacade.getInstance();
        // Returns the raw XML of the fee config for that type, or an empty string when there is
        // none.
        XmlConfigReader configHelper = feeRequestUtils.getFeeInfo(typeId);
        if (configHelper != null) {
            return configHelper.getRawXml();
        }
        return "";
    }

    @Override
    public boolean grantedPermission(String permission) {
        // Checks the permission against this bridge's context, which must be set first.
        return PermissionUtils.isPermissionGranted(context, permission);
    }

}
