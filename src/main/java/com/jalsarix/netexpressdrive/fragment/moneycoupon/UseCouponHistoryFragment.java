/*
 * Shows a paged list of used coupons in a ListView inside a pull-to-refresh layout, fetching each
 * page from the server with type 2. onResume and pull-down request page 1, and pull-up requests
 * the next page. A page-1 response replaces the shared datas list and any other page appends to
 * it; then the adapter built over that list redraws. The isRefreshing and isloadmore flags record
 * which gesture is pending, so the matching spinner is stopped on success, on a parse error or on
 * failure.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.adapter.CommonAdapter;
import com.jalsarix.netexpressdrive.adapter.ViewHolder;
import com.jalsarix.netexpressdrive.bean.CouponUseHistory;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import steed.framework.android.util.LogUtil;
import steed.util.base.BaseUtil;

public class UseCouponHistoryFragment extends BaseFragment{
    private View view;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tvNodata)
    TextView tvNodata;


    private BaseAdapter adapter;
    /**
     * The adapter reads this very list, so it is only changed in place with clear and addAll,
     * never replaced.
     */
    private List<CouponUseHistory> datas=new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean isloadmore;
    /**
     * Reset to 1 on pull-to-refresh and in onResume, incremented on load-more and put back when
     * that load-more fails.
     */
    private Integer page = 1;
    /**
     * Stays true until the first successful response and is passed as the last argument to
     * doRequest.
     */
    private boolean firstCome=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_coupon_use_history,null);
        // Binding must come before initListview and initRefreshLayout, because both use the bound
        // views.
        ButterKnife.bind(this,view);

        initListview();//数据适配器
        initRefreshLayout();//下拉加载和刷新
        return  view;
    }


    @Override
    public void onResume() {
        super.onResume();
        //请求当前页面的数据
        page = 1;
        // Runs on every return to the fragment, so page 1 is reloaded and replaces the rows.
        // Neither flag is set here, so no spinner finish call follows.
        loadMore(1);
    }

    private void initRefreshLayout() {
        refreshLayout.setIsOverLay(true);
        refreshLayout.setWaveShow(false);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                page = 1;
                loadMore(page);
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isloadmore = true;
                // Incremented before the request and rolled back if the request fails.
                page += 1;
                loadMore(page);
            }
        });
    }

    /**
     * The parameter shadows the field. The response code tests this captured value, while the
     * rollback on failure changes the field through UseCouponHistoryFragment.this.page.
     */
    private void loadMore(final Integer page) {
        LogUtil.value("使用历史");
        new Enterface("getCouponInfo.act", "/client/coupon/")
                .addParam("type","2")
                .addParam("currentPage", page).doRequest(new JsonClientHandler2() {
                @Override
                public void onFailureConnected(Boolean canConnect) {
                    super.showWebFailedToast();
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefresh();
                    }
                    if (isloadmore) {
                        isloadmore = false;
                        // If loading page 3 fails, the field goes back to 2, so the next pull-up
                        // asks for page 3 again.
                        UseCouponHistoryFragment.this.page--;
                        refreshLayout.finishRefreshLoadMore();
                    }
                }
                @Override
                public void onInterfaceSuccess(String message, String contentJson) {
                    firstCome=false;
                    LogUtil.value("优惠券列表返回了数据contentJson"+contentJson);
                    try {
                        JSONObject contentJsonObject = new JSONObject(contentJson);
                        // The list arrives as text under the doaminList key and is parsed by Gson
                        // into CouponUseHistory items using the TypeToken type.
                        String arrayObject = contentJsonObject.optString("doaminList");
                        List<CouponUseHistory> newDatas = new ArrayList<>();
                        Type listType = new TypeToken<ArrayList<CouponUseHistory>>() {
                        }.getType();
                        newDatas = BaseUtil.parseJson(arrayObject, listType);

                        // Any page other than 1 appends: 10 rows plus a 10-item page 2 gives 20.
                        // Page 1 clears first and shows tvNodata only when the result is empty.
                        if (page != 1) {//加载更多
                            datas.addAll(newDatas);
                            LogUtil.value("获取到的列表内容为" + datas.toString());
                        } else {//刷新
                            datas.clear();
                            datas.addAll(newDatas);
                            if(datas.size()>0){
                                tvNodata.setVisibility(View.GONE);
                            }else if(datas.size()==0){
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                            LogUtil.value("获取到的优惠券内容为" + datas.toString());
                        }
                        // The adapter wraps datas, so this notification alone makes the ListView
                        // show the new contents.
                        adapter.notifyDataSetChanged();//提示更新
                        if (isRefreshing) {//刷新
                            isRefreshing = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isloadmore) {//加载更多
                            isloadmore = false;
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (isRefreshing) {//刷新
                            isRefreshing = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isloadmore) {//加载更多
                            isloadmore = false;
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }
                }

                @Override
                public void onInterfaceFail(String json) {
                    super.onInterfaceFail(json);
                    if (isRefreshing) {//刷新
                        isRefreshing = false;
                        refreshLayout.finishRefresh();
                    }
                    if (isloadmore) {//加载更多
                        isloadmore = false;
                        UseCouponHistoryFragment.this.page--;
                        refreshLayout.finishRefreshLoadMore();
                    }
                }

            },firstCome);

    }

    private void initListview() {
        // The adapter is kept in the field so loadMore can notify it. convert fills the amount,
        // coupon number and time text of each row from one CouponUseHistory.
        listView.setAdapter(adapter=new CommonAdapter<CouponUseHistory>(getActivity(),datas,R.layout.lv_item_coupon_use_history) {
            @Override
            public void convert(ViewHolder helper, CouponUseHistory item) {
                TextView tvAmount=helper.getView(R.id.tv_amount);
                TextView tvCouponId=helper.getView(R.id.tv_couponid);
                TextView tvUseTime=helper.getView(R.id.tv_usetime);
                tvAmount.setText("现金额度："+item.getAmount()+"元");
                tvCouponId.setText("现金券编号："+item.getUuid());
                tvUseTime.setText("兑换时间："+item.getUseTime());
            }
        });


    }
}
