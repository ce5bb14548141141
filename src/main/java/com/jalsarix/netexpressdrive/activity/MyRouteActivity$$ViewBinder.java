/*
 * Binds MyRouteActivity's view fields from a view source through a ButterKnife Finder and sends
 * clicks on six of them to the activity's single onClick method. bind looks up each required view
 * and casts it into the matching target field. For each clickable view it also stores the raw View
 * on an InnerUnbinder and attaches a debouncing click listener. The returned InnerUnbinder later
 * removes those six listeners and nulls all nine fields. It can be used once; a second unbind
 * throws.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class MyRouteActivity$$ViewBinder<T extends MyRouteActivity> implements ViewBinder<T> {
  /**
   * The text passed with each lookup is the description Finder puts in its error when the id is
   * missing or the view has the wrong type, so a layout lacking any of these ids fails here rather
   * than at first use.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // The unbinder keeps its own reference to the view so that it can remove the listener later,
    // independently of the target's field.
    unbinder.menuFrontView = view;
    // Every click listener forwards to the same target.onClick, which tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar and the two address TextViews get no listener, so nothing is stored on the
    // unbinder for them.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_release_same_city, "field 'btnReleaseSameCity' and method 'onClick'");
    target.btnReleaseSameCity = finder.castView(view, R.id.btn_release_same_city, "field 'btnReleaseSameCity'");
    unbinder.btnReleaseSameCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_release_diff_city, "field 'btnReleaseDiffCity' and method 'onClick'");
    target.btnReleaseDiffCity = finder.castView(view, R.id.btn_release_diff_city, "field 'btnReleaseDiffCity'");
    unbinder.btnReleaseDiffCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_round_time, "field 'tvRoundTime' and method 'onClick'");
    target.tvRoundTime = finder.castView(view, R.id.tv_round_time, "field 'tvRoundTime'");
    unbinder.tvRoundTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_route, "field 'llMyRoute' and method 'onClick'");
    target.llMyRoute = finder.castView(view, R.id.ll_my_route, "field 'llMyRoute'");
    unbinder.llMyRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_begin_address, "field 'tvBeginAddress'");
    target.tvBeginAddress = finder.castView(view, R.id.tv_begin_address, "field 'tvBeginAddress'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'");
    // This is a click listener, not a checked-change listener, so only user clicks reach onClick;
    // a programmatic setChecked, as in init, does not.
    view = finder.findRequiredView(source, R.id.is_switch, "field 'isSwitch' and method 'onClick'");
    target.isSwitch = finder.castView(view, R.id.is_switch, "field 'isSwitch'");
    unbinder.isSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so that a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the six clickable views; target becomes null after unbind, which marks
   * the bindings as released.
   */
  protected static class InnerUnbinder<T extends MyRouteActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    View btnReleaseSameCityView;

    View btnReleaseDiffCityView;

    View tvRoundTimeView;

    View llMyRouteView;

    View isSwitchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so any later call throws IllegalStateException
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing each listener drops the anonymous listener that captured target, so the views no
     * longer hold the activity; nulling the fields releases the activity's references to the
     * views.
     */
    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      btnReleaseSameCityView.setOnClickListener(null);
      target.btnReleaseSameCity = null;
      btnReleaseDiffCityView.setOnClickListener(null);
      target.btnReleaseDiffCity = null;
      tvRoundTimeView.setOnClickListener(null);
      target.tvRoundTime = null;
      llMyRouteView.setOnClickListener(null);
      target.llMyRoute = null;
      target.tvBeginAddress = null;
      target.tvEndAddress = null;
      isSwitchView.setOnClickListener(null);
      target.isSwitch = null;
    }
  }
}
