/*
 * Shows the user's business list: onCreateView inflates the layout, binds its views, sets up a
 * two-column grid with its adapter and then fills the title. Views are bound in onCreateView and
 * released in onDestroyView, so the bound fields are only usable between those two calls.
 */
package com.raltenex.fq.fragment.Home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.adapter.mine.BasinessAdapter;

/**
 * 我的商家
 */
public class FragmentMineBusiness extends Fragment {
    private View view;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.business_list)
    RecyclerView businessList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_business, container, false);
        // Binding has to come before initData, which reads businessList, and before titleName is
        // written.
        ButterKnife.bind(this, view);
        initData();
        titleName.setText("我的商家");
        return view;
    }

    private void initData() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        businessList.setLayoutManager(manager);
        businessList.setNestedScrollingEnabled(false);
        // The adapter receives the activity and null as its second argument.
        BasinessAdapter bsinessAdapter = new BasinessAdapter(getActivity(), null);
        businessList.setAdapter(bsinessAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
    }
}
