/*
 * Butter Knife binder for BaseReviseActivity. bind looks up the etReviseInfo field and routes
 * btnSubmit and menu_front clicks to target.onClick, keeping both button views in an
 * InnerUnbinder. Calling unbind clears the field and both listeners, and a second call throws.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.ClearEditText;

public class BaseReviseActivity$$ViewBinder<T extends BaseReviseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, so binding fails at once
    // instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.etReviseInfo, "field 'etReviseInfo'");
    target.etReviseInfo = (ClearEditText) finder.castView(view, R.id.etReviseInfo, "field 'etReviseInfo'");
    view = (View) finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    // Kept so unbind can remove this view's listener later.
    unbinder.submitView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    unbinder.menuFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder with extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseReviseActivity> implements Unbinder {
    private T target;

    View submitView;
    View menuFrontView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etReviseInfo = null;

      // Clearing listeners drops the anonymous listeners' references to the activity.
      submitView.setOnClickListener(null);
      menuFrontView.setOnClickListener(null);
    }
  }
}
