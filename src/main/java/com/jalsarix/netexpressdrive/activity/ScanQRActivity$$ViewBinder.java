/*
 * Connects ScanQRActivity's annotated fields and click handler to views in its layout. bind looks
 * up each required view by id in source, casts it into the matching target field, and gives the
 * back button and the regenerate button debounced click listeners that both forward to
 * target.onClick(View). The returned InnerUnbinder keeps those two clickable views so it can later
 * remove their listeners and null the target's view fields, and it can be used only once.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;

import com.jalsarix.netexpressdrive.R;

public class ScanQRActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.ScanQRActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // createUnbinder is an overridable hook, so a subclass can supply its own InnerUnbinder; the
    // clickable views are recorded on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that needed this id, so a layout without
    // the view fails with a message saying which binding is missing.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // Kept on the unbinder because unbind needs the view itself to remove its listener, not just
    // the target field.
    unbinder.menuFrontView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // This button has only a click binding and no target field, so the unbinder's reference is the
    // only way to reach it again.
    view = finder.findRequiredView(source, R.id.btn_get_qrcode_again, "method 'onClick'");
    unbinder.btnGetQrcodeAgainView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.ScanQRActivity> implements butterknife.Unbinder {
    private T target;

    View menuFrontView;

    View btnGetQrcodeAgainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second unbind call fail here instead of touching fields
      // that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.imageView = null;
      target.textView = null;
      btnGetQrcodeAgainView.setOnClickListener(null);
    }
  }
}
