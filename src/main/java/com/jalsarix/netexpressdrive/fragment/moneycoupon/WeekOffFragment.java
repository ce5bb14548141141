package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;

/**
 * Page 1 of MainActivity's bottom pager, shown while the driver is off (收车). MainActivity reacts
 * to the page change; swiping back to page 0 takes the car out. This page only shows the state.
 */
public class WeekOffFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_week_off, container, false);
    }
}
