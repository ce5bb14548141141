/*
 * Loads one trip record from the myTrips.act endpoint and shows its time and start and end
 * addresses, keeping the coordinates, region ids and detail addresses in private fields. onCreate
 * binds the views, requests the trip, then sets the switch from a stored preference;
 * onActivityResult repeats the request whenever a started screen returns. Clicking the trip row
 * hands the shown text and all stored fields to ModifyRouteActivity. The two release buttons open
 * ReleaseRouteActivity with different flags, and the switch writes its state both to MyApplication
 * and to stored app info.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;

/**
 * 我的行程
 */
public class MyRouteActivity extends BaseActivity {

    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_release_same_city)
    Button btnReleaseSameCity;
    @BindView(R.id.btn_release_diff_city)
    Button btnReleaseDiffCity;
    @BindView(R.id.tv_round_time)
    TextView tvRoundTime;
    @BindView(R.id.ll_my_route)
    LinearLayout llMyRoute;
    @BindView(R.id.tv_begin_address)
    TextView tvBeginAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.is_switch)
    Switch isSwitch;
    /**
     * Set only by getMyRoute's success callback; until the first response arrives they are null,
     * and the trip row then puts nulls into the bundle.
     */
    private String startLat;
    private String startLng;
    private String startProvinceID;
    private String startCityID;
    private String startAreaID;
    private String endCityID;
    private String endProvinceID;
    private String endAreaID;
    private String startDetailAddress;
    private String endDetailAddress;
    private String endLat;
    private String endLng;

    /**
     * One handler for all six clickable views, dispatched by id; the ids match the ones the binder
     * wires to this method.
     */
    @OnClick({R.id.ll_my_route, R.id.tv_round_time, R.id.btn_release_same_city, R.id.btn_release_diff_city, R.id.is_switch, R.id.menu_front})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_route://行程
                // The extras are nested in a Bundle under the key "bundle" rather than placed on
                // the intent directly, so the receiving screen has to read them from that key.
                Intent routeIntent = new Intent(MyRouteActivity.this, ModifyRouteActivity.class);
                Bundle bundle=new Bundle();
                // The displayed texts are read back from the views, so they hold the last
                // response, or the layout's default text before any response.
                bundle.putString("beginAddress",tvBeginAddress.getText().toString());
                bundle.putString("endAddress",tvEndAddress.getText().toString());
                bundle.putString("routeTime",tvRoundTime.getText().toString());
                bundle.putString("startLat",startLat);
                bundle.putString("startLng",startLng);
                bundle.putString("startProvinceID",startProvinceID);
                bundle.putString("startCityID",startCityID);
                bundle.putString("startAreaID",startAreaID);
                bundle.putString("startDetailAddress",startDetailAddress);

                bundle.putString("endLat",endLat);
                bundle.putString("endLng",endLng);
                bundle.putString("endProvinceID",endProvinceID);
                bundle.putString("endCityID",endCityID);
                bundle.putString("endAreaID",endAreaID);
                bundle.putString("endDetailAddress",endDetailAddress);
                routeIntent.putExtra("bundle",bundle);
                routeIntent.putExtra("flag", "fromMyRoute");
                // All three launches share request code 0; onActivityResult does not look at it
                // and reloads the trip after any of them.
                startActivityForResult(routeIntent, 0);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.btn_release_same_city:
                Intent sameCityIntent = new Intent(MyRouteActivity.this, ReleaseRouteActivity.class);
                // The "sameCity" and "diffCity" flag values are the only difference between the
                // two release launches.
                sameCityIntent.putExtra("flag", "sameCity");
                startActivityForResult(sameCityIntent, 0);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.btn_release_diff_city:
                Intent diffCityIntent = new Intent(MyRouteActivity.this, ReleaseRouteActivity.class);
                diffCityIntent.putExtra("flag", "diffCity");
                startActivityForResult(diffCityIntent, 0);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.is_switch:
                // By the time the click arrives, isChecked already reflects the new state. The
                // choice is kept in memory and also persisted as the string "true" or "false", the
                // form that init reads back.
                if (isSwitch.isChecked()) {
                    MyApplication.isChooseCurrentLocation = true;
                    ContextUtil.setAppInfoStringSp("isChooseCurrentLocation", "true");
                } else {
                    MyApplication.isChooseCurrentLocation = false;
                    ContextUtil.setAppInfoStringSp("isChooseCurrentLocation", "false");
                }
                break;
            case R.id.menu_front:
                this.finish();
                // Called right after finish so the reverse animation replaces the default exit
                // transition; the back key path uses the same pair.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_route);
        // Must come after setContentView, because the binder looks up the views in the layout that
        // was just set.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(MyRouteActivity.this, "我的行程", R.mipmap.icon_back);
        getMyRoute();
        init();
    }

    private void init() {
        // Compares with the string "true" written by onClick; any other stored string leaves the
        // switch unchecked.
        if (ContextUtil.getAppInfoStringSp("isChooseCurrentLocation").equals("true")) {
            isSwitch.setChecked(true);
        } else {
            isSwitch.setChecked(false);
        }
    }


    /* 获取我的行程 */
    private void getMyRoute() {
        Enterface enterface = new Enterface("myTrips.act", "/client/driver/");
        enterface.doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                // On connection failure only a toast is shown; the views and fields keep their
                // earlier values.
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(final String info, String data) {
                try {
                    JSONObject resJson = new JSONObject(data);
                    tvRoundTime.setText(resJson.optString("beginTime"));
                    tvBeginAddress.setText(resJson.optString("begAddress"));
                    tvEndAddress.setText(resJson.optString("endAddress"));

                    startLat=resJson.optString("beginLat");
                    startLng=resJson.optString("beginLng");
                    startProvinceID=resJson.optString("beginPid");
                    startCityID=resJson.optString("beginCid");
                    startAreaID=resJson.optString("beginAid");
                    startDetailAddress=resJson.optString("beginDetailAddress");
                    endCityID=resJson.optString("endCid");
                    endProvinceID=resJson.optString("endPid");
                    endAreaID=resJson.optString("endAid");
                    endLat=resJson.optString("endLat");
                    endLng=resJson.optString("endLng");
                    endDetailAddress=resJson.optString("endDetailAddress");

                } catch (JSONException e) {
                    // Data that is not a JSON object only prints the trace, leaving every view and
                    // field as it was.
                    e.printStackTrace();
                }

            }
        }, true);
    }

    /**
     * 从其他页面返回后 刷新行程
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for every result code, so the trip refreshes even when the started
        // screen was cancelled.
        getMyRoute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is consumed so the activity finishes with the same reverse animation as the toolbar
        // button, and true stops the default handling; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyRouteActivity.this.finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
