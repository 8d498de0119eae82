package com.raltenex.fq;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltenex.fq.fragment.FragmentHome;
import com.raltenex.fq.fragment.FragmentLucky;
import com.raltenex.fq.fragment.FragmentMine;
import com.raltenex.fq.fragment.FragmentSale;
import com.raltenex.fq.fragment.FragmentVip;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、拍卖、VIP、幸运、我的五个标签。
 * The int extra "select" picks the tab to open (1 拍卖, 2 VIP); without it the home tab opens.
 */
public class MainActivity extends AppCompatActivity {
    @Bind(R.id.main_viewpager)
    ViewPager viewPager;
    @Bind(R.id.main_tabLayout)
    TabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Matched to fragments by position, so the order must follow the order in onCreate.
     */
    String[] tabName = {"首页", "拍卖", "VIP", "幸运", "我的"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        RetrofitServer.initRetrofit();     //初始化网络请求

        fragments.add(new FragmentHome());
        fragments.add(new FragmentSale());
        fragments.add(new FragmentVip());
        fragments.add(new FragmentLucky());
        fragments.add(new FragmentMine());
        // All pages stay created, so FragmentLucky has its view when its tab is chosen and its
        // first-visit notice (driven by setUserVisibleHint) can show.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Must follow setAdapter: the tabs come from the adapter's titles, and a tap switches the page.
        tabLayout.setupWithViewPager(viewPager);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            viewPager.setCurrentItem(extras.getInt("select"));
        }
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabName[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
