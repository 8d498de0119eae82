// Stand-in for RollViewPager's com.jude.rollviewpager.adapter.LoopPagerAdapter: a pager adapter
// whose pages repeat without end, built from getRealCount() distinct pages.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    // How many times the real pages repeat; RollPagerView starts in the middle
    private static final int LOOPS = 10000;

    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /**
     * The page for a real position, 0 to getRealCount() - 1.
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * LOOPS : real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
