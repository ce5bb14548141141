/*
 * Wires ChangeRequestActivity's view fields to views found by id in the given source, and sends
 * clicks on eight views to the activity's onClick(View). Seven of those clickable views are also
 * stored in activity fields; btn_checktoast only gets a listener and an entry in the unbinder. The
 * non-clickable tvRequestAddress, etChangeRequestAddress and toolbar are only assigned. The
 * returned InnerUnbinder is meant for a single call: it clears every listener through its stored
 * views and nulls every bound activity field.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class ChangeRequestActivity$$ViewBinder<T extends ChangeRequestActivity> implements ViewBinder<T> {
  /**
   * Every view is required. Each description string records which field and method a lookup
   * serves, for the finder's report when the view is missing or cannot be cast.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_requestAddress, "field 'tvRequestAddress'");
    target.tvRequestAddress = finder.castView(view, R.id.tv_requestAddress, "field 'tvRequestAddress'");
    view = finder.findRequiredView(source, R.id.et_changeRequestAddress, "field 'etChangeRequestAddress'");
    target.etChangeRequestAddress = finder.castView(view, R.id.et_changeRequestAddress, "field 'etChangeRequestAddress'");
    view = finder.findRequiredView(source, R.id.tv_address1, "field 'tvAddress1' and method 'onClick'");
    target.tvAddress1 = finder.castView(view, R.id.tv_address1, "field 'tvAddress1'");
    // Each clickable view is saved in its own unbinder field right after lookup, because the local
    // view variable is reused for the next id.
    unbinder.view2131624130 = view;
    // All eight listeners call the same onClick, which switches on the view id, so one handler
    // serves every clickable view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address2, "field 'tvAddress2' and method 'onClick'");
    target.tvAddress2 = finder.castView(view, R.id.tv_address2, "field 'tvAddress2'");
    unbinder.view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address3, "field 'tvAddress3' and method 'onClick'");
    target.tvAddress3 = finder.castView(view, R.id.tv_address3, "field 'tvAddress3'");
    unbinder.view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address4, "field 'tvAddress4' and method 'onClick'");
    target.tvAddress4 = finder.castView(view, R.id.tv_address4, "field 'tvAddress4'");
    unbinder.view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_changeRequestAddress, "field 'btnChangeRequestAddress' and method 'onClick'");
    target.btnChangeRequestAddress = finder.castView(view, R.id.btn_changeRequestAddress, "field 'btnChangeRequestAddress'");
    unbinder.view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dataClean, "field 'btnDataClean' and method 'onClick'");
    target.btnDataClean = finder.castView(view, R.id.btn_dataClean, "field 'btnDataClean'");
    unbinder.view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.view2131624449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view has no activity field, so the unbinder's stored reference is the only way to reach
    // it when clearing its listener.
    view = finder.findRequiredView(source, R.id.btn_checktoast, "method 'onClick'");
    unbinder.view2131624136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and each clickable view until unbind. The view fields are package-visible
   * so that bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends ChangeRequestActivity> implements Unbinder {
    private T target;

    View view2131624130;

    View view2131624131;

    View view2131624132;

    View view2131624133;

    View view2131624134;

    View view2131624135;

    View view2131624449;

    View view2131624136;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Covers all eight stored views and all ten activity fields. Any clickable view added in bind
     * needs a matching stored field and a setOnClickListener(null) call here.
     */
    protected void unbind(T target) {
      target.tvRequestAddress = null;
      target.etChangeRequestAddress = null;
      view2131624130.setOnClickListener(null);
      target.tvAddress1 = null;
      view2131624131.setOnClickListener(null);
      target.tvAddress2 = null;
      view2131624132.setOnClickListener(null);
      target.tvAddress3 = null;
      view2131624133.setOnClickListener(null);
      target.tvAddress4 = null;
      view2131624134.setOnClickListener(null);
      target.btnChangeRequestAddress = null;
      view2131624135.setOnClickListener(null);
      target.btnDataClean = null;
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      // btn_checktoast has no activity field to null; only its listener is cleared, on the next
      // line.
      target.toolbar = null;
      view2131624136.setOnClickListener(null);
    }
  }
}
