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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cash coupons from MainActivity's drawer: listed, redeemed one and all, then in the histories. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends AppTestBase {

    @Test
    public void couponsAreRedeemedOneAndAllAndJoinTheUseHistory() {
        MyMoneyCouponActivity coupons = fromDrawer(launch(logIn("13800000004")), R.id.navCoupon);
        ListView list = (ListView) coupons.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("¥\n5.00\n现金券\n¥\n20.00\n现金券\n¥\n10.00\n现金券\n", rows(list));

        press(list.getAdapter().getView(0, null, list), R.id.ll_come_true);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("¥\n20.00\n现金券\n¥\n10.00\n现金券\n", rows(list));

        press(coupons, R.id.ll_coupon_use_rule);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("全部兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tvNodata).getVisibility());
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
        assertTrue(lines, lines.contains("现金券编号：CP3\n现金额度：5.00元\n兑换时间：")
                && lines.endsWith("现金券编号：CP0\n现金额度：200.00元\n兑换时间：2026-12-11 12:00:00\n"));
    }

    /** The list of the detail screen's tab that shows the given history. */
    private static ListView list(MoneyCouponDetailActivity detail, Class<? extends Fragment> tab) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }
}
