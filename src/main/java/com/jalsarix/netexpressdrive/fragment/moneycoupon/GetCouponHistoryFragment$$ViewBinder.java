/*
 * Binds the coupon history fragment's ListView, refresh layout and empty-state TextView by
 * resource id, and returns an unbinder that sets all three fields back to null. The fragment reads
 * these fields only after bind, and a given unbinder can clear them only once.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class GetCouponHistoryFragment$$ViewBinder<T extends com.jalsarix.netexpressdrive.fragment.moneycoupon.GetCouponHistoryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text only labels the field in the error raised when the layout lacks this id; it
    // does not affect a successful lookup.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.fragment.moneycoupon.GetCouponHistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first call, so repeating unbind throws rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that clears all three bound fields. unbind() calls it at most once per
     * unbinder.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.tvNodata = null;
    }
  }
}
