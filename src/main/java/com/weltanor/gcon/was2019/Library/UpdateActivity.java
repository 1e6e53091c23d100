/*
 * Base of every screen. onCreate installs a process-wide crash handler, loads two asset fonts and
 * opens the Database; its first open creates the database and fills the ShortProgramme and User
 * singletons. Subclasses call super.onCreate first and then showList with one of the database's
 * cursors, which makes a two-line list the whole content view. checkPrivateRegistration returns
 * true once the user row is marked as started. Otherwise it posts this device to the server's
 * register.php, and the id from the JSON reply is stored through Database.setUser.
 */
package com.weltanor.gcon.was2019.Library;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.weltanor.gcon.was2019.Activities.Navigation;
import com.weltanor.gcon.was2019.Security.User;
import com.weltanor.gcon.was2019.Security.gConParams;

import cz.msebera.android.httpclient.Header;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

/*
Base of the app's activities: the database, the server client, the fonts, crash reports and the
registration.
 */

public class UpdateActivity extends AppCompatActivity {

    public Database database;
    public AsyncHttpClient client = new AsyncHttpClient();
    public Typeface fontSymbol, fontText;
    public boolean isLeaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Restart the app with the crash, which Navigation sends to the server
        final Context app = getApplicationContext();
        // Set again on every onCreate. The handler keeps only the application context, so it holds
        // no activity alive. It starts Navigation in a fresh task with the stack trace as an
        // extra, then kills this process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Intent intent = new Intent(app, Navigation.class);
                intent.putExtra("uncaughtException", Log.getStackTraceString(e));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        });

        fontSymbol = Typeface.createFromAsset(getAssets(), "fonts/gconsymbol.ttf");
        fontText = Typeface.createFromAsset(getAssets(), "fonts/ubuntu.ttf");
        database = new Database(this);
        // Opens the database now, so onOpen has filled ShortProgramme and User before any screen
        // reads them.
        database.getWritableDatabase();
    }

    protected ListView showList(Cursor cursor) {
        ListView list = new ListView(this);
        // SimpleCursorAdapter needs an _id column, which every Database list query provides. The
        // text column goes to the first line and the info column to the second.
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"text", "info"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        setContentView(list);
        return list;
    }

    public void checkRegistration() {
        gConParams params = new gConParams();
        params.put("database", Settings.DB);
        params.put("system", "Android");
        params.put("device", Build.MODEL);
        // The reply arrives asynchronously, after checkRegistration has already returned. A
        // failure is ignored, so a later call simply tries again.
        client.post(Settings.Server + "register.php", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // A reply that is not JSON, or has no numeric id, is only logged, and the user
                    // stays unregistered.
                    database.setUser(new JSONObject(response).getLong("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) { }
        });
    }

    public boolean checkPrivateRegistration() throws SQLException {
        // first_start 1 is set only by Database.setUser or read from the user row when the
        // database opens.
        if (User.getInstance().getFirstStart() == 1) {
            return true;
        }
        checkRegistration();
        return false;
    }
}
