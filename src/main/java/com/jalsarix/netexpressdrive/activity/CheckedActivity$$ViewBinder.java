/*
 * Binds CheckedActivity's six views to its fields: the button to the main screen and five text
 * views for the driver and car details. Only the button gets a click listener, which forwards to
 * the activity's onClick. That view is kept in the InnerUnbinder so unbind can remove the listener
 * before nulling every field. Unbinding works once and then throws.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class CheckedActivity$$ViewBinder<T extends CheckedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The unbinder stores the view as btnGotoMainView.
    view = finder.findRequiredView(source, R.id.btn_goto_main, "field 'btnGotoMain' and method 'onClick'");
    target.btnGotoMain = finder.castView(view, R.id.btn_goto_main, "field 'btnGotoMain'");
    unbinder.btnGotoMainView = view;
    // Debounced, so rapid repeat taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five text views are bound without listeners, so the unbinder keeps no reference to them.
    view = finder.findRequiredView(source, R.id.tv_car_brand_color, "field 'tvCarBrandColor'");
    target.tvCarBrandColor = finder.castView(view, R.id.tv_car_brand_color, "field 'tvCarBrandColor'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_car_register_data, "field 'tvCarRegisterData'");
    target.tvCarRegisterData = finder.castView(view, R.id.tv_car_register_data, "field 'tvCarRegisterData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CheckedActivity> implements Unbinder {
    private T target;

    View btnGotoMainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed through the stored view, then each of the six fields is nulled.
     */
    protected void unbind(T target) {
      btnGotoMainView.setOnClickListener(null);
      target.btnGotoMain = null;
      target.tvCarBrandColor = null;
      target.tvCarNumber = null;
      target.tvCity = null;
      target.tvDriverName = null;
      target.tvCarRegisterData = null;
    }
  }
}
