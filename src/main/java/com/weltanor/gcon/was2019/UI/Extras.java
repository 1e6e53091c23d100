/*
 * Dialog with no window title whose content is a vertical layout. A 20sp title text comes first,
 * then one button for each addButton call, in call order. Clicks go only to the caller's listener,
 * so the dialog stays open unless that listener closes it.
 */
package com.weltanor.gcon.was2019.UI;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
Dialog with a title and one button for each choice.
 */

public class Extras extends Dialog {

    private final LinearLayout layout;

    public Extras(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp.
        layout.setPadding(24, 24, 24, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        layout.addView(titleView);
        setContentView(layout);
    }

    public void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }
}
