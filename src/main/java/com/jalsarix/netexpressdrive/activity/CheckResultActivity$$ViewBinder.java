/*
 * Binds the views in CheckResultActivity's layout to the activity's fields. It also sends clicks
 * on the back menu button and the re-register button to the activity's onClick. bind finds each
 * view by id in the source and casts it into its field. For the two clickable views it also keeps
 * the view in an InnerUnbinder, so the listener can be removed later. The returned unbinder clears
 * every bound field and both listeners, and works only once.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class CheckResultActivity$$ViewBinder<T extends CheckResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.menuFrontView = view;
    // The debouncing listener drops rapid repeated clicks, then passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_check_result_msg, "field 'tvCheckResultMsg'");
    target.tvCheckResultMsg = finder.castView(view, R.id.tv_check_result_msg, "field 'tvCheckResultMsg'");
    view = finder.findRequiredView(source, R.id.btn_goto_register, "field 'btnGotoRegister' and method 'onClick'");
    target.btnGotoRegister = finder.castView(view, R.id.btn_goto_register, "field 'btnGotoRegister'");
    unbinder.btnGotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_uncheck_reason, "field 'tvUncheckReason'");
    target.tvUncheckReason = finder.castView(view, R.id.tv_uncheck_reason, "field 'tvUncheckReason'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CheckResultActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    View btnGotoRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing, because target is nulled
      // after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The views kept for the listeners let each listener be cleared while the target's fields are
     * nulled in the same pass.
     */
    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      target.tvCheckResultMsg = null;
      btnGotoRegisterView.setOnClickListener(null);
      target.btnGotoRegister = null;
      target.tvUncheckReason = null;
    }
  }
}
