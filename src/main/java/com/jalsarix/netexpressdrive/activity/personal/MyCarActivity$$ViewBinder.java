/*
 * Connects MyCarActivity's views and clicks through ButterKnife. bind finds four required views by
 * id, casts each into the matching activity field, and sends clicks on the menu_front button and
 * the tv_add_car label to the activity's single onClick method. The InnerUnbinder it returns keeps
 * those two clicked views, so that unbind can detach their listeners and null all four fields; a
 * second unbind throws.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.R;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the views that get click listeners can be stored on it
    // while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // The view itself is kept on the unbinder because unbind needs it to remove the listener,
    // separate from the field it nulls.
    unbinder.menuFrontView = view;
    // Clicks are wrapped in ButterKnife's debouncing listener before reaching target.onClick,
    // which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_car, "field 'lvMyCar'");
    target.lvMyCar = finder.castView(view, R.id.lv_my_car, "field 'lvMyCar'");
    view = finder.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onClick'");
    target.tvAddCar = finder.castView(view, R.id.tv_add_car, "field 'tvAddCar'");
    unbinder.tvAddCarView = view;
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

  protected static class InnerUnbinder<T extends MyCarActivity> implements Unbinder {
    private T target;

    View menuFrontView;

    View tvAddCarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that is already cleared, so a repeat call fails here
      // rather than later inside unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views and every bound field is set to null, so the
     * views no longer point back to the activity.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.lvMyCar = null;
      tvAddCarView.setOnClickListener(null);
      target.tvAddCar = null;
    }
  }
}
