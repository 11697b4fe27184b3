/*
 * Drives the targeting screens end to end under Robolectric. Each test seeds the database through
 * Fixtures and DatabaseHelper, opens MainActivity, goes to TargetingMain and presses one of its
 * buttons. It then moves from screen to screen by building whichever activity the last screen
 * started, carrying that screen's intent. The screen helpers idle the main looper after acting, so
 * posted work and shown dialogs are in place before the next assertion reads views or tables. The
 * database helpers read back single values with raw SQL to check what the screens wrote. All
 * helpers are static and package-visible so TargetingRulesTest can reuse them.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The targeting jobs, each run from the home screen through TargetingMain as a CWAC
 * officer runs it, on the CWAC chosen as ChangeCWAC stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetingJobsTest {

    /**
     * The CWAC key used by every seeded row and every query below, shared with Fixtures so both
     * sides name the same CWAC.
     */
    static final String CWAC = Fixtures.CWAC;

    /**
     * Household U2's wife, a new member and then the head are updated in that order. Only the
     * head's save counts the household as updated, so the screen goes from 0 updated and 2 for
     * updating to 1 and 1.
     */
    @Test
    public void householdRosterUpdate() {
        // A quota of 0 leaves the roster open; household 1 stays as loaded, household 2's
        // members are still to be updated (memberstatus 0).
        Fixtures.district(0);
        Fixtures.chooseCwac();
        Fixtures.household(1);
        // Peter is seeded as the head (relation 1, hhhead 1), Ruth as relation 2 with hhhead 0;
        // recno 102 and 2 are the keys member() reads back.
        rosterMember(102, "Peter", 1, 1, 1);
        rosterMember(2, "Ruth", 2, 2, 0);

        // The 2 for updating are household U1 from Fixtures.household(1) and U2 from the roster
        // rows; the last check of this test shows U1 still waiting.
        Activity roster = fromTargeting(R.id.buttonHHRoster, HouseholdRosterMain.class);
        assertEquals("Updated :0", text(roster, R.id.textViewRegistered));
        assertEquals("For Updating :2", text(roster, R.id.textViewTobeRegistered));
        assertTrue(roster.findViewById(R.id.buttonRegister).isEnabled());

        click(roster, R.id.buttonRegister);
        Activity heads = next(roster, ForRosterUpdateMain.class);
        assertEquals(2, rows(heads));
        // The row is found by household id rather than by position, because this test does not fix
        // the order of the heads list.
        clickRow(heads, indexOf(heads, "U2"));
        AppCompatActivity members = next(heads, ForRosterUpdateMembers.class);
        assertEquals(2, rows(members));

        // The wife (listed after the head) is updated.
        clickRow(members, 1);
        AppCompatActivity wife = next(members, AddFamilyMember.class);
        assertEquals("Ruth", text(wife, R.id.etfname));
        // In the assertions below, relation is stored as the spinner position and grade as the
        // position minus one: wife 2 → 2 and 7 → 6, the new member 3 → 3 and 2 → 1, the head 1 → 1
        // and 12 → 11.
        memberForm(wife, R.id.radioFemale, 2, 7);
        answer(wife, "fragment_alert");
        // "remaining 1" counts U2's members still to update after Ruth, which leaves only Peter.
        assertEquals("Updated Succesfully remaining 1", ShadowToast.getTextOfLatestToast());
        // The relation is stored, the grade "Grade 6 / ... (1956-1965) ..." gives 6, and a wife
        // does not become a household head (hhhead) nor mark the household updated.
        assertEquals("3|6|2|0|1", member(2));
        // CountUpdatedHH returns a cursor whose first int is the count; count() gives -1 instead
        // if the cursor is empty, so 0 here is a real zero.
        assertEquals(0, count(Fixtures.db().CountUpdatedHH(CWAC)));

        // A new member is added from the member list.
        members = next(wife, ForRosterUpdateMembers.class);
        // After the wife's save the member list is open again, and the add button opens the same
        // AddFamilyMember form with empty names.
        click(members, R.id.buttonAddMember);
        AppCompatActivity added = next(members, AddFamilyMember.class);
        type(added, R.id.etfname, "John");
        type(added, R.id.etlname, "Zulu");
        memberForm(added, R.id.radioMale, 3, 2);
        answer(added, "fragment_alert");
        // An added member is stored with memberupdated 2, while an existing member that was
        // updated gets 3.
        assertEquals("2|1|3|0|1", member(103));
        // The household had 2 members; the new one is stored with the new size.
        assertEquals("3", value("select hholdsize from scthhroster where recno=103"));

        // The head is updated last, which marks the household updated.
        members = next(added, ForRosterUpdateMembers.class);
        // The list now has 3 rows: Peter, Ruth and John, with the head at position 0.
        assertEquals(3, rows(members));
        clickRow(members, 0);
        AppCompatActivity head = next(members, AddFamilyMember.class);
        memberForm(head, R.id.radioMale, 1, 12);
        answer(head, "fragment_alert");
        // The head's hhhead goes from the seeded 1 to 2, and this save marks the household as
        // updated.
        assertEquals("3|11|1|2|1", member(102));

        // After the head's save, HouseholdRosterMain is started again and shows 1 household
        // updated and 1 left: 1 / (1 + 1) × 100 = 50.0%.
        roster = next(head, HouseholdRosterMain.class);
        assertEquals("Updated :1", text(roster, R.id.textViewRegistered));
        assertEquals("For Updating :1", text(roster, R.id.textViewTobeRegistered));
        assertEquals("Updating Rate :50.0%", text(roster, R.id.textViewRegistrationRate));
        click(roster, R.id.buttonViewRegistered);
        // RosterUpdated lists the 3 updated members of U2.
        assertEquals(3, rows(next(roster, RosterUpdated.class)));
        click(roster, R.id.buttonRegister);
        heads = next(roster, ForRosterUpdateMain.class);
        assertEquals(1, rows(heads));
        // Only U1 is left to update, so U2 has dropped out of the heads list.
        assertEquals(0, indexOf(heads, "U1"));
    }

    /**
     * Two households self-register: U1 through AddSelfReg and U2 through AddBeneficiaryEnrollment
     * given the same extras. Then the counts, the registered list and the details screen are
     * checked.
     */
    @Test
    public void selfRegistration() {
        Fixtures.district(0);
        Fixtures.chooseCwac();
        Fixtures.household(1);
        Fixtures.household(2);

        Activity main = fromTargeting(R.id.buttonSelfRegistration, SelfRegistrationMain.class);
        assertEquals("Registered :0", text(main, R.id.textViewRegistered));
        assertEquals("For Registration :2", text(main, R.id.textViewTobeRegistered));
        assertTrue(main.findViewById(R.id.buttonRegister).isEnabled());
        click(main, R.id.buttonRegister);
        Activity waiting = next(main, ForSelfRegMain.class);
        assertEquals(2, rows(waiting));

        clickRow(waiting, indexOf(waiting, "U1"));
        AppCompatActivity form = next(waiting, AddSelfReg.class);
        // The form opens with the household's seeded name, which registrationForm then overwrites.
        assertEquals("Mary1", text(form, R.id.etfname));
        registrationForm(form, "Mary", "Banda", R.id.radioButtonFitforworkYes);
        answer(form, "fragment_alert");
        assertEquals("Saved Succesfully", ShadowToast.getTextOfLatestToast());
        // The stay-duration radio is stored as 2 and "not on SCT" as 0; beneficiaryUuid is the
        // household id U1.
        assertEquals("Mary|1|123456789|1|2|0|U1", registration("U1"));
        // The household's row in sct_raw is flagged, and the next line's list then leaves it out.
        assertEquals(1, selfRegistered("U1"));

        // AddBeneficiaryEnrollment, started with the extras AddSelfReg takes, saves the same way.
        waiting = next(form, ForSelfRegMain.class);
        assertEquals(1, rows(waiting));
        clickRow(waiting, 0);
        // getNextStartedActivity takes the intent that the row click started. Its extras are
        // reused below with only the target class changed.
        Intent extras = shadowOf(waiting).getNextStartedActivity();
        assertEquals(AddSelfReg.class.getName(), extras.getComponent().getClassName());
        AppCompatActivity enrollment = Robolectric.buildActivity(AddBeneficiaryEnrollment.class,
                new Intent(extras).setClass(waiting, AddBeneficiaryEnrollment.class)).setup().get();
        assertEquals("Mary2", text(enrollment, R.id.etfname));
        registrationForm(enrollment, "Grace", "Phiri", R.id.radioFitforworkYes);
        answer(enrollment, "fragment_alert");
        // Unlike AddSelfReg, which returns to ForSelfRegMain, this form goes on to
        // BeneficiaryEnrollmentMain after saving.
        assertEquals(BeneficiaryEnrollmentMain.class.getName(),
                shadowOf(enrollment).getNextStartedActivity().getComponent().getClassName());
        String second = registration("U2");
        assertTrue(second, second.startsWith("Grace|2|123456789|1|2|0|"));
        // This form stores a beneficiaryUuid other than the household id, where AddSelfReg stored
        // U1 for household U1.
        assertNotEquals("U2", second.substring(second.lastIndexOf('|') + 1));
        assertEquals(1, selfRegistered("U2"));

        // A fresh run from the home screen: 2 registered, 0 left, 2 / 2 × 100 = 100.0%.
        main = fromTargeting(R.id.buttonSelfRegistration, SelfRegistrationMain.class);
        assertEquals("Registered :2", text(main, R.id.textViewRegistered));
        assertEquals("For Registration :0", text(main, R.id.textViewTobeRegistered));
        assertEquals("Registration Rate :100.0%", text(main, R.id.textViewRegistrationRate));
        click(main, R.id.buttonViewRegistered);
        Activity registered = next(main, ViewRegistered.class);
        assertEquals(2, rows(registered));
        clickRow(registered, indexOf(registered, "U1"));
        // registeredBenDetails puts every answer into textView8 as "label :value" lines. The coded
        // answers come back as text: duration 2 as "Between 6mth and 1y" and work status position
        // 3 as "Farming".
        String details = text(next(registered, registeredBenDetails.class), R.id.textView8);
        assertTrue(details, details.contains("Potential Beneficiary First Name :Mary"));
        assertTrue(details, details.contains("NRC :123456789"));
        assertTrue(details, details.contains("Are You Fit For Work :Yes"));
        assertTrue(details, details.contains("How Long Have You Lived In This Community :Between 6mth and 1y"));
        assertTrue(details, details.contains("Your Main Economic Status :Farming"));
        assertTrue(details, details.contains("Is your Household Currently On SCT :No"));
        assertTrue(details, details.contains("Your address/Village is :Kasisi"));
    }

    /**
     * Three eligible names with a quota of 2. Two are validated, the third gets a reason, the two
     * are finally selected, and confirming completion copies them into tbselectedbeneficiaries.
     */
    @Test
    public void communityValidation() {
        // district(2) gives the "CWAC Quota :2" asserted below.
        Fixtures.district(2);
        Fixtures.chooseCwac();
        for (int n = 1; n <= 3; n++) {
            Fixtures.household(n);
            // Each household's woman gets beneficiaryUuid "U"+n, so column() lists the results in
            // the order U1, U2, U3.
            registeredEligible(n);
        }

        AppCompatActivity cv = (AppCompatActivity) fromTargeting(R.id.buttonCommunityValidation,
                CommunityValidationMain.class);
        assertEquals("CWAC Quota :2", text(cv, R.id.textViewQuota));
        assertEquals("Validated Names :0", text(cv, R.id.textViewValidatedNames));

        // The community validates Mary1 and Mary2; Mary3 is left out.
        click(cv, R.id.buttonvalidateName);
        // Positions 0 and 1 of the 3 listed names are ticked, which gives "1|1|0" in
        // beneficiaryUuid order.
        assertEquals(3, tickAndSave(cv, 0, 1));
        assertEquals("Validated Names :2", text(cv, R.id.textViewValidatedNames));
        assertEquals("1|1|0", column("validated"));

        // The left-out name gets its reason: 13, "Other", with its text.
        click(cv, R.id.buttonViewUnValidatedName);
        // Only Mary3, the name left out, is listed as unvalidated.
        Activity unvalidated = next(cv, ViewUnvalidatedNames.class);
        assertEquals(1, rows(unvalidated));
        clickRow(unvalidated, 0);
        Activity reason = next(unvalidated, unvalidatedNameReason.class);
        // Reason 13 is "Other", and choosing it makes the comment box appear.
        click(reason, R.id.radioButtonOther13);
        assertEquals(View.VISIBLE, reason.findViewById(R.id.editTextComment).getVisibility());
        type(reason, R.id.editTextComment, "Moved to town");
        click(reason, R.id.buttonSave);
        assertEquals(" Reason Updated ", ShadowToast.getTextOfLatestToast());
        // Saving a reason returns to the list, and the name stays on it.
        assertEquals(1, rows(next(reason, ViewUnvalidatedNames.class)));
        assertEquals("0|0|13", column("unvalidatedreason"));
        assertEquals("Moved to town", value("select otherunvalidatedreason from tbcommunityvalidationresults where beneficiaryUuid='U3'"));

        // The final selection, from the validated names only.
        click(cv, R.id.buttonSelectFinalBen);
        // This time the dialog lists only the 2 validated names. It opens because Mary3 already
        // has a reason.
        assertEquals(2, tickAndSave(cv, 0, 1));
        assertEquals("Final Selected Names :2", text(cv, R.id.textViewSelectedNames));
        assertEquals("1|1|0", column("selected"));

        // The confirmation dialog has to be answered before anything is written.
        click(cv, R.id.buttonConfirmCompletionOfValidation);
        answer(cv, "fragment_alert");
        assertEquals("1", value("select validationCompleted from cwacquota where Idcwac_key='" + CWAC + "'"));
        assertEquals(View.GONE, cv.findViewById(R.id.buttonConfirmCompletionOfValidation).getVisibility());
        // The copied beneficiary text begins with a space, as " Mary1 Banda1", and hhid is the
        // household's H1/H2 id.
        assertEquals("H1| Mary1 Banda1|H2| Mary2 Banda2", value("select group_concat(hhid||'|'||beneficiary, '|')"
                + " from tbselectedbeneficiaries where cwac_key='" + CWAC + "'"));
    }

    /**
     * The final list is seeded directly, with one name in another CWAC, C9; the screen shows only
     * the chosen CWAC's two, in the order asserted.
     */
    @Test
    public void finalList() {
        Fixtures.district(2);
        Fixtures.chooseCwac();
        DatabaseHelper db = Fixtures.db();
        db.Addselectedbeneficiaries(CWAC, 2, "HH1", "HH1 Mary1 Banda1", 123456781, "0", "1990-01-01",
                Fixtures.CWAC_NAME, 2, "U1", 0, "dev", "U1");
        db.Addselectedbeneficiaries(CWAC, 2, "HH2", "HH2 Mary2 Banda2", 123456782, "0", "1990-01-01",
                Fixtures.CWAC_NAME, 2, "U2", 0, "dev", "U2");
        db.Addselectedbeneficiaries("C9", 2, "HH9", "HH9 Other CWAC", 123456789, "0", "1990-01-01",
                "Elsewhere", 2, "U9", 0, "dev", "U9");

        Activity list = fromTargeting(R.id.buttonViewSelectedNames, ViewFinalListSelectedBen.class);
        assertEquals(2, rows(list));
        ListView view = (ListView) list.findViewById(R.id.listview);
        assertEquals("HH1 Mary1 Banda1", ((Beneficiary) view.getAdapter().getItem(0)).getBeneficiary());
        assertEquals("HH2 Mary2 Banda2", ((Beneficiary) view.getAdapter().getItem(1)).getBeneficiary());
    }

    // ---- data the app has no screen for ----

    /** A member of household U2 in scthhroster, not yet updated. */
    static void rosterMember(int recno, String first, int gender, int relation, int hhhead) {
        // Every call writes into household U2 (H2, HH2) whatever recno and name it is given; recno
        // is the key member() reads by.
        Fixtures.db().addscthhrosterInitial(recno, "Lusaka", "Chongwe", Fixtures.DISTRICT, "Ward 1",
                Fixtures.CWAC_NAME, CWAC, CWAC, "U2", "H2", "HH2", 2, first, "Zulu", gender, "1980-01-01",
                "", 3, relation, 40, hhhead, 0);
    }

    /**
     * Household n's woman self-registered as AddSelfReg saves her (beneficiaryUuid = "U"n), then
     * found eligible and put on the validation list, as the programme's server does: no screen
     * marks names eligible.
     */
    static void registeredEligible(int n) {
        DatabaseHelper db = Fixtures.db();
        // The NRC is 123456780 + n, so each woman's differs, for example 123456781 for n = 1. The
        // household id and the beneficiaryUuid are both "U"+n.
        db.addSelfReg(CWAC, "U" + n, "HH" + n, "H" + n, n, 2, "Mary" + n, "Banda" + n, "1990-01-01", 35,
                1, 123456780 + n, 0, 0, 1, 2, 1, 3, "", "dev", 0, new java.util.Date(), "School", 4, 0, 2,
                Fixtures.DISTRICT, 0, "Kasisi", "U" + n);
        db.updateSCTRAW("U" + n);
        db.updateEligiblebenCodeUsingUuid("U" + n);
        db.preInsertAddCommnunityValidation(CWAC, 2, "U" + n, "dev", "U" + n);
    }

    // ---- screens ----

    /** Home screen → Targeting → the given button of TargetingMain; answers the screen it opens. */
    static Activity fromTargeting(int button, Class<? extends Activity> cls) {
        // A new MainActivity is built each time, so earlier screens carry nothing into the new
        // run; only the database is shared.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.buttonTargeting);
        Activity targeting = next(home, TargetingMain.class);
        click(targeting, button);
        return next(targeting, cls);
    }

    /** Builds the screen that from started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric's getNextStartedActivity removes the intent it returns. A second call on the
        // same screen with no new start fails the assertNotNull.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built with the started intent so that its extras reach it, and setup takes
        // it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(Activity a, int id) {
        // The looper is idled so that click handlers' posted work, toasts and shown dialogs are
        // done before the caller checks them.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(Activity a) {
        // This counts adapter entries, not the child views that are laid out.
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    static void clickRow(Activity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.listview);
        // populateItems lays out the rows so that getChildAt(position) has a view to pass; the row
        // id is passed as the position.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a roster or self-registration list that shows the given household. */
    static int indexOf(Activity a, String uniquehouseholdid) {
        ListView list = (ListView) a.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Rows are taken as ForRosterUpdate or else ForSelfRegistration. Any other row type
            // throws ClassCastException, and a missing id ends in the AssertionError below.
            String id = row instanceof ForRosterUpdate ? ((ForRosterUpdate) row).getUniquehouseholdid()
                    : ((ForSelfRegistration) row).getUniquehouseholdid();
            if (uniquehouseholdid.equals(id)) {
                return i;
            }
        }
        throw new AssertionError(uniquehouseholdid + " not listed");
    }

    static void choose(Activity a, int spinnerId, int position) {
        Spinner spinner = (Spinner) a.findViewById(spinnerId);
        // Idling after setSelection lets the spinner's selection listener run.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in the DatePickerDialog that the button opens. */
    static void pickDate(Activity a, int button, int year, int month, int day) {
        click(a, button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based as DatePickerDialog takes it, so the 4 passed by the forms is May.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment fragment(AppCompatActivity a, String tag) {
        // Pending transactions are run first so that a dialog fragment that has just been
        // committed can be found by its tag. The result is null when no dialog was shown, which
        // the rules tests use as proof of a refusal.
        a.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Answers the positive button of the confirmation dialog that the screen shows. */
    static void answer(AppCompatActivity a, String tag) {
        DialogFragment f = fragment(a, tag);
        assertNotNull("no " + tag + " on " + a.getClass().getSimpleName(), f);
        ((android.support.v7.app.AlertDialog) f.getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the given rows of the open MultiSelectDialog and saves; answers how many it listed. */
    static int tickAndSave(AppCompatActivity a, int... positions) {
        // The multi-select dialog's list is clicked directly with a null view, so each position
        // toggles through the dialog's own listener.
        android.app.AlertDialog dialog = (android.app.AlertDialog) fragment(a, "multiSelectDialog").getDialog();
        ListView list = dialog.getListView();
        for (int p : positions) {
            list.performItemClick(null, p, p);
        }
        // The count is read before saving, because the positive button closes the dialog.
        int listed = list.getAdapter().getCount();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return listed;
    }

    /**
     * Fills AddFamilyMember: gender, a picked birth date, no NRC, no phone, relation, grade, still
     * living.
     */
    static void memberForm(AppCompatActivity a, int gender, int relation, int grade) {
        // The birth date is 10 May 1985. The relation is picked in spinnerWorkStatus and the grade
        // in spinnerHighestGrade, both as positions.
        click(a, gender);
        pickDate(a, R.id.buttondob, 1985, 4, 10);
        click(a, R.id.radioNRCNo2);
        click(a, R.id.radioPhoneNo2);
        choose(a, R.id.spinnerWorkStatus, relation);
        choose(a, R.id.spinnerHighestGrade, grade);
        click(a, R.id.radioStayLivingYes1);
        click(a, R.id.buttonSave);
    }

    /**
     * Fills AddSelfReg / AddBeneficiaryEnrollment (same ids but the fit-for-work one): the names
     * (letters only), an NRC, no phone, fit for work, farming, 6 months to a year in the
     * community, not on SCT.
     */
    static void registrationForm(AppCompatActivity a, String first, String last, int fitForWork) {
        type(a, R.id.etfname, first);
        type(a, R.id.etlname, last);
        type(a, R.id.etDateRegistration, "2024-03-01");
        type(a, R.id.etRegPlace, "School");
        click(a, R.id.radioFemale);
        pickDate(a, R.id.buttondob, 1990, 4, 10);
        click(a, R.id.radioNRCYes1);
        // Every registration gets the same NRC, 123456789, which both registrations in
        // selfRegistration assert.
        type(a, R.id.etnrc, "123456789");
        click(a, R.id.radioPhoneNo2);
        click(a, R.id.radioMarried1);
        type(a, R.id.edittextNumkids, "2");
        click(a, fitForWork);
        // Position 3 is shown as "Farming" on the details screen.
        choose(a, R.id.spinnerWorkStatus, 3);
        click(a, R.id.radiostayDurationbtwn6and1y2);
        click(a, R.id.radioSCTNo2);
        type(a, R.id.etVillage, "Kasisi");
        click(a, R.id.buttonSave);
    }

    // ---- database ----

    static String value(String sql) {
        Cursor c = Fixtures.db().getReadableDatabase().rawQuery(sql, null);
        try {
            // Returns the first column of the first row, or null when the query returns no rows.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    static int count(Cursor c) {
        try {
            // Returns -1 for an empty cursor so that it can't be taken for a count of 0.
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /** memberupdated|highestgrade|relation|hhhead|memberstatus of the roster member. */
    static String member(int recno) {
        // Each value comes from the row with the given recno, in the order
        // memberupdated|highestgrade|relation|hhhead|memberstatus.
        return value("select memberupdated||'|'||highestgrade||'|'||relation||'|'||hhhead||'|'||memberstatus"
                + " from scthhroster where recno=" + recno);
    }

    /** bwfname|memberno|bw_nrc|fitforwork|duration_stay|onsct|beneficiaryUuid of the household's registration. */
    static String registration(String uniquehouseholdid) {
        return value("select bwfname||'|'||memberno||'|'||bw_nrc||'|'||fitforwork||'|'||duration_stay||'|'||onsct"
                + "||'|'||beneficiaryUuid from selfreg where uniquehouseholdid='" + uniquehouseholdid + "'");
    }

    static int selfRegistered(String uniquehouseholdid) {
        // parseInt fails with NumberFormatException when the household has no sct_raw row, because
        // value() then returns null.
        return Integer.parseInt(value("select selfregistered from sct_raw where uniquehouseholdid='"
                + uniquehouseholdid + "'"));
    }

    /** The column of the validation results of U1, U2, U3, joined by "|". */
    static String column(String name) {
        // The ordered subquery gives the order U1, U2, U3 in which expected strings such as
        // "1|1|0" are written.
        return value("select group_concat(" + name + ", '|') from (select " + name
                + " from tbcommunityvalidationresults order by beneficiaryUuid)");
    }
}
