/*
 * Binds the wallet QR-code activity's views by resource id into its fields, and gives four of them
 * (menu_front, btnSubmit, btnSave and cb_check_nickname) debounced click listeners that forward to
 * the activity's onClick(View). bind must run after the activity's layout is set, so that each
 * findRequiredView call can find its id. The returned unbinder keeps those four clickable views so
 * it can later detach their listeners and null every bound field. Calling unbind a second time
 * throws.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.ClearEditText;

public class MyWalletWeiXinBindQRCodeActivity$$ViewBinder<T extends MyWalletWeiXinBindQRCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each click-bearing view can be stored on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.menuFrontView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so one burst of
    // taps reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar gets no listener, so unlike the click-bearing views it is not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etReviseInfo, "field 'etReviseInfo'");
    target.etReviseInfo = finder.castView(view, R.id.etReviseInfo, "field 'etReviseInfo'");
    view = finder.findRequiredView(source, R.id.llQRCODE, "field 'llQRCODE'");
    target.llQRCODE = finder.castView(view, R.id.llQRCODE, "field 'llQRCODE'");
    view = finder.findRequiredView(source, R.id.ll_weinxin_nickname, "field 'llWeixinNickname'");
    target.llWeixinNickname = finder.castView(view, R.id.ll_weinxin_nickname, "field 'llWeixinNickname'");
    view = finder.findRequiredView(source, R.id.ll_check_nickname, "field 'llCheckNickname'");
    target.llCheckNickname = finder.castView(view, R.id.ll_check_nickname, "field 'llCheckNickname'");
    view = finder.findRequiredView(source, R.id.llWeixinInfo, "field 'llWeixinInfo'");
    target.llWeixinInfo = finder.castView(view, R.id.llWeixinInfo, "field 'llWeixinInfo'");
    view = finder.findRequiredView(source, R.id.ImageQRweixin, "field 'ImageQRweixin'");
    target.ImageQRweixin = finder.castView(view, R.id.ImageQRweixin, "field 'ImageQRweixin'");
    // btnSave is bound like the others but stays hidden until the activity's QR request succeeds.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPath, "field 'tvPath'");
    target.tvPath = finder.castView(view, R.id.tvPath, "field 'tvPath'");
    // The checkbox's click forwards to the same onClick, which reads the already toggled checked
    // state.
    view = finder.findRequiredView(source, R.id.cb_check_nickname, "field 'cbCheckNickname' and method 'onClick'");
    target.cbCheckNickname = finder.castView(view, R.id.cb_check_nickname, "field 'cbCheckNickname'");
    unbinder.cbCheckNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that carry listeners. The listeners cannot be reached
   * through the target after its fields are nulled, so the unbinder keeps its own references to
   * those views.
   */
  protected static class InnerUnbinder<T extends MyWalletWeiXinBindQRCodeActivity> implements Unbinder {
    View menuFrontView;

    View btnSubmitView;

    View btnSaveView;

    View cbCheckNicknameView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call fails fast instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view before the matching field is nulled, so no
     * click can reach an activity whose fields are already null.
     */
    protected void unbind(T target) {
      menuFrontView.setOnClickListener(null);
      target.menuFront = null;
      target.toolbar = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.etReviseInfo = null;
      target.llQRCODE = null;
      target.llWeixinNickname = null;
      target.llCheckNickname = null;
      target.llWeixinInfo = null;
      target.ImageQRweixin = null;
      btnSaveView.setOnClickListener(null);
      target.btnSave = null;
      target.tvPath = null;
      cbCheckNicknameView.setOnClickListener(null);
      target.cbCheckNickname = null;
    }
  }
}
