package com.weltanor.gcon.was2019.UI;

import android.content.Context;

/*
Dialog with a button for each language of the app.
 */

public class LanguageDialog extends Extras {

    public LanguageDialog(Context context, String title) {
        super(context, title);
    }
}
