package app.sdk.bridge;

import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.slot.AdManager;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.view.NativeAdHolder;
import app.core.base.util.DensityHelper;
import app.inject.ServiceRegistry;
import app.config.FileUtils;
import app.config.Logger;
import app.config.ThreadUtils;
import app.config.remote.AppConfig;
import app.sdk.core.engine.init.SdkManager;
import app.net.upload.ReportClient;
import app.idcard.NoticeManager;
import app.config.util.PayFacade;
import app.config.util.XmlConfigReader;
import com.adpos.AdPositionManager;
import com.mpetuk.NativeBridge;
import com.valvavex.device.DeviceInfo;
import com.exposure.ExposureTracker;
import com.solrazo.analytics.AnalyticsHub;
import com.ad.remoteconfig.RemoteConfig;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class SdkBridge implements LifecycleObserver, GameSdkApi
{
    public int bannerCount = 0;

    private boolean isOpenBanner;  ///Banner原生广告是否打开


    public String nodeInfo;      ///自动化事件信息
    public String sceneName;      ///自动化场景传入标识
    private Map<String, Object> natMap = new HashMap<>();     ///原生广告Map
    private HashMap<String, String> mDeeplinkParams;


    public boolean isRedPacketModuleExist = false;      //是否添加聊天模块存在

    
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
        String adPos = AdPositionManager.findAdPosition(pos, 0, 0, 0, 0, 0);
        if (adPos == null || adPos.length() <= 0) {
            adPos = AdPositionManager.findAdPosition(pos, 0, 0, 0, 0, 1);
        }
        if (adPos != null && adPos.length() > 0){
            AdParam adParam = AdManager2.getManager().getAdInfo(adPos);
            if (adParam != null){
                int height = adParam.getSizeType();
                int bannerHeight = 0;
                switch (height){
                    case 1:{
                        bannerHeight = DensityHelper.dp2px(SdkManager.getDefault().getContext(),80);    //小
                        break;
                    }
                    case 2:{
                        bannerHeight = DensityHelper.dp2px(SdkManager.getDefault().getContext(),100);
                        break;
                    }
                    case 3:{
                        bannerHeight = DensityHelper.dp2px(SdkManager.getDefault().getContext(),120);
                        break;
                    }
                    case 4:{
                        bannerHeight = DensityHelper.dp2px(SdkManager.getDefault().getContext(),150);        //大
                        break;
                    }
                    default:{
                        bannerHeight = DensityHelper.dp2px(SdkManager.getDefault().getContext(),50);    //默认小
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
        if (pos.equals(StringDecoder.decode(new byte[]{}, 207))){
            isOpenBanner = false;
        }
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 187) +isOpenBanner);
        AdManager.getInstance().closeAd(pos);


        if (pos.equals(StringDecoder2.decode(new byte[]{}, 163)) || pos.equals(StringDecoder2.decode(new byte[]{}, 107))) {
            /// 关闭banner广告，重置显示次数
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    @Override
    public void closeMSGAD(String pos)
    {
        if (natMap != null && !natMap.isEmpty()){
            NativeAdHolder adHolder = (NativeAdHolder) natMap.get(pos);
            if (adHolder != null){

                final AdParam adParam = adHolder.getAdParam();
                ThreadUtils.post2(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().closeMsgAd(adParam);
                    }
                });
            }
        }
    }

    @Override
    public void exposure(String str, String cashType)
    {
        ExposureTracker.onExposure(str, cashType);
    }

    @Override
    public void gameSystemReport(int type, String acc, int level, int vip, int sex, HashMap<String, String> map, String channelId, String version)
    {
        String ext = "";
        if (map != null){
            JSONObject json = new JSONObject(map);
            ext = json.toString().replace(StringDecoder.decode(new byte[]{}, 6), StringDecoder2.decode(new byte[]{}, 47));

        }
        if(channelId != ""){
            channelId = channelId.replace(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 236));
        }
        if(version != ""){
            version = version.replace(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 121));
        }
        SdkManager.getDefault()
                .gameSystemReport(type, acc, level, vip, sex, ext, channelId, version);
    }

    @Override
    public void gameSystemLogin(int type, String acc, String nickName, String heardUrl, String sign, int level, int vip, int sex, int gold, HashMap<String, String> map, String channelId, String version, String extra)
    {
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
        if(isRedPacketModuleExist){
            ServiceRegistry.keys.requestChatList();
        }
    }

    @Override
    public void getDhmInfo(String json)
    {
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
        return DeviceInfo.getDnid();
    }


    @Override
    public String getDefaultFeeInfo()
    {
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
        String result = RemoteConfig.lookupNative(StringDecoder.decode(new byte[]{}, 44));
        if (!TextUtils.isEmpty(result))
            auditSwitch = result.equals(StringDecoder.decode(new byte[]{}, 47));
        return auditSwitch;
    }

    @Override
    public boolean getConsumeOrderSwitch() {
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
        return DeviceInfo.getBatteryLevel();
    }

    @Override
    public int getCurBatteryLev()
    {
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
}
