/*
 * Connects ServerFinishActivity's annotated fields and its no-argument click handler to views in
 * its layout. bind finds each required view by id and casts it into the target field. Only the
 * back button gets a debounced listener, which calls target.onClick(). The returned InnerUnbinder
 * keeps that button so unbind can remove the listener and null all four fields, once only.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;

import com.jalsarix.netexpressdrive.R;

public class ServerFinishActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.ServerFinishActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // createUnbinder can be overridden to supply a subclass; menuFrontView is recorded on the
    // unbinder during bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.menuFrontView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_collect_all_price, "field 'tvCollectAllPrice'");
    target.tvCollectAllPrice = finder.castView(view, R.id.tv_collect_all_price, "field 'tvCollectAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_money_sus, "field 'tvMoneySus'");
    target.tvMoneySus = finder.castView(view, R.id.tv_money_sus, "field 'tvMoneySus'");
    // The two TextViews are only assigned to fields; they have no listeners, so unbind just nulls
    // them.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.ServerFinishActivity> implements butterknife.Unbinder {
    private T target;

    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any repeat call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.tvCollectAllPrice = null;
      target.tvMoneySus = null;
    }
  }
}
