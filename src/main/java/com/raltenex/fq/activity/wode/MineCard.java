/*
 * Shows a two-page pager with tabs, one FragmentCard page and one FragmentDividend page, titled by
 * index from tabName. onCreate inflates the shared pager layout, binds views, registers the screen
 * with MyActivityCollector, sets the title and fills the pager. onDestroy unbinds and unregisters.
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
import com.raltenex.fq.fragment.Mine.FragmentCard;
import com.raltenex.fq.fragment.Mine.FragmentDividend;
import com.raltenex.fq.utils.MyActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class MineCard extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private MyAdapter adapter;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by position, so index 0 labels the FragmentCard page and
     * index 1 labels the FragmentDividend page.
     */
    String[] tabName = {"我的卡券", "我的分红"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("我的卡券");
        // initData must run after ButterKnife.bind, since it uses viewpager and tabLayout.
        initData();
    }


    private void initData() {
        fragments.add(new FragmentCard());
        fragments.add(new FragmentDividend());

        adapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Tabs are created from the adapter's page titles, so this call has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves pages and titles straight from the activity's lists. getCount follows fragments, so
     * tabName must be at least as long.
     */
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
