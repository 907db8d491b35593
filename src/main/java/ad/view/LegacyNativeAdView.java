/*
 * Keeps a deprecated FrameLayout ad view whose render, show and close methods do nothing. Its
 * constructors only build the empty frame, and its listener setter only stores the callback.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.slot.AdParam;
import ad.slot.ViewTracker;

import java.util.List;

@Deprecated
public class LegacyNativeAdView extends FrameLayout {
    public static int NATIVE_MAG_ALL_TYPE = 0;
    public static int NATIVE_MAG_ALL_NO_TYPE = 1;
    private FrameLayout mediaViewContainer;
    private LegacyNativeAdView.CloseListener closeListener;

    public LegacyNativeAdView(Context context) {
        this(context, 0, null);
    }

    /**
     * The ad-type value travels into the four-argument constructor as the FrameLayout default
     * style attribute. NATIVE_MAG_ALL_TYPE starts at 0, which is the value the shorter
     * constructors pass.
     */
    public LegacyNativeAdView(Context context, int adtype) {
        this(context, null, adtype, null);
    }

    public LegacyNativeAdView(Context context, int adtype, NativeAdData2 nativeAdData) {
        this(context, null, adtype, nativeAdData);
    }

    /**
     * Only the context, attributes and style reach FrameLayout; the ad data is not kept.
     */
    public LegacyNativeAdView(Context context, AttributeSet attributeSet, int defStyleAttr, NativeAdData2 nativeAdData) {
        super(context, attributeSet, defStyleAttr);

    }

    public LegacyNativeAdView(Context context, NativeAdData2 nativeAdData) {
        this(context, 0, nativeAdData);
    }

    private void setLayout(AdParam adParam) {
    }

    public void renderView(NativeAdHolder nativeAdHolder, AdParam adParam) {

    }

    @Deprecated
    public void setClickCloseListener(LegacyNativeAdView.CloseListener listener) {
        this.closeListener = listener;
    }

    public void closeAd() {
       
    }

    public void showAd(AdParam adParam, ViewTracker viewTracker) {
        
    }

    @Deprecated
    public void renderView(NativeAdHolder holder, AdParam adParam, List<Bitmap> dpbitmap) {
        
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public ViewGroup getMediaViewContainer() {
        return this.mediaViewContainer;
    }

    /**
     * Callback type taken by setClickCloseListener.
     */
    public interface CloseListener {
        void onClose();
    }
}
