package app.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import com.valvavex.device.DeviceInfo;
import com.solrazo.analytics.AnalyticsHub;
import com.mpetuk.NativeBridge;
import com.ad.remoteconfig.RemoteConfig;
import app.config.Logger;
import app.config.PrefsHelper;
import app.sdk.core.runtime.context.ContextHolder;
import ad.slot.AdManager2;
import app.idcard.StatsUploader;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SdkBridge implements LifecycleObserver, GameSdkApi {


    private ExitCallback exitCallBack = null;

    // Invoked right before the process is terminated in applicationExit().
    public interface ExitCallback {
        void onExit();
    }

    @Override
    public void TJPayResult(String extInfo, int fixType, String sdkType, int productId, String productName, int productNum, String price, String exchangeCode, int supply, String orderId, String userId, int code) {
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
        AnalyticsHub.getInstance().event(ContextHolder.getInstance().getContext(), StringDecoder2.decode(new byte[]{}, 146), extraInfo);
    }

    @Override
    public void TjPayCharge(HashMap<String, String> map, String extInfo, int fixType, String sdkType, int status) {
        HashMap chargeParam = new HashMap();
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 201), DeviceInfo.getAppVersionInfo());
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 49), DeviceInfo.getAppIdentifier());
        chargeParam.put(StringDecoder.decode(new byte[]{}, 136), map.get(StringDecoder2.decode(new byte[]{}, 83)));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 8), map.get(StringDecoder.decode(new byte[]{}, 179)));
        chargeParam.put(StringDecoder.decode(new byte[]{}, 123), map.get(StringDecoder2.decode(new byte[]{}, 100)));
        chargeParam.put(StringDecoder2.decode(new byte[]{}, 201), map.get(StringDecoder2.decode(new byte[]{}, 96)));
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
        AnalyticsHub.getInstance().event(ContextHolder.getInstance().getContext(), StringDecoder2.decode(new byte[]{}, 12), chargeParam);
    }

    @Override
    public void applicationExit() {
        Activity activity = AdManager2.getManager().getCurrentActivity();
        ActivityManager am = activity != null ? (ActivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 193)) : null;
        if (am != null && Build.VERSION.SDK_INT >= 21) {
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
    public void cashMoney(int i, String s, String s1, float f, int i1) {
        NativeBridge.cashMoney(i, s, s1, f, i1);
    }

    @Override
    public void certification(String channel, String oaid) {
        try {
            StatsUploader instance = StatsUploader.getInstance();
            if (instance != null) {
                instance.verify(channel, oaid, new StatsUploader.CodeTokenCallback() {
                    @Override
                    public void onSuccess(String token, int code) {
                        EventBus.getDefault().post(new AdManager(24, token));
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
}
