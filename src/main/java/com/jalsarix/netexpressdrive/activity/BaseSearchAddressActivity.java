/*
 * Lets the user pick an address, either by typing a place or by switching to a city picker, and
 * returns the chosen address to the caller. onCreate binds the views, shows the place fragment,
 * and fills a shared suggestion adapter with places near the stored location. Text typed
 * afterwards drives city-limited input tips into the same adapter. Clicking the city label or the
 * place field swaps between the two fragments through clickIndex and currentFragmentIndex, and
 * setCity changes the city that tips are limited to. setResultFinish hands the picked Address back
 * as the activity result and closes the screen.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.Address;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.SendChooseCityFragment;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.SendChoosePlaceFragment;
import com.jalsarix.netexpressdrive.utils.gaodemap.InputTipTask;
import com.jalsarix.netexpressdrive.utils.gaodemap.PoiSearchTask;
import com.jalsarix.netexpressdrive.utils.gaodemap.PositionEntity;
import com.jalsarix.netexpressdrive.utils.gaodemap.RecomandAdapter;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;

public class BaseSearchAddressActivity extends BaseActivity {
    @BindView(R.id.etInputPlace)
    EditText etInputPlace;
    @BindView(R.id.llChooseCity)
    LinearLayout llChooseCity;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_search_clear)
    ImageView clearBtn;
    @BindView(R.id.iv_search_place_clear)
    ImageView ivSearchPlaceClear;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText searchBox;
    @BindView(R.id.llInputCity)
    LinearLayout llInputCity;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Index 0 is the place fragment and index 1 the city fragment, matching the values clickIndex
     * takes.
     */
    private Fragment fragments[]=new Fragment[2];
    private SendChoosePlaceFragment sendChoosePlaceFragment=new SendChoosePlaceFragment();
    private SendChooseCityFragment sendChooseCityFragment =new SendChooseCityFragment();
    public String sendKind;
    /**
     * clickIndex is the fragment wanted next; currentFragmentIndex is the one shown, starting at 0
     * because onCreate adds the place fragment.
     */
    public int clickIndex=0;
    private int currentFragmentIndex=0;
    private RecomandAdapter mRecomandAdapter;
    /**
     * Holds the city known when the screen was created; setCity compares later picks against it.
     */
    public String city = "";
    public String area = "";

    //目的城市
    public String targetCity;

    //当前位置经纬度
    private LatLng now;
    //周边的地址数据
    private List<Address>  nearAddress=new ArrayList<>();
    private String mkeyword;

    private  PoiSearch search;
    private PoiSearch.Query query;// Poi查询条件类
    private PositionEntity positionEntity;


    public ImageView getClearBtn() {
        return clearBtn;
    }

    public ImageView getIvSearchPlaceClear() {
        return ivSearchPlaceClear;
    }

    public PositionEntity getPositionEntity() {
        return positionEntity;
    }

    public RecomandAdapter getmRecomandAdapter() {
        return mRecomandAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are built and added below on every create, so the ones the manager saved
        // before a rotation or restore are not brought back beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_base_choose_send_and_receive_search);
        ButterKnife.bind(this);
        sendKind = getIntent().getStringExtra(Constant.TITLE_KEY);
        String kind="";
        // Turns the incoming title into the toolbar label; any other title leaves the label empty.
        if(sendKind.equals("发货地址")){
            kind="出发地";
        }else if(sendKind.equals("收货地址")){
            kind="目的地";
        }
        ToolBarUtil.initSearchPlaceToolbar(this,kind);
        fragments[0]=sendChoosePlaceFragment;
        fragments[1]=sendChooseCityFragment;
        FragmentManager manage=getSupportFragmentManager();
        FragmentTransaction transaction=manage.beginTransaction();
        // Only the place fragment is added here; transform adds the city fragment the first time
        // it is shown.
        transaction.add(R.id.llContainer,sendChoosePlaceFragment);
        transaction.commit();
        mRecomandAdapter=new RecomandAdapter(getApplicationContext());
        city = MyApplication.city;
        // Tips start limited to the located city until setCity picks another.
        targetCity = city;
        tvCity.setText(targetCity);
        now = new LatLng(MyApplication.mLatitude, MyApplication.mLongitude);
        /**
         * 用户输入地址时在目的城市内进行联想搜索
         */
        etInputPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchcity=targetCity;
                // Drops one trailing 市 character before searching, so a four-character name ending
                // in it is searched by its first three characters.
                if(targetCity.endsWith("市")){
                    searchcity=targetCity.substring(0,targetCity.length()-1);
                }
                LogUtil.value("联想搜索限制的城市为"+searchcity);
                InputTipTask.getInstance(getApplicationContext(), mRecomandAdapter).searchTips(s.toString(),searchcity);
            }

            @Override
            public void afterTextChanged(Editable s) {
                mkeyword = s.toString();
                // Emptying the field hides the clear icon and brings the nearby list back in place
                // of the old tips.
                if(TextUtils.isEmpty(mkeyword)){
                    ivSearchPlaceClear.setVisibility(View.GONE);
                    if(now!=null){
                        searchNearByPio(now);
                    }else{
                        ToastUtil.shortToast(BaseSearchAddressActivity.this,"没有定位数据，请先尝试定位");
                    }
                }else{
                    ivSearchPlaceClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Fills the list once at start, before any text is typed.
        searchNearByPio(now);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tvCity, R.id.etInputPlace,R.id.iv_search_place_clear,R.id.et_search,R.id.tvRight})
    public void onClick(View view) {
        // tvCity and etInputPlace set clickIndex and swap which header row is visible; the clear
        // icon empties the place field; tvRight closes the screen without a result.
        switch (view.getId()) {
            case R.id.tvCity:
                clickIndex = 1;
                llChooseCity.setVisibility(View.GONE);
                llInputCity.setVisibility(View.VISIBLE);

                break;
            case R.id.etInputPlace:
                clickIndex = 0;
                llChooseCity.setVisibility(View.VISIBLE);
                llInputCity.setVisibility(View.GONE);

                break;
            case R.id.iv_search_place_clear:
                // Setting empty text fires the watcher above, which reloads the nearby list.
                etInputPlace.setText("");
                ivSearchPlaceClear.setVisibility(View.GONE);
                break;
            case R.id.tvRight:
               finish();
                break;
        }
        // Only the two switching views change fragments; the clear and close clicks leave the
        // fragments as they are.
        if (view == tvCity || view == etInputPlace)
            transform();
    }
    public EditText getSearchBox() {
        return searchBox;
    }
    /**
     * Gives the same state change as clicking the place field, for use outside the click handler.
     */
    public void showSendChoosePlaceFragment(){
        clickIndex = 0;
        llChooseCity.setVisibility(View.VISIBLE);
        llInputCity.setVisibility(View.GONE);
        transform();
    }
    public void setSendChooseCityFragment(){
        clickIndex = 1;
        llChooseCity.setVisibility(View.GONE);
        llInputCity.setVisibility(View.VISIBLE);
        transform();
    }
    /**
     * Does nothing when the wanted fragment is already shown. Otherwise, with current 0 and
     * clickIndex 1, the city fragment is added on first use, the place fragment is hidden rather
     * than removed so it keeps its views, the city fragment is shown, and currentFragmentIndex
     * becomes 1. Switching back afterwards only hides and shows, since both are then added.
     */
    private void transform() {
        if (clickIndex != currentFragmentIndex) {
            Fragment showFragment = fragments[clickIndex];
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!showFragment.isAdded())
                ft.add(R.id.llContainer, showFragment);
            ft.hide(fragments[currentFragmentIndex]);
            ft.show(showFragment);
            ft.commit();
            currentFragmentIndex = clickIndex;
        }
    }

    /**
     * The city label and targetCity are always updated; the located city brings back the nearby
     * list, any other city shows its well-known places.
     */
    public void setCity(String comecity){
        tvCity.setText(comecity);
        this.targetCity=comecity;
        //如果说城市选择相同的城市，则显示原本的周边列表
        if(comecity.equals(city)){
            LogUtil.value("选择的城市为"+comecity+"原来的城市为"+city+"显示原本列表");
            searchNearByPio(now);
        }else{
            LogUtil.value("选择的城市为"+comecity+"原来的城市为"+city+"显示城市热门");
            showCityHotPlase(comecity);
        }
    }

    /**
     * 在所选城市内搜索热门地点
     */
    private void showCityHotPlase(String comeCity) {

        // Searches pipe-separated keywords within the chosen city, and the results fill the shared
        // adapter.
        new PoiSearchTask(this, mRecomandAdapter).search("景点|火车站|银行", comeCity);

    }


    /**
     * Reverse-geocodes the given point asynchronously and replaces the adapter's list with the
     * places the result names; the listener runs later, so the list changes after this method
     * returns.
     */
    public void searchNearByPio(LatLng now){
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(now.latitude, now.longitude);
        // Searches a radius of 50 around the point, with the coordinates given as the library's
        // autonavi type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, "autonavi");
        // 设置查询结果监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Any other result code leaves the list as it was and shows no message.
                if(rCode == 1000){
                    if (result.getRegeocodeAddress() != null) {
                        List<PoiItem> poiItems=result.getRegeocodeAddress().getPois();
                        // Cleared even when no places come back, so a successful search with none
                        // empties the list.
                        nearAddress.clear();
                        if(poiItems.size()>0){
                            for (PoiItem poiItem : poiItems) {
                                // Each entry gets 0, 0 as its first two values and the place
                                // title. Its region text comes from the application's stored
                                // province, city and area, not from the place itself.
                                nearAddress.add(new Address(0, 0, poiItem.getTitle(), MyApplication.province+ MyApplication.city+ MyApplication.area));
                            }
                        }else{
                            ToastUtil.shortToast(BaseSearchAddressActivity.this,"附近没有位置结果");
                        }
                    }else{
                        LogUtil.value("定位后获取PIO数据失败");
                    }
                    // The same list object is handed over each time; this also runs when the
                    // result had no address, passing the list unchanged.
                    mRecomandAdapter.setPositionEntities(nearAddress);
                    mRecomandAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
    /**
     * 设置结束用户输入界面，并且显示地址信息
     * @param resultCode 返回的码
     * @param address 地址数据
     */
    public void setResultFinish(int resultCode, Address address) {
        // The caller reads the address under INTENT_KEY, and the result code is passed through as
        // given.
        Intent intent = new Intent();
        intent.putExtra(Constant.INTENT_KEY, address);
        setResult(resultCode, intent);
        finish();
    }

}
