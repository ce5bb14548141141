/*
 * Binds the activity's web view and toolbar fields and wires the menu_front view's click to the
 * activity's onClick, then returns an unbinder that clears those fields and removes that click
 * listener. The two classes share one target activity: bind fills it in, and the unbinder holds it
 * until unbind releases it.
 */
package com.jalsarix.netexpressdrive.activity.share;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalsarix.netexpressdrive.R;

public class H5InviteActivity$$ViewBinder<T extends H5InviteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needs the view, so a failed lookup
    // reports which binding is missing.
    view = finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'");
    target.fullWebView = finder.castView(view, R.id.fullWebView, "field 'fullWebView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    // No field on the activity holds this view, so the unbinder keeps it to detach the listener
    // later.
    unbinder.menuFrontView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not finish the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends H5InviteActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is nulled after clearing, a second unbind call is caught here rather than
      // running on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fullWebView = null;
      target.toolbar = null;

      menuFrontView.setOnClickListener(null);
    }
  }
}
