/*
 * Binds the back button, toolbar and pull-to-refresh list from MyWalletTotalCarryActivity's layout
 * into its fields, and sends clicks on the back button to target.onClick through a debouncing
 * listener. bind returns an InnerUnbinder that keeps the clicked view, so unbind can detach its
 * listener and null the three fields. Unbinding is allowed only once.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.R;

public class MyWalletTotalCarryActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.personal.MyWalletTotalCarryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the layout and
    // the bound fields must stay in step.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // The view is kept so unbind can clear its click listener without looking it up again.
    viewBinding.view2131624447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    return viewBinding;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.personal.MyWalletTotalCarryActivity> implements Unbinder {
    private T target;

    View view2131624447;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131624447.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.lvList = null;
    }
  }
}
