/*
 * Shows a paged list of orders that can be taken, fetched from the server only while
 * Constant.mIsOutCar is true and the saved out-car mode is 1; otherwise the list is emptied.
 * Reloads come from onResume, a UserInfoTask event, a connectivity broadcast, pull-to-refresh,
 * load-more or a failed take request, and they go through getLoading or getFastCarList. mOrders is
 * one list shared by the adapter, the item click handler and every request callback. After most
 * changes to it, the adapter is notified and a RightCorner event carries the new size. Taking an
 * order goes from the row button through a confirm dialog to scrambleOrder.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.activity.share.RightCorner;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.bean.Order;
import com.jalsarix.netexpressdrive.bean.UserInfoTask;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;
import com.jalsarix.netexpressdrive.sharepreference.SaveOutCarInfo;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.util.base.StringUtil;

public class TaskHallFragment extends BaseFragment {

    private View view;
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.list_order_list)
    ListView listOrderList;
    /**
     * Wraps mOrders directly, so a change to mOrders shows on screen only after
     * notifyDataSetChanged.
     */
    private CommonAdapter mFastCarAdapter;
    /**
     * onDestroy sets this to null. Request callbacks that arrive later check for null before they
     * touch it.
     */
    private List<Order> mOrders = new ArrayList<Order>();
    /**
     * Page last requested. Every full reload resets it to 1, and only load-more raises it.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_hall, null);
        EventBusManager.register(this);
        // Must run before intiView, which uses refreshLayout and listOrderList.
        ButterKnife.bind(this, view);
        intiView();
        getBoradCastInternet();
        return view;
    }

    private void getBoradCastInternet() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectionReceiver, intentFilter);
    }

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.mIsOutCar){
                ConnectivityManager connectMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The network counts as down only when neither mobile nor Wi-Fi is available. A
                // missing NetworkInfo counts as unavailable.
                if ((wifiNetInfo == null || !wifiNetInfo.isAvailable())
                        && (mobNetInfo == null || !mobNetInfo.isAvailable())) {//网断了
                    mOrders.clear();
                    mFastCarAdapter.notifyDataSetChanged();
                    EventBusManager.post(new RightCorner(1, mOrders.size()));
                } else {//网连了,获取当前出车模式
                    // Only mode 1 fetches orders. Any other mode empties the list even when the
                    // network is up.
                    int mode = SaveOutCarInfo.getOutCarMode(TaskHallFragment.this.getActivity());
                    if (mode == 1) {
                        currentPage = 1;
                        getFastCarList(currentPage, false);
                    } else {
                        mOrders.clear();
                        mFastCarAdapter.notifyDataSetChanged();
                        EventBusManager.post(new RightCorner(1, mOrders.size()));
                    }
                }
            }else {
                mOrders.clear();
                mFastCarAdapter.notifyDataSetChanged();
                EventBusManager.post(new RightCorner(1, mOrders.size()));
            }

        }
    };

    /**
     * Runs on the main thread, so getLoading can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoTask userInfo) {
        getLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows the current out-car state and mode.
        getLoading();
    }

    private void intiView() {
        mFastCarAdapter = new CommonAdapter<Order>(getActivity(), mOrders, R.layout.list_item_order_list) {
            @Override
            public void convert(ViewHolder helper, Order order) {
                helper.setText(R.id.tv_sender_address, order.getSenderAddress())
                        .setText(R.id.tv_receiver_address, order.getReceiverAddress())
                        .setText(R.id.tv_receiver_address_2, order.getReceiveAddress2())
                        .setText(R.id.tv_goods_description, order.getGoodsDescription())
                        .setText(R.id.tv_total_money, order.getAllPrice())
                        .setText(R.id.tv_create_time, order.getExpressTime())
                        .setText(R.id.tv_door_to_door, order.getIsCall());
                LogUtil.value("order.getIsCall():" + order.getIsCall());

                LinearLayout llRecAddress2 = (LinearLayout) helper.getView(R.id.ll_rec_address_2);
                String address2 = order.getReceiveAddress2();
                // Hides the second receiver address row when the address is empty, and shows it
                // again when a recycled row gets an order that has one.
                if (StringUtil.isStringEmpty(address2)) {
                    llRecAddress2.setVisibility(View.GONE);
                } else {
                    llRecAddress2.setVisibility(View.VISIBLE);
                }

                //是否预约--1是，0否
                ImageView ivYuYue = (ImageView) helper.getView(R.id.iv_yuyue);
                // isSubscribe "1" shows the booking icon; "0" or any other value hides it.
                if (!order.getIsSubscribe().equals("1")) {
                    ivYuYue.setVisibility(View.GONE);
                } else {
                    ivYuYue.setVisibility(View.VISIBLE);
                }

                // Strike-through is applied only for user type "5" with an empty price, and
                // cleared otherwise, so a recycled row does not keep it.
                TextView total_text = (TextView) helper.getView(R.id.tv_total_money_text);
                if (StringUtil.isStringEmpty(order.getAllPrice()) && SaveUserInfo.getCurrentUserType().equals("5")) {
                    total_text.getPaint().setFlags(total_text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    total_text.getPaint().setFlags(total_text.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Captured for the click listener below, so each button refers to the order bound
                // to that row.
                final Order finalOrder = order;
                TextView tvGrabOrder = (TextView) helper.getView(R.id.tv_grab_order);
                // A new listener is set on every bind, replacing the one from the row's previous
                // order.
                tvGrabOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQianDanAskDialog(finalOrder);
                    }
                });
            }
        };
        listOrderList.setAdapter(mFastCarAdapter);

        refreshLayout.setIsOverLay(true);
        refreshLayout.setWaveShow(false);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clears the rows before requesting page 1, so the response rebuilds the list. In
                // other modes nothing is fetched, and only the spinner is stopped.
                if (SaveOutCarInfo.getOutCarMode(TaskHallFragment.this.getActivity()) == 1) {
                    mOrders.clear();
                    mFastCarAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    getFastCarList(currentPage, false);
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Only mode 1 pages. currentPage goes up, for example from 1 to 2, before the
                // request, and onInterfaceSuccess appends any page other than 1.
                if (SaveOutCarInfo.getOutCarMode(TaskHallFragment.this.getActivity()) == 1) {
                    super.onRefreshLoadMore(materialRefreshLayout);
                    currentPage++;
                    getFastCarList(currentPage, false);
                } else {
                    refreshLayout.finishRefreshLoadMore();
                }
            }
        });
        listOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),OrderDetailActivity.class);
                // position indexes straight into mOrders, which is the list the adapter shows.
                String orderId = mOrders.get(position).getOrderId();
                intent.putExtra("flag", "detail");
                intent.putExtra("orderId", orderId);
                intent.putExtra("fromdoing", true);
                // Started from the fragment, so the result with request code 2 comes back to this
                // fragment.
                startActivityForResult(intent,2);
                getActivity().overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });
    }

    private void showQianDanAskDialog(final Order finalOrder) {
        // scrambleOrder runs only from the dialog's onSummit callback.
        DialogUtil.showCustomDialog(getActivity(), "是否抢单", new DialogUtil.OnCustomeDialog() {
            @Override
            public void onSummit() {
                scrambleOrder(finalOrder);
            }
        });
    }

    /**
     * Asks the server to assign this order to the driver. On success it opens the order detail in
     * "underway" mode. On failure it reloads page 1 so orders already taken disappear. An answer
     * that comes after the fragment has left its activity does neither.
     */
    private void scrambleOrder(final Order order) {
        new Enterface("selectOrder.act", "/client/driver/")
                .addParam("orderId", order.getOrderId())
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        ToastUtil.shortToast(getActivity(), message);
                        if (getActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("flag", "underway");
                        intent.putExtra("orderId",order.getOrderId());
                        // Started through the activity, so this result goes to the activity, not
                        // to this fragment.
                        getActivity().startActivityForResult(intent,2);
                        getActivity().overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                        if (getActivity() == null) {
                            return;
                        }
                        // Reloads from page 1 and replaces the whole list.
                        currentPage = 1;
                        getFastCarList(currentPage, false);
                    }
                }, true);
    }

    /**
     * Requests one page of up to 10 orders for the stored coordinates. A success on page 1
     * replaces the list, and later pages append. A connection failure or an interface failure
     * empties the list, and onFinish stops both spinners.
     */
    private void getFastCarList(final int page, boolean showDialog) {
        synchronized (getActivity()) {
            new Enterface("driverOrderList.act", "/client/driver/")
                    .addParam("lng", MyApplication.mLongitude)
                    .addParam("lat", MyApplication.mLatitude)
                    .addParam("pageSize", 10)
                    .addParam("currentPage", page)
                    .doRequest(new JsonClientHandler2() {
                        @Override
                        public void onFailureConnected(Boolean canConnect) {
                            // Stops when onDestroy has already cleared mOrders, so a late answer
                            // changes nothing.
                            if (mOrders == null) {
                                return;
                            }
                            mOrders.clear();
                            mFastCarAdapter.notifyDataSetChanged();
                            EventBusManager.post(new RightCorner(1, mOrders.size()));
                        }

                        @Override
                        public void onInterfaceSuccess(String message, String contentJson) {
                            if (mOrders == null) {
                                return;
                            }
                            // Uses the page captured at call time, not currentPage, so a later
                            // change to currentPage does not change how this answer is merged.
                            if (page == 1) {
                                mOrders.clear();
                            }
                            //解析收到的数据
                            try {
                                // A missing orderlist key or bad JSON throws and jumps to the
                                // catch. Rows parsed before the error stay, and the adapter is
                                // still notified below.
                                JSONArray jsonArray = new JSONObject(contentJson).getJSONArray("orderlist");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Order order = new Order();
                                    // optString gives an empty string for a missing key, so absent
                                    // fields become empty texts and not null.
                                    order.setOrderId(jsonObject.optString("orderId"));
                                    String allPrice = jsonObject.optString("allPrice");
                                    order.setAllPrice(allPrice);
                                    order.setExpressTime(jsonObject.optString("expressTime"));
                                    order.setGoodsDescription(jsonObject.optString("goodsDescription"));
                                    order.setOrderType(jsonObject.optString("ordertype"));
                                    order.setSenderAddress(jsonObject.optString("senderAddress"));
                                    order.setReceiverAddress(jsonObject.optString("receiveAddress"));
                                    order.setReceiveAddress2(jsonObject.optString("receiveAddress2"));
                                    order.setIsSubscribe(jsonObject.optString("isSubscribe"));
                                    // Only the values 1 and 0 set a display label. Any other value
                                    // leaves isCall unset on the new Order.
                                    if (jsonObject.optString("isCall").equals("1")) {
                                        order.setIsCall("需要上门");
                                    } else if (jsonObject.optString("isCall").equals("0")) {
                                        order.setIsCall("不需上门");
                                    }
                                    mOrders.add(order);
                                }
                                // Counts the whole list, not this page. A first page of 10 turns
                                // load-more on, and a first page of 7 turns it off. Page 2 with 3
                                // rows gives 13 and keeps it on.
                                if (mOrders != null && mOrders.size() > 9) {
                                    refreshLayout.setLoadMore(true);
                                } else {
                                    refreshLayout.setLoadMore(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mFastCarAdapter.notifyDataSetChanged();
                            EventBusManager.post(new RightCorner(1, mOrders.size()));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Both indicators are stopped, because the request does not record
                            // whether pull-to-refresh or load-more started it.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishRefreshLoadMore();
                        }

                        @Override
                        public void onInterfaceFail(String json) {
                            super.onInterfaceFailNoToast(json);
                            if (mOrders == null) {
                                return;
                            }
                            // An interface failure on any page empties the whole list, not just
                            // the page asked for.
                            mOrders.clear();
                            mFastCarAdapter.notifyDataSetChanged();
                            EventBusManager.post(new RightCorner(1, mOrders.size()));
                        }
                    }, showDialog);
        }
    }

    /**
     * Only fetches when Constant.mIsOutCar is true and the mode is 1. Both other branches empty
     * the list and post a count of 0.
     */
    private void getLoading() {
        if (Constant.mIsOutCar) {
            int mode = SaveOutCarInfo.getOutCarMode(getActivity());
            if (mode == 1) {
                currentPage = 1;
                getFastCarList(currentPage, false);
            } else {
                //显示空页面
                if (mOrders != null && mOrders.size() >= 1) {
                    mOrders.clear();
                }
                mFastCarAdapter.notifyDataSetChanged();
                EventBusManager.post(new RightCorner(1, mOrders.size()));
            }
        } else {
            if (mOrders != null && mOrders.size() >= 1) {
                mOrders.clear();
            }
            mFastCarAdapter.notifyDataSetChanged();
            EventBusManager.post(new RightCorner(1, mOrders.size()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOrders != null) {
            mOrders.clear();
            // Setting the list to null is what makes the null checks in the request callbacks stop
            // late answers after the fragment is gone.
            mOrders = null;
        }
        // Undoes the event bus registration and the receiver registration made in onCreateView.
        EventBusManager.unregister(this);
        if (connectionReceiver != null) {
            getActivity().unregisterReceiver(connectionReceiver);
        }
    }
}
