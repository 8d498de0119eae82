/*
 * Shows a paged list, fetched by getMineBusiness for the current user id, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. Each gesture sets page and isLoad, then netWork requests that
 * page. The asynchronous reply either replaces the list with a new adapter or appends to the list
 * already shown. page, isLoad, resultBean, loadMoreResultBean and basinessAdapter are shared
 * between the gesture handlers and the reply callback.
 */
package com.raltenex.fq.activity.wode;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.adapter.mine.BasinessAdapter;
import com.raltenex.fq.bean.mine.MineBusinessBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName MineBusiness
 * @Description 我的商家
 */
public class MineBusiness extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.basiness)
    RecyclerView basiness;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * True while the latest request came from load-more, which tells the reply to append instead
     * of replacing.
     */
    private boolean isLoad;

    /**
     * 1-based number of the latest requested page; refresh resets it to 1 and each load-more adds
     * one.
     */
    int page = 1;

    /**
     * resultBean holds the page just received; loadMoreResultBean is the accumulated list last
     * handed to the adapter.
     */
    List<MineBusinessBean.ResultBean> resultBean, loadMoreResultBean;
    BasinessAdapter basinessAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_basiness);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("我的商家");
        initData();
    }

    private void initData() {

        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        basiness.setLayoutManager(linearLayoutManager);

        // Loads page 1 on open; isLoad starts false, so the reply creates the adapter.
        netWork(page);
    }

    private void netWork(int page) {
        // Retrofit on Android runs the enqueued call off the main thread and delivers the callback
        // on the main thread, so the view and field updates below happen there.
        RetrofitServer.requestSerives.getMineBusiness(UserInfo.getUserId(this), page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (basiness == null) return; // the screen was closed before the reply
                if (!response.isSuccessful()) return;
                try {
                    // string() reads the whole body at once; a read failure lands in the
                    // IOException handler and leaves the list unchanged.
                    String s = response.body().string();
                    MineBusinessBean mineBusinessBean = new Gson().fromJson(s, MineBusinessBean.class);

                    if (mineBusinessBean.getStatus() == 1) {
                        resultBean = mineBusinessBean.getResult();
                        // The page parameter is tested here, not the field, so this reflects the
                        // page this reply was requested for.
                        if (page == 1) loadMoreResultBean = resultBean;

                        // An empty or absent page changes nothing on screen, for example a
                        // load-more past the last page.
                        if (resultBean != null && resultBean.size() > 0) {
                            if (!isLoad || basinessAdapter == null) {
                                loadMoreResultBean = resultBean;
                                // On first load or refresh, or a load-more while no list is shown
                                // yet, a new adapter wraps the received list, and earlier pages
                                // are dropped.
                                basinessAdapter = new BasinessAdapter(MineBusiness.this, loadMoreResultBean);
                                basiness.setAdapter(basinessAdapter);
                            } else {
                                // Appends the new page to the accumulated list and redraws: with
                                // 10 items shown and 10 received, the list holds 20.
                                loadMoreResultBean.addAll(resultBean);
                                basinessAdapter.notifyDataSetChanged();
                            }
                        }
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

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            isLoad = false;
            page = 1;
            netWork(page);
            // The refresh indicator closes after a fixed 2000 ms delay, regardless of when the
            // reply arrives.
            smartRefreshLayout.finishRefresh(2000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            isLoad = true;
            // page is raised before the request, so the first load-more after opening asks for
            // page 2.
            page++;

            netWork(page);
            smartRefreshLayout.finishLoadMore(2000);
        }
    }
}
