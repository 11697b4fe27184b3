/*
 * Drives the savings-group screens end to end under Robolectric. Each test seeds the database
 * through load, then opens each screen from the intent the previous screen started, fills and
 * saves forms, and checks both the stored rows and the text the next screen shows. Navigation goes
 * through next, which takes the started intent, checks its target class and builds that activity
 * with it, so extras pass from screen to screen as they would on a device. Database checks go
 * through rows, which flattens a query into pipe-joined strings so whole rows compare in one
 * assertEquals. The static helpers are also imported by SavingsRulesTest, so changing one changes
 * both test classes.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The savings-group jobs, each run from the home screen as a CWAC officer runs it: create a group
 * (SGCreation, and AddSGActivity on SGCreation's extras), update and delete it, record and edit a
 * meeting, see the summary and change a member's status, add and edit a non-SWL member.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsJobsTest {

    /**
     * The value passed as the CWAC argument to every fixture insert in this class and in addGroup.
     */
    private static final String CWAC = Fixtures.CWAC;

    @Before
    public void setUp() {
        // Runs before every test, so sgid numbering, dialog positions and list positions below all
        // start from these same rows.
        load();
    }

    /** The chosen CWAC with one CBV, two selected beneficiaries and one non-SWL member. */
    static void load() {
        Fixtures.district(10);
        Fixtures.chooseCwac();
        DatabaseHelper db = Fixtures.db();
        // The only CBV, referred to everywhere as CBV-1; headings and the member dialog title show
        // its name Agnes Phiri and birth date 1985-05-05.
        db.addCBV(1, "CBV-1", CWAC, "C1-1", "Agnes", "Phiri", "123456789", "0971234567", 2,
                "1985-05-05", "Ward 1", "Kin Phiri", "0977654321", "2020-01-01", 0, "dev", 1);
        // Mary Banda (U1) is position 0 of the member dialog and Ruth Mwale (U2) below is position
        // 1, as the expected member rows in createGroup show.
        db.Addselectedbeneficiaries(CWAC, 10, "H1", "Mary Banda", 111111, "0970000001",
                "1990-01-01", "Village", 2, "U1", 0, "dev", "B-1");
        db.Addselectedbeneficiaries(CWAC, 10, "H2", "Ruth Mwale", 222222, "0970000002",
                "1991-01-01", "Village", 2, "U2", 0, "dev", "B-2");
        // The non-SWL member N-1 comes after both beneficiaries, at position 2 of the member
        // dialog, and is stored with swlben 0.
        db.addNONSWLMember("N-1", "Grace Zulu", "234567891", "F", "0971111111", "1980-02-02",
                "Ward 1", "Kin Zulu", "0972222222", "dev", 0, CWAC);
    }

    @Test
    public void createGroup() {
        SavingsMain main = openSavingsMain();
        main.findViewById(R.id.buttonCreateSG).performClick();
        SelectCBV selectCbv = next(main, SelectCBV.class);
        assertEquals("SG", selectCbv.getIntent().getStringExtra("key"));
        click((ListView) selectCbv.findViewById(R.id.listview), 0);
        // The intent is kept rather than followed with next, because it is reused below to start
        // AddSGActivity with the same CBV extras.
        Intent toCreation = shadowOf(selectCbv).getNextStartedActivity();

        SGCreation form = Robolectric.buildActivity(SGCreation.class, toCreation).setup().get();
        fillGroupForm(form, "Tiyende Pamodzi", "2024-12-15");
        // Positions 0 and 2 pick U1 and N-1, so the heading counts 2 chosen members while the
        // typed memberships stay 3.
        chooseMembers(form, 0, 2);
        assertEquals("Members In Savings Group: 2", text(form, R.id.textViewNoBenAdded));
        form.findViewById(R.id.buttonSaveClass).performClick();

        // The saved group gets sgid 1 and the chosen CBV's uuid, with the typed figures, the three
        // radio answers and sgactive 1.
        assertEquals(Arrays.asList("1|C1|2024-01-15|CBV-1|3|3|FSDZ|Yes|Yes|Tiyende Pamodzi|1|2024-12-15"),
                rows("select sgid,cwackey,dateofformation,cbvuuid,noinitialmembership,currentmembership,"
                        + "sgmodel,managementinplace,constitutioninplace,sgname,sgactive,shareoutdate from tbsavingsgroup"));
        // One row per chosen member in dialog order; swlben is 1 for the beneficiary and 0 for the
        // non-SWL member, and both start active.
        assertEquals(Arrays.asList("U1|1|1", "N-1|0|1"),
                rows("select memberuuid,swlben,memberActive from tbsgmembers order by rowid"));
        SavingsMain back = next(form, SavingsMain.class);
        // The list entry is SG- plus the sgid, the formation date and the CBV's name.
        assertEquals("SG-1 Date Formed 2024-01-15 CBT Agnes Phiri", listItem(back, R.id.lvSavingsGroups, 0));

        // AddSGActivity, the other form on the same layout, started with the same extras.
        AddSGActivity other = Robolectric.buildActivity(AddSGActivity.class,
                new Intent(toCreation).setClass(form, AddSGActivity.class)).setup().get();
        // With one group already saved, the form numbers the next group 2 before anything is
        // typed.
        assertEquals("Savings Group Number:2", text(other, R.id.textViewSGNumber));
        fillGroupForm(other, "Tigwirizane", "2025-01-20");
        chooseMembers(other, 1);
        other.findViewById(R.id.buttonSaveClass).performClick();
        // The second group keeps the same CBV and takes sgid 2; its only member is U2, picked at
        // position 1.
        assertEquals(Arrays.asList("2|CBV-1|FSDZ|Tigwirizane|2025-01-20"),
                rows("select sgid,cbvuuid,sgmodel,sgname,shareoutdate from tbsavingsgroup where sgid=2"));
        assertEquals(Arrays.asList("U2|1"), rows("select memberuuid,swlben from tbsgmembers where sguuid="
                + "(select sguuid from tbsavingsgroup where sgid=2)"));
        next(other, SavingsMain.class);
    }

    @Test
    public void updateAndDeleteGroup() {
        // Seeded directly with constitution No, so the update form's prefilled radio buttons can
        // be checked against known values.
        addGroup("SG-A", 1, "Tiyende");
        SelectedSG selected = openGroup();
        selected.findViewById(R.id.buttonEditSG).performClick();
        // Kept so that a second SGUpdating can be built on the same group for the delete path
        // after the first one saves.
        Intent toUpdate = shadowOf(selected).getNextStartedActivity();
        SGUpdating update = Robolectric.buildActivity(SGUpdating.class, toUpdate).setup().get();
        assertEquals("Tiyende", text(update, R.id.edittextSGName));
        assertTrue(((RadioButton) update.findViewById(R.id.radioButtonFSDZ)).isChecked());
        assertTrue(((RadioButton) update.findViewById(R.id.radioButtonconstitutionNo)).isChecked());

        ((EditText) update.findViewById(R.id.edittextSGName)).setText("Tiyende Pamodzi");
        // Choosing members on the update form replaces the group's member rows: addGroup stored U1
        // and N-1, and after the save only U2 remains.
        AlertDialog members = chooseMembers(update, 1);
        // The title joins a fixed prompt with the CBV's name and birth date.
        assertEquals("Select Beneficiaries for CBV- Agnes Phiri-DOB:1985-05-05",
                shadowOf(members).getTitle().toString());
        // Choosing one member rewrites current membership to 1, while initial membership keeps the
        // seeded 2 in the saved row.
        assertEquals("1", text(update, R.id.edittextCurrentMembership));
        update.findViewById(R.id.buttonSaveClass).performClick();
        assertEquals(Arrays.asList("Tiyende Pamodzi|2|1|FSDZ|Yes|No|2024-12-15"),
                rows("select sgname,noinitialmembership,currentmembership,sgmodel,managementinplace,"
                        + "constitutioninplace,shareoutdate from tbsavingsgroup"));
        assertEquals(Arrays.asList("U2|1"), rows("select memberuuid,swlben from tbsgmembers"));
        next(update, SavingsMain.class);

        SGUpdating again = Robolectric.buildActivity(SGUpdating.class, toUpdate).setup().get();
        again.findViewById(R.id.buttonDeleteSG).performClick();
        // Delete asks through a YesNoConfirmationDialog; yes removes the group row and every one
        // of its member rows.
        answerYesNo(again, true);
        assertEquals("Savings Group Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("select * from tbsavingsgroup").size());
        assertEquals(0, rows("select * from tbsgmembers").size());
        SavingsMain list = next(again, SavingsMain.class);
        // The relisted SavingsMain has an empty adapter because the only group has been deleted.
        assertEquals(0, ((ListView) list.findViewById(R.id.lvSavingsGroups)).getAdapter().getCount());
    }

    @Test
    public void recordAndEditMeeting() {
        addGroup("SG-A", 1, "Tiyende");
        SelectedSG selected = openGroup();
        selected.findViewById(R.id.buttonAddActivity).performClick();
        SgOperations operations = next(selected, SgOperations.class);
        // Runs posted main-looper work before the heading and tabs are read.
        idle();
        // The heading shows the group name that SelectedSG was started with.
        assertEquals(selected.getIntent().getStringExtra("SavingsGroupName"), text(operations, R.id.textViewHeading));

        // The Mentorship tab shows its page.
        TabLayout tabs = (TabLayout) operations.findViewById(R.id.tabLayout);
        // Tab 1 is Mentorship: selecting it has to move the pager to page 1 and give that fragment
        // a view; tab 0 is then reselected because the meeting fields are read from there.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, ((ViewPager) operations.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(fragment(operations, Mentorship.class).getView() != null);
        tabs.getTabAt(0).select();
        idle();

        setText(operations, R.id.edActivityDate, "2024-02-01");
        fillMeeting(operations, "2", "150.50", "100.25", "1");
        // A week radio is required; W2 is stored as activityweek 2.
        operations.findViewById(R.id.radioW2).performClick();
        operations.findViewById(R.id.buttonSave).performClick();
        // The month 02 follows the February date, the type is Savings, and amounts are stored as
        // numbers, so 150.50 reads back as 150.5.
        assertEquals(Arrays.asList("SG-A|2024-02-01|2|02|Savings|2|1|150.5|100.25|1|C1"),
                rows("select sguuid,activitydate,activityweek,activitymonth,activitytype,nopresent,"
                        + "sessionnumber,totalsavings,totalloanstaken,howmanytookloans,cwackey from sgactivity"));

        SelectedSG meetings = next(operations, SelectedSG.class);
        // Each meeting is listed with its date, members present and total savings prefixed by K.
        assertEquals(" Activity Date :2024-02-01 MembersPresent :2 Total Savings :K 150.5",
                listItem(meetings, R.id.lvSavingsGroups, 0));
        click((ListView) meetings.findViewById(R.id.lvSavingsGroups), 0);
        SGActivityUpdate edit = next(meetings, SGActivityUpdate.class);
        assertEquals("150.5", text(edit, R.id.etTotalSavings));
        // The edit screen reloads the stored week into the W2 radio.
        assertTrue(((RadioButton) edit.findViewById(R.id.radioW2)).isChecked());
        setText(edit, R.id.etTotalSavings, "200.75");
        edit.findViewById(R.id.buttonSave).performClick();
        // Only total savings changes; week and members present keep their saved values.
        assertEquals(Arrays.asList("200.75|2|2"), rows("select totalsavings,activityweek,nopresent from sgactivity"));
        next(edit, SelectedSG.class);

        // EditSG lists the group's meetings when started with its extras.
        EditSG editSg = Robolectric.buildActivity(EditSG.class, new Intent(meetings, EditSG.class)
                .putExtras(meetings.getIntent())).setup().get();
        // EditSG, started with SelectedSG's extras, lists the same meeting with the edited total.
        assertEquals(" Activity Date :2024-02-01 MembersPresent :2 Total Savings :K 200.75",
                listItem(editSg, R.id.lvSavingsGroups, 0));
    }

    @Test
    public void summaryAndMembers() {
        addGroup("SG-A", 1, "Tiyende");
        DatabaseHelper db = Fixtures.db();
        // The two meetings sum to the summary totals: savings 100 + 120.5 = 220.5, loans taken
        // 50.5 + 0 = 50.5, repaid 0 + 20.25 = 20.25.
        db.addSGActivity("A-1", "SG-A", "2024-02-01", 1, "02", "Savings", 2, 1, 100, 2, 50.5, 1, 0, 0,
                "dev", 0, CWAC, 0, 0, 0, 0);
        db.addSGActivity("A-2", "SG-A", "2024-02-08", 2, "02", "Savings", 2, 2, 120.5, 2, 0, 0, 20.25, 1,
                "dev", 0, CWAC, 0, 0, 0, 0);
        SelectedSG selected = openGroup();

        selected.findViewById(R.id.buttonViewSgSummary).performClick();
        SummarySG summary = next(selected, SummarySG.class);
        // Current membership comes from the two member rows of the group, both active.
        assertEquals("2", text(summary, R.id.textViewCurrentMembership));
        assertEquals("2", text(summary, R.id.textViewTotalMeeting));
        assertEquals("220.5", text(summary, R.id.textViewTotalSavings));
        assertEquals("50.5", text(summary, R.id.textViewTotalLoansTaken));
        assertEquals("20.25", text(summary, R.id.textViewTotalLoansRepaid));

        selected.findViewById(R.id.buttonViewSGMembers).performClick();
        ViewSGMembers members = next(selected, ViewSGMembers.class);
        // Members are listed by name in the order they were added: the beneficiary U1 first, then
        // the non-SWL member N-1.
        assertEquals("Mary Banda", listItem(members, R.id.lvSavingsGroupMembers, 0));
        assertEquals("Grace Zulu", listItem(members, R.id.lvSavingsGroupMembers, 1));
        click((ListView) members.findViewById(R.id.lvSavingsGroupMembers), 1);
        sg_member_edit edit = next(members, sg_member_edit.class);
        assertEquals("Update Savings Status For; Grace Zulu", text(edit, R.id.textViewSelection));
        // N-1 was stored active, so the Active radio starts checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.radioButtonActive)).isChecked());
        edit.findViewById(R.id.radioButtonInactive).performClick();
        setText(edit, R.id.editTextComment, "Moved away");
        edit.findViewById(R.id.buttonSave).performClick();
        assertEquals("Saved ", ShadowToast.getTextOfLatestToast());
        // Only N-1's row changes, to memberActive 0 with the comment and syncode 1; U1 keeps
        // syncode 0 and no comment.
        assertEquals(Arrays.asList("U1|1|0|null", "N-1|0|1|Moved away"),
                rows("select memberuuid,memberActive,syncode,comment from tbsgmembers order by rowid"));
        next(edit, ViewSGMembers.class);
    }

    @Test
    public void addAndEditNonSwlMember() {
        SavingsMain main = openSavingsMain();
        main.findViewById(R.id.buttonStartAddNonSWLMain).performClick();
        NonSWLMemberMain list = next(main, NonSWLMemberMain.class);
        // The seeded member is listed as name plus NRC.
        assertEquals("Grace Zulu NRC:234567891", listItem(list, R.id.lvVisits, 0));
        list.findViewById(R.id.buttonAddVisit).performClick();

        EnterNonSWLMember add = next(list, EnterNonSWLMember.class);
        fillNonSwl(add, "Alice Tembo", "345678912", "0973333333");
        // yearsAgo(30) is ten days past the thirtieth birthday, so the age label reads 30 whatever
        // day the test runs.
        pickDate(add, R.id.buttondob, yearsAgo(30));
        assertEquals("Age :30", text(add, R.id.textViewdob));
        add.findViewById(R.id.radioFemale).performClick();
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals("Saved successfully! ", ShadowToast.getTextOfLatestToast());
        // Gender F comes from the Female radio, the birth date is stored as yyyy-mm-dd, and the
        // row gets CWAC key C1 and syncode 0.
        assertEquals(Arrays.asList("Alice Tembo|345678912|F|0973333333|" + iso(yearsAgo(30)) + "|Plot 5|Ben Tembo|C1|0"),
                rows("select membernames,nrc,gender,phone,dob,address,nextofkinname,cwac_key,syncode "
                        + "from tbnonswlmembers where nrc='345678912'"));

        NonSWLMemberMain relisted = next(add, NonSWLMemberMain.class);
        // The new member is at position 0, so the click below opens her.
        assertEquals("Alice Tembo NRC:345678912", listItem(relisted, R.id.lvVisits, 0));
        click((ListView) relisted.findViewById(R.id.lvVisits), 0);
        NonSWLMemberUpdate update = next(relisted, NonSWLMemberUpdate.class);
        assertEquals("Alice Tembo", text(update, R.id.etfname));
        // The update screen recomputes the age from the stored birth date.
        assertEquals("Age :30", text(update, R.id.textViewdob));
        assertTrue(((RadioButton) update.findViewById(R.id.radioFemale)).isChecked());
        setText(update, R.id.etphone, "0975555555");
        update.findViewById(R.id.buttonSave).performClick();
        assertEquals("Updated successfully! ", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alice Tembo|0975555555|F"),
                rows("select membernames,phone,gender from tbnonswlmembers where nrc='345678912'"));
        next(update, NonSWLMemberMain.class);
    }

    // ---- helpers, also used by SavingsRulesTest ----

    static SavingsMain openSavingsMain() {
        // Starts from the home screen so the Savings button is exercised as a user reaches it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.buttonSavings).performClick();
        return next(home, SavingsMain.class);
    }

    /** Home, Savings, then the first group of the list. */
    static SelectedSG openGroup() {
        SavingsMain main = openSavingsMain();
        click((ListView) main.findViewById(R.id.lvSavingsGroups), 0);
        SelectedSG selected = next(main, SelectedSG.class);
        // Expects addGroup with sgid 1 to have been called first; any other group fails this
        // heading check.
        assertEquals("SG-1 Date Formed 2024-01-15 CBT Agnes Phiri", text(selected, R.id.textViewHeading));
        return selected;
    }

    /** A group of CBV-1 formed 2024-01-15 with Mary Banda (U1) and Grace Zulu (N-1). */
    static void addGroup(String sguuid, int sgid, String name) {
        DatabaseHelper db = Fixtures.db();
        // Inserted directly, not through a form: memberships 2 and 2, model FSDZ, management Yes,
        // constitution No and share-out 2024-12-15, which the update tests read back.
        db.addSavingsGroup(sgid, sguuid, CWAC, "2024-01-15", "CBV-1", 2, 2, "FSDZ", "Yes", "No",
                "dev", 0, name, 1, "2024-12-15");
        // U1 as a beneficiary (swlben 1) and N-1 as non-SWL (swlben 0), both active, in this
        // order; tests that read member rows by rowid rely on it.
        db.addSGMember(sguuid, "U1", CWAC, 1, 1);
        db.addSGMember(sguuid, "N-1", CWAC, 0, 1);
    }

    /**
     * Answers every group field except members, with formation date 2024-01-15 and both
     * memberships 3; callers still have to call chooseMembers before saving.
     */
    static void fillGroupForm(Activity form, String name, String shareout) {
        setText(form, R.id.edittextSGName, name);
        setText(form, R.id.edSGFormationDate, "2024-01-15");
        setText(form, R.id.edShareoutDate, shareout);
        setText(form, R.id.editTextinitialMembership, "3");
        setText(form, R.id.edittextCurrentMembership, "3");
        form.findViewById(R.id.radioButtonFSDZ).performClick();
        form.findViewById(R.id.radioButtonMtgInPlaceYes).performClick();
        form.findViewById(R.id.radioButtonconstitutionYes).performClick();
    }

    /**
     * The how-many-saved count copies members present, and repaid, social fund and education fund
     * figures are fixed, so callers vary only present, savings, loans and loan takers.
     */
    static void fillMeeting(Activity a, String present, String savings, String loans, String tookLoans) {
        setText(a, R.id.etSessionNumber, "1");
        setText(a, R.id.etMembersPresent, present);
        setText(a, R.id.etTotalSavings, savings);
        setText(a, R.id.etHowManySaved, present);
        setText(a, R.id.etTotalLoansTaken, loans);
        setText(a, R.id.etHowManyToolLoans, tookLoans);
        setText(a, R.id.etTotalLoansRepaid, "0");
        setText(a, R.id.etHowManyRepaid, "0");
        setText(a, R.id.etTotalSocialFundSaved, "10");
        setText(a, R.id.etsocialfundused, "0");
        setText(a, R.id.eteducationfundsaved, "5");
        setText(a, R.id.eteducationfundused, "0");
    }

    /**
     * Leaves date of birth and gender to the caller, since those are what the tests vary.
     */
    static void fillNonSwl(Activity a, String name, String nrc, String phone) {
        setText(a, R.id.etfname, name);
        setText(a, R.id.etnrc, nrc);
        setText(a, R.id.etphone, phone);
        setText(a, R.id.etcbvaddress, "Plot 5");
        setText(a, R.id.etnextkinname, "Ben Tembo");
        setText(a, R.id.etnextkinphone, "0974444444");
    }

    /** Opens the member dialog, ticks the given positions and presses Done. */
    static AlertDialog chooseMembers(Activity form, int... positions) {
        // The dialog is fetched as the latest dialog shown, so it has to be opened here,
        // immediately before it is read.
        form.findViewById(R.id.buttonAddBen).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int p : positions) {
            // Each click ticks one item; positions follow the dialog's list order, which with the
            // fixture is 0 U1, 1 U2, 2 N-1.
            dialog.getListView().performItemClick(null, p, p);
        }
        // Done applies the ticks, and idle lets the form's count and membership fields update
        // before the caller reads them.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    static void answerYesNo(FragmentActivity activity, boolean yes) {
        // The confirmation is a support fragment tagged fragment_alert; pending transactions are
        // run first so findFragmentByTag can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        YesNoConfirmationDialog dialog = (YesNoConfirmationDialog)
                activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        ((android.support.v7.app.AlertDialog) dialog.getDialog())
                .getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static void pickDate(Activity a, int buttonId, Calendar date) {
        a.findViewById(buttonId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, which is what DatePickerDialog.updateDate takes, so the
        // month passes through unchanged.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button delivers the chosen date to the screen's listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Calendar yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        // The extra ten days keep the date clear of the birthday, so the computed age is exactly
        // years: yearsAgo(19) is nineteen years and ten days back, age 19.
        c.add(Calendar.DAY_OF_MONTH, -10);
        return c;
    }

    static String iso(Calendar c) {
        // MONTH is zero-based, so 1 is added: a Calendar on 3 February 2024 has MONTH 1 and
        // formats as 2024-02-03.
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Returns the first fragment of the class held by the support manager, and throws
        // AssertionError if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second next on
        // the same screen reads the following start, or null, which fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup drives the new activity to a resumed, visible state with this intent, so it reads
        // the extras the previous screen put.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(ListView list, int position) {
        // The adapter's own item id is passed, so listeners that read the id as well as the
        // position get the real value.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    static String listItem(Activity a, int listId, int position) {
        // Compares the adapter item's string form rather than a drawn row, so no layout pass is
        // needed.
        return String.valueOf(((ListView) a.findViewById(listId)).getAdapter().getItem(position));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void setText(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static void idle() {
        // Runs every pending main-looper task; called after clicks whose effects are posted rather
        // than run at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row of the query as its columns joined by "|". */
    static List<String> rows(String sql) {
        List<String> out = new ArrayList<String>();
        // Reads the database directly, bypassing the screens, so assertions see exactly what was
        // stored.
        Cursor c = Fixtures.db().getReadableDatabase().rawQuery(sql, null);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // getString reads each column as text, so SQL NULL appends as null, as in the
                // comment column of summaryAndMembers.
                row.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            out.add(row.toString());
        }
        // Closed only after every row has been copied out.
        c.close();
        return out;
    }
}
