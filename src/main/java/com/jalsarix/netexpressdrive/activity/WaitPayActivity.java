/*
 * Shows that the user's payment is pending for the order named in the launching intent, and polls
 * the order's status until the server reports it paid. onCreate reads flag and orderId, then a
 * Handler created on the main thread runs a self-reposting Runnable that calls getStatus at once
 * and every 8 seconds after that. Each response either switches the screen to the paid state and
 * stops polling, or redraws the waiting state and sets flag to toDetail. The back arrow, the
 * navigation button, Back and onDestroy all remove the queued Runnable, and flag decides whether
 * Back opens MainActivity or only finishes with result 0.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.ToastUtil;

/**
 * Description：等待支付
 */
public class WaitPayActivity extends BaseActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_pay_show)
    ImageView ivPayShow;
    @BindView(R.id.tv_pay_msg)
    TextView tvPayMsg;
    @BindView(R.id.btn_nav_to_end)
    Button btnNavToEnd;
    @BindView(R.id.menu_right)
    ImageButton menuRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * flag:来源
     * orderId:订单id
     * orderStatus：订单状态
     */
    private String flag;
    /**
     * Sent as the orderId parameter of every status request; it stays null if the intent had no
     * such extra.
     */
    private String orderId;
    private String orderStatus;
    /**
     * handler and runnable are shared by the polling loop and every exit path, and removeCallbacks
     * only works when it is given this same Runnable instance.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "等待支付", R.mipmap.icon_back);
        getData();
        //等待支付的时候，默认导航按钮不可点击。没收到用户支付完成消息前都不可点击
        btnNavToEnd.setClickable(false);
        //立即查询一次订单状态，之后每8秒查询一次
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // 此处循环体里面仍然使用当前Runnable对象，而不是new新的线程对象
                handler.postDelayed(this, 8 * 1000);
                getStatus();
            }
        };
        // post runs the first check on the next pass of the message loop instead of waiting 8
        // seconds.
        handler.post(runnable);
    }

    private void getData() {
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            orderId = getIntent().getStringExtra("orderId");
        }
    }

    /**
     * 获取订单状态
     */
    private void getStatus() {
        // Connection failures are ignored here, and the next scheduled poll acts as the retry.
        new Enterface("getOrderStatusCode.act", "/client/driver/").addParam("orderId", orderId)
                .doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean isConnected) {
            }

            @Override
            public void onInterfaceSuccess(String contentString, String contentJson) {
                try {
                    JSONObject jsonObject = new JSONObject(contentJson);
                    //是否支付订单字段
                    String isPaySuccess = jsonObject.optString("orderStatus");//6,已支付
                    // optString returns an empty string for a missing key, so a response without
                    // orderStatus takes the waiting branch.
                    if (isPaySuccess.equals("6")) {
                        ToastUtil.shortToast(WaitPayActivity.this, "用户已支付成功");
                        btnNavToEnd.setClickable(true);//让按钮可点击
                        btnNavToEnd.setBackgroundResource(R.drawable.selector_btn_common);
                        btnNavToEnd.setTextColor(Color.WHITE);
                        ivPayShow.setBackgroundResource(R.mipmap.icon_check);
                        tvPayMsg.setText("支付成功！");
                        //取消消息队列中的消息
                        handler.removeCallbacks(runnable);
                        toolbarTitle.setText("支付成功");
                        // For orderType "5" or "3.5", the button text changes only when
                        // cargoStatus is "1"; any other cargoStatus leaves the text unchanged.
                        if (jsonObject.optString("orderType").equals("5") || jsonObject.optString("orderType").equals("3.5")) {
                            if (jsonObject.optString("cargoStatus").equals("1")) {
                                //cargoStatus=1时，导航到第一目的地
                                btnNavToEnd.setText("导航到第一目的地");
                            }
                        } else {
                            //其他订单类型，按钮的文字直接变为 导航到目的地
                            btnNavToEnd.setText("导航到目的地");
                        }
                    } else {
                        //此时的flag: toDetail,即使按下返回键也可以回到正常页面
                        flag = "toDetail";
                        // Every unpaid response restores the disabled gray look, matching the
                        // non-clickable state set in onCreate.
                        btnNavToEnd.setClickable(false);
                        btnNavToEnd.setBackgroundResource(R.drawable.background_radius_gray_corner);
                        btnNavToEnd.setTextColor(WaitPayActivity.this.getResources().getColor(R.color.color_666666));
                        //刚开始进入的 默认状态是 等待支付
                        ivPayShow.setBackgroundResource(R.mipmap.icon_wait);
                        tvPayMsg.setText("用户正在支付，请耐心等待！");
                        toolbarTitle.setText("等待支付");
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the screen stays as it was; polling
                    // goes on because the next run is already queued.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.menu_front, R.id.btn_nav_to_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_front:
                // Starts MainActivity (the drawer home) rather than just going back, unlike the nav button.
                finishToMain();
                handler.removeCallbacks(runnable);
                break;
            case R.id.btn_nav_to_end:
                //往后退出当前页面
                setResult(0);
                // finish does not destroy the activity at once, so removing the callback right
                // after it still stops any further poll.
                finish();
                handler.removeCallbacks(runnable);
                break;
        }
    }

    private void finishToMain() {
        //回到主页面MainActivity
        //结束当前页面
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // flag becomes "toDetail" once any unpaid status has arrived; before the first
            // response it holds whatever the intent supplied.
            if (flag.equals("toDetail")) {
                finishToMain();
            } else {
                //往后退出当前页面
                setResult(0);
                finish();
            }
            // Only Back stops polling; other keys such as volume leave it running.
            handler.removeCallbacks(runnable);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that do not pass through the handlers above, such as the system destroying
        // the activity, so no queued poll keeps a reference to it.
        handler.removeCallbacks(runnable);
    }
}
