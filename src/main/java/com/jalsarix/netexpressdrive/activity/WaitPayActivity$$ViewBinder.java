/*
 * Connects WaitPayActivity's view fields to the views in its layout and routes two of those views
 * to the activity's click handler. bind looks up each id in the source, casts the view into the
 * matching field, and stores the two clickable views in an InnerUnbinder. Calling unbind on that
 * object later removes those listeners and nulls every field, and it can be called only once.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class WaitPayActivity$$ViewBinder<T extends WaitPayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description that is used in the error if the id is missing, so a
    // missing or renamed view fails here at bind time instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.menuFrontView = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to target.onClick,
    // which chooses what to do by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_pay_show, "field 'ivPayShow'");
    target.ivPayShow = finder.castView(view, R.id.iv_pay_show, "field 'ivPayShow'");
    view = finder.findRequiredView(source, R.id.tv_pay_msg, "field 'tvPayMsg'");
    target.tvPayMsg = finder.castView(view, R.id.tv_pay_msg, "field 'tvPayMsg'");
    view = finder.findRequiredView(source, R.id.btn_nav_to_end, "field 'btnNavToEnd' and method 'onClick'");
    target.btnNavToEnd = finder.castView(view, R.id.btn_nav_to_end, "field 'btnNavToEnd'");
    unbinder.btnNavToEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own InnerUnbinder, for example one that clears more
   * state in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds only the two views that were given listeners, because they are the only ones with
   * something to detach besides nulling fields.
   */
  protected static class InnerUnbinder<T extends WaitPayActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    View btnNavToEndView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared only after the field reset below has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.ivPayShow = null;
      target.tvPayMsg = null;
      btnNavToEndView.setOnClickListener(null);
      target.btnNavToEnd = null;
      target.menuRight = null;
      target.toolbarTitle = null;
    }
  }
}
