/*
 * Lays out the reward-ad template again each time the screen orientation changes.
 * setScreenOrientation first runs the superclass handling. It then resizes and reskins the bottom
 * content panel, resets the height and side margins of the row that holds the five-elements view,
 * and sets the top margin of the volume and skip-countdown buttons. Concrete subclasses supply
 * every view through the abstract getters. When one of the getters used here returns null, that
 * step is skipped.
 */
package ad.template.reward;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.util.ResourceIds;
import app.device.info.DeviceInfo;
import app.reward.view.EndPageView;

import app.strings.StringDecoder2;

import java.util.Arrays;

public abstract class RewardTemplateView extends VideoTemplateView {
	public RewardTemplateView(Context context) {
		super(context);
	}

	public RewardTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RewardTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setScreenOrientation(int screenOrientation) {
		// Superclass orientation handling runs before the reward-specific layout below.
		super.setScreenOrientation(screenOrientation);
		ViewGroup container = getBottomContentView();
		if (container != null) {
			// The cast requires the bottom panel to sit in a RelativeLayout. When the panel has no
			// params yet, a match-parent by wrap-content set is created, and its fields are then
			// overwritten below.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
			if (params == null) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			Drawable bg;
			if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
				// In portrait the panel spans the screen minus 14.5 dp on each side. For example,
				// if dpToPx(14.5) gives 44, a 1080 px wide screen yields 1080 - 88 = 992 px.
				params.width = DeviceInfo.screenWidth(getContext()) - DeviceInfo.dpToPx(getContext(), 14.5f) * 2;
				params.bottomMargin = DeviceInfo.dpToPx(getContext(), 50.9f);
				bg = getResources().getDrawable(ResourceIds.drawable(StringDecoder2.decode(new byte[]{}, 73)));
			} else {
				// Other orientations use a fixed 436.4 dp width, a smaller 16.7 dp bottom margin
				// and a separate background drawable.
				params.width = DeviceInfo.dpToPx(getContext(), 436.4f);
				params.bottomMargin = DeviceInfo.dpToPx(getContext(), 16.7f);
				bg = getResources().getDrawable(ResourceIds.drawable(StringDecoder2.decode(new byte[]{}, 248)));
			}
			container.setLayoutParams(params);
			container.setBackground(bg);
		}

		LinearLayout fiveElementsView = getFiveElementsView();
		if (fiveElementsView != null) {
			// Layout params are taken from the five-elements view's parent rather than the view
			// itself, so the whole row is resized. That parent is assumed to sit in a
			// RelativeLayout.
			ViewGroup parentView = (ViewGroup) fiveElementsView.getParent();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
			if (params == null) {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			// The portrait row is 41.45 dp tall with 14.5 dp side margins, the same inset as the
			// bottom panel above. Landscape uses a 29.1 dp height and 21.8 dp margins.
			if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
				params.height = DeviceInfo.dpToPx(getContext(), 41.45f);
				params.leftMargin = DeviceInfo.dpToPx(getContext(), 14.5f);
				params.rightMargin = DeviceInfo.dpToPx(getContext(), 14.5f);
			} else {
				params.height = DeviceInfo.dpToPx(getContext(), 29.1f);
				params.leftMargin = DeviceInfo.dpToPx(getContext(), 21.8f);
				params.rightMargin = DeviceInfo.dpToPx(getContext(), 21.8f);
			}
			parentView.setLayoutParams(params);
		}

		// Both buttons get the same top margin: 29.8 dp in portrait, 21.8 dp otherwise.
		// Arrays.asList accepts null entries, and the check below skips a missing button.
		for (View view : Arrays.asList(getVolumeBtnView(), getSkipCountDownView())) {
			if (view != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
				if (params == null) {
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				}
				params.topMargin = screenOrientation == Configuration.ORIENTATION_PORTRAIT ?
					DeviceInfo.dpToPx(getContext(), 29.8f) : DeviceInfo.dpToPx(getContext(), 21.8f);
				view.setLayoutParams(params);
			}
		}
	}

	/**
	 * Redeclared abstract so each concrete reward layout must provide its own views; the
	 * orientation logic above reads several of them.
	 */
	@Override
	public abstract TextView getBrandView();

	@Override
	public abstract ViewFlipper getAppIconView();

	@Override
	public abstract ImageView getVolumeBtnView();

	@Override
	public abstract TextView getSummaryView();

	@Override
	public abstract TextView getDownloadView();

	@Override
	public abstract TextView getDspView();

	@Override
	public abstract MimoTemplateMarkView getMarkView();

	@Override
	public abstract ProgressBar getVideoProgressView();

	@Override
	public abstract MimoTemplateScoreView getScoreView();

	@Override
	public abstract MimoTemplateFiveElementsView getFiveElementsView();

	@Override
	public abstract MimoTemplateAppInfoView getAppInfoView();

	@Override
	public abstract RewardSkipCountDownView getSkipCountDownView();

	@Override
	public abstract FrameLayout getImageVideoContainer();

	@Override
	public abstract ViewGroup getMainPageView();

	@Override
	public abstract ViewGroup getBottomContentView();

	@Override
	public abstract EndPageView getEndPageView();

	@Override
	public abstract RelativeLayout getAnimView();

	/**
	 * This template has no hand-guide button, so callers always receive null.
	 */
	@Override
	public HandGuideBtn getHandGuideView() {
		return null;
	}
}
