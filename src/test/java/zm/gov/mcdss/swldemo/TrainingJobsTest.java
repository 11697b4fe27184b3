/*
 * Drives the training screens under Robolectric, starting from MainActivity and going through
 * TrainingMain, the way a user taps through them. Each test fills forms, presses buttons and then
 * checks two things: the toast shown and the SQLite rows the app left behind. setUp seeds a
 * district, a CWAC stored in default shared preferences and two selected beneficiaries before any
 * screen is built. Screens are chained with next(), which builds whichever activity the previous
 * one started last, so the steps inside a test must run in the order written. The click, pickDate,
 * confirm and tapInDialog helpers idle the main looper so that posted work and dialogs settle
 * before the asserts run.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The training jobs, each run from the home screen through TrainingMain as a CWAC
 * officer runs it, on a CWAC chosen as ChangeCWAC stores it and with its selected beneficiaries
 * in place.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {

    // AddCbv and UpdateCbv cut the first four characters of the CWAC id, so the CWAC used here
    // has a full-length id rather than the fixtures' short one.
    static final String CWAC = "1011M07";
    /**
     * Class id that classWithMembers inserts and that the attendance, monitoring, mentorship and
     * feedback queries filter on.
     */
    static final String CLASS = "CL1";

    /**
     * Database helper for the current test, replaced by setUp before each test.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // Each test starts from this seeded state: one chosen CWAC and two selected beneficiaries,
        // with no CBVs or classes yet.
        db = chosenCwacWithTwoSelected();
    }

    /** The CWAC chosen as ChangeCWAC stores it, with two selected beneficiaries HH1 and HH2. */
    static DatabaseHelper chosenCwacWithTwoSelected() {
        // The same 10 is passed to Addselectedbeneficiaries below for each beneficiary.
        Fixtures.district(10);
        DatabaseHelper db = Fixtures.db();
        db.addCWAC(Fixtures.DISTRICT, "W1", "Ward 1", CWAC, "Mtendere");
        // commit() writes synchronously, so "cwacid" and "cwacname" are already stored when the
        // first activity is built and reads them.
        PreferenceManager.getDefaultSharedPreferences(Fixtures.context()).edit()
                .putString("cwacid", CWAC).putString("cwacname", "Mtendere").commit();
        // The loop yields HH1/BEN1/"Mary Banda1" and HH2/BEN2/"Mary Banda2", the values later
        // tests expect in rows 0 and 1 and in the saved hhid and beneficiaryUuid columns.
        for (int n = 1; n <= 2; n++) {
            db.Addselectedbeneficiaries(CWAC, 10, "HH" + n, "Mary Banda" + n, 11111100 + n, "0971000000",
                    "1990-01-01", "Kasisi", 2, "UH" + n, 0, "dev", "BEN" + n);
        }
        return db;
    }

    // ---- helpers ----

    /** A CBV of the CWAC, loaded as AddCbv saves one. */
    private void cbv(String uuid, String cbvId, String first) {
        // The uuid given here is what the mentorship test later finds in mentorship.cbvuuid, since
        // this CBV leads the class.
        db.addCBV(1, uuid, CWAC, cbvId, first, "Phiri", "123456789", "0977000000", 1, "1985-05-05",
                "Plot 1", "Ann Phiri", "0966000000", "2020-01-01", 0, "dev", 1);
    }

    /** A class run by CBV CBVM07001 with both selected beneficiaries, as CreateClass and AddBenClass leave it. */
    private void classWithMembers() {
        cbv("CBVU1", "CBVM07001", "Grace");
        // The class row names CBVM07001 as its CBV, which ties it to the Grace Phiri row that
        // SelectClass lists.
        db.addClass(CWAC, CLASS, "Savings basics", "2024-01-01", "2024-01-22", "School", "CBVM07001", "dev", 0);
        for (int n = 1; n <= 2; n++) {
            // The long run of zeros starts every member with all counters at zero; the attendance
            // test relies on this when it expects HH1's Day1 still to be 0.
            db.addbentoclass(CLASS, "HH" + n, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    CWAC, "dev", 0, "BEN" + n);
        }
    }

    /** Home screen → Training → the given button of TrainingMain; answers the screen it opens. */
    private Activity fromTraining(int button) {
        // setup() takes the activity through create, start and resume, so its buttons are wired
        // before the click.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.buttonTraining).performClick();
        Activity training = next(home, TrainingMain.class);
        training.findViewById(button).performClick();
        // Null accepts whatever screen the button opens; each caller casts the result to the class
        // it expects.
        return next(training, null);
    }

    /** Builds the screen that from started last, checking its class when cls is given. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // activity fails unless that activity has started another screen in between.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (cls != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> target = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The started intent is passed to the built activity, so extras the previous screen
            // put on it reach its getIntent().
            return Robolectric.buildActivity(target, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of leaking a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs listener work posted to the main looper, such as toasts, dialogs and
        // startActivity calls, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; it does not idle the looper, because typing here triggers nothing the
     * tests wait on.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        // populateItems lays out the row views; without it getChildAt(position) would return null
        // for the click.
        shadowOf(list).populateItems();
        // The position is passed as both the position and the id, so listeners that use either
        // argument see the same row number.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static String row(Activity a, int listId, int position) {
        // Reads the adapter item's toString(), which is what the expected strings in the tests are
        // compared against, rather than the row view's text.
        return ((ListView) a.findViewById(listId)).getAdapter().getItem(position).toString();
    }

    static int rows(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    /** Answers "Yes" on the YesNoConfirmationDialog that the screen shows. */
    static void confirm(AppCompatActivity a) {
        // The confirmation dialog is shown by a fragment transaction; executing pending
        // transactions attaches it so the lookup by the "fragment_alert" tag finds it.
        a.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        ((android.support.v7.app.AlertDialog) f.getDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive-button handler does the delete or remove, and its toast and database change
        // are only visible after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in the DatePickerDialog that the button opens, as the user does. */
    static void pickDate(Activity a, int button, int year, int month, int day) {
        click(a, button);
        // The date button is expected to show a DatePickerDialog as the most recent dialog, so
        // this cast depends on the button opening nothing else after it.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based, as in DatePicker: 5 is stored as "-06-", 0 as "-01-", and 2, 3 and
        // 4 give March, April and May in the tests below.
        dialog.updateDate(year, month, day);
        // Pressing the positive button fires the screen's date-set listener, which writes the
        // chosen date into its field.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the latest plain AlertDialog list (setItems / setMultiChoiceItems). */
    static android.app.AlertDialog tapInDialog(int position) {
        // Works on the newest dialog only. For setMultiChoiceItems each tap toggles that item, and
        // the dialog is returned so the caller can press its button afterwards.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private Cursor query(String sql, String... args) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, args);
        // The result of moveToFirst is ignored, so when no row matches, reading a column from the
        // cursor throws and fails the test.
        c.moveToFirst();
        return c;
    }

    private int count(String sql, String... args) {
        Cursor c = query(sql, args);
        // Returns column 0 of the first row whatever the query is, so with a plain column select
        // it gives that column's value rather than a count.
        return c.getInt(0);
    }

    // ---- jobs ----

    @Test
    public void cbvsAreRegisteredEditedAndDeleted() {
        // The seeded CWAC has no CBVs, so the list opens empty.
        CbvMain list = (CbvMain) fromTraining(R.id.buttonEnterCBV);
        assertEquals(0, rows(list, R.id.listview));
        click(list, R.id.buttonAddCBV);
        AddCbv add = next(list, AddCbv.class);
        // The form shows "CBV001", but the saved id is CBVM07001, which embeds M07: what remains
        // of 1011M07 once its first four characters are cut.
        assertEquals("CBV001", text(add, R.id.textViewCBVID));
        type(add, R.id.etfname, "Grace");
        type(add, R.id.etlname, "Phiri");
        type(add, R.id.etnrc, "123456789");
        type(add, R.id.etphone, "0977123456");
        type(add, R.id.etcbvaddress, "Plot 12");
        type(add, R.id.etnextkinname, "Ann Phiri");
        type(add, R.id.etnextkinphone, "0966123456");
        // The birth year is computed from the current year, so the date of birth stays 30 years
        // back whenever the test runs.
        int born = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 30;
        pickDate(add, R.id.buttondob, born, 5, 15);
        pickDate(add, R.id.buttonDateEngagement, 2023, 0, 10);
        assertEquals(born + "-06-15", text(add, R.id.etdob));
        click(add, R.id.buttonSave);
        assertEquals("Saved successfully! ", ShadowToast.getTextOfLatestToast());

        // The query also reads cbvNRC and cbvGender, but only the columns asserted below are
        // checked.
        Cursor c = query("select cbvId, cbvFname, cbvNRC, cbvsdob, cbvdateOfEngagement, cbvactive, cbvGender"
                + " from tbcbvs where cwac_key=?", CWAC);
        assertEquals("CBVM07001", c.getString(0));
        assertEquals("Grace", c.getString(1));
        assertEquals(born + "-06-15", c.getString(3));
        assertEquals("2023-01-10", c.getString(4));
        // A newly registered CBV is stored as active, with cbvactive = 1.
        assertEquals(1, c.getInt(5));

        // Saving sends the user back to CbvMain, which now lists the new CBV.
        CbvMain list2 = next(add, CbvMain.class);
        assertEquals(1, rows(list2, R.id.listview));
        assertEquals("- Grace Phiri-DOB:" + born + "-06-15", ((Cbv) ((ListView) list2.findViewById(R.id.listview))
                .getAdapter().getItem(0)).getcbvdet());
        // Tapping a row opens UpdateCbv with that CBV's saved values already in the form.
        clickRow(list2, R.id.listview, 0);
        UpdateCbv update = next(list2, UpdateCbv.class);
        assertEquals("Grace", text(update, R.id.etfname));
        assertEquals("CBVM07001", text(update, R.id.textViewCBVID));
        type(update, R.id.etfname, "Grace Mwila");
        // Choosing the inactive radio button is stored as cbvactive = 0; the id stays CBVM07001
        // through the update.
        click(update, R.id.radioButtonInactive0);
        click(update, R.id.buttonSave);
        assertEquals("Updated successfully! ", ShadowToast.getTextOfLatestToast());
        c = query("select cbvFname, cbvactive, cbvId from tbcbvs where cwac_key=?", CWAC);
        assertEquals("Grace Mwila", c.getString(0));
        assertEquals(0, c.getInt(1));
        assertEquals("CBVM07001", c.getString(2));

        CbvMain list3 = next(update, CbvMain.class);
        clickRow(list3, R.id.listview, 0);
        UpdateCbv delete = next(list3, UpdateCbv.class);
        // Deleting goes through the yes/no confirmation dialog, and only after the "Yes" does the
        // row leave tbcbvs and the list.
        click(delete, R.id.buttonDelete);
        confirm(delete);
        assertEquals("CBV deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from tbcbvs"));
        assertEquals(0, rows(next(delete, CbvMain.class), R.id.listview));
    }

    @Test
    public void aClassIsCreatedFilledListedAndDeleted() {
        // With only one CBV registered, row 0 of SelectCBV is Grace, who becomes the class's CBV.
        cbv("CBVU1", "CBVM07001", "Grace");
        SelectCBV select = (SelectCBV) fromTraining(R.id.buttonCreateClass);
        clickRow(select, R.id.listview, 0);
        CreateClass create = next(select, CreateClass.class);
        type(create, R.id.edClassName, "Savings basics");
        // The class dates are typed straight into the fields rather than picked from a date
        // dialog.
        type(create, R.id.edClassStartDate, "2024-03-01");
        type(create, R.id.edClassEndDate, "2024-03-22");
        type(create, R.id.edClassLocation, "Kasisi school");
        click(create, R.id.buttonSaveClass);
        Cursor c = query("select classId, class, cbvId, cwac_key, classLocation from class");
        // classId is created by CreateClass, so it is read back here for the member query and the
        // expected list row later on.
        String classId = c.getString(0);
        assertEquals("Savings basics", c.getString(1));
        assertEquals("CBVM07001", c.getString(2));
        assertEquals(CWAC, c.getString(3));

        AddBenClass add = next(create, AddBenClass.class);
        assertEquals("Class :Savings basics", text(add, R.id.textViewResponsibleCBV));
        click(add, R.id.buttonAddBen);
        // Tapping item 1 and then item 0 of the multi-choice list checks both beneficiaries; the
        // positive button then adds them.
        tapInDialog(1);
        tapInDialog(0).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beneficiaries In Class: 2", text(add, R.id.textViewNoBenAdded));
        click(add, R.id.buttonSaveClass);
        // Ordering by hhid makes HH1 the first row read.
        c = query("select hhid, beneficiaryUuid, cwac_key from tbclassbeneficiary where classId=? order by hhid", classId);
        assertEquals(2, c.getCount());
        assertEquals("HH1", c.getString(0));
        assertEquals("BEN1", c.getString(1));
        // Saving the members closes AddBenClass and returns to TrainingMain.
        assertTrue(add.isFinishing());

        // The class is listed for the attendance log, with its members.
        Activity training = next(add, TrainingMain.class);
        click(training, R.id.buttonAttendanceMain);
        SelectClass classes = next(training, SelectClass.class);
        assertEquals(1, rows(classes, R.id.lvClass));
        // SelectClass rows read as the class id followed by the leading CBV's first and last name.
        assertEquals(classId + " Grace Phiri", row(classes, R.id.lvClass, 0));
        clickRow(classes, R.id.lvClass, 0);
        BenInClass members = next(classes, BenInClass.class);
        assertEquals(2, rows(members, R.id.lvClass));
        assertEquals("HH1-Mary Banda1", row(members, R.id.lvClass, 0));

        // Tapping the selection text on BenInClass asks to delete the whole class; once confirmed,
        // both the class row and all its member rows are gone.
        click(members, R.id.textViewSelection);
        confirm(members);
        assertEquals("Class deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from class"));
        assertEquals(0, count("select count(*) from tbclassbeneficiary"));
    }

    @Test
    public void attendanceIsLoggedAndAMemberRemoved() {
        classWithMembers();
        SelectClass classes = (SelectClass) fromTraining(R.id.buttonAttendanceMain);
        clickRow(classes, R.id.lvClass, 0);
        BenInClass members = next(classes, BenInClass.class);
        // Row 1 is HH2, since the members are listed HH1 then HH2, as the class test showed.
        clickRow(members, R.id.lvClass, 1);
        AttendanceLog log = next(members, AttendanceLog.class);
        assertEquals("Attendance Log -HH2-Mary Banda2", text(log, R.id.textViewSelection));
        click(log, R.id.checkBoxDay1);
        click(log, R.id.checkBoxDay2);
        click(log, R.id.checkBoxDay21);
        // The attendance rate updates as the boxes are ticked, before anything is saved.
        assertEquals("Attendance Rate 14.0%", text(log, R.id.textViewAttRate));
        click(log, R.id.buttonSave);
        assertEquals("Log Updated ", ShadowToast.getTextOfLatestToast());
        // Only the ticked days change to 1; Day3 was left unticked and stays 0.
        Cursor c = query("select Day1, Day2, Day3, Day21 from tbclassbeneficiary where classId=? and hhid='HH2'", CLASS);
        assertEquals(1, c.getInt(0));
        assertEquals(1, c.getInt(1));
        assertEquals(0, c.getInt(2));
        assertEquals(1, c.getInt(3));
        // count() returns HH1's Day1 value here, confirming that saving HH2's log left the other
        // member untouched.
        assertEquals(0, count("select Day1 from tbclassbeneficiary where hhid='HH1'"));

        // Back in the class, the saved days are shown again; then the member is removed.
        BenInClass again = next(log, BenInClass.class);
        clickRow(again, R.id.lvClass, 1);
        AttendanceLog reopened = next(again, AttendanceLog.class);
        // The reopened log loads the saved days from tbclassbeneficiary, so Day21 comes back
        // ticked and Day3 unticked.
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkBoxDay21)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(R.id.checkBoxDay3)).isChecked());
        assertEquals("Attendance Rate 14.0%", text(reopened, R.id.textViewAttRate));
        // Removing the member after confirmation deletes only HH2's row; HH1 stays in the class.
        click(reopened, R.id.buttonRemove);
        confirm(reopened);
        assertEquals("Beneficiary Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select count(*) from tbclassbeneficiary where classId=?", CLASS));
        assertEquals(0, count("select count(*) from tbclassbeneficiary where hhid='HH2'"));
    }

    @Test
    public void progressMonitoringVisitsAreRecordedAndEdited() {
        classWithMembers();
        // The progress button opens the same SelectClass screen, which then leads on to
        // ProgressMonitoringMain.
        SelectClass classes = (SelectClass) fromTraining(R.id.buttonTrainingProgress);
        clickRow(classes, R.id.lvClass, 0);
        ProgressMonitoringMain main = next(classes, ProgressMonitoringMain.class);
        assertEquals(0, rows(main, R.id.lvVisits));
        click(main, R.id.buttonAddVisit);
        ProgressMonitoringVisit visit = next(main, ProgressMonitoringVisit.class);
        // With no earlier visits for the class, the new visit is numbered 1.
        assertTrue(text(visit, R.id.textViewHeading).startsWith("Visit No.1 for Class: "));
        pickDate(visit, R.id.buttonDateofvisit, 2024, 2, 5);
        type(visit, R.id.editTextOfficerMonitoring, "John Tembo");
        type(visit, R.id.editTextMonitorPhone, "0977111222");
        type(visit, R.id.editTextlessonTopic, "Saving");
        type(visit, R.id.editTextAttendance, "18");
        type(visit, R.id.editTextMinutes, "45");
        type(visit, R.id.editTextBriefUpdate, "Went well");
        click(visit, R.id.radioButtonClassVeryClean3);
        // Answering that the class did not start on time shows the late-start block, including the
        // reason choices.
        click(visit, R.id.radioOnTimeNo2);
        assertEquals(View.VISIBLE, visit.findViewById(R.id.llclassStartTime).getVisibility());
        click(visit, R.id.radioButtonOtherWhyNotOntime);
        type(visit, R.id.editTextOtherReason, "Rain");
        click(visit, R.id.radioButtonInteractiveFew2);
        click(visit, R.id.radioButtonLogavailable2);
        click(visit, R.id.buttonSave);
        assertEquals("Saved ", ShadowToast.getTextOfLatestToast());
        // monitornames is read but not asserted. For the radio buttons checked, the stored code
        // matches the digit that ends the button's id (radioButtonClassVeryClean3 gives 3), and
        // the "other" reason is stored as 3 together with its text.
        Cursor c = query("select visitid, dateofvisit, attendance, monitornames, class_hygiene, class_start_ontime,"
                + " late_start_reason, other_late_start_reason, numInteractiveActivities, lessontime, logsfilled, cwac_key"
                + " from tbprogressmonitoring where classId=?", CLASS);
        assertEquals(1, c.getInt(0));
        assertEquals("2024-03-05", c.getString(1));
        assertEquals(18, c.getInt(2));
        assertEquals(3, c.getInt(4));
        assertEquals(2, c.getInt(5));
        assertEquals(3, c.getInt(6));
        assertEquals("Rain", c.getString(7));
        assertEquals(2, c.getInt(8));
        // The minutes typed into editTextMinutes are what end up in lessontime.
        assertEquals(45, c.getInt(9));
        assertEquals(2, c.getInt(10));
        assertEquals(CWAC, c.getString(11));
        // The saved form is closed: Back cannot bring it up to save the visit twice.
        assertTrue(visit.isFinishing());

        // After saving, the visit list is built again and shows the visit under the monitor's
        // name.
        ProgressMonitoringMain listed = next(visit, ProgressMonitoringMain.class);
        assertEquals("Monitoring Visit No: 1 By John Tembo", row(listed, R.id.lvVisits, 0));
        clickRow(listed, R.id.lvVisits, 0);
        ProgressMonitoringUpdate update = next(listed, ProgressMonitoringUpdate.class);
        assertEquals("18", text(update, R.id.editTextAttendance));
        assertEquals("45", text(update, R.id.editTextMinutes));
        // The update form restores the saved radio choices as well as the text fields.
        assertTrue(((android.widget.RadioButton) update.findViewById(R.id.radioButtonInteractiveFew2)).isChecked());
        assertTrue(((android.widget.RadioButton) update.findViewById(R.id.radioButtonLogavailable2)).isChecked());
        type(update, R.id.editTextAttendance, "20");
        click(update, R.id.radioButtonOnTimeYes1);
        click(update, R.id.buttonSave);
        assertEquals("Saved ", ShadowToast.getTextOfLatestToast());
        // count(*) of 1 shows that the update edited the existing visit rather than adding one;
        // fields that were not touched, such as interactive activities and lesson time, keep their
        // saved values.
        c = query("select count(*), attendance, class_start_ontime, numInteractiveActivities, lessontime, visitid"
                + " from tbprogressmonitoring", new String[0]);
        assertEquals(1, c.getInt(0));
        assertEquals(20, c.getInt(1));
        assertEquals(1, c.getInt(2));
        assertEquals(2, c.getInt(3));
        assertEquals(45, c.getInt(4));
        assertEquals(1, c.getInt(5));
    }

    @Test
    public void mentorshipSessionsAreRecordedAndEdited() {
        classWithMembers();
        SelectClass classes = (SelectClass) fromTraining(R.id.buttonMentorship);
        clickRow(classes, R.id.lvClass, 0);
        MentorshipMain main = next(classes, MentorshipMain.class);
        click(main, R.id.buttonAddVisit);
        MentorshipActivityAdd add = next(main, MentorshipActivityAdd.class);
        // As with monitoring visits, the first mentorship session for the class is numbered 1.
        assertTrue(text(add, R.id.textViewHeading).startsWith("Mentorship Session No.1 for Class: "));
        pickDate(add, R.id.buttonDateofvisit, 2024, 3, 9);
        type(add, R.id.editTextOfficerMonitoring, "Ruth Zulu");
        type(add, R.id.editTextAttendance, "15");
        type(add, R.id.editTextlessonTopic, "Record keeping");
        type(add, R.id.editTextCBVAccomplishments, "Good notes");
        type(add, R.id.editTextCBVchallenges, "Late start");
        click(add, R.id.radioButtonWell4);
        click(add, R.id.radioButtonEngaged4);
        // Here the "No" button for enough time is stored as 1, following its id's trailing digit
        // rather than a yes/no meaning.
        click(add, R.id.radioButtonsufficienttimeNo1);
        type(add, R.id.editTextNotimeExplain, "Short day");
        click(add, R.id.radioButtonBenShareChallengesYes1);
        type(add, R.id.editTextBenChallengeShared, "Transport");
        click(add, R.id.radioButtonBenachievmentsSharedNo2);
        // Answering yes to the CBV sharing linkages reveals the public-officer block, which has to
        // be visible before its radio button can be answered.
        click(add, R.id.radioButtonCBVShareLinkagesYes1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.LLPublicOffice).getVisibility());
        click(add, R.id.radioButtonPublicOfficerShareLinkagesNo2);
        click(add, R.id.buttonSave);
        assertEquals("Saved ", ShadowToast.getTextOfLatestToast());
        // cbvuuid is not entered on the form; the saved value CBVU1 belongs to the CBV that leads
        // the class. The officer name typed in editTextOfficerMonitoring is stored in cdaname.
        Cursor c = query("select sessionno, mentorshipDate, attendance, cbvuuid, cbvpreparedness, participantsengaged,"
                + " enoughtimeforsession, notenoughtimeexplanation, benexperiencedchallenges, benchallenges,"
                + " experiencedachievedments, inforonlinkagessharedbycbv, anypublicOfficerSharingOnlinkages, cdaname"
                + " from mentorship where classId=?", CLASS);
        assertEquals(1, c.getInt(0));
        assertEquals("2024-04-09", c.getString(1));
        assertEquals(15, c.getInt(2));
        assertEquals("CBVU1", c.getString(3));
        assertEquals(4, c.getInt(4));
        assertEquals(4, c.getInt(5));
        assertEquals(1, c.getInt(6));
        assertEquals("Short day", c.getString(7));
        assertEquals(1, c.getInt(8));
        assertEquals("Transport", c.getString(9));
        assertEquals(2, c.getInt(10));
        assertEquals(1, c.getInt(11));
        assertEquals(2, c.getInt(12));
        assertEquals("Ruth Zulu", c.getString(13));
        assertTrue(add.isFinishing());

        MentorshipMain listed = next(add, MentorshipMain.class);
        // List rows show the session number, the date and the attendance.
        assertEquals("Mentorship Session No: 1 Date 2024-04-09 Attendance 15", row(listed, R.id.lvVisits, 0));
        clickRow(listed, R.id.lvVisits, 0);
        MentorshipActivityUpdate update = next(listed, MentorshipActivityUpdate.class);
        assertEquals("Ruth Zulu", text(update, R.id.editTextOfficerMonitoring));
        // The update form reopens the public-officer block because the saved linkages answer is
        // yes.
        assertEquals(View.VISIBLE, update.findViewById(R.id.LLPublicOffice).getVisibility());
        assertTrue(((android.widget.RadioButton) update.findViewById(R.id.radioButtonPublicOfficerShareLinkagesNo2)).isChecked());
        type(update, R.id.editTextAttendance, "17");
        click(update, R.id.buttonSave);
        assertEquals("Updated ", ShadowToast.getTextOfLatestToast());
        // Only attendance was changed, so the session number, the linkage answers and the
        // explanation texts must come back unchanged from the single row.
        c = query("select count(*), attendance, sessionno, inforonlinkagessharedbycbv, anypublicOfficerSharingOnlinkages,"
                + " notenoughtimeexplanation, benchallenges from mentorship", new String[0]);
        assertEquals(1, c.getInt(0));
        assertEquals(17, c.getInt(1));
        assertEquals(1, c.getInt(2));
        assertEquals(1, c.getInt(3));
        assertEquals(2, c.getInt(4));
        assertEquals("Short day", c.getString(5));
        assertEquals("Transport", c.getString(6));
    }

    @Test
    public void feedbackIsGatheredAndEdited() {
        classWithMembers();
        SelectClass classes = (SelectClass) fromTraining(R.id.buttonTrainingFeedback);
        clickRow(classes, R.id.lvClass, 0);
        FeedbackGatheringMain main = next(classes, FeedbackGatheringMain.class);
        click(main, R.id.buttonAddVisit);
        FeedbackGatheringAdd add = next(main, FeedbackGatheringAdd.class);
        // The beneficiary picker is a plain item list; tapping item 1 chooses Mary Banda2, so the
        // saved feedback is tied to HH2 and BEN2.
        click(add, R.id.buttonSelectBen);
        tapInDialog(1);
        assertEquals("Feedback From: Mary Banda2", text(add, R.id.textViewBeneficiary));
        pickDate(add, R.id.buttonDateofvisit, 2024, 4, 20);
        type(add, R.id.editTexNameOfAssesor, "Peter Mbewe");
        type(add, R.id.editTextNoOfParticipants, "20");
        type(add, R.id.editTexnewKnowledgeAquired, "Budgeting");
        type(add, R.id.editTexareas4Improvement, "More time");
        type(add, R.id.editTexthow2Improve, "Longer sessions");
        // Each of these radio buttons is clicked once. The module and assessor position are stored
        // as text ("Business", "ACDO"), while the rating answers are stored as numbers.
        for (int id : new int[]{R.id.radioButtonACDO, R.id.radioButtonBusiness, R.id.radioButtonVeryClear3,
                R.id.radioButtonSomewhatapplicable2, R.id.radioButtonmakeUseOfMaterialYes1,
                R.id.radioButtontimeOfTrainingOkNo2, R.id.radioButtontrainerStartTimeOk3,
                R.id.radioButtonlocationOk1, R.id.radioButtonlocationSafeYes1, R.id.radioButtontSatisfaction2}) {
            click(add, id);
        }
        click(add, R.id.buttonSave);
        assertEquals("Saved ", ShadowToast.getTextOfLatestToast());
        // The form is left ready for the next participant.
        assertEquals("Feedback From: ", text(add, R.id.textViewBeneficiary));
        // The next feedback number for the class is now 2, so one class can collect feedback from
        // several participants.
        assertTrue(text(add, R.id.textViewHeading).startsWith("Feedback No.2 for Class: "));
        Cursor c = query("select feedbackno, hhid, beneficiaryUuid, trainingmodule, positionofassesor, instructionclear,"
                + " trainnerstarttimeok, tSatisfaction, dateofassessement, noofparticipants from tbfeedbackgarthering"
                + " where classId=?", CLASS);
        assertEquals(1, c.getInt(0));
        assertEquals("HH2", c.getString(1));
        assertEquals("BEN2", c.getString(2));
        assertEquals("Business", c.getString(3));
        assertEquals("ACDO", c.getString(4));
        assertEquals(3, c.getInt(5));
        assertEquals(3, c.getInt(6));
        assertEquals(2, c.getInt(7));
        // Month index 4 passed to pickDate is stored as May.
        assertEquals("2024-05-20", c.getString(8));
        assertEquals(20, c.getInt(9));

        // Unlike the visit and mentorship forms, this form stays open after saving, so returning
        // to the list needs the back button.
        click(add, R.id.buttonback);
        FeedbackGatheringMain listed = next(add, FeedbackGatheringMain.class);
        // List rows identify feedback by its number and the participant's household id.
        assertEquals("Feedback No: 1 From HH2", row(listed, R.id.lvVisits, 0));
        clickRow(listed, R.id.lvVisits, 0);
        FeedbackGatheringUpdate update = next(listed, FeedbackGatheringUpdate.class);
        assertEquals("Feedback From: Mary Banda2", text(update, R.id.textViewBeneficiary));
        assertEquals("Peter Mbewe", text(update, R.id.editTexNameOfAssesor));
        type(update, R.id.editTexareas4Improvement, "Shade");
        click(update, R.id.radioButtontSatisfaction3);
        click(update, R.id.buttonSave);
        // The update toast ends in "0", and the test pins the exact text.
        assertEquals("Updated 0", ShadowToast.getTextOfLatestToast());
        // A single row remains after the update, with the edited text and satisfaction saved and
        // the feedback number, household and module kept.
        c = query("select count(*), areas4improvement, tSatisfaction, feedbackno, hhid, trainingmodule"
                + " from tbfeedbackgarthering", new String[0]);
        assertEquals(1, c.getInt(0));
        assertEquals("Shade", c.getString(1));
        assertEquals(3, c.getInt(2));
        assertEquals(1, c.getInt(3));
        assertEquals("HH2", c.getString(4));
        assertEquals("Business", c.getString(5));
    }
}
