/*
 * Robolectric tests drive the home screen, the category and "more" links, the web-page screens and
 * the auction search through their real views. Each test builds an activity and taps a view.
 * open() then takes the intent that the tap recorded on the source activity's shadow, checks its
 * target class and builds that screen from the same intent, so screens chain as on a device. Lists
 * fill asynchronously, so checks go through waitFor conditions on row or child counts. The main
 * looper is idled after taps, pulls and sorts before tiles are read. The last two tests set the
 * server's answer first and check that lists stay empty and nothing throws.
 */
package com.raltenex.fq;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.activity.RedBagActivity;
import com.raltenex.fq.activity.home.AllCotegory;
import com.raltenex.fq.activity.home.BusinessDetails;
import com.raltenex.fq.activity.home.BusinessList;
import com.raltenex.fq.activity.home.Search;
import com.raltenex.fq.activity.sale.SaleDetails;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.activity.user.Register;
import com.raltenex.fq.activity.wode.MyBeans;
import com.raltenex.fq.activity.wode.Sell;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2–J5: the home page, categories, web pages and the auction search. */
public class HomeJobsTest extends AppTest {

    /**
     * Builds and sets up MainActivity, then waits until the hot-auction list has laid out at least
     * one child, so callers can read its first rows at once.
     */
    private static MainActivity home() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView hot = (RecyclerView) main.findViewById(R.id.recyclerView_hot_auction);
        waitFor("the home page", () -> hot.getChildCount() > 0);
        return main;
    }

    /** Taps the view and sets up the screen that the tap starts. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        // The click must come before the lookup, because getNextStartedActivity returns the intent
        // the tap recorded and removes it from the shadow's queue. If the tap starts nothing, next
        // is null and the assert below stops on a NullPointerException.
        click(view);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from next rather than a fresh intent lets the new screen read whatever extras
        // the tap put into it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Only rows currently laid out as children are searched, not the adapter's whole data. A title
     * scrolled off screen is therefore not found and ends in an AssertionError naming it. The
     * returned view is the row's R.id.item, the part that takes the tap.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_title).equals(title)) {
                return list.getChildAt(i).findViewById(R.id.item);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Opens a lot and waits for its details page to show the lot's name. */
    private static void opensDetails(Activity from, View row, String title) {
        final SaleDetails details = open(from, row, SaleDetails.class);
        // equals, not contains, so the details title must match the whole lot name.
        waitFor("details of " + title, () -> text(details, R.id.tv_title).equals(title));
    }

    /**
     * The 1500dp height gives the home page room to lay out its lower lists, whose children this
     * test reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1500dp")
    public void homeShowsItsListsWithCountdownsAndEachEntryOpensItsScreen() throws Exception {
        login("13800000001");
        MainActivity main = home();
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.recyclerView_hot_auction);
        final View first = hot.getChildAt(0);
        // For example, 0天2时15分7秒 matches, while 1天0时5分3秒 or 0天3时0分0秒 do not. The hot lot must
        // therefore end within three hours.
        waitFor("a countdown", () -> text(first, R.id.tv_end_time).matches("0天[0-2]时\\d+分\\d+秒"));
        assertEquals("距离结束：", text(first, R.id.tv_time_status));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_state).getVisibility());
        RecyclerView history = (RecyclerView) main.findViewById(R.id.recyclerView_auction_history);
        // Matches text such as 出价：12次; the bid count must be one or more digits.
        assertTrue(text(history.getChildAt(0), R.id.tv_cjcs).matches("出价：\\d+次"));
        assertEquals(8, rows(main.findViewById(R.id.recyclerView_category)));
        shot(main, "home");

        // a lot in progress and a past one that user A holds deposits for, and a shop
        opensDetails(main, row(hot, "宜兴紫砂石瓢壶"), "宜兴紫砂石瓢壶");
        opensDetails(main, row(history, "和田玉籽料吊坠"), "和田玉籽料吊坠");
        RecyclerView shops = (RecyclerView) main.findViewById(R.id.recyclerView_seller);
        // The second shop, at index 1, is used, and its title is read before the tap so the shop
        // page can be matched against it.
        final String shop = text(shops.getChildAt(1), R.id.tv_title);
        final BusinessDetails business = open(main, shops.getChildAt(1).findViewById(R.id.item), BusinessDetails.class);
        waitFor("the shop's page", () -> text(business, R.id.tv_title).equals(shop));

        // These entries only check that the tap starts the expected class and that the screen sets
        // up without throwing; their content is not awaited.
        open(main, main.findViewById(R.id.classification), AllCotegory.class);
        open(main, main.findViewById(R.id.search), Search.class);
        open(main, main.findViewById(R.id.img_selling), Sell.class);
        open(main, main.findViewById(R.id.seller_more), BusinessList.class);
        open(main, main.findViewById(R.id.img_shake_it), RedBagActivity.class);
    }

    /** Opens the auction tab that the tap starts and waits for its list. */
    private static MainActivity auctionTab(Activity from, View view, String title) {
        // Category tiles and "more" links start MainActivity anew rather than switching tab in
        // place, and the new instance must open on page 1 of its ViewPager.
        final MainActivity main = open(from, view, MainActivity.class);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.sale_list);
        // Both counts are needed: rows checks that data arrived, and getChildCount that tiles are
        // laid out before tilesShow reads them.
        waitFor("the auction list", () -> rows(list) > 0 && list.getChildCount() > 0);
        assertEquals(title, text(main, R.id.title_name));
        return main;
    }

    /** Every tile on screen has the text in the view with this id. */
    private static void tilesShow(MainActivity main, int id, String text) {
        // Only laid-out children are checked, and contains accepts longer text, so 翡翠 passes for a
        // title such as 冰种翡翠手镯.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.sale_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(text(list.getChildAt(i), id).contains(text));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoriesAndMoreLinksOpenTheAuctionTabFiltered() throws Exception {
        MainActivity main = home();
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.recyclerView_category);
        MainActivity jade = auctionTab(main, categories.getChildAt(0).findViewById(R.id.item), "翡翠");
        tilesShow(jade, R.id.tv_title, "翡翠");
        shot(jade, "category");

        final AllCotegory all = open(main, main.findViewById(R.id.classification), AllCotegory.class);
        final RecyclerView children = (RecyclerView) all.findViewById(R.id.recyclerView_child_category);
        waitFor("the child categories", () -> children.getChildCount() > 0);
        // Taps the second parent category; the idle lets the child list rebind before its third
        // child is read as 油画.
        click(((RecyclerView) all.findViewById(R.id.recyclerView_category)).getChildAt(1).findViewById(R.id.title));
        ShadowLooper.idleMainLooper();
        assertEquals("油画", text(children.getChildAt(2), R.id.tv_cotegory_name));
        MainActivity painting = auctionTab(all, children.getChildAt(2).findViewById(R.id.item), "油画");
        // Exactly one lot falls under 油画.
        assertEquals(1, rows(painting.findViewById(R.id.sale_list)));
        tilesShow(painting, R.id.tv_title, "油画风景写生");

        // Both "more" links open the 商城 tab with a state filter already set, shown on the
        // R.id.state label and on every tile's sale_state.
        MainActivity running = auctionTab(main, main.findViewById(R.id.hot_auction_more), "商城");
        assertEquals("拍卖中", text(running, R.id.state));
        tilesShow(running, R.id.sale_state, "拍卖中");
        MainActivity ended = auctionTab(main, main.findViewById(R.id.history_more), "商城");
        assertEquals("已结束", text(ended, R.id.state));
        tilesShow(ended, R.id.sale_state, "已结束");

        // the filter is handed on once: the next start shows the whole list
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("商城", text(again, R.id.title_name));
        assertEquals("状态", text(again, R.id.state));
    }

    private static String content(H5DataActivity page) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty body makes next() throw NoSuchElementException.
        // Try-with-resources closes the Scanner and with it the stream.
        try (Scanner in = new Scanner(new URL(url(page)).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static String url(H5DataActivity page) {
        // The WebView shadow records loadUrl calls instead of fetching, so this is the URL the
        // screen asked for.
        return shadowOf((WebView) page.findViewById(R.id.msg_webView)).getLastLoadedUrl();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void webPagesLoadTheirUrlUnderTheTitleOfTheirType() throws Exception {
        MainActivity main = home();
        // The marquee's second child is tapped; its text is the notice title that the fetched page
        // must carry in its <title> tag.
        TextView notice = (TextView) ((ViewGroup) main.findViewById(R.id.marqueeView)).getChildAt(1);
        H5DataActivity page = open(main, notice, H5DataActivity.class);
        assertEquals("通知公告", text(page, R.id.title_name));
        assertTrue(content(page).contains("<title>" + notice.getText() + "</title>"));
        shot(page, "web");

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Login and Register open the same agreement page under the same title. Only the path end
        // is checked, so the host part is free.
        page = open(login, login.findViewById(R.id.agreements), H5DataActivity.class);
        assertEquals("豆包用户协议", text(page, R.id.title_name));
        assertTrue(url(page).endsWith("/Home/Article/agreement"));
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        page = open(register, register.findViewById(R.id.agreements), H5DataActivity.class);
        assertEquals("豆包用户协议", text(page, R.id.title_name));
        assertTrue(url(page).endsWith("/Home/Article/agreement"));
        // MyBeans is built directly with a beans_number extra of 20 instead of being reached by a
        // tap.
        Intent intent = new Intent(context(), MyBeans.class).putExtra("beans_number", 20);
        MyBeans beans = Robolectric.buildActivity(MyBeans.class, intent).setup().get();
        page = open(beans, beans.findViewById(R.id.tv_UseOfRules), H5DataActivity.class);
        assertEquals("消费豆使用细则", text(page, R.id.title_name));
        assertTrue(url(page).endsWith("/Home/Article/agreement_xiaofeidou"));
    }

    private static Search search() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Search search = open(main, main.findViewById(R.id.search), Search.class);
        final FlexboxLayout tags = (FlexboxLayout) search.findViewById(R.id.flexbox_layout);
        // More than one tag must appear, so index 0 exists when the test reads it.
        waitFor("the hot keywords", () -> tags.getChildCount() > 1);
        // Robolectric keeps the activity's focus apart from the views' own
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_content));
        return search;
    }

    /** Drags a finger 300 px down (a pull to refresh) or up (a pull to load more). */
    private static void pull(View layout, int dy) {
        // All events share the down time t and carry event times 10 ms apart, so they form one 60
        // ms gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The moves go in five equal steps. With dy = -300 the finger sits at y-60, y-120 and so
        // on to y-300, and the release comes at y+dy.
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling runs the refresh or load-more work that the release posted.
        ShadowLooper.idleMainLooper();
    }

    /** The prices of the tiles on screen, in order. */
    private static double[] prices(RecyclerView list) {
        // Idles first so tiles rebound after a sort show their new prices. Each tv_price must hold
        // a plain number, or parseDouble throws.
        ShadowLooper.idleMainLooper();
        double[] p = new double[list.getChildCount()];
        for (int i = 0; i < p.length; i++) {
            p[i] = Double.parseDouble(text(list.getChildAt(i), R.id.tv_price));
        }
        return p;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchFromATagLoadsMoreSortsByPriceBothWaysAndOpensALot() throws Exception {
        login("13800000001");
        final Search search = search();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.sale_list);
        TextView tag = (TextView) ((FlexboxLayout) search.findViewById(R.id.flexbox_layout)).getChildAt(0);
        // The first tag must be 翡翠. Tapping it copies the word into the field, hides ll_rmss and
        // loads results.
        assertEquals("翡翠", tag.getText().toString());
        click(tag);
        assertEquals("翡翠", text(search, R.id.search_content));
        assertEquals(View.GONE, search.findViewById(R.id.ll_rmss).getVisibility());
        waitFor("a page of results", () -> rows(list) == 5);
        // Scrolling to the fifth row shows the list's end, so the upward pull is taken as
        // load-more; the next page here adds one row.
        list.scrollToPosition(4);
        ShadowLooper.idleMainLooper();
        pull(search.findViewById(R.id.smartRefreshLayout), -300);
        waitFor("the next page", () -> rows(list) == 6);
        shot(search, "search");

        // a sort after a load-more shows page 1 of the new order
        click(search.findViewById(R.id.rl_price));
        // The price sort returns to page 1, so rows drop from 6 to 5. With the order ascending,
        // 1300 is the lowest price and comes first.
        waitFor("page 1 by price", () -> rows(list) == 5 && prices(list)[0] == 1300);
        double[] up = prices(list);
        for (int i = 1; i < up.length; i++) {
            assertTrue(up[i - 1] <= up[i]);
        }
        // A second tap on the same header flips the order, putting 3000 first, and the loop checks
        // descending prices.
        click(search.findViewById(R.id.rl_price));
        waitFor("page 1 by price, highest first", () -> prices(list)[0] == 3000);
        double[] down = prices(list);
        for (int i = 1; i < down.length; i++) {
            assertTrue(down[i - 1] >= down[i]);
        }
        opensDetails(search, row(list, "冰种翡翠手镯"), "冰种翡翠手镯");
    }

    @Test
    public void aNewSearchShowsItsFirstPageOrNoRowsThenStatusFilterAndPullToRefreshKeepTheFilter() {
        Search search = search();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.sale_list);
        EditText field = (EditText) search.findViewById(R.id.search_content);
        field.setText("翡翠");
        click(search.findViewById(R.id.img_search));
        waitFor("the results", () -> rows(list) == 5);
        list.scrollToPosition(4);
        ShadowLooper.idleMainLooper();
        pull(search.findViewById(R.id.smartRefreshLayout), -300);
        waitFor("the next page", () -> rows(list) == 6);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the load-more indicator closes
        field.setText("画");
        // The keyboard search action runs a new search just like the icon. Paging starts over, so
        // 画 gives 3 rows rather than adding to the 6.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("page 1 of the new word", () -> rows(list) == 3);
        field.setText("不存在的拍品");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no lots shows this toast and leaves 0 rows instead of keeping the 画 results.
        waitFor("the no-result notice", () -> toast().equals("没有找到搜索商品"));
        assertEquals(0, rows(list));

        field.setText("翡翠");
        click(search.findViewById(R.id.img_search));
        waitFor("the results", () -> rows(list) == 5);
        click(search.findViewById(R.id.rl_state));
        // The state tap shows a PopupWindow. The application's shadow hands back the latest one,
        // so its tv_end entry can be tapped.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.tv_end));
        // Of the five 翡翠 lots, two have ended.
        waitFor("the ended lots", () -> rows(list) == 2);
        assertEquals("已结束", text(search, R.id.state));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("已结束", text(list.getChildAt(i), R.id.sale_state));
        }

        // The refresh keeps the row count at 2, so a new adapter instance is the only sign that
        // the reload ran. The count of 2 afterwards shows the ended filter survived it.
        final RecyclerView.Adapter shown = list.getAdapter();
        pull(search.findViewById(R.id.smartRefreshLayout), 300);
        waitFor("a reload", () -> list.getAdapter() != shown);
        assertEquals(2, rows(list));
    }

    @Test
    public void allCategoriesStaysEmptyOnAnErrorStatusAPageThatIsNoJsonOrNoCategories() throws Exception {
        // There are three answers: status 500 with an empty body, status 200 with an HTML page,
        // and status 200 with JSON whose result array is empty. Each must leave zero child
        // categories.
        String[][] answers = {{"500", ""}, {"200", "<html>维护中</html>"}, {"200", "{\"status\":1,\"msg\":\"\",\"result\":[]}"}};
        for (String[] answer : answers) {
            serverAnswers(Integer.parseInt(answer[0]), answer[1]);
            AllCotegory all = Robolectric.buildActivity(AllCotegory.class).setup().get();
            idleFor(500);
            assertEquals(0, rows(all.findViewById(R.id.recyclerView_child_category)));
            backToTheStandIn();
        }
    }

    /** The home and VIP tabs bear an error status, and replies that land after the screen closed. */
    @Test
    public void homeAndVipTabsBearAnErrorStatusAndRepliesAfterTheScreenCloses() throws Exception {
        // Every request answers 500, so neither the hot-auction nor the VIP list gets rows, and
        // setup must not throw.
        serverAnswers(500, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(500);
        assertEquals(0, rows(main.findViewById(R.id.recyclerView_hot_auction)));
        assertEquals(0, rows(main.findViewById(R.id.recyclerView_vip_level)));
        backToTheStandIn();
        // Here the activity is paused, stopped and destroyed in one chain, so the late replies
        // land afterwards. Idling 1500 ms delivers them, and the test passes only if handling them
        // throws nothing.
        repliesLate(500);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        idleFor(1500);
    }
}
