package app.sdk.bridge;

import androidx.lifecycle.LifecycleObserver;
import com.adkit.AdGate;
import app.config.Logger;
import app.config.PrefsHelper;
import app.config.MainThreadRunner;
import app.config.util.PayFacade;
import app.config.util.XmlConfigReader;
import app.report.ReportCenter;
import app.sdk.init.AdSdkManager;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK 统一桥接层
 */
public class SdkBridge implements LifecycleObserver, GameSdkApi {

    public int bannerCount = 0; // 定义广告显示状态

    /**
     * 游戏系统事件上报
     */
    @Override
    public void gameSystemReport(int category, String osType, int eventCode,
                                 int scene, int count, String eventName, String itemName, String appData) {
        eventName = eventName != null
                ? eventName.replace(StringDecoder.decode(new byte[]{}, 114),
                StringDecoder.decode(new byte[]{}, 30)) : eventName;
        itemName = itemName != ""
                ? itemName.replace(TextDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 150))
                : itemName;
        appData = appData != ""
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

    // 接口函数
    public interface AdStateCallback {
        void onResult(boolean status, String adName);
    }

    public interface ActionCallback {
        void onAction();
    }

    @Override
    public void openAd(String adName, int scene, int priority, int weight, int area) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 160),
                TextDecoder.decode(new byte[]{}, 114) + adName);
        if (AdGate.isShowing(adName)) {
            closeAd(adName);
        }
        // 该广告首次请求时只通知 Handler，不直接打开
        if (adName.equals(TextDecoder.decode(new byte[]{}, 210))) {
            if (bannerCount <= 0) {
                bannerCount++;
                mHandler.sendEmptyMessage(1);
                return;
            }
        }
        boolean ret = AdSdkManager.getInstance().openSlot(adName, scene, weight, area);
        EventBus.getDefault().post(new AdManager(20, ret, adName));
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
}
