package app.sdk.bridge;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;
import com.solrazo.analytics.AnalyticsHub;
import com.us.agent.AgentManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.sdk.ad.manager.AdManager;
import ad.slot.BridgeManager;
import ad.view.NativeAdHolder;
import app.sdk.core.common.init.SdkRegistry;
import app.net.callback.ActionCallback;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.PrefsHelper;
import app.config.ThreadUtils;
import app.net.upload.ReportClient;
import app.sdk.core.service.main.GameService;
import app.config.util.PayFacade;
import app.sdk.pay.order.PayParams;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SdkBridge implements LifecycleObserver, GameSdkApi {
    private PayParams mPayParams;
    public Context context;
    public String sceneName;

    private Map<String, Object> natMap = new HashMap();

    public void setQuestionnaire_survey(final String answer, String surveyId) {
        if (SdkRegistry.scheduler != null) {
            SdkRegistry.scheduler.setIntegralListener(new ActionCallback() {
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
        BridgeEvent g = new BridgeEvent(10, sceneName);
        EventBus.getDefault().post(g);
        this.sceneName = sceneName;

    }

    public void setSurveyCallBack() {
        if (SdkRegistry.scheduler != null) {
            SdkRegistry.scheduler.setIntegralListener(new ActionCallback() {
                @Override
                public void onCancel() {
                    EventBus.getDefault().post(new BridgeEvent(13, StringDecoder2.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 22)));
                }

                @Override
                public void onSuccess(String score) {

                    EventBus.getDefault().post(new BridgeEvent(13, StringDecoder.decode(new byte[]{}, 84), score));
                }
            });
        }
    }

    public void setSurveyProductCallBack() {
        if (SdkRegistry.downloads != null) {
            SdkRegistry.downloads.setIntegralListener(new ActionCallback() {
                @Override
                public void onCancel() {
                    EventBus.getDefault().post(new BridgeEvent(16, StringDecoder.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 210)));
                }

                @Override
                public void onSuccess(String name) {
                    EventBus.getDefault().post(new BridgeEvent(16, StringDecoder2.decode(new byte[]{}, 69), name));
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
        PrefsHelper.putString(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 37), ch);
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
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder2.decode(new byte[]{}, 30));
        vibrator.vibrate(100);
    }

    @Override
    public void shockPhoneTime(long l) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder2.decode(new byte[]{}, 181));
        vibrator.vibrate(l);
    }

    @Override
    public void showMsgAD(final String b, final String c) {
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

        final NativeAdHolder nativeAdHolder = BridgeManager.getDefault().runRequest(b);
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
    public void startLevel(String aszkwn) {
        AnalyticsHub.getInstance().startLevel(aszkwn);
    }

    @Override
    public void updateADCfg() {
        GameService.getDefault().resetSession();
    }

    @Override
    public void updateOrderState(String q) {
        if (SdkRegistry.orders != null) {
            SdkRegistry.orders.updateOrderState(q);
        }
    }

    @Override
    public void updateOrderStateV3(String q) {
        if (SdkRegistry.session != null) {
            SdkRegistry.session.updateOrderState(q);
        }
    }

    @Override
    public void use(String item, int amount, double price) {
        AnalyticsHub.getInstance().use(item, amount, price);
    }

    @Override
    public void useCDKey(String key) {
        ReportClient.queryAsync(key, new ReportClient.ResultListener() {
            @Override
            public void onResult(final ReportClient.ReportResult result) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(StringDecoder2.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 185));
                        showToast(result.url);

                        EventBus.getDefault().post(new BridgeEvent(14, new Object[]{result.message, result.source, result.url}));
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
    public void TJCustomEvent(String s, String h) {
        AnalyticsHub.getInstance().event(context, s, h);
    }

    @Override
    public void bonus(String s, int i, double v, int i1) {
        AnalyticsHub.getInstance().bonus(s, i, v, i1);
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
    public void TJCustomEvent(String h, HashMap<String, String> m) {
        AnalyticsHub.getInstance().event(context, h, m);
    }

    @Override
    public void orderPay(int price, String pid) {
        PayFacade.getInstance().orderPay(price, pid);
    }

    @Override
    public void gameSystemLogin(int sex, String serverId, String userId, String token, String extra, int createTime, int balance, int gameArea, int channelID, String adId, String openId, String validateUrl, String name) {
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
}
