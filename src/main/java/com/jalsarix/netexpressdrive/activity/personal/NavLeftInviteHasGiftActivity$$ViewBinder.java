/*
 * Binds three display views of the invite activity into its fields and hooks menu_front to the
 * activity's no-argument onClick through a debounced listener. No field is set for menu_front;
 * only the unbinder keeps that view, so it can remove the listener later. unbind nulls the three
 * fields, detaches the listener, and throws if called twice.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class NavLeftInviteHasGiftActivity$$ViewBinder<T extends NavLeftInviteHasGiftActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvInviteNumber, "field 'tvInviteNumber'");
    target.tvInviteNumber = finder.castView(view, R.id.tvInviteNumber, "field 'tvInviteNumber'");
    view = finder.findRequiredView(source, R.id.imageviewClientApk, "field 'imageviewClientApk'");
    target.imageviewClientApk = finder.castView(view, R.id.imageviewClientApk, "field 'imageviewClientApk'");
    view = finder.findRequiredView(source, R.id.imageviewDriverApk, "field 'imageviewDriverApk'");
    target.imageviewDriverApk = finder.castView(view, R.id.imageviewDriverApk, "field 'imageviewDriverApk'");
    // This id is bound for its click method only, so the view is stored on the unbinder and not on
    // the target.
    view = finder.findRequiredView(source, R.id.menu_front, "method 'onClick'");
    unbinder.menuFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NavLeftInviteHasGiftActivity> implements Unbinder {
    View menuFrontView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of repeating the
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvInviteNumber = null;
      target.imageviewClientApk = null;
      target.imageviewDriverApk = null;
      menuFrontView.setOnClickListener(null);
    }
  }
}
