/*
 * Draws an animated button: a label over a colored button, two ripple layers that grow and fade
 * behind it, and three arrow images that slide right across it. Nothing is sized until onMeasure
 * has exact width and height. At that point it derives the button size once and calls setView,
 * which places each child, collects every AnimatorSet into animatorList and starts them.
 * onDetachedFromWindow cancels and clears that list.
 */
package com.app.ripple;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.RoundedImageView;
import com.yh.app.mig.R;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.core.base.util.DensityHelper.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RippleLoadingView extends RelativeLayout {
    /**
     * Holds every AnimatorSet started by setView so that onDetachedFromWindow can cancel them.
     */
    private final List<AnimatorSet> animatorList;
    private RoundedImageView ripplesView, ripplesView2, buttonView;
    private TextView textView;
    private ImageView triangleView1, triangleView2, triangleView3;
    private int mWidth, mHeight;
    /**
     * Set once setView has run, so later measure passes neither resize the children nor start more
     * animators. It is never reset, including after detach.
     */
    private boolean firstSetViewParams;

    public RippleLoadingView(Context context) {
        this(context, null);
    }

    public RippleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animatorList = new ArrayList<>();
        initView();
    }

    private void initView() {
        ripplesView = new RoundedImageView(getContext());
        ripplesView2 = new RoundedImageView(getContext());
        buttonView = new RoundedImageView(getContext());
        textView = new TextView(getContext());
        triangleView1 = new ImageView(getContext());
        triangleView2 = new ImageView(getContext());
        triangleView3 = new ImageView(getContext());
        // Children are drawn in the order they are added, so the ripples sit under the button, the
        // label over it and the arrows on top.
        addView(ripplesView);
        addView(ripplesView2);
        addView(buttonView);
        addView(textView);
        addView(triangleView1);
        addView(triangleView2);
        addView(triangleView3);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setId(R.id.button_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.WHITE);
        // The 9dp size is converted to pixels and set in PX units, so the user's font scale does
        // not change it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(getContext(), 9));
    }

    private AnimatorSet setRipplesAnimator(RoundedImageView view, long startDelay, int buttonWidth, int buttonHeight) {
        AnimatorSet ripplesAnimation = new AnimatorSet();
        // The ripple grows by the same number of pixels in both directions: two thirds of the gap
        // between the view height and the button height. With mHeight 90 and buttonHeight 60 that
        // gap gives 20, so scaleXEnd is 320/300 ≈ 1.067 for a 300-wide button and scaleYEnd is
        // 80/60 ≈ 1.333.
        int canMoveLength = (this.mHeight - buttonHeight) * 2 / 3;
        float scaleXEnd = (buttonWidth + canMoveLength) * 1f / buttonWidth;
        float scaleYEnd = (buttonHeight + canMoveLength) * 1f / buttonHeight;
        // Each curve has three keyframes spread evenly over the cycle. Scale reaches two thirds of
        // its growth at the midpoint while alpha drops to 0.7, and alpha then reaches 0 at the
        // end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 130), 1f, 1 + 2f * (scaleXEnd - 1) / 3, scaleXEnd);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 250), 1f, 1 + 2f * (scaleYEnd - 1) / 3, scaleYEnd);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringDecoder2.decode(new byte[]{}, 74), 1f, 0.7f, 0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        ripplesAnimation.setDuration(2000);
        // The start delay applies once, before the first cycle, so the offset between the two
        // ripple layers holds across the infinite repeats.
        ripplesAnimation.setStartDelay(startDelay);
        ripplesAnimation.play(scaleX).with(scaleY).with(alpha);
        return ripplesAnimation;
    }

    private void setRipplesParam(RoundedImageView view, int width, int height) {
        // The cast relies on addView in initView having given each child
        // RelativeLayout.LayoutParams. The radius passed is half the height.
        RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setRadius(height / 2);
    }

    private AnimatorSet setTriangleAnimator(View view, long startDelay, int disTranslationX) {
        AnimatorSet triangleAnimator = new AnimatorSet();
        // Splits disTranslationX into 30 parts: 29 are spread over keyframes 0 to 34, and the last
        // part over keyframes 35 to 39. With dis 30, keyframe 34 is about 28.17 and the last five
        // keyframes are 29.2, 29.4, 29.6, 29.8 and 30.
        float fastDistance = disTranslationX / 30f;
        float slowDistance = 29f * fastDistance;
        float stepDistance = slowDistance / 35f;
        float[] translationValues = new float[40];
        // Slow move over the first 35 frames, then cover the last part in 5 frames
        for (int i = 0; i < 35; i++) {
            translationValues[i] = i * stepDistance;
        }
        stepDistance = fastDistance / 5f;
        int index = 1;
        for (int i = 35; i < 40; i++) {
            translationValues[i] = disTranslationX - fastDistance + index * stepDistance;
            index++;
        }
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 108), translationValues);
        // These 40 alpha keyframes line up with the 40 translation keyframes. Alpha fades in over
        // the first ten steps, holds at 1 through keyframe 15, then falls by 1/24 per step to 0 at
        // the end of the cycle.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringDecoder2.decode(new byte[]{}, 212),
                0f, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f,
                0.75f, 0.7083334f, 0.6666667f, 0.625f, 0.5833334f, 0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f, 0.20833334f,
                0.16666667f, 0.125f, 0.083333336f, 0.041666668f, 0f);
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        triangleAnimator.setDuration(2000);
        triangleAnimator.setStartDelay(startDelay);
        triangleAnimator.play(translationX).with(alpha);
        return triangleAnimator;
    }

    private void setTriangleViewParams(ImageView view, long startDelay, int buttonWidth, int buttonHeight) {
        int endInset = DensityUtil.dpToPx(getContext(), 10);
        LayoutParams params = new LayoutParams(buttonHeight / 5, buttonHeight / 5);
        // With mWidth 400, buttonWidth 300 and buttonHeight 60, this gives (400 - 150) / 2 - 15 =
        // 110. The arrow therefore starts 110 px from the right edge, 60 px inside the button's
        // right end, which lies 50 px from that edge.
        params.rightMargin = (this.mWidth - buttonWidth / 2) / 2 - buttonHeight / 4;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(params);
        // The arrow's rightward travel stops endInset short of the button's right end. In the
        // example above it is 110 - 50 - endInset, so 30 when endInset is 30 px.
        int dis = params.rightMargin - (this.mWidth - buttonWidth) / 2 - endInset;
        AnimatorSet animatorSet = setTriangleAnimator(view, startDelay, dis);
        animatorList.add(animatorSet);
    }

    private void setView(int buttonWidth, int buttonHeight) {
        // The button, both ripples and the label share one size and centre, so each ripple starts
        // exactly under the button before it scales.
        setRipplesParam(buttonView, buttonWidth, buttonHeight);
        setRipplesParam(ripplesView, buttonWidth, buttonHeight);
        AnimatorSet ripplesAnimation = setRipplesAnimator(ripplesView, 0, buttonWidth, buttonHeight);
        animatorList.add(ripplesAnimation);
        setRipplesParam(ripplesView2, buttonWidth, buttonHeight);
        // The 1000 ms delay keeps the second ripple half a 2000 ms cycle behind the first. The
        // arrows below are staggered by 400 ms each.
        AnimatorSet ripplesAnimation2 = setRipplesAnimator(ripplesView2, 1000, buttonWidth, buttonHeight);
        animatorList.add(ripplesAnimation2);
        RelativeLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.height = buttonHeight;
        params.width = buttonWidth;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        triangleView1.setImageResource(R.drawable.triangle_arrow);
        triangleView2.setImageResource(R.drawable.triangle_arrow);
        triangleView3.setImageResource(R.drawable.triangle_arrow);
        setTriangleViewParams(triangleView1, 0, buttonWidth, buttonHeight);
        setTriangleViewParams(triangleView2, 400, buttonWidth, buttonHeight);
        setTriangleViewParams(triangleView3, 800, buttonWidth, buttonHeight);
        for (AnimatorSet animatorSet : animatorList) {
            animatorSet.start();
        }
    }

    public TextView getButtonView() {
        return textView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any exception thrown while cancelling is ignored.
        try {
            for (AnimatorSet animatorSet : animatorList) {
                animatorSet.cancel();
            }
            animatorList.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY specs update the sizes. A view measured only with AT_MOST or UNSPECIFIED
        // specs keeps them at 0, so setView never runs for it.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        if (!firstSetViewParams && mWidth > 0 && mHeight > 0) {
            firstSetViewParams = true;
            // The button height is two thirds of the view height, and its width is the smaller of
            // five times that height and four fifths of the view width. A 400 by 90 view gives a
            // 300 by 60 button, while 200 by 90 gives min(300, 160) = 160 by 60.
            int btnHeight = mHeight * 2 / 3;
            int btnWidth = Math.min(btnHeight * 5, mWidth * 4 / 5);
            setView(btnWidth, btnHeight);
        }
    }

    public void setButtonColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        buttonView.setImageDrawable(colorDrawable);
    }

    public void setRipplesColor(int color) {
        // Both ripple layers receive the same ColorDrawable instance.
        ColorDrawable colorDrawable = new ColorDrawable(color);
        ripplesView.setImageDrawable(colorDrawable);
        ripplesView2.setImageDrawable(colorDrawable);
    }
}
