package app.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.yh.gwhcq.mig.R;
import com.yucdgl.AdFilter;

import app.config.ThreadUtils;
import app.config.Logger;
import app.db.DatabaseInit;
import app.sdk.pay.PayService;
import app.inject.ServiceRegistry;
import app.sdk.services.ServicesFacade;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import ad.slot.AdManager;
import ad.slot.AdManager2;

import org.greenrobot.eventbus.EventBus;

// The SDK bridge that forwards calls from the game to the SDK modules: lifecycle hooks and the
// open-style entry points.
public class SdkBridge implements LifecycleObserver, GameSdkApi {

    public Context context;
    private boolean isOpenBanner;
    private InputDialog mCDKeyDialog;
    public int keyTime = 6;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 56));
        init();
        if (ServiceRegistry.container != null) {
            ServiceRegistry.container.onIntegralLoaded();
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

    private CacheInfo mOpenAdRecord;

    @Override
    public void openAd(String adKey) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 231) + adKey);
        long currentTime = System.currentTimeMillis();
        // The same ad requested again within a second is ignored
        if (mOpenAdRecord != null && mOpenAdRecord.getKey().equals(adKey)
                && currentTime - mOpenAdRecord.getTimestamp() <= 1000) {
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 21), TextDecoder.decode(new byte[]{}, 115) + adKey + StringDecoder.decode(new byte[]{}, 7));
            return;
        }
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
        if ((!AdFilter.isFiltered(adKey)
                || StringDecoder.decode(new byte[]{}, 236).equals(adKey))) {
            isShow = AdManager.getInstance().tryShow(adKey);
            EventBus.getDefault().post(new AdShowEvent(20, isShow, adKey));
        } else {
            Logger.debugMessage(TextDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 25) + adKey + TextDecoder.decode(new byte[]{}, 145));
        }
        if (isShow) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void openAppraise() {
        PayService.getInstance().openAppraise();
    }

    @Override
    public void openAuth() {
        try {
            if (ServiceRegistry.database != null) {
                ServiceRegistry.database.loadConfig(context);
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
        AdManager2.getManager().closeAll();
        PayService.getInstance().openExitGame();

        ThreadUtils.postDelayed2(new Runnable() {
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
        if (ServiceRegistry.container != null) {
            ServiceRegistry.container.openIntegralActivity();
        }
    }

    @Override
    public void openMarket(String pkg) {
        PayService.getInstance().openMarket(pkg);
    }
    @Override
    public void openMarketPlus(String content, String clickCallFun) {
        ServicesFacade.getDefault().handleDeepLink(content, clickCallFun);
    }

    @Override
    public void openMoreGame() {
        PayService.getInstance().openMoreGame();
    }

    @Override
    public void openNewIntegralActivity(String deviceId) {
        if (ServiceRegistry.downloads != null) {
            ServiceRegistry.downloads.loadLostOrder(deviceId);
        }
    }

    @Override
    public void openNewIntegralActivityV3(String deviceId) {
        if (ServiceRegistry.session != null) {
            ServiceRegistry.session.loadOrder(deviceId);
        }
    }

    @Override
    public boolean openNotificationSettings() {
        return ServiceRegistry.sensors != null && ServiceRegistry.sensors.openNotificationSettings();
    }

    @Override
    public void openPrivacyPolicy() {
        ServicesFacade.getDefault().reportPayment();
    }


}
