/*
 * Base screen for order details: subclasses fill in the protected order, coordinate and
 * cancel-reason fields, and share a cancel flow here. showCancleRemindDialog stores the tapped
 * menu text as cancelQua, shows a confirmation dialog, and on confirm opens CancelOrderActivity
 * with the current orderId.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseCallPhoneActivity;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;

/**
 * 类说明：查看订单父类
 */
public class BaseOrderDetailActivity extends BaseCallPhoneActivity {
    protected String orderId;//序列号
    protected String orderType;//订单类型
    protected String orderStatus;//订单状态

    protected String senderLng;//起始点经度
    protected String senderLat;//起始点维度
    protected String receiverLng;//结束点经度
    protected String receiverLat;//结束点维度
    protected String receiverLng2;//结束点经度第二条线路
    protected String receiverLat2;//结束点维度第二条线路
    protected String cancelQua;//取消理由

    /**
     * Saves the menu's trimmed text before asking; nothing else happens unless the user confirms.
     */
    protected void showCancleRemindDialog(TextView menuText) {
        cancelQua = menuText.getText().toString().trim();
        DialogUtil.showCustomDialog(this, "确定删除此订单？", "确定", new DialogUtil.OnCustomeDialog() {
            @Override
            public void onSummit() {
                Intent intent = new Intent(BaseOrderDetailActivity.this, CancelOrderActivity.class);
                // orderId is read at confirm time, so a subclass must have set it by then; only
                // the id goes in the intent, and cancelQua stays here.
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // Called right after startActivity so the forward slide animation applies to this
                // transition.
                BaseOrderDetailActivity.this.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });
    }
}
