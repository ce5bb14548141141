package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.base.BaseFragment;

/**
 * Page 0 of MainActivity's bottom pager, shown while the driver is out (出车). MainActivity reacts
 * to the page change; swiping on to page 1 takes the car in. This page only shows the state.
 */
public class WorkOnFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view. Attaching here would
        // add it twice.
        return inflater.inflate(R.layout.fragment_work_on, container, false);
    }
}
