/*
 * Hosts four list pages in a tabbed pager, each built with a status value, and can open on a tab
 * chosen by the caller. onCreate inflates the shared pager layout, binds views and registers with
 * MyActivityCollector before initData fills the pager and sets the title. onDestroy unbinds and
 * unregisters.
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
import com.raltenex.fq.fragment.Mine.FragmentMineSale;
import com.raltenex.fq.utils.MyActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class MineSale extends AppCompatActivity {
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
     * Titles line up with fragments by index, and the adapter takes its page count from fragments.
     */
    String[] tabName = {"全部拍品", "参拍中", "已拍下", "已结束"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        initData();
    }

    private void initData() {
        // The arguments in tab order are -1, 0, 1 and 3, so only the first three equal their tab
        // index minus one.
        fragments.add(new FragmentMineSale(-1));
        fragments.add(new FragmentMineSale(0));
        fragments.add(new FragmentMineSale(1));
        fragments.add(new FragmentMineSale(3));

        adapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The tab index is type plus one: type -1 selects index 0 and type 2 selects index 3.
            // A bundle without "type" yields 0 from getInt, which selects index 1.
            tabLayout.getTabAt(bundle.getInt("type") + 1).select();
        }

        titleName.setText("我的拍卖");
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

    /**
     * Unbinding nulls the four view fields, and removeActivity undoes the addActivity call made in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

}
