// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
// The SDK's base banner presenter: it keeps the ad's trace and what happened to it.
package ad.banner.jad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.sdk.mediation.core.banner.BannerLoader;
import ad.sdk.mediation.core.banner.BannerSizeSpec;
import ad.sdk.mediation.core.callback.AdCallback;
import ad.sdk.mediation.core.config.AdSlotConfig;
import ad.sdk.mediation.core.constant.AdConstants;
import ad.sdk.mediation.core.model.AdInfo;
import ad.sdk.mediation.core.model.AdTrace;

public abstract class BannerAdPresenter {
    public final Context context;
    public final AdCallback callback;
    public final String mediaId;
    public final int placementId;
    public int pid;
    public int clickType;
    public boolean destroyed;
    public boolean loaded;
    public boolean closed;
    public boolean clicked;
    public boolean exposed;
    public View renderedView;
    public int errorCode;
    public BannerSizeSpec sizeSpec;
    public AdTrace adTrace = new AdTrace();
    public BannerLoader loader = new BannerLoader();
    public final AdInfo adInfo = new AdInfo();

    public BannerAdPresenter(Context context, AdCallback callback, AdSlotConfig config) {
        this.context = context;
        this.callback = callback;
        this.mediaId = config.mediaId;
        this.placementId = config.placementId;
    }

    public abstract void showAd(Context activity, ViewGroup rootViewGroup) throws Throwable;

    public abstract void loadAd(Context context, ad.sdk.mediation.core.request.AdRequest adRequest) throws Throwable;

    public abstract void show(Context context) throws Throwable;

    public abstract AdConstants.AdType getAdType();

    public void setSizeSpec(BannerSizeSpec sizeSpec) { this.sizeSpec = sizeSpec; }
    public AdInfo getAdInfo() { return adInfo; }
    public void onLoadFailed(int code, String message) { errorCode = code; }
    public void onShowFailed(int code, String message) { errorCode = code; }
    public void markLoaded() { loaded = true; }
    public void notifyLoaded() { }
    public void onRendered(View view) { renderedView = view; }
    public void onClosed() { closed = true; }
    public void onClicked() { clicked = true; }
    public void onExposed() { exposed = true; }
    public void destroy() { destroyed = true; }
}
