package com.jalsarix.netexpressdrive.fragment.moneycoupon.base;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's list fragments (task hall, running orders, coupon histories); they are
 * support fragments so MainActivity's and the coupon screen's FragmentPagerAdapters can host them.
 */
public class BaseFragment extends Fragment {
}
