/*
 * Builds modal prompt dialogs on a given Activity and reports button presses through one of two
 * callback interfaces. Four methods inflate the shared dialog_3parts layout into a Dialog with the
 * dialog style, set the title and optionally the submit label, wire the cancel and submit
 * TextViews, then show and return the dialog. checkUpdateDialog instead creates an AlertDialog and
 * replaces its window content after showing it. Every dialog is already visible on return, so the
 * caller holds a live dialog it may dismiss itself, and callbacks fire from click listeners on the
 * UI thread.
 */
package com.jalsarix.netexpressdrive.utils.dialogutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;

public class DialogUtil {


    /**
     * Each button dismisses the dialog first and then calls its callback: cancel calls onCancle
     * and submit calls onSummit. Because of that order, a callback can open another dialog without
     * this one still on screen.
     */
    public static Dialog showCustomDialogWithCalcle(final Activity context,
                                                    String title,
                                                    String tvSimmitString,
                                                    final OnCustomeDialogCancleAndSummit cancleAndSummit) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancleAndSummit.onCancle();
            }
        });

        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);

        tvSumit.setText(tvSimmitString);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancleAndSummit.onSummit();
            }
        });
        dialog.setContentView(view);
        // Back presses and taps outside are ignored, so the two buttons are the only way to close
        // the dialog. As a result, onCancle fires only from the cancel button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows versionName inside the title sentence and updateContent as the body. The download
     * button calls onSummit but leaves the dialog open, while the other button dismisses it with
     * no callback. Unlike the other dialogs here, setCancelable is never called, so the back key
     * still closes this one.
     */
    public static AlertDialog checkUpdateDialog(final Activity context, String versionName, final String updateContent, final OnCustomeDialog summitinterface) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The layout is set on the window only after show(), because the AlertDialog installs its
        // own content when first shown. The findViewById calls below then search this replaced
        // layout.
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_version_control_update);
        final TextView tvDownLoad = (TextView) window.findViewById(R.id.tvDownLoad);
        final TextView tvNotDownLoad = (TextView) window.findViewById(R.id.tvNotDownLoad);
        final TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        TextView tvUpdateContent = (TextView) window.findViewById(R.id.tvUpdateContent);
        tvTitle.setText("当前有最新版本" + versionName + "，是否更新？");
        tvUpdateContent.setText(updateContent);
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summitinterface.onSummit();
            }
        });
        tvNotDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * Cancel only dismisses and notifies nobody. Submit keeps whatever label the layout defines,
     * then dismisses and calls onSummit.
     */
    public static Dialog showCustomDialog(final Activity context, String title, final OnCustomeDialog customeDialoginterface) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);

        TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                customeDialoginterface.onSummit();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Cancel is set to GONE, so it takes no space and submit is the only action. Submit dismisses
     * before calling onSummit.
     */
    public static Dialog showOneButtonDialog(final Activity context, String title, final OnCustomeDialog onSummitDialog) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);

        TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setVisibility(View.GONE);
        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSummitDialog.onSummit();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Same flow as the two-argument showCustomDialog, except the submit label is replaced with
     * tvSimmitString.
     */
    public static Dialog showCustomDialog(final Activity context,
                                          String title,
                                          String tvSimmitString,
                                          final OnCustomeDialog customeDialoginterface) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_3parts, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);

        TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText(title);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);

        tvSumit.setText(tvSimmitString);
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                customeDialoginterface.onSummit();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    /**
     * Single-action callback. PoUtil declares interfaces with the same names, but they are
     * separate types, so an implementation of one can't be passed to the other class.
     */
    public interface OnCustomeDialog {
        void onSummit();
    }

    /**
     * Two-action callback. Exactly one of its methods fires, once, per dialog, since both buttons
     * dismiss before calling it.
     */
    public interface OnCustomeDialogCancleAndSummit {
        void onSummit();

        void onCancle();
    }
}
