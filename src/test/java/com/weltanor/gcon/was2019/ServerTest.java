/*
 * Runs the app's screens against a local conference server process started for each test, pointing
 * Settings.Server at the port it reports and counting its printed lines to check which requests
 * arrived. One test checks that the first menu start registers once and stores id 1 with
 * first_start 1. The other feeds an exception to the default uncaught handler and checks the kill,
 * the restart flags and the single crash report.
 */
package com.weltanor.gcon.was2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Process;

import com.weltanor.gcon.was2019.Library.Database;
import com.weltanor.gcon.was2019.Library.Settings;
import com.weltanor.gcon.was2019.Security.User;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

//Runs the app against the conference server's stand-in, started on a free loopback port
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Read at construction so stopServer can put back the static that startServer overwrites.
     */
    private final String defaultServer = Settings.Server;
    /**
     * Thread-safe because the reader thread appends while tests stream over it.
     */
    private final List<String> printed = new CopyOnWriteArrayList<>();
    private java.lang.Process server;

    @Before
    public void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ConferenceServer.java", "0").start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        Settings.Server = "http://127.0.0.1:" + out.readLine().substring("listening on ".length()) + "/";
        new Thread(() -> out.lines().forEach(printed::add)).start();
    }

    @After
    public void stopServer() {
        Settings.Server = defaultServer;
        server.destroy();
    }

    private long count(String text) {
        return printed.stream().filter(line -> line.contains(text)).count();
    }

    @Test
    public void firstStartRegistersOnceAndStoresTheId() throws Exception {
        Screens.menu();
        Screens.waitFor(() -> User.getInstance().getFirstStart() == 1);
        assertEquals(1, count("database=was2019"));
        assertEquals("1, 1", DatabaseUtils.stringForQuery(new Database(RuntimeEnvironment.getApplication())
                .getReadableDatabase(), "SELECT id || ', ' || first_start FROM user", null));

        Screens.menu();
        // Fixed wait so that a second, unwanted registration would have time to be printed before
        // counting.
        Thread.sleep(1000);
        assertEquals(1, count("register {"));
    }

    @Test
    public void uncaughtExceptionRestartsTheAppWhichReportsIt() throws Exception {
        Screens.menu();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("Poster list broke"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        Screens.start(restart);
        // Polls until the restarted app's report shows up in the server output.
        Screens.waitFor(() -> count("crash {") == 1);
        assertEquals(1, count("error=java.lang.IllegalStateException: Poster list broke"));
    }
}
