/*
 * Checks the cash-coupon list and its detail screen against two sources: the test backend for the
 * full redeem flow, and an HttpServer from WalletJobTest.serve that answers each page with
 * coupons(page). The paging cases load page 1 and pull up for page 2, some with bringBack in
 * between, to see that paging starts again from page 1. rowsAfterAFailedPage flips a shared flag
 * so that one pull-up gets no page. list finds a history tab's ListView through the fragment
 * manager.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.coupon.MoneyCouponDetailActivity;
import com.jalsarix.netexpressdrive.activity.coupon.MyMoneyCouponActivity;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.GetCouponHistoryFragment;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.UseCouponHistoryFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Cash coupons from MainActivity's drawer: listed, redeemed one and all, then in the histories. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends AppTestBase {

    @Test
    public void couponsAreRedeemedOneAndAllAndJoinTheUseHistory() {
        MyMoneyCouponActivity coupons = fromDrawer(openMainAs("13800000004", 22.5431, 114.0579), R.id.navCoupon);
        ListView list = (ListView) coupons.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Each coupon shows as three texts: the currency sign, the amount and the label.
        assertEquals("¥\n5.00\n现金券\n¥\n20.00\n现金券\n¥\n10.00\n现金券\n", rows(list));

        // Redeems the first coupon, the 5.00 one, through its ll_come_true area.
        press(list.getAdapter().getView(0, null, list), R.id.ll_come_true);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("¥\n20.00\n现金券\n¥\n10.00\n现金券\n", rows(list));

        // This control redeems every coupon left: the list empties and the empty-state view
        // appears.
        press(coupons, R.id.ll_coupon_use_rule);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("全部兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tvNodata).getVisibility());
        // Pressed again with nothing left, it only shows a toast.
        press(coupons, R.id.ll_coupon_use_rule);
        assertEquals("你没有可兑换的现金券", ShadowToast.getTextOfLatestToast());

        press(coupons, R.id.ll_coupon_detail_click);
        MoneyCouponDetailActivity detail = launch(waitForStarted());
        ListView gained = list(detail, GetCouponHistoryFragment.class);
        waitFor(() -> gained.getAdapter().getCount() == 4);
        assertTrue(rows(gained).contains("新司机注册奖励，奖励10.00元现金券。现金券编号:CP1。\n2026-12-01 09:00:00\n"));

        press(detail, R.id.tvUseHistory);
        ListView used = list(detail, UseCouponHistoryFragment.class);
        waitFor(() -> used.getAdapter().getCount() == 4);
        String lines = rows(used);
        // The time of the just-redeemed CP3 is not known in advance, so only the text before it is
        // checked, and CP0 comes last.
        assertTrue(lines, lines.contains("现金券编号：CP3\n现金额度：5.00元\n兑换时间：")
                && lines.endsWith("现金券编号：CP0\n现金额度：200.00元\n兑换时间：2026-12-11 12:00:00\n"));
    }

    @Test
    public void couponsLoadTheSecondPageAfterTheScreenComesBack() throws IOException {
        HttpServer server = WalletJobTest.serve(CouponJobTest::coupons);
        try {
            MyMoneyCouponActivity coupons = open(intent(MyMoneyCouponActivity.class));
            ListView list = (ListView) coupons.findViewById(R.id.listView);
            // Page 1 from the local server holds one coupon, CP1.
            waitFor(() -> list.getAdapter().getCount() == 1);
            OrderJobTest.pullUp(coupons.findViewById(R.id.refreshLayout), list);
            bringBack(coupons, intent(MyMoneyCouponActivity.class));
            waitFor(() -> list.getAdapter().getCount() == 1);
            OrderJobTest.pullUp(coupons.findViewById(R.id.refreshLayout), list);
            // Two rows, page 1 and then page 2, show that paging started again after the screen
            // came back; had it carried on, the pull would have fetched page 3 and the rows would
            // read 1.00 then 3.00.
            assertEquals("¥\n1.00\n现金券\n¥\n2.00\n现金券\n", rows(list));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void useHistoryLoadsTheSecondPageAfterTheScreenComesBack() throws IOException {
        HttpServer server = WalletJobTest.serve(CouponJobTest::coupons);
        try {
            MoneyCouponDetailActivity detail = open(intent(MoneyCouponDetailActivity.class));
            press(detail, R.id.tvUseHistory);
            ListView used = list(detail, UseCouponHistoryFragment.class);
            waitFor(() -> used.getAdapter().getCount() == 1);
            // The history list's parent is the refresh layout that the pull-up drives, as
            // refreshLayout is on the coupon screen.
            OrderJobTest.pullUp((View) used.getParent(), used);
            bringBack(detail, intent(MoneyCouponDetailActivity.class));
            waitFor(() -> used.getAdapter().getCount() == 1);
            OrderJobTest.pullUp((View) used.getParent(), used);
            String lines = rows(used);
            assertTrue(lines, lines.endsWith("现金券编号：CP1\n现金额度：1.00元\n兑换时间：2026-12-01 10:00:00\n"
                    + "现金券编号：CP2\n现金额度：2.00元\n兑换时间：2026-12-02 10:00:00\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gainHistoryAsksAgainForAPageThatFailed() throws IOException {
        String rows = rowsAfterAFailedPage(GetCouponHistoryFragment.class);
        assertTrue(rows, rows.endsWith("现金券编号:CP1。\n2026-12-01 09:00:00\n"
                + "奖励，奖励2.00元现金券。现金券编号:CP2。\n2026-12-02 09:00:00\n"));
    }

    @Test
    public void useHistoryAsksAgainForAPageThatFailed() throws IOException {
        String rows = rowsAfterAFailedPage(UseCouponHistoryFragment.class);
        assertTrue(rows, rows.endsWith("兑换时间：2026-12-01 10:00:00\n"
                + "现金券编号：CP2\n现金额度：2.00元\n兑换时间：2026-12-02 10:00:00\n"));
    }

    /** On the detail screen's tab: page 1, a pull-up the server fails, a second pull-up; gives the rows then shown. */
    private static String rowsAfterAFailedPage(Class<? extends Fragment> tab) throws IOException {
        // The one-element array lets the lambda read a flag the test flips; while it is set, serve
        // gets null, and the app then shows 服务器繁忙.
        boolean[] down = {false};
        HttpServer server = WalletJobTest.serve(page -> down[0] ? null : coupons(page));
        try {
            MoneyCouponDetailActivity detail = launch(intent(MoneyCouponDetailActivity.class));
            // Only the two history tabs are expected, so any tab other than the gain history
            // selects the use history.
            press(detail, tab == GetCouponHistoryFragment.class ? R.id.tvGetHistory : R.id.tvUseHistory);
            ListView list = list(detail, tab);
            waitFor(() -> list.getAdapter().getCount() == 1);
            down[0] = true;
            OrderJobTest.pullUp((View) list.getParent(), list);
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            down[0] = false;
            // The retry must ask for page 2 again, so the rows end with CP1 then CP2 and not CP3.
            OrderJobTest.pullUp((View) list.getParent(), list);
            return rows(list);
        } finally {
            server.stop(0);
        }
    }

    /** A page of one cash coupon: CP1 of 1.00 on page 1, CP2 of 2.00 on page 2, and so on. */
    private static String coupons(int page) {
        // The page number fills the uuid, the amount and the day of both times, so page 2 gives
        // CP2 with 2.00; the single digit after the 0 holds only for pages 1 to 9.
        return "{\"doaminList\":[{\"uuid\":\"CP" + page + "\",\"amount\":\"" + page + ".00\",\"remark\":\"奖励\","
                + "\"createTime\":\"2026-12-0" + page + " 09:00:00\",\"useTime\":\"2026-12-0" + page + " 10:00:00\"}]}";
    }

    /** The list of the detail screen's tab that shows the given history. */
    private static ListView list(MoneyCouponDetailActivity detail, Class<? extends Fragment> tab) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // getView is the fragment's root, and each history tab uses the id listView for
                // its list.
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }
}
