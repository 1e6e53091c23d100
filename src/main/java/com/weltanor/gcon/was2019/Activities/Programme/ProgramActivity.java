/*
 * Lists the programme's days in date order. Tapping a day starts a new screen for it. Normally
 * that is the hall list for the day. When Settings.ProgrammeWithoutHalls is set, it is instead the
 * day's sections in every hall.
 */
package com.weltanor.gcon.was2019.Activities.Programme;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltanor.gcon.was2019.Library.Settings;
import com.weltanor.gcon.was2019.Library.UpdateActivity;
import com.weltanor.gcon.was2019.Objects.Hall;

/*
The days of the programme; a day opens its halls.
 */

public class ProgramActivity extends UpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(database.getDays()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cursor is at the tapped row, and its column 1 is the text column of getDays,
                // which is the date.
                String date = ((Cursor) parent.getItemAtPosition(position)).getString(1);
                Bundle bundle = new Bundle();
                bundle.putLong("dayId", id);
                Intent intent;
                if (Settings.ProgrammeWithoutHalls) {
                    intent = new Intent(ProgramActivity.this, Sections.class);
                    bundle.putString("title", date);
                    // hallId 0 makes getSections drop the hall condition, so the day's sections in
                    // every hall are listed.
                    bundle.putLong("hallId", 0);
                } else {
                    // Hall reads "date" as its title and "dayId" to pick that day's halls.
                    intent = new Intent(ProgramActivity.this, Hall.class);
                    bundle.putString("date", date);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
