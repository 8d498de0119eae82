/*
 * Robolectric tests of the app's start. They check that MainActivity opens on pager page 0 and
 * fills the home category list from the server. They also check that both the tab strip and the
 * "select" intent extra move the pager.
 */
package com.raltenex.fq;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** J1: the app's start. */
public class StartTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensOnHomeWithTheServersDataAndSwitchesTabs() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        assertEquals(0, pager.getCurrentItem());
        waitFor("home categories", () -> ((RecyclerView) main.findViewById(R.id.recyclerView_category)).getAdapter().getItemCount() > 0);
        shot(main, "start");
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabLayout);
        // The tab strip drives the pager, so selecting tab index 4 must leave the ViewPager on
        // page 4.
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void selectExtraOpensAuctionOrVipTab() {
        // Extra values 1 and 2 are each tried on a freshly built activity, and the pager must open
        // on the page with that same index.
        for (int select = 1; select <= 2; select++) {
            Intent intent = new Intent(context(), MainActivity.class).putExtra("select", select);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertEquals(select, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        }
    }
}
