/*
 * Binds the fragment's three views (listView, refreshLayout, tvNodata) from the inflated layout
 * onto its fields, and returns an unbinder that sets them back to null. Each id is looked up in
 * source with findRequiredView, then cast to the field's type with castView. The unbinder works
 * for one call only.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;

public class UseCouponHistoryFragment$$ViewBinder<T extends com.jalsarix.netexpressdrive.fragment.moneycoupon.UseCouponHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and keeps the target, so a later unbind clears these same fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.fragment.moneycoupon.UseCouponHistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses may override this to clear more fields; unbind() calls it before it drops the
     * target.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.tvNodata = null;
    }
  }
}
