/*
 * Robolectric tests for the beans screens, cards, team and shake screens. mine builds MainActivity
 * on its mine tab. open taps a link and builds whichever activity the next started intent names.
 * page turns a ViewPager and finds the page's fragment by the tag FragmentPagerAdapter gives it.
 * pull and pagesThrough drive five-row paging through the refresh layout, while shakeScreen and
 * shake feed accelerometer events through the shadow SensorManager. Later tests combine these with
 * AppTest's server controls to check error replies and replies that arrive after their screen is
 * destroyed.
 */
package com.raltenex.fq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.activity.RedBagActivity;
import com.raltenex.fq.activity.wode.MineCard;
import com.raltenex.fq.activity.wode.MyBeans;
import com.raltenex.fq.activity.wode.WithDraw;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30–J33: beans (MyBeans, FragmentGiven, WithDraw), cards (MineCard), team (Team), shake (RedBagActivity). */
public class BeansJobsTest extends AppTest {

    /** MainActivity's mine tab once it shows the user's name. */
    static MainActivity mine(String nickname) {
        // Built without an intent; the nickname wait below shows that the user's data has loaded.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        waitFor("mine page of " + nickname, () -> text(main, R.id.tv_user_name).equals(nickname));
        return main;
    }

    /** Taps a link and starts the screen that it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, View link) throws Exception {
        click(link);
        // If the tap started nothing, next is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component and is cast to whatever T the caller
        // expects, so a wrong T fails with a ClassCastException at the call site.
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** Turns a pager to a page and gives its view (FragmentPagerAdapter tags its fragments by pager id and position). */
    static View page(AppCompatActivity activity, int pager, int position) {
        ((ViewPager) activity.findViewById(pager)).setCurrentItem(position);
        // Idling lets the pager's fragment transaction run, so the page's fragment exists before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        // For position 3 the tag reads android:switcher:<pager id>:3. A page the pager has not
        // created gives null here.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    static View row(View list, int position) {
        // The list is not scrolled, so the position must already be laid out, or the holder is
        // null.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    static int beans(Activity main) {
        // The unit suffix is stripped before parseInt, so the label must hold only digits and that
        // suffix.
        return Integer.parseInt(text(main, R.id.tv_beans).replace("消费豆", ""));
    }

    /** A finger's pull on a page's refresh layout: down at the list's top (refresh) or up at its end (load more). */
    static void pull(View page, boolean down) {
        View layout = page.findViewById(R.id.smartRefreshLayout);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.details);
        // the layout takes no touch until its last refresh or load has finished
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Scrolls to the first row for a refresh or to the last row for a load.
        list.scrollToPosition(down ? 0 : rows(list) - 1);
        // canScrollVertically(-1) false means the top is reached, and (1) false means the end.
        waitFor("the list's edge", () -> !list.canScrollVertically(down ? -1 : 1));
        long t = SystemClock.uptimeMillis();
        // Each drag covers 200 px: down 100 to 300, up 300 to 100. The four events fall at t,
        // t+20, t+40 and t+60, and the main looper is not idled afterwards, so callers await the
        // result.
        float[] ys = down ? new float[]{100, 160, 300, 300} : new float[]{300, 240, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }

    /** Pages of 5 rows: page 1, a pull up adds page 2, a pull down shows page 1 again. */
    static void pagesThrough(View page, int allRows) {
        final View list = page.findViewById(R.id.details);
        waitFor("page 1", () -> rows(list) == 5);
        waitForReplies();   // page 1 is asked for twice: both replies land before page 2 is asked for
        pull(page, false);
        // For 12 rows, page 2 brings the list to 10; for 7 rows, it stops at 7.
        waitFor("page 2", () -> rows(list) == Math.min(10, allRows));
        pull(page, true);
        waitFor("page 1 again", () -> rows(list) == 5);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myBeansShowsTheBalanceTheListsAndTheRules() throws Exception {
        login("13800000001");
        MainActivity main = mine("张三");
        MyBeans my = open(main, main.findViewById(R.id.tv_mine_beans));
        // The balance on MyBeans equals the one shown on the mine page.
        assertEquals(String.valueOf(beans(main)), text(my, R.id.tv_beans_number));
        View details = page(my, R.id.beans_viewpager, 0);
        pagesThrough(details, 12);
        View first = row(details.findViewById(R.id.details), 0);
        // Row times use the yyyy-MM-dd HH:mm:ss pattern.
        assertTrue(text(first, R.id.details_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        shot(my, "beans");
        pagesThrough(page(my, R.id.beans_viewpager, 2), 7);
        View income = page(my, R.id.beans_viewpager, 3);
        pagesThrough(income, 7);
        // Income amounts carry a leading plus sign.
        assertTrue(text(row(income.findViewById(R.id.details), 0), R.id.details_money).startsWith("+"));

        H5DataActivity rules = open(my, my.findViewById(R.id.tv_UseOfRules));
        assertEquals("消费豆使用细则", text(rules, R.id.title_name));
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.msg_webView)).getLastLoadedUrl().endsWith("agreement_xiaofeidou"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void transferChecksTheFieldsInOrderSendsTheCodeAndShowsTheNewBalance() throws Exception {
        login("13800000008");
        MainActivity main = mine("黄丽");
        MyBeans my = open(main, main.findViewById(R.id.tv_mine_beans));
        int before = Integer.parseInt(text(my, R.id.tv_beans_number));
        final View given = page(my, R.id.beans_viewpager, 1);
        // Each pass taps confirm with field i still empty and expects the i-th message, then fills
        // field i. The order checked is therefore phone, code, friend's phone, amount.
        int[] fields = {R.id.et_phone_number, R.id.et_phone_code, R.id.et_friend_phone, R.id.et_friend_beans};
        String[] missing = {"请输入手机号", "请输入验证码", "请输入转赠好友手机号", "请输入转赠消费豆数量"};
        String[] values = {"13800000008", null, "13800000009", "7"};
        for (int i = 0; i < 4; i++) {
            click(given.findViewById(R.id.tv_confirm));
            assertEquals(missing[i], toast());
            // The code is not known in advance: it is requested, its countdown is awaited, and it
            // is read back through smsCode.
            if (i == 1) {
                click(given.findViewById(R.id.tv_send));
                waitFor("the code's countdown", () -> text(given, R.id.tv_send).endsWith("秒"));
                values[1] = smsCode("13800000008");
            }
            ((TextView) given.findViewById(fields[i])).setText(values[i]);
        }
        click(given.findViewById(R.id.tv_confirm));
        waitFor("the transfer", () -> toast().equals("转赠成功"));
        // The sender's balance falls by the seven beans sent.
        assertEquals(String.valueOf(before - 7), text(my, R.id.tv_beans_number));
        shot(my, "given");

        // the sender's details list the transfer as a loss, in green
        View details = page(my, R.id.beans_viewpager, 0);
        // A pull down refreshes the details so the transfer is the newest row.
        pull(details, true);
        waitFor("the transfer's row", () -> text(row(details.findViewById(R.id.details), 0), R.id.details_money).equals("-7"));
        assertEquals(Color.parseColor("#1ca94d"), ((TextView) row(details.findViewById(R.id.details), 0).findViewById(R.id.details_money)).getCurrentTextColor());
    }

    @Test
    public void transferShowsTheServersRefusals() throws Exception {
        login("13800000008");
        MainActivity main = mine("黄丽");
        MyBeans my = open(main, main.findViewById(R.id.tv_mine_beans));
        String before = text(my, R.id.tv_beans_number);
        View given = page(my, R.id.beans_viewpager, 1);
        // Asking for a code with no phone gives the missing-phone message first.
        click(given.findViewById(R.id.tv_send));
        assertEquals("请输入手机号", toast());
        ((TextView) given.findViewById(R.id.et_phone_number)).setText("13900000000");
        // A number with no account is refused by the server.
        click(given.findViewById(R.id.tv_send));
        waitFor("status -1", () -> toast().equals("该手机号未注册"));
        ((TextView) given.findViewById(R.id.et_phone_number)).setText("13800000008");
        ((TextView) given.findViewById(R.id.et_phone_code)).setText("000000x");
        ((TextView) given.findViewById(R.id.et_friend_phone)).setText("13800000009");
        ((TextView) given.findViewById(R.id.et_friend_beans)).setText("1");
        click(given.findViewById(R.id.tv_confirm));
        waitFor("a wrong code", () -> toast().equals("验证码错误"));
        assertEquals(before, text(my, R.id.tv_beans_number));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withdrawChecksTheFieldsAndLowersTheBeans() throws Exception {
        login("13800000007");
        MainActivity main = mine("赵磊");
        int before = beans(main);
        // The first open reaches MyBeans and the second follows its withdraw link.
        WithDraw withdraw = open(main, open(main, main.findViewById(R.id.tv_mine_beans)).findViewById(R.id.withdraw));
        // The fields are checked in order: amount, then remark.
        click(withdraw.findViewById(R.id.tv_submit));
        assertEquals("请输入提现数量", toast());
        type(withdraw, R.id.et_money, "10");
        click(withdraw.findViewById(R.id.tv_submit));
        assertEquals("请输入备注信息", toast());
        type(withdraw, R.id.et_remark, "支付宝 13800000007");
        click(withdraw.findViewById(R.id.tv_submit));
        waitFor("the withdrawal", () -> toast().equals("提现申请已提交"));
        shot(withdraw, "withdraw");
        // After ten beans are withdrawn, asking for the whole earlier balance is too much; with 50
        // before, 40 remain and 50 is refused.
        type(withdraw, R.id.et_money, String.valueOf(before));
        click(withdraw.findViewById(R.id.tv_submit));
        waitFor("too many beans", () -> toast().equals("您的消费豆不足"));
        // A fresh mine page shows only the first withdrawal taken off.
        assertEquals(before - 10, beans(mine("赵磊")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineCardShowsTheCardsAndTheDividends() throws Exception {
        login("13800000001");
        MainActivity main = mine("张三");
        AppCompatActivity card = open(main, main.findViewById(R.id.tv_mine_card));
        assertEquals("我的卡券", text(card, R.id.title_name));
        final View cards = page(card, R.id.viewpager, 0).findViewById(R.id.card_list);
        // The cards page lists two cards.
        waitFor("the cards", () -> rows(cards) == 2);
        assertEquals("99.00", text(row(cards, 0), R.id.details_money));
        // Validity is shown as a start and an end date joined by a tilde.
        assertTrue(text(row(cards, 0), R.id.term_validity).matches("有效期：\\d{4}-\\d\\d-\\d\\d～\\d{4}-\\d\\d-\\d\\d"));
        shot(card, "cards");
        View dividends = page(card, R.id.viewpager, 1);
        pagesThrough(dividends, 7);
        // Dividend amounts are a plus sign followed by digits.
        assertTrue(text(row(dividends.findViewById(R.id.details), 0), R.id.details_money).matches("\\+\\d+"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void teamListsTheMembers() throws Exception {
        login("13800000001");
        MainActivity main = mine("张三");
        Activity team = open(main, main.findViewById(R.id.tv_mine_team));
        final View list = team.findViewById(R.id.team_list);
        // At least six members are awaited before the last row is looked at.
        waitFor("the team", () -> rows(list) >= 6);
        shot(team, "team");
        // 王芳 joined first, so she is listed last; 周杰 is in her team
        ((RecyclerView) list).scrollToPosition(rows(list) - 1);
        waitFor("the last member", () -> text(row(list, rows(list) - 1), R.id.nice_name).equals("王芳"));
        assertEquals("团队人数：1人", text(row(list, rows(list) - 1), R.id.tv_population));
        assertTrue(text(row(list, rows(list) - 1), R.id.join_time).matches("加入时间：\\d{4}-\\d\\d-\\d\\d"));
    }

    /** Opens the shake screen from the home page on a phone with an accelerometer. */
    static ActivityController<RedBagActivity> shakeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.img_shake_it));
        // The controller is built but not yet set up.
        ActivityController<RedBagActivity> bag = Robolectric.buildActivity(RedBagActivity.class, shadowOf(main).getNextStartedActivity());
        // The accelerometer is added to the shadow SensorManager before setup, so it already
        // exists when the screen's lifecycle callbacks run.
        shadowOf(sensors(bag.get())).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return bag.setup();
    }

    static SensorManager sensors(Activity activity) {
        return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    static void shake(Activity activity, float... values) throws Exception {
        SensorManager sm = sensors(activity);
        // getDefaultSensor returns the accelerometer added in shakeScreen. Its values are x, y and
        // z.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), values).build());
        // Real time passes before the main looper runs the messages the event posted.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShakeWinsBeansOnceADay() throws Exception {
        login("13800000001");
        int before = beans(mine("张三"));
        final RedBagActivity bag = shakeScreen().get();
        final View winners = bag.findViewById(R.id.recyclerview);
        waitFor("the winners", () -> rows(winners) > 0 && row(winners, 0) != null);
        assertTrue(text(row(winners, 0), R.id.mobile).matches("138\\*{4}\\d{4}"));
        assertTrue(text(row(winners, 0), R.id.points).matches("\\d+消费豆"));

        // A shake this weak does nothing, and rll stays hidden.
        shake(bag, 0.5f, 1, 9.8f);
        assertEquals(View.GONE, bag.findViewById(R.id.rll).getVisibility());
        // A strong shake wins a prize, which a dialog shows.
        shake(bag, 3, 18.2f, 9);
        waitFor("the prize", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String prize = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
        // The dialog's prize matches the number on the screen.
        assertEquals(prize, text(bag, R.id.number));
        assertEquals(View.VISIBLE, bag.findViewById(R.id.ll2).getVisibility());
        // After a win the screen stops listening for shakes.
        assertFalse(shadowOf(sensors(bag)).hasListener(bag));
        shot(bag, "shake");
        // The prize is added to the beans shown on the mine page.
        assertEquals(before + Integer.parseInt(prize), beans(mine("张三")));

        // the day's prize shows on the next visit, and a second shake is refused
        final RedBagActivity again = shakeScreen().get();
        waitFor("today's prize", () -> text(again, R.id.number).equals(prize));
        // Even a strong shake is refused once today's prize is won.
        shake(again, 20, 0, 9.8f);
        waitFor("the refusal", () -> toast().equals("您今天已经摇过了，明天再来吧"));
    }

    @Test
    public void aUserWithoutAVoucherIsSentToTheVipTab() throws Exception {
        // This account has no voucher, so a dialog shows without any shake, and the screen does
        // not listen.
        login("13800000002");
        RedBagActivity bag = shakeScreen().get();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_msg).getVisibility());
        assertFalse(shadowOf(sensors(bag)).hasListener(bag));
        MainActivity vip = open(bag, dialog.findViewById(R.id.tv_deposit));
        // The dialog's button opens MainActivity on page 2.
        assertEquals(2, ((ViewPager) vip.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void aPausedShakeScreenListensAgainAndOutlivesAShakeThatItClosesOn() throws Exception {
        login("13800000003");
        ActivityController<RedBagActivity> controller = shakeScreen();
        final RedBagActivity bag = controller.get();
        final RecyclerView winners = (RecyclerView) bag.findViewById(R.id.recyclerview);
        waitFor("the winners", () -> rows(winners) > 0 && row(winners, 0) != null);
        // Pausing and resuming registers the listener again.
        controller.pause().resume();
        assertTrue(shadowOf(sensors(bag)).hasListener(bag));
        // Over one second the winners list scrolls by itself.
        int offset = winners.computeVerticalScrollOffset();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(winners.computeVerticalScrollOffset() > offset);

        shake(bag, 3, 18.2f, 9);
        // The screen is destroyed right after a winning shake.
        controller.pause().stop().destroy();
        // 1100 ms of real time, longer than a second, passes before the main looper runs.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();    // the shake's last messages
    }

    /** The lists bear an error status, and replies or the code's countdown that outlive their screen change nothing. */
    @Test
    public void beansAndDividendListsBearAnErrorStatusAndOutliveTheirScreen() throws Exception {
        login("13800000001");
        MainActivity main = mine("张三");
        click(main.findViewById(R.id.tv_mine_beans));
        // The two intents are kept, so the same screens can be rebuilt several times below.
        Intent beans = shadowOf(main).getNextStartedActivity();
        click(main.findViewById(R.id.tv_mine_card));
        Intent cards = shadowOf(main).getNextStartedActivity();

        ActivityController<MyBeans> my = Robolectric.buildActivity(MyBeans.class, beans).setup();
        final View given = page(my.get(), R.id.beans_viewpager, 1);
        ((TextView) given.findViewById(R.id.et_phone_number)).setText("13800000001");
        click(given.findViewById(R.id.tv_send));
        waitFor("the code's countdown", () -> text(given, R.id.tv_send).endsWith("秒"));
        // The screen is destroyed while the code's countdown runs.
        my.pause().stop().destroy();
        // Two seconds of countdown ticks then run after the screen is gone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The next reply is a 500 with an empty body, which the income page and the card screen
        // receive.
        serverAnswers(500, "");
        page(Robolectric.buildActivity(MyBeans.class, beans).setup().get(), R.id.beans_viewpager, 3);
        Robolectric.buildActivity(MineCard.class, cards).setup();
        idleFor(500);

        backToTheStandIn();
        // Replies now come two seconds late, so each screen below is destroyed before its reply.
        repliesLate(2000);
        my = Robolectric.buildActivity(MyBeans.class, beans).setup();
        page(my.get(), R.id.beans_viewpager, 3);
        my.pause().stop().destroy();
        ActivityController<MineCard> card = Robolectric.buildActivity(MineCard.class, cards).setup();
        page(card.get(), R.id.viewpager, 1);
        card.pause().stop().destroy();
        // 3000 ms is longer than the 2000 ms delay, so every late reply arrives after its screen
        // was destroyed.
        idleFor(3000);
    }

    /** A first page without rows, then a pull up that brings rows: they show. */
    @Test
    public void rowsLoadedAfterAnEmptyFirstPageShow() throws Exception {
        login("13800000001");
        MainActivity main = mine("张三");
        click(main.findViewById(R.id.tv_mine_card));
        Intent cards = shadowOf(main).getNextStartedActivity();
        MyBeans my = open(main, main.findViewById(R.id.tv_mine_beans));
        // The first pages come back empty.
        serverAnswers(200, "{\"status\":1,\"result\":[]}");
        // The income page, page 2 of MyBeans and the card screen's dividends page each start with
        // an empty first page.
        View[] pages = {page(my, R.id.beans_viewpager, 3), page(my, R.id.beans_viewpager, 2),
                page(Robolectric.buildActivity(MineCard.class, cards).setup().get(), R.id.viewpager, 1)};
        waitForReplies();
        backToTheStandIn();
        for (View page : pages) {
            pull(page, false);
            // After a pull up, each list shows the two rows of page 2.
            waitFor("page 2's rows", () -> rows(page.findViewById(R.id.details)) == 2);
        }
    }

    /** A pull up before page 1's late reply: page 1 shows once, page 2 after it. */
    @Test
    public void aLoadMoreBeforePageOnesLateReplyAddsPageTwoOnce() throws Exception {
        login("13800000001");
        MainActivity main = mine("张三");
        // Every reply comes three seconds late, so page 1 is still pending when the pull is sent.
        repliesLate(3000);
        MyBeans my = open(main, main.findViewById(R.id.tv_mine_beans));
        // Each pair holds a pager position and the rows expected after both pages: 10 for the
        // details page (12 rows) and 7 for page 2.
        for (int[] pageAndRows : new int[][]{{0, 10}, {2, 7}}) {
            View page = page(my, R.id.beans_viewpager, pageAndRows[0]);
            idleFor(500);   // page 2 is asked for after page 1
            pull(page, false);
            // The count must be exact, so page 1 shows once and page 2 follows it.
            waitFor("pages 1 and 2", () -> rows(page.findViewById(R.id.details)) == pageAndRows[1]);
        }
    }
}
