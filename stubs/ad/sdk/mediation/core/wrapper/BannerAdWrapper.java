// Stand-in for the banner mediation SDK behind JadBannerAd (ad.sdk.mediation.core, not served): called members only.
// The banner is a plain view; attaching it renders and exposes it, a click on it is a click.
package ad.sdk.mediation.core.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.sdk.mediation.core.banner.BannerInteraction;
import ad.sdk.mediation.core.model.AdTrace;
import ad.sdk.mediation.core.model.JadAd;
import ad.sdk.mediation.core.request.ExposureInfo;

public class BannerAdWrapper {
    public final JadAd ad;
    public BannerInteraction.Listener listener;
    public View view;
    public FrameLayout container;

    public BannerAdWrapper(JadAd ad) {
        this.ad = ad;
    }

    public void setInteractionListener(BannerInteraction.Listener listener) {
        this.listener = listener;
    }

    public View createAdView(Context context, int placementId, AdTrace trace) {
        view = new View(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, ad, 1);
            }
        });
        return view;
    }

    public FrameLayout createContainer(Context context) {
        return new FrameLayout(context);
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void attach(Context context, AdTrace trace) {
        listener.onAdRendered(view, ad);
        listener.onAdExposed(view, ad, true, new ExposureInfo(), 0);
    }

    public void showAd(Context context, ViewGroup root) {
        if (container != null) {
            root.addView(container);
        }
    }

    public String[] getExposureTrackers(JadAd ad) {
        return new String[0];
    }

    public String[] getClickTrackers(JadAd ad) {
        return new String[0];
    }

    public void destroy() {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
