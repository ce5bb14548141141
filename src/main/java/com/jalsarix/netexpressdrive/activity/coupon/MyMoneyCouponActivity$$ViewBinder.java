/*
 * Connects MyMoneyCouponActivity to its layout: bind finds three required views and stores them in
 * the activity's fields, then finds three clickable views and sends their clicks to the activity's
 * onClick. The returned InnerUnbinder keeps those clickable views so that unbind can later clear
 * both the fields and the listeners.
 */
package com.jalsarix.netexpressdrive.activity.coupon;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.CircleProgressBar.MaterialRefreshLayout;

public class MyMoneyCouponActivity$$ViewBinder<T extends MyMoneyCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed view id breaks binding here rather than later.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.ll_coupon_detail_click, "method 'onClick'");
    unbinder.detailClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coupon_use_rule, "method 'onClick'");
    unbinder.useRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    unbinder.menuFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyMoneyCouponActivity> implements Unbinder {
    private T target;

    View detailClickView;

    View useRuleView;

    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once: target is nulled afterwards, so a second call throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.tvNodata = null;

      // Listeners are removed through the saved views because the activity keeps no fields for
      // these three views.
      detailClickView.setOnClickListener(null);
      useRuleView.setOnClickListener(null);
      menuFrontView.setOnClickListener(null);
    }
  }
}
