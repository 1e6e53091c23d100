/*
 * Runs the app's SQLite database. On first creation it is built by running each
 * semicolon-separated statement of the programme.sql asset. On every open it loads the single-day
 * and single-hall shortcuts and the user row into the ShortProgramme and User singletons. List
 * queries return cursors with the columns _id, text and info, which UpdateActivity.showList binds
 * to the two lines of a list row. Every query argument passes through query as a string bind
 * value.
 */
package com.weltanor.gcon.was2019.Library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltanor.gcon.was2019.Security.ShortProgramme;
import com.weltanor.gcon.was2019.Security.User;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Scanner;

/*
The programme's database, made from assets/programme.sql. Its lists give each row as _id, text and info.
 */

public class Database extends SQLiteOpenHelper {

    /**
     * Shared head of the section queries. Callers append their WHERE or ORDER BY clause, which is
     * why it ends with a space. A row reads, for example, "09:00–10:30 Opening session", with " ★"
     * added when personal is 1, and its info reads "2019-05-09 · Hall A".
     */
    private static final String SECTIONS = "SELECT s.id AS _id, s.time_from || '–' || s.time_to || ' ' || s.title"
            + " || CASE s.personal WHEN 1 THEN ' ★' ELSE '' END AS text, d.date || ' · ' || h.name AS info"
            + " FROM section s JOIN day d ON d.id = s.day_id JOIN hall h ON h.id = s.hall_id ";
    private final Context context;

    public Database(Context context) {
        // The version stays 1 and onUpgrade is empty, so the schema comes only from onCreate,
        // which runs when the database file does not yet exist.
        super(context, Settings.DB + ".db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splitting on every ';' means that no statement in the asset may hold a semicolon inside
        // a string literal.
        try (Scanner sql = new Scanner(context.getAssets().open("programme.sql"), "UTF-8").useDelimiter(";")) {
            while (sql.hasNext()) {
                String statement = sql.next().trim();
                // Blank pieces, such as the whitespace after the last ';', are skipped.
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset stops creation with an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        int idDay = onlyId(db, "SELECT id FROM day");
        // The hall lookup runs only when there is exactly one day. For example, with two days
        // onlyId gives 0, the query is skipped, and both shortcuts are 0.
        int idHall = idDay == 0 ? 0 : onlyId(db, "SELECT DISTINCT hall_id FROM section WHERE day_id = ?", String.valueOf(idDay));
        ShortProgramme.getInstance().set(idDay, idHall);
        try (Cursor c = db.rawQuery("SELECT id, first_start FROM user", null)) {
            // The user table must hold at least one row, and only the first is read. With no rows,
            // moveToFirst fails and getLong throws.
            c.moveToFirst();
            User.getInstance().set(c.getLong(0), c.getInt(1));
        }
    }

    //The id of the only row, 0 when there are none or several
    private static int onlyId(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            // Both zero rows and several rows give 0, so 0 can never be told apart from a real id
            // of 0.
            return c.getCount() == 1 && c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public String getDateById(long id) throws SQLException {
        return getString("SELECT date FROM day WHERE id = ?", id);
    }

    public String getHallnameById(long id) throws SQLException {
        return getString("SELECT name FROM hall WHERE id = ?", id);
    }

    /**
     * Throws java.sql.SQLException, not the Android one, when no row has that id.
     */
    private String getString(String sql, long id) throws SQLException {
        try (Cursor c = query(sql, id)) {
            if (!c.moveToFirst()) {
                throw new SQLException("No row " + id);
            }
            return c.getString(0);
        }
    }

    /**
     * Every long argument becomes a String, because rawQuery binds only strings.
     */
    private Cursor query(String sql, long... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return getReadableDatabase().rawQuery(sql, values);
    }

    public Cursor getDays() {
        return query("SELECT id AS _id, date AS text, NULL AS info FROM day ORDER BY date");
    }

    public Cursor getHalls(long dayId) {
        return query("SELECT DISTINCT h.id AS _id, h.name AS text, NULL AS info FROM hall h"
                + " JOIN section s ON s.hall_id = h.id WHERE s.day_id = ? ORDER BY h.id", dayId);
    }

    //hallId 0: every hall
    public Cursor getSections(long dayId, long hallId) {
        // ?1 and ?2 are numbered so that hallId can be bound twice. The CAST is needed because the
        // bound value is text: '0' compared with the literal 0 would never be equal, so "every
        // hall" would not work without it.
        return query(SECTIONS + "WHERE s.day_id = ?1 AND (s.hall_id = ?2 OR CAST(?2 AS INTEGER) = 0) ORDER BY s.time_from", dayId, hallId);
    }

    public Cursor getPersonal() {
        return query(SECTIONS + "WHERE s.personal = 1 ORDER BY d.date, s.time_from");
    }

    public Cursor getTimeline() {
        return query(SECTIONS + "ORDER BY d.date, s.time_from, h.id");
    }

    public Cursor getPosters() {
        return query("SELECT id AS _id, number || '  ' || title AS text, authors AS info FROM poster ORDER BY number");
    }

    //Marks a section for the personal programme, or unmarks it
    public void togglePersonal(long sectionId) {
        // 1 - personal turns 0 into 1 and 1 into 0, so personal must hold only 0 or 1.
        getWritableDatabase().execSQL("UPDATE section SET personal = 1 - personal WHERE id = ?", new Object[]{sectionId});
    }

    public void setUser(long id) {
        // Updates every row of the user table. It then copies the values into the User singleton,
        // so checkPrivateRegistration sees first_start 1 without the database being reopened.
        getWritableDatabase().execSQL("UPDATE user SET id = ?, first_start = 1", new Object[]{id});
        User.getInstance().set(id, 1);
    }
}
