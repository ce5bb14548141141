/*
 * Shows the user's cash coupons, lets them redeem one or all of them, and reloads the list after
 * each redemption. Data flows from the getCouponList.act request through loadMore's handler into
 * the shared datas list, which the CommonAdapter renders. The pull gestures and the response
 * callbacks share page, isRefreshing and isloadmore, so each callback can stop the right indicator
 * and roll back the page on failure. onCreate must bind the views and build the adapter before
 * onResume runs the first load.
 */
package com.jalsarix.netexpressdrive.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.MoneyCoupon;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshListener;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;
import steed.util.base.BaseUtil;

public class MyMoneyCouponActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * The adapter reads only this list; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the current contents.
     */
    private List<MoneyCoupon> datas = new ArrayList<>();
    private BaseAdapter adapter;
    private boolean isRefreshing = false;
    private boolean isloadmore;
    /**
     * The page to request next; page 1 replaces the list, and any other page is appended to it.
     */
    private Integer page = 1;
    /**
     * Passed to every list request and set to false after the first successful reply.
     */
    private boolean firstCome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_coupon);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this,"我的现金券",R.mipmap.icon_back);
        initListview();
        initRefreshLayout();

    }

    private void initListview() {
        // convert runs for each row as it is shown; because rows are reused, the click listener is
        // set again each time so it always redeems the coupon currently in that row.
        adapter = new CommonAdapter<MoneyCoupon>(this,datas,R.layout.lv_item_quan) {
            @Override
            public void convert(ViewHolder helper, MoneyCoupon item) {
                TextView tvAmount = helper.getView(R.id.tv_total_money);
                tvAmount.setText(item.getAmount());
                LinearLayout llComeTrue = helper.getView(R.id.ll_come_true);
                llComeTrue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comeTrue(item.getUuid());
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume fetches the list on first start, since onResume follows
        // onCreate, and again when returning from the detail screen.
        page=1;
        loadMore(1);
    }

    private void initRefreshLayout(){
        refreshLayout.setIsOverLay(true);
        refreshLayout.setWaveShow(false);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The flags record which gesture started the request, so the callbacks close only
                // the indicator that is showing; loads from onResume or after a redemption set
                // neither flag.
                isRefreshing=true;
                page=1;
                loadMore(page);
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isloadmore=true;
                // The page is advanced before the request and decremented if it fails. For
                // example, load more moves page from 1 to 2, a failure sets it back to 1, and the
                // next load more asks for page 2 again.
                page=page+1;
                loadMore(page);
            }
        });
    }

    private void loadMore(Integer page) {
        LogUtil.value("开始从服务器获取现金券列表");
        new Enterface("getCouponList.act","/client/coupon/")
                .addParam("type","2")
                .addParam("currentPage",page)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        if(isRefreshing){
                            isRefreshing=false;
                            refreshLayout.finishRefresh();
                        }
                        if(isloadmore){
                            isloadmore=false;
                            MyMoneyCouponActivity.this.page--;
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        firstCome = false;
                        LogUtil.value("优惠券列表返回了数据contentJson"+contentJson);
                        String arrayObject = null;
                        try {
                            // If contentJson is not valid JSON, the exception is only printed and
                            // arrayObject stays null.
                            arrayObject = new JSONObject(contentJson).optString("doaminList");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<MoneyCoupon> newDatas = new ArrayList<>();
                        // The TypeToken gives the parser the full ArrayList<MoneyCoupon> type so
                        // that it builds MoneyCoupon elements.
                        Type listType = new TypeToken<ArrayList<MoneyCoupon>>() {}.getType();
                        newDatas = BaseUtil.parseJson(arrayObject, listType);
                        // Here page is loadMore's parameter, not the field. A reply is therefore
                        // appended or used to replace the list according to the page it was
                        // requested for, even if the field has changed since.
                        if (page !=1){
                            datas.addAll(newDatas);
                            LogUtil.value("获取到的列表内容为"+datas.toString());
                        }else{
                            datas.clear();
                            datas.addAll(newDatas);
                            // The no-data text is updated only on page-1 replies; an empty later
                            // page leaves it as it was.
                            if (datas.size()>0){
                                tvNodata.setVisibility(View.GONE);
                            }else if (datas.size()==0){
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                            LogUtil.value("获取到的优惠券内容为"+datas.toString());

                        }
                        adapter.notifyDataSetChanged();
                        if(isRefreshing){
                            isRefreshing=false;
                            refreshLayout.finishRefresh();
                        }
                        if(isloadmore){
                            isloadmore=false;
                            refreshLayout.finishRefreshLoadMore();
                        }

                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                        if(isRefreshing){
                            isRefreshing=false;
                            refreshLayout.finishRefresh();
                        }
                        if(isloadmore){
                            isloadmore=false;
                            MyMoneyCouponActivity.this.page--;
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }
                },firstCome);
    }

    private void comeTrue(String couponId) {
        new Enterface("userCouponUse.act","/client/common/pay/")
                .addParam("couponUserId",couponId)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        Constant.toastShow.showShort("兑换成功");
                        // After a redemption the list is reloaded from page 1 so it shows the
                        // server's state.
                        page=1;
                        loadMore(1);
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                    }
                },true);
    }



    @OnClick({R.id.ll_coupon_detail_click, R.id.ll_coupon_use_rule, R.id.menu_front})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon_detail_click:
                startActivity(new Intent(this,MoneyCouponDetailActivity.class));
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.ll_coupon_use_rule:
                // An empty list is stopped here, so comeTrueAll always receives at least one
                // coupon.
                if (datas.size()<1){
                    Constant.toastShow.showShort("你没有可兑换的现金券");
                }else{
                    comeTrueAll(datas);
                }
                break;
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    private void comeTrueAll(List<MoneyCoupon> list) {
        RequestParams requestParams = new RequestParams();
        StringBuffer buffer = new StringBuffer();
        // Joins the uuids with commas and no trailing comma. For example, uuids a, b and c give
        // "a,b,c", and a single uuid a gives "a".
        for (int i = 0; i <list.size() ; i++) {
            if (i == list.size()-1){
                buffer.append(list.get(i).getUuid());
            }else{
                buffer.append(list.get(i).getUuid()+",");
            }
        }
        requestParams.add("couponUserId",buffer.toString());

        // Uses the same endpoint as a single redemption and sends the joined list as one
        // couponUserId value.
        new Enterface("userCouponUse.act","/client/common/pay/",requestParams)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        Constant.toastShow.showShort("全部兑换成功");
                        page=1;
                        loadMore(1);
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                    }
                },true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so leaving uses the same exit animation as the menu_front click;
        // returning true stops the default back handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
