/*
 * Loads one template ad for an AdParam and shows it once the ad reports its views registered.
 * prepareAd, usually posted to the main thread by postPrepareAd, inflates a detached layout and
 * hands its inner container to loadTemplate, which asks the SDK for one ad. A successful load
 * wraps the ad in NativeAdData2, stores it in ads and installs a listener whose first registration
 * per id stretches the slot container, records the view in containers and calls showTemplateAd.
 * Both SparseArrays are keyed by AdParam id and, with pendingAdId, form shared state that
 * removeAdView, removeAd and the destroy callback each clear in part.
 */
package ad.banner2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.yh.gwhcq.mig.R;

import app.config.Logger;
import app.config.MainThreadRunner;
import app.core.base.util.DensityHelper.ViewUtils;
import app.lifecycle.ActivityTracker;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import ad.view.NativeAdData2;
import ad.view.NativeAdHolder;
import ad.view.ViewBinder;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;

public class AdManager {

    /**
     * Loaded ad data waiting to be shown; onTemplateAdLoaded puts entries in and showTemplateAd
     * takes them out.
     */
    public SparseArray<NativeAdData2> ads = new SparseArray<>();
    /**
     * View registered for each shown ad id, kept so removeAdView can detach it.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<>();
    public Activity activity;
    // Id of the ad whose view was attached last; -2 while none is.
    public int pendingAdId = -2;

    public boolean hasPermissions(String... permissions) {
        return true;
    }

    /**
     * Drops both map entries for the id and clears pendingAdId if it matches, but leaves the view
     * attached; any exception inside is swallowed.
     */
    public void removeAd(AdParam adParam) {
        try {
            int id = adParam.getId();
            ads.remove(id);
            containers.remove(id);
            if (pendingAdId == id) pendingAdId = -2;
        } catch (Exception e) {
        }
    }

    public void dismissAd(AdParam adParam) {
        removeAdView(adParam);
    }


    /**
     * Without a current activity the load is reported as failed and no SDK call is made.
     */
    public final void prepareAd(final AdParam adParam) {
        activity = ActivityTracker.getInstance().getCurrent();
        if (activity == null) {
            Logger.dw(StringDecoder.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 22));
            adParam.reportFailure(StringDecoder2.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 245), "", "");
            return;
        }

        String s = StringDecoder2.decode(new byte[]{}, 20) + adParam.getPlacementId();
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 197), s);

        // Inflated with no parent and attached nowhere here; only the child found by id is used,
        // as the template container.
        View contentView = activity.getLayoutInflater().inflate(R.layout.mi_template_msg, null, false);
        ViewGroup viewGroup = contentView.findViewById(R.id.z0);

        loadTemplate(activity, adParam, viewGroup);
    }

    public final void matchParentLayout(final AdParam adParam) {
        String containerId = adParam.getContainerId();
        // A container id equal to the decoded constant skips resizing; any other id must resolve
        // to a container whose layout params are FrameLayout.LayoutParams, or the cast throws.
        if (!StringDecoder2.decode(new byte[]{}, 218).equals(containerId)) {
            FrameLayout container = AdManager2.getManager().getContainer(containerId);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(lp);
        }
    }

    public final void removeAdView(final AdParam adParam) {
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 202));
        if (adParam == null) {
            return;
        }
        ViewGroup viewGroup = containers.get(adParam.getId());
        // The ads entry is not touched here; only the view and pendingAdId are reset, so a later
        // registration for the same id is accepted again.
        ViewUtils.detach(viewGroup);
        containers.remove(adParam.getId());
        if (pendingAdId == adParam.getId()) pendingAdId = -2;
    }


    public final void attachAdView(final AdParam adParam, final NativeAdData2 data) {
        data.setImpressionListener(new NativeAdHolder.ClickRegisterListener() {
            @Override
            public void onRegister(ViewBinder viewBinder, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 73));
                // Registration can repeat for the same ad; while pendingAdId holds this id the
                // repeat is ignored, so the ad is shown once per attachment.
                if (pendingAdId == adParam.getId()) {
                    return;
                }
                matchParentLayout(adParam);
                // The id is recorded before showing, so any further registration for it returns at
                // the guard until removeAdView resets pendingAdId.
                pendingAdId = adParam.getId();

                ViewGroup viewGroup = (ViewGroup) viewBinder.getAdView();
                containers.put(adParam.getId(), viewGroup);

                showTemplateAd(adParam, viewGroup);
            }
        });
    }

    public void postPrepareAd(final AdParam adParam) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // prepareAd inflates views, so it is run through the main-thread runner.
                prepareAd(adParam);
            }
        });
    }

    public void onAdReady(AdParam adParam, ViewTracker viewTracker) {

    }


    public final void loadTemplate(final Activity activity, final AdParam adParam, final ViewGroup viewGroup) {
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 69));

        MMAdTemplate templateAd = new MMAdTemplate(activity, adParam.getPlacementId());

        templateAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();

        // Asks for exactly one ad with a 1080 by 1920 image size; onTemplateAdLoaded only uses the
        // first entry.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.adCount = 1;

        viewGroup.setPadding(1, 1, 1, 1);
        adConfig.setTemplateContainer(viewGroup);
        templateAd.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, 176)).append(error.errorCode);
                builder.append(StringDecoder.decode(new byte[]{}, 31)).append(error.externalErrorCode);
                builder.append(StringDecoder2.decode(new byte[]{}, 239)).append(error.errorMessage);
                Logger.dw(StringDecoder.decode(new byte[]{}, 163), builder.toString());
                // The error code is passed as its own argument; the external code and the message
                // are joined into the last one.
                adParam.reportError(StringDecoder.decode(new byte[]{}, 88), "", String.valueOf(error.errorCode), StringDecoder2.decode(new byte[]{}, 251) + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 31) + error.errorMessage);
                removeAdView(adParam);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Marked loaded before the content check, so an empty result still counts as
                // loaded while being reported as an error.
                adParam.markLoaded();
                if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                    Logger.dw(StringDecoder.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 177));
                    adParam.reportError(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 107), "", "");
                    return;
                }
                MMTemplateAd templateAd = ads.get(0);
                NativeAdData2 nativeAdData = new NativeAdData2(AdManager2.getManager().getApplication(), adParam);
                // The cover is the bundled logo, decoded and copied into a mutable RGB_565 bitmap.
                nativeAdData.setCover(BitmapFactory.decodeResource(AdManager2.getManager().getApplication().getResources(),
                        R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                nativeAdData.setNativeAdSource(templateAd);
                nativeAdData.setAdvertiserName(StringDecoder.decode(new byte[]{}, 252));
                nativeAdData.setAdView(viewGroup);

                // Stored before attachAdView so showTemplateAd can find the data when registration
                // fires.
                AdManager.this.ads.put(adParam.getId(), nativeAdData);

                registerDestroyCallback(adParam, templateAd);
                attachAdView(adParam, nativeAdData);
                adParam.setAdData(nativeAdData);
                String s = StringDecoder2.decode(new byte[]{}, 62) + adParam.getId();
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 77), s);
            }
        });
    }

    public final void registerDestroyCallback(final AdParam adParam, final MMTemplateAd templateAd) {
        // Destroy removes the containers entry and releases the SDK ad, but neither detaches the
        // view nor resets pendingAdId.
        adParam.setDestroyCallback(new AdParam.AdDestroyCallback() {
            @Override
            public void onDestroy() {
                if (adParam != null) {
                    containers.remove(adParam.getId());
                }
                if (templateAd != null) {
                    templateAd.destroy();
                }
            }
        });
    }

    public final void showTemplateAd(final AdParam adParam, ViewGroup container) {
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 168));
        NativeAdData2 adData = ads.get(adParam.getId());
        // Removed before showing, so ads keeps no reference to a shown ad and a second show for
        // the same id finds no data.
        ads.remove(adParam.getId());
        // The cast holds because onTemplateAdLoaded set the template ad as the native source.
        MMTemplateAd templateAd = (MMTemplateAd) adData.getNativeAdSource();
        templateAd.showAd(new TemplateInteractionListener(this, adParam));
    }
}
