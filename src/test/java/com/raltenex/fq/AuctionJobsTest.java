/*
 * Robolectric tests that drive the auction screens from end to end: the auction tab of
 * MainActivity, the deposit dialog, SaleDetails bidding, the Sell form and the MineSale tabs. The
 * static helpers build and set up activities, tap a view and return the intent that the tap
 * started, send synthetic drags to the refresh layout, and find RecyclerView rows by position or
 * by the text they show. Most checks that depend on a server reply or a countdown are passed to
 * AppTest's waitFor as conditions, and plain asserts are kept for state the code sets at once. The
 * last test counts live countdown threads by scanning the stack traces of all threads.
 */
package com.raltenex.fq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.sale.SaleDetails;
import com.raltenex.fq.activity.wode.MineSale;
import com.raltenex.fq.activity.wode.Sell;
import com.raltenex.fq.fragment.FragmentHome;
import com.raltenex.fq.fragment.FragmentSale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6–J10: the auction tab, the deposit gate, an auction's details and bids, sell, my auctions. */
public class AuctionJobsTest extends AppTest {

    /**
     * setup() runs the lifecycle up to a resumed, visible activity. The controller is then
     * dropped, so a screen opened here cannot be paused or destroyed later; the last test keeps
     * its own controller for that.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and returns the intent of the screen that the tap starts. */
    static Intent tapOpens(Activity from, View view) {
        // getNextStartedActivity pops one queued intent per call, so this empty loop drains every
        // earlier start. The intent returned afterwards then belongs to this tap and not to a
        // screen that was started before it.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drop the screens started before
        }
        click(view);
        // A one-element array lets the lambda keep the intent, because a lambda may only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // The intent is kept in the same call that pops it. Popping again to read it would return
        // the next queued start, or null.
        waitFor("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A finger drag on the refresh layout: dy > 0 pulls down at the top, dy < 0 pulls up at the end. */
    static void pull(View layout, float dy) {
        // Every event shares the downTime t, so the five events form a single gesture.
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top at y 50 and a pull up starts lower at y 300, so both
        // drags stay on screen.
        float y = dy > 0 ? 50 : 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // There are four MOVE steps, each a quarter of dy and 10 ms apart. For dy = -200 the
        // finger goes down at 300, moves through 250, 200, 150 and 100, and lifts at 100 at t +
        // 50.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Runs whatever the gesture posted to the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    static View row(final RecyclerView list, final int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled first and the holder is then awaited.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible row whose view `id` shows `text`. */
    static View row(final RecyclerView list, final int id, final String text) {
        // The array lets the lambda keep the match it finds.
        final View[] found = new View[1];
        waitFor("row " + text, () -> {
            // Only attached children are scanned, so a row that has scrolled off screen is never
            // found. The loop has no break, so when several rows match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), id).equals(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Each visible row must contain the text, not equal it. An empty list gives false, so a list
     * with no rows does not pass by default.
     */
    static boolean allRows(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!text(list.getChildAt(i), id).contains(text)) {
                return false;
            }
        }
        return list.getChildCount() > 0;
    }

    /**
     * sign 1 means ascending and -1 means descending. Equal neighbours pass because signum(0) is
     * never -sign: for prices 10, 20, 20 with sign 1 the signs are 1 and 0, and neither is -1.
     * parseDouble throws if a price cell is not a plain number.
     */
    static boolean pricesSorted(RecyclerView list, int sign) {
        for (int i = 1; i < list.getChildCount(); i++) {
            double a = Double.parseDouble(text(list.getChildAt(i - 1), R.id.tv_price));
            double b = Double.parseDouble(text(list.getChildAt(i), R.id.tv_price));
            if (Math.signum(b - a) == -sign) {
                return false;
            }
        }
        // At least two rows are needed before an order counts as seen.
        return list.getChildCount() > 1;
    }

    static RecyclerView saleList(Activity main) {
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.sale_list);
        // The list counts only once the adapter holds rows, because the first page arrives by
        // reply.
        waitFor("auction rows", () -> rows(list) > 0);
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j6AuctionTabListsSortsFiltersRefreshesAndLoadsMore() throws Exception {
        final MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        final RecyclerView list = saleList(main);
        // The first page holds five lots.
        assertEquals(5, rows(list));
        // each row counts down to its own boundary: to the end while in progress, to the start before it
        waitFor("countdowns", () -> text(row(list, R.id.sale_state, "拍卖中"), R.id.sale_time).startsWith("距离结束：")
                && text(row(list, R.id.sale_state, "即将开始"), R.id.sale_time).startsWith("距离开始：")
                && text(row(list, R.id.sale_state, "已结束"), R.id.sale_time).isEmpty());
        shot(main, "j6_auctions");

        // Each tap on the price header flips the order: the first tap gives cheapest first and the
        // second gives dearest first.
        click(main.findViewById(R.id.rl_price));
        waitFor("cheapest first", () -> pricesSorted(list, 1));
        click(main.findViewById(R.id.rl_price));
        waitFor("dearest first", () -> pricesSorted(list, -1));

        click(main.findViewById(R.id.rl_state));
        // The state filter opens in a popup window. Its tv_progress entry picks lots in progress,
        // and the header label is checked at once while the rows are awaited.
        click(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_progress));
        assertEquals("拍卖中", text(main, R.id.state));
        waitFor("lots in progress", () -> allRows(list, R.id.sale_state, "拍卖中"));

        View refresh = main.findViewById(R.id.smartRefreshLayout);
        // Scrolling to row 4, the last row of page 1, puts the list at its end so that the upward
        // drag loads more.
        row(list, 4);
        pull(refresh, -200);
        waitFor("page 2", () -> rows(list) == 10);
        // Row 9 comes from page 2, and it still follows the in-progress filter, so it counts down
        // to its end.
        waitFor("page 2 countdown", () -> text(row(list, 9), R.id.sale_time).startsWith("距离结束："));

        // Lets a second of main-looper time pass after the load before the next drag is sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, 0);
        // Back at row 0, a drag down refreshes the list and replaces the two pages with page 1
        // alone.
        pull(refresh, 200);
        waitFor("page 1 again", () -> rows(list) == 5);
    }

    @Test
    public void j6AuctionTabReadsTheFilterHandedOverFromHomeOnceAndShowsNoRowsWhereNoneMatch() {
        MainActivity home = open(MainActivity.class, new Intent(context(), MainActivity.class));
        final RecyclerView categories = (RecyclerView) home.findViewById(R.id.recyclerView_category);
        // Both the adapter rows and the laid-out children are awaited, because getChildAt is used
        // next.
        waitFor("home categories", () -> rows(categories) > 0 && categories.getChildCount() > 0);
        // The category tap starts a MainActivity intent. That intent is opened as a second
        // MainActivity, which must show the auction page (index 1) under the category's title.
        MainActivity main = open(MainActivity.class, tapOpens(home, categories.getChildAt(0).findViewById(R.id.item)));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals("翡翠", text(main, R.id.title_name));
        final RecyclerView jade = saleList(main);
        assertEquals(5, rows(jade));
        // Every visible lot title contains the category name.
        assertTrue(allRows(jade, R.id.tv_title, "翡翠"));

        // The sixth laid-out child, index 5, is tapped, so at least six categories must be on
        // screen.
        main = open(MainActivity.class, tapOpens(home, categories.getChildAt(5).findViewById(R.id.item)));
        assertEquals("紫砂", text(main, R.id.title_name));
        final RecyclerView teapots = saleList(main);
        click(main.findViewById(R.id.rl_state));
        click(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_end));
        // Choosing the ended state for this category leaves zero rows; an empty result is shown
        // and not the earlier rows.
        waitFor("no ended teapots", () -> rows(teapots) == 0);

        // This home link opens the auction tab already filtered to ended lots.
        main = open(MainActivity.class, tapOpens(home, home.findViewById(R.id.history_more)));
        assertEquals("商城", text(main, R.id.title_name));
        assertEquals("已结束", text(main, R.id.state));
        final RecyclerView ended = saleList(main);
        waitFor("ended lots", () -> allRows(ended, R.id.sale_state, "已结束"));

        // read once: the next start shows every lot again
        main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("select", 1));
        // The state header shows its default label again, so the handed-over filter was not
        // applied a second time.
        assertEquals("状态", text(main, R.id.state));
        final RecyclerView all = saleList(main);
        // saleList has already ensured rows, so this needs at least one visible lot that is not
        // ended.
        waitFor("all lots", () -> !allRows(all, R.id.sale_state, "已结束"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j7WithoutDepositTheDialogOffersPayOrVipWithOneTheDetailsOpen() throws Exception {
        // This account gets the deposit dialog when it taps a lot, in place of the details.
        login("13800000002");
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("select", 1));
        RecyclerView list = saleList(main);
        click(row(list, R.id.tv_title, "和田玉山水牌").findViewById(R.id.item));
        waitFor("deposit dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent pay = tapOpens(main, dialog.findViewById(R.id.tv_deposit));
        // The pay screen is opened with type 4 for a deposit order.
        assertEquals(4, pay.getIntExtra("type", 0));
        final PayActivity payActivity = open(PayActivity.class, pay);
        waitFor("deposit order", () -> rows(payActivity.findViewById(R.id.recyclerview)) == 2);
        assertEquals("和田玉山水牌（保证金）", text(payActivity, R.id.content));
        assertEquals("￥250.00", text(payActivity, R.id.price));
        shot(payActivity, "j7_pay_deposit");
        // The membership button opens a screen with select 2.
        assertEquals(2, tapOpens(main, dialog.findViewById(R.id.tv_recharge_member)).getIntExtra("select", 0));

        // With this account the tap on a lot opens the details directly.
        login("13800000001");
        main = open(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("select", 1));
        final RecyclerView lots = saleList(main);
        // Two taps on the price header put the dearest lots first before the named lot is looked
        // up.
        click(main.findViewById(R.id.rl_price));
        waitFor("cheapest first", () -> pricesSorted(lots, 1));
        click(main.findViewById(R.id.rl_price));
        waitFor("dearest first", () -> pricesSorted(lots, -1));
        Intent details = tapOpens(main, row(lots, R.id.tv_title, "名家山水国画").findViewById(R.id.item));
        assertEquals(SaleDetails.class.getName(), details.getComponent().getClassName());
        // The lot's goods_id travels in the intent.
        assertEquals(104, details.getIntExtra("goods_id", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j8DetailsShowTheLotAndABidRaisesThePriceAndTheRecord() throws Exception {
        login("13800000001");
        final SaleDetails details = open(SaleDetails.class, new Intent(context(), SaleDetails.class).putExtra("goods_id", 103));
        waitFor("details", () -> text(details, R.id.tv_title).equals("满绿翡翠平安扣"));
        assertEquals("拍卖中", text(details, R.id.sale_state));
        assertEquals("起拍价：￥2600.00", text(details, R.id.tv_qpj));
        assertEquals("保证金：￥300.00", text(details, R.id.tv_bzj));
        assertEquals("加价幅度：￥100.00", text(details, R.id.tv_jjfd));
        assertEquals("拍卖佣金：￥130.00", text(details, R.id.tv_pmyj));
        assertEquals(View.VISIBLE, details.findViewById(R.id.bottom).getVisibility());
        // The web view's URL ends in the lot's own id.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.goods_webView)).getLastLoadedUrl().endsWith("/page/goods/103"));
        // One second on the main looper lets the countdown tick at least once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(details, R.id.sale_time).startsWith("距离结束："));
        // substring(1) drops the currency sign so the current price can be parsed.
        double price = Double.parseDouble(text(details, R.id.tv_current_price).substring(1));
        final RecyclerView record = (RecyclerView) details.findViewById(R.id.reduce_recyclerview);
        // The record count is taken before bidding, and the header shows it in brackets.
        final int bids = rows(record);
        assertEquals("出价记录（" + bids + "）", text(details, R.id.bid_record));

        click(details.findViewById(R.id.reduce));
        // Reducing from zero stays at 0, so the added amount never goes below zero.
        assertEquals("0", text(details, R.id.sale_price));
        // With a step of 100, the amount goes 0, 100, 200, 300, and the reduce below brings it
        // back to 200.
        for (int i = 0; i < 3; i++) {
            click(details.findViewById(R.id.add));
        }
        click(details.findViewById(R.id.reduce));
        assertEquals("200", text(details, R.id.sale_price));
        click(details.findViewById(R.id.offer_price));
        waitFor("bid placed", () -> toast().equals("出价成功") && rows(record) == bids + 1);
        // Locale.ROOT keeps '.' as the decimal sign; for instance a price of 2800.0 gives
        // "3000.00" here.
        String now = String.format(Locale.ROOT, "%.2f", price + 200);
        assertEquals("￥" + now, text(details, R.id.tv_current_price));
        assertEquals("出价：" + (bids + 1) + "次", text(details, R.id.tv_out_price));

        // Tapping the record header hides the web view and shows the bid list in its place.
        click(details.findViewById(R.id.bid_record));
        assertEquals(View.GONE, details.findViewById(R.id.goods_webView).getVisibility());
        // The newest bid is row 0. It shows as leading, under the bidder's masked phone and at the
        // new price.
        View first = row(record, 0);
        assertEquals("领先", text(first, R.id.tv_cj_status));
        assertEquals("138****0001", text(first, R.id.mobile));
        assertEquals("￥" + now, text(first, R.id.cj_money));
        shot(details, "j8_details");

        click(details.findViewById(R.id.share));
        // The share board is an AlertDialog whose list holds four targets.
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, board.getAdapter().getCount());
        // Clicking the first target ends in a failure toast here.
        board.performItemClick(board.getAdapter().getView(0, null, board), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("WEIXIN 分享失败啦", toast());
    }

    @Test
    public void j8DetailsOfEndedAndUpcomingLotsOfferNoBid() {
        login("13800000001");
        // An ended lot shows the bottom2 bar and no bidding bar, and that bar opens a screen with
        // select 1.
        final SaleDetails ended = open(SaleDetails.class, new Intent(context(), SaleDetails.class).putExtra("goods_id", 101));
        waitFor("ended lot", () -> text(ended, R.id.sale_state).equals("已结束"));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.bottom2).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.bottom).getVisibility());
        assertEquals(1, tapOpens(ended, ended.findViewById(R.id.bottom2)).getIntExtra("select", 0));

        final SaleDetails upcoming = open(SaleDetails.class, new Intent(context(), SaleDetails.class).putExtra("goods_id", 110));
        waitFor("upcoming lot", () -> text(upcoming, R.id.sale_state).equals("即将开始"));
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.bottom1).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.bottom).getVisibility());
        // An upcoming lot shows no commission amount, and its countdown runs to the start.
        assertEquals("拍卖佣金：无", text(upcoming, R.id.tv_pmyj));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(upcoming, R.id.sale_time).startsWith("距离开始："));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j9SellChecksItsFieldsInOrderThenSends() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        Sell sell = open(Sell.class, tapOpens(main, main.findViewById(R.id.tv_mine_sell)));
        assertEquals("我要卖", text(sell, R.id.title_name));
        // With every field empty, the first complaint concerns the phone, so the fields are
        // checked in order: phone, name, description.
        click(sell.findViewById(R.id.tv_sell));
        assertEquals("请输入您的手机号", toast());
        type(sell, R.id.et_phone_number, "13912345678");
        // A name of only spaces is rejected like an empty one.
        type(sell, R.id.et_goods_name, "   ");
        click(sell.findViewById(R.id.tv_sell));
        assertEquals("请输入商品名称", toast());
        type(sell, R.id.et_goods_name, "青花瓷瓶");
        click(sell.findViewById(R.id.tv_sell));
        assertEquals("请输入商品描述", toast());
        type(sell, R.id.et_define, "清代青花瓷瓶，高30厘米");
        click(sell.findViewById(R.id.tv_sell));
        waitFor("request sent", () -> toast().equals("信息提交成功！"));
        shot(sell, "j9_sell");
    }

    static RecyclerView mineList(MineSale mine) {
        ViewPager pager = (ViewPager) mine.findViewById(R.id.viewpager);
        // The page view is taken from the fragment that the adapter returns for the pager's
        // current page.
        final View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.details);
        // Both rows and laid-out children are awaited, because callers look at visible children.
        waitFor("my auction rows", () -> rows(list) > 0 && list.getChildCount() > 0);
        return list;
    }

    static int tab(MineSale mine) {
        // The page the pager shows: 0 all, 1 bidding, 2 won, 3 ended, as the tests below open
        // them.
        return ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j10MyAuctionsOpenOnTheirTabWithContractRefundAndDetails() throws Exception {
        login("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();

        // Each link on the mine page opens MineSale on its own tab; the finished link opens tab 2.
        final MineSale won = open(MineSale.class, tapOpens(main, main.findViewById(R.id.ll_finish)));
        assertEquals(2, tab(won));
        RecyclerView list = mineList(won);
        View row = row(list, R.id.tv_content, "冰种翡翠手镯");
        assertEquals("领先", text(row, R.id.tv_cj_state));
        assertEquals("￥3600.00", text(row, R.id.tv_finish_price));
        // The contract button starts a screen whose url extra ends in the contract's path.
        Intent contract = tapOpens(won, row.findViewById(R.id.tv_view_ht));
        assertTrue(contract.getStringExtra("url").endsWith("/page/hetong/1"));
        assertEquals("拍卖合同", text(open(H5DataActivity.class, contract), R.id.title_name));

        final MineSale lost = open(MineSale.class, tapOpens(main, main.findViewById(R.id.ll_end)));
        // The ended link opens tab 3.
        assertEquals(3, tab(lost));
        list = mineList(lost);
        shot(lost, "j10_my_auctions");
        row = row(list, R.id.tv_content, "南洋金珠项链");
        assertEquals("出局", text(row, R.id.tv_cj_state));
        // A lost lot offers a deposit refund.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_apply_bzj).getVisibility());
        click(row.findViewById(R.id.tv_apply_bzj));
        waitFor("refund", () -> toast().equals("申请成功"));
        // A lot whose refund was already asked for is refused with its own message.
        click(row(list, R.id.tv_content, "行书四尺中堂").findViewById(R.id.tv_apply_bzj));
        waitFor("refund refused", () -> toast().equals("保证金已申请退还"));
        // row still holds the first lost lot found at 335, not this second lot, so its details
        // button carries goods_id 106.
        Intent details = tapOpens(lost, row.findViewById(R.id.tv_view));
        assertEquals(106, details.getIntExtra("goods_id", 0));
    }

    @Test
    public void j10AllAndBiddingTabsListTheUsersLotsAndPage() {
        login("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();

        MineSale all = open(MineSale.class, tapOpens(main, main.findViewById(R.id.ll_auction)));
        assertEquals(0, tab(all));
        // The first tab is labelled as all lots.
        assertEquals("全部拍品", ((TabLayout) all.findViewById(R.id.tabLayout)).getTabAt(0).getText());
        final RecyclerView list = mineList(all);
        assertEquals(5, rows(list));
        waitForReplies();   // page 1 is asked for twice: both replies are bound before page 2 is asked for
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Scrolling to row 4 puts the list at its end before the drag.
        row(list, 4);
        // The drag goes to the list's parent, which takes the touch.
        pull((View) list.getParent(), -200);
        // The second page adds only three rows, for eight in all.
        waitFor("page 2", () -> rows(list) == 8);

        MineSale bidding = open(MineSale.class, tapOpens(main, main.findViewById(R.id.ll_carry_on)));
        assertEquals(1, tab(bidding));
        final RecyclerView open = mineList(bidding);
        final View row = row(open, R.id.tv_content, "宜兴紫砂石瓢壶");
        // A lot that is still bidding shows tv_cp.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cp).getVisibility());
        // page 1 arrives twice (autoRefresh and initData), and the second reply binds new rows
        waitFor("countdown", () -> text(row(open, R.id.tv_content, "宜兴紫砂石瓢壶"), R.id.tv_content_time).startsWith("距离结束：0天"));
    }

    @Test
    public void aRefusedOrFailedBidSaysSo() throws Exception {
        login("13800000001");
        final SaleDetails details = open(SaleDetails.class, new Intent(context(), SaleDetails.class).putExtra("goods_id", 103));
        waitFor("details", () -> text(details, R.id.tv_title).equals("满绿翡翠平安扣"));
        click(details.findViewById(R.id.offer_price)); // nothing added: the current price again
        waitFor("the refusal", () -> toast().equals("出价必须高于当前价格"));
        // The next reply is a 500 with an empty body, and the same bid now ends in the failure
        // toast.
        serverAnswers(500, "");
        click(details.findViewById(R.id.offer_price));
        waitFor("the failure", () -> toast().equals("出价失败"));
    }

    /** How many countdown threads of this fragment class run. */
    static int tickers(Class<?> fragment) {
        // The break makes each thread count at most once, however many frames of MyThread its
        // stack holds.
        int n = 0;
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : frames) {
                // getName gives the binary name, so the inner class reads Outer$MyThread.
                if (frame.getClassName().equals(fragment.getName() + "$MyThread")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    @Test
    public void aReloadKeepsOneCountdownThreadAndClosingTheScreenEndsThem() {
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("select", 1)).setup();
        final RecyclerView list = saleList(main.get());
        // The adapter is kept so the reload can be seen as a new adapter object.
        final RecyclerView.Adapter before = list.getAdapter();
        click(main.get().findViewById(R.id.pretermit));
        waitFor("the reload", () -> list.getAdapter() != before && rows(list) > 0);
        // After the reload, each of the two fragment classes runs just one countdown thread; the
        // thread from before the reload is gone.
        waitFor("one ticker per tab", () -> tickers(FragmentSale.class) == 1 && tickers(FragmentHome.class) == 1);
        // Going through pause, stop and destroy in order ends both fragments' threads, which the
        // next line awaits.
        main.pause().stop().destroy();
        waitFor("no ticker", () -> tickers(FragmentSale.class) + tickers(FragmentHome.class) == 0);
    }
}
