/*
 * Lists withdrawal records page by page in a pull-to-refresh list. init builds the adapter over
 * the shared list field and connects refresh and load-more to getListData. getListData requests a
 * page from allWithdrawalsMoneyHistory.act using pageSize and currentPage, appends each returned
 * record to list, then notifies the adapter. Refresh resets to page 1 and clears the list, while
 * load more advances the page. The first page is fetched in onCreate with isDialog true, and later
 * fetches with false.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.WalletRecord;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtractAmountActivity extends BaseActivity {

    @BindView(R.id.lv_my_order)
    ListView lvMyOrder;
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    /**
     * The adapter reads list directly, so every add or clear on list must be followed by
     * notifyDataSetChanged for the ListView to match.
     */
    private CommonAdapter<WalletRecord> mAdapter;
    private List<WalletRecord> list = new ArrayList<>();
    /**
     * The same page length is sent with every request. currentPage starts at 1 and no path here
     * sets it below 1.
     */
    private int pageSize = 15;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_amount);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "提现记录", R.mipmap.icon_back);
        init();
        getListData(true);

    }

    private void init() {
        mAdapter = new CommonAdapter<WalletRecord>(getApplicationContext(), list, R.layout.item_can_carry) {
            @Override
            public void convert(ViewHolder helper, WalletRecord item) {
                // Status strings 0, 1 and 2 map to the pending, succeeded and failed withdrawal
                // labels. Any other value sets no label and leaves tv_transaction as it was.
                if (item.getStatus().equals("0")) {
                    helper.setText(R.id.tv_transaction, "账户提现-申请中");
                }else if (item.getStatus().equals("1")) {
                    helper.setText(R.id.tv_transaction, "账户提现-成功");
                }else if (item.getStatus().equals("2")) {
                    helper.setText(R.id.tv_transaction, "账户提现-失败");
                }
                helper.setText(R.id.tv_record_id, item.getId());
                helper.setText(R.id.tv_create_time, item.getCreateTime());
                // The amount always gets a leading plus and a yuan suffix, e.g. transactionAmount
                // 50 shows as +50元.
                helper.setText(R.id.tv_transaction_amount, "+" + item.getTransactionAmount() + "元");
            }
        };
        lvMyOrder.setAdapter(mAdapter);

        refreshLayout.setIsOverLay(true);
        refreshLayout.setWaveShow(false);
        refreshLayout.setLoadMore(true);

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The page is reset and the list emptied before the request, so the reply replaces
                // the old rows instead of being appended after them.
                currentPage = 1;
                list.clear();
                mAdapter.notifyDataSetChanged();
                getListData(false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is advanced before the request; a failed request puts it back, so the
                // next load more asks for the same page again.
                currentPage++;
                getListData(false);

            }
        });
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_in);

        LayoutAnimationController controller = new LayoutAnimationController(animation);
        lvMyOrder.setLayoutAnimation(controller);

    }

    /**
     * 拿到列表数据
     */
    private void getListData(boolean isDialog) {
        new Enterface("allWithdrawalsMoneyHistory.act", "/client/driver/center/")
                .addParam("pageSize", pageSize)
                .addParam("currentPage", currentPage)
                .doRequest(new JsonClientHandler2() {

                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        // Rolls back the load-more increment. Math.max keeps page 1 at 1, so a
                        // failed refresh stays on 1, while a failed load of page 3 goes back to 2.
                        currentPage = Math.max(1, currentPage - 1);
                    }

                    @Override
                    public void onInterfaceFail(String res) {
                        super.onInterfaceFail(res);
                        currentPage = Math.max(1, currentPage - 1);
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        try {
                            // If resultList is missing, this throws JSONException before anything
                            // is added, and the exception is only printed. optString gives a
                            // missing field a default value instead of throwing.
                            JSONArray jsonArray = new JSONObject(contentJson).getJSONArray("resultList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WalletRecord item = new WalletRecord();
                                item.setCreateTime(jsonArray.getJSONObject(i).optString("createTime"));
                                item.setTransactionAmount(jsonArray.getJSONObject(i).optString("transactionAmount"));
                                item.setId(jsonArray.getJSONObject(i).optString("id"));
                                item.setStatus(jsonArray.getJSONObject(i).optString("status"));
                                // Appends rather than replaces, so a refresh depends on onRefresh
                                // having cleared list first.
                                list.add(item);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both end calls are made whichever gesture started this request, so
                        // neither indicator needs tracking.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishRefreshLoadMore();
                    }

                }, isDialog);
    }

    @OnClick({R.id.menu_front})
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the toolbar button, and returning true keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
