/*
 * Keeps a process-wide registry of native ad holders and the views showing them, both keyed by ad
 * id, and picks a view class for each ad from its type, open type and template number.
 * dispatchNativeAd looks up the holder through AdManager2, builds a container and passes it to
 * show. show registers the container, installs a close listener that clears both registries for
 * that id, and starts display. The close and event methods find registered containers by id, while
 * a splash ad with id -1 is held only in its own field.
 */
package ads.nativead.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.view.NativeAdData2;
import ad.view.NativeAdHolder;
import ad.nativead.view2.DialogAdView;
import ad.nativead.view2.DialogNativeAdView;
import ad.nativead.view2.NativeAdDialogView;
import adsdk.core.ad.nativead.banner.NativeAdView;
import ad.nativead.view2.NativeBannerAd;
import ad.nativead.view2.NativeCardAdView;
import ad.nativead.view2.NativeDialogAdView;
import ad.nativead.view2.NativeInflatedAdView;
import ad.nativead.view2.NativeSplashView;
import ad.nativead.view2.NativeTemplateAdView;
import ad.nativead.view.CloseListener;
import ad.nativead.view.NativeAdContainer;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import app.config.Logger;

/**
 * 原生广告管理类
 */
public class NativeAdManager {
    /**
     * Eagerly created single instance, so the two arrays below are shared by every caller in the
     * process.
     */
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public String TAG = StringDecoder.decode(new byte[]{}, 252);

    /**
     * putNativeData keeps only the first holder stored for an id, so a second put with the same id
     * is ignored until removeNativeData clears it.
     */
    private SparseArray<NativeAdHolder> nativeDataArray = new SparseArray();//存放每个加载的广告数据，按id存取
    //view 保存用于当前展示的id，后续对展示的操作比如点击，在给listener的有id时则可直接使用
    private SparseArray<NativeAdContainer> nativeViewArray = new SparseArray<>();
    /**
     * Replaced on each showNatSplash call and set to null by the close listener when the ad id is
     * -1, because such ads are never stored in the arrays.
     */
    private NativeSplashView nativeSplashView;


    /**
     * Compares the open type against four decoded constants in turn, and the template number
     * refines the choice. For example, under the fourth constant template 5 gives NativeBannerAd,
     * 7 gives NativeInflatedAdView, and 4 or 9 give NativeAdView. Returns null when no constant
     * matches, which dispatchNativeAd reports as an error.
     */
    private NativeAdContainer getMsgViewByOpentype(Context context, AdParam adParam, NativeAdData2 nativeAdData) {
        NativeAdContainer nativeAdContainer = null;
        String opentype = adParam.getOpenType();
        int template = adParam.getTemplateType();
        if (opentype.equals(StringDecoder.decode(new byte[]{}, 168))) {
            nativeAdContainer = new NativeCardAdView(context, nativeAdData);
        } else if (opentype.equals(StringDecoder2.decode(new byte[]{}, 192))) {
            nativeAdContainer = new NativeAdDialogView(context, nativeAdData);
        } else if (opentype.equals(StringDecoder.decode(new byte[]{}, 161))) {
            // Templates 16, 17 and 18 share NativeDialogAdView, and every other template number
            // falls to DialogNativeAdView.
            switch (template) {
                case 16:
                case 17:
                case 18:
                    nativeAdContainer = new NativeDialogAdView(context, nativeAdData);
                    break;
                default:
                    nativeAdContainer = new DialogNativeAdView(context, nativeAdData);
                    break;
            }
        } else if (opentype.equals(StringDecoder2.decode(new byte[]{}, 183))) {
            if (template == 5) {
                nativeAdContainer = new NativeBannerAd(context, nativeAdData);
            } else if (template > 5 && template < 9) {
                nativeAdContainer = new NativeInflatedAdView(context, nativeAdData);
            } else {
                nativeAdContainer = new NativeAdView(context, nativeAdData);
            }
        }
        return nativeAdContainer;
    }

    /**
     * 广告展示
     */
    private void show(AdParam adParam, ViewTracker showParams, NativeAdContainer adContainer) {
        // On close, the view and holder for this id are removed so later lookups by id return
        // null. Id -1 has no stored data, so only the splash field is reset.
        adContainer.setOnCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                if (adParam.getId() != -1) {
                    removeBaseNativeView(adParam.getId());
                    removeNativeData(adParam.getId());
                } else {
                    //开屏的插屏广告 没有存数据
                    nativeSplashView = null;
                }
            }
        });
        // The container is registered before showAd runs, so close and click calls made during
        // display can find it by id. A negative id is silently not stored.
        putBaseNativeView(adParam.getId(), adContainer);
        // A supplied tracker takes priority; otherwise AdManager2 builds a listener from the
        // parameters.
        if (showParams != null) {
            adContainer.showAd(showParams);
        } else {
            adContainer.showAd(AdManager2.getManager().createAdListener(adParam));
        }
    }

    /**
     * 关闭嵌入式广告
     */
    public boolean closeEmbeddedAd(AdParam adParam) {
        // Acts only if AdManager2 knows parameters under the same id. The child is detached first,
        // then any registered view is closed. The method returns false on every path.
        AdParam parentAd = AdManager2.getManager().getAdInfoById(adParam.getId());
        if (parentAd != null) {
            parentAd.removeChild(adParam);
            NativeAdContainer nativeAdcontainer = nativeViewArray.get(adParam.getId());
            if (nativeAdcontainer != null) {
                nativeAdcontainer.closeAd();
            }
        }
        return false;
    }

    /**
     * 关闭原生广告
     */
    public void closeNativeAD(String key) {
        try {
            // Scans stored holders in index order and closes only the first one whose key matches
            // and which also has a registered view. Matching holders with no view are skipped, and
            // any exception during the scan is logged and swallowed.
            for (int i = 0; i < nativeDataArray.size(); i++) {
                AdParam adParam = nativeDataArray.valueAt(i).getAdParam();
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 211) + adParam.getKey());
                if (TextUtils.equals(adParam.getKey(), key)) {
                    if (nativeViewArray.get(adParam.getId()) != null) {
                        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 206) + adParam.getId());
                        closeNativeAdById(adParam.getId());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.debugDetailed(StringDecoder2.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 222), e);
        }
    }

    /**
     * 关闭原生广告
     */
    public void closeNativeAdById(int id) {
        // Negative or unregistered ids give null, so the call does nothing.
        NativeAdContainer baseNativeView = getBaseNativeViewById(id);
        if (baseNativeView != null) {
            baseNativeView.closeAd();
        }
    }

    /**
     * 根据广告类型创建对应的view并展示
     */
    public boolean dispatchNativeAd(AdParam adParam, ViewTracker showParams) {
        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 148) + adParam.getId());
        String adType = adParam.getAdType();
        NativeAdHolder adHolder = AdManager2.getManager().findAdView(adParam);
        Application application = AdManager2.getManager().getApplication();
        // The cast runs before the null check, but casting null is legal, so a missing holder
        // still reaches the early return false.
        NativeAdData2 adData = (NativeAdData2) adHolder;
        NativeAdContainer nativeAdcontainer = null;
        String adName = adParam.getName();
        if (adHolder == null) {
            Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 175));
            return false;
        }
        // The ad type picks one of three paths: a dialog view, a splash view, or a view chosen by
        // open type.
        if (adType.equals(StringDecoder.decode(new byte[]{}, 34))) {
            nativeAdcontainer = new DialogAdView(application, adData);
            // The old value of one parameter is copied to another key before being overwritten
            // with a fixed value. Swapping these two lines would lose the original value.
            adParam.putParam(StringDecoder2.decode(new byte[]{}, 16), adParam.getParam(StringDecoder2.decode(new byte[]{}, 21)));
            adParam.putParam(StringDecoder2.decode(new byte[]{}, 21), StringDecoder2.decode(new byte[]{}, 74));
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 190))) {
            nativeAdcontainer = new NativeSplashView(application, adData);
        } else if (adType.equals(StringDecoder2.decode(new byte[]{}, 89))) {
            nativeAdcontainer = getMsgViewByOpentype(application, adParam, adData);
        } else {
            //未知类型：记录错误并移除数据
            adParam.setError(StringDecoder.decode(new byte[]{}, 58), StringDecoder2.decode(new byte[]{}, 239) + adName);
            // An unknown type records an error on the parameters and drops the stored holder so it
            // is not left behind, then reports failure.
            Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 231) + adName);
            removeNativeData(adParam.getId());
            return false;
        }
        // A null here comes from getMsgViewByOpentype when no open type matched, and it gets the
        // same cleanup as an unknown type.
        if (nativeAdcontainer == null) {
            adParam.setError(StringDecoder2.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 211));
            Logger.debugTrace(TAG, StringDecoder.decode(new byte[]{}, 15));
            removeNativeData(adParam.getId());
            return false;
        }
        show(adParam, showParams, nativeAdcontainer);
        return true;
    }

    /**
     * 事件回调
     */
    public void eventCallBack(int id, int eventType, Object data) {
        NativeAdContainer baseNativeView = nativeViewArray.get(id);
        // Only event type 1, a click, is handled. Other types, and ids with no registered view,
        // are ignored.
        switch (eventType) {
            case 1:
                //点击事件
                if (baseNativeView != null) {
                    baseNativeView.onClick();
                }
                break;
        }
    }

    public NativeAdContainer getBaseNativeViewById(int id) {
        NativeAdContainer adContainer = null;
        // Negative ids return null without touching the array, matching putBaseNativeView, which
        // refuses them.
        if (id >= 0) {
            adContainer = nativeViewArray.get(id);
        }
        return adContainer;
    }

    public Object getNativeDataById(int id) {
        Object nativeAdData = null;
        if (id >= 0) {
            nativeAdData = nativeDataArray.get(id);
        }
        return nativeAdData;
    }

    /**
     * 打开嵌入式广告
     */
    public boolean openEmbeddedAd(NativeAdHolder nativeAdData, ViewTracker showParams) {
        // Always uses NativeTemplateAdView whatever the ad type. Any Throwable, including a
        // ClassCastException if the holder is not a NativeAdData2, is printed and turned into
        // false.
        try {
            AdParam adParam = nativeAdData.getAdParam();
            show(adParam, showParams, new NativeTemplateAdView(AdManager2.getManager().getApplication(), (NativeAdData2) nativeAdData));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void putBaseNativeView(int id, NativeAdContainer adContainer) {
        if (id >= 0) {
            // Overwrites any container already registered under this id, unlike putNativeData.
            nativeViewArray.put(id, adContainer);
        }
    }

    public void putNativeData(int id, Object nativeData) {
        if (id >= 0) {
            // The first holder stored wins, so repeated loads for one id keep the original data.
            if (nativeDataArray.get(id) == null) {
                nativeDataArray.put(id, (NativeAdHolder) nativeData);
            }
        }
    }

    public void removeBaseNativeView(int id) {
        if (id >= 0) {
            nativeViewArray.remove(id);
        }
    }

    public void removeNativeData(int id) {
        Logger.debugLog(TAG, StringDecoder2.decode(new byte[]{}, 75));
        // Logs the array size before and after removal, and for an id that was never stored it
        // only logs.
        if (nativeDataArray.get(id) != null) {
            Logger.debugLog(TAG, StringDecoder2.decode(new byte[]{}, 198) + id + StringDecoder.decode(new byte[]{}, 111) + nativeDataArray.size());
            nativeDataArray.remove(id);
            Logger.debugLog(TAG, StringDecoder.decode(new byte[]{}, 25) + nativeDataArray.size());
        } else {
            Logger.debugLog(TAG, StringDecoder.decode(new byte[]{}, 136) + id);
        }
    }

    /**
     * 展示开屏广告
     */
    public void showNatSplash(NativeAdHolder nativeAdData) {
        //已有开屏广告时先关闭旧的
        if (nativeSplashView != null) {
            // Any previous splash is closed first. Its listener may set the field to null, but the
            // field is reassigned on the next line either way.
            nativeSplashView.closeAd();
        }
        AdParam adParam = nativeAdData.getAdParam();
        nativeSplashView = new NativeSplashView(AdManager2.getManager().getApplication(), (NativeAdData2) nativeAdData);
        // Unlike dispatchNativeAd, this path always passes a listener built by AdManager2, so show
        // never takes its null-tracker branch here.
        show(adParam, AdManager2.getManager().createAdListener(adParam), nativeSplashView);
    }
}
