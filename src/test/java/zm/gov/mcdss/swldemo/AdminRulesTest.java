/*
 * Checks the rules behind the admin uploads and downloads. Each test calls start, which seeds a
 * CWAC with households 1 to 3, runs a StandIn server from the given JSON in a temporary folder and
 * points the app at it with a user and password. The test then clicks admin buttons and waits on
 * server.awaitAnswers before checking posted records, table rows or the latest toast. The counts
 * passed to awaitAnswers grow within a test (1, 2 and 2, 4), so they are running totals. The
 * server field is shared with tearDown, which stops it.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** The rules the admin jobs rest on, against the server stand-in (see AdminJobsTest's StandIn). */
@RunWith(RobolectricTestRunner.class)
public class AdminRulesTest {

    /**
     * JUnit gives each test a fresh temporary folder, which start hands to StandIn as its root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by start, so it stays null if a test fails before start builds it; tearDown checks
     * for that.
     */
    private StandIn server;

    /** The CWAC with households 1 to 3, and the stand-in holding the given data. */
    private void start(JSONObject data, String password) throws Exception {
        Fixtures.district(2);
        Fixtures.chooseCwac();
        for (int n = 1; n <= 3; n++) {
            Fixtures.household(n);
        }
        // The JSON holds what the server starts with, such as a "users" map of name to password or
        // a "selfreg" array of submissions.
        server = new StandIn(tmp.getRoot(), data);
        // Stores the user and password the app sends; passing a wrong one here is how a test gets
        // its uploads refused.
        server.pointAppAtIt("swl", password);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void onlyUnsyncedRowsGoUpAndSyncedOnesAreNotSentAgain() throws Exception {
        start(new JSONObject(), "pw");
        for (int n = 1; n <= 3; n++) {
            StandIn.selfReg(n, 2, 2, 1);
        }
        DatabaseHelper db = Fixtures.db();
        // Of these four results, only U1 is expected to be posted: the b-9 row is for CWAC C2, and
        // the b-3 row has 1 where the others have the phase 2 set by Fixtures.district.
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 2, "b-1", 1, 1, 4, "dev");
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 2, "b-2", 1, 0, 2, "dev");
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 1, "b-3", 1, 0, 4, "dev");
        db.AddCommnunityValidation("C2", "2024-03-10", 2, "b-9", 1, 0, 4, "dev");
        StandIn.selected(1, 0, "b-1");
        // Household 2 is given 2, the value a row takes once the server accepts it (U1:2 below),
        // so only household 1 is left to go up.
        StandIn.selected(2, 2, "b-2");
        AdminCommunityValidationMain main = StandIn.adminValidation();

        main.findViewById(R.id.buttonCommunityValidationEdit).performClick();
        server.awaitAnswers(1, StandIn::uploadReported);
        main.findViewById(R.id.buttonFinalSelectedEdit).performClick();
        server.awaitAnswers(2, StandIn::uploadReported);
        // A value of just "U1" means no other household's record was posted under either path.
        assertEquals("U1", StandIn.fields(server.get("/records/validation"), "uniqueHouseholdId"));
        assertEquals("U1", StandIn.fields(server.get("/records/selected"), "uniqueHouseholdId"));

        // Both uploads again: everything is synced, so nothing more is posted.
        main.findViewById(R.id.buttonCommunityValidationEdit).performClick();
        server.awaitAnswers(2, StandIn::uploadReported);
        main.findViewById(R.id.buttonFinalSelectedEdit).performClick();
        server.awaitAnswers(2, StandIn::uploadReported);
        // Two posts in all, one per table, so the second round of clicks found nothing unsynced to
        // send.
        assertEquals(2, server.posts());
    }

    @Test
    public void aRefusedRecordStaysUnsynced() throws Exception {
        // The server knows the user "swl" with password "pw"; the app first has a wrong one.
        start(new JSONObject().put("users", new JSONObject().put("swl", "pw")), "wrong");
        StandIn.selected(1, 0, "b-1");
        // Household 2 has no beneficiary id, which the server later refuses.
        StandIn.selected(2, 0, null);

        StandIn.adminValidation().findViewById(R.id.buttonFinalSelectedEdit).performClick();
        server.awaitAnswers(2, StandIn::uploadReported);
        // Each row prints as id:syncode. With the wrong password both rows stay at 0.
        assertEquals("U1:0 U2:0", StandIn.rows("select uniquehouseholdid, syncode from tbselectedbeneficiaries order by 1"));

        // With the right password: 2 lacks its beneficiaryUuid, which the server refuses (status false).
        server.pointAppAtIt("swl", "pw");
        StandIn.adminValidation().findViewById(R.id.buttonFinalSelectedEdit).performClick();
        server.awaitAnswers(4, StandIn::uploadReported);
        assertEquals("U1", StandIn.fields(server.get("/records/selected"), "uniqueHouseholdId"));
        // Only the accepted U1 row moves to syncode 2. U2, refused for its null beneficiaryUuid,
        // stays at 0 and so remains unsynced.
        assertEquals("U1:2 U2:0", StandIn.rows("select uniquehouseholdid, syncode from tbselectedbeneficiaries order by 1"));
    }

    @Test
    public void anEmptyDownloadStoresNothing() throws Exception {
        // The server holds submissions of another CWAC only.
        start(new JSONObject().put("selfreg", new JSONArray().put(StandIn.submission("C2", 7))), "pw");
        // Snapshot of each household's selfreg syncode and sct_raw selfregistered flag, to compare
        // after the download.
        String before = StandIn.rows("select uniquehouseholdid, syncode from selfreg order by 1")
                + StandIn.rows("select uniquehouseholdid, selfregistered from sct_raw order by 1");
        Admin admin = StandIn.admin();

        admin.findViewById(R.id.buttonGetSubmissions).performClick();
        // The download asks for confirmation first; this answers it.
        StandIn.answerYes(admin);
        server.awaitAnswers(1, null);

        // Unchanged rows show that the C2 submission was neither stored nor used to mark a C1
        // household as self-registered.
        assertEquals(before, StandIn.rows("select uniquehouseholdid, syncode from selfreg order by 1")
                + StandIn.rows("select uniquehouseholdid, selfregistered from sct_raw order by 1"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedDownloadEndsWithItsError() throws Exception {
        start(new JSONObject(), "pw");
        // A server that answers the download 401, as one that refuses the caller does.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // The length 2 matches the two bytes of "{}" written below.
            exchange.sendResponseHeaders(401, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        refusing.start();
        try {
            // Written after pointAppAtIt, so the download goes to the refusing server. The address
            // uses the same host:port/ form as the settings test.
            PreferenceManager.getDefaultSharedPreferences(Fixtures.context()).edit()
                    .putString("serverAddress", "127.0.0.1:" + refusing.getAddress().getPort() + "/").commit();
            Admin admin = StandIn.admin();
            admin.findViewById(R.id.buttonGetSubmissions).performClick();
            StandIn.answerYes(admin);
            server.awaitAnswers(1, null);

            // The toast is "Error" joined directly to the Volley error. Volley maps a 401 answer
            // to AuthFailureError.
            assertEquals("Errorcom.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());
            // The latest dialog is no longer showing, so the failure path closes it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Runs in finally, so the port is freed even when an assertion fails.
            refusing.stop(0);
        }
    }
}
