/*
 * Checks that one run of VisitReporter posts a single visit record over HTTP and sets the stored
 * isSend flag, and that a failed post leaves that flag false. Before each test, setUp resets the
 * PhoneInfoStore singleton and its database helper so the store is rebuilt on this test's
 * database, then confirms the proxy server is reachable. Posted requests are read back from the
 * server as a JSON array, so comparing its length before and after a run isolates the one new
 * post.
 */
package agm.main.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import gamemaster.main.activity.GamesTest;
import pridavio.util.stats.PhoneInfoStore;
import pridavio.util.system.NetTools;

/** The visit report: today's PhoneInfo row is posted to the stand-in server and marked sent. */
@RunWith(RobolectricTestRunner.class)
public class VisitReporterTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing both static fields makes PhoneInfoStore open this test's Robolectric database
        // instead of reusing objects built during an earlier test.
        ReflectionHelpers.setStaticField(PhoneInfoStore.class, "instance", null);
        ReflectionHelpers.setStaticField(PhoneInfoStore.class, "dbHelper", null);
        // Sets the HTTP proxy properties if they are unset, and fails at once if nothing is
        // listening there.
        GamesTest.requireServer();
    }

    @Test
    public void visitIsPostedAndMarkedSent() throws Exception {
        // Counting before the run keeps the check correct even when the log already holds posts
        // from other tests.
        int before = posted().length();
        new VisitReporter(app).run();
        JSONArray posted = posted();
        assertEquals(before + 1, posted.length());
        JSONObject last = posted.getJSONObject(posted.length() - 1);
        assertEquals("/api/ClientUserVisit.ashx", last.getString("path"));
        // The form field info carries a JSON array as text, and its first object is the phone info
        // record that VisitReporter sent.
        JSONObject info = new JSONArray(last.getJSONObject("form").getString("info")).getJSONObject(0);
        assertEquals("Game Master", info.getString("SoftName"));
        assertEquals("1.2.0", info.getString("SoftVersion"));
        assertEquals("true", sentFlag());
    }

    @Test
    public void aFailedPostLeavesTheVisitUnsent() throws Exception {
        String port = System.getProperty("https.proxyPort");
        // A proxy on port 1 refuses the connection, so the post inside run fails; the finally
        // block restores the old port for later tests.
        System.setProperty("https.proxyPort", "1");
        try {
            new VisitReporter(app).run();
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        assertEquals("false", sentFlag());
    }

    private String sentFlag() {
        SQLiteDatabase db = new AgmDatabaseHelper(app).getReadableDatabase();
        Cursor cursor = db.rawQuery("select isSend from PhoneInfo", null);
        // Exactly one PhoneInfo row is expected, so a run that inserted a second row fails here.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String flag = cursor.getString(0);
        cursor.close();
        db.close();
        return flag;
    }

    private static JSONArray posted() throws Exception {
        // This request goes through the configured HTTP proxy, and the test expects the reply to
        // be the JSON array of recorded posts.
        InputStream in = new URL("http://service.example/_standin/posted").openStream();
        return new JSONArray(new String(NetTools.readAll(in), "UTF-8"));
    }
}
