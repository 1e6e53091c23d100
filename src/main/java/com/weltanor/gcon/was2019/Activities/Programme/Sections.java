package com.weltanor.gcon.was2019.Activities.Programme;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

import com.weltanor.gcon.was2019.Library.UpdateActivity;

/*
The sections of a hall on a day (hallId 0: every hall); a tap marks or unmarks a section for the personal programme.
 */

public class Sections extends UpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        final long dayId = getIntent().getLongExtra("dayId", 0);
        final long hallId = getIntent().getLongExtra("hallId", 0);
        showList(database.getSections(dayId, hallId)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                database.togglePersonal(id);
                ((SimpleCursorAdapter) parent.getAdapter()).changeCursor(database.getSections(dayId, hallId));
            }
        });
    }
}
