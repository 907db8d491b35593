/*
 * Abstract full-screen video ad layout whose subclasses supply their child views through initViews
 * and the abstract getters. After inflation it calls initViews and rounds the app icon.
 * getVideoView creates the TemplateVideoPlayer on first use, places it in the image/video
 * container, and returns that same instance from then on. setScreenOrientation only records the
 * orientation, and getOrientation returns it.
 */
package ad.template.reward;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.device.info.DeviceInfo;
import app.util.RoundOutlineProvider;
import app.reward.view.EndPageView;
import app.reward.view.FullScreenTemplateView;

public abstract class VideoTemplateView extends EventRecordRelativeLayout implements FullScreenTemplateView {

    public int orientation;
    /**
     * Created lazily by getVideoView and null until the first call.
     */
    public TemplateVideoPlayer videoView;

    public VideoTemplateView(Context context) {
        super(context);
    }

    public VideoTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Subclasses look up their views first so that getAppIconView has a view to clip.
        initViews();
        // Clipping to an outline needs API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyOutlineClip();
        }
    }

    public void applyOutlineClip() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1 dp converted to pixels, about 26.2 px at density 2 before rounding, which is a
        // smaller radius than the end page's 15.3 dp.
        return DeviceInfo.dpToPx(getContext(), 13.1f);
    }

    public abstract void initViews();

    @Override
    public TemplateVideoPlayer getVideoView() {
        // The player is built only once. If the container was null on the first call, later calls
        // return the same unattached instance and do not try to attach it again.
        if (videoView == null) {
            videoView = new TemplateVideoPlayer(getContext());
            FrameLayout imageVideoContainer = getImageVideoContainer();
            if (imageVideoContainer != null) {
                // Clearing the container first leaves the player as its only child, centred and
                // filling the container.
                imageVideoContainer.removeAllViews();
                imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
        return videoView;
    }

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public void setScreenOrientation(int orientation) {
        // Unlike the end page, nothing is resized here, and callers read the value back through
        // getOrientation.
        this.orientation = orientation;
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // The layout itself serves as the ad container.
        return this;
    }

    public int getOrientation() {
        return orientation;
    }
}
