/*
 * Lists the halls that have at least one section on the day given by the dayId extra, with the
 * date extra as title. Tapping a hall starts Sections for that day and hall. It passes the tapped
 * row's column 1, the hall name, as the title and the row id as hallId.
 */
package com.weltanor.gcon.was2019.Objects;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltanor.gcon.was2019.Activities.Programme.Sections;
import com.weltanor.gcon.was2019.Library.UpdateActivity;

/*
The halls that have sections on a day; a hall opens its sections.
 */

public class Hall extends UpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("date"));
        final long dayId = getIntent().getLongExtra("dayId", 0);
        showList(database.getHalls(dayId)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("title", ((Cursor) parent.getItemAtPosition(position)).getString(1));
                bundle.putLong("dayId", dayId);
                bundle.putLong("hallId", id);
                Intent intent = new Intent(Hall.this, Sections.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
