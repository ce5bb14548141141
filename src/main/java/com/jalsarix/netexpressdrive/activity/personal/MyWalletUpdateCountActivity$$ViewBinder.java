/*
 * Butter Knife binder for MyWalletUpdateCountActivity. It fills the two text field targets and
 * attaches debounced click listeners to btnSubmit and menu_front, which both call target.onClick.
 * The returned InnerUnbinder keeps the two clickable views so unbind can detach their listeners.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.ClearEditText;

public class MyWalletUpdateCountActivity$$ViewBinder<T extends MyWalletUpdateCountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etID, "field 'etID'");
    target.etID = finder.castView(view, R.id.etID, "field 'etID'");
    view = finder.findRequiredView(source, R.id.etRealName, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.etRealName, "field 'etRealName'");
    // Bound for the method only: the target has no field for this view, so it is kept on the
    // unbinder alone.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    unbinder.submitView = view;
    // The debouncing listener drops a click arriving while an earlier one is pending, so a double
    // tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    unbinder.menuFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends MyWalletUpdateCountActivity> implements Unbinder {
    private T target;

    View submitView;

    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Field views are nulled on the target; the two clickable views have no target fields, so they
     * only lose their listeners.
     */
    protected void unbind(T target) {
      target.etID = null;
      target.etRealName = null;
      submitView.setOnClickListener(null);
      menuFrontView.setOnClickListener(null);
    }
  }
}
