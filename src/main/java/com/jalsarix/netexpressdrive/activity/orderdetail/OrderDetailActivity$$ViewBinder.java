/*
 * Connects an OrderDetailActivity to its layout. bind looks up each view by id, casts it to the
 * type of the matching activity field and stores it there. Seven of those views also get a click
 * listener that calls the activity's single onClick. The InnerUnbinder that bind returns keeps its
 * own references to those seven views. Its unbind nulls every view field and removes the
 * listeners, and it may be called only once.
 */
package com.jalsarix.netexpressdrive.activity.orderdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {

  /**
   * The lookups run in a fixed order. A missing id or a wrong view type makes the finder throw at
   * that lookup, so bind stops partway, and fields assigned before the failure stay set on the
   * activity.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found; a subclass can override createUnbinder to supply its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for every lookup, and it only carries a view from
    // findRequiredView into castView or setOnClickListener.
    View view;
    // The description string appears in the finder's error message when the id is missing or the
    // view has the wrong type, so it must keep naming the field it belongs to.
    view = finder.findRequiredView(source, R.id.ll_second_address_space, "field 'llSecondSpace'");
    target.llSecondSpace = finder.castView(view, R.id.ll_second_address_space, "field 'llSecondSpace'");
    view = finder.findRequiredView(source, R.id.tv_receiver1, "field 'tvReceiver1'");
    target.tvReceiver1 = finder.castView(view, R.id.tv_receiver1, "field 'tvReceiver1'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // This view is both stored in a field and used as a click source, so its lookup description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.menu_tv, "field 'menuTv' and method 'onClick'");
    target.menuTv = finder.castView(view, R.id.menu_tv, "field 'menuTv'");
    // The unbinder keeps its own reference because unbind nulls target.menuTv before it clears the
    // listeners, and it still needs the view at that point.
    unbinder.menuTv = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been released, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All seven listeners forward to the same onClick, so the activity must tell the source
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tvOrderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvSenderName, "field 'tvSenderName'");
    target.tvSenderName = finder.castView(view, R.id.tvSenderName, "field 'tvSenderName'");
    // Same pattern as menuTv: stored in the field, recorded in the unbinder, then given a
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.tv_sender_mobile, "field 'tvSenderMobile' and method 'onClick'");
    target.tvSenderMobile = finder.castView(view, R.id.tv_sender_mobile, "field 'tvSenderMobile'");
    unbinder.tvSenderMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sender_address, "field 'tvSenderAddress'");
    target.tvSenderAddress = finder.castView(view, R.id.tv_sender_address, "field 'tvSenderAddress'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tvTotalCost, "field 'tvTotalCost'");
    target.tvTotalCost = finder.castView(view, R.id.tvTotalCost, "field 'tvTotalCost'");
    view = finder.findRequiredView(source, R.id.linearlayout_send, "field 'linearlayout_send'");
    target.linearlayout_send = finder.castView(view, R.id.linearlayout_send, "field 'linearlayout_send'");
    view = finder.findRequiredView(source, R.id.tvReceiverName, "field 'tvReceiverName'");
    target.tvReceiverName = finder.castView(view, R.id.tvReceiverName, "field 'tvReceiverName'");
    // Each field name here must match the activity's field exactly because it is assigned
    // directly; renaming a field there requires the same change in this method and in unbind.
    view = finder.findRequiredView(source, R.id.tvReceiverPhome, "field 'tvReceiverPhome' and method 'onClick'");
    target.tvReceiverPhome = finder.castView(view, R.id.tvReceiverPhome, "field 'tvReceiverPhome'");
    unbinder.tvReceiverPhome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceiverAddress, "field 'tvReceiverAddress'");
    target.tvReceiverAddress = finder.castView(view, R.id.tvReceiverAddress, "field 'tvReceiverAddress'");
    view = finder.findRequiredView(source, R.id.tvReceiverName02, "field 'tvReceiverName02'");
    target.tvReceiverName02 = finder.castView(view, R.id.tvReceiverName02, "field 'tvReceiverName02'");
    view = finder.findRequiredView(source, R.id.tvReceiverPhome02, "field 'tvReceiverPhome02' and method 'onClick'");
    target.tvReceiverPhome02 = finder.castView(view, R.id.tvReceiverPhome02, "field 'tvReceiverPhome02'");
    unbinder.tvReceiverPhome02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceiverAddress02, "field 'tvReceiverAddress02'");
    target.tvReceiverAddress02 = finder.castView(view, R.id.tvReceiverAddress02, "field 'tvReceiverAddress02'");
    // The scramble-order button's clicks reach the same onClick as the phone and photo views, so
    // each needs its own id case there to be handled.
    view = finder.findRequiredView(source, R.id.btn_scramble_order, "field 'btnScrambleOrder' and method 'onClick'");
    target.btnScrambleOrder = finder.castView(view, R.id.btn_scramble_order, "field 'btnScrambleOrder'");
    unbinder.btnScrambleOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, most lookups only fill fields. The two photo views below are the last ones
    // that get listeners.
    view = finder.findRequiredView(source, R.id.tv_goods_description_01, "field 'tvGoodsDescription01'");
    target.tvGoodsDescription01 = finder.castView(view, R.id.tv_goods_description_01, "field 'tvGoodsDescription01'");
    view = finder.findRequiredView(source, R.id.tv_goods_description_02, "field 'tvGoodsDescription02'");
    target.tvGoodsDescription02 = finder.castView(view, R.id.tv_goods_description_02, "field 'tvGoodsDescription02'");
    view = finder.findRequiredView(source, R.id.tv_goods_weight_01, "field 'tvGoodsWeight01'");
    target.tvGoodsWeight01 = finder.castView(view, R.id.tv_goods_weight_01, "field 'tvGoodsWeight01'");
    // Both photo views are ImageView-like fields that castView checks against the layout, and both
    // are click sources recorded for unbind.
    view = finder.findRequiredView(source, R.id.iv_goods_photo_01, "field 'ivGoodPhoto01' and method 'onClick'");
    target.ivGoodPhoto01 = finder.castView(view, R.id.iv_goods_photo_01, "field 'ivGoodPhoto01'");
    unbinder.ivGoodPhoto01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goods_photo_02, "field 'ivGoodPhoto02' and method 'onClick'");
    target.ivGoodPhoto02 = finder.castView(view, R.id.iv_goods_photo_02, "field 'ivGoodPhoto02'");
    unbinder.ivGoodPhoto02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_size_01, "field 'tvGoodsSize01'");
    target.tvGoodsSize01 = finder.castView(view, R.id.tv_goods_size_01, "field 'tvGoodsSize01'");
    view = finder.findRequiredView(source, R.id.tv_door_to_door_01, "field 'tvDoorToDoor01'");
    target.tvDoorToDoor01 = finder.castView(view, R.id.tv_door_to_door_01, "field 'tvDoorToDoor01'");
    view = finder.findRequiredView(source, R.id.tv_come_get_time_01, "field 'tvComeGetTime01'");
    target.tvComeGetTime01 = finder.castView(view, R.id.tv_come_get_time_01, "field 'tvComeGetTime01'");
    view = finder.findRequiredView(source, R.id.tv_totalcost_item_01, "field 'tvTotalcostItem01'");
    target.tvTotalcostItem01 = finder.castView(view, R.id.tv_totalcost_item_01, "field 'tvTotalcostItem01'");
    view = finder.findRequiredView(source, R.id.tv_goods_weight_02, "field 'tvGoodsWeight02'");
    target.tvGoodsWeight02 = finder.castView(view, R.id.tv_goods_weight_02, "field 'tvGoodsWeight02'");
    view = finder.findRequiredView(source, R.id.tv_goods_size_02, "field 'tvGoodsSize02'");
    target.tvGoodsSize02 = finder.castView(view, R.id.tv_goods_size_02, "field 'tvGoodsSize02'");
    view = finder.findRequiredView(source, R.id.tv_door_to_door_02, "field 'tvDoorToDoor02'");
    target.tvDoorToDoor02 = finder.castView(view, R.id.tv_door_to_door_02, "field 'tvDoorToDoor02'");
    view = finder.findRequiredView(source, R.id.tv_come_get_time_02, "field 'tvComeGetTime02'");
    target.tvComeGetTime02 = finder.castView(view, R.id.tv_come_get_time_02, "field 'tvComeGetTime02'");
    view = finder.findRequiredView(source, R.id.tv_totalcost_item_02, "field 'tvTotalcostItem02'");
    target.tvTotalcostItem02 = finder.castView(view, R.id.tv_totalcost_item_02, "field 'tvTotalcostItem02'");
    view = finder.findRequiredView(source, R.id.tv_get_time_text_01, "field 'tvGetTimeText01'");
    target.tvGetTimeText01 = finder.castView(view, R.id.tv_get_time_text_01, "field 'tvGetTimeText01'");
    view = finder.findRequiredView(source, R.id.ll_total_money_01, "field 'llTotalMoney01'");
    target.llTotalMoney01 = finder.castView(view, R.id.ll_total_money_01, "field 'llTotalMoney01'");
    view = finder.findRequiredView(source, R.id.tv_get_time_text_02, "field 'tvGetTimeText02'");
    target.tvGetTimeText02 = finder.castView(view, R.id.tv_get_time_text_02, "field 'tvGetTimeText02'");
    view = finder.findRequiredView(source, R.id.ll_total_money_02, "field 'llTotalMoney02'");
    target.llTotalMoney02 = finder.castView(view, R.id.ll_total_money_02, "field 'llTotalMoney02'");
    view = finder.findRequiredView(source, R.id.tv_total_money_text01, "field 'tvTotalMoneyText01'");
    target.tvTotalMoneyText01 = finder.castView(view, R.id.tv_total_money_text01, "field 'tvTotalMoneyText01'");
    view = finder.findRequiredView(source, R.id.tv_total_symbol_01, "field 'tvTotalSymbol01'");
    target.tvTotalSymbol01 = finder.castView(view, R.id.tv_total_symbol_01, "field 'tvTotalSymbol01'");
    view = finder.findRequiredView(source, R.id.tv_total_money_text02, "field 'tvTotalMoneyText02'");
    target.tvTotalMoneyText02 = finder.castView(view, R.id.tv_total_money_text02, "field 'tvTotalMoneyText02'");
    view = finder.findRequiredView(source, R.id.tv_total_symbol_02, "field 'tvTotalSymbol02'");
    target.tvTotalSymbol02 = finder.castView(view, R.id.tv_total_symbol_02, "field 'tvTotalSymbol02'");
    view = finder.findRequiredView(source, R.id.tv_payment_type_01, "field 'tvPaymentType01'");
    target.tvPaymentType01 = finder.castView(view, R.id.tv_payment_type_01, "field 'tvPaymentType01'");
    view = finder.findRequiredView(source, R.id.tv_payment_type_02, "field 'tvPaymentType02'");
    target.tvPaymentType02 = finder.castView(view, R.id.tv_payment_type_02, "field 'tvPaymentType02'");
    // The activity reads these views only after bind returns, so they are all set before any
    // onClick can fire.
    view = finder.findRequiredView(source, R.id.tv_total_money_send_text, "field 'tvTotalMoneySendText'");
    target.tvTotalMoneySendText = finder.castView(view, R.id.tv_total_money_send_text, "field 'tvTotalMoneySendText'");
    view = finder.findRequiredView(source, R.id.tv_mileage_01, "field 'tvMileage1'");
    target.tvMileage1 = finder.castView(view, R.id.tv_mileage_01, "field 'tvMileage1'");
    view = finder.findRequiredView(source, R.id.tv_mileage_02, "field 'tvMileage2'");
    target.tvMileage2 = finder.castView(view, R.id.tv_mileage_02, "field 'tvMileage2'");
    // The returned unbinder is the only handle that can clear these bindings and detach the seven
    // listeners.
    return unbinder;
  }

  /**
   * Subclasses override this to return a subclass of InnerUnbinder that clears extra bindings in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the seven click-source views, which is everything needed to undo
   * bind.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Nulled after the first unbind, which makes it the flag that blocks a second call.
     */
    private T target;

    /**
     * Only views with listeners are kept here; views that only fill fields need no extra
     * reference, since unbind only nulls the target's fields for them.
     */
    View menuTv;
    View tvSenderMobile;
    View tvReceiverPhome;
    View tvReceiverPhome02;
    View btnScrambleOrder;
    View ivGoodPhoto01;
    View ivGoodPhoto02;

    /**
     * No views are recorded yet; bind fills the seven view fields as it finds each clickable view.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws rather than running the clearing steps again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared through the target before the reference is dropped, because
      // unbind(T) needs the target to reach those fields.
      unbind(target);
      target = null;
    }

    /**
     * Clears all 46 view fields that bind set, in the same order, and then detaches the listeners.
     */
    protected void unbind(T target) {
      target.llSecondSpace = null;
      target.tvReceiver1 = null;
      target.toolbarTitle = null;
      target.menuTv = null;
      target.tvOrderId = null;
      target.tvOrderStatus = null;
      target.tvSenderName = null;
      target.tvSenderMobile = null;
      target.tvSenderAddress = null;
      target.tvMileage = null;
      target.tvTotalCost = null;
      target.linearlayout_send = null;
      target.tvReceiverName = null;
      target.tvReceiverPhome = null;
      target.tvReceiverAddress = null;
      target.tvReceiverName02 = null;
      target.tvReceiverPhome02 = null;
      target.tvReceiverAddress02 = null;
      target.btnScrambleOrder = null;
      target.tvGoodsDescription01 = null;
      target.tvGoodsDescription02 = null;
      target.tvGoodsWeight01 = null;
      target.ivGoodPhoto01 = null;
      target.ivGoodPhoto02 = null;
      target.tvGoodsSize01 = null;
      target.tvDoorToDoor01 = null;
      target.tvComeGetTime01 = null;
      target.tvTotalcostItem01 = null;
      target.tvGoodsWeight02 = null;
      target.tvGoodsSize02 = null;
      target.tvDoorToDoor02 = null;
      target.tvComeGetTime02 = null;
      target.tvTotalcostItem02 = null;
      target.tvGetTimeText01 = null;
      target.llTotalMoney01 = null;
      target.tvGetTimeText02 = null;
      target.llTotalMoney02 = null;
      target.tvTotalMoneyText01 = null;
      target.tvTotalSymbol01 = null;
      target.tvTotalMoneyText02 = null;
      target.tvTotalSymbol02 = null;
      target.tvPaymentType01 = null;
      target.tvPaymentType02 = null;
      target.tvTotalMoneySendText = null;
      target.tvMileage1 = null;
      target.tvMileage2 = null;

      // The listeners are removed through the unbinder's own references because the target's
      // fields were nulled above; this also releases the anonymous listeners, which each hold the
      // target.
      menuTv.setOnClickListener(null);
      tvSenderMobile.setOnClickListener(null);
      tvReceiverPhome.setOnClickListener(null);
      tvReceiverPhome02.setOnClickListener(null);
      btnScrambleOrder.setOnClickListener(null);
      ivGoodPhoto01.setOnClickListener(null);
      ivGoodPhoto02.setOnClickListener(null);
    }
  }
}
