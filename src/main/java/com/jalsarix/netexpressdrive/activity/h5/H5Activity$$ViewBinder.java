/*
 * Connects an H5Activity to its inflated layout. bind looks up the web view, toolbar and progress
 * bar by id, stores them in the activity's fields, and sends clicks on the menu_front view to the
 * activity's onClick. The returned InnerUnbinder holds the target and that clickable view, so
 * unbind can later null the fields and detach the listener.
 */
package com.jalsarix.netexpressdrive.activity.h5;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'");
    target.fullWebView = finder.castView(view, R.id.fullWebView, "field 'fullWebView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // The activity has no field for this view, so the unbinder keeps its own reference; without
    // it, unbind could not reach the view to clear its listener.
    view = finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    unbinder.menuFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends H5Activity> implements Unbinder {
    private T target;

    View menuFront;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fullWebView = null;
      target.toolbar = null;
      target.progress = null;

      menuFront.setOnClickListener(null);
    }
  }
}
