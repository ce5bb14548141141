/*
 * Looks up nine views of SingleRouteCalculateActivity by id and stores them, cast to each field's
 * type, in the activity's fields. Five of them get a debounced click listener that forwards to the
 * activity's single onClick, which then branches on the view id. The InnerUnbinder it returns
 * keeps those five views so that unbind can detach their listeners and null every field, and it
 * can do this only once per bind.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.navi.AMapNaviView;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.SlideView;

public class SingleRouteCalculateActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.SingleRouteCalculateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the quoted text names the field, and the method where one exists, that
    // the finder reports if this id cannot be used.
    view = finder.findRequiredView(source, R.id.navi_view, "field 'naviView'");
    target.naviView = finder.castView(view, R.id.navi_view, "field 'naviView'");
    view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onClick'");
    target.btnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'");
    // The raw view is kept here so that unbind can still clear its listener after the activity
    // field has been set to null.
    unbinder.btnOrderDetailView = view;
    // All five clickable views share this pattern, so any click reaches target.onClick with the
    // clicked view, and onClick tells them apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so it is assigned without castView.
    target.line = view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    unbinder.ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call1, "field 'ivCall1' and method 'onClick'");
    target.ivCall1 = finder.castView(view, R.id.iv_call1, "field 'ivCall1'");
    unbinder.ivCall1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call2, "field 'ivCall2' and method 'onClick'");
    target.ivCall2 = finder.castView(view, R.id.iv_call2, "field 'ivCall2'");
    unbinder.ivCall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn_talk, "field 'ivBtnTalk' and method 'onClick'");
    target.ivBtnTalk = finder.castView(view, R.id.iv_btn_talk, "field 'ivBtnTalk'");
    unbinder.ivBtnTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so that a subclass binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.SingleRouteCalculateActivity> implements Unbinder {
    private T target;

    View btnOrderDetailView;

    View ivCallView;

    View ivCall1View;

    View ivCall2View;

    View ivBtnTalkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the bindings again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed from the stored views rather than through the activity fields, because
     * those fields are being nulled in this same pass.
     */
    protected void unbind(T target) {
      target.naviView = null;
      btnOrderDetailView.setOnClickListener(null);
      target.btnOrderDetail = null;
      target.line = null;
      target.slider = null;
      target.llBottom = null;
      ivCallView.setOnClickListener(null);
      target.ivCall = null;
      ivCall1View.setOnClickListener(null);
      target.ivCall1 = null;
      ivCall2View.setOnClickListener(null);
      target.ivCall2 = null;
      ivBtnTalkView.setOnClickListener(null);
      target.ivBtnTalk = null;
    }
  }
}
