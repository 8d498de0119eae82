/*
 * Robolectric tests that drive the lucky tab of MainActivity, the goods' LuckyDetails screen and
 * ConfirmOrders of type "lucky" against a server, checking shown text, sort orders, dialogs and
 * the intents each tap starts. The static helpers are shared: started() and row() are also
 * imported by LuckyOrdersJobsTest. started() empties the queue of started activities, so a test
 * calls it once before a tap to discard older intents and again after the tap to read only that
 * tap's intent. Order tests build ConfirmOrders through confirm(), which waits for the goods to
 * load, and read the bean balance through beans().
 */
package com.raltenex.fq;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltenex.fq.activity.AddressManager;
import com.raltenex.fq.activity.ConfirmOrders;
import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.SuccessfulPayment;
import com.raltenex.fq.activity.lucky.LuckyDetails;
import com.raltenex.fq.fragment.FragmentLucky;
import com.raltenex.fq.network.RetrofitServer;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15–J17: the lucky tab, the lucky goods' details and the lucky order. */
public class LuckyJobsTest extends AppTest {

    /** The last activity started since the previous call. */
    static Intent started() {
        // Each call to getNextStartedActivity removes one intent from the queue, so the loop
        // leaves the queue empty and keeps only the newest; with nothing started since the last
        // drain it returns null, which luckyOrderWithoutAddressIsRefused asserts.
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    static View row(View list, int position) {
        // The position must already be laid out (scroll to it first): a position with no bound
        // holder makes findViewHolderForAdapterPosition return null, and the itemView dereference
        // then throws NullPointerException.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses the lucky tab of MainActivity and waits for its goods; returns the tab's view. */
    static View luckyTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(3).select();
        // Selecting tab 3 makes the pager attach FragmentLucky, which is found here by type among
        // the attached fragments rather than by tag or index; null is returned when none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentLucky) {
                final View tab = f.getView();
                // Nine rows plus a bound row 1 means the goods reply has arrived and the list has
                // been laid out, so callers can read rows right away.
                waitFor("lucky goods", () -> rows(tab.findViewById(R.id.lucky_list)) == 9 && row(tab.findViewById(R.id.lucky_list), 1) != null);
                return tab;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void luckyTabShowsNoticeSortsAndOpensDetails() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = luckyTab(main);
        // The notice dialog is opened by showing the tab; its WebView must already have loaded the
        // agreement page.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("http://shop-test.example/index.php?m=Home&c=Article&a=agreement_zhuanpan",
                shadowOf((WebView) notice.findViewById(R.id.msg_webView)).getLastLoadedUrl());
        click(notice.findViewById(R.id.close));
        assertFalse(notice.isShowing());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabLayout);
        // Leaving the tab and coming back must not open a second notice: the latest dialog is
        // still the same object.
        tabs.getTabAt(0).select();
        tabs.getTabAt(3).select();
        assertEquals(notice, ShadowDialog.getLatestDialog());   // once only
        final View list = tab.findViewById(R.id.lucky_list);
        assertEquals("儿童平衡车", text(row(list, 0), R.id.tv_title));
        shot(main, "lucky_list");

        // Each tap on rl_price flips the price order: the first puts the cheapest row (￥99.00) on
        // top, the second the dearest (￥899.00); rl_population then sorts by fewest joined,
        // checked through row 0's progress bar being 3 or less.
        click(tab.findViewById(R.id.rl_price));
        waitFor("cheapest first", () -> text(row(list, 0), R.id.tv_price).equals("￥99.00"));
        click(tab.findViewById(R.id.rl_price));
        waitFor("dearest first", () -> text(row(list, 0), R.id.tv_price).equals("￥899.00"));
        click(tab.findViewById(R.id.rl_population));
        waitFor("fewest joined first", () -> ((ProgressBar) row(list, 0).findViewById(R.id.progressbar)).getProgress() <= 3);

        // Discards intents from earlier steps so the next started() call reads only the row tap.
        started();
        click(row(list, 0));
        Intent details = started();
        assertEquals(LuckyDetails.class.getName(), details.getComponent().getClassName());
        // Both taps use row 0, so ConfirmOrders must receive as goods_id the same id that
        // LuckyDetails received as id.
        click(row(list, 0).findViewById(R.id.enroll));
        Intent order = started();
        assertEquals(ConfirmOrders.class.getName(), order.getComponent().getClassName());
        assertEquals("lucky", order.getStringExtra("type"));
        assertEquals(details.getIntExtra("id", 0), order.getIntExtra("goods_id", 0));
    }

    /** A new user: level 0, no address, no beans. */
    static String newUser() throws Exception {
        // The nanosecond clock's last eight digits, zero-padded, follow "139": a nanoTime of
        // 987654321012 gives 54321012 and the mobile 13954321012.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
        // requestSerives is used straight after this, so Retrofit is set up first.
        RetrofitServer.initRetrofit();
        // The SMS must be sent before register, which needs the code smsCode reads for this
        // mobile; each body is closed to release its connection.
        RetrofitServer.requestSerives.sendSMS(mobile).execute().body().close();
        RetrofitServer.requestSerives.register(mobile, "123456", smsCode(mobile), "").execute().body().close();
        return mobile;
    }

    @Test
    public void levelZeroGetsTheUpgradeDialogWhichOpensTheVipTab() throws Exception {
        login(newUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = luckyTab(main).findViewById(R.id.lucky_list);
        // The lucky notice is dismissed first, so that getLatestDialog inside the loop returns the
        // upgrade dialog the tap opens.
        ShadowDialog.getLatestDialog().dismiss();
        started();
        // The same check runs for a tap on the row and for a tap on its enroll button; both must
        // show the gate instead of opening a screen.
        for (View tap : new View[]{row(list, 0), row(list, 0).findViewById(R.id.enroll)}) {
            click(tap);
            Dialog gate = ShadowDialog.getLatestDialog();
            assertTrue(gate.isShowing());
            assertEquals(View.VISIBLE, gate.findViewById(R.id.tv_msg1).getVisibility());
            click(gate.findViewById(R.id.tv_deposit));
            // tv_deposit starts MainActivity; building it from that intent must bring the pager to
            // item 2.
            MainActivity vip = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
            assertEquals(2, ((ViewPager) vip.findViewById(R.id.main_viewpager)).getCurrentItem());
            // Dismissing the gate lets the next loop pass test a freshly opened dialog.
            gate.dismiss();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void luckyDetailsShowTheGoodsCountdownPagesAndEnroll() throws Exception {
        login("13800000001");
        final LuckyDetails details = Robolectric.buildActivity(LuckyDetails.class,
                new Intent(context(), LuckyDetails.class).putExtra("id", 201)).setup().get();
        waitFor("the goods", () -> text(details, R.id.tv_title).equals("智能运动手环"));
        assertEquals("￥299.00", text(details, R.id.tv_price));
        assertEquals("运费0.00元", text(details, R.id.tv_freight));
        ProgressBar bar = (ProgressBar) details.findViewById(R.id.progressbar);
        assertEquals(10, bar.getMax());
        assertEquals("集齐10人即可抽奖，一人可免单", text(details, R.id.instructions));
        // The shortfall is the bar's max minus its progress: with progress 7 of 10 the text must
        // be "差3人开奖".
        assertEquals("差" + (10 - bar.getProgress()) + "人开奖", text(details, R.id.instructions1));
        // One second of main-looper time lets the countdown tick before its text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(details, R.id.lucky_time), text(details, R.id.lucky_time).startsWith("剩余时间：1天23时"));
        // The roll view's first child is its ViewPager; getRealCount counts the pictures without
        // the looping copies, here 2.
        ViewPager pictures = (ViewPager) ((ViewGroup) details.findViewById(R.id.rollPagerView)).getChildAt(0);
        assertEquals(2, ((LoopPagerAdapter) pictures.getAdapter()).getRealCount());
        WebView page = (WebView) details.findViewById(R.id.goods_webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/lucky/201"));
        // rule switches the same WebView to the rules page, and shop_details switches it back to
        // the page for goods 201.
        click(details.findViewById(R.id.rule));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/guize"));
        click(details.findViewById(R.id.shop_details));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/lucky/201"));
        shot(details, "lucky_details");
        started();
        click(details.findViewById(R.id.lj_enroll));
        Intent order = started();
        assertEquals(ConfirmOrders.class.getName(), order.getComponent().getClassName());
        assertEquals("lucky", order.getStringExtra("type"));
        assertEquals(201, order.getIntExtra("goods_id", 0));

        // joining has closed: no countdown
        final LuckyDetails closed = Robolectric.buildActivity(LuckyDetails.class,
                new Intent(context(), LuckyDetails.class).putExtra("id", 204)).setup().get();
        waitFor("the closed goods", () -> text(closed, R.id.tv_title).equals("不锈钢保温杯"));
        // Goods 204 no longer takes people, so even after two seconds the countdown label holds
        // only its prefix.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("剩余时间：", text(closed, R.id.lucky_time));
    }

    /** ConfirmOrders as FragmentLucky and LuckyDetails open it. */
    static ConfirmOrders confirm(int goodsId) {
        // The same extras FragmentLucky and LuckyDetails put on the intent they start.
        Intent intent = new Intent(context(), ConfirmOrders.class).putExtra("type", "lucky").putExtra("goods_id", goodsId);
        final ConfirmOrders confirm = Robolectric.buildActivity(ConfirmOrders.class, intent).setup().get();
        waitFor("the order's goods", () -> !text(confirm, R.id.tv_title).isEmpty());
        return confirm;
    }

    static int beans(ConfirmOrders confirm) {
        // The balance lives in the hint, after its fixed prefix: a hint of "可用消费豆250" parses to
        // 250.
        return Integer.parseInt(((TextView) confirm.findViewById(R.id.beans_number)).getHint().toString().replace("可用消费豆", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void luckyOrderTakesAnAddressAndBeansThenPaysOrSucceeds() throws Exception {
        login("13800000003");
        ConfirmOrders confirm = confirm(205);
        assertEquals("电动牙刷套装", text(confirm, R.id.tv_title));
        assertEquals("159.00", text(confirm, R.id.money));
        int beans = beans(confirm);
        // One bean more than the balance must be refused with a toast naming the balance.
        type(confirm, R.id.beans_number, String.valueOf(beans + 1));
        assertEquals("您的可用消费豆为" + beans + ",请重新输入！", toast());
        type(confirm, R.id.beans_number, "");
        click(confirm.findViewById(R.id.go_pay));
        assertEquals("请输入您要支付的消费豆", toast());

        // The address screen is started for a result; the test builds it from that intent, taps
        // the first address (result code 4), then hands the result back to confirm, which must
        // show that address's name and text.
        click(confirm.findViewById(R.id.address));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        final AddressManager manager = Robolectric.buildActivity(AddressManager.class, pick.intent).setup().get();
        waitFor("addresses", () -> row(manager.findViewById(R.id.recycleView), 0) != null);
        View address = row(manager.findViewById(R.id.recycleView), 0);
        click(address.findViewById(R.id.addr));
        assertEquals(4, shadowOf(manager).getResultCode());
        shadowOf(confirm).receiveResult(pick.intent, 4, shadowOf(manager).getResultIntent());
        assertEquals(text(address, R.id.address_name), text(confirm, R.id.name1));
        assertEquals(text(address, R.id.address_content), text(confirm, R.id.address1));

        // 100 beans lower the amount owed from 159.00 to 59.00.
        type(confirm, R.id.beans_number, "100");
        assertEquals("59.00", text(confirm, R.id.money));
        started();
        click(confirm.findViewById(R.id.go_pay));
        // go_pay answers only after the server replies, so the test waits; peekNextStartedActivity
        // looks without removing the intent that started() reads next.
        waitFor("the pay screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent rest = started();
        assertEquals(5, rest.getIntExtra("type", 0));
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, rest).setup().get();
        waitFor("the amount owed", () -> text(pay, R.id.amount).equals("￥59.00"));

        confirm = confirm(205);
        // A fresh order screen must show 100 beans fewer, because the order left unpaid in
        // PayActivity has already taken them.
        assertEquals(beans - 100, beans(confirm));
        // 159 beans cover the whole price, so nothing is owed and go_pay leads straight to
        // SuccessfulPayment instead of PayActivity.
        type(confirm, R.id.beans_number, "159");
        assertEquals("0", text(confirm, R.id.money));
        shot(confirm, "lucky_confirm");
        click(confirm.findViewById(R.id.go_pay));
        waitFor("the receipt", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        final SuccessfulPayment receipt = Robolectric.buildActivity(SuccessfulPayment.class, started()).setup().get();
        waitFor("the receipt", () -> text(receipt, R.id.name).equals("电动牙刷套装"));
        assertEquals("159消费豆", text(receipt, R.id.points));
        // Both orders together took 100 + 159 = 259 beans.
        assertEquals(beans - 259, beans(confirm(205)));
    }

    @Test
    public void luckyOrderWithoutAddressIsRefused() throws Exception {
        login(newUser());
        ConfirmOrders confirm = confirm(205);
        // A new user has no address, so the name field is empty and go_pay must be refused with a
        // toast and start nothing.
        assertEquals("", text(confirm, R.id.name1));
        started();
        click(confirm.findViewById(R.id.go_pay));
        assertEquals("请选择收货地址!", toast());
        assertNull(started());
    }

    @Test
    public void luckyDetailsTapsWithoutDetailsAndACountdownClosedWithItsScreen() throws Exception {
        login("13800000001");
        Intent intent = new Intent(context(), LuckyDetails.class).putExtra("id", 201);
        // The following requests get status 500 with an empty body, so LuckyDetails has no goods;
        // tapping each of its three buttons must then not throw.
        serverAnswers(500, "");
        LuckyDetails failed = Robolectric.buildActivity(LuckyDetails.class, intent).setup().get();
        idleFor(500);
        for (int id : new int[]{R.id.lj_enroll, R.id.shop_details, R.id.rule}) {
            click(failed.findViewById(id));
        }
        backToTheStandIn();
        countdownStopsWithItsScreen(Robolectric.buildActivity(LuckyDetails.class, intent).setup(), R.id.lucky_time, "剩余时间：1天");
    }

    @Test
    public void aSortWithNoGoodsKeepsTheShownGoodsEnrollable() throws Exception {
        login("13800000001");
        View tab = luckyTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        View list = tab.findViewById(R.id.lucky_list);
        // The price sort gets an empty goods list; the rows already shown must stay, and their row
        // and enroll taps must still carry the same goods id.
        serverAnswers(200, "{\"status\":1,\"result\":{\"goods_list\":[]}}");
        click(tab.findViewById(R.id.rl_price));
        idleFor(500);
        started();
        click(row(list, 0));
        int shown = started().getIntExtra("id", 0);
        click(row(list, 0).findViewById(R.id.enroll));
        assertEquals(shown, started().getIntExtra("goods_id", 0));
    }
}
