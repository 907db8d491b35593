/*
 * Abstract end-page layout that subclasses complete by implementing initViews and the view
 * getters. Once inflation finishes, it calls initViews and then rounds the corners of the app
 * icon. setScreenOrientation reshapes the video background to suit the orientation it is given.
 * That orientation is kept in a public field and read back by getOrientation.
 */
package ad.template.reward;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.util.RoundOutlineProvider;
import app.device.info.DeviceInfo;
import app.reward.view.EndPageView;

public abstract class BaseTemplateView extends EventRecordRelativeLayout implements EndPageView {
    public int orientation;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs before the clip step so that getAppIconView, which a subclass backs with
        // the views initViews found, has its view by the time the clip is applied.
        initViews();
        // Outline providers and outline clipping exist only from API 21, so on older devices the
        // icon keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyOutlineClip();
        }
    }

    public void applyOutlineClip() {
        ViewFlipper appIconView = getAppIconView();
        // Without an icon view the method does nothing.
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 15.3 dp converted to pixels, which is about 30.6 px on a density-2 screen before any
        // rounding dpToPx applies.
        return DeviceInfo.dpToPx(getContext(), 15.3f);
    }

    public abstract void initViews();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public void setScreenOrientation(int orientation) {
        // The value is stored even when there is no background view to resize.
        this.orientation = orientation;
        ImageView videoBackgroundView = getVideoBackgroundView();
        // Only ORIENTATION_LANDSCAPE counts as landscape, so portrait and undefined values both
        // take the portrait branch.
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            if (isLandscape) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The params object is mutated in place and then set again so that the view picks up
            // the new size on its next layout.
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // The layout itself is the ad container.
        return this;
    }

    public int getOrientation() {
        return orientation;
    }
}
