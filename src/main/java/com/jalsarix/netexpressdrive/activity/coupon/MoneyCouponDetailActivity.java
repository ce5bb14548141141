/*
 * Switches one container between two history fragments, driven by two tab text views. The current
 * field holds the index of the shown fragment; show() hides that one, adds the new one if needed,
 * shows it and recolours the tabs.
 */
package com.jalsarix.netexpressdrive.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.GetCouponHistoryFragment;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.UseCouponHistoryFragment;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

/**
 * 现金券明细: two tabs, the coupons obtained and the coupons used, each a history fragment. A tab
 * is added the first time it is shown and only hidden afterwards, so its list is kept.
 */
public class MoneyCouponDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created with the activity. Index 0 is the obtained list and index 1 the used list, matching
     * the order of tabs.
     */
    private final Fragment[] fragments = {new GetCouponHistoryFragment(), new UseCouponHistoryFragment()};
    private TextView[] tabs;
    /**
     * Starts at -1, meaning nothing is shown yet, so the first show(0) has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_coupon_detail);
        ToolBarUtil.initToolbarLeftSystem(this, "现金券明细", R.mipmap.icon_back);
        tabs = new TextView[]{(TextView) findViewById(R.id.tvGetHistory), (TextView) findViewById(R.id.tvUseHistory)};
        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        findViewById(R.id.menu_front).setOnClickListener(this);
        show(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_front) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        } else {
            // Any click other than the back button is a tab; only the first tab maps to 0.
            show(v == tabs[0] ? 0 : 1);
        }
    }

    private void show(int index) {
        // Tapping the tab that is already selected does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // Adding a fragment that is already added is an error, so it is added only on its first
        // showing.
        if (!fragments[index].isAdded()) {
            ft.add(R.id.flContainer, fragments[index]);
        }
        ft.show(fragments[index]).commit();
        current = index;
        // The selected tab turns blue and the other turns grey.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.text_color_blue : R.color.color_333333));
        }
    }
}
