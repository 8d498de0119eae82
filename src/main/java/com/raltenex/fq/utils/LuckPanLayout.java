package com.raltenex.fq.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * Holds the prize wheel (a RotatePan child) and spins it. rotate(slot) turns the wheel a few full
 * turns and stops with that slot under the pointer at the top, then tells the listener.
 */
public class LuckPanLayout extends RelativeLayout {
    private RotatePan rotatePan;
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                rotatePan = (RotatePan) getChildAt(i);
            }
        }
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Spins to slot 0..5. Slot i sits at the top when the wheel has turned (360 - 60 * i) degrees
     * clockwise, e.g. slot 1 at 300.
     */
    public void rotate(final int slot) {
        float from = rotatePan.getRotation() % 360;
        float to = 360 * 5 + (360 - RotatePan.ANGLE * slot) % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(rotatePan, "rotation", from, to);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(slot);
                }
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
