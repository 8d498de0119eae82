/*
 * Robolectric tests for LuckyOrders (one order list per tab), the order screen LuckyDetails in
 * activity.wode and LotteryActivity's wheel. page() finds a tab's list once it has rows and its
 * refresh has ended; pull() fakes a finger drag on the list's refresh layout, upward to load more
 * and downward to refresh. shown() turns eight views of a row into a string of 0s and 1s, which
 * tests compare with each order's expected state. The class-wide screen is 1200dp tall; the reuse
 * test alone shrinks it to 480dp so that scrolling has to reuse row holders.
 */
package com.raltenex.fq;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.raltenex.fq.activity.wode.LotteryActivity;
import com.raltenex.fq.activity.wode.LuckyDetails;
import com.raltenex.fq.activity.wode.LuckyOrders;
import com.raltenex.fq.fragment.Mine.FragmentLuckyOrders;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.raltenex.fq.LuckyJobsTest.row;
import static com.raltenex.fq.LuckyJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J18–J19: my lucky orders and the lottery wheel. */
@Config(qualifiers = "w360dp-h1200dp")
public class LuckyOrdersJobsTest extends AppTest {

    /** The list of the page at this tab, once it shows rows. */
    static RecyclerView page(LuckyOrders orders, int tab) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager);
        // The fragment the adapter holds for this tab; its view contains the orders list
        // R.id.details.
        final View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        waitFor("orders of tab " + tab, () -> rows(view.findViewById(R.id.details)) > 0);
        waitForReplies();   // page 1 is asked for twice
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the refresh ends
        return (RecyclerView) view.findViewById(R.id.details);
    }

    /** A finger drags the list's refresh layout by dy (down > 0: refresh, up < 0: load more). */
    static void pull(RecyclerView list, float dy) {
        // The refresh layout wrapping the list is its parent, and it takes the touches, not the
        // list.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // Down at the center, then two moves reaching half and all of dy, then up, 50 ms apart:
        // with dy -300 the finger goes from y to y-150 to y-300.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** 1 or 0 for each of 去抽奖, 申请退款, the three badges, the countdown, the count and 已免单. */
    static String shown(View row) {
        // The eight flags keep the array's order; "10000100" means only 去抽奖 and the countdown are
        // visible.
        String shown = "";
        for (int id : new int[]{R.id.tv_go_lottery, R.id.tv_apply_refund, R.id.img_cancelled, R.id.img_winning,
                R.id.img_no_win, R.id.tv_surplus_time, R.id.count, R.id.tv_exempted}) {
            shown += visibility(row, id) == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ordersShowTheirStatePageAndOpenDetailsAndWheel() throws Exception {
        login("13800000001");
        LuckyOrders orders = Robolectric.buildActivity(LuckyOrders.class).setup().get();
        final RecyclerView all = page(orders, 0);
        assertEquals(5, rows(all));
        // newest first: 27, 26 cancelled, 25, 24 drawn, 23 in progress and full
        assertEquals(View.VISIBLE, visibility(row(all, 0), R.id.tv_cancelled));
        assertEquals("未达到人数", text(row(all, 0), R.id.count));
        assertEquals(View.GONE, visibility(row(all, 0), R.id.tv_apply_refund));
        assertEquals("获得50消费豆", text(row(all, 2), R.id.count));
        assertEquals(View.VISIBLE, visibility(row(all, 2), R.id.img_no_win));
        assertEquals(View.VISIBLE, visibility(row(all, 3), R.id.tv_exempted));
        assertEquals(View.VISIBLE, visibility(row(all, 3), R.id.img_winning));
        assertEquals(View.VISIBLE, visibility(row(all, 4), R.id.tv_progress));
        assertEquals(View.VISIBLE, visibility(row(all, 4), R.id.tv_go_lottery));
        waitFor("the countdown", () -> text(row(all, 4), R.id.tv_surplus_time).matches("剩余时间:0天\\d+时\\d+分\\d+秒"));
        shot(orders, "lucky_orders");

        // A drag up loads page 2, which adds two rows to the five.
        pull(all, -300);
        waitFor("the second page", () -> rows(all) == 7);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        all.scrollToPosition(6);
        waitFor("the last rows", () -> row(all, 6) != null);
        // A row added by load more must run its own countdown, here with one day left.
        waitFor("the countdown of a loaded row", () -> text(row(all, 6), R.id.tv_surplus_time).matches("剩余时间:1天\\d+时\\d+分\\d+秒"));
        all.scrollToPosition(0);
        // The list must be back at its top before a downward drag counts as a refresh.
        waitFor("the top", () -> !all.canScrollVertically(-1));
        pull(all, 300);
        // The refresh replaces the seven rows with page 1 instead of adding to them.
        waitFor("the first page again", () -> rows(all) == 5);

        started();
        // Row 4 is order 23, whose draw is open, so 去抽奖 starts LotteryActivity with that order id.
        click(row(all, 4).findViewById(R.id.tv_go_lottery));
        Intent wheel = started();
        assertEquals(LotteryActivity.class.getName(), wheel.getComponent().getClassName());
        assertEquals(23, wheel.getIntExtra("order_id", 0));
        click(row(all, 4).findViewById(R.id.tv_view));
        final LuckyDetails details = Robolectric.buildActivity(LuckyDetails.class, started()).setup().get();
        waitFor("the order's details", () -> text(details, R.id.tv_content).equals("空气净化器"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_progress).getVisibility());
        // The order is full, so no one is missing.
        assertEquals("差0人开奖", text(details, R.id.population));
        assertEquals("张伟", text(details, R.id.name1));
        assertTrue(text(details, R.id.tv_ddbh).startsWith("订单编号：FQ"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(details, R.id.tv_surplus_time).startsWith("剩余时间：0天"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void rowsScrolledIntoReusedHoldersShowOnlyTheirOwnOrdersState() {
        login("13800000001");
        final RecyclerView all = page(Robolectric.buildActivity(LuckyOrders.class).setup().get(), 0);
        all.scrollToPosition(4);
        waitFor("the last row", () -> row(all, 4) != null);
        pull(all, -300);
        waitFor("the second page", () -> rows(all) == 7);
        // 27 refunded, 26 refundable, 25 drawn, 24 已免单, 23 and 22 full, 21 not full; up, then down again
        String[] states = {"00100010", "01100010", "00001010", "00010001", "10000100", "10000100", "00000100"};
        // position runs 6, 5, … 0, then 1 … 6: with step 4 it is |6 - 4| = 2, so each row is bound
        // going up and again coming down, often into a holder that last showed another order; any
        // flag left from that order breaks the match with states[position].
        for (int step = 0; step < 13; step++) {
            final int position = Math.abs(6 - step);
            all.scrollToPosition(position);
            waitFor("row " + position, () -> row(all, position) != null);
            assertEquals("row " + position, states[position], shown(row(all, position)));
        }
    }

    @Test
    public void typeExtraOpensItsTabAndACancelledOrderIsRefundedOnce() {
        login("13800000001");
        LuckyOrders orders = Robolectric.buildActivity(LuckyOrders.class,
                new Intent(context(), LuckyOrders.class).putExtra("type", 2)).setup().get();
        // The type extra 2 must open the pager at item 3, the tab whose list is read below.
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView cancelled = page(orders, 3);
        assertEquals(2, rows(cancelled));
        assertEquals(View.GONE, visibility(row(cancelled, 0), R.id.tv_apply_refund));   // 27, refunded
        // Order 26 can still be refunded; the second tap on the same button must be refused by the
        // server.
        click(row(cancelled, 1).findViewById(R.id.tv_apply_refund));                    // 26
        waitFor("the refund", () -> toast().equals("申请成功"));
        click(row(cancelled, 1).findViewById(R.id.tv_apply_refund));
        waitFor("the refusal", () -> toast().equals("该订单已申请过退款"));
    }

    /** 13800000009 joins the goods that lacks one person, paying all in beans: a full order. */
    static int fullOrder() throws Exception {
        login("13800000009");
        // The id of the user just logged in, used for the address and the order.
        int user = UserInfo.getUserId(context());
        Map<String, String> address = new HashMap<>();
        address.put("user_id", String.valueOf(user));
        address.put("province", "2");
        address.put("city", "21");
        address.put("district", "211");
        address.put("address", "人民大道200号");
        address.put("consignee", "赵敏");
        address.put("mobile", "13800000009");
        // The address is saved before the list is read, so the list has an entry 0 whose
        // address_id the order can use.
        RetrofitServer.requestSerives.saveAddress(address).execute().body().close();
        JSONObject list = new JSONObject(RetrofitServer.requestSerives.getAddressList(user).execute().body().string());
        int addressId = list.getJSONArray("result").getJSONObject(0).getInt("address_id");
        JSONObject order = new JSONObject(RetrofitServer.requestSerives.proOrders(user, 209, addressId, "359", 1).execute().body().string());
        // The new order's id is read from result.order_id of the reply.
        return order.getJSONObject("result").getInt("order_id");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelStopsAtThePrizeAndShowsIt() throws Exception {
        int order = fullOrder();
        final LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class,
                new Intent(context(), LotteryActivity.class).putExtra("order_id", order)).setup().get();
        final RecyclerView winners = (RecyclerView) lottery.findViewById(R.id.recyclerview);
        waitFor("the winners", () -> row(winners, 0) != null);
        // Winners' mobiles are shown masked: 138, four stars, four digits.
        assertTrue(text(row(winners, 0), R.id.mobile).matches("138\\*\\*\\*\\*\\d{4}"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the winners list must have scrolled by itself.
        assertTrue(winners.computeVerticalScrollOffset() > 0);

        click(lottery.findViewById(R.id.go));
        // Each check first runs the main looper 500 ms further, so the spin animation advances
        // until the prize dialog opens.
        waitFor("the prize", () -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog prize = ShadowDialog.getLatestDialog();
        String shown = ((android.widget.TextView) prize.findViewById(R.id.tv_msg)).getText().toString();
        // The shown prize gives the wheel slot: the index in this list of six labels, and it must
        // be one of them.
        int slot = Arrays.asList("免单", "10", "50", "100", "200", "500").indexOf(shown);
        assertTrue(shown, slot >= 0);
        // Only the first prize hides the bean unit label.
        assertEquals(slot == 0 ? View.GONE : View.VISIBLE, prize.findViewById(R.id.tv_xfd).getVisibility());
        // Each of the six slots spans 60 degrees, so the wheel must stop at (360 - 60 * slot) %
        // 360 within half a degree: slot 2 ("50") gives 240, slot 0 gives 0.
        assertEquals((360 - 60 * slot) % 360, lottery.findViewById(R.id.rotatePan).getRotation() % 360, 0.5);
        shot(lottery, "lottery");
        click(prize.findViewById(R.id.item));
        assertFalse(prize.isShowing());

        click(lottery.findViewById(R.id.go));
        // An order can be drawn once; a second tap must be refused.
        waitFor("the refusal", () -> toast().equals("该订单已经抽过奖了"));
    }

    @Test
    public void orderDetailsStopTheirCountdownWhenClosedAndTheWheelTakesOneDrawAtATime() throws Exception {
        login("13800000001");
        countdownStopsWithItsScreen(Robolectric.buildActivity(LuckyDetails.class,
                new Intent(context(), LuckyDetails.class).putExtra("order_id", 23)).setup(), R.id.tv_surplus_time, "剩余时间：0天");

        // no order: each draw is refused, so a draw goes out, and one at a time
        ActivityController<LotteryActivity> wheel = Robolectric.buildActivity(LotteryActivity.class).setup();
        final RecyclerView winners = (RecyclerView) wheel.get().findViewById(R.id.recyclerview);
        waitFor("the winners", () -> row(winners, 0) != null);
        // Pausing and resuming the wheel must keep the winners list scrolling.
        wheel.pause().resume();
        int offset = winners.computeVerticalScrollOffset();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(winners.computeVerticalScrollOffset() > offset);
        int toasts = ShadowToast.shownToastCount();
        // Replies come 300 ms late, so the second of two quick taps falls while the first draw is
        // still out and must send nothing: one toast, not two.
        repliesLate(300);
        click(wheel.get().findViewById(R.id.go));
        click(wheel.get().findViewById(R.id.go));
        idleFor(1000);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Once the first reply is in, a new tap sends a new draw and gives a second toast.
        click(wheel.get().findViewById(R.id.go));
        idleFor(1000);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("订单不存在", toast());
    }

    @Test
    public void refreshingAndClosingTheOrdersLeaveNoCountdownThread() {
        login("13800000001");
        ActivityController<LuckyOrders> orders = Robolectric.buildActivity(LuckyOrders.class).setup();
        final RecyclerView all = page(orders.get(), 0);
        // The adapter before the refresh; the refresh must install a new one, which the wait below
        // detects.
        final RecyclerView.Adapter before = all.getAdapter();
        pull(all, 300);
        waitFor("the refresh", () -> all.getAdapter() != before);
        orders.pause().stop().destroy();
        // After destroy, the count AuctionJobsTest.tickers reports for FragmentLuckyOrders must
        // reach zero.
        waitFor("no ticker", () -> AuctionJobsTest.tickers(FragmentLuckyOrders.class) == 0);
    }
}
