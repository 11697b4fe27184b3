/*
 * Drives the admin jobs through the real screens under Robolectric, against a Python HTTP server
 * that StandIn starts for each test and points the app's preferences at. setUp loads a district, a
 * chosen CWAC and three households, and seeds the server with three self-registration submissions:
 * two for C1 and one for C2. Each test clicks through Home, Admin and its buttons, answers the
 * confirmation or multi-select dialog, waits for Volley when the job goes over the network, and
 * then checks database rows, the latest toast and the records the server holds. StandIn counts
 * Volley's queued and finished requests, and awaitAnswers uses those counts to tell when every
 * answer has been handled.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The admin jobs, each from the home screen, against the server stand-in
 * (stubs/server/swl_server.py) started on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    /**
     * Holds the server's data file and its server.log; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stays null if StandIn's constructor throws in setUp, and tearDown checks for that.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        Fixtures.district(2);
        Fixtures.chooseCwac();
        for (int n = 1; n <= 3; n++) {
            Fixtures.household(n);
        }
        // The C2 submission must not reach selfreg: the download test expects only U1 and U2.
        JSONArray subs = new JSONArray().put(StandIn.submission("C1", 1)).put(StandIn.submission("C1", 2))
                .put(StandIn.submission("C2", 7));
        server = new StandIn(tmp.getRoot(), new JSONObject().put("selfreg", subs));
        // Sets the app's server address, plain http, user and password before any screen is built.
        server.pointAppAtIt("swl", "pw");
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void restoreResetsTheSelfRegistrationsOfTheCwacAndPhaseForReupload() {
        // Arguments are household, phase, syncode and eligibility: household 1 is in phase 2 and
        // household 3 in phase 1, and both are synced (2). The expected result resets only the
        // phase 2 row to 0.
        StandIn.selfReg(1, 2, 2, 0);
        StandIn.selfReg(3, 1, 2, 0);
        Admin admin = StandIn.admin();

        admin.findViewById(R.id.buttonSelfRegRestore).performClick();
        // The restore happens only once Yes is pressed in the confirmation dialog.
        StandIn.answerYes(admin);

        assertEquals("U1:0 U3:2", StandIn.rows("select uniquehouseholdid, syncode from selfreg order by 1"));
        assertEquals("Self Registration Data Restored", ShadowToast.getTextOfLatestToast());
        // After restoring, Admin starts MainActivity; it is the next Intent recorded on the Admin
        // screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadStoresTheCwacsSubmissionsAndMarksTheirHouseholds() throws Exception {
        Admin admin = StandIn.admin();

        admin.findViewById(R.id.buttonGetSubmissions).performClick();
        StandIn.answerYes(admin);
        // One request is expected, the GET for the CWAC's submissions.
        server.awaitAnswers(1, null);

        // Values trace back to StandIn.submission: for U1 the NRC is 11110 + 1 = 11111 and the
        // phone 977000000 + 1 = 977000001, while FEMALE, MARRIED and the duration text arrive
        // stored as the codes 2, 1 and 4.
        assertEquals("U1:H1:Mary1:Banda1:2:11111:977000001:1:4:2:C1:b-1 U2:H2:Mary2:Banda2:2:11112:977000002:1:4:2:C1:b-2",
                StandIn.rows("select uniquehouseholdid, hhid, bwfname, bwlname, bwgender, bw_nrc, ben_personnel_phone,"
                        + " Marital_Status, duration_stay, phase, cwac_key, beneficiaryUuid from selfreg order by 1"));
        // U3 has no submission, so its household stays at 0.
        assertEquals("U1:1 U2:1 U3:0", StandIn.rows("select uniquehouseholdid, selfregistered from sct_raw order by 1"));
        assertEquals("2 Self Registration Records downloaded Succesfully", ShadowToast.getTextOfLatestToast());
        // The server's log shows the download asked for the chosen CWAC's key and no other.
        assertEquals("/getselfreg.php?cwacId=C1", server.get("/log").getJSONObject(0).getString("path"));
    }

    @Test
    public void resetDeletesTheUnsyncedFinalListAndUnlocksValidation() {
        // Marks validation of the CWAC's phase 2 as completed; the reset must set
        // validationCompleted back to 0.
        Fixtures.db().RegisterCVLCompletion(Fixtures.CWAC, 2);
        // b-1 is unsynced (0) and b-2 synced (2): the reset deletes only the unsynced row.
        StandIn.selected(1, 0, "b-1");
        StandIn.selected(2, 2, "b-2");
        Admin admin = StandIn.admin();

        admin.findViewById(R.id.buttonResetCommunityValidation).performClick();
        StandIn.answerYes(admin);

        assertEquals("U2:2", StandIn.rows("select uniquehouseholdid, syncode from tbselectedbeneficiaries"));
        assertEquals("0", StandIn.rows("select validationCompleted from cwacquota"));
        assertEquals("Editing of Final lists Unlocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminEditsTheValidatedAndSelectedNamesAndCopiesTheFinalList() {
        for (int n = 1; n <= 3; n++) {
            StandIn.selfReg(n, 2, 2, 1);
        }
        DatabaseHelper db = Fixtures.db();
        // After the uuid come validated, selected and syncode, as the upload test's records
        // confirm. b-1 starts validated and selected, b-2 validated only, both synced (2), and b-3
        // has no result yet.
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 2, "b-1", 1, 1, 2, "dev");
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 2, "b-2", 1, 0, 2, "dev");
        AdminCommunityValidationMain main = StandIn.adminValidation();

        // The community now validates 1 and 3, and drops 2.
        main.findViewById(R.id.buttonvalidateName).performClick();
        StandIn.tickAndSave(main, "b-2", "b-3");
        assertEquals("b-1:1:4 b-2:0:2 b-3:1:4", StandIn.rows("select distinct beneficiaryUuid, validated, syncode"
                + " from tbcommunityvalidationresults order by 1"));

        // Only the edited validated names are offered; 3 is picked.
        main.findViewById(R.id.buttonSelectFinalBen).performClick();
        StandIn.tickAndSave(main, "b-3");
        assertEquals("Final Selected Names :1",
                ((TextView) main.findViewById(R.id.textViewSelectedNames)).getText().toString());

        main.findViewById(R.id.buttonConfirmCompletionOfValidation).performClick();
        // Confirming copies the one picked name onto the final list, unsynced (syncode 0), with
        // its household's hhid and village.
        assertEquals("C1:H3:U3:Kanakantapa:0:b-3", StandIn.rows("select cwac_key, hhid, uniquehouseholdid, village,"
                + " syncode, beneficiaryUuid from tbselectedbeneficiaries"));
    }

    @Test
    public void adminUploadsTheEditedResultsAndFinalListAndMarksThemSynced() throws Exception {
        StandIn.selfReg(1, 2, 2, 1);
        StandIn.selfReg(3, 2, 2, 1);
        DatabaseHelper db = Fixtures.db();
        // Both results are edited and waiting for upload (syncode 4); once uploaded, each must
        // read 2.
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 2, "b-1", 1, 0, 4, "dev");
        db.AddCommnunityValidation(Fixtures.CWAC, "2024-03-10", 2, "b-3", 1, 1, 4, "dev");
        // b-3 is on the final list and unsynced, so the second upload sends it.
        StandIn.selected(3, 0, "b-3");
        AdminCommunityValidationMain main = StandIn.adminValidation();

        main.findViewById(R.id.buttonCommunityValidationEdit).performClick();
        // The count of at least 2 requests is a running total since the listener was attached.
        // Waiting for the Upload Result dialog as well makes sure the task has finished its
        // database updates before the rows are read.
        server.awaitAnswers(2, StandIn::uploadReported);
        assertEquals("U1:b-1:true:false:2024-03-10 U3:b-3:true:true:2024-03-10", StandIn.fields(
                server.get("/records/validation"), "uniqueHouseholdId", "beneficiaryUuid", "validated", "selected",
                "validationDate"));
        assertEquals("b-1:2 b-3:2", StandIn.rows("select beneficiaryUuid, syncode from tbcommunityvalidationresults order by 1"));

        main.findViewById(R.id.buttonFinalSelectedEdit).performClick();
        // The count is cumulative, so 3 means one more request after the earlier two: the
        // final-list upload.
        server.awaitAnswers(3, StandIn::uploadReported);
        assertEquals("U3:H3:Kanakantapa:C1:b-3", StandIn.fields(server.get("/records/selected"),
                "uniqueHouseholdId", "hhid", "cwacName", "cwacKey", "beneficiaryUuid"));
        assertEquals("U3:2", StandIn.rows("select uniquehouseholdid, syncode from tbselectedbeneficiaries"));
    }
}

/**
 * The server stand-in run for one test, the app's settings pointed at it, Volley's traffic to it
 * counted, and the data loading and screen steps the admin tests share.
 */
class StandIn {

    /**
     * The Python server process, which stop() kills.
     */
    private final Process process;
    /**
     * The server's port, read from the first line it prints, because it is started with port 0.
     */
    private final int port;
    /**
     * Both counters cover every request on the app's single Volley queue while the listener is
     * attached.
     */
    private final AtomicInteger queued = new AtomicInteger();
    private final AtomicInteger finished = new AtomicInteger();
    private final RequestQueue.RequestEventListener listener = new RequestQueue.RequestEventListener() {
        @Override
        public void onRequestEvent(com.android.volley.Request<?> request, int event) {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.incrementAndGet();
            }
        }
    };

    StandIn(File dir, JSONObject data) throws Exception {
        File dataFile = new File(dir, "data.json");
        try (FileOutputStream out = new FileOutputStream(dataFile)) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Arguments are the script, port 0 and the data file; the server's stderr goes to
        // server.log in the temporary folder.
        process = new ProcessBuilder("python3", new File("stubs/server/swl_server.py").getAbsolutePath(), "0",
                dataFile.getPath()).redirectError(new File(dir, "server.log")).start();
        // Blocks until the server prints its first line; null means the process exited before
        // printing one.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))
                .readLine();
        assertNotNull("the stand-in did not start", line);
        // The port is whatever follows the last ':' of that line: a line ending in ":40123" gives
        // 40123.
        port = Integer.parseInt(line.substring(line.lastIndexOf(':') + 1).trim());
        // VolleySingleton keeps a single queue, so the listener sees the same requests the screens
        // send.
        VolleySingleton.getInstance(Fixtures.context()).getRequestQueue().addRequestEventListener(listener);
    }

    void pointAppAtIt(String user, String password) {
        // commit writes synchronously, so the values are in place before the first screen reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(Fixtures.context()).edit()
                .putString("serverAddress", "127.0.0.1:" + port + "/").putBoolean("https", false)
                .putString("serverUserName", user).putString("serverPass", password).commit();
    }

    void stop() throws InterruptedException {
        // Detaching the listener means this StandIn's counters stop receiving later request
        // events.
        VolleySingleton.getInstance(Fixtures.context()).getRequestQueue().removeRequestEventListener(listener);
        // SIGKILL: destroy()'s SIGTERM left the stand-in running under the test JVM.
        process.destroyForcibly().waitFor();
    }

    /** GET from the stand-in: what it holds, or its log of calls. */
    JSONArray get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // With "\\A" as the delimiter, next() returns the whole body; an empty body becomes an
        // empty array.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONArray(s.hasNext() ? s.next() : "[]");
        }
    }

    /** How many POSTs the stand-in has answered. */
    int posts() throws Exception {
        JSONArray log = get("/log");
        int n = 0;
        for (int i = 0; i < log.length(); i++) {
            // Only log entries whose method is exactly "POST" are counted.
            n += "POST".equals(log.getJSONObject(i).getString("method")) ? 1 : 0;
        }
        return n;
    }

    /**
     * Runs the main looper until at least the given number of requests were queued, all queued
     * ones were answered and handled, and the extra condition holds; at most 20 s.
     */
    void awaitAnswers(int atLeast, BooleanSupplier also) {
        // The deadline is 20 seconds from the first check.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Volley delivers responses through the main looper, which Robolectric runs only when
            // it is idled, so without this the counts would never settle.
            shadowOf(Looper.getMainLooper()).idle();
            // finished == queued also catches requests that a response handler queues: with 2
            // queued and 2 finished, a third queued by a handler makes it 2 of 3, and the loop
            // goes on.
            if (queued.get() >= atLeast && finished.get() == queued.get() && (also == null || also.getAsBoolean())) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer handled in time: " + finished.get() + " of " + queued.get() + " requests");
    }

    /** The upload task has finished and shown its result (and nothing newer was shown). */
    static boolean uploadReported() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // False as well when a newer dialog with another title is on top, so the result counts as
        // not yet shown.
        if (d == null || !d.isShowing() || !"Upload Result".equals(shadowOf(d).getTitle().toString())) {
            return false;
        }
        // Dismissed so that a later call waits for a new result dialog instead of matching this
        // one again.
        d.dismiss();
        return true;
    }

    static JSONObject submission(String cwac, int n) throws Exception {
        // Every value derives from n: for n = 2 these are U2, H2, Mary2, Banda2, NRC 11112, phone
        // 977000002 and uuid b-2.
        return new JSONObject().put("cwacKey", cwac).put("uniqueHouseholdId", "U" + n).put("householdName", "HH" + n)
                .put("hhid", "H" + n).put("memberNo", n).put("gender", "FEMALE").put("firstName", "Mary" + n)
                .put("lastName", "Banda" + n).put("dateOfBirth", "1990-01-01").put("age", 35).put("hasNrc", true)
                .put("bwNrc", 11110 + n).put("phoneNumber", 977000000 + n).put("maritalStatus", "MARRIED")
                .put("numberOfKids", 3).put("fitForWork", true).put("workStatus", "Farming").put("deviceId", "tab")
                .put("regDate", "2024-03-05").put("regPlace", "school").put("durationStay", "More than 5 years")
                .put("phase", 2).put("districtId", Fixtures.DISTRICT).put("isOnSCT", true).put("address", "Plot " + n)
                .put("beneficiaryUuid", "b-" + n);
    }

    /** Household n's woman self-registered (sct_raw marked), with the given phase, syncode and eligibility. */
    static void selfReg(int n, int phase, int syncode, int eligible) {
        DatabaseHelper db = Fixtures.db();
        // Uses the same names, NRC, phone and uuid as submission(n), so a downloaded row and a
        // local one for the same n line up.
        db.addSelfReg(Fixtures.CWAC, "U" + n, "HH" + n, "H" + n, n, 2, "Mary" + n, "Banda" + n, "1990-01-01", 35, 1,
                11110 + n, 1, 977000000 + n, 1, 3, 1, 3, "", "dev", syncode, new Date(), "school", 4, eligible, phase,
                Fixtures.DISTRICT, 1, "Plot " + n, "b-" + n);
        // Marks household n's sct_raw row as self-registered.
        db.updateSCTRAW("U" + n);
    }

    /** Household n's woman on the CWAC's final list of phase 2. */
    static void selected(int n, int syncode, String uuid) {
        // Always phase 2, with the CWAC name taken from Fixtures.
        Fixtures.db().Addselectedbeneficiaries(Fixtures.CWAC, 2, "H" + n, "Mary" + n + " Banda" + n, 11110 + n,
                "0977000000", "1990-01-01", Fixtures.CWAC_NAME, 2, "U" + n, syncode, "dev", uuid);
    }

    /** The rows of a query, columns joined by ':' and rows by ' '. */
    static String rows(String sql) {
        // No selection arguments are given, so sql runs exactly as written.
        Cursor c = Fixtures.db().getReadableDatabase().rawQuery(sql, null);
        List<String> out = new ArrayList<>();
        while (c.moveToNext()) {
            List<String> cols = new ArrayList<>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // getString gives integers as text, so a syncode of 0 reads "0".
                cols.add(c.getString(i));
            }
            // For example, the rows (U1, 0) and (U3, 2) come out as "U1:0 U3:2".
            out.add(String.join(":", cols));
        }
        c.close();
        return String.join(" ", out);
    }

    /** The given fields of records held by the stand-in, sorted, as rows() gives them. */
    static String fields(JSONArray records, String... names) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            List<String> cols = new ArrayList<>();
            for (String name : names) {
                // opt returns null for a missing field and String.valueOf turns it into "null", so
                // a missing field shows up in the compared string instead of throwing.
                cols.add(String.valueOf(records.getJSONObject(i).opt(name)));
            }
            out.add(String.join(":", cols));
        }
        // Sorting makes the result independent of the order in which the server holds the records;
        // sort(null) uses String's natural order.
        out.sort(null);
        return String.join(" ", out);
    }

    /** Home screen → Admin. */
    static Admin admin() {
        // setup() runs create, start and resume, so onResume has already read the stored CWAC.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.buttonAdmin).performClick();
        // Robolectric records the started Intent without launching it, so the next screen is built
        // from it here.
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Admin.class, next).setup().get();
    }

    /** Home screen → Admin → its community validation screen. */
    static AdminCommunityValidationMain adminValidation() {
        Admin admin = admin();
        admin.findViewById(R.id.buttonAdminCommunityValidation).performClick();
        Intent next = shadowOf(admin).getNextStartedActivity();
        return Robolectric.buildActivity(AdminCommunityValidationMain.class, next).setup().get();
    }

    /** Answers "Yes" in the YesNoConfirmationDialog the screen shows. */
    static void answerYes(FragmentActivity screen) {
        // The dialog is shown through a fragment transaction; running pending transactions and
        // idling makes its AlertDialog exist before the lookup.
        screen.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // If no dialog with the tag "fragment_alert" is showing, f is null and the test fails at
        // the next line.
        DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        ((AlertDialog) f.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open MultiSelectDialog, toggles the names of the given beneficiaries and saves. */
    static void tickAndSave(FragmentActivity screen, String... uuids) {
        screen.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("multiSelectDialog");
        android.app.AlertDialog dialog = (android.app.AlertDialog) f.getDialog();
        ListView list = dialog.getListView();
        for (String uuid : uuids) {
            int at = -1;
            for (int i = 0; i < list.getCount(); i++) {
                // A name matches when its item text ends in "-:" followed by the uuid; when
                // several items match, the last one is used.
                if (list.getItemAtPosition(i).toString().endsWith("-:" + uuid)) {
                    at = i;
                }
            }
            assertTrue("not offered: " + uuid, at >= 0);
            // Each click toggles the item, so naming an already ticked beneficiary unticks it.
            list.performItemClick(list.getChildAt(at), at, list.getItemIdAtPosition(at));
        }
        // The positive button saves the ticked names, and the idle lets the save's follow-up work
        // run before the caller checks.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
