/*
 * Shows every poster from the database as a two-line list row, number and title above the authors,
 * in poster number order.
 */
package com.weltanor.gcon.was2019.Activities.Poster;

import android.os.Bundle;

import com.weltanor.gcon.was2019.Library.UpdateActivity;

/*
The posters: number, title and authors.
 */

public class Posters extends UpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(database.getPosters());
    }
}
