/*
 * Shows a paged list of coupon-gain history entries fetched from "getCouponGainInfo.act" with type
 * "2". onResume and pull-to-refresh request page 1, which replaces the list and shows or hides the
 * no-data text. Load-more requests the next page and appends it. The flags isRefreshing and
 * isloadmore tell each callback which indicator to stop. A failed load-more rolls page back by
 * one.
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
import com.jalsarix.netexpressdrive.bean.CouponGetHistory;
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

public class GetCouponHistoryFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    private View view;
    private List<CouponGetHistory> datas = new ArrayList<>();
    /**
     * True only while a pull-to-refresh request is pending. The callbacks use it to decide whether
     * to call finishRefresh.
     */
    private boolean isRefreshing = false;
    /**
     * The page most recently requested, starting at 1. onResume and pull-to-refresh reset it, and
     * load-more raises it.
     */
    private Integer page = 1;
    /**
     * Passed as the second argument of doRequest and stays true until the first successful
     * response.
     */
    private boolean firstCome = true;
    /**
     * Set by load-more and cleared by whichever callback then calls finishRefreshLoadMore.
     */
    private boolean isloadmore;
    private BaseAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_get_history, null);
        ButterKnife.bind(this, view);
        initListview();
        initRefreshLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and replaces any extra pages already shown.
        // isRefreshing stays false here, so this request stops no refresh indicator.
        page = 1;
        loadMore(page);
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
                // Incremented before the request and put back on failure, so the next load-more
                // asks for the failed page again.
                page++;
                loadMore(page);
            }
        });
    }

    /**
     * The parameter shadows the field. The handler captures this value, so the page check below uses
     * the page actually requested.
     */
    private void loadMore(final Integer page) {
        // Requests one page with type "2" and currentPage. The callbacks fill datas and stop
        // whichever indicator is active.
        LogUtil.value("获取历史");
        new Enterface("getCouponGainInfo.act", "/client/coupon/")
                .addParam("type", "2")
                .addParam("currentPage", page)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        if (isRefreshing) {
                            isRefreshing = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isloadmore) {
                            isloadmore = false;
                            // This changes the outer field, not the captured parameter. For
                            // example, with pages 1 and 2 shown, a failed request for page 3
                            // leaves page at 2.
                            GetCouponHistoryFragment.this.page--;
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        firstCome = false;
                        LogUtil.value("现金券列表返回了数据contentJson"+contentJson);
                        try {
                            JSONObject jsonObject = new JSONObject(contentJson);
                            // The response is a JSON object whose "doaminList" member holds the
                            // array. optString returns an empty string when that member is
                            // missing, and any parse exception goes to the catch below.
                            String arrayObject = jsonObject.optString("doaminList");
                            List<CouponGetHistory> newDatas = new ArrayList<>();
                            Type listType = new TypeToken<ArrayList<CouponGetHistory>>() {
                            }.getType();
                            newDatas = BaseUtil.parseJson(arrayObject, listType);

                            // Page 1 replaces the list and updates tvNodata. Later pages only
                            // append, for example 10 rows plus 5 new rows gives 15, and they leave
                            // tvNodata as it was.
                            if (page != 1) {
                                datas.addAll(newDatas);
                                LogUtil.value("获取到的列表内容为" + datas.toString());
                            } else {
                                datas.clear();
                                datas.addAll(newDatas);

                                if (datas.size() > 0) {
                                    tvNodata.setVisibility(View.GONE);
                                } else if (datas.size() == 0) {
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                                LogUtil.value("获取到的优惠券内容为" + datas.toString());
                            }
                            adapter.notifyDataSetChanged();

                            // After a success both indicators stop, and page keeps the value that
                            // was requested.
                            if (isRefreshing) {
                                isRefreshing = false;
                                refreshLayout.finishRefresh();
                            }
                            if (isloadmore) {
                                isloadmore = false;
                                refreshLayout.finishRefreshLoadMore();
                            }
                        } catch (Exception e) {
                            // On a parse error, datas and the adapter stay as they were; only the
                            // indicators are stopped.
                            e.printStackTrace();
                            if (isRefreshing) {
                                isRefreshing = false;
                                refreshLayout.finishRefresh();
                            }
                            if (isloadmore) {
                                isloadmore = false;
                                refreshLayout.finishRefreshLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                        if (isRefreshing) {
                            isRefreshing = false;
                            refreshLayout.finishRefresh();
                        }
                        if (isloadmore) {
                            isloadmore = false;
                            // Same rollback as the connection-failure case, so an interface
                            // failure on load-more also leaves page at the last page that loaded.
                            GetCouponHistoryFragment.this.page--;
                            refreshLayout.finishRefreshLoadMore();
                        }
                    }
                }, firstCome);
    }

    private void initListview() {
        // The adapter field is assigned inline so the response callbacks can call
        // notifyDataSetChanged on it. Rows are read from datas.
        listView.setAdapter(adapter = new CommonAdapter<CouponGetHistory>(getActivity(), datas, R.layout.lv_item_coupon_get_history) {
            @Override
            public void convert(ViewHolder helper, CouponGetHistory item) {
                TextView tvContent = (TextView) helper.getView(R.id.tv_content);
                TextView tvTime = (TextView) helper.getView(R.id.tv_time);
                // Joins the entry's remark, amount and uuid into one sentence using fixed Chinese
                // text. The creation time is shown separately, exactly as returned.
                tvContent.setText(item.getRemark() + "，奖励"+item.getAmount() + "元现金券。现金券编号:" + item.getUuid() +"。");
                tvTime.setText(item.getCreateTime());
            }
        });
    }
}
