/*
 * Declares accessors for the views of an ad end page, along with one setter that takes a screen
 * orientation. Every member except two returns a view; setScreenOrientation takes an int, and
 * getAppIconRoundingRadius returns one. FullScreenTemplateView exposes an implementation through
 * getEndPageView.
 */
package app.reward.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface EndPageView {

    EventRecordRelativeLayout getAdContainer();

    void setScreenOrientation(int orientation);

    ImageView getCloseBtnView();

    ViewGroup getContentInfoView();

    TextView getDspView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    MimoTemplateMarkView getMarkView();

    ImageView getVideoBackgroundView();

    ViewFlipper getAppIconView();

    TextView getSummaryView();

    TextView getBrandView();

    TextView getDownloadView();

    MimoTemplateScoreView getScoreView();

    /**
     * The only accessor that returns a number rather than a view.
     */
    int getAppIconRoundingRadius();
}
