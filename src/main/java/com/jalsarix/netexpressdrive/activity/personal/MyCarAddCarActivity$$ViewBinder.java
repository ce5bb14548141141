/*
 * Binds the add-car screen's views to the activity's fields and sends their clicks to the
 * activity's single onClick handler. bind looks up each required view by id, casts it into the
 * matching field on the target, and for the eight clickable views attaches a debouncing listener
 * that forwards to target.onClick. Those eight views are also stored on the returned
 * InnerUnbinder, so that unbind can detach their listeners after the target fields have been
 * cleared. unbind works once per bind; a second call throws because the unbinder drops its target
 * after the first.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.ClearEditText;

/**
 * Binds fifteen views in all, seven of them as plain fields and eight as fields that also get a
 * click listener; the type bound keeps it to the add-car activity and its subclasses.
 */
public class MyCarAddCarActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.personal.MyCarAddCarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is passed to the library for its error text if the layout has no view
    // with this id; no view here is optional.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // Kept so unbind can remove this listener later, after target.menuFront has already been
    // cleared.
    unbinder.view2131624449 = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one call to onClick; all
    // eight listeners use the same target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar and the text and spinner fields below are only assigned, with no listener, so
    // they have no matching view field on the unbinder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    unbinder.view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_number, "field 'etCarNumber'");
    target.etCarNumber = finder.castView(view, R.id.et_car_number, "field 'etCarNumber'");
    view = finder.findRequiredView(source, R.id.spn_car_brand, "field 'spnCarBrand'");
    target.spnCarBrand = finder.castView(view, R.id.spn_car_brand, "field 'spnCarBrand'");
    view = finder.findRequiredView(source, R.id.spn_car_type, "field 'spnCarType'");
    target.spnCarType = finder.castView(view, R.id.spn_car_type, "field 'spnCarType'");
    view = finder.findRequiredView(source, R.id.spn_car_color, "field 'spnCarColor'");
    target.spnCarColor = finder.castView(view, R.id.spn_car_color, "field 'spnCarColor'");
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
    // The submit button goes through the same debouncing listener, which keeps a quick double tap
    // from reaching onClick twice.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.view2131624088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_photo, "field 'ivCarPhoto' and method 'onClick'");
    target.ivCarPhoto = finder.castView(view, R.id.iv_car_photo, "field 'ivCarPhoto'");
    unbinder.view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_photo_click, "field 'ivCarPhotoClick' and method 'onClick'");
    target.ivCarPhotoClick = finder.castView(view, R.id.iv_car_photo_click, "field 'ivCarPhotoClick'");
    unbinder.view2131624087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_license_photo, "field 'ivCarLicensePhoto' and method 'onClick'");
    target.ivCarLicensePhoto = finder.castView(view, R.id.iv_car_license_photo, "field 'ivCarLicensePhoto'");
    unbinder.view2131624084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_license_photo_click, "field 'ivCarLicensePhotoClick' and method 'onClick'");
    target.ivCarLicensePhotoClick = finder.castView(view, R.id.iv_car_license_photo_click, "field 'ivCarLicensePhotoClick'");
    unbinder.view2131624085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this and calls unbind when the views go away.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views until unbind is called; the view fields are set
   * directly by bind in the outer class.
   */
  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.personal.MyCarAddCarActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a repeated call is detected.
     */
    private T target;

    View view2131624449;

    View view2131624088;

    View view2131624087;

    View view2131624084;

    View view2131624086;

    View view2131624085;

    View view2131624083;

    View view2131624075;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, which would otherwise hit the cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each view it removes the click listener and then nulls the target field, so the views no
     * longer point back to the activity and the activity no longer holds the views.
     */
    protected void unbind(T target) {
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      view2131624075.setOnClickListener(null);
      target.tvArea = null;
      target.etCarNumber = null;
      target.spnCarBrand = null;
      target.spnCarType = null;
      target.spnCarColor = null;
      target.spnCarProperty = null;
      target.etCarOwner = null;
      view2131624083.setOnClickListener(null);
      target.tvCarRegisterData = null;
      view2131624088.setOnClickListener(null);
      target.btnSubmit = null;
      view2131624086.setOnClickListener(null);
      target.ivCarPhoto = null;
      view2131624087.setOnClickListener(null);
      target.ivCarPhotoClick = null;
      view2131624084.setOnClickListener(null);
      target.ivCarLicensePhoto = null;
      view2131624085.setOnClickListener(null);
      target.ivCarLicensePhotoClick = null;
    }
  }
}
