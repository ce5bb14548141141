/*
 * Binds the views of UploadActivity's layout onto its fields and sends their clicks to its
 * onClick, returning an Unbinder that later undoes this. bind looks up each required view by id in
 * the source, casts it to the field's type and assigns it to the target. For the eight clickable
 * views it also keeps the raw view on the InnerUnbinder and attaches a debouncing listener.
 * InnerUnbinder.unbind removes those listeners and nulls the target's fields, and it can run only
 * once per bind.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

/**
 * The binder writes the target's fields directly, so those fields in UploadActivity must stay
 * non-private and in this package.
 */
public class UploadActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.UploadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound. The same object is returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing from the source, so every
    // id used here must exist in activity_upload.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.menuFrontView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar gets a field but no listener, so the unbinder does not keep its view and only
    // nulls the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    unbinder.btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_driver_license, "field 'ivDriverLicense' and method 'onClick'");
    target.ivDriverLicense = finder.castView(view, R.id.iv_driver_license, "field 'ivDriverLicense'");
    unbinder.driverLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_license, "field 'ivCarLicense' and method 'onClick'");
    target.ivCarLicense = finder.castView(view, R.id.iv_car_license, "field 'ivCarLicense'");
    unbinder.carLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_photo, "field 'ivCarPhoto' and method 'onClick'");
    target.ivCarPhoto = finder.castView(view, R.id.iv_car_photo, "field 'ivCarPhoto'");
    unbinder.carPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_driver_license_click, "field 'ivDriverLicenseClick' and method 'onClick'");
    target.ivDriverLicenseClick = finder.castView(view, R.id.iv_driver_license_click, "field 'ivDriverLicenseClick'");
    unbinder.driverLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_license_click, "field 'ivCarLicenseClick' and method 'onClick'");
    target.ivCarLicenseClick = finder.castView(view, R.id.iv_car_license_click, "field 'ivCarLicenseClick'");
    unbinder.carLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_photo_click, "field 'ivCarPhotoClick' and method 'onClick'");
    target.ivCarPhotoClick = finder.castView(view, R.id.iv_car_photo_click, "field 'ivCarPhotoClick'");
    unbinder.carPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this Unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass that clears extra bindings of
   * its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The clickable views are held here apart from the target's fields, so their listeners can still
   * be removed after the fields have been nulled.
   */
  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.UploadActivity> implements Unbinder {
    View menuFrontView;

    View btnOkView;

    View driverLicenseView;

    View carLicenseView;

    View carPhotoView;

    View driverLicenseClickView;

    View carLicenseClickView;

    View carPhotoClickView;

    /**
     * This is set to null after the first unbind, and that null is what marks the bindings as
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of running into the nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so none of these views keeps a
     * reference back to the activity through its click handler.
     */
    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      btnOkView.setOnClickListener(null);
      target.btnOk = null;
      driverLicenseView.setOnClickListener(null);
      target.ivDriverLicense = null;
      carLicenseView.setOnClickListener(null);
      target.ivCarLicense = null;
      carPhotoView.setOnClickListener(null);
      target.ivCarPhoto = null;
      driverLicenseClickView.setOnClickListener(null);
      target.ivDriverLicenseClick = null;
      carLicenseClickView.setOnClickListener(null);
      target.ivCarLicenseClick = null;
      carPhotoClickView.setOnClickListener(null);
      target.ivCarPhotoClick = null;
    }
  }
}
