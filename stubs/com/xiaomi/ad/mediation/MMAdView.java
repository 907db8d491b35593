// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation, not served): called members only.
// A load is answered with an ad built from the request, so the project's own show, click and close code runs.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The view of a stand-in ad: a plain block of the requested size, clickable. */
public class MMAdView extends View {
    public MMAdView(Context context) {
        super(context);
    }

    public static MMAdView addTo(ViewGroup container, MMAdConfig config, View.OnClickListener onClick) {
        MMAdView view = new MMAdView(container.getContext());
        view.setOnClickListener(onClick);
        int w = config.viewWidth > 0 ? config.viewWidth : FrameLayout.LayoutParams.MATCH_PARENT;
        int h = config.viewHeight > 0 ? config.viewHeight : FrameLayout.LayoutParams.WRAP_CONTENT;
        container.addView(view, new ViewGroup.LayoutParams(w, h));
        return view;
    }
}
