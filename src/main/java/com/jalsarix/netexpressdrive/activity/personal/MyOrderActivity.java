/*
 * Shows a paged list of the user's orders with pull-to-refresh, pull-up load-more and a total
 * amount taken from the server. onCreate binds the views, then init wires the adapter and
 * listeners before the first page is requested with a dialog. getMyOrderList sends pageSize and
 * currentPage to myOrder.act, appends the parsed orders to mData (the list the adapter reads) and
 * writes the total into tvTotalMoney. Refresh resets to page 1 and empties the list, load-more
 * advances currentPage, and the failure callbacks step it back, so the page counter is shared
 * state across all requests.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.UnderWayOrder;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.NumberUtil;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import steed.util.base.StringUtil;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_my_order)
    ListView lvMyOrder;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;

    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    /**
     * The adapter reads this list directly; pages are only appended here, and only onRefresh
     * clears it.
     */
    private List<UnderWayOrder> mData = new ArrayList<>();
    private CommonAdapter<UnderWayOrder> mAdapter;
    /**
     * Sent with every request; currentPage is 1-based and never drops below 1 after a failure.
     */
    private int pageSize = 10;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "我的订单", R.mipmap.icon_back);
        init();
        // Only this first load passes true to show a dialog; refresh and load-more pass false
        // because the refresh layout shows its own indicator.
        getMyOrderList(true);
        // For user type "5" the bottom bar is hidden.
        if (SaveUserInfo.getCurrentUserType().equals("5")) {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 封装列表数据
     */
    private void init() {
        // convert fills one list row from one UnderWayOrder each time the ListView asks the
        // adapter for a view.
        mAdapter = new CommonAdapter<UnderWayOrder>(getApplicationContext(), mData, R.layout.list_item_under_way_list) {
            @Override
            public void convert(ViewHolder helper, UnderWayOrder item) {
                helper.setText(R.id.tv_total_money, item.getAllPrice())
                        .setText(R.id.tv_goods_description, item.getGoodsDescription())
                        .setText(R.id.tv_receiver_address, item.getReceiverAddress())

                        .setText(R.id.tv_receiver_address_2, item.getReceiverAddress2())

                        .setText(R.id.tv_sender_address, item.getSenderAddress())
                        .setText(R.id.tv_door_to_door, item.getIsCall())
                        .setText(R.id.tv_create_time, item.getCreateTime());
                // Both branches set visibility because a reused row may still carry the state left
                // by an earlier order.
                if (StringUtil.isStringEmpty(item.getReceiverAddress2())) {
                    helper.getView(R.id.ll_rec_address_2).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_rec_address_2).setVisibility(View.VISIBLE);
                }
                // The strike-through is applied only when the price is empty and the user type is
                // "5", and taken off otherwise.
                TextView totalText = helper.getView(R.id.tv_total_money_text);
                if (StringUtil.isStringEmpty(item.getAllPrice()) && SaveUserInfo.getCurrentUserType().equals("5")) {
                    totalText.getPaint().setFlags(totalText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
                } else {
                    // Clearing with & ~ drops only the strike-through bit and keeps the paint's
                    // other flags, so a reused row does not keep a line from an earlier item.
                    totalText.getPaint().setFlags(totalText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        };
        lvMyOrder.setAdapter(mAdapter);
        refreshLayout.setIsOverLay(true);
        refreshLayout.setWaveShow(false);
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting the page and clearing the list before the request means the refreshed
                // first page replaces the old rows instead of being appended after them.
                currentPage = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getMyOrderList(false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is advanced before the request; if it fails, the failure callbacks step
                // it back, so page 3 failing returns the counter to 2.
                currentPage = currentPage + 1;
                getMyOrderList(false);
            }
        });

        lvMyOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mData directly, since no header views are added to the
                // list.
                String orderId = mData.get(position).getOrderId();
                Intent intent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("flag", "finishOrder");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });
        // right_in is applied to each row as the list lays out its children.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lvMyOrder.setLayoutAnimation(lac);
    }

    /**
     * 完成订单列表
     */
    private void getMyOrderList(boolean isShowDialog) {
        // The request uses whatever currentPage holds at call time, so the callers must set it
        // before calling.
        new Enterface("myOrder.act", "/client/driver/")
                .addParam("pageSize", pageSize)
                .addParam("currentPage", currentPage)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        // Math.max keeps the counter at 1 when a refresh of page 1 fails, instead
                        // of letting it drop to 0.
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
                            JSONObject jsonObject = new JSONObject(contentJson);
                            // getJSONArray throws when "allOrder" is missing; the catch then
                            // leaves the list and the total as they were. optString returns an
                            // empty string for any missing field.
                            JSONArray jsonArray = jsonObject.getJSONArray("allOrder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                UnderWayOrder order = new UnderWayOrder();
                                order.setIsFightAlone(jsonArray.getJSONObject(i).optString("isFightAlone"));
                                order.setCreateTime(jsonArray.getJSONObject(i).optString("createTime"));
                                order.setSenderAddress(jsonArray.getJSONObject(i).optString("senderAddress"));
                                order.setReceiverAddress(jsonArray.getJSONObject(i).optString("receiverAddress"));
                                order.setReceiverAddress2(jsonArray.getJSONObject(i).optString("receiverAddress2"));
                                order.setGoodsDescription(jsonArray.getJSONObject(i).optString("goodsDescription"));
                                order.setAllPrice(jsonArray.getJSONObject(i).optString("allPrice"));
                                order.setCommission(jsonArray.getJSONObject(i).optString("commission"));
                                order.setOrderType(jsonArray.getJSONObject(i).optString("orderType"));
                                order.setOrderId(jsonArray.getJSONObject(i).optString("orderId"));
                                String isCall = jsonArray.getJSONObject(i).optString("isCall");
                                // Any isCall value other than "1" or "0" leaves the order's
                                // door-to-door text unset.
                                if (isCall.equals("1")) {
                                    order.setIsCall(getString(R.string.need_to_door));
                                } else if (isCall.equals("0")) {
                                    order.setIsCall(getString(R.string.not_need_to_door));
                                }
                                // Orders are appended after the existing rows, which is how
                                // load-more grows the list page by page.
                                mData.add(order);
                                mAdapter.notifyDataSetChanged();
                            }

                            // This object is read after the loop, so when it is missing the orders
                            // are already shown but the total is not updated.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("commissionTotalCot");
                            String totalCost = jsonObject1.optString("totalCost");
                            if (!StringUtil.isStringEmpty(totalCost)) {
                                // A numeric total is reformatted by NumberUtil.m2 before the 元
                                // suffix is added.
                                totalCost = NumberUtil.m2(Double.valueOf(totalCost));
                                tvTotalMoney.setText(totalCost + "元");
                            } else {
                                // Reached when totalCost is empty, so the view shows only the 元
                                // suffix.
                                tvTotalMoney.setText(jsonObject1.optString("totalCost") + "元");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are stopped because onFinish cannot tell whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishRefreshLoadMore();
                    }
                }, isShowDialog);

    }


    /**
     * The toolbar back button closes the screen with the reverse transition.
     */
    @OnClick(R.id.menu_front)
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            // Returning true consumes the back key so the default handling does not finish the
            // activity a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
