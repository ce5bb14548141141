/*
 * Shows a paged pull-to-refresh list of income records with a total amount, and opens
 * MyWalletCarryMoneyActivity from the toolbar's right text. onCreate binds the views, wires the
 * adapter and refresh listener in init, and then loads page 1 with isDialog true. Pulling down
 * clears list and reloads page 1. Pulling up bumps currentPage and appends the next page. The
 * request callbacks share list and currentPage with the refresh listener: on success they append
 * rows, on failure they step the page back, and onFinish ends the refresh indicator.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.WalletRecord;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import java.util.ArrayList;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:可提现
 */

public class MyWalletCanCarryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.menu_tv)
    TextView menuTv;
    @BindView(R.id.lv_can_carry)
    PullToRefreshListView lvCanCarry;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    // 数据适配器
    private CommonAdapter<WalletRecord> adapter;
    // 数据源
    private List<WalletRecord> list = new ArrayList<>();
    /**
     * Rows requested per page, sent as the pageSize parameter.
     */
    private int pageSize = 15;
    /**
     * 1-based number of the last page requested; pull-up raises it before the request and failure
     * callbacks lower it again.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_carry);
        // Must run before init, which uses the bound lvCanCarry.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarSystemBackRightText(this, "收入记录", R.mipmap.icon_back, "提现");
        init();
        // Only this first load passes isDialog true; both pull gestures pass false.
        getListData(true);
    }

    /**
     * 监听
     */
    private void init() {
        // The adapter is given the same list the request callbacks fill. convert formats one row,
        // e.g. type "T" and order "42" give "T(42)", and amount "10.5" gives "+10.5元".
        adapter = new CommonAdapter<WalletRecord>(this, list, R.layout.item_can_carry) {
            @Override
            public void convert(ViewHolder helper, WalletRecord item) {
                helper.setText(R.id.tv_transaction, item.getTransactionType() + "(" + item.getOrderId() + ")");
                helper.setText(R.id.tv_create_time, item.getCreateTime());
                helper.setText(R.id.tv_transaction_amount, "+" + item.getTransactionAmount() + "元");
                helper.setText(R.id.tv_record_id, "流水号：" + item.getId());
            }
        };
        lvCanCarry.setAdapter(adapter);
        // BOTH enables pull-down and pull-up; the two label calls target only the end (footer)
        // loading layout, since the proxy is asked for (false, true).
        lvCanCarry.setMode(PullToRefreshBase.Mode.BOTH);
        lvCanCarry.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        lvCanCarry.getLoadingLayoutProxy(false, true).setReleaseLabel("加载中");
        lvCanCarry.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and redrawn before page 1 is requested, so it shows empty
                // while the request runs.
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, e.g. from 2 to 3; if the request fails, the
                // failure callback sets it to max(1, 3 - 1) = 2.
                currentPage++;
                getListData(false);
            }
        });
    }

    private void getListData(boolean isDialog) {
        new Enterface("incomeHistory.act", "/client/driver/center/")
                .addParam("pageSize", pageSize).addParam("currentPage", currentPage)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        // Math.max keeps the page at least 1, e.g. a failed pull-down at page 1
                        // gives max(1, 0) = 1.
                        currentPage = Math.max(1, currentPage - 1);
                    }

                    @Override
                    public void onInterfaceFail(String res) {
                        super.onInterfaceFail(res);
                        currentPage = Math.max(1, currentPage - 1);
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String resultString) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultString);
                            // getJSONArray throws if resultList is missing; the catch below then
                            // skips both adding rows and updating the total. optString gives ""
                            // for any missing record key.
                            JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WalletRecord item = new WalletRecord();
                                item.setTransactionAmount(jsonArray.getJSONObject(i).optString("transactionAmount"));
                                item.setCreateTime(jsonArray.getJSONObject(i).optString("createTime"));
                                item.setOrderId(jsonArray.getJSONObject(i).optString("orderId"));
                                item.setTransactionType(jsonArray.getJSONObject(i).optString("transactionType"));
                                item.setId(jsonArray.getJSONObject(i).optString("id"));
                                // Rows are always appended; only the pull-down handler clears
                                // list.
                                list.add(item);
                            }
                            // The total is replaced from every response, so it shows "元" alone if
                            // totalAmount is absent.
                            tvTotalMoney.setText(jsonObject.optString("totalAmount") + "元");
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh indicator started by either gesture.
                        lvCanCarry.onRefreshComplete();
                    }
                }, isDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as menu_front: finish with the reverse transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.menu_front, R.id.menu_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.menu_tv:
                // This screen is not finished, so it stays beneath the withdrawal screen on the
                // back stack.
                Intent intent = new Intent(MyWalletCanCarryActivity.this, MyWalletCarryMoneyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
        }
    }
}
