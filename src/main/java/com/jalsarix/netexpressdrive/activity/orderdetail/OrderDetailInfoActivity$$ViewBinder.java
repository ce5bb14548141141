/*
 * Looks up the four views of an OrderDetailInfoActivity by resource id, casts each one and stores
 * it in the matching field of the activity. It then returns an unbinder that later sets those same
 * four fields back to null. The unbinder may run only once, and a second call throws.
 */
package com.jalsarix.netexpressdrive.activity.orderdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class OrderDetailInfoActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailInfoActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that a subclass overriding createUnbinder can
    // supply its own. Each findRequiredView below fails, reporting the quoted field name, if that
    // id is missing from source.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvGoodDescription, "field 'tvGoodDescription'");
    target.tvGoodDescription = finder.castView(view, R.id.tvGoodDescription, "field 'tvGoodDescription'");
    view = finder.findRequiredView(source, R.id.tvItemWeight, "field 'tvItemWeight'");
    target.tvItemWeight = finder.castView(view, R.id.tvItemWeight, "field 'tvItemWeight'");
    view = finder.findRequiredView(source, R.id.tvItemV, "field 'tvItemV'");
    target.tvItemV = finder.castView(view, R.id.tvItemV, "field 'tvItemV'");
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'ivGoodsPhoto'");
    target.ivGoodsPhoto = finder.castView(view, R.id.iv_goods_photo, "field 'ivGoodsPhoto'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call ends in this exception
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvGoodDescription = null;
      target.tvItemWeight = null;
      target.tvItemV = null;
      target.ivGoodsPhoto = null;
    }
  }
}
