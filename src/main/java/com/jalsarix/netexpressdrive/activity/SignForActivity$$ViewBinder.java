/*
 * Wires the sign-for screen's views into the activity's fields and click handlers, and undoes that
 * wiring on request. bind looks up each required view by resource id through the Finder and casts
 * it into the matching field of the target. For four views it also stores the view in the
 * InnerUnbinder and attaches a debouncing click listener that forwards to one of the target's
 * onClick methods. The returned InnerUnbinder keeps those four views so that unbind can detach
 * their listeners and null every bound field. unbind may be called only once, after bind.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.widget.signature.views.Signature;

/**
 * The unchecked warning comes from createUnbinder building a raw InnerUnbinder and returning it as
 * InnerUnbinder<T>.
 */
@SuppressWarnings("unchecked")
public class SignForActivity$$ViewBinder<T extends com.jalsarix.netexpressdrive.activity.SignForActivity>
        implements ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws when the id is missing from source and puts the
     * description string in the message. A layout that lacks any of these ids therefore fails
     * during bind rather than leaving a null field behind. Every field is set before the unbinder
     * is returned.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored in it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
        target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
        // The view is kept in the unbinder as well as in the field because unbind must still reach
        // it to clear its listener, even though the same step nulls the field.
        unbinder.menuFrontView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in the same frame across all
        // debounced views, so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three field-bound clickable views share onClick(View), which chooses its
                // action by switching on the view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_start_price, "field 'tvStartPrice'");
        target.tvStartPrice = finder.castView(view, R.id.tv_start_price, "field 'tvStartPrice'");
        view = finder.findRequiredView(source, R.id.tv_mileage_price, "field 'tvMileagePrice'");
        target.tvMileagePrice = finder.castView(view, R.id.tv_mileage_price, "field 'tvMileagePrice'");
        view = finder.findRequiredView(source, R.id.tvFloatFee, "field 'tvFloatFee'");
        target.tvFloatFee = finder.castView(view, R.id.tvFloatFee, "field 'tvFloatFee'");
        view = finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'");
        target.tvServiceCharge = finder.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'");
        view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
        target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
        view = finder.findRequiredView(source, R.id.btn_collect_money, "field 'btnCollectMoney' and method 'onClick'");
        target.btnCollectMoney = finder.castView(view, R.id.btn_collect_money, "field 'btnCollectMoney'");
        unbinder.btnCollectMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paint_view_msg, "field 'tvPaintViewMsg'");
        target.tvPaintViewMsg = finder.castView(view, R.id.tv_paint_view_msg, "field 'tvPaintViewMsg'");
        view = finder.findRequiredView(source, R.id.fl_paint_view, "field 'flPaintView'");
        target.flPaintView = finder.castView(view, R.id.fl_paint_view, "field 'flPaintView'");
        view = finder.findRequiredView(source, R.id.tvSmallFee, "field 'tvSmallFee'");
        target.tvSmallFee = finder.castView(view, R.id.tvSmallFee, "field 'tvSmallFee'");
        view = finder.findRequiredView(source, R.id.tvNightFee, "field 'tvNightFee'");
        target.tvNightFee = finder.castView(view, R.id.tvNightFee, "field 'tvNightFee'");
        view = finder.findRequiredView(source, R.id.rbn_pay_weixin, "field 'rbnPayWeixin'");
        target.rbnPayWeixin = finder.castView(view, R.id.rbn_pay_weixin, "field 'rbnPayWeixin'");
        view = finder.findRequiredView(source, R.id.rbn_pay_zhifubao, "field 'rbnPayZhifubao'");
        target.rbnPayZhifubao = finder.castView(view, R.id.rbn_pay_zhifubao, "field 'rbnPayZhifubao'");
        view = finder.findRequiredView(source, R.id.rbn_pay_balance, "field 'rbnPayBalance'");
        target.rbnPayBalance = finder.castView(view, R.id.rbn_pay_balance, "field 'rbnPayBalance'");
        // castView yields the custom Signature pad type here. A layout view of any other type
        // fails the cast with an exception that names mSignature.
        view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
        target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
        view = finder.findRequiredView(source, R.id.tv_paint_reset, "field 'tvPaintReset' and method 'onClick'");
        target.tvPaintReset = finder.castView(view, R.id.tv_paint_reset, "field 'tvPaintReset'");
        unbinder.paintResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llStartFee, "field 'llStartFee'");
        target.llStartFee = finder.castView(view, R.id.llStartFee, "field 'llStartFee'");
        view = finder.findRequiredView(source, R.id.llMileFee, "field 'llMileFee'");
        target.llMileFee = finder.castView(view, R.id.llMileFee, "field 'llMileFee'");
        view = finder.findRequiredView(source, R.id.llNightFee, "field 'llNightFee'");
        target.llNightFee = finder.castView(view, R.id.llNightFee, "field 'llNightFee'");
        view = finder.findRequiredView(source, R.id.llFloatFee, "field 'llFloatFee'");
        target.llFloatFee = finder.castView(view, R.id.llFloatFee, "field 'llFloatFee'");
        view = finder.findRequiredView(source, R.id.llSmallFee, "field 'llSmallFee'");
        target.llSmallFee = finder.castView(view, R.id.llSmallFee, "field 'llSmallFee'");
        view = finder.findRequiredView(source, R.id.llServiceFee, "field 'llServiceFee'");
        target.llServiceFee = finder.castView(view, R.id.llServiceFee, "field 'llServiceFee'");
        view = finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
        target.llFee = finder.castView(view, R.id.ll_fee, "field 'llFee'");
        view = finder.findRequiredView(source, R.id.radio_group_select_pay_methor, "field 'radioGroupSelectPayMethor'");
        target.radioGroupSelectPayMethor = finder.castView(view, R.id.radio_group_select_pay_methor, "field 'radioGroupSelectPayMethor'");
        // tvFeeRule gets a listener but no field, so its view lives only in the unbinder. Its
        // listener calls the no-argument onClick overload instead.
        view = finder.findRequiredView(source, R.id.tvFeeRule, "method 'onClick'");
        unbinder.feeRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own InnerUnbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target and the four views that received listeners. Whether the target reference is
     * null is what records the bound or unbound state.
     */
    protected static class InnerUnbinder<T extends com.jalsarix.netexpressdrive.activity.SignForActivity>
            implements Unbinder {
        /**
         * Set to null after the first unbind, which is what the repeat-call check tests.
         */
        private T target;

        View feeRuleView;

        View paintResetView;

        View btnCollectMoneyView;

        View menuFrontView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of touching fields that were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // The reference is cleared only after unbind(T) returns, so an exception thrown inside
            // it leaves the binder still marked as bound.
            target = null;
        }

        /**
         * Listeners are removed through the stored views because the matching target fields are
         * nulled in this same step, and tvFeeRule has no field at all.
         */
        protected void unbind(T target) {
            menuFrontView.setOnClickListener(null);
            target.menuFront = null;

            target.toolbar = null;

            target.tvStartPrice = null;

            target.tvMileagePrice = null;

            target.tvFloatFee = null;

            target.tvServiceCharge = null;

            target.tvAllPrice = null;

            btnCollectMoneyView.setOnClickListener(null);
            target.btnCollectMoney = null;

            target.tvPaintViewMsg = null;

            target.flPaintView = null;

            target.tvSmallFee = null;

            target.tvNightFee = null;

            target.rbnPayWeixin = null;

            target.rbnPayZhifubao = null;

            target.rbnPayBalance = null;

            target.mSignature = null;

            paintResetView.setOnClickListener(null);
            target.tvPaintReset = null;

            target.llStartFee = null;

            target.llMileFee = null;

            target.llNightFee = null;

            target.llFloatFee = null;

            target.llSmallFee = null;

            target.llServiceFee = null;

            target.llFee = null;

            target.radioGroupSelectPayMethor = null;

            feeRuleView.setOnClickListener(null);
        }
    }
}
