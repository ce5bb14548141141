/*
 * Binds the two list views of a TaskHallFragment and clears them again through the returned
 * unbinder. bind finds each required view in the source by its id, casts it and assigns it to the
 * target's field, then hands back the unbinder that createUnbinder made for that target. The
 * unbinder works only once: it nulls the same two fields, then drops its target, so a second
 * unbind throws.
 */
package com.jalsarix.netexpressdrive.fragment.moneycoupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class TaskHallFragment$$ViewBinder<T extends TaskHallFragment> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.list_order_list, "field 'listOrderList'");
        target.listOrderList = finder.castView(view, R.id.list_order_list, "field 'listOrderList'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TaskHallFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclasses can override this to clear more fields. The final unbind() around it keeps
         * the once-only check.
         */
        protected void unbind(T target) {
            target.refreshLayout = null;
            target.listOrderList = null;
        }
    }
}
