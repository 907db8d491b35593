package app.sdk.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.lifecycle.LifecycleObserver;
import com.qjfbot.WebViewActivity2;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import ad.slot.AdManager;
import app.config.util.ConfigSettings;
import app.sdk.core.base.HandlerHolder;
import app.config.Logger;
import app.sdk.core.base.service.CallbackRegistry;
import app.sdk.callback.NotificationCallback;
import app.sdk.callback.ServiceCallback;
import app.sdk.core.runtime.activity.ActivityTracker;
import app.net.upload.ReportClient;
import app.sdk.pay.model.PayParams;
import java.util.HashMap;
import java.util.Map;

public class SdkBridge implements LifecycleObserver,GameSdkApi {

    public interface ExitCallBack {
        void onExit();
    }

    public final String TAG = StringDecoder.decode(new byte[]{}, 105);
    public static SdkBridge gameManager;

    public Context context;
    public boolean isInit;
    private boolean isOpenBanner;
    public int bannerCount = 0;
    public boolean keyEnabled = false;
    public int keyTime = 6;
    public boolean isKey;
    public boolean isRedPacketModuleExist = false;

    public String nodeInfo;
    public String sceneName;
    private final String TASK_DATA = StringDecoder.decode(new byte[]{}, 101);

    private InputDialog mCDKeyDialog;
    private HashMap<String,String> mDeeplinkParams;
    private OpenAdRecord mOpenAdRecord;
    private PayParams mPayParams;
    private ExitCallBack exitCallBack = null;
    private Map<String, Object> natMap = new HashMap<>();

    // 0: repeating refresh every 30s, 2: single refresh, 3: CD key countdown tick
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    mHandler.removeMessages(0);
                    AdManager.getInstance().update();
                    mHandler.sendEmptyMessageDelayed(0, 30000L);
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

    public static SdkBridge getInstance() {
        if (gameManager == null) gameManager = new SdkBridge();

        return gameManager;
    }

    private void adConfigLoaded() {
        AdManager.getInstance().update();

        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(TextDecoder.decode(new byte[]{}, 128));
        }
    }

    private void initAppLaunch(Context context) {
        ServiceCallback serviceCallback = CallbackRegistry.serviceCallback;
        if (serviceCallback != null) {
            serviceCallback.attachContext(context);
        }
    }

    private void initOppoPush(final Context appContext) {
        HandlerHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logMessage(StringDecoder.decode(new byte[]{}, 55), TextDecoder.decode(new byte[]{}, 26));
                NotificationCallback notificationCallback = CallbackRegistry.notificationCallback;
                if (notificationCallback != null) {
                    notificationCallback.initNotification(appContext);
                }
            }
        }, 3000L);
    }

    private void startSplash() {
        if (ConfigSettings.getInstance().isSplashEnabled())
            SplashManager.getInstance().showSplashScreen(ActivityTracker.getDefault().getActivity());
    }

    @Override
    public boolean CDKeyIsSupport() {
        return ReportClient.isEnabled();
    }

    @Override
    public void OpenWebGLGame(String url) {
        if(context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity2.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 240), url);
            context.startActivity(intent);
        }else{
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 134) + url);
        }
    }
}
