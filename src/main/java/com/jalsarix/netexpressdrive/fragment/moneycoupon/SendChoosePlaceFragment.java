package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.BaseSearchAddressActivity;
import com.jalsarix.netexpressdrive.bean.Address;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;

import steed.framework.android.util.ToastUtil;

/**
 * Place list of BaseSearchAddressActivity: shows the activity's search adapter (input tips, nearby
 * or hot places). Tips carry only a name, so a tapped row is looked up once more by name in the
 * chosen city to get its coordinates and region; the found place goes back to the caller.
 */
public class SendChoosePlaceFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_choose_place, null);
        // The host must be a BaseSearchAddressActivity. Any other activity makes this cast throw
        // ClassCastException.
        final BaseSearchAddressActivity activity = (BaseSearchAddressActivity) getActivity();
        ListView lvPlace = (ListView) view.findViewById(R.id.lvPlace);
        // The list shares the activity's adapter, so rows the activity puts there (tips, nearby or
        // hot places) show up without telling this fragment.
        lvPlace.setAdapter(activity.getmRecomandAdapter());
        lvPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row is an Address. Its address text is the keyword for the second search.
                Address tapped = (Address) parent.getItemAtPosition(position);
                locate(activity, tapped.getAddress());
            }
        });
        return view;
    }

    private void locate(final BaseSearchAddressActivity activity, String name) {
        // An empty type restricts nothing. The name is searched in the activity's targetCity.
        PoiSearch.Query query = new PoiSearch.Query(name, "", activity.targetCity);
        // Only the first hit is used, so one result is enough.
        query.setPageSize(1);
        PoiSearch search = new PoiSearch(activity, query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 1000 is the success code of AMap searches. On failure, a null result or no hit,
                // only a toast shows and the screen stays open.
                if (rCode != 1000 || result == null || result.getPois().isEmpty()) {
                    ToastUtil.shortToast(activity, "查不到该地址");
                    return;
                }
                PoiItem poi = result.getPois().get(0);
                // When city and province names match, the city is dropped: 北京市/北京市/朝阳区 gives
                // "北京市朝阳区", not "北京市北京市朝阳区".
                String city = poi.getCityName().equals(poi.getProvinceName()) ? "" : poi.getCityName();
                String district = poi.getProvinceName() + city + poi.getAdName();
                Address address = new Address(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude(),
                        poi.getAdCode(), district + poi.getTitle(), poi.getProvinceName(), poi.getCityName(), poi.getAdName());
                // The callers tell the two searches apart by the result code: 101 sender, 202 receiver.
                activity.setResultFinish("发货地址".equals(activity.sendKind) ? 101 : 202, address);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        // The search runs asynchronously and only onPoiSearched acts on it. Each tap starts its
        // own search.
        search.searchPOIAsyn();
    }
}
