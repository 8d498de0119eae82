/*
 * Shows the VIP levels loaded from the server and opens other screens from them. onCreateView
 * binds the views and calls netWork. Its callback parses the reply into vipLevelBean and fills the
 * level list with an adapter whose item clicks open a screen chosen by the item id. onViewClicked
 * handles the rl_fhq row, which needs vipLevelBean loaded first, and the buy button, which opens
 * login or payment depending on the stored user id. vipLevelBean is the state shared between the
 * network callback and the click handler.
 */
package com.raltenex.fq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.activity.vip.EntryApplication;
import com.raltenex.fq.activity.vip.FHQContentActivity;
import com.raltenex.fq.activity.vip.VipList;
import com.raltenex.fq.adapter.vip.VipLevelAdapter;
import com.raltenex.fq.bean.vip.VipLevelBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVip extends Fragment {

    @Bind(R.id.buy_now)
    TextView buyNow;
    @Bind(R.id.recyclerView_vip_level)
    RecyclerView recyclerViewVipLevel;
    @Bind(R.id.rl_fhq)
    RelativeLayout rlFhq;
    private View view;
    /**
     * Null until a successful reply is parsed, whatever its status; the rl_fhq click reads it.
     */
    private VipLevelBean vipLevelBean;
    /**
     * Level rows handed to the adapter.
     */
    List<VipLevelBean.ResultBean.LevelBean> levelBeen;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_vip_level, container, false);
        ButterKnife.bind(this, view);
        netWork();
        return view;
    }

    public void netWork() {
        // The request takes no user or page, so the whole level list comes in one reply.
        RetrofitServer.requestSerives.getVipLevel().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (recyclerViewVipLevel == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    String string = response.body().string();
                    // Assigned before the status check, so a reply with any status replaces the
                    // earlier value.
                    vipLevelBean = new Gson().fromJson(string,VipLevelBean.class);
                    if (vipLevelBean.getStatus() == 1) {
                        levelBeen = vipLevelBean.getResult().getLevel();
                        // The layout manager and adapter are set only here, so the list stays
                        // empty until a reply with status 1 arrives.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        recyclerViewVipLevel.setLayoutManager(layoutManager);
                        // Nested scrolling is turned off so that the list does not scroll on its
                        // own inside a scrolling parent.
                        recyclerViewVipLevel.setNestedScrollingEnabled(false);
                        VipLevelAdapter vipLevelAdapter = new VipLevelAdapter(getContext(), levelBeen);
                        recyclerViewVipLevel.setAdapter(vipLevelAdapter);
                        vipLevelAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                            @Override
                            public void setOnItemClick(View view, int position, int id) {
                                // Id 4 opens EntryApplication with no extras. Any other id opens
                                // VipList with that id as level_id; for example, id 2 gives
                                // level_id 2.
                                if (id != 4){
                                    Intent intent = new Intent(getActivity(),VipList.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("level_id",id);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getActivity(),EntryApplication.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerViewVipLevel, which the response callback checks before touching
        // the list.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_fhq, R.id.buy_now})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_fhq:
                // Level data has not been loaded yet
                if (vipLevelBean == null || vipLevelBean.getResult() == null) {
                    break;
                }
                Intent intentVip = new Intent(getActivity(), FHQContentActivity.class);
                Bundle bundle = new Bundle();
                // The getFenhong text of the loaded result is passed to FHQContentActivity under
                // the key content.
                bundle.putString("content",vipLevelBean.getResult().getFenhong());
                intentVip.putExtras(bundle);
                startActivity(intentVip);

                break;
            case R.id.buy_now:
                Intent intent = null;
                // A stored user id of 0 counts as not logged in: a toast is shown and Login opens
                // instead of payment.
                if (UserInfo.getUserId(getContext()) == 0) {
                    Toast.makeText(getContext(), "请先登录!", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getActivity(), Login.class);
                } else {
                    intent = new Intent(getActivity(), PayActivity.class);
                    Bundle bundleVip = new Bundle();
                    // PayActivity receives type 1 from this screen.
                    bundleVip.putInt("type", 1);
                    intent.putExtras(bundleVip);
                }
                // Both branches assign intent, so it is never null here.
                startActivity(intent);
                break;
        }
    }
}
