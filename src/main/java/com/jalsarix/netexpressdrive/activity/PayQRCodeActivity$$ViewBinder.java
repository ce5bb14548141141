/*
 * Wires the payment screen's views to its fields and click handlers. bind looks up each required
 * view by id and casts it into the matching field on the target. For the two radio buttons and the
 * submit button it also installs a debounced listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps those three clickable views so that unbind can detach their listeners and
 * null all five fields, and it allows only one unbind per bind.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class PayQRCodeActivity$$ViewBinder<T extends PayQRCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    view = finder.findRequiredView(source, R.id.radioAli, "field 'radioAli' and method 'onViewClicked'");
    target.radioAli = finder.castView(view, R.id.radioAli, "field 'radioAli'");
    unbinder.radioAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWX, "field 'radioWX' and method 'onViewClicked'");
    target.radioWX = finder.castView(view, R.id.radioWX, "field 'radioWX'");
    unbinder.radioWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    return unbinder;
  }

  /**
   * Overridable hook: bind always gets its unbinder from here, so a subclass binder can supply its
   * own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target plus the views whose listeners must be cleared; ivQrcode and tvTotalMoney get
   * no listener, so no view is stored for them.
   */
  protected static class InnerUnbinder<T extends PayQRCodeActivity> implements Unbinder {
    private T target;

    View radioAliView;

    View radioWXView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      radioAliView.setOnClickListener(null);
      target.radioAli = null;

      radioWXView.setOnClickListener(null);
      target.radioWX = null;

      target.ivQrcode = null;

      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;

      target.tvTotalMoney = null;
    }
  }
}
