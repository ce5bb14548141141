/*
 * Butter Knife binder for MyWalletCanCarryActivity. It finds each view by id in source and casts
 * it into the matching target field. It routes clicks on the menu_front and menu_tv views to
 * target.onClick through debouncing listeners. bind returns an InnerUnbinder that keeps those two
 * clickable views, so unbind can detach their listeners and clear every bound field.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.R;

public class MyWalletCanCarryActivity$$ViewBinder<T extends MyWalletCanCarryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound; createUnbinder is protected so a subclass binder can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error Butter Knife raises when
    // source has no view with this id.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // Only views that get a listener are kept on the unbinder, because unbind must reach them to
    // remove it.
    unbinder.menuFrontView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_tv, "field 'menuTv' and method 'onClick'");
    target.menuTv = finder.castView(view, R.id.menu_tv, "field 'menuTv'");
    unbinder.menuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get fields only and no listener, so nothing is recorded on the unbinder
    // for them.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_can_carry, "field 'lvCanCarry'");
    target.lvCanCarry = finder.castView(view, R.id.lv_can_carry, "field 'lvCanCarry'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyWalletCanCarryActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    View menuTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared once; target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so a late click cannot reach a cleared
     * field.
     */
    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      menuTvView.setOnClickListener(null);
      target.menuTv = null;
      target.toolbar = null;
      target.lvCanCarry = null;
      target.tvTotalMoney = null;
    }
  }
}
