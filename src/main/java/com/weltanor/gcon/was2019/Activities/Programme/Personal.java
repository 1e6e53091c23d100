package com.weltanor.gcon.was2019.Activities.Programme;

import android.os.Bundle;

import com.weltanor.gcon.was2019.Library.UpdateActivity;

/*
The sections that the user marked, in time order.
 */

public class Personal extends UpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(database.getPersonal());
    }
}
