/*
 * Base for view animations built on one AnimatorSet: a subclass fills the set in animateView, and
 * callers configure duration, repeat and interpolator through chained setters. play resets the
 * view, then asks the subclass to add its animators, but does not start them. start must follow:
 * it copies the repeat settings onto each child ValueAnimator and the duration onto the set before
 * starting it.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class BaseAnimation {

    public long duration = 1000;
    public AnimatorSet animatorSet;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public BaseAnimation() {
        animatorSet = new AnimatorSet();
    }

    /**
     * Returns alpha, scale, translation and rotation to their identity values so a replay starts
     * from the same state; a null view is ignored.
     */
    public void resetView(View view) {
        if (view != null) {
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setRotation(0f);
            view.setRotationY(0f);
            view.setRotationX(0f);
        }
    }

    public abstract void animateView(View view);

    public BaseAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimation setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public BaseAnimation setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public BaseAnimation setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public BaseAnimation play(View target) {
        resetView(target);
        animateView(target);
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public void start() {
        // Repeat count and mode are copied onto each child, because an AnimatorSet has no repeat
        // settings of its own; children that are not ValueAnimators keep theirs.
        for (Animator animator : animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(repeatCount);
                ((ValueAnimator) animator).setRepeatMode(repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
