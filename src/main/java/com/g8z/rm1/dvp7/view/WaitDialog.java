/*
 * Builds its content in code: a vertical, centred layout with 24dp padding, holding a ProgressBar
 * above the message text. The dialog has no title, and setCancelable(false) stops back presses
 * from dismissing it, so the code that shows it must also call dismiss.
 */
package com.g8z.rm1.dvp7.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message, shown while the app waits (e.g. for an ad).
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels; e.g. at density 2.0 the padding is 48 px.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.parseColor("#333333"));
        layout.addView(text);
        setContentView(layout);
    }
}
