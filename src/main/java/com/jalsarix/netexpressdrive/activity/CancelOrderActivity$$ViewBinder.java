/*
 * Wires a CancelOrderActivity's view fields to views found by id in the given source, and sends
 * clicks on the back and submit buttons to the activity's onClick(View). bind looks up each
 * required view and casts it into the matching field. For the two clickable views it also keeps
 * the view in the unbinder, so the listener can be removed later. The returned InnerUnbinder is
 * meant to be used once: unbind detaches both listeners, nulls every bound field and drops its
 * reference to the activity.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field and method it serves, which the finder uses
   * when a required view is absent or cannot be cast to the field's type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // Kept so unbind can clear this view's click listener. rgpItem and the other plain fields get
    // no listener, so they need no such entry.
    unbinder.view2131624449 = view;
    // DebouncingOnClickListener hands each click to doClick. The activity's single onClick then
    // tells the back and submit buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rgp_item, "field 'rgpItem'");
    target.rgpItem = finder.castView(view, R.id.rgp_item, "field 'rgpItem'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.view2131624088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.rb_reason1, "field 'rbReason1'");
    target.rbReason1 = finder.castView(view, R.id.rb_reason1, "field 'rbReason1'");
    view = finder.findRequiredView(source, R.id.rb_reason2, "field 'rbReason2'");
    target.rbReason2 = finder.castView(view, R.id.rb_reason2, "field 'rbReason2'");
    view = finder.findRequiredView(source, R.id.rb_reason3, "field 'rbReason3'");
    target.rbReason3 = finder.castView(view, R.id.rb_reason3, "field 'rbReason3'");
    view = finder.findRequiredView(source, R.id.rb_reason4, "field 'rbReason4'");
    target.rbReason4 = finder.castView(view, R.id.rb_reason4, "field 'rbReason4'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CancelOrderActivity> implements Unbinder {
    private T target;

    View view2131624449;

    View view2131624088;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind call throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored view references, not the activity fields, so this
     * works whatever the fields hold at that point.
     */
    protected void unbind(T target) {
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      target.rgpItem = null;
      view2131624088.setOnClickListener(null);
      target.btnSubmit = null;
      target.toolbarTitle = null;
      target.rbReason1 = null;
      target.rbReason2 = null;
      target.rbReason3 = null;
      target.rbReason4 = null;
    }
  }
}
