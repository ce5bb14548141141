/*
 * ButterKnife binder for the wallet home screen. bind looks up each required view in the source,
 * casts it into the matching activity field, and attaches a debounced click listener to the three
 * clickable views that forwards to target.onClick. Those clickable views are also stored in the
 * InnerUnbinder it returns, so that unbind can detach their listeners and null every bound field.
 * bind must run after the layout is in place, and the unbinder may be used only once.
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

public class MyWalletBaseActivity$$ViewBinder<T extends MyWalletBaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error carrying the description string when the id is absent,
    // so a layout lacking any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.view2131624449 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, and every click goes to the
    // single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_my_money, "field 'llMyMoney' and method 'onClick'");
    target.llMyMoney = finder.castView(view, R.id.ll_my_money, "field 'llMyMoney'");
    unbinder.view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_zhifubao, "field 'llBindZhifubao' and method 'onClick'");
    target.llBindZhifubao = finder.castView(view, R.id.ll_bind_zhifubao, "field 'llBindZhifubao'");
    unbinder.view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as an overridable hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyWalletBaseActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can remove this view's click listener; the activity field itself is
     * nulled separately.
     */
    View view2131624449;

    View view2131624264;

    View view2131624267;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already nulled and fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed as its field is cleared, so none of the views keeps a click path
     * back into the activity.
     */
    protected void unbind(T target) {
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.tvMoney = null;
      view2131624264.setOnClickListener(null);
      target.llMyMoney = null;
      view2131624267.setOnClickListener(null);
      target.llBindZhifubao = null;
    }
  }
}
