// Small replacement for the KProgressHUD library (not served by the registries here): a dialog
// with a label and a progress bar; see the README.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class KProgressHUD {
    private final ProgressDialog dialog;
    private boolean autoDismiss = true;

    private KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public void setLabel(String label) {
        dialog.setMessage(label);
    }

    public void setMaxProgress(int maxProgress) {
        dialog.setMax(maxProgress);
    }

    public void setCornerRadius(float radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(radius);
        dialog.getWindow().setBackgroundDrawable(background);
    }

    /** Dismisses the HUD when the progress reaches the maximum. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** The bar moves only as the progress is set: there is no spinner whose speed this sets. */
    public void setAnimationSpeed(int scale) {
    }

    public void setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
    }

    public void setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
    }

    public void show() {
        dialog.show();
    }

    public void setProgress(int progress) {
        dialog.setProgress(progress);
        if (autoDismiss && progress >= dialog.getMax()) {
            dismiss();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
