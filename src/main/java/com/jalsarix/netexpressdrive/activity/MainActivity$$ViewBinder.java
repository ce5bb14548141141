/*
 * Attaches MainActivity's views and click handlers to one activity instance and records what must
 * be undone later. bind looks up each view id in the source through the Finder, converts it to the
 * field's declared type and assigns it to the target. For the six clickable views it also stores
 * the view on an InnerUnbinder and attaches a debouncing listener that forwards to onViewClicked.
 * The returned unbinder keeps the target until its first unbind call, which clears every bound
 * field and detaches those six listeners.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

/**
 * The type parameter lets one binder write the package-visible fields on MainActivity or any
 * subclass of it.
 */
public class MainActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each clickable view can be stored on it as binding goes on.
    // createUnbinder is protected so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted description when the id is absent from the source, so a
    // layout missing an id stops binding at that view instead of leaving the field null. castView
    // then converts the view to the field's type, reporting the same kind of description on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.tv_online_time, "field 'tvOnlineTime'");
    target.tvOnlineTime = finder.castView(view, R.id.tv_online_time, "field 'tvOnlineTime'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.tv_earned_money, "field 'tvEarnedMoney'");
    target.tvEarnedMoney = finder.castView(view, R.id.tv_earned_money, "field 'tvEarnedMoney'");
    view = finder.findRequiredView(source, R.id.tv_turnover_rate, "field 'tvTurnoverRate'");
    target.tvTurnoverRate = finder.castView(view, R.id.tv_turnover_rate, "field 'tvTurnoverRate'");
    view = finder.findRequiredView(source, R.id.tv_task_hall, "field 'tvTaskHall'");
    target.tvTaskHall = finder.castView(view, R.id.tv_task_hall, "field 'tvTaskHall'");
    view = finder.findRequiredView(source, R.id.tv_running_order, "field 'tvRunningOrder'");
    target.tvRunningOrder = finder.castView(view, R.id.tv_running_order, "field 'tvRunningOrder'");
    view = finder.findRequiredView(source, R.id.tv_cancle_count, "field 'tvCancleCount'");
    target.tvCancleCount = finder.castView(view, R.id.tv_cancle_count, "field 'tvCancleCount'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_out_car, "field 'btnOutCar' and method 'onViewClicked'");
    target.btnOutCar = finder.castView(view, R.id.btn_out_car, "field 'btnOutCar'");
    // Kept on the unbinder so unbind can remove the listener from this exact view after the
    // target's field has been nulled.
    unbinder.btnOutCarView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views forward to the same onViewClicked, which tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_outcar_msg, "field 'tvNoOutcarMsg'");
    target.tvNoOutcarMsg = finder.castView(view, R.id.tv_no_outcar_msg, "field 'tvNoOutcarMsg'");
    view = finder.findRequiredView(source, R.id.tvCarMode, "field 'tvCarMode' and method 'onViewClicked'");
    target.tvCarMode = finder.castView(view, R.id.tvCarMode, "field 'tvCarMode'");
    unbinder.tvCarModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_route_address, "field 'tvRouteAddress'");
    target.tvRouteAddress = finder.castView(view, R.id.tv_route_address, "field 'tvRouteAddress'");
    view = finder.findRequiredView(source, R.id.tv_round_time, "field 'tvRoundTime'");
    target.tvRoundTime = finder.castView(view, R.id.tv_round_time, "field 'tvRoundTime'");
    view = finder.findRequiredView(source, R.id.btn_my_route, "field 'btnMyRoute' and method 'onViewClicked'");
    target.btnMyRoute = finder.castView(view, R.id.btn_my_route, "field 'btnMyRoute'");
    unbinder.btnMyRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_route, "field 'llMyRoute'");
    target.llMyRoute = finder.castView(view, R.id.ll_my_route, "field 'llMyRoute'");
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight' and method 'onViewClicked'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    unbinder.menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vf, "field 'vf'");
    target.vf = finder.castView(view, R.id.vf, "field 'vf'");
    view = finder.findRequiredView(source, R.id.ll_ad, "field 'llAd'");
    target.llAd = finder.castView(view, R.id.ll_ad, "field 'llAd'");
    view = finder.findRequiredView(source, R.id.viewpager_bottom, "field 'viewpager_bottom'");
    target.viewpager_bottom = finder.castView(view, R.id.viewpager_bottom, "field 'viewpager_bottom'");
    view = finder.findRequiredView(source, R.id.viewpager_center, "field 'viewpager_center'");
    target.viewpager_center = finder.castView(view, R.id.viewpager_center, "field 'viewpager_center'");
    view = finder.findRequiredView(source, R.id.relayout_task, "field 'relayout_task' and method 'onViewClicked'");
    target.relayout_task = finder.castView(view, R.id.relayout_task, "field 'relayout_task'");
    unbinder.relayoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relayout_order, "field 'relayout_order' and method 'onViewClicked'");
    target.relayout_order = finder.castView(view, R.id.relayout_order, "field 'relayout_order'");
    unbinder.relayoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_wwc_count_task, "field 'title_wwc_count_task'");
    target.title_wwc_count_task = finder.castView(view, R.id.title_wwc_count_task, "field 'title_wwc_count_task'");
    view = finder.findRequiredView(source, R.id.title_wwc_count_order, "field 'title_wwc_count_order'");
    target.title_wwc_count_order = finder.castView(view, R.id.title_wwc_count_order, "field 'title_wwc_count_order'");
    // The caller keeps this object to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views between bind and unbind. It is protected and
   * non-final so a subclass binder can extend the cleanup through unbind(T).
   */
  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.MainActivity> implements Unbinder {
    private T target;

    /**
     * Each of these six references is set during bind and read in unbind(T), so unbind(T) assumes
     * that bind ran to completion.
     */
    View btnOutCarView;

    View tvCarModeView;

    View btnMyRouteView;

    View menuRightView;

    View relayoutTaskView;

    View relayoutOrderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check and the release of the target cannot be overridden; subclasses hook
     * in through unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even while this unbinder object is
      // still held.
      target = null;
    }

    /**
     * Clears each bound field. For the six clickable views it first sets the listener to null, so
     * the views no longer hold listeners that capture target.
     */
    protected void unbind(T target) {
      target.tvOnlineTime = null;
      target.tvOrderCount = null;
      target.tvEarnedMoney = null;
      target.tvTurnoverRate = null;
      target.tvTaskHall = null;
      target.tvRunningOrder = null;
      target.tvCancleCount = null;
      btnOutCarView.setOnClickListener(null);
      target.btnOutCar = null;
      target.tvNoOutcarMsg = null;
      tvCarModeView.setOnClickListener(null);
      target.tvCarMode = null;
      target.tvRouteAddress = null;
      target.tvRoundTime = null;
      btnMyRouteView.setOnClickListener(null);
      target.btnMyRoute = null;
      target.llMyRoute = null;
      target.llUp = null;
      target.llContent = null;
      target.toolbarTitle = null;
      target.toolbar = null;
      target.navigationView = null;
      target.drawer = null;
      menuRightView.setOnClickListener(null);
      target.menuRight = null;
      target.vf = null;
      target.llAd = null;
      target.viewpager_bottom = null;
      target.viewpager_center = null;
      relayoutTaskView.setOnClickListener(null);
      target.relayout_task = null;
      relayoutOrderView.setOnClickListener(null);
      target.relayout_order = null;
      target.title_wwc_count_task = null;
      target.title_wwc_count_order = null;
    }
  }
}
