/*
 * Looks up each view the EnvActivity screen needs by id, casts it to the field's type and stores
 * it on the activity. The ten clickable views are wired to the activity's single onClick(View)
 * handler through debouncing listeners. bind returns an InnerUnbinder that remembers exactly those
 * ten views, so a later unbind can detach their listeners and null every field bind set. bind must
 * run after the activity's layout is inflated, because every lookup is required. unbind may run
 * only once per bind.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

import steed.framework.android.widget.ClearEditText;

/**
 * The binder is typed on T extends EnvActivity, so it also serves subclasses of the activity. It
 * assigns the activity's package-visible fields directly, which needs the same package.
 */
public class EnvActivity$$ViewBinder<T extends EnvActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text when the id is absent from the inflated
    // layout, so a renamed id shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageButton, before
    // the assignment.
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    ((InnerUnbinder) unbinder).menuFrontView = view;
    // The debouncing listener ignores further clicks until it re-arms, so a fast double tap does
    // not reach onClick twice. Each clickable view passes itself as p0, and onClick tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only assigned and are not recorded on the unbinder, since
    // they have no listener to remove later.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvCurrentEnv, "field 'tvCurrentEnv'");
    target.tvCurrentEnv = finder.castView(view, R.id.tvCurrentEnv, "field 'tvCurrentEnv'");
    view = finder.findRequiredView(source, R.id.et_changeRequestAddress, "field 'etChangeRequestAddress'");
    target.etChangeRequestAddress = finder.castView(view, R.id.et_changeRequestAddress, "field 'etChangeRequestAddress'");
    view = finder.findRequiredView(source, R.id.tvAddress1, "field 'tvAddress1' and method 'onClick'");
    target.tvAddress1 = finder.castView(view, R.id.tvAddress1, "field 'tvAddress1'");
    ((InnerUnbinder) unbinder).tvAddress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddress2, "field 'tvAddress2' and method 'onClick'");
    target.tvAddress2 = finder.castView(view, R.id.tvAddress2, "field 'tvAddress2'");
    ((InnerUnbinder) unbinder).tvAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddress3, "field 'tvAddress3' and method 'onClick'");
    target.tvAddress3 = finder.castView(view, R.id.tvAddress3, "field 'tvAddress3'");
    ((InnerUnbinder) unbinder).tvAddress3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddress4, "field 'tvAddress4' and method 'onClick'");
    target.tvAddress4 = finder.castView(view, R.id.tvAddress4, "field 'tvAddress4'");
    ((InnerUnbinder) unbinder).tvAddress4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddress5, "field 'tvAddress5' and method 'onClick'");
    target.tvAddress5 = finder.castView(view, R.id.tvAddress5, "field 'tvAddress5'");
    ((InnerUnbinder) unbinder).tvAddress5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.benSelect, "field 'benSelect' and method 'onClick'");
    target.benSelect = finder.castView(view, R.id.benSelect, "field 'benSelect'");
    ((InnerUnbinder) unbinder).benSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on btnGo ends in finishing the activity, so the debounce also keeps a second quick tap
    // from starting the login screen twice.
    view = finder.findRequiredView(source, R.id.btnGo, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btnGo, "field 'btnGo'");
    ((InnerUnbinder) unbinder).btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCurrentVersionCode, "field 'tvCurrentVersionCode'");
    target.tvCurrentVersionCode = finder.castView(view, R.id.tvCurrentVersionCode, "field 'tvCurrentVersionCode'");
    view = finder.findRequiredView(source, R.id.etTestVc, "field 'etTestVc'");
    target.etTestVc = finder.castView(view, R.id.etTestVc, "field 'etTestVc'");
    view = finder.findRequiredView(source, R.id.btnReviceVc, "field 'btnReviceVc' and method 'onClick'");
    target.btnReviceVc = finder.castView(view, R.id.btnReviceVc, "field 'btnReviceVc'");
    ((InnerUnbinder) unbinder).btnReviceVcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVersionCodeNotReal, "field 'tvVersionCodeNotReal'");
    target.tvVersionCodeNotReal = finder.castView(view, R.id.tvVersionCodeNotReal, "field 'tvVersionCodeNotReal'");
    view = finder.findRequiredView(source, R.id.btnTest, "field 'btnTest' and method 'onClick'");
    target.btnTest = finder.castView(view, R.id.btnTest, "field 'btnTest'");
    ((InnerUnbinder) unbinder).btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is looked up last. If its id is missing, bind fails after the earlier fields
    // have already been set.
    view = finder.findRequiredView(source, R.id.activity_env, "field 'activityEnv'");
    target.activityEnv = finder.castView(view, R.id.activity_env, "field 'activityEnv'");
    return unbinder;
  }

  /**
   * This is an overridable hook: a subclass of this binder can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. The views are kept here so
   * their listeners can still be removed after unbind has nulled the matching activity fields.
   */
  protected static class InnerUnbinder<T extends EnvActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    View tvAddress1View;

    View tvAddress2View;

    View tvAddress3View;

    View tvAddress4View;

    View tvAddress5View;

    View benSelectView;

    View btnGoView;

    View btnReviceVcView;

    View btnTestView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each bind can be undone only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target only after the per-field work is what arms the check above for any later
      // call.
      target = null;
    }

    protected void unbind(T target) {
      // Each clickable view loses its listener before its field is nulled. The anonymous listener
      // captures target, so removing it stops the view from still reaching the activity.
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbarTitle = null;
      target.menuRight = null;
      target.toolbar = null;
      target.tvCurrentEnv = null;
      target.etChangeRequestAddress = null;
      tvAddress1View.setOnClickListener(null);
      target.tvAddress1 = null;
      tvAddress2View.setOnClickListener(null);
      target.tvAddress2 = null;
      tvAddress3View.setOnClickListener(null);
      target.tvAddress3 = null;
      tvAddress4View.setOnClickListener(null);
      target.tvAddress4 = null;
      tvAddress5View.setOnClickListener(null);
      target.tvAddress5 = null;
      benSelectView.setOnClickListener(null);
      target.benSelect = null;
      btnGoView.setOnClickListener(null);
      target.btnGo = null;
      target.tvCurrentVersionCode = null;
      target.etTestVc = null;
      btnReviceVcView.setOnClickListener(null);
      target.btnReviceVc = null;
      target.tvVersionCodeNotReal = null;
      btnTestView.setOnClickListener(null);
      target.btnTest = null;
      target.activityEnv = null;
    }
  }
}
