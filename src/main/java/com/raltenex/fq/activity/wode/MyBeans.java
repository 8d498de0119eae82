/*
 * Shows a bean count passed in the launching intent above a tab strip whose four tabs each host a
 * fragment in a ViewPager. onCreate sets the layout, binds views, registers with
 * MyActivityCollector, fills the count and then builds the pager; onDestroy undoes the binding and
 * registration. The adapter reads the shared fragments list and tabName array by the same index.
 * The back, rules and withdraw clicks either finish the screen, open an H5DataActivity with a url
 * and type, or start WithDraw.
 */
package com.raltenex.fq.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.fragment.BeansFragment.FragmentBeansDetails;
import com.raltenex.fq.fragment.BeansFragment.FragmentBonus;
import com.raltenex.fq.fragment.BeansFragment.FragmentGiven;
import com.raltenex.fq.fragment.BeansFragment.FragmentIncome;
import com.raltenex.fq.utils.MyActivityCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消费豆；
 *
 */

public class MyBeans extends AppCompatActivity {


    @Bind(R.id.beans_tabLayout)
    TabLayout beansTabLayout;
    @Bind(R.id.beans_viewpager)
    ViewPager viewPager;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_UseOfRules)
    TextView tvUseOfRules;
    @Bind(R.id.tv_beans_number)
    TextView tvBeansNumber;
    @Bind(R.id.withdraw)
    TextView withdraw;
    /**
     * Filled once in initData; MyAdapter serves pages from it by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Entry i titles fragments.get(i), so both must hold four entries in the same order, or
     * getPageTitle goes out of bounds.
     */
    String[] tabName = {"消费豆明细", "消费豆转增", "业务提成","我的收入"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybeans);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras the count keeps the layout's own text; with extras but no beans_number
        // key, getInt returns 0 and "0" is shown.
        if (extras != null) {
            tvBeansNumber.setText(String.valueOf(extras.getInt("beans_number")));
        }

        initData();
    }

    private void initData() {
        fragments.add(new FragmentBeansDetails());
        fragments.add(new FragmentGiven());
        fragments.add(new FragmentBonus());
        fragments.add(new FragmentIncome());
        adapter = new MyAdapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // getCount and getPageTitle.
        viewPager.setAdapter(adapter);
        beansTabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Pager adapter backed by the activity's fragment list; FragmentPagerAdapter keeps the
     * fragments it has shown attached in the fragment manager.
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

    @OnClick({R.id.img_back, R.id.tv_UseOfRules, R.id.withdraw})
    public void onViewClicked(View view) {
        // This empty intent is used only by the withdraw branch; the rules branch replaces it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_back:

                finish();

                break;
            case R.id.tv_UseOfRules:  //消费豆使用规则

                intent = new Intent(this, H5DataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://test.example/index.php/Home/Article/agreement_xiaofeidou");
                // Passed as extras named url and type to H5DataActivity.
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.withdraw:  //提现

                intent.setClass(MyBeans.this, WithDraw.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields before the activity is removed from the collector.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
