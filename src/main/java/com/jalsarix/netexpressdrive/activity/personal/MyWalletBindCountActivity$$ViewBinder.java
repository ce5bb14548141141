/*
 * ButterKnife binder for the account-binding screen. bind resolves nine required views into the
 * activity's fields. For the four clickable ones (btnBindZhiFuBao, btnBindWeixin, menuFront and
 * btnBindYiWangTong) it stores the view in the returned InnerUnbinder and attaches a debounced
 * listener that calls target.onClick. unbind reverses this by clearing those four listeners and
 * nulling every field, and it may run only once.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class MyWalletBindCountActivity$$ViewBinder<T extends MyWalletBindCountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: if the layout lacks an id, binding fails with an error that names
    // the field given in the description string.
    view = finder.findRequiredView(source, R.id.tvZhifubaoId, "field 'tvZhifubaoId'");
    target.tvZhifubaoId = finder.castView(view, R.id.tvZhifubaoId, "field 'tvZhifubaoId'");
    view = finder.findRequiredView(source, R.id.tvZhifubaoName, "field 'tvZhifubaoName'");
    target.tvZhifubaoName = finder.castView(view, R.id.tvZhifubaoName, "field 'tvZhifubaoName'");
    view = finder.findRequiredView(source, R.id.btn_bind_zhifubao, "field 'btnBindZhiFuBao' and method 'onClick'");
    target.btnBindZhiFuBao = finder.castView(view, R.id.btn_bind_zhifubao, "field 'btnBindZhiFuBao'");
    unbinder.view2131624270 = view;
    // Every listener forwards to the same onClick, so which action runs depends only on the view
    // id checked there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeixinRealName, "field 'tvWeixinRealName'");
    target.tvWeixinRealName = finder.castView(view, R.id.tvWeixinRealName, "field 'tvWeixinRealName'");
    view = finder.findRequiredView(source, R.id.btnBindWeixin, "field 'btnBindWeixin' and method 'onClick'");
    target.btnBindWeixin = finder.castView(view, R.id.btnBindWeixin, "field 'btnBindWeixin'");
    unbinder.view2131624274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeixinId, "field 'tvWeixinId'");
    target.tvWeixinId = finder.castView(view, R.id.tvWeixinId, "field 'tvWeixinId'");
    view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
    target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
    unbinder.view2131624449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_msg, "field 'tvBindMsg'");
    target.tvBindMsg = finder.castView(view, R.id.tv_bind_msg, "field 'tvBindMsg'");
    // btnBindYiWangTong gets the same forwarding listener, so its clicks also reach onClick.
    view = finder.findRequiredView(source, R.id.btnBindYiWangTong, "field 'btnBindYiWangTong' and method 'onClick'");
    target.btnBindYiWangTong = finder.castView(view, R.id.btnBindYiWangTong, "field 'btnBindYiWangTong'");
    unbinder.view2131624278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new MyWalletBindCountActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyWalletBindCountActivity> implements Unbinder {
    private T target;

    /**
     * These view fields exist only so that unbind can remove the click listeners; the activity
     * keeps its own references in the target fields.
     */
    View view2131624270;

    View view2131624274;

    View view2131624278;

    View view2131624449;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here rather than
      // clearing released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners and fields are cleared in the same order bind set them, and each clickable view
     * loses its listener together with its field, so no view keeps a click path into the activity.
     */
    protected void unbind(T target) {
      target.tvZhifubaoId = null;
      target.tvZhifubaoName = null;
      view2131624270.setOnClickListener(null);
      target.btnBindZhiFuBao = null;
      target.tvWeixinRealName = null;
      view2131624274.setOnClickListener(null);
      target.btnBindWeixin = null;
      target.tvWeixinId = null;
      view2131624449.setOnClickListener(null);
      target.menuFront = null;
      target.tvBindMsg = null;
      view2131624278.setOnClickListener(null);
      target.btnBindYiWangTong = null;
    }
  }
}
