/*
 * Pops a view in by animating two properties from 0 to 1 together under a piecewise-linear curve
 * that overshoots and settles, repeating endlessly every 1250 ms by default.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import app.strings.StringDecoder;

public class BounceInAnimation extends BaseAnimation {

    // When true the view stays at 0 during the first phase instead of 1.
    public boolean startHidden;

    public BounceInAnimation(boolean startHidden) {
        this.startHidden = startHidden;
        setDuration(1250);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void animateView(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 222), 0.0f, 1.0f),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 164), 0.0f, 1.0f)
        );
        // Replaces any interpolator given through setInterpolator before play, since play calls
        // this method after the caller's setters have run.
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            // Piecewise curve: rises, overshoots past 1 and settles back.
            @Override
            public float getInterpolation(float input) {
                // With startHidden the output holds at 0 until 0.24 and climbs to about 1.1 at
                // 0.48. It then dips to 0.93 at 0.664; for example (0.48 - 0.664) * 0.924 + 1.1 ≈
                // 0.93. It rises to 1.04 at 0.8, falls toward 0.955 near 0.88 and reaches 1.0 at
                // input 1.0. Without startHidden the first phase holds at 1.
                if (input < 0.24) {
                    return startHidden ? 0 : 1;
                } else if (0.24 <= input && input < 0.48) {
                    return startHidden ?
                            (input - 0.24f) * 4.583f :
                            (input - 0.24f) * 0.042f + 1.0f;
                } else if ((input >= 0.48) && (input < 0.664f)) {
                    return (0.48f - input) * 0.924f + 1.1f;
                } else if ((input >= 0.664f) && (input < 0.8f)) {
                    return (input - 0.664f) * 0.81f + 0.93f;
                } else if ((input >= 0.8) && (input < 0.88f)) {
                    return (0.8f - input) * 1.06f + 1.04f;
                } else if ((input >= 0.85f) && (input <= 1.0)) {
                    return (input - 0.85f) * 0.3f + 0.955f;
                }
                return input;
            }
        });
    }
}
