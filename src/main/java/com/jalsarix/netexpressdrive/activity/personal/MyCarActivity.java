/*
 * Shows the driver's cars in a pull-to-refresh list and keeps it in step with the server. onCreate
 * binds the views, builds the adapter over the shared cars list and loads it. getMyCarList clears
 * cars, requests myDriver.act, refills cars from the response's "list" array and gives the adapter
 * the selected car id. setCurrentCar and deleteCar send a carId and reload the list on success.
 * Returning from the add-car screen also reloads.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.adapter.MyCarList1Adapter;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.Car;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import java.util.ArrayList;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;

public class MyCarActivity extends BaseActivity {

    private MyCarList1Adapter adapter;
    /**
     * The adapter is given this same list instance, so every load changes it in place and then
     * calls notifyDataSetChanged rather than replacing it.
     */
    private List<Car> cars = new ArrayList<Car>();
    private PopupWindow mPopupWindow;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.lv_my_car)
    PullToRefreshListView lvMyCar;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;

    private View contentView;
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        // Inflated but not added to the layout; init passes it to the adapter.
        contentView = getLayoutInflater().inflate(R.layout.dialog_cancleorder_remind, null);
        ToolBarUtil.initToolbarLeftSystem(MyCarActivity.this, "我的车辆", R.mipmap.icon_back);

        // init must run first, because getMyCarList calls adapter.notifyDataSetChanged and would
        // fail on a null adapter.
        init();
        // The first load passes true to show the request dialog. Pull-to-refresh and most reloads
        // pass false.
        getMyCarList(true);
    }

    private void init() {
        adapter = new MyCarList1Adapter(MyCarActivity.this, contentView, cars);
        lvMyCar.setAdapter(adapter);
        lvMyCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LogUtil.value("cars.size()" + cars.size() + "-position->" + position);
            }
        });
        lvMyCar.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        lvMyCar.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        lvMyCar.getLoadingLayoutProxy(false, true).setReleaseLabel("加载中");
        // Only pull-down does anything. It reloads without the dialog, and onFinish stops the
        // refresh indicator.
        lvMyCar.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyCarList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

        });
    }

/*^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ 网络请求 ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^*/

    public void getMyCarList(boolean isDialog) {
        // The list is emptied before the request is sent, so it shows nothing until the response
        // arrives.
        cars.clear();
        adapter.notifyDataSetChanged();
        // Requests action myDriver.act under /client/driver/. isDialog goes straight to doRequest.
        new Enterface("myDriver.act", "/client/driver/").doRequest(new JsonClientHandler2(){

            @Override
            public void onFailureConnected(Boolean canConnect) {

            }

            @Override
            public void onInterfaceSuccess(String message, String content) {
                // The list is cleared again here because two loads can overlap, for example a
                // pull-down while the first load is pending. Each response then replaces the list
                // instead of adding to what the other one filled in.
                cars.clear();
                try {
                    JSONObject data = new JSONObject(content);
                    // getJSONArray throws JSONException if "list" is missing. optString returns an
                    // empty string for a missing key, so a car with absent fields is still added.
                    JSONArray arrays = data.getJSONArray("list");
                    for (int i = 0; i < arrays.length(); i++) {
                        Car car = new Car();
                        car.setCarId(arrays.getJSONObject(i).optString("carId"));
                        car.setDriverColor(arrays.getJSONObject(i).optString("driverColor"));
                        car.setDriverCarCode(arrays.getJSONObject(i).optString("driverCarCode"));
                        car.setDriverBrand(arrays.getJSONObject(i).optString("driverBrand"));
                        car.setCarPhoto(arrays.getJSONObject(i).optString("carPhoto"));
                        car.setIsEgis(arrays.getJSONObject(i).optString("isEgis"));
                        cars.add(car);
                    }

                    // selectCar is read only after all cars are added. If it is missing, the list
                    // still shows, but the adapter keeps its previous current car id.
                    JSONObject currentCarJson = data.getJSONObject("selectCar");
                    String currentCarId = currentCarJson.optString("selectCarId");
                    adapter.setCurrentCarId(currentCarId);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so any cars parsed before the failure still
                // appear.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator once this request ends.
                lvMyCar.onRefreshComplete();
                super.onFinish();
            }
        }, isDialog);
    }

    /**
     * Sends the chosen carId to setDriver.act. On success it shows the server's message and
     * reloads the list with the dialog so the new selection is highlighted. On a connection
     * failure it shows the failure toast.
     */
    public void setCurrentCar(String carId) {
        new Enterface("setDriver.act", "/client/driver/").addParam("carId", carId).doRequest(new JsonClientHandler2(){

            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String content) {
                Constant.toastShow.showShort(message);
                getMyCarList(true);
            }
        }, true);
    }

    /**
     * Sends carId to deleteDriver.act. On success it shows the server's message and reloads
     * without the dialog, so the removed car drops out of the list.
     */
    public void deleteCar(String carId) {
        new Enterface("deleteDriver.act", "/client/driver/").addParam("carId", carId).doRequest(new JsonClientHandler2(){

            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String content) {
                Constant.toastShow.showShort(message);
                getMyCarList(false);
            }
        }, true);
    }

/*=================================监听 点击事件========================================*/
    @OnClick({R.id.menu_front, R.id.tv_add_car})
    public void onClick(View view) {
        // Both ids reach here through the click bindings. Any other view id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.menu_front:
                MyCarActivity.this.finish();
                // Set right after finish so leaving uses the backward slide, the same one the back
                // key uses.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.tv_add_car:
                Intent intent = new Intent(MyCarActivity.this, MyCarAddCarActivity.class);
                // Request code 1 is sent, but onActivityResult does not check it.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
        }
    }

/*==================================PopupWindow==========================================*/

    private void showCancleRemindDialog(final String message) {
        View popView = getLayoutInflater().inflate(R.layout.dialog_cancleorder_remind, null);
        mPopupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.anim.animation_fate_inout);
        //点击弹窗外不隐藏
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        //设置弹窗背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //设置获得焦点
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);


        TextView tvMsg = (TextView) popView.findViewById(R.id.tvRemindVerStatus);
        tvMsg.setText(message);

        TextView tvCancle = (TextView) popView.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        TextView tvGotoRealNameVer = (TextView) popView.findViewById(R.id.tv_ok);
        tvGotoRealNameVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.equals("确定删除此车辆？")) {
                    deleteCar(carId);
                } else {
                    setCurrentCar(carId);
                }
                mPopupWindow.dismiss();
			}
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code is, so even cancelling the add-car screen
        // fetches the list again.
        getMyCarList(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same reverse animation as the menu_front button and
        // consumes the event. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
