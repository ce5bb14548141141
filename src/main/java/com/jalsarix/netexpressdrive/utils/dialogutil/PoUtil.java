/*
 * Shows the dialog_3parts prompt as a full-window PopupWindow centred over mainContentView,
 * instead of as a Dialog. Each method inflates the layout, shows the popup at once, then sets
 * touch, background and focus options, fills the title and label, and wires the buttons. Unlike
 * DialogUtil, no submit handler here dismisses the popup. The caller keeps the returned
 * PopupWindow and must close it once its callback has run.
 */
package com.jalsarix.netexpressdrive.utils.dialogutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;

public class PoUtil {


    /**
     * Cancel dismisses the popup. Submit only calls onSummit and leaves the popup on screen.
     */
    public static PopupWindow showCustomDialog(View mainContentView, final Activity context, String title, final OnCustomeDialog customeDialoginterface) {

        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);

        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and taps land on
        // it rather than on the screen beneath. The last argument makes the popup focusable.
        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.showAtLocation(mainContentView, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.anim.animation_fate_inout);//设置加载动画
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        // The background is a BitmapDrawable built from a null bitmap, so it draws nothing; the
        // popup still has a non-null background object.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // 让内容视图可获取焦点，以便接收按键事件
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);

        final TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeDialoginterface.onSummit();
            }
        });
        return mPopupWindow;
    }

    /**
     * Same as the four-argument overload, except the submit label is replaced with tvSimmitString
     * before the button is wired.
     */
    public static PopupWindow showCustomDialog(View mainContentView,
                                               final Activity context,
                                               String title,
                                               String tvSimmitString,
                                               final OnCustomeDialog customeDialoginterface) {

        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);

        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.showAtLocation(mainContentView, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.anim.animation_fate_inout);//设置加载动画
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // 让内容视图可获取焦点，以便接收按键事件
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);

        final TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);
        tvSumit.setText(tvSimmitString);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the caller must dismiss it using the returned
                // reference.
                customeDialoginterface.onSummit();
            }
        });
        return mPopupWindow;
    }

    /**
     * Neither button dismisses the popup: cancel calls onCancle and submit calls onSummit. Both
     * handlers should close the returned popup, otherwise it keeps covering the window. Repeated
     * taps call the callbacks again.
     */
    public static PopupWindow showCustomDialogWithCalcle(View mainContentView,
                                                         final Activity context,
                                                         String title,
                                                         String tvSimmitString,
                                                         final OnCustomeDialogCancleAndSummit cancleAndSummit) {

        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);

        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.showAtLocation(mainContentView, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.anim.animation_fate_inout);//设置加载动画
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // 让内容视图可获取焦点，以便接收按键事件
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);

        final TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleAndSummit.onCancle();
            }
        });

        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);
        tvSumit.setText(tvSimmitString);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleAndSummit.onSummit();
            }
        });
        return mPopupWindow;
    }

    /**
     * Single-action callback used by the two showCustomDialog overloads. It is a separate type
     * from DialogUtil.OnCustomeDialog, even though the name and method are the same.
     */
    public interface OnCustomeDialog {
        void onSummit();
    }

    /**
     * Two-action callback for showCustomDialogWithCalcle. Because nothing dismisses the popup
     * before calling these methods, each one may fire more than once.
     */
    public interface OnCustomeDialogCancleAndSummit {
        void onSummit();

        void onCancle();


    }

}
