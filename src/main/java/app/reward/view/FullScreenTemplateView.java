/*
 * Declares accessors for the views of a full-screen ad template: page containers, video, progress,
 * skip countdown, volume and guide controls, and app info elements. It does not extend
 * EndPageView, yet it declares the same ten members, including getAdContainer, getDspView, the
 * icon, summary, brand and download views, and setScreenOrientation. So the main page and the end
 * page each supply their own set.
 */
package app.reward.view;

import ad.template.reward.TemplateVideoPlayer;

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

public interface FullScreenTemplateView {

    void setScreenOrientation(int orientation);

    ViewGroup getMainPageView();

    ViewGroup getBottomContentView();

    FrameLayout getImageVideoContainer();

    EventRecordRelativeLayout getAdContainer();

    ProgressBar getVideoProgressView();

    MimoTemplateAppInfoView getAppInfoView();

    TextView getDspView();

    MimoTemplateFiveElementsView getFiveElementsView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    RelativeLayout getAnimView();

    RewardSkipCountDownView getSkipCountDownView();

    TemplateVideoPlayer getVideoView();

    HandGuideBtn getHandGuideView();

    ImageView getVolumeBtnView();

    /**
     * The end page is reached through this accessor, so one implementation gives callers access to
     * both screens.
     */
    EndPageView getEndPageView();

    ViewFlipper getAppIconView();

    TextView getSummaryView();

    TextView getBrandView();

    TextView getDownloadView();

    /**
     * Like the matching EndPageView member, this returns an int rather than a view.
     */
    int getAppIconRoundingRadius();
}
