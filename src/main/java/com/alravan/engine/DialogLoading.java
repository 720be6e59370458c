/*
 * Builds a small modal loading indicator entirely in code: a large spinner with a white caption
 * beneath it, placed in a relative layout and set as the dialog's content during construction. The
 * title bar is removed before any content is set. All pixel sizes come from dptopx, which reads
 * the context field, so that field must be assigned before initViewDialog runs.
 */
package com.alravan.engine;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogLoading extends Dialog {

    private RelativeLayout rootView;
    private ProgressBar progress;
    private TextView txtLoad;
    /**
     * Read by dptopx to reach the display metrics; the constructor assigns it before
     * initViewDialog is called.
     */
    Context context;

    public DialogLoading(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        // Window features must be requested before setContentView, which is why this precedes
        // initViewDialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initViewDialog(context);
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to nearest; at density 2.0,
     * dptopx(40) gives 80.
     */
    private int dptopx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void initViewDialog(Context context) {
        try {
            rootView = new RelativeLayout(context);
            ViewGroup.LayoutParams paramsroot = new ViewGroup.LayoutParams(dptopx(40), dptopx(40));
            rootView.setLayoutParams(paramsroot);

            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramprogress = new RelativeLayout.LayoutParams(dptopx(41), dptopx(41));
            paramprogress.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progress.setLayoutParams(paramprogress);
            // The id lets the caption be placed under the spinner through the BELOW rule further
            // down.
            progress.setId(11);
            rootView.addView(progress);

            txtLoad = new TextView(context);
            RelativeLayout.LayoutParams paramstxtLoad = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstxtLoad.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            paramstxtLoad.addRule(RelativeLayout.BELOW, 11);
            paramstxtLoad.setMargins(0, dptopx(5), 0, 0);
            txtLoad.setLayoutParams(paramstxtLoad);
            txtLoad.setText("Loading Ads...");
            txtLoad.setTextColor(Color.parseColor("#FFFFFF"));
            txtLoad.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            rootView.addView(txtLoad);

            // Any exception in the steps above is caught with no action, and the dialog is then
            // left without content.
            setContentView(rootView);
        } catch (Exception e) {
        }
    }
}
