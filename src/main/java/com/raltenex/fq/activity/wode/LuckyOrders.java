/*
 * Hosts four list pages in a swipeable pager with matching tabs, each page built with a different
 * status value. onCreate inflates the shared activity_public layout, binds views, registers the
 * screen with MyActivityCollector and then fills the pager. onDestroy undoes the binding and the
 * registration. An optional "type" extra picks the tab shown first.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.fragment.Mine.FragmentLuckyOrders;
import com.raltenex.fq.utils.MyActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class LuckyOrders extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private MyAdapter adapter;

    /**
     * fragments and tabName are matched by index: the adapter reads page N from fragments and its
     * title from tabName, so both must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    String[] tabName = {"全部报名", "进行中", "已开奖", "已取消"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        initData();
    }

    private void initData() {
        // The constructor argument runs from -1 to 2 in tab order, so each argument is one less
        // than its tab index.
        fragments.add(new FragmentLuckyOrders(-1));
        fragments.add(new FragmentLuckyOrders(0));
        fragments.add(new FragmentLuckyOrders(1));
        fragments.add(new FragmentLuckyOrders(2));
        adapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it must follow
        // setAdapter, and the getTabAt lookup below depends on those tabs already existing.
        tabLayout.setupWithViewPager(viewpager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Maps type to a tab by adding one: type -1 selects tab 0 and type 2 selects tab 3.
            // Bundle.getInt returns 0 when the key is absent, which selects tab 1.
            tabLayout.getTabAt(bundle.getInt("type") + 1).select();
        }

        titleName.setText("我的订单");
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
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
