/*
 * Wires the views of a ModifyRouteActivity to its fields and routes their clicks back into it.
 * bind looks up each view by ID in the source, casts it into the matching field and, for each
 * clickable view, records it in an InnerUnbinder and attaches a debouncing listener that calls
 * target.onClick. The returned InnerUnbinder undoes this by detaching those listeners and nulling
 * the fields, and it can be used only once.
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

import com.amap.api.maps.MapView;
import com.jalsarix.netexpressdrive.R;

public class ModifyRouteActivity$$ViewBinder<T extends ModifyRouteActivity> implements ViewBinder<T> {
  /**
   * Each view is cast and stored before its listener is set. The toolbar and map view get fields
   * but no listener, so they have no slot in the unbinder.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null, so binding stops at the first ID missing
    // from the layout. The quoted text names the field and method for that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    // Kept so unbind can detach the listener through the view itself, even after target.menuFront
    // has been nulled.
    unbinder.view2131624449 = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the view
    // to the single onClick(View) switch, which acts on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_sender_address, "field 'tvSenderAddress' and method 'onClick'");
    target.tvSenderAddress = finder.castView(view, R.id.tv_sender_address, "field 'tvSenderAddress'");
    unbinder.view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receiver_address, "field 'tvReceiverAddress' and method 'onClick'");
    target.tvReceiverAddress = finder.castView(view, R.id.tv_receiver_address, "field 'tvReceiverAddress'");
    unbinder.view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onClick'");
    target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
    unbinder.view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imbLocationTarget, "field 'imbLocationTarget' and method 'onClick'");
    target.imbLocationTarget = finder.castView(view, R.id.imbLocationTarget, "field 'imbLocationTarget'");
    unbinder.view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_route_time, "field 'tvRouteTime' and method 'onClick'");
    target.tvRouteTime = finder.castView(view, R.id.tv_route_time, "field 'tvRouteTime'");
    unbinder.view2131624245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_tv, "field 'menuTv', method 'onClick', and method 'onClick'");
    target.menuTv = finder.castView(view, R.id.menu_tv, "field 'menuTv'");
    unbinder.view2131624452 = view;
    // menu_tv is bound on the activity twice, so one click runs onClick(View) and then the
    // no-argument onClick, whose body is empty.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and each clickable view, so the bindings can be reversed without looking the
   * views up again.
   */
  protected static class InnerUnbinder<T extends ModifyRouteActivity> implements Unbinder {
    private T target;

    View view2131624449;

    View view2131624243;

    View view2131624244;

    View view2131624242;

    View view2131624240;

    View view2131624245;

    View view2131624452;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only check cannot be bypassed. target is nulled after the hook
     * runs, so a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener through its stored view and nulls each field. After this the activity
     * no longer holds the views, and the views no longer hold listeners that reference the target.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      target.mMapView = null;
      view2131624243.setOnClickListener(null);
      target.tvSenderAddress = null;
      view2131624244.setOnClickListener(null);
      target.tvReceiverAddress = null;
      view2131624242.setOnClickListener(null);
      target.btnRelease = null;
      view2131624240.setOnClickListener(null);
      target.imbLocationTarget = null;
      view2131624245.setOnClickListener(null);
      target.tvRouteTime = null;
      view2131624452.setOnClickListener(null);
      target.menuTv = null;
    }
  }
}
