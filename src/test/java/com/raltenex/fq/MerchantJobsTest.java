/*
 * Robolectric tests for merchant screens: BusinessList, which loads merchants near the device's
 * location, pages, searches and filters them through popups; BusinessDetails; ConfirmOrder paying
 * a merchant in beans or money; and MineBusiness, the user's spending. locate() gives the device a
 * last known GPS location, and tests that expect merchants call it before openList(), since
 * without a location the list shows a toast and loads nothing. pull() scrolls the list to an end
 * and drags its refresh layout, so load more and refresh run as they would for a finger.
 * confirmOrder() waits until the balance is shown, and beans() parses it.
 */
package com.raltenex.fq;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.raltenex.fq.activity.PayActivity;
import com.raltenex.fq.activity.SuccessfulPayment;
import com.raltenex.fq.activity.home.BusinessDetails;
import com.raltenex.fq.activity.home.BusinessList;
import com.raltenex.fq.activity.home.ConfirmOrder;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.activity.wode.MineBusiness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11–J14: merchants near the user, a merchant's page, paying a merchant, the user's spending. */
public class MerchantJobsTest extends AppTest {

    /** Gives the device a last known location at 上海 人民广场, where the seeded merchants are. */
    private static void locate() {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.230416);
        here.setLongitude(121.473701);
        here.setTime(System.currentTimeMillis());
        // The shadow location manager returns this GPS location, stamped with the current time, as
        // the last known one.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Scrolls the list to its end (dy < 0) or top (dy > 0) and drags it by dy: load more or refresh. */
    private static void pull(View layout, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the last pull's indicator closes
        // The refresh layout's first child is the list.
        RecyclerView list = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
        // A load more drag starts from the last row and a refresh from the first: with 10 rows, dy
        // < 0 scrolls to position 9.
        list.scrollToPosition(dy < 0 ? rows(list) - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger starts low (600) for an upward drag and high (50) for a downward one, leaving
        // room on screen.
        float y = dy < 0 ? 600 : 50;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Math.min(i, 2) holds the finger after the second move, so with dy -300 the four
            // events go to y 600, 450, 300, 300, 10 ms apart at x 100.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, y + dy * Math.min(i, 2) / 2, 0));
        }
        // Runs what the gesture posted, such as the request for the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_title);
    }

    /** Opens the merchant list the way the home page's "more" link does. */
    private static BusinessList openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // opens is given the home page's more link and returns the intent it starts, which builds
        // the list the same way the app does.
        Intent intent = opens(main.findViewById(R.id.seller_more));
        return Robolectric.buildActivity(BusinessList.class, intent).setup().get();
    }

    private static PopupWindow popup() {
        // Tests compare this object to an earlier popup, to tell a newly opened window from the
        // previous one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j11NearbyMerchantsLoadAfterTheLocationFixAndOpenTheirPage() throws Exception {
        locate();
        BusinessList screen = openList();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.business_list);
        // Five rows is the first page near the location, nearest first.
        waitFor("the nearest merchants", () -> rows(list) == 5);
        shot(screen, "business_list");
        assertEquals("人民广场点心铺", title(list, 0));
        assertEquals("老上海本帮菜馆", title(list, 1));
        // Tapping the item in row 1 must open that merchant's page with its id, 1001.
        Intent details = opens(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item));
        assertEquals(BusinessDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1001, details.getIntExtra("id", 0));
    }

    @Test
    public void withoutALocationTheListSaysTheFixFailedAndLoadsNothing() {
        BusinessList screen = openList();
        waitFor("the failed fix", () -> toast().equals("定位失败"));
        assertEquals(0, rows(screen.findViewById(R.id.business_list)));
    }

    @Test
    public void pagesRefreshAndSearchesStartAgainFromTheFirstPage() {
        locate();
        final BusinessList screen = openList();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.business_list);
        View layout = screen.findViewById(R.id.smartRefreshLayout);
        waitFor("page 1", () -> rows(list) == 5);
        // Each load more adds a page: 5, then 10, then 13 rows; a fourth drag finds nothing more,
        // shows a toast and keeps 13.
        pull(layout, -300);
        waitFor("page 2", () -> rows(list) == 10);
        pull(layout, -300);
        waitFor("page 3", () -> rows(list) == 13);
        pull(layout, -300);
        waitFor("the end of the list", () -> toast().equals("未查找到符合条件的商家"));
        assertEquals(13, rows(list));
        // Refreshing goes back to page 1, and the next load more must ask for page 2 again, giving
        // 10.
        pull(layout, 300);
        waitFor("the refreshed page 1", () -> rows(list) == 5);
        pull(layout, -300);
        waitFor("page 2 again", () -> rows(list) == 10);

        type(screen, R.id.editText, "南京");
        // The search field gets focus before the search icon is tapped.
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.editText));
        click(screen.findViewById(R.id.img_search));
        waitFor("the merchants named 南京", () -> rows(list) == 2);
        assertEquals("南京东路足浴", title(list, 0));
        assertEquals("南京西路美发", title(list, 1));

        // the keyboard's search key, after paging the whole city again
        EditText search = (EditText) screen.findViewById(R.id.editText);
        search.setText("");
        // An empty query sent with the keyboard's search key reloads page 1 of the whole city,
        // dropping the 10 rows already paged.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the whole city", () -> rows(list) == 5);
        pull(layout, -300);
        waitFor("page 2 of the city", () -> rows(list) == 10);
        search.setText("外滩");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the merchants named 外滩", () -> rows(list) == 2);
        assertTrue(title(list, 0).contains("外滩") && title(list, 1).contains("外滩"));
    }

    @Test
    public void categoryDistanceAndBusinessDistrictFiltersNarrowTheList() {
        locate();
        final BusinessList screen = openList();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.business_list);
        waitFor("page 1", () -> rows(list) == 5);

        // rl_state opens the category popup; picking the first category filters the list to 4
        // rows, puts its name in the state label and closes the popup.
        click(screen.findViewById(R.id.rl_state));
        final PopupWindow categories = popup();
        final RecyclerView types = (RecyclerView) categories.getContentView().findViewById(R.id.all_recyclerView);
        waitFor("the categories", () -> types.getChildCount() == 5);
        assertEquals("美食", text(types.getChildAt(0), R.id.tv_category));
        click(types.getChildAt(0));
        waitFor("the restaurants", () -> rows(list) == 4);
        assertEquals("美食", text(screen, R.id.state));
        assertFalse(categories.isShowing());
        // The filtered list has a single page, so load more must end with the no-more-merchants
        // toast.
        pull(screen.findViewById(R.id.smartRefreshLayout), -300);
        waitFor("the end of the restaurants", () -> toast().equals("未查找到符合条件的商家"));

        click(screen.findViewById(R.id.rl_nearby));
        // rl_nearby opens a new PopupWindow, so the test waits for a showing popup other than the
        // category one.
        waitFor("the area popup", () -> popup() != categories && popup().isShowing());
        PopupWindow areas = popup();
        final RecyclerView left = (RecyclerView) areas.getContentView().findViewById(R.id.main_recyclerView);
        final RecyclerView right = (RecyclerView) areas.getContentView().findViewById(R.id.son_recyclerView);
        waitFor("the areas", () -> left.getChildCount() == 7);
        assertEquals("附近", text(left.getChildAt(0), R.id.tv_category));
        assertEquals("推荐商圈", text(left.getChildAt(1), R.id.tv_category));
        assertEquals("黄浦区", text(left.getChildAt(2), R.id.tv_category));
        // The first left entry lists six distances on the right; the second of them, 1 km, leaves
        // 2 restaurants and sets the nearby label.
        click(left.getChildAt(0));
        waitFor("the distances", () -> right.getChildCount() == 6);
        assertEquals("1千米", text(right.getChildAt(1), R.id.tv_category));
        click(right.getChildAt(1));
        waitFor("the restaurants within 1 km", () -> rows(list) == 2);
        assertEquals("1千米", text(screen, R.id.nearby));

        click(screen.findViewById(R.id.rl_nearby));
        // Each tap on rl_nearby opens a further popup, so its lists are looked up again.
        waitFor("the area popup again", () -> popup() != areas && popup().isShowing());
        final RecyclerView left2 = (RecyclerView) popup().getContentView().findViewById(R.id.main_recyclerView);
        final RecyclerView right2 = (RecyclerView) popup().getContentView().findViewById(R.id.son_recyclerView);
        waitFor("the areas", () -> left2.getChildCount() == 7);
        // The second left entry lists five recommended districts; the third lists the three
        // districts of its area.
        click(left2.getChildAt(1));
        waitFor("the recommended business districts", () -> rows(right2) == 5);
        click(left2.getChildAt(2));
        // Both the adapter count and the laid-out children must reach 3 before child 1 can be
        // tapped.
        waitFor("the business districts of 黄浦区", () -> rows(right2) == 3 && right2.getChildCount() == 3);
        assertEquals("外滩", text(right2.getChildAt(1), R.id.tv_category));
        click(right2.getChildAt(1));
        // Filters stack: the district must leave only the single restaurant there.
        waitFor("the restaurants at 外滩", () -> rows(list) == 1);
        assertEquals("外滩江景咖啡", title(list, 0));
        assertEquals("外滩", text(screen, R.id.nearby));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j12AShopOnTheHomePageOpensItsPageWithPicturesAndPayButton() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView shops = (RecyclerView) main.findViewById(R.id.recyclerView_seller);
        // More than one child must be laid out before child 1 is read.
        waitFor("the home page's shops", () -> shops.getChildCount() > 1);
        String name = text(shops.getChildAt(1), R.id.tv_title);
        Intent intent = opens(shops.getChildAt(1));
        final BusinessDetails details = Robolectric.buildActivity(BusinessDetails.class, intent).setup().get();
        waitFor("the merchant", () -> text(details, R.id.tv_title).length() > 0);
        shot(details, "business_details");
        int id = intent.getIntExtra("id", 0);
        assertEquals(name, text(details, R.id.tv_title));
        assertTrue(text(details, R.id.tv_adress).length() > 0);
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/page/merchant/" + id));
        ViewGroup pictures = (ViewGroup) details.findViewById(R.id.rollPagerView);
        // The roll view's second child holds one dot for each picture, here 2.
        assertEquals(2, ((ViewGroup) pictures.getChildAt(1)).getChildCount()); // a dot a picture
        Intent pay = opens(details.findViewById(R.id.lj_exchange));
        assertEquals(ConfirmOrder.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("id", 0));
    }

    private static ConfirmOrder confirmOrder(int merchant) {
        final ConfirmOrder screen = Robolectric.buildActivity(ConfirmOrder.class,
                new Intent(context(), ConfirmOrder.class).putExtra("id", merchant)).setup().get();
        // The balance label starts as its bare prefix; a longer text means the balance has been
        // appended.
        waitFor("the merchant and the beans", () -> text(screen, R.id.beans_number).length() > "可用消费豆".length());
        return screen;
    }

    private static int beans(ConfirmOrder screen) {
        // The number after the prefix: "可用消费豆120" gives 120.
        return Integer.parseInt(text(screen, R.id.beans_number).substring("可用消费豆".length()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j13PayingAMerchantWithBeansShowsTheReceiptAndLowersTheBalance() throws Exception {
        login("13800000007");
        ConfirmOrder screen = confirmOrder(1003);
        assertEquals("新天地美甲沙龙", text(screen, R.id.business_name));
        int before = beans(screen);
        // With nothing typed and then with 0, the pay button must only show a toast.
        click(screen.findViewById(R.id.exchange));
        assertEquals("请输入支付金额", toast());
        type(screen, R.id.et_beans, "0");
        click(screen.findViewById(R.id.exchange));
        assertEquals("输入支付金额必须大于零", toast());
        type(screen, R.id.et_beans, "30");
        assertEquals("30消费豆", text(screen, R.id.beans_number1));
        // 30 beans are within the balance, so the pay button leads straight to the receipt, not to
        // PayActivity.
        Intent receipt = opens(screen.findViewById(R.id.exchange));
        assertEquals(SuccessfulPayment.class.getName(), receipt.getComponent().getClassName());

        final SuccessfulPayment paid = Robolectric.buildActivity(SuccessfulPayment.class, receipt).setup().get();
        waitFor("the receipt", () -> text(paid, R.id.name).length() > 0);
        shot(paid, "successful_payment");
        assertEquals("新天地美甲沙龙", text(paid, R.id.name));
        assertEquals("消费豆支付", text(paid, R.id.form));
        assertEquals("30消费豆", text(paid, R.id.points));
        assertEquals("0元", text(paid, R.id.money));
        // back_home must start MainActivity and finish the receipt.
        assertEquals(MainActivity.class.getName(), opens(paid.findViewById(R.id.back_home)).getComponent().getClassName());
        assertTrue(paid.isFinishing());
        // A fresh order screen must show the balance lowered by the 30 paid.
        assertEquals(before - 30, beans(confirmOrder(1003)));
    }

    @Test
    public void moneyOrBeansBeyondTheBalanceGoToThePaymentScreen() {
        login("13800000007");
        ConfirmOrder screen = confirmOrder(1003);
        int balance = beans(screen);
        // select switches the field to money; the amount is then shown with ￥ and sent to
        // PayActivity as type 6 with is_use_points 0.
        click(screen.findViewById(R.id.select));
        type(screen, R.id.et_beans, "12.5");
        assertEquals("￥12.5", text(screen, R.id.beans_number1));
        Intent money = opens(screen.findViewById(R.id.exchange));
        assertEquals(6, money.getIntExtra("type", 0));
        assertEquals(0, money.getIntExtra("is_use_points", -1));
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, money).setup().get();
        waitFor("the payment modes", () -> rows(pay.findViewById(R.id.recyclerview)) == 2);
        assertEquals("新天地美甲沙龙", text(pay, R.id.content));
        assertEquals("￥12.5", text(pay, R.id.amount));

        // The second tap switches back to beans.
        click(screen.findViewById(R.id.select));
        // Typing 20 beans beyond the balance uses all beans and leaves ￥20 to pay by money: with a
        // balance of 120, typing 140 leaves ￥20.
        type(screen, R.id.et_beans, String.valueOf(balance + 20));
        Intent rest = opens(screen.findViewById(R.id.exchange));
        assertEquals(1, rest.getIntExtra("is_use_points", -1));
        final PayActivity payRest = Robolectric.buildActivity(PayActivity.class, rest).setup().get();
        waitFor("the payment modes", () -> rows(payRest.findViewById(R.id.recyclerview)) == 2);
        assertEquals("￥20", text(payRest, R.id.amount));
        // Nothing has been paid yet, so the balance must be unchanged.
        assertEquals(balance, beans(confirmOrder(1003)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j14MySpendingAtMerchantsPagesAndRefreshes() throws Exception {
        // Tab 4 without a login: the spending link must open Login and show a toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        assertEquals(Login.class.getName(), opens(main.findViewById(R.id.tv_mine_seller)).getComponent().getClassName());
        assertEquals("请先登录!", toast());

        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        Intent intent = opens(main.findViewById(R.id.tv_mine_seller));
        final MineBusiness screen = Robolectric.buildActivity(MineBusiness.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.basiness);
        waitFor("page 1", () -> rows(list) == 5);
        shot(screen, "mine_business");
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Each row shows a full date and time, some content, and a whole number of beans.
        assertTrue(text(row, R.id.date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(row, R.id.tv_content).length() > 0);
        assertTrue(text(row, R.id.tv_out_price).matches("\\d+消费豆"));
        View layout = screen.findViewById(R.id.smartRefreshLayout);
        pull(layout, -300);
        waitFor("page 2", () -> rows(list) > 5);
        final int all = rows(list);
        pull(layout, 300);
        waitFor("the refreshed page 1", () -> rows(list) == 5);
        // The two pages hold at least 7 rows, and refreshing must go back to the 5 of page 1.
        assertTrue(all >= 7);
    }

    @Test
    public void mySpendingBearsALateReplyAnErrorStatusAndThenLoadsMore() throws Exception {
        login("13800000001");
        // Replies come 500 ms late, so this screen is closed before its reply lands; the 1.5 s
        // idle lets the reply arrive after destroy, which must not throw.
        repliesLate(500);
        Robolectric.buildActivity(MineBusiness.class).setup().pause().stop().destroy();
        idleFor(1500);
        backToTheStandIn();
        // A 500 reply must leave the list empty, yet a later load more must still bring rows.
        serverAnswers(500, "");
        MineBusiness screen = Robolectric.buildActivity(MineBusiness.class).setup().get();
        idleFor(500);
        backToTheStandIn();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.basiness);
        assertEquals(0, rows(list));
        pull(screen.findViewById(R.id.smartRefreshLayout), -300);
        waitFor("page 2", () -> rows(list) > 0);
    }

    @Test
    public void closingTheListBeforeTheLocationFixArrivesLoadsNothing() throws Exception {
        locate();
        // Only create runs before destroy, so the screen is closed before it can use the location;
        // 500 ms later its list must still be empty.
        ActivityController<BusinessList> screen = Robolectric.buildActivity(BusinessList.class).create();
        screen.destroy();
        idleFor(500);
        assertEquals(0, rows(screen.get().findViewById(R.id.business_list)));
    }

    @Test
    public void payButtonsDoNothingWhileTheMerchantIsMissing() throws Exception {
        serverAnswers(500, "");
        Intent merchant = new Intent(context(), BusinessDetails.class).putExtra("id", 1003);
        BusinessDetails details = Robolectric.buildActivity(BusinessDetails.class, merchant).setup().get();
        // The same intent, retargeted with setClass, gives ConfirmOrder the merchant id 1003 too.
        ConfirmOrder order = Robolectric.buildActivity(ConfirmOrder.class, merchant.setClass(context(), ConfirmOrder.class)).setup().get();
        idleFor(500);
        click(details.findViewById(R.id.lj_exchange));
        type(order, R.id.et_beans, "30");
        click(order.findViewById(R.id.exchange));
        // With the merchant missing after the 500 replies, neither button may start an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void moneyIsADecimalFieldAndAnAmountThatIsNoNumberIsRefused() {
        login("13800000007");
        ConfirmOrder screen = confirmOrder(1003);
        click(screen.findViewById(R.id.select));
        // The money field takes decimal numbers.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, ((EditText) screen.findViewById(R.id.et_beans)).getInputType());
        // A lone "." counts as no amount and gets the same toast as an empty field.
        type(screen, R.id.et_beans, ".");
        click(screen.findViewById(R.id.exchange));
        assertEquals("请输入支付金额", toast());
        type(screen, R.id.et_beans, "12.5");
        click(screen.findViewById(R.id.select)); // back to beans, which are whole
        // 12.5 is a valid amount of money, but in beans it must be refused, since beans are whole.
        click(screen.findViewById(R.id.exchange));
        assertEquals("请输入整数消费豆", toast());
    }
}
