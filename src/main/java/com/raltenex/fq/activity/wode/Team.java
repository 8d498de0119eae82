/*
 * Lists the members of the signed-in user's team. onCreate binds the views, gives the RecyclerView
 * a vertical linear layout and calls netWork. netWork fetches the member list by user id and hands
 * it to a TeamAdapter. Until the reply arrives, the list has no adapter and shows nothing.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raltenex.fq.R;
import com.raltenex.fq.adapter.mine.TeamAdapter;
import com.raltenex.fq.bean.mine.TeamBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的团队
 */
public class Team extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.team_list)
    RecyclerView teamList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("我的团队");
        // The layout manager has to be in place for the RecyclerView to lay out rows; the adapter
        // is only set later, in the callback.
        teamList.setLayoutManager(new LinearLayoutManager(this));
        netWork();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void netWork() {
        RetrofitServer.requestSerives.getMember(UserInfo.getUserId(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Gson maps the whole body onto TeamBean. Status 1 means result.list holds the
                    // members; any other status shows msg. A parse failure ends in the catch,
                    // which only prints the trace.
                    TeamBean teamBean = new Gson().fromJson(response.body().string(), TeamBean.class);
                    if (teamBean.getStatus() == 1) {
                        // Each successful reply installs a fresh adapter, replacing any previous
                        // one.
                        teamList.setAdapter(new TeamAdapter(Team.this, teamBean.getResult().getList()));
                    } else {
                        ToastUtil.showToast(Team.this, teamBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }
}
