/*
 * Robolectric tests of the programme screens against the database built from the programme.sql
 * asset. They cover the day, hall and section lists, marking sections for the personal programme,
 * the timeline and the posters. Rows are read through Screens.rows. programmeAfter changes the
 * data with one SQL statement before the menu opens, to check which screen tile 2 starts when the
 * programme has one day or one hall.
 */
package com.weltanor.gcon.was2019;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weltanor.gcon.was2019.Activities.Navigation;
import com.weltanor.gcon.was2019.Library.Database;
import com.weltanor.gcon.was2019.Objects.Hall;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    //The screen that tile 2 starts after the programme is cut by the SQL
    private static Intent programmeAfter(String sql) {
        // The change is made before Navigation opens. Its own Database then runs onOpen on the
        // reduced programme and resets the ShortProgramme shortcuts.
        new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sql);
        Navigation menu = Screens.menu();
        Screens.press(menu, 2);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void programmeGoesFromDaysToHallsToSections() {
        Activity days = Screens.tile(Screens.menu(), 2);
        // Two days in date order. Tapping row 1 opens the second day's halls, with its date as
        // title.
        assertEquals(List.of("2019-05-09", "2019-05-10"), Screens.rows(days));
        Hall halls = Screens.tapRow(days, 1);
        assertEquals("2019-05-10", halls.getTitle().toString());
        assertEquals(List.of("Hall B", "Hall C"), Screens.rows(halls));
        Activity sections = Screens.tapRow(halls, 0);
        assertEquals("Hall B", sections.getTitle().toString());
        // A day and hall's sections in start-time order, each as "time–time title", then "date ·
        // hall".
        assertEquals(List.of("10:00–11:30 Body contouring | 2019-05-10 · Hall B",
                "12:00–13:00 Closing session | 2019-05-10 · Hall B"), Screens.rows(sections));
    }

    @Test
    public void oneDayOpensItsHallsAndOneHallItsSections() {
        // With one day left, tile 2 goes straight to that day's halls instead of the day list.
        Intent halls = programmeAfter("DELETE FROM day WHERE id = 2");
        assertEquals(Hall.class.getName(), halls.getComponent().getClassName());
        assertEquals("2019-05-09", halls.getStringExtra("date"));
        assertEquals(1, halls.getLongExtra("dayId", 0));

        // The first deletion stays in place, so now one day has one hall. Tile 2 skips both lists,
        // and the Sections intent carries both ids and shows the hall name as title.
        Intent sections = programmeAfter("DELETE FROM section WHERE hall_id <> 1");
        assertEquals(1, sections.getLongExtra("dayId", 0));
        assertEquals(1, sections.getLongExtra("hallId", 0));
        assertEquals("Hall A", Screens.start(sections).getTitle().toString());
    }

    @Test
    public void tappingASectionMarksItForThePersonalProgramme() {
        Navigation menu = Screens.menu();
        Activity sections = Screens.tapRow(Screens.tapRow(Screens.tile(menu, 2), 0), 0);
        assertEquals("09:00–10:30 Opening session | 2019-05-09 · Hall A", Screens.rows(sections).get(0));
        // Tapping row 1 toggles the mark and the list is queried again, so the star shows at once.
        // The section also appears in My programme, tile 3.
        Screens.tapRow(sections, 1);
        assertEquals("11:00–12:30 Facial surgery ★ | 2019-05-09 · Hall A", Screens.rows(sections).get(1));
        assertEquals(List.of("11:00–12:30 Facial surgery ★ | 2019-05-09 · Hall A"), Screens.rows(Screens.tile(menu, 3)));

        // A second tap unmarks the section, which leaves the personal list empty.
        Screens.tapRow(sections, 1);
        assertEquals(List.of(), Screens.rows(Screens.tile(menu, 3)));
    }

    @Test
    public void timelineListsEverySectionInTimeOrder() {
        List<String> timeline = Screens.rows(Screens.tile(Screens.menu(), 4));
        // All seven sections of both days, ordered by date, then start time, then hall id. For
        // example, 09:30 in Hall B comes before 11:00 in Hall A on the same day.
        assertEquals(7, timeline.size());
        assertEquals("09:30–11:00 Breast surgery | 2019-05-09 · Hall B", timeline.get(1));
        assertEquals("11:00–12:30 Facial surgery | 2019-05-09 · Hall A", timeline.get(2));
        assertEquals("09:00–10:30 Rhinoplasty | 2019-05-10 · Hall C", timeline.get(4));
    }

    @Test
    public void postersListNumberTitleAndAuthors() {
        List<String> posters = Screens.rows(Screens.tile(Screens.menu(), 6));
        assertEquals(4, posters.size());
        // Number and title are joined by two spaces, and the authors form the info part.
        assertEquals("P01  Outcomes of fat grafting | A. Lopez, M. Novak", posters.get(0));
    }
}
