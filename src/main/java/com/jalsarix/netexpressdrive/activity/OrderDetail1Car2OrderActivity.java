/*
 * Shows the activity_order_detail1_car2_order layout and sets up its toolbar through ToolBarUtil
 * with a title, the back icon and reverse transition animations; the screen loads no data.
 */
package com.jalsarix.netexpressdrive.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalsarix.netexpressdrive.R;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

public class OrderDetail1Car2OrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail1_car2_order);

        ToolBarUtil.initThemeLeftReturnRightText(this, "一车两单订单详情", true, R.mipmap.icon_back,
                false, "", R.anim.tran_pre_in, R.anim.tran_pre_out);

    }
}
