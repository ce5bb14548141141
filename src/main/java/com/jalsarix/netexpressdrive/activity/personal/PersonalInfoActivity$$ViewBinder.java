/*
 * Connects PersonalInfoActivity's layout to its fields and click handler through ButterKnife's
 * ViewBinder contract. bind looks up fifteen required views by id and casts each into the matching
 * field of the target. For the eight clickable views it also records the view in an InnerUnbinder
 * and installs a listener that forwards to target.onClick. The returned InnerUnbinder is the only
 * holder of those eight view references, so it is what later removes the listeners and nulls the
 * fields, and it may be unbound only once.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over subclasses of PersonalInfoActivity, so the same field writes serve any subclass
 * instance passed in as target.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at this call
   * rather than leaving a null field; the description string is what that error reports. All eight
   * clickable views must be stored in the unbinder before returning, because unbind dereferences
   * each of them without a null check.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.menuFrontView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run on
    // the main thread, so a fast double tap is handled once. All eight listeners route to the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar has no click binding, so it is not kept in the unbinder; only its field is
    // cleared on unbind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_driver_photo, "field 'ivDriverPhoto' and method 'onClick'");
    target.ivDriverPhoto = finder.castView(view, R.id.iv_driver_photo, "field 'ivDriverPhoto'");
    unbinder.ivDriverPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_sex, "field 'tvDriverSex'");
    target.tvDriverSex = finder.castView(view, R.id.tv_driver_sex, "field 'tvDriverSex'");
    view = finder.findRequiredView(source, R.id.tv_driver_birth, "field 'tvDriverBirth'");
    target.tvDriverBirth = finder.castView(view, R.id.tv_driver_birth, "field 'tvDriverBirth'");
    view = finder.findRequiredView(source, R.id.tv_driver_number, "field 'tvDriverNumber'");
    target.tvDriverNumber = finder.castView(view, R.id.tv_driver_number, "field 'tvDriverNumber'");
    view = finder.findRequiredView(source, R.id.ll_driver_sex, "field 'llDriverSex' and method 'onClick'");
    target.llDriverSex = finder.castView(view, R.id.ll_driver_sex, "field 'llDriverSex'");
    unbinder.llDriverSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_driver_birth, "field 'llDriverBirth' and method 'onClick'");
    target.llDriverBirth = finder.castView(view, R.id.ll_driver_birth, "field 'llDriverBirth'");
    unbinder.llDriverBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_driver_number, "field 'llDriverNumber' and method 'onClick'");
    target.llDriverNumber = finder.castView(view, R.id.ll_driver_number, "field 'llDriverNumber'");
    unbinder.llDriverNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alipay_acount, "field 'tvAlipayAcount'");
    target.tvAlipayAcount = finder.castView(view, R.id.tv_alipay_acount, "field 'tvAlipayAcount'");
    view = finder.findRequiredView(source, R.id.ll_alipay_acount, "field 'llAlipayAcount' and method 'onClick'");
    target.llAlipayAcount = finder.castView(view, R.id.ll_alipay_acount, "field 'llAlipayAcount'");
    unbinder.llAlipayAcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alipay_name, "field 'tvAlipayName'");
    target.tvAlipayName = finder.castView(view, R.id.tv_alipay_name, "field 'tvAlipayName'");
    view = finder.findRequiredView(source, R.id.ll_alipay_name, "field 'llAlipayName' and method 'onClick'");
    target.llAlipayName = finder.castView(view, R.id.ll_alipay_name, "field 'llAlipayName'");
    unbinder.llAlipayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_driver_name, "field 'llDriverName' and method 'onClick'");
    target.llDriverName = finder.castView(view, R.id.ll_driver_name, "field 'llDriverName'");
    unbinder.llDriverNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so every binding made in bind can be undone later.
   */
  protected static class InnerUnbinder<T extends PersonalInfoActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind can fill it in; read only by unbind(T).
     */
    View menuFrontView;

    View ivDriverPhotoView;

    View llDriverSexView;

    View llDriverBirthView;

    View llDriverNumberView;

    View llAlipayAcountView;

    View llAlipayNameView;

    View llDriverNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot entry point: target is nulled after clearing, so a second call throws
     * IllegalStateException instead of touching the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener from its stored view before nulling the matching field, and nulls the
     * non-clickable fields directly. Afterwards the activity holds no views from this binding, and
     * the views no longer hold the anonymous listeners that capture target.
     */
    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      ivDriverPhotoView.setOnClickListener(null);
      target.ivDriverPhoto = null;
      target.tvDriverName = null;
      target.tvDriverSex = null;
      target.tvDriverBirth = null;
      target.tvDriverNumber = null;
      llDriverSexView.setOnClickListener(null);
      target.llDriverSex = null;
      llDriverBirthView.setOnClickListener(null);
      target.llDriverBirth = null;
      llDriverNumberView.setOnClickListener(null);
      target.llDriverNumber = null;
      target.tvAlipayAcount = null;
      llAlipayAcountView.setOnClickListener(null);
      target.llAlipayAcount = null;
      target.tvAlipayName = null;
      llAlipayNameView.setOnClickListener(null);
      target.llAlipayName = null;
      llDriverNameView.setOnClickListener(null);
      target.llDriverName = null;
    }
  }
}
