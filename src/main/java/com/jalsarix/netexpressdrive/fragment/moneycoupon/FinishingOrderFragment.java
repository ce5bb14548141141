/*
 * Shows the driver's in-transit orders in a pull-to-refresh list and loads them from
 * "myUnderWayOrder.act". The list reloads when the view is created, on resume, on a UserInfoOrder
 * event, on a connectivity broadcast and on a pull. Each of these paths checks Constant.mIsOutCar
 * first. When it is false, or when neither wifi nor mobile is available, the list is emptied
 * instead of fetched. After every change the row count is posted as a RightCorner event together
 * with the value 2. Tapping a row opens OrderDetailActivity for that order.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.activity.share.RightCorner;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.bean.UnderWayOrder;
import com.jalsarix.netexpressdrive.bean.UserInfoOrder;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import steed.framework.android.util.LogUtil;
import steed.util.base.BaseUtil;
import steed.util.base.StringUtil;

public class FinishingOrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayoutUnderWay)
    MaterialRefreshLayout refreshLayoutUnderWay;
    private View view;
    private CommonAdapter<UnderWayOrder> mUnderWayAdapter;
    /**
     * The adapter's rows. Every change to this list is followed by notifyDataSetChanged and a
     * RightCorner post of the new size. onDestroy sets it to null, and the response callbacks test
     * for that so they can drop late results.
     */
    private List<UnderWayOrder> mUnderWayOrders = new ArrayList<>();
    @BindView(R.id.list_doing_order_list)
    ListView listDoingOrderList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finishing_order, null);
        EventBusManager.register(this);
        // bind must come before initView, which reads both bound views. The receiver is registered
        // after initView, so mUnderWayAdapter is already set when onReceive uses it.
        ButterKnife.bind(this, view);
        initView();
        getBoradCastInternet();
        return view;
    }

    private void getBoradCastInternet() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * With mIsOutCar true, a network change either refetches or empties the list. For example, if
     * wifi info is null and mobile info exists but is unavailable, the list is cleared and
     * RightCorner(2, 0) is posted. With mIsOutCar false, the list is always emptied.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.mIsOutCar) {
                ConnectivityManager connectMgr = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The device counts as offline only when both networks are absent or unavailable.
                // If either one is available, the list is fetched.
                if ((wifiNetInfo == null || !wifiNetInfo.isAvailable())
                        && (mobNetInfo == null || !mobNetInfo.isAvailable())) {
                    mUnderWayOrders.clear();
                    mUnderWayAdapter.notifyDataSetChanged();
                    EventBusManager.post(new RightCorner(2, mUnderWayOrders.size()));
                } else {
                    getUnderWayList();
                }
            } else {
                mUnderWayOrders.clear();
                mUnderWayAdapter.notifyDataSetChanged();
                EventBusManager.post(new RightCorner(2, mUnderWayOrders.size()));
            }
        }
    };

    /**
     * Delivered on the main thread, which lets it touch the adapter. Any UserInfoOrder event
     * triggers the same reload as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoOrder fm) {
        getListUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        getListUpdate();
    }

    private void initView() {

        getUnderWayList();
        // Each row shows the order's two addresses, goods description, total price and creation
        // time.
        mUnderWayAdapter = new CommonAdapter<UnderWayOrder>(getActivity(), mUnderWayOrders, R.layout.list_item_under_way_list) {
            @Override
            public void convert(ViewHolder helper, UnderWayOrder item) {
                helper.setText(R.id.tv_sender_address, item.getSenderAddress())
                        .setText(R.id.tv_receiver_address, item.getReceiverAddress())
                        .setText(R.id.tv_receiver_address_2, item.getReceiverAddress2())
                        .setText(R.id.tv_goods_description, item.getGoodsDescription())
                        .setText(R.id.tv_total_money, item.getAllPrice())
                        .setText(R.id.tv_create_time, item.getCreateTime());
                String isCall = item.getIsCall();
                // Only "0" and "1" set the door-to-door label; any other value leaves the
                // TextView's text as it was.
                if (isCall.equals("0")) {//0是不需要，1是需要
                    helper.setText(R.id.tv_door_to_door, "不需上门");
                } else if (isCall.equals("1")) {
                    helper.setText(R.id.tv_door_to_door, "需要上门");
                }
                LinearLayout llRecAddress2 = (LinearLayout) helper.getView(R.id.ll_rec_address_2);
                String address2 = item.getReceiverAddress2();
                // The second receiver-address row is hidden when that address is empty.
                if (StringUtil.isStringEmpty(address2)) {
                    llRecAddress2.setVisibility(View.GONE);
                } else {
                    llRecAddress2.setVisibility(View.VISIBLE);
                }
                String allprice = item.getAllPrice(); //订单价格
                TextView tvAllPrice = (TextView) helper.getView(R.id.tv_total_money);
                tvAllPrice.setText(allprice);
                // Strike-through is applied only when the price is empty and the current user type
                // is "5". The flag lives on the TextView's Paint, so the else branch clears it to
                // keep an earlier setting from staying on the view.
                if (StringUtil.isStringEmpty(allprice) && SaveUserInfo.getCurrentUserType().equals("5")) {
                    //价格为空时给它加删除线
                    tvAllPrice.getPaint().setFlags(tvAllPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    tvAllPrice.getPaint().setFlags(tvAllPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        };
        listDoingOrderList.setAdapter(mUnderWayAdapter);

        refreshLayoutUnderWay.setIsOverLay(true);
        refreshLayoutUnderWay.setWaveShow(false);
        // A pull empties the list before fetching, so old rows disappear while the request runs.
        // The handler's onFinish then stops the indicator.
        refreshLayoutUnderWay.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mUnderWayOrders.clear();
                mUnderWayAdapter.notifyDataSetChanged();
                getUnderWayList();
            }
        });
        listDoingOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                // position indexes mUnderWayOrders directly, which matches the adapter's row
                // order. The detail screen receives flag "underway" and the order id, and it is
                // started with request code 2.
                String orderId = mUnderWayOrders.get(position).getOrderId();
                intent.putExtra("flag", "underway"); //正在运输中的订单
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });

    }

    /**
     * Fetches in-transit orders from "/client/driver/". A successful response replaces the list,
     * while a connection failure or an interface failure empties it. Each outcome that changes the
     * list posts the new count. The request is issued while holding the hosting activity's
     * monitor.
     */
    private void getUnderWayList() {
        synchronized (getActivity()) {
            new Enterface("myUnderWayOrder.act", "/client/driver/").doRequest(new JsonClientHandler2() {
                @Override
                public void onFailureConnected(Boolean canConnect) {
                    super.showWebFailedToast();
                    // After onDestroy the list is null, so returning here skips the adapter update
                    // and the event for a destroyed fragment.
                    if (mUnderWayOrders == null) {
                        return;
                    }
                    if (mUnderWayOrders != null && mUnderWayOrders.size() >= 1) {
                        mUnderWayOrders.clear();
                    }
                    mUnderWayAdapter.notifyDataSetChanged();
                    EventBusManager.post(new RightCorner(2, mUnderWayOrders.size()));
                }

                @Override
                public void onInterfaceSuccess(String message, String contentJson) {
                    // mIsOutCar is checked again on arrival. If it turned false while the request
                    // was in flight, the result is dropped, and so is one that arrives after destroy.
                    if (Constant.mIsOutCar && mUnderWayOrders != null) {
                        mUnderWayOrders.clear();
                        List<UnderWayOrder> listdata;
                        // contentJson is parsed as a JSON array of UnderWayOrder. The list was
                        // cleared just above, so the result replaces the old rows instead of
                        // adding to them. For example, 3 old rows and 2 returned orders leave 2
                        // rows, and RightCorner carries 2.
                        listdata = BaseUtil.parseJson(contentJson, new TypeToken<List<UnderWayOrder>>() {
                        }.getType());
                        mUnderWayOrders.addAll(listdata);
                        mUnderWayAdapter.notifyDataSetChanged();
                        LogUtil.chengman("获取正在进行的订单数量" + mUnderWayOrders.size());
                        EventBusManager.post(new RightCorner(2, mUnderWayOrders.size()));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    refreshLayoutUnderWay.finishRefresh();
                    refreshLayoutUnderWay.finishRefreshLoadMore();
                }

                @Override
                public void onInterfaceFail(String json) {
                    super.onInterfaceFail(json);
                    // Same guard as the connection-failure case: a fragment that has already been
                    // destroyed is left alone.
                    if (mUnderWayOrders == null) {
                        return;
                    }
                    if (mUnderWayOrders != null && mUnderWayOrders.size() >= 1) {
                        mUnderWayOrders.clear();
                    }
                    mUnderWayAdapter.notifyDataSetChanged();
                    EventBusManager.post(new RightCorner(2, mUnderWayOrders.size()));
                }
            });
        }
    }

    /**
     * Shared by onResume and the UserInfoOrder event. It fetches only while Constant.mIsOutCar is
     * true; otherwise it empties the list and posts a count of 0.
     */
    private void getListUpdate() {
        if (Constant.mIsOutCar) {
            getUnderWayList();
        } else {
            mUnderWayOrders.clear();
            mUnderWayAdapter.notifyDataSetChanged();
            EventBusManager.post(new RightCorner(2, mUnderWayOrders.size()));
        }
    }

    @Override
    public void onDestroy() {
        // Setting the list to null is the signal the callbacks check. This also unregisters from
        // EventBus and removes the connectivity receiver that getBoradCastInternet registered.
        super.onDestroy();
        if (mUnderWayOrders != null) {
            mUnderWayOrders.clear();
            mUnderWayOrders = null;
        }
        EventBusManager.unregister(this);
        if (connectionReceiver != null) {
            getActivity().unregisterReceiver(connectionReceiver);
        }
    }
}
