/*
 * Shows a paged list of withdrawal records fetched from the server. Pull-down reloads from page 1
 * and pull-up loads the next page. onCreate binds the views, lets init build the adapter and
 * refresh listener, and then requests page 1. The list field is shared by the adapter and the
 * response handler: each response appends its records and notifies the adapter, while pull-down
 * empties the list first. currentPage is the page cursor. Pull-up advances it, a failure steps it
 * back, and it never goes below 1.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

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

public class MyWalletTotalCarryActivity extends BaseActivity {

    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * The adapter wraps the same list instance, so changes made to list appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter<WalletRecord> adapter;

    private List<WalletRecord> list= new ArrayList<>();
    /**
     * pageSize is sent with every request. currentPage starts at 1 and is reset to 1 on pull-down.
     */
    private int pageSize=15;
    private int currentPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_carry);
        ButterKnife.bind(this);
        // Sets the toolbar title to the withdrawal-records label, with a back icon.
        ToolBarUtil.initToolbarLeftSystem(this,"提现记录",R.mipmap.icon_back);
        init();
        // init must run first, so the adapter exists before the first response arrives.
        getListData();
    }

    private void init(){
        adapter=new CommonAdapter<WalletRecord>(this,list,R.layout.item_can_carry) {
            @Override
            public void convert(ViewHolder helper, WalletRecord item) {
                // Status codes map to labels: "0" is pending, "1" succeeded and "2" failed. Any
                // other value leaves tv_transaction unchanged.
                if(item.getStatus().equals("0")){
                    helper.setText(R.id.tv_transaction,"账户提现-申请中");
                }else if(item.getStatus().equals("1")){
                    helper.setText(R.id.tv_transaction,"账户提现-成功");
                }else if(item.getStatus().equals("2")){
                    helper.setText(R.id.tv_transaction,"账户提现-失败");
                }

                helper.setText(R.id.tv_create_time,item.getCreateTime());
                // The amount is shown with a leading plus and a yuan suffix, so "50" becomes
                // "+50元".
                helper.setText(R.id.tv_transaction_amount,"+"+item.getTransactionAmount()+"元");
            }
        };
        lvList.setAdapter(adapter);
        // BOTH enables pulling from both the start and the end of the list.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments (false, true) select only the end-side loading layout, so these labels
        // apply to pull-up only.
        lvList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        lvList.getLoadingLayoutProxy(false, true).setReleaseLabel("加载中");
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and the page reset before the request, so the reload
                // replaces the rows instead of appending to them.
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage=1;
                getListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request and put back on failure, so the next
                // pull-up asks for the failed page again.
                currentPage++;
                getListData();
            }
        });
    }

    private void getListData(){
        // Each call requests allWithdrawalsMoneyHistory.act under the driver center path, with the
        // current pageSize and currentPage.
        new Enterface("allWithdrawalsMoneyHistory.act", "/client/driver/center/")
                .addParam("pageSize",pageSize)
                .addParam("currentPage",currentPage)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        showWebFailedToast();
                        // Undoes the pull-up increment. Math.max keeps the page at 1 or above: a
                        // failure on page 3 goes back to 2, and a failure on page 1 stays at 1.
                        currentPage=Math.max(1,currentPage-1);
                    }

                    @Override
                    public void onInterfaceFail(String res) {
                        super.onInterfaceFail(res);
                        currentPage=Math.max(1,currentPage-1);
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        try {
                            // The response must be an object holding a "resultList" array. If the
                            // key is missing, a JSONException is caught below and no rows are
                            // added.
                            JSONArray jsonArray=new JSONObject(contentJson).getJSONArray("resultList");
                            for (int i=0;i<jsonArray.length();i++){
                                WalletRecord item=new WalletRecord();
                                // optString returns an empty string for a missing field instead of
                                // throwing.
                                item.setCreateTime(jsonArray.getJSONObject(i).optString("createTime"));
                                item.setTransactionAmount(jsonArray.getJSONObject(i).optString("transactionAmount"));
                                item.setId(jsonArray.getJSONObject(i).optString("id"));
                                item.setStatus(jsonArray.getJSONObject(i).optString("status"));
                                // Records are appended, so pages accumulate. Only pull-down clears
                                // the list.
                                list.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh indicator once the request finishes.
                        lvList.onRefreshComplete();
                    }
                },true);
    }

    @OnClick({R.id.menu_front})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.menu_front:
                finish();
                break;

        }
    }
}
