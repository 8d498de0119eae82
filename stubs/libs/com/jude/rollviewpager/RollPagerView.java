// Stand-in for RollViewPager's com.jude.rollviewpager.RollPagerView: a ViewPager that loops over
// its pages, turns to the next one by itself every play delay, and shows dots.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoopPagerAdapter adapter;
    private ColorPointHintView hintView;
    private int playDelay = 3000;
    private int animationDuration;
    private boolean attached;
    private TurnScroller scroller;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            turnToNext();
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // ViewPager has no setter for its scroll duration, so its scroller is swapped for one
        // that can take the animation duration. Without it, turns use ViewPager's own duration.
        scroller = new TurnScroller(context);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, scroller);
        } catch (Exception e) {
            scroller = null;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrentHint();
            }
        });
    }

    /**
     * Time between two automatic page turns, in ms.
     */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        restartPlay();
    }

    /**
     * Time one automatic page turn takes, in ms.
     */
    public void setAnimationDurtion(int duration) {
        animationDuration = duration;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        pager.setCurrentItem(startItem(), false);
        if (hintView != null) {
            hintView.initView(adapter.getRealCount());
            showCurrentHint();
        }
        restartPlay();
    }

    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(hintView, lp);
        if (adapter != null) {
            hintView.initView(adapter.getRealCount());
            showCurrentHint();
        }
    }

    // A page in the middle of the looped pages that shows real page 0
    private int startItem() {
        int real = adapter.getRealCount();
        if (real <= 1) {
            return 0;
        }
        int middle = adapter.getCount() / 2;
        return middle - middle % real;
    }

    private void showCurrentHint() {
        if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
            hintView.setCurrent(pager.getCurrentItem() % adapter.getRealCount());
        }
    }

    private void turnToNext() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        int next = pager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            pager.setCurrentItem(startItem(), false);
            return;
        }
        // Only the automatic turns take the animation duration, not the user's swipes
        if (scroller != null) {
            scroller.turnDuration = animationDuration;
        }
        pager.setCurrentItem(next, true);
        if (scroller != null) {
            scroller.turnDuration = 0;
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(turnRunnable);
    }

    private void restartPlay() {
        stopPlay();
        if (attached && adapter != null && adapter.getRealCount() > 1 && playDelay > 0) {
            handler.postDelayed(turnRunnable, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic turns while a finger is on the pager
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        stopPlay();
        super.onDetachedFromWindow();
    }

    private static class TurnScroller extends Scroller {
        int turnDuration;

        TurnScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, turnDuration > 0 ? turnDuration : duration);
        }
    }
}
