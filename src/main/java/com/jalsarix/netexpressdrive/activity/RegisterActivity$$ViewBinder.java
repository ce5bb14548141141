/*
 * Connects a RegisterActivity's view fields to views looked up in a source, and sends clicks on
 * five of those views to the activity's onClick. bind finds each required view by id, casts it and
 * assigns it to the matching target field. Each clickable view is also kept on the InnerUnbinder,
 * so its listener can be removed later. The returned unbinder holds the target until unbind is
 * called once; that call clears the listeners and nulls every bound field.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.ClearEditText;

/**
 * T is bounded by RegisterActivity so bind can write the activity's package-visible fields
 * directly; a field made private there could no longer be assigned from here.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found; createUnbinder is protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind when the id is absent, and the description string
    // names the field and method in that failure; a field is never left null here.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // The raw view is kept apart from target.menuFront, so unbind can detach the listener even
    // after the field has been nulled.
    unbinder.view2131624449 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession. All five
    // clickable views forward to the same target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar has no click method, so only the field is assigned and nothing is stored on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    unbinder.view2131624343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    unbinder.view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts and spinners here only get their fields assigned; their listeners are set up
    // by the activity itself.
    view = finder.findRequiredView(source, R.id.et_car_number, "field 'etCarNumber'");
    target.etCarNumber = finder.castView(view, R.id.et_car_number, "field 'etCarNumber'");
    view = finder.findRequiredView(source, R.id.spn_car_brand, "field 'spnCarBrand'");
    target.spnCarBrand = finder.castView(view, R.id.spn_car_brand, "field 'spnCarBrand'");
    view = finder.findRequiredView(source, R.id.spn_car_type, "field 'spnCarType'");
    target.spnCarType = finder.castView(view, R.id.spn_car_type, "field 'spnCarType'");
    view = finder.findRequiredView(source, R.id.spn_car_property, "field 'spnCarProperty'");
    target.spnCarProperty = finder.castView(view, R.id.spn_car_property, "field 'spnCarProperty'");
    view = finder.findRequiredView(source, R.id.et_car_owner, "field 'etCarOwner'");
    target.etCarOwner = finder.castView(view, R.id.et_car_owner, "field 'etCarOwner'");
    view = finder.findRequiredView(source, R.id.tv_car_register_data, "field 'tvCarRegisterData' and method 'onClick'");
    target.tvCarRegisterData = finder.castView(view, R.id.tv_car_register_data, "field 'tvCarRegisterData'");
    unbinder.view2131624083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_driver_name, "field 'etDriverName'");
    target.etDriverName = finder.castView(view, R.id.et_driver_name, "field 'etDriverName'");
    view = finder.findRequiredView(source, R.id.et_driver_id, "field 'etDriverId'");
    target.etDriverId = finder.castView(view, R.id.et_driver_id, "field 'etDriverId'");
    view = finder.findRequiredView(source, R.id.tv_first_get_license, "field 'tvFirstGetLicense' and method 'onClick'");
    target.tvFirstGetLicense = finder.castView(view, R.id.tv_first_get_license, "field 'tvFirstGetLicense'");
    unbinder.view2131624342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spn_car_color, "field 'spnCarColor'");
    target.spnCarColor = finder.castView(view, R.id.spn_car_color, "field 'spnCarColor'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the five views that received click listeners; these are the only views
   * whose listeners are cleared on unbind.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View view2131624449;

    View view2131624343;

    View view2131624075;

    View view2131624083;

    View view2131624342;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target is nulled after the first one finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners before nulling the fields drops both the anonymous listeners'
     * references to the target and the target's references to its views.
     */
    protected void unbind(T target) {
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      view2131624343.setOnClickListener(null);
      target.btnNextStep = null;
      view2131624075.setOnClickListener(null);
      target.tvArea = null;
      target.etCarNumber = null;
      target.spnCarBrand = null;
      target.spnCarType = null;
      target.spnCarProperty = null;
      target.etCarOwner = null;
      view2131624083.setOnClickListener(null);
      target.tvCarRegisterData = null;
      target.etDriverName = null;
      target.etDriverId = null;
      view2131624342.setOnClickListener(null);
      target.tvFirstGetLicense = null;
      target.spnCarColor = null;
    }
  }
}
