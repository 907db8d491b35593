package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.click.AdClickHandler;
import app.reward.analytics.AdEventReporter;

/**
 * Stand-in for the ad network SDK's interstitial page: a placeholder layer over the activity with
 * the ad's picture and a close view. A click on the picture goes to the tree's AdClickHandler.
 */
public class InterstitialUIController {
    public FrameLayout layer;
    public View closeView;
    private InterstitialAd.InterstitialAdInteractionListener listener;

    public void a(Activity activity, final BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener l) {
        if (activity == null || adInfo == null) {
            if (l != null) {
                l.onRenderFail(-1, "no activity or ad");
            }
            return;
        }
        listener = l;
        final AdClickHandler<BaseAdInfo> clickHandler =
                new AdClickHandler<>(activity, new AdEventReporter<BaseAdInfo>(activity, ""));
        layer = new FrameLayout(activity);
        ImageView picture = new ImageView(activity);
        if (adInfo.getImgLocalPath() != null) {
            picture.setImageBitmap(BitmapFactory.decodeFile(adInfo.getImgLocalPath()));
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.onAdClick(adInfo, ClickAreaType.TYPE_PICTURE);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        closeView = new View(activity);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e();
            }
        });
        layer.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.addView(closeView, new FrameLayout.LayoutParams(96, 96));
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** Closes the page. */
    public void e() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            layer = null;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
