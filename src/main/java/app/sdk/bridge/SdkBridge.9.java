package app.sdk.bridge;

import android.content.Context;
import androidx.lifecycle.LifecycleObserver;
import com.solrazo.analytics.AnalyticsHub;
import com.mpetuk.NativeBridge;

import app.config.Logger;
import app.config.PermissionUtils;
import app.config.util.PayFacade;
import app.config.util.PaymentManager;
import app.inject.ServiceRegistry;
import app.sdk.callback.IntegralCallback;
import ad.slot.AdManager2;
import app.strings.StringLookup;
import app.config.StringTable;
import java.util.HashMap;

public class SdkBridge implements LifecycleObserver, GameSdkApi {

    public Context context;



    @Override
    public void reportAbTestAction(String type) {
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
        IntegralCallback listener = ServiceRegistry.integralListener;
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
                TjPayCharge(tjPayInfo, "" + level, coin1, orderId, coin2);
                return;
            } else if (null != tjPayInfo && !tjPayInfo.isEmpty() && tjPayInfo.containsKey(StringTable.decode(new byte[]{}, 241))) {
                Logger.debugLog(StringTable.decode(new byte[]{}, 107), StringTable.decode(new byte[]{}, 21));
            }
            Logger.debugLog(StringTable.decode(new byte[]{}, 247), StringTable.decode(new byte[]{}, 129));
        } else {
            Logger.debugLog(StringLookup.decode(new byte[]{}, 15), StringTable.decode(new byte[]{}, 208));
            HashMap<String, String> cachTempInfo = PayFacade.getInstance().getOrderTempInfo();
            Logger.debugMessage(StringTable.decode(new byte[]{}, 52), StringLookup.decode(new byte[]{}, 197) + cachTempInfo.get(StringTable.decode(new byte[]{}, 11)));
            //检验是否从本地处理订单
            if (null == cachTempInfo || cachTempInfo.isEmpty()) {
                Logger.debugLog(StringLookup.decode(new byte[]{}, 81), StringTable.decode(new byte[]{}, 116));
            } else {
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
        if (data != "") {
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
        String[] permission = array.split(StringLookup.decode(new byte[]{}, 106));
        PermissionUtils.requestPermissions(AdManager2.getManager().getCurrentActivity(), permission);
    }

    @Override
    public void requestXyxConfig(String json) {
        LoginManager.getInstance().login(this.context, json);
    }

    @Override
    public void setAccountId(String accountId) {
        AnalyticsHub.getInstance().setAccountId(accountId);
    }

}
