/*
 * Binds the fragment's pull-to-refresh layout and its order ListView from a root view by resource
 * id, and returns an unbinder that sets both fields back to null. bind has to run before the
 * fragment reads either field, and each unbinder can clear the fields only once.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class FinishingOrderFragment$$ViewBinder<T extends com.jalsarix.netexpressdrive.fragment.moneycoupon.FinishingOrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This lookup is required: if the layout has no view with this id, ButterKnife fails with an
    // error that names the field in the quoted text, so a missing id shows up here rather than as
    // a later null field.
    view = finder.findRequiredView(source, R.id.refreshLayoutUnderWay, "field 'refreshLayoutUnderWay'");
    target.refreshLayoutUnderWay = finder.castView(view, R.id.refreshLayoutUnderWay, "field 'refreshLayoutUnderWay'");
    view = finder.findRequiredView(source, R.id.list_doing_order_list, "field 'listDoingOrderList'");
    target.listDoingOrderList = finder.castView(view, R.id.list_doing_order_list, "field 'listDoingOrderList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.fragment.moneycoupon.FinishingOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is dropped after the first clear, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayoutUnderWay = null;
      target.listDoingOrderList = null;
    }
  }
}
