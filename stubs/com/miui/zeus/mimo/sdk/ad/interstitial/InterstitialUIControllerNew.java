package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad network SDK's newer interstitial page (video templates): the same placeholder
 * layer as InterstitialUIController, given the video's cover frame first.
 */
public class InterstitialUIControllerNew extends InterstitialUIController {
    public Bitmap cover;

    public void a(Bitmap cover) {
        this.cover = cover;
    }
}
