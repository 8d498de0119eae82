/*
 * Robolectric tests that drive the VIP tab of MainActivity, the VIP pack list and detail screens,
 * ConfirmOrders and PayActivity against the server named by the fq.host property, checking texts,
 * the intents each tap starts and the toasts shown. Helpers open the tab through the "select"
 * extra 2, wait for four level rows, find the tab's own buy button by its text, and open
 * PayActivity waiting for its two pay-mode rows. Later tests change how the server answers (late
 * replies, a fixed status and body, an unreachable host) and check that the screens neither throw
 * nor move on.
 */
package com.raltenex.fq;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.raltenex.fq.activity.ConfirmOrders;
import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.activity.vip.EntryApplication;
import com.raltenex.fq.activity.vip.FHQContentActivity;
import com.raltenex.fq.activity.vip.VipDetails;
import com.raltenex.fq.activity.vip.VipList;
import com.raltenex.fq.network.RetrofitServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20–J22: the VIP levels, the VIP gift packs and their order, the payment screen. */
public class VipPayJobsTest extends AppTest {

    /** The app opened on its VIP tab, with the levels shown. */
    private static RecyclerView levels(MainActivity main) {
        // getChildCount counts the rows laid out, so waiting for exactly 4 both waits for the
        // server's reply and pins the number of levels; any other count never satisfies the wait.
        final RecyclerView levels = (RecyclerView) main.findViewById(R.id.recyclerView_vip_level);
        waitFor("the levels", () -> levels.getChildCount() == 4);
        return levels;
    }

    /**
     * Extra "select" 2 opens MainActivity on pager page 2, which is where the level list with id
     * recyclerView_vip_level is found.
     */
    private static MainActivity vipTab() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("select", 2)).setup().get();
    }

    /** The tab's own buy button: each level row has a button with the same id. */
    private static View buyMembership(MainActivity main) {
        // Searching by id would also hit the rows' buttons. FIND_VIEWS_WITH_TEXT matches views
        // whose text contains this string, which row labels such as "立即购买银卡会员礼包" do not, so the
        // first hit is the tab's button; get(0) throws if nothing matched.
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "立即购买会员", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static PayActivity pay(Intent intent) {
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Two pay-mode rows mark the screen as loaded; j22 relies on row 0 being Alipay and row 1
        // WeChat.
        waitFor("the pay modes", () -> ((RecyclerView) pay.findViewById(R.id.recyclerview)).getChildCount() == 2);
        return pay;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j20LevelsRulesMembershipAndTheApplicationForm() throws Exception {
        login("13800000003");
        MainActivity main = vipTab();
        RecyclerView levels = levels(main);
        shot(main, "vip_levels");
        // Rows come in server order: row 0 is the silver level with its price, term and
        // pack-button label, and row 3 is the partner level.
        View silver = levels.getChildAt(0);
        assertEquals("银卡会员", text(silver, R.id.level_name));
        assertEquals("￥399.00", text(silver, R.id.amount));
        assertEquals("期限：1年", text(silver, R.id.deadline));
        assertEquals("立即购买银卡会员礼包", text(silver, R.id.buy_now));
        View partner = levels.getChildAt(3);
        assertEquals("城市合伙人", text(partner, R.id.level_name));
        assertNull(partner.findViewById(R.id.deadline)); // the apply row kind

        FHQContentActivity rules = Robolectric.buildActivity(FHQContentActivity.class,
                opens(main.findViewById(R.id.rl_fhq))).setup().get();
        assertTrue(text(rules, R.id.content).startsWith("1. 分红券仅限会员购买"));

        Intent buy = opens(buyMembership(main));
        // The tab's membership button sends type 1, and with it PayActivity shows the fixed 分红券
        // item at ￥99.00 rather than a level price.
        assertEquals(1, buy.getIntExtra("type", 0));
        PayActivity pay = pay(buy);
        assertEquals("分红券", text(pay, R.id.content));
        assertEquals("￥99.00", text(pay, R.id.amount));

        Intent apply = opens(partner.findViewById(R.id.apply_now));
        assertEquals(EntryApplication.class.getName(), apply.getComponent().getClassName());
        EntryApplication form = Robolectric.buildActivity(EntryApplication.class, apply).setup().get();
        // With only the name typed, submit stops at the missing mobile number; the remaining
        // fields are filled only after that toast is checked.
        type(form, R.id.et_name, "王五");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入手机号", toast());
        type(form, R.id.et_mobile, "13912345678");
        type(form, R.id.et_address, "上海市黄浦区");
        type(form, R.id.et_content, "申请成为城市合伙人");
        click(form.findViewById(R.id.tv_submit));
        // The success toast appears only after the server answers, so it is awaited rather than
        // asserted at once.
        waitFor("the application sent", () -> toast().equals("申请提交成功"));
    }

    @Test
    public void buyingAMembershipAsksToLogInFirst() {
        MainActivity main = vipTab();
        levels(main);
        // No login call is made in this test, so the buy button starts Login instead of
        // PayActivity and shows a log-in prompt.
        assertEquals(Login.class.getName(), opens(buyMembership(main)).getComponent().getClassName());
        assertEquals("请先登录!", toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j21AGiftPackIsOrderedWithTheDefaultAddressAndGoesToPayment() throws Exception {
        login("13800000001");
        MainActivity main = vipTab();
        // Row 1 is the gold level, and its pack button passes level_id 2, for which VipList then
        // shows three packs.
        Intent gold = opens(levels(main).getChildAt(1).findViewById(R.id.buy_now));
        assertEquals(2, gold.getIntExtra("level_id", 0));
        VipList list = Robolectric.buildActivity(VipList.class, gold).setup().get();
        // VipList shows a notice dialog as it starts, and the test checks that its close view
        // dismisses it before reading the list.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        click(notice.findViewById(R.id.close));
        assertFalse(notice.isShowing());
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.vip_list);
        waitFor("the gold packs", () -> goods.getChildCount() == 3);
        assertEquals("金卡茶叶礼包", text(goods.getChildAt(0), R.id.tv_title));
        assertEquals("999.00", text(goods.getChildAt(0), R.id.tv_price));

        // Tapping pack row 1 opens VipDetails for goods 305, whose web view loads a URL ending in
        // /page/vip/305.
        final VipDetails details = Robolectric.buildActivity(VipDetails.class, opens(goods.getChildAt(1))).setup().get();
        waitFor("the pack", () -> text(details, R.id.tv_title).length() > 0);
        assertEquals("金卡酒水礼包", text(details, R.id.tv_title));
        assertEquals("￥999.00", text(details, R.id.tv_current_price));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.shop_webView)).getLastLoadedUrl().endsWith("/page/vip/305"));

        // lj_buy orders with type "vip" and the pack's goods_id, the same pair that the cart icon
        // sends in the next test.
        Intent order = opens(details.findViewById(R.id.lj_buy));
        assertEquals("vip", order.getStringExtra("type"));
        assertEquals(305, order.getIntExtra("goods_id", 0));
        final ConfirmOrders confirm = Robolectric.buildActivity(ConfirmOrders.class, order).setup().get();
        // The test waits until name1 is filled alongside the title; after that, go_pay passes a
        // positive address_Id, so the user's default address has been picked up.
        waitFor("the order", () -> text(confirm, R.id.tv_title).length() > 0 && text(confirm, R.id.name1).length() > 0);
        shot(confirm, "vip_order");
        assertEquals("999.00", text(confirm, R.id.money));
        Intent payIntent = opens(confirm.findViewById(R.id.go_pay));
        // A vip order goes to payment as type 3, for which PayActivity shows the pack's own name
        // and price, unlike type 1 above.
        assertEquals(3, payIntent.getIntExtra("type", 0));
        assertTrue(payIntent.getIntExtra("address_Id", 0) > 0);
        PayActivity pay = pay(payIntent);
        assertEquals("金卡酒水礼包", text(pay, R.id.content));
        assertEquals("￥999.00", text(pay, R.id.amount));
    }

    @Test
    public void theCartIconOrdersAtOnceAndAnOrderWithoutAddressIsRefused() {
        login("13800000008");
        MainActivity main = vipTab();
        VipList list = Robolectric.buildActivity(VipList.class,
                opens(levels(main).getChildAt(2).findViewById(R.id.buy_now))).setup().get();
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.vip_list);
        waitFor("the diamond packs", () -> goods.getChildCount() == 3);
        // The cart icon on row 2 skips VipDetails and goes straight to ConfirmOrders with goods
        // 309.
        Intent order = opens(goods.getChildAt(2).findViewById(R.id.img_buycar));
        assertEquals(ConfirmOrders.class.getName(), order.getComponent().getClassName());
        assertEquals("vip", order.getStringExtra("type"));
        assertEquals(309, order.getIntExtra("goods_id", 0));
        final ConfirmOrders confirm = Robolectric.buildActivity(ConfirmOrders.class, order).setup().get();
        waitFor("the order", () -> text(confirm, R.id.tv_title).equals("钻石旅行礼包"));
        // With no address on this order, go_pay only shows a toast: no activity is started and the
        // button stays enabled for another try.
        click(confirm.findViewById(R.id.go_pay));
        assertEquals("请选择收货地址!", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(confirm.findViewById(R.id.go_pay).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j22PickingAPayModeAndPayingAlipayAnswersUnpaidAndWeChatIsMissing() throws Exception {
        login("13800000003");
        PayActivity pay = pay(opens(buyMembership(vipTab())));
        RecyclerView modes = (RecyclerView) pay.findViewById(R.id.recyclerview);
        assertEquals("支付宝支付", text(modes.getChildAt(0), R.id.title));
        assertEquals("微信支付", text(modes.getChildAt(1), R.id.title));
        // Paying before a mode is picked is refused with a toast.
        click(pay.findViewById(R.id.go_pay));
        assertEquals("请选择支付方式!", toast());

        // Tapping a row marks it with xuanzhong and leaves the other row with weixuanzhong; the
        // resource ids are read back through the drawable's shadow.
        click(modes.getChildAt(0));
        assertEquals(R.drawable.xuanzhong, shadowOf(((ImageView) modes.getChildAt(0).findViewById(R.id.img_select)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.weixuanzhong, shadowOf(((ImageView) modes.getChildAt(1).findViewById(R.id.img_select)).getDrawable()).getCreatedFromResId());
        shot(pay, "pay");
        // The PayTask stub always answers resultStatus 6001, so the screen shows a payment-failed
        // toast and stays open instead of finishing.
        click(pay.findViewById(R.id.go_pay));
        waitFor("Alipay's answer", () -> toast().equals("支付失败"));
        assertFalse(pay.isFinishing());

        click(modes.getChildAt(1));
        click(pay.findViewById(R.id.go_pay));
        // The WeChat path is judged only by the log: the loop scans every ShadowLog entry for a
        // message beginning "sendReq failed".
        waitFor("WeChat's SDK", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.startsWith("sendReq failed")) {
                    return true;
                }
            }
            return false;
        });
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theDepositAndTheLuckyOrderShowTheirOwnAmount() {
        login("13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        // as the auction tab's deposit dialog opens it
        PayActivity deposit = pay(new Intent(context(), PayActivity.class).putExtra("type", 4).putExtra("goods_id", 109));
        assertEquals("翡翠观音挂件（保证金）", text(deposit, R.id.content));
        assertEquals("￥200.00", text(deposit, R.id.amount));

        // a lucky order without beans leaves the whole price to pay
        final ConfirmOrders confirm = Robolectric.buildActivity(ConfirmOrders.class,
                new Intent(context(), ConfirmOrders.class).putExtra("type", "lucky").putExtra("goods_id", 205)).setup().get();
        waitFor("the order", () -> text(confirm, R.id.name1).length() > 0);
        // After select is tapped and with no beans typed, the lucky order goes to payment as type
        // 5 for the full ￥159.00.
        click(confirm.findViewById(R.id.select));
        Intent rest = opens(confirm.findViewById(R.id.go_pay));
        assertEquals(5, rest.getIntExtra("type", 0));
        PayActivity lucky = pay(rest);
        assertEquals("电动牙刷套装", text(lucky, R.id.content));
        assertEquals("￥159.00", text(lucky, R.id.amount));
    }

    @Test
    public void payAndLuckyOrderScreensBearLateRepliesErrorsAFailureAndAnEmptiedBeanField() throws Exception {
        login("13800000001");
        Intent deposit = new Intent(context(), PayActivity.class).putExtra("type", 4).putExtra("goods_id", 109);
        repliesLate(500);
        // With replies delayed, one PayActivity is destroyed before its reply, and one
        // ConfirmOrders gets bean text before its order loads. idleFor(1500) then lets both late
        // replies arrive, and the test passes only if nothing throws.
        Robolectric.buildActivity(PayActivity.class, deposit).setup().pause().stop().destroy();
        Intent lucky = new Intent(context(), ConfirmOrders.class).putExtra("type", "lucky").putExtra("goods_id", 205);
        type(Robolectric.buildActivity(ConfirmOrders.class, lucky).setup().get(), R.id.beans_number, "5");  // before the order loads
        idleFor(1500);
        backToTheStandIn();
        // Two more runs follow: status 500 with an empty body, then status 200 with an "<html>"
        // body that is not JSON; PayActivity must take both without failing.
        for (String body : new String[]{"", "<html>"}) {
            serverAnswers(body.isEmpty() ? 500 : 200, body);
            Robolectric.buildActivity(PayActivity.class, deposit).setup();
            idleFor(500);
            backToTheStandIn();
        }

        final ConfirmOrders confirm = LuckyJobsTest.confirm(205);
        String total = text(confirm, R.id.money);
        // Typing 10 beans and then clearing the field must put the total back to its first value,
        // so an emptied field counts as no beans.
        type(confirm, R.id.beans_number, "10");
        type(confirm, R.id.beans_number, "");
        assertEquals(total, text(confirm, R.id.money));
        String host = System.getProperty("fq.host");
        // initRetrofit must run again for the client to use the new host; the finally block
        // restores both the host and the client for later tests.
        System.setProperty("fq.host", "http://127.0.0.1:1/");   // nothing listens: the order request fails
        RetrofitServer.initRetrofit();
        try {
            type(confirm, R.id.beans_number, "10");
            click(confirm.findViewById(R.id.go_pay));
            // The wait shows that go_pay becomes tappable again once the order request fails.
            waitFor("go_pay to take a tap again", () -> confirm.findViewById(R.id.go_pay).isEnabled());
        } finally {
            System.setProperty("fq.host", host);
            RetrofitServer.initRetrofit();
        }
    }

    @Test
    public void vipGoodsScreensClosedBeforeTheirRepliesIgnoreThem() throws Exception {
        repliesLate(1000);
        // Both VIP screens are destroyed before their delayed replies; idling past the delay lets
        // the replies land on closed screens, and the test passes only if that throws nothing.
        Robolectric.buildActivity(VipList.class, new Intent(context(), VipList.class).putExtra("level_id", 2)).setup().pause().stop().destroy();
        Robolectric.buildActivity(VipDetails.class, new Intent(context(), VipDetails.class).putExtra("goods_id", 305)).setup().pause().stop().destroy();
        idleFor(2000);
    }

    @Test
    public void vipGoodsGivenAnErrorStatusStayEmptyAndBuyDoesNothing() throws Exception {
        serverAnswers(500, "");
        VipList list = Robolectric.buildActivity(VipList.class, new Intent(context(), VipList.class).putExtra("level_id", 2)).setup().get();
        VipDetails details = Robolectric.buildActivity(VipDetails.class, new Intent(context(), VipDetails.class).putExtra("goods_id", 305)).setup().get();
        idleFor(500);
        // With every reply a 500, the list ends with zero rows and lj_buy starts no activity,
        // since no goods were loaded.
        assertEquals(0, rows(list.findViewById(R.id.vip_list)));
        click(details.findViewById(R.id.lj_buy));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
