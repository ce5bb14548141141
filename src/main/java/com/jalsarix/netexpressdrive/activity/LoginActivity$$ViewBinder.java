/*
 * Binds the views of LoginActivity's layout to its fields and sends clicks on three of them to its
 * onClick method, returning an unbinder that undoes this. bind looks up each required view by id
 * through the Finder, casts it to the field's type and stores it on the target. The three
 * clickable views are also kept on the unbinder so their listeners can be removed later. unbind
 * works once: it clears the fields and listeners, then drops the target, and a second call throws.
 */
package com.jalsarix.netexpressdrive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

import steed.framework.android.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (ClearEditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    unbinder.tvSendCodeView = view;
    // A debouncing listener lets a rapid double tap reach onClick once. All three listeners call
    // the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (ClearEditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_env, "field 'tvChangeEnv'");
    target.tvChangeEnv = (LinearLayout) finder.castView(view, R.id.tv_change_env, "field 'tvChangeEnv'");
    view = finder.findRequiredView(source, R.id.iv_sanjiao_1, "field 'ivSanjiao1'");
    target.ivSanjiao1 = (ImageView) finder.castView(view, R.id.iv_sanjiao_1, "field 'ivSanjiao1'");
    view = finder.findRequiredView(source, R.id.ll_invite_code_input, "field 'llInviteCodeInput'");
    target.llInviteCodeInput = (LinearLayout) finder.castView(view, R.id.ll_invite_code_input, "field 'llInviteCodeInput'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = (ClearEditText) finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.tvCurrentEnv, "field 'tvCurrentEnv'");
    target.tvCurrentEnv = (TextView) finder.castView(view, R.id.tvCurrentEnv, "field 'tvCurrentEnv'");
    // This view has no field on the activity and is bound only for its click listener.
    view = finder.findRequiredView(source, R.id.ll_invite_code, "method 'onClick'");
    unbinder.llInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View tvSendCodeView;

    View btnLoginView;

    View llInviteCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a repeated unbind is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners so the views stop calling into
     * the activity.
     */
    protected void unbind(T target) {
      target.etPhone = null;
      tvSendCodeView.setOnClickListener(null);
      target.tvSendCode = null;
      target.etCode = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.tvChangeEnv = null;
      target.ivSanjiao1 = null;
      target.llInviteCodeInput = null;
      target.etInviteCode = null;
      target.tvCurrentEnv = null;
      llInviteCodeView.setOnClickListener(null);
    }
  }
}
