package app.sdk.bridge;

import androidx.lifecycle.LifecycleObserver;
import app.config.Logger;
import app.config.PrefsHelper;
import app.config.ThreadUtils;
import app.idcard.NoticeManager;
import app.inject.ServiceRegistry;
import app.net.callback.DataCallback;
import app.net.callback.StateCallback;
import app.net.callback.StatusCallback;
import app.net.upload.ReportClient;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.init.SdkManager;
import app.strings.StringCipher;
import app.strings.StringDecoder;
import com.ihzjlg.wuasho;
import com.mpetuk.aeypdd;
import com.piizwh.peytrt;
import com.ad.nativebridge.yhgmsm;
import com.ysizec.eoguvj;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

// Setters that forward settings to the SDK, and the wiring that relays SDK callbacks onto the event bus.
public class SdkBridge implements LifecycleObserver, GameSdkApi {

    private HashMap<String, String> mDeeplinkParams;

    public String nodeInfo;
    public boolean keyEnabled = false;

    private ExitCallback exitCallBack = null;

    public interface ExitCallback {
        void onExit();
    }

    @Override
    public void setAuthForceClose(boolean z2) {
        try {
            NoticeManager noticeManager = NoticeManager.getInstance();
            if (noticeManager != null) {
                noticeManager.setUpdatePending(z2);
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
    public void setDomainType(int i2) {
        aeypdd.UVMlXxqXBNMNvMle(i2);
    }

    @Override
    public void setExitCallBack(ExitCallback exitCallback) {
        Logger.debugMessage(StringCipher.decode(new byte[]{}, 118), StringCipher.decode(new byte[]{}, 138));
        this.exitCallBack = exitCallback;
    }

    @Override
    public void setForceUpdate(boolean isForce) {
        wuasho.setDebugMode(isForce);
    }

    @Override
    public void setGameName(String str) {
        wuasho.LiMtrxrqXjmtHjUgNmB(str);
    }

    @Override
    public void setGameSystemUrl(String url) {
        SdkManager.getDefault().setDeviceTag(url);
    }

    @Override
    public void setHideAdFlag(int i) {
        PrefsHelper.putInt2(StringDecoder.decode(new byte[]{}, 239), StringCipher.decode(new byte[]{}, 197), i);
    }

    public void setIntegralCallBack() {
        IntegralCallback integralCallback = ServiceRegistry.container;
        if (integralCallback != null) {
            integralCallback.setCardListener(new DataCallback() {
                @Override 
                public void onFailure(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 44), str));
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
            public void onReport(String str, int i) {
                EventBus.getDefault().post(new EventCode(4, str, i));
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
            public void onLog(int i, String str, String str2) {
                EventBus.getDefault().post(new EventCode(7, i, str, str2));
            }
        });
        SdkManager.getDefault().registerCallback(new eoguvj.LogListener() {
            @Override 
            public void onLog(int i, String str, String str2) {
                EventBus.getDefault().post(new EventCode(8, i, str, str2));
            }
        });
        SdkManager.getDefault().setListener(new wuasho.LogListener() {
            @Override 
            public void onLog(int i, String str, String str2) {
                EventBus.getDefault().post(new EventCode(12, i, str, str2));
            }
        });
        SdkManager.getDefault().registerVideoListener(new com.ad.nativebridge.LogCallback() {
            @Override 
            public void onLog(int i, String str, String str2) {
                EventBus.getDefault().post(new EventCode(15, i, str, str2));
            }
        });
        SdkManager.getDefault().setCallback(new com.ihzjlg.ResponseListener() {
            @Override 
            public void onResponse(String str) {
                EventBus.getDefault().post(new EventCode(17, str));
            }
        });
        SdkManager.getDefault().setErrorListener(new com.ihzjlg.EventListener() {
            @Override 
            public void onEvent(String str, int i, String str2) {
                EventBus.getDefault().post(new EventCode(23, str, i, str2));
            }
        });
        ReportClient.setCallback(new ReportClient.ResultCallback() {
            @Override 
            public void onResult(String str, String str2, String str3) {
                EventBus.getDefault().post(new EventCode(14, str2, str, str3));
            }
        });
        QuestionCallback questionCallback = ServiceRegistry.downloads;
        if (questionCallback != null) {
            questionCallback.setLostOrderListener(new StateCallback() {
                @Override 
                public void onCancel(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 32), str));
                }

                @Override 
                public void onError(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 195), msg));
                }

                @Override 
                public void onFailure(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 193), str));
                }

                @Override 
                public void onSuccess(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 80), str));
                }
            });
        }
        OrderCallback orderCallback = ServiceRegistry.session;
        if (orderCallback != null) {
            orderCallback.setPlayerListener(new StatusCallback() {
                @Override 
                public void onCancel(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 207), str));
                }

                @Override 
                public void onError(String msg) {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 231), msg));
                }

                @Override 
                public void onFailure(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringCipher.decode(new byte[]{}, 68), str));
                }

                @Override 
                public void onSuccess(String str) {
                    EventBus.getDefault().post(new EventCode(6, StringDecoder.decode(new byte[]{}, 103), str));
                }
            });
        }
    }

    public void setKeyEnable(final boolean enable, long delayMillis) {
        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 59) + enable
                + StringDecoder.decode(new byte[]{}, 41) + this.keyEnabled);
        ThreadUtils.postDelayed2(new Runnable() {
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
    public void setNodeInfo(String str) {
        EventCode eventCode = new EventCode(19, str);
        EventBus.getDefault().post(eventCode);
        this.nodeInfo = str;
    }

    @Override
    public void setPayWxFirst() {
        PrefsHelper.putInt2(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 176), 0);
    }

    @Override
    public void setPayZfbFirst() {
        PrefsHelper.putInt2(StringDecoder.decode(new byte[]{}, 190), StringCipher.decode(new byte[]{}, 53), 1);
    }
}
