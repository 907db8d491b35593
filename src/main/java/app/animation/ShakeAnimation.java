/*
 * Shakes a view by animating one property through 0, ±10, ±6, ±3 and back to 0 in a single
 * ObjectAnimator.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.strings.StringDecryptor;

public class ShakeAnimation extends BaseAnimation {

    @Override
    public void animateView(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, StringDecryptor.decode(new byte[]{}, 203), 0.0f, 10.0f, -10.0f, 6.0f, -6.0f, 3.0f, -3.0f, 0.0f)
        );
    }
}
