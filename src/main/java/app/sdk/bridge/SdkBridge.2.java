package app.sdk.bridge;

import android.content.Context;
import androidx.lifecycle.LifecycleObserver;

import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;
import app.config.Logger;
import app.config.PrefsHelper;
import app.sdk.core.runtime.context.AppRuntime;
import app.tracking.listener.TaskListener;
import app.tracking.model.ItemInfo;
import app.tracking.model.TaskInfo;
import app.config.util.PayFacade;
import app.config.util.UpdateManager;
import com.valvavex.device.DeviceInfo;
import com.solrazo.analytics.AnalyticsHub;
import java.util.HashMap;

public class SdkBridge implements LifecycleObserver, GameSdkApi {
    public Context context;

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
        // Order ids already reported are kept in one stored string, so each is reported once
        String allCpOrderId = PrefsHelper.getString(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 93), "");
        if (allCpOrderId.contains(cpOrderId)) {
            Logger.debugLog(StringDecoder.decode(new byte[]{}, 107), SecondaryStringDecoder.decode(new byte[]{}, 188) + cpOrderId);
            return;
        }
        allCpOrderId = allCpOrderId + cpOrderId;
        PrefsHelper.putString(SecondaryStringDecoder.decode(new byte[]{}, 138), SecondaryStringDecoder.decode(new byte[]{}, 110), allCpOrderId);
        Logger.debugLog(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 221) + allCpOrderId);

        HashMap uikParams = PayFacade.getInstance().getPayGiftParam(cpOrderId, true);
        if (uikParams == null || uikParams.isEmpty()) {
            Logger.debugLog(SecondaryStringDecoder.decode(new byte[]{}, 94), SecondaryStringDecoder.decode(new byte[]{}, 48) + cpOrderId);
            HashMap<String, String> xgParams = new HashMap<>();
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 240), cpOrderId);
            AnalyticsHub.getInstance().event(AppRuntime.getInstance().getContext(), SecondaryStringDecoder.decode(new byte[]{}, 172), xgParams);
        } else {
            HashMap xgParams = new HashMap<>();
            xgParams.put(StringDecoder.decode(new byte[]{}, 11), DeviceInfo.getAppVersionInfo());
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 137), DeviceInfo.getAppIdentifier());
            xgParams.put(StringDecoder.decode(new byte[]{}, 93), uikParams.get(StringDecoder.decode(new byte[]{}, 72)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 97), uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 19)));
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 58), "" + (String) uikParams.get(StringDecoder.decode(new byte[]{}, 254)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 141), "" + (String) uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 152)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 62), uikParams.get(StringDecoder.decode(new byte[]{}, 176)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 142), uikParams.get(StringDecoder.decode(new byte[]{}, 234)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 145), uikParams.get(StringDecoder.decode(new byte[]{}, 28)));
            xgParams.put(SecondaryStringDecoder.decode(new byte[]{}, 187), "" + (String) uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 91)));
            xgParams.put(StringDecoder.decode(new byte[]{}, 230), "" + (String) uikParams.get(SecondaryStringDecoder.decode(new byte[]{}, 61)));

            String json = (String) uikParams.get(StringDecoder.decode(new byte[]{}, 104));
            if (json != null && json.length() > 0) {
                try {
                    xgParams.putAll(PrefsHelper.parseStringMap(json));
                } catch (Exception e) {
                    Logger.debugLog(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 126) + e.toString());
                }
            }
            AnalyticsHub.getInstance().event(AppRuntime.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 2), xgParams);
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
}
