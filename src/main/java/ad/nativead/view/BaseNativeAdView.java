/*
 * Provides an abstract FrameLayout base for native ad views, leaving layout, resource binding and
 * the ad type to subclasses. The constructor stores the ad data and, when that data carries an
 * AdParam, builds the view through createView. showAd checks that state before handing the
 * ViewTracker to setAdResources. closeAd undoes the work in a fixed order: stop the animation,
 * detach the view, notify the listener and report, then release the data and drop the references.
 */
package ad.nativead.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ad.slot.AdParam;
import ad.slot.ViewTracker;
import ad.view.NativeAdData2;
import ad.view.ViewBinder;
import app.config.Logger;
import app.core.base.util.DensityHelper.ViewUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAdView extends FrameLayout implements NativeAdContainer {
    public AdParam adParam ;
    public NativeAdData2 nativeAdData;
    /**
     * Holds the views that respond to clicks; closeAd empties it once the child views are removed.
     */
    public List<View> mClickViewList = new ArrayList();
    public boolean adResourcesReady;
    public ViewBinder.Builder builder;
    public Bitmap iconBitmap;
    public CloseListener onCloseListener;
    /**
     * closeAd cancels this animation and clears the field before it removes any views.
     */
    public Animator animator;

    public BaseNativeAdView(Context context, NativeAdData2 nativeAdData){
        this(context,null, nativeAdData);
    }

    public BaseNativeAdView(Context context, AttributeSet attrs, NativeAdData2 nativeAdData){
        this(context, attrs, 0,nativeAdData);
    }

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, NativeAdData2 nativeAdData){
        super(context, attrs, defStyleAttr);
        this.nativeAdData = nativeAdData;
        // createView runs only when both the data and its AdParam are present. Otherwise the view
        // stays empty, adParam stays null, and a later showAd only logs.
        if(nativeAdData != null && nativeAdData.getAdParam() != null){
            this.nativeAdData = nativeAdData;
            adParam = nativeAdData.getAdParam();
            this.createView();
        }
    }

    public abstract void createView();
    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void registerView(ViewBinder binder);

    public abstract void addAdView(ViewTracker viewTracker, String name);

    public abstract void setAdResources(ViewTracker viewTracker);

    public abstract boolean setShowLayoutParams();

    public abstract String adType();

    @Override
    public void onClick() {

    }

    /**
     * Each stage below sits in its own try block, so an exception in one stage is logged and the
     * later stages still run. The last stage nulls adParam and nativeAdData, so a second call
     * skips the logging, reporting and release.
     */
    @Override
    public void closeAd() {
        if(this.adParam != null) {
            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 20), StringDecoder2.decode(new byte[]{}, 116) + this.adParam.getIndex() + StringDecoder.decode(new byte[]{}, 113) + this.adParam.getSlotId());
        }
        
        try {
            if(this.animator != null) {
                this.animator.cancel();        
                this.animator = null;
            }
        } catch (Exception e) {
            Logger.debugDetailed(StringDecoder2.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 237), e);
        }

        try {
            this.removeAllViews();
            ViewUtils.removeFromParent(this);
            this.mClickViewList.clear();
        } catch (Exception e) {
            Logger.debugDetailed(StringDecoder2.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 230), e);
        }
        
        try {
            if(this.onCloseListener != null) {
                this.onCloseListener.onClose();
            }
            
            // An index of -1 skips reportClose and instead sends three log entries, at DEBUG, INFO
            // and WARN, built from extras of the AdParam and tagged with its request id. onClosed
            // runs in both cases.
            if(this.adParam != null) {
                if(this.adParam.getIndex() != -1) {
                    this.adParam.reportClose();
                } else {
                    AdParam.reportLog(this.adParam.getExtra(StringDecoder2.decode(new byte[]{}, 117)), AdParam.AdLogLevel.DEBUG, this.adParam.getRequestId());
                    AdParam.reportLog(this.adParam.getExtra(StringDecoder.decode(new byte[]{}, 182)), AdParam.AdLogLevel.INFO, this.adParam.getRequestId());
                    AdParam.reportLog(this.adParam.getExtra(StringDecoder2.decode(new byte[]{}, 232)), AdParam.AdLogLevel.WARN, this.adParam.getRequestId());
                }                
                this.adParam.onClosed();
            }
        } catch (Exception e) {
            Logger.debugDetailed(StringDecoder.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 90), e);
        }

        try {           
            if(this.iconBitmap != null && !this.iconBitmap.isRecycled()) {
                this.iconBitmap = null;
            }

            // The ad data is released before the reference is dropped, so a later closeAd cannot
            // release it twice.
            if(this.nativeAdData != null) {
                this.nativeAdData.release();

                this.nativeAdData = null;
            }

            this.onCloseListener = null;
            this.builder = null;
            this.adParam = null;
        } catch (Exception e) {
            Logger.debugDetailed(StringDecoder.decode(new byte[]{}, 58), StringDecoder2.decode(new byte[]{}, 120), e);
        }

    }

    @Override
    public void setOnCloseListener(CloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Detaching only runs the platform hook and releases nothing here, so callers still need
     * closeAd to free the ad.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
     
    }

    /**
     * There are three outcomes. With no AdParam it only logs. If the view already has a parent, it
     * logs itself and reports an error with two empty detail strings. Otherwise setAdResources
     * runs only when setShowLayoutParams returns true.
     */
    @Override
    public void showAd(ViewTracker viewTracker) {
        if(this.adParam == null) {
            Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 37));
        } else if(this.getParent() != null) {
            // Already attached to a parent: report instead of showing again
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 72) + this);
            this.adParam.reportError(StringDecoder2.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 56), "", "");
        } else if(this.setShowLayoutParams()) {
            this.setAdResources(viewTracker);
        }

    }
}
