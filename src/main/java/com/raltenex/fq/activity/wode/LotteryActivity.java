/*
 * Runs a prize-wheel screen for the order id passed in the intent extras. On create it fetches the
 * winners list into an auto-scrolling list. A tap on go requests a draw, and the reply gives a
 * wheel slot in count and a prize text in num. luckpanLayout spins to count and then calls
 * endAnimation, which shows num in a dialog. The drawing flag is shared by these callbacks: it is
 * set on a tap and cleared when the spin ends, the request fails, the status is not 1 or the reply
 * cannot be parsed.
 */
package com.raltenex.fq.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.adapter.mine.AutoPollAdapter;
import com.raltenex.fq.bean.mine.RecordBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.AutoPollRecyclerView;
import com.raltenex.fq.utils.LuckPanLayout;
import com.raltenex.fq.utils.MyActivityCollector;
import com.raltenex.fq.utils.RotatePan;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotteryActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener {
    @Bind(R.id.recyclerview)
    AutoPollRecyclerView recyclerview;
    @Bind(R.id.rotatePan)
    RotatePan rotatePan;
    @Bind(R.id.go)
    ImageView go;
    //旋转盘的按钮
    int count; //转盘的第几个位置
    List<RecordBean.ResultBean.LogBean> logBean;//中奖名单
    RecordBean recordBean;
    Dialog mDialog;
    /**
     * Stays 0 when the intent has no extras, or when the extras lack an "order_id" key.
     */
    int order_id;

    @Bind(R.id.luckpan_layout)
    LuckPanLayout luckpanLayout;
    /**
     * The give_integral string from the last successful draw; a value of "0" makes the dialog show
     * a free-order text instead.
     */
    String num;
    /**
     * True from a tap on go until the spin ends or the draw fails, so one draw runs at a time.
     */
    boolean drawing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        // Registered before any spin can start, so each finished spin reaches endAnimation here.
        luckpanLayout.setAnimationEndListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id");
        }
        winningRecord();
    }

    /**
     * Spins to the slot held in count, so count must be set before this is called, as getPrize
     * does.
     */
    public void rotation(View v) {
        //点击抽奖
        luckpanLayout.rotate(count);
    }

    //中奖名单
    private void winningRecord() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getWinningRecord1();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A reply without a body throws here; the catch below swallows it and the list
                    // stays unfilled.
                    String json = response.body().string();
                    recordBean = new Gson().fromJson(json, RecordBean.class);
                    // Status 1 means success; any other value shows the server's msg and sets no
                    // adapter.
                    if (recordBean.getStatus() == 1) {
                        logBean = recordBean.getResult().getLog();
                        AutoPollAdapter adapter = new AutoPollAdapter(LotteryActivity.this, logBean);
                        recyclerview.setLayoutManager(new LinearLayoutManager(LotteryActivity.this, LinearLayoutManager.VERTICAL, false));
                        recyclerview.setAdapter(adapter);
                        // Auto-scroll starts only here or in onResume, and onResume starts it only
                        // after an adapter exists.
                        recyclerview.start();
                    } else {
                        ToastUtil.showToast(LotteryActivity.this, recordBean.getMsg());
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
    protected void onPause() {
        super.onPause();
        // start() runs only after the record list arrives, so auto-scroll may never have begun
        // here. onResume starts it again.
        recyclerview.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until winningRecord succeeds, so a resume before that leaves the
        // list still.
        if (recyclerview.getAdapter() != null) {
            recyclerview.start();
        }
    }

    @OnClick(R.id.go)
    public void onViewClicked() {
        // Taps are dropped while a draw is running, whether it is still waiting on the network or
        // the wheel is still spinning.
        if (drawing) return;
        drawing = true;
        getPrize();

    }

    //抽奖
    private void getPrize() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getPrize1(UserInfo.getUserId(this), order_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 1) {
                        int goods_id = jsonObject.getJSONObject("result").getInt("goods_id");
                        // Maps six goods ids to wheel slots 0 to 5, e.g. goods_id 595 gives count
                        // 2. Any other id keeps count from the previous draw, which is 0 before
                        // the first one.
                        switch (goods_id) {
                            case 593:
                                count = 0;
                                break;
                            case 594:
                                count = 1;
                                break;
                            case 595:
                                count = 2;
                                break;
                            case 596:
                                count = 3;
                                break;
                            case 597:
                                count = 4;
                                break;
                            case 598:
                                count = 5;
                                break;
                        }
                        rotation(go);
                        num = jsonObject.getJSONObject("result").getString("give_integral");
                    } else {
                        // Cleared here because no spin will follow, so no endAnimation comes to
                        // clear it.
                        drawing = false;
                        ToastUtil.showToast(LotteryActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // A parse error or a missing body also ends the draw, so go works again.
                    drawing = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure ends the draw silently, with no toast, so the user can tap
                // again.
                drawing = false;
            }
        });
    }

    private void showPrizeDialog(String msgs) {
        mDialog = new Dialog(this, R.style.mydialog);
        mDialog.setCanceledOnTouchOutside(false);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_dialog6, null);
        RelativeLayout item = v.findViewById(R.id.item);
        TextView msg = v.findViewById(R.id.tv_msg);
        TextView xfd = v.findViewById(R.id.tv_xfd);
        mDialog.setContentView(v);
        msg.setText(msgs);
        // With "0" as num, the tv_xfd line is hidden and the message reads 免单 in place of the
        // number.
        if (msg.getText().equals("0")) {
            xfd.setVisibility(View.GONE);
            msg.setText("免单");
        }
        // Outside touches cannot close the dialog, so tapping this item is the way to dismiss it.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
        mDialog.show();
    }

    @Override
    public void endAnimation(int position) {
        drawing = false;
        showPrizeDialog(num);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and removes this activity from the collector that onCreate
        // added it to.
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);

    }
}
