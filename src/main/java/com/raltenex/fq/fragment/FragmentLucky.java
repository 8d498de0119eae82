/*
 * Shows a two-column grid of goods fetched from the server, which the user can sort by default
 * order, by price or by a count field. A tap on an item leads to a details screen, an order screen
 * or an upgrade dialog, depending on the user's level. onCreateView binds the views and makes the
 * first request. setUserVisibleHint calls lazyLoad, which on its first run after the views are
 * bound shows an intro dialog and requests again. The tab clicks write the shared fields sort and
 * sort_asc, then call netWork, which reads them. Each successful response replaces the grid's
 * adapter and its item-click handler.
 */
package com.raltenex.fq.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.activity.ConfirmOrders;
import com.raltenex.fq.activity.lucky.LuckyDetails;
import com.raltenex.fq.adapter.lucky.LuckyAdapter;
import com.raltenex.fq.bean.lucky.LuckyListBean;
import com.raltenex.fq.network.OnItemClickLitener;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 拼商城
 */

public class FragmentLucky extends Fragment {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.pretermit)
    TextView pretermit;
    @Bind(R.id.tv_population)
    TextView tvPopulation;
    @Bind(R.id.img_population)
    ImageView imgPopulation;
    @Bind(R.id.rl_population)
    RelativeLayout rlPopulation;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    @Bind(R.id.lucky_list)
    RecyclerView luckyList;

    /**
     * These are the sort direction toggles for the popularity tab (populationAsc) and the price
     * tab (priceAsc). When one is true, the next click on that tab sorts ascending. Each toggle
     * keeps its state while the other tab is in use.
     */
    boolean populationAsc = true;
    boolean priceAsc = true;
    private View view;

    LuckyAdapter luckyAdapter;

    //商品列表数据
    LuckyListBean luckyListBean;
    //商品列表
    List<LuckyListBean.ResultBean.GoodsListBean> goodsListBean;

    //是否显示web提示
    private boolean isPrepared;
    /**
     * Cleared once lazyLoad has shown the intro dialog, so later visibility changes neither show
     * it again nor refetch.
     */
    private boolean isFirst = true;
    protected boolean isVisible;

    /**
     * The server sort key, read by every netWork call. It starts at the default ordering and each
     * tab click changes it.
     */
    String sort = "goods_id";
    /**
     * Stays null until a price or popularity tab is clicked, so earlier requests send no
     * direction. The default tab does not change it, so it keeps the last direction chosen.
     */
    String sort_asc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lucky, container, false);
        ButterKnife.bind(this, view);

        // Lets lazyLoad proceed. A visibility hint that arrives before this point returns without
        // effect.
        isPrepared = true;

        titleName.setText("拼商城");
        back.setVisibility(View.GONE);
        // Requests the list right away. lazyLoad may call initData again on first visibility,
        // which makes a second request.
        initData();

        return view;
    }

    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // After unbind the field is null and isPrepared stays true, so this check keeps a later
        // lazyLoad call from touching an unbound list.
        if (luckyList != null) {
            luckyList.setLayoutManager(gridLayoutManager);
            luckyList.setNestedScrollingEnabled(false);

            netWork();
        }
    }

    private void netWork() {
        // Reads sort and sort_asc at call time. For example, after the first price click the
        // request carries shop_price and asc.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getLuckyList(sort, sort_asc);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() consumes the body. A null body or malformed JSON throws here and
                    // falls through to the catch below.
                    String s = response.body().string();

                    luckyListBean = new Gson().fromJson(s, LuckyListBean.class);

                    // Only status 1 is handled. Any other status leaves the grid as it was.
                    if (luckyListBean.getStatus() == 1) {
                        //商品列表
                        goodsListBean = luckyListBean.getResult().getGoods_list();
                        // A null or empty list also leaves the previous items on screen.
                        if (goodsListBean != null && goodsListBean.size() > 0) {
                            // Each response builds a new adapter, so a sort change replaces the
                            // whole grid instead of updating the items in place.
                            luckyAdapter = new LuckyAdapter(getActivity(), goodsListBean);
                            luckyList.setAdapter(luckyAdapter);
                            luckyAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                @Override
                                public void setOnItemClick(View view, int position, int shop_id) {
                                    // The adapter reports which view was tapped: item for the
                                    // whole cell, enroll for the join button.
                                    switch (view.getId()) {
                                        case R.id.item://查看详情
                                            // Only level 0 gets the upgrade dialog. Every other
                                            // level goes straight to the details screen.
                                            if (UserInfo.getLevel(getActivity()) == 0) {
                                                //普通用户弹窗提示升级
                                                showDetailsUpgradeDialog();
                                            } else {
                                                Intent intent = new Intent(getActivity(), LuckyDetails.class);
                                                Bundle bundle = new Bundle();
                                                // The details screen receives the id under the key
                                                // "id", while the order screen gets "goods_id" plus
                                                // the type "lucky".
                                                bundle.putInt("id", shop_id);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                            break;
                                        case R.id.enroll://立即参与

                                            //VIP-0用户：弹窗提示升级
                                            if (UserInfo.getLevel(getActivity()) == 0) {
                                                showEnrollUpgradeDialog();
                                            } else {
                                                Intent intent = new Intent(getActivity(), ConfirmOrders.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "lucky");
                                                // The adapter passes the goods id of the tapped
                                                // row, from the list it shows.
                                                bundle.putInt("goods_id", shop_id);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    // Errors are only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, and the grid keeps its previous content.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * This can run before onCreateView. In that case lazyLoad returns early because isPrepared is
     * still false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;

            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    protected void lazyLoad() {
        // Both conditions are needed: the views must be bound and the page must be visible.
        if (!isPrepared || !isVisible) {
            return;
        }

        // Runs once per fragment instance. A hint that arrives before binding does not consume it,
        // because the guard above returns first.
        if (isFirst) {

            //首次进入提示
            showIntroDialog();
            initData();

            isFirst = false;
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * The three ids match the clickable views wired in the view binder. Any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.pretermit, R.id.rl_price, R.id.rl_population})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.pretermit: //默认
                // The selected tab's text is set to #d50000 and the other two to #444444. The
                // default tab also resets both arrow icons.
                pretermit.setTextColor(Color.parseColor("#d50000"));
                tvPopulation.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#444444"));
                imgPopulation.setImageResource(R.drawable.jiagemoren);
                imgPrice.setImageResource(R.drawable.jiagemoren);
                // Only sort changes here. sort_asc keeps its last value.
                sort = "goods_id";
                netWork();
                break;
            case R.id.rl_price:
                //价格
                pretermit.setTextColor(Color.parseColor("#444444"));
                tvPopulation.setTextColor(Color.parseColor("#444444"));
                price.setTextColor(Color.parseColor("#d50000"));
                sort = "shop_price";

                //升序、降序交替
                if (priceAsc) {
                    // The toggle flips on every click. Starting from true, the first price click
                    // sends asc, the second desc and the third asc again, with a matching arrow
                    // icon each time.
                    sort_asc = "asc";
                    priceAsc = false;
                    imgPrice.setImageResource(R.drawable.jiajiejiang);
                } else {
                    sort_asc = "desc";
                    priceAsc = true;
                    imgPrice.setImageResource(R.drawable.shenjiageg);
                }
                imgPopulation.setImageResource(R.drawable.jiagemoren);
                netWork();
                break;
            case R.id.rl_population://人气
                pretermit.setTextColor(Color.parseColor("#444444"));
                tvPopulation.setTextColor(Color.parseColor("#d50000"));
                price.setTextColor(Color.parseColor("#444444"));

                // Works the same way as price but uses its own toggle, populationAsc.
                sort = "zhuanpan_num";

                //升序、降序交替
                if (populationAsc) {
                    sort_asc = "asc";
                    populationAsc = false;
                    imgPopulation.setImageResource(R.drawable.jiajiejiang);
                } else {
                    sort_asc = "desc";
                    populationAsc = true;
                    imgPopulation.setImageResource(R.drawable.shenjiageg);
                }
                // Resets the other tab's arrow only. Its toggle is left alone, so going back to
                // that tab continues its own alternation.
                imgPrice.setImageResource(R.drawable.jiagemoren);
                netWork();
                break;
        }
    }

    /**
     * This is shared by all three dialogs, and each method that shows one replaces it.
     */
    Dialog mDialog;

    //首次进入提示
    private void showIntroDialog() {

        // Replaces mDialog without dismissing any dialog already referenced there.
        mDialog = new Dialog(getActivity(), R.style.mydialog);
        // Outside touches are ignored. The close icon, or the standard Dialog back-key cancel,
        // closes it.
        mDialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_lucky_dialog, null);
        //加载布局
        WebView msgWebView = view.findViewById(R.id.msg_webView);
        ImageView close = view.findViewById(R.id.close);

        // 缩放操作
        msgWebView.getSettings().setSupportZoom(true);
        msgWebView.getSettings().setBuiltInZoomControls(true);
        msgWebView.getSettings().setUseWideViewPort(true);

        //设置webView
        WebSettings webSettings = msgWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // Skips the cache so the page is fetched fresh each time it is shown.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // loadUrl returns at once, so the dialog is shown before the page content arrives.
        msgWebView.loadUrl("http://shop-test.example/index.php?m=Home&c=Article&a=agreement_zhuanpan");

        mDialog.setContentView(view);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    //查看详情升级弹窗
    private void showDetailsUpgradeDialog() {

        // Uses the same layout and behaviour as the enroll dialog. The two differ only in which
        // startActivity they call.
        mDialog = new Dialog(getActivity(), R.style.mydialog);
        mDialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog1, null);
        //加载布局
        TextView deposit = view.findViewById(R.id.tv_deposit);
        TextView msg = view.findViewById(R.id.tv_msg1);

        msg.setVisibility(View.VISIBLE);

        mDialog.setContentView(view);

        // The button opens MainActivity with select set to 2. It does not dismiss this dialog.
        deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 2);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        mDialog.show();
    }

    //立即参与升级弹窗
    private void showEnrollUpgradeDialog() {

        mDialog = new Dialog(getActivity(), R.style.mydialog);
        mDialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog1, null);
        //加载布局
        TextView deposit = view.findViewById(R.id.tv_deposit);
        TextView msg = view.findViewById(R.id.tv_msg1);

        msg.setVisibility(View.VISIBLE);

        mDialog.setContentView(view);

        // Same as the details dialog, except that it starts the activity through the fragment's
        // own startActivity.
        deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("select", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mDialog.show();
    }
}
