/*
 * Declares the contract through which callers reach the Android views that make up an ad template,
 * without knowing how the layout is built. Every method except one is a getter. The getters return
 * the template's root and container, the skip countdown and ad mark, the image and video content
 * views, the bottom content and app info area, the close button, and the text, icon and score
 * views. The sole setter takes the screen orientation as an int.
 */
package ad.interstitial.view;

import ad.template.video.TemplateVideoView;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/**
 * Per its own comments, the getters fall into an image-and-text mode, a video mode and an app info
 * module. getAppIconRoundingRadius is the only getter that returns a plain int rather than a view.
 */
public interface BannerAdPresenter {

    /**
     * 获取模板根视图
     */
    ViewGroup get();

    /**
     * 获取容器视图
     */
    EventRecordRelativeLayout getAdContainer();

    /**
     * 跳过倒计时的容器视图
     */
    InterstitialSkipCountDownView getSkipCountDownView();

    /**
     * 广告标记视图
     */
    MimoTemplateMarkView getMarkView();

    /**
     * 图文模式-主要内容视图
     */
    FrameLayout getImageVideoContainer();

    /**
     * 图文模式-图片视图
     */
    ImageView getImageView();

    /**
     * 视频模式-视频视图
     */
    TemplateVideoView getVideoView();

    /**
     * 视频模式-视频进度条
     */
    ProgressBar getVideoProgressView();

    /**
     * 视频模式-开关声音视图
     */
    ImageView getVolumeBtnView();

    /**
     * 视频模式-视频背景视图
     */
    ImageView getVideoBackgroundView();

    /**
     * 底部未展开的主要内容
     */
    ViewGroup getBottomContentView();

    /**
     * 底部展开后的视图
     */
    MimoTemplateAppInfoView getAppInfoView();

    /**
     * 五要素及美化
     */
    MimoTemplateFiveElementsView getFiveElementsView();

    /**
     * 关闭按钮
     */
    ImageView getCloseBtnView();

    /**
     * 应用信息模块- Dsp标示
     */
    TextView getDspView();


    /**
     * 应用信息模块- 摘要文字
     */
    TextView getSummaryView();

    /**
     * 应用信息模块- App图标视图
     */
    ViewFlipper getAppIconView();

    /**
     * app icon 处理过后的圆角半径。
     */
    int getAppIconRoundingRadius();

    /**
     * 应用信息模块- 评分视图
     */
    MimoTemplateScoreView getScoreView();

    /**
     * 应用信息模块- 应用名
     */
    TextView getBrandView();

    /**
     * 应用信息模块- 下载体
     */
    TextView getDownloadView();

    /**
     * 设置屏幕方向。
     */
    void setScreenOrientation(int screenOrientation);
}
