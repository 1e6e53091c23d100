package com.weltanor.gcon.was2019.Activities;

import android.os.Bundle;

import com.weltanor.gcon.was2019.Library.UpdateActivity;

/*
Every section of the programme in time order, with its day and hall.
 */

public class Timeline extends UpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(database.getTimeline());
    }
}
