/*
 * Wires an AboutCompanyActivity to its layout by looking up the back button, toolbar and web view
 * and storing each in the activity's fields. The back button also gets a click listener that calls
 * the activity's onClick. The returned unbinder, usable once, removes that listener and nulls the
 * three fields.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class AboutCompanyActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.personal.AboutCompanyActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // The view is kept on the unbinder itself so that unbind can remove the listener from this
    // exact view, independent of the activity field it also nulls.
    unbinder.menuFrontView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // debounced, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'");
    target.fullWebView = finder.castView(view, R.id.fullWebView, "field 'fullWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.personal.AboutCompanyActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.fullWebView = null;
    }
  }
}
