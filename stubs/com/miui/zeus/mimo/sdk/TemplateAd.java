package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.template.view.TemplateUiController;

/**
 * Stand-in for the ad network SDK's public H5 template ad: shows an ad record through the tree's
 * TemplateUiController.
 */
public class TemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }

    private final TemplateUiController controller = new TemplateUiController();

    public void show(BaseAdInfo adInfo, ViewGroup container, TemplateAdInteractionListener listener) {
        controller.show(adInfo, container, listener);
    }

    public void destroy() {
        controller.release();
    }
}
