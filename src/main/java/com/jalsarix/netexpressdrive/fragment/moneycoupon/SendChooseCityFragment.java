/*
 * Builds the city list for the address search from the bundled city.json each time the view is
 * created, and keeps a filtered copy that backs the ArrayAdapter. The fragment uses the host
 * activity's search box and clear button. Each text change refilters the list by substring and
 * shows the clear button only while there is text. A tap hands the city name to the activity and
 * switches to the place fragment. The host must be a BaseSearchAddressActivity, because
 * getActivity() is cast to it.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.BaseSearchAddressActivity;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;
import com.jalsarix.netexpressdrive.utils.AssetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * City picker of BaseSearchAddressActivity: every city of the bundled city.json, filtered by the
 * activity's search box. A tapped city becomes the search city and the place list comes back.
 */
public class SendChooseCityFragment extends BaseFragment {
    /**
     * Every city name from city.json, in file order. It is cleared and reloaded in each
     * onCreateView.
     */
    private final List<String> allCities = new ArrayList<>();
    /**
     * Backing list of the adapter. filter refills it in place, so the adapter must keep this same
     * list object.
     */
    private final List<String> shownCities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_send_choose_city, null);
        final BaseSearchAddressActivity activity = (BaseSearchAddressActivity) getActivity();
        // Loaded before the adapter is made, so the first filter call below already has names to
        // show.
        loadCities();
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shownCities);
        ListView lvCity = (ListView) view.findViewById(R.id.lvCity);
        lvCity.setAdapter(adapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shownCities, not allCities, because the list shows the filtered
                // copy.
                activity.setCity(shownCities.get(position));
                activity.showSendChoosePlaceFragment();
            }
        });
        // The box and the clear button belong to the activity, not to this fragment's layout.
        activity.getSearchBox().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before matching, but s.length() below uses the raw length.
                // So spaces alone show the clear button while every city still matches.
                filter(s.toString().trim());
                activity.getClearBtn().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        activity.getClearBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which refilters to all cities and
                // hides the button.
                activity.getSearchBox().setText("");
            }
        });
        // Applies any text already in the box. For example, if the view is created again with "广"
        // typed, only names containing it are listed.
        filter(activity.getSearchBox().getText().toString().trim());
        return view;
    }

    /** city.json is a list of provinces, each with its "cities"; only the city names are kept. */
    private void loadCities() {
        allCities.clear();
        try {
            JSONArray provinces = new JSONArray(AssetUtils.readText(getActivity(), "city.json"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONArray cities = provinces.getJSONObject(i).optJSONArray("cities");
                // A province with no cities array is skipped by the null check instead of failing.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    // Only areaName is kept; the other fields of each city entry are not read.
                    allCities.add(cities.getJSONObject(j).optString("areaName"));
                }
            }
        } catch (JSONException e) {
            // A parse error stops the loop at the bad entry, and the cities read before it stay in
            // the list.
            e.printStackTrace();
        }
    }

    private void filter(String keyword) {
        shownCities.clear();
        for (String city : allCities) {
            // contains("") is true, so an empty keyword shows every city. Matching is a plain
            // substring check: for example, "州" keeps both 广州 and 杭州.
            if (city.contains(keyword)) {
                shownCities.add(city);
            }
        }
        // Needed because shownCities is changed directly, not through the adapter's own add or
        // clear.
        adapter.notifyDataSetChanged();
    }
}
