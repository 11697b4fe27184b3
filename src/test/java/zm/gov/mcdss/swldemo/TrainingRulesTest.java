/*
 * Robolectric tests that open the app's CBV, class, membership, monitoring, mentorship and
 * feedback screens with intents, type into and click them, then check field errors, headings and
 * rows counted with raw SQL. Every test starts from the database that setUp gets from
 * TrainingJobsTest.chosenCwacWithTwoSelected. The helpers cbv and classOf write rows straight
 * through DatabaseHelper, bypassing the forms. Rows must be seeded before a screen is opened,
 * because ids and headings are already shown when setup() returns.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zm.gov.mcdss.swldemo.TrainingJobsTest.click;
import static zm.gov.mcdss.swldemo.TrainingJobsTest.confirm;
import static zm.gov.mcdss.swldemo.TrainingJobsTest.pickDate;
import static zm.gov.mcdss.swldemo.TrainingJobsTest.tapInDialog;
import static zm.gov.mcdss.swldemo.TrainingJobsTest.text;
import static zm.gov.mcdss.swldemo.TrainingJobsTest.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The rules the training jobs rest on: what the forms refuse (and that a refused form saves
 * nothing), how CBVs, visits, sessions and feedback are numbered, and what a delete takes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingRulesTest {

    /**
     * CWAC reuses TrainingJobsTest's value so that seeded rows share the cwac its setup works
     * with. OTHER_CWAC is a second cwac, used to show that CBV numbering is kept per cwac.
     */
    static final String CWAC = TrainingJobsTest.CWAC;
    static final String OTHER_CWAC = "1011M08";

    /**
     * Set anew by setUp before each test.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        db = TrainingJobsTest.chosenCwacWithTwoSelected();
    }

    /**
     * Seeds one CBV row with fixed personal details. The uuid is "U" plus cbvId, so cbv(1, CWAC,
     * "CBVM07001") gives "UCBVM07001", the Cbvuuid the UpdateCbv tests pass; serial is the number
     * AddCbv continues from.
     */
    private void cbv(int serial, String cwac, String cbvId) {
        db.addCBV(serial, "U" + cbvId, cwac, cbvId, "Grace", "Phiri", "123456789", "0977000000", 1,
                "1985-05-05", "Plot 1", "Ann Phiri", "0966000000", "2020-01-01", 0, "dev", 1);
    }

    /**
     * Seeds a class in CWAC, run by CBVM07001, with one membership row per hhid. The beneficiary
     * uuid is "BEN" plus hhid from its third character, so "HH2" becomes "BEN2", the
     * beneficiaryUuid the AttendanceLog test uses; an hhid shorter than two characters throws.
     */
    private void classOf(String classId, String... hhids) {
        db.addClass(CWAC, classId, "Class " + classId, "2024-01-01", "2024-01-22", "School", "CBVM07001", "dev", 0);
        for (String hhid : hhids) {
            db.addbentoclass(classId, hhid, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    CWAC, "dev", 0, "BEN" + hhid.substring(2));
        }
    }

    /**
     * Passes classId and fclassName as extras. setup() creates, starts and resumes the screen, so
     * headings built on opening can be read at once.
     */
    private <T extends Activity> T open(Class<T> screen, String classId) {
        Intent intent = new Intent(Fixtures.context(), screen).putExtra("classId", classId)
                .putExtra("fclassName", classId + " Grace Phiri");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the first column of the first row, so it suits count(*) queries, which always return
     * exactly one row.
     */
    private int count(String sql, String... args) {
        android.database.Cursor c = db.getReadableDatabase().rawQuery(sql, args);
        c.moveToFirst();
        return c.getInt(0);
    }

    /**
     * Null means the field shows no error. The cast throws if the id is not an EditText.
     */
    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    private static void typeFeedbackText(Activity feedback) {
        type(feedback, R.id.editTexnewKnowledgeAquired, "Budgeting");
        type(feedback, R.id.editTexareas4Improvement, "More time");
        type(feedback, R.id.editTexthow2Improve, "Longer sessions");
    }

    @Test
    public void cbvFormRefusesBadFieldsAndAgesOutside19To64() {
        AddCbv add = Robolectric.buildActivity(AddCbv.class).setup().get();
        type(add, R.id.etlname, "Phiri");
        type(add, R.id.etnrc, "012345678");
        type(add, R.id.etphone, "097712345");
        type(add, R.id.etcbvaddress, "Plot 1");
        type(add, R.id.etnextkinname, "Ann Phiri");
        type(add, R.id.etnextkinphone, "096612345");
        type(add, R.id.etdob, "1990-13-01");
        type(add, R.id.etDateEngagement, "2023-01-10");
        // First save: first name left blank, NRC, phones and the month-13 birth date refused,
        // while the valid last name gets no error, so each field is judged on its own.
        click(add, R.id.buttonSave);
        assertNotNull(error(add, R.id.etfname));
        assertNotNull(error(add, R.id.etnrc));
        assertNotNull(error(add, R.id.etphone));
        assertNotNull(error(add, R.id.etdob));
        assertNotNull(error(add, R.id.etnextkinphone));
        assertNull(error(add, R.id.etlname));

        // Every field right, but the birth date typed rather than picked: no age, no save.
        type(add, R.id.etfname, "Grace");
        type(add, R.id.etnrc, "123456789");
        type(add, R.id.etphone, "0977123456");
        type(add, R.id.etnextkinphone, "0966123456");
        type(add, R.id.etdob, "1990-06-15");
        click(add, R.id.buttonSave);
        // The well-formed typed date clears its error, yet the count at the next check shows
        // nothing was saved.
        assertNull(error(add, R.id.etdob));
        // A picked birth date 18 years back is refused too.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Months count from 0, so this picks 1 January eighteen years back, which is age 18 on any
        // day of the current year.
        pickDate(add, R.id.buttondob, year - 18, 0, 1);
        assertEquals("Age :18", text(add, R.id.textViewdob));
        click(add, R.id.buttonSave);
        // Zero rows here covers both refused saves, the typed birth date and age 18.
        assertEquals(0, count("select count(*) from tbcbvs"));
        assertNull(shadowOf(add).getNextStartedActivity());

        // 1 January sixty-four years back gives age 64, which is accepted, so 64 is inside the
        // range.
        pickDate(add, R.id.buttondob, year - 64, 0, 1);
        click(add, R.id.buttonSave);
        assertEquals(1, count("select count(*) from tbcbvs"));
    }

    @Test
    public void cbvsAreNumberedAfterTheHighestOfTheirCwacEvenAfterADelete() {
        // Serials 1 and 2 go into CWAC and serial 1 into OTHER_CWAC. After serial 1 is deleted,
        // the next id is CBV003: the highest remaining serial, 2, plus 1. Neither the remaining
        // count plus 1, nor the other cwac's row, decides it.
        cbv(1, CWAC, "CBVM07001");
        cbv(2, CWAC, "CBVM07002");
        cbv(1, OTHER_CWAC, "CBVM08001");
        Intent intent = new Intent(Fixtures.context(), UpdateCbv.class).putExtra("Cbvuuid", "UCBVM07001");
        UpdateCbv update = Robolectric.buildActivity(UpdateCbv.class, intent).setup().get();
        click(update, R.id.buttonDelete);
        confirm(update);
        AddCbv add = Robolectric.buildActivity(AddCbv.class).setup().get();
        assertEquals("CBV003", text(add, R.id.textViewCBVID));
        type(add, R.id.etfname, "Grace");
        type(add, R.id.etlname, "Phiri");
        type(add, R.id.etnrc, "123456789");
        type(add, R.id.etphone, "0977123456");
        type(add, R.id.etcbvaddress, "Plot 1");
        type(add, R.id.etnextkinname, "Ann Phiri");
        type(add, R.id.etnextkinphone, "0966123456");
        type(add, R.id.etDateEngagement, "2023-01-10");
        // Month 2 is March. Forty years back lies within the accepted ages.
        pickDate(add, R.id.buttondob, Calendar.getInstance().get(Calendar.YEAR) - 40, 2, 3);
        click(add, R.id.buttonSave);
        assertEquals(1, count("select count(*) from tbcbvs where cbvId='CBVM07003' and cbvserial=3 and cwac_key=?", CWAC));
        assertEquals(2, count("select count(*) from tbcbvs where cwac_key=?", CWAC));
        // Three rows in all: CBVM07002, the other cwac's CBVM08001, and the new CBVM07003.
        assertEquals(3, db.getCBVCount());
        // The saved form is closed: Back cannot bring it up to save the same CBV twice.
        assertTrue(add.isFinishing());
    }

    @Test
    public void cbvFormsOpenBeforeACwacIsChosen() {
        cbv(1, CWAC, "CBVM07001");
        // Without the stored cwacid, AddCbv offers CBV001 although CWAC already holds serial 1,
        // and UpdateCbv still loads a CBV by its uuid.
        android.preference.PreferenceManager.getDefaultSharedPreferences(Fixtures.context()).edit()
                .remove("cwacid").commit();
        assertEquals("CBV001", text(Robolectric.buildActivity(AddCbv.class).setup().get(), R.id.textViewCBVID));
        Intent intent = new Intent(Fixtures.context(), UpdateCbv.class).putExtra("Cbvuuid", "UCBVM07001");
        assertEquals("Grace", text(Robolectric.buildActivity(UpdateCbv.class, intent).setup().get(), R.id.etfname));
    }

    @Test
    public void createClassRefusesMissingNameBadDatesAndAnEndBeforeTheStart() {
        Intent intent = new Intent(Fixtures.context(), CreateClass.class).putExtra("Cbvuuid", "UCBVM07001")
                .putExtra("cbvid", "CBVM07001").putExtra("cbvdet", "- Grace Phiri-DOB:1985-05-05");
        CreateClass create = Robolectric.buildActivity(CreateClass.class, intent).setup().get();
        assertEquals("Responsible CBV: CBVM07001 - Grace Phiri-DOB:1985-05-05", text(create, R.id.textViewResponsibleCBV));
        type(create, R.id.edClassLocation, "School");
        // Picking the start date fills the end date 21 days on.
        pickDate(create, R.id.edClassStartDate, 2024, 1, 20);
        assertEquals("2024-02-20", text(create, R.id.edClassStartDate));
        assertEquals("2024-03-12", text(create, R.id.edClassEndDate));

        click(create, R.id.buttonSaveClass);
        assertNotNull(error(create, R.id.edClassName));
        type(create, R.id.edClassName, "Savings basics");
        // The unpadded month is refused.
        type(create, R.id.edClassStartDate, "2024-2-20");
        click(create, R.id.buttonSaveClass);
        assertNotNull(error(create, R.id.edClassStartDate));
        // Typing a new start leaves the end at 2024-03-12, which is before 2024-03-20, so the save
        // is refused with no row and no screen started.
        type(create, R.id.edClassStartDate, "2024-03-20");
        click(create, R.id.buttonSaveClass);
        assertEquals("The end date is before the start date", error(create, R.id.edClassEndDate).toString());
        assertEquals(0, count("select count(*) from class"));
        assertNull(shadowOf(create).getNextStartedActivity());

        // An end after the start lets the class save with both dates as typed.
        type(create, R.id.edClassEndDate, "2024-04-10");
        click(create, R.id.buttonSaveClass);
        assertEquals(1, count("select count(*) from class where classStartDate='2024-03-20' and classEndDate='2024-04-10'"));
    }

    @Test
    public void deletesTakeOnlyTheirOwnRowsAndOnlyAfterYes() {
        cbv(1, CWAC, "CBVM07001");
        cbv(2, CWAC, "CBVM07002");
        // Three memberships: HH1 and HH2 in CL1, HH2 in CL2.
        classOf("CL1", "HH1", "HH2");
        classOf("CL2", "HH2");

        BenInClass members = open(BenInClass.class, "CL1");
        click(members, R.id.textViewSelection);
        members.getSupportFragmentManager().executePendingTransactions();
        DialogFragment f = (DialogFragment) members.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        ((android.support.v7.app.AlertDialog) f.getDialog())
                .getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After No, both classes and all three memberships remain.
        assertEquals(2, count("select count(*) from class"));
        assertEquals(3, count("select count(*) from tbclassbeneficiary"));

        // Removing HH2 from CL2 leaves her in CL1.
        AttendanceLog log = Robolectric.buildActivity(AttendanceLog.class, new Intent(Fixtures.context(),
                AttendanceLog.class).putExtra("classId", "CL2").putExtra("beneficiaryUuid", "BEN2")).setup().get();
        click(log, R.id.buttonRemove);
        confirm(log);
        assertEquals(0, count("select count(*) from tbclassbeneficiary where classId='CL2'"));
        assertEquals(1, count("select count(*) from tbclassbeneficiary where classId='CL1' and hhid='HH2'"));

        // Yes deletes CL1 and its memberships, while CL2 stays.
        click(members, R.id.textViewSelection);
        confirm(members);
        assertEquals(0, count("select count(*) from class where classId='CL1'"));
        assertEquals(0, count("select count(*) from tbclassbeneficiary where classId='CL1'"));
        assertEquals(1, count("select count(*) from class where classId='CL2'"));

        Intent intent = new Intent(Fixtures.context(), UpdateCbv.class).putExtra("Cbvuuid", "UCBVM07002")
                .putExtra("cbvid", "CBVM07002").putExtra("cbvdet", "- Grace Phiri-DOB:1985-05-05");
        UpdateCbv update = Robolectric.buildActivity(UpdateCbv.class, intent).setup().get();
        // Deleting CBVM07002 leaves CBVM07001 alone.
        click(update, R.id.buttonDelete);
        confirm(update);
        assertEquals(1, count("select count(*) from tbcbvs"));
        assertEquals(1, count("select count(*) from tbcbvs where cbvId='CBVM07001'"));
    }

    @Test
    public void visitsSessionsAndFeedbackAreNumberedPerClass() {
        classOf("CL1", "HH1");
        // Seeds one row each for CL1. The next headings follow the stored numbers, not the row
        // counts: visit 4 leads to 5, a session to 3, feedback 3 to 4, where counting would give 2
        // each time.
        db.addProgressMonitoring(4, "V4", "CL1", CWAC, "2024-01-05", 10, "t", "Ann", "0977000000", "b", "dev", 0,
                1, 1, 1, 0, "", 1, 1, 1, 1, 30, 1);
        db.addMentorship("M2", "2024-01-06", 9, 2, CWAC, "CL1", "U1", "t", 1, 1, 3, "", 2, "", 2, "", 2, 0,
                "a", "c", "dev", 0, "Ann");
        db.addFeedback(3, "F3", "CL1", "Business", 9, "Ann", "CDA", "2024-01-07", "HH1", 1, 1, 1, 1, 1, 1, 1,
                "k", "a", "h", CWAC, "dev", 0, 1, "BEN1");

        assertTrue(text(open(ProgressMonitoringVisit.class, "CL1"), R.id.textViewHeading).startsWith("Visit No.5 "));
        assertTrue(text(open(MentorshipActivityAdd.class, "CL1"), R.id.textViewHeading).startsWith("Mentorship Session No.3 "));
        assertTrue(text(open(FeedbackGatheringAdd.class, "CL1"), R.id.textViewHeading).startsWith("Feedback No.4 "));
        // Another class starts from 1.
        assertTrue(text(open(ProgressMonitoringVisit.class, "CL2"), R.id.textViewHeading).startsWith("Visit No.1 "));
        assertTrue(text(open(MentorshipActivityAdd.class, "CL2"), R.id.textViewHeading).startsWith("Mentorship Session No.1 "));
        assertTrue(text(open(FeedbackGatheringAdd.class, "CL2"), R.id.textViewHeading).startsWith("Feedback No.1 "));

        // The class's visits, with the CBV who runs it.
        cbv(1, CWAC, "CBVM07001");
        android.database.Cursor c = db.getMonitorVisitsInClass(CWAC, "CL1");
        assertTrue(c.moveToFirst());
        assertEquals("V4", c.getString(1));
        assertEquals("CBVM07001", c.getString(4));
    }

    @Test
    public void monitoringMentorshipAndFeedbackFormsRefuseIncompleteAnswers() {
        classOf("CL1", "HH1", "HH2");

        ProgressMonitoringVisit visit = open(ProgressMonitoringVisit.class, "CL1");
        type(visit, R.id.editTextdateOfVisit, "2024-03-05");
        type(visit, R.id.editTextOfficerMonitoring, "John Tembo");
        type(visit, R.id.editTextMonitorPhone, "977111222");
        type(visit, R.id.editTextlessonTopic, "Saving");
        type(visit, R.id.editTextAttendance, "0");
        type(visit, R.id.editTextMinutes, "45");
        type(visit, R.id.editTextBriefUpdate, "Went well");
        // The phone and the attendance of 0 are refused and the 45 minutes accepted, and no visit
        // is saved.
        click(visit, R.id.buttonSave);
        assertNotNull(error(visit, R.id.editTextMonitorPhone));
        assertNotNull(error(visit, R.id.editTextAttendance));
        assertNull(error(visit, R.id.editTextMinutes));
        assertEquals(0, count("select count(*) from tbprogressmonitoring"));

        // "Yes" on the beneficiaries' challenges asks for them: the empty answer is refused.
        MentorshipActivityAdd add = open(MentorshipActivityAdd.class, "CL1");
        type(add, R.id.editTextdateOfVisit, "2024-04-09");
        type(add, R.id.editTextOfficerMonitoring, "Ruth Zulu");
        type(add, R.id.editTextAttendance, "15");
        type(add, R.id.editTextlessonTopic, "Records");
        type(add, R.id.editTextCBVAccomplishments, "Notes");
        type(add, R.id.editTextCBVchallenges, "None");
        click(add, R.id.radioButtonBenShareChallengesYes1);
        click(add, R.id.buttonSave);
        // The challenges field gets an error and no session row is written.
        assertNotNull(error(add, R.id.editTextBenChallengeShared));
        assertEquals(0, count("select count(*) from mentorship"));

        // Feedback needs every rating and a participant.
        FeedbackGatheringAdd feedback = open(FeedbackGatheringAdd.class, "CL1");
        type(feedback, R.id.editTextdateOffeedback, "2024-05-20");
        type(feedback, R.id.editTexNameOfAssesor, "Peter Mbewe");
        type(feedback, R.id.editTextNoOfParticipants, "20");
        int[] ratings = {R.id.radioButtonVeryClear3, R.id.radioButtonSomewhatapplicable2,
                R.id.radioButtonmakeUseOfMaterialYes1, R.id.radioButtontimeOfTrainingOkNo2,
                R.id.radioButtontrainerStartTimeOk3, R.id.radioButtonlocationOk1, R.id.radioButtonlocationSafeYes1};
        for (int id : ratings) {
            click(feedback, id);
        }
        click(feedback, R.id.buttonSelectBen);
        // The first entry in the participant list is HH1, as the saved row's hhid shows.
        tapInDialog(0);
        typeFeedbackText(feedback);
        // Refused: the satisfaction rating is still unanswered.
        click(feedback, R.id.buttonSave);
        assertEquals(0, count("select count(*) from tbfeedbackgarthering"));
        click(feedback, R.id.radioButtontSatisfaction1);
        click(feedback, R.id.buttonSave);
        // With every rating given, one row is saved for HH1.
        assertEquals(1, count("select count(*) from tbfeedbackgarthering where hhid='HH1'"));
        // The saved form is left without a participant, and is refused until one is picked.
        assertEquals("Feedback From: ", text(feedback, R.id.textViewBeneficiary));
        typeFeedbackText(feedback);
        // Refused for want of a participant; the count below is still 1.
        click(feedback, R.id.buttonSave);
        // The next participant, with nothing ticked, is refused too: no answer carries over.
        click(feedback, R.id.buttonSelectBen);
        // Picks the second participant. The ratings were cleared after the last save, so this save
        // is refused as well.
        tapInDialog(1);
        click(feedback, R.id.buttonSave);
        assertEquals(1, count("select count(*) from tbfeedbackgarthering"));
    }
}
