/*
 * Drives the commodity page through user actions against a local server that is started before and
 * stopped after each test, reading the page's fields directly. open and waitFor pump the main
 * looper while the request threads run, so each check waits for the answer instead of asserting at
 * once. The expected counts and names are those the server gives for the categories used.
 */
package com.velrozo.ui.classify;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.commonlib.manager.AppConfigManager;
import com.sun.net.httpserver.HttpServer;
import com.velrozo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;

import static com.velrozo.ui.classify.PageStart.open;
import static com.velrozo.ui.classify.PageStart.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlateCommodityTypeActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // A fresh server per test, so a test that stops it cannot affect the next one.
        server = PageStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void opensFirstPageWithTheSectorSettings() {
        // The title comes from the answer's sector name "Shoes", not from the extra passed in.
        PlateCommodityTypeActivity page = open("From the extra", "1");
        assertEquals(10, page.commodityList.size());
        assertEquals("Shoes", ((TextView) page.titleBar.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, page.ll_commodity_filter.getVisibility());
        // The background follows the sector's colour, and span 1 puts two items to a row.
        assertEquals(0xFFFFF3E0, ((ColorDrawable) page.ll_page_bg.getBackground()).getColor());
        assertEquals(1, spanSize(page));
    }

    @Test
    public void subCategoryTapOpensItsPageWithItsOwnSettings() {
        PlateCommodityTypeActivity parent = open("Shoes", "1");
        // Child 0 is the first sub-category cell.
        parent.mg_type_commodity.getChildAt(0).performClick();
        Intent next = shadowOf(parent).getNextStartedActivity();
        // The sub-page carries the tapped page's id as its parent.
        assertEquals("1", next.getStringExtra("commodity_parent_id"));
        // Built from the captured intent, because Robolectric records a started activity without
        // launching it.
        PlateCommodityTypeActivity page = Robolectric.buildActivity(PlateCommodityTypeActivity.class, next).setup().get();
        assertTrue(waitFor(() -> page.commodityList.size() == 3));
        // This sub-category's own answer hides the filter and the menu, and its span 2 puts one
        // item per row.
        assertEquals(View.GONE, page.ll_commodity_filter.getVisibility());
        assertEquals(View.GONE, page.ll_layout_type_commodity.getVisibility());
        assertEquals(2, spanSize(page));
    }

    @Test
    public void pullUpAppendsNextPagesAndAnEmptyPageKeepsThem() {
        // Page one holds 10 items.
        PlateCommodityTypeActivity page = open("Shoes", "1");
        pullUpAtEnd(page);
        // Page two adds 10.
        assertTrue(waitFor(() -> page.commodityList.size() == 20));
        pullUpAtEnd(page);
        // Page three adds 1.
        assertTrue(waitFor(() -> page.commodityList.size() == 21));
        pullUpAtEnd(page);
        // The next page is empty, so the wait is expected to time out with 21 items and no status
        // shown: an empty page neither clears the list nor reports an error.
        assertFalse(waitFor(() -> page.commodityList.size() != 21 || page.pageLoading.getVisibility() == View.VISIBLE));
    }

    @Test
    public void pullDownRefreshesFromPageOne() {
        PlateCommodityTypeActivity page = open("Shoes", "1");
        pullUpAtEnd(page);
        assertTrue(waitFor(() -> page.commodityList.size() == 20));
        // Refresh needs the list at its top, which ShipRefreshLayout checks.
        page.myRecyclerView.scrollToPosition(0);
        waitFor(() -> !page.myRecyclerView.canScrollVertically(-1));
        // From 100 to 400 is a downward pull of 300 px.
        pull(page, 100, 400);
        // Refresh loads page one again and replaces the 20 items with 10.
        assertTrue(waitFor(() -> page.commodityList.size() == 10));
    }

    @Test
    public void sortTabsReloadPageOneInTheirOrder() {
        PlateCommodityTypeActivity page = open("Shoes", "1");
        // The first tap on a tab sorts descending (▼) and the second ascending (▲), while choosing
        // the other tab clears this one's arrow.
        sort(page, R.id.ll_filter_item_sales, "Runner 18", "", "▼");
        // The active tab takes the colour from AppConfigManager.
        assertEquals(AppConfigManager.a().g(), page.filter_item_sales.getCurrentTextColor());
        sort(page, R.id.ll_filter_item_sales, "Runner 19", "", "▲");
        sort(page, R.id.ll_filter_item_price, "Runner 12", "▼", "");
        sort(page, R.id.ll_filter_item_price, "Runner 17", "▲", "");
        // This tab clears both arrows, with "Runner 1" first.
        sort(page, R.id.filter_item_zonghe, "Runner 1", "", "");
        // The inactive price tab is back to text_gray.
        assertEquals(page.getResources().getColor(R.color.text_gray), page.filter_item_price.getCurrentTextColor());
    }

    @Test
    public void backToTopShowsPastPositionOneAndScrollsUp() {
        PlateCommodityTypeActivity page = open("Shoes", "1");
        // Position 8 is past position one, which shows the button.
        page.myRecyclerView.scrollToPosition(8);
        assertTrue(waitFor(() -> page.go_back_top.getVisibility() == View.VISIBLE));
        // Collapses the app bar without animation, moving its top above zero.
        page.app_bar_layout.setExpanded(false, false);
        assertTrue(waitFor(() -> page.app_bar_layout.getTop() < 0));
        // One tap hides the button at once; the app bar then expands and the list returns to its
        // top.
        page.go_back_top.performClick();
        assertEquals(View.GONE, page.go_back_top.getVisibility());
        assertTrue(waitFor(() -> page.app_bar_layout.getTop() == 0 && !page.myRecyclerView.canScrollVertically(-1)));
    }

    @Test
    public void bannerIsScreenWideAtTheFirstImagesRatio() {
        PlateCommodityTypeActivity page = open("Shoes", "1");
        assertTrue(waitFor(() -> page.myAdsVp.getAdapter() != null));
        // The height is screen width * 300 / 750; on a 1080 px wide screen that is 432 px.
        assertEquals(page.getResources().getDisplayMetrics().widthPixels * 300 / 750, page.myAdsVp.getLayoutParams().height);
        // This answer has two banner pictures.
        assertEquals(2, page.myAdsVp.getAdapter().getCount());
    }

    @Test
    public void titleBarSearchOpensSearchAndBackCloses() {
        PlateCommodityTypeActivity page = open("Shoes", "1");
        // Child 2 is the action image, which opens search by class name.
        page.titleBar.getChildAt(2).performClick();
        assertEquals("com.velrozo.ui.search.SearchActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Child 0 is the back arrow, which finishes the page.
        page.titleBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedFirstPageShowsStatusAndRetryLoadsPageOne() throws IOException {
        // Category 3's answer carries code 5007, shown as "No data".
        assertEquals("No data (5007)\nTap to retry", open("Sandals", "3").pageLoading.getText().toString());
        // With the server stopped, the fetch fails with code -1.
        server.stop(0);
        PlateCommodityTypeActivity page = open("Shoes", "1");
        assertTrue(page.pageLoading.getText().toString().contains("(-1)"));
        // A new server on the same port, since the port comes from server_url.
        server = PageStart.startServer();
        // A tap on the status view retries page one, and the view hides once the items arrive.
        page.pageLoading.performClick();
        assertTrue(waitFor(() -> page.commodityList.size() == 10 && page.pageLoading.getVisibility() == View.GONE));
    }

    @Test
    public void timeOnPageIsLoggedBetweenResumeAndPause() {
        // No extras are given; setup resumes once, and pause logs the first entry at index 0.
        ActivityController<PlateCommodityTypeActivity> page = Robolectric.buildActivity(PlateCommodityTypeActivity.class).setup().pause();
        page.resume();
        // Robolectric's SystemClock follows the paused looper, so this advances elapsedRealtime by
        // exactly 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.pause();
        // Index 1 is the second resume-to-pause span.
        assertEquals("PlateCommodityTypeActivity 3000 ms", ShadowLog.getLogsForTag("StatisticsManager").get(1).msg);
    }

    private static int spanSize(PlateCommodityTypeActivity page) {
        // The span of position 0, the first commodity cell.
        return ((GridLayoutManager) page.myRecyclerView.getLayoutManager()).getSpanSizeLookup().getSpanSize(0);
    }

    /**
     * Taps the tab, waits for the reload to end, then checks the first name and both arrows.
     */
    private static void sort(PlateCommodityTypeActivity page, int tab, String first, String priceArrow, String salesArrow) {
        page.findViewById(tab).performClick();
        assertTrue(waitFor(() -> page.pageLoading.getVisibility() == View.GONE));
        assertEquals(first, page.commodityList.get(0).getName());
        assertEquals(priceArrow, page.cddvItemPrice.getText().toString());
        assertEquals(salesArrow, page.cddvItemSales.getText().toString());
    }

    private static void pullUpAtEnd(PlateCommodityTypeActivity page) {
        // Moves to the last item so the list cannot scroll further down.
        page.myRecyclerView.scrollToPosition(page.commodityList.size() - 1);
        waitFor(() -> !page.myRecyclerView.canScrollVertically(1));
        // From 400 to 100 is an upward pull of 300 px, past the touch slop.
        pull(page, 400, 100);
    }

    private static void pull(PlateCommodityTypeActivity page, float fromY, float toY) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Action 0 is ACTION_DOWN, which gets fromY, while MOVE and UP get toY;
            // ShipRefreshLayout reads only DOWN and UP. x stays at 100, and the times and meta
            // state are 0.
            page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == 0 ? fromY : toY, 0));
        }
    }
}
