/*
 * Binds an ExtractAmountActivity to its layout by storing the list view and refresh layout in the
 * activity's fields. The back button is not stored on the activity; it only receives a click
 * listener that calls onClick. The returned unbinder, usable once, nulls both fields and removes
 * that listener.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class ExtractAmountActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.personal.ExtractAmountActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_order, "field 'lvMyOrder'");
    target.lvMyOrder = finder.castView(view, R.id.lv_my_order, "field 'lvMyOrder'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    // The button is held only by this binding, so its reference is kept here for unbind to detach
    // the listener.
    unbinder.menuFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.personal.ExtractAmountActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so any later call ends here instead of repeating
      // the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvMyOrder = null;
      target.refreshLayout = null;
      menuFrontView.setOnClickListener(null);
    }
  }
}
