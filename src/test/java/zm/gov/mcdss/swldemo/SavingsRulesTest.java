/*
 * Checks the rules behind the savings screens: what the group, meeting and non-SWL member forms
 * refuse, how the model value is stored and read back, what a group delete removes, and what the
 * summary counts. Each test seeds the same fixture through SavingsJobsTest.load, starts one form
 * directly from a hand-built intent, feeds it bad or incomplete input, and asserts the field
 * errors, the unchanged tables and that no next screen started. fromSelectCbv, openUpdate and
 * summary build those intents with the extras the calling screens send; assertSignsRefused and
 * assertNothingSaved hold the repeated checks. Filling, navigation and query helpers come from
 * SavingsJobsTest.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.addGroup;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.answerYesNo;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.chooseMembers;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.fillGroupForm;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.fillMeeting;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.fillNonSwl;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.idle;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.next;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.pickDate;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.rows;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.setText;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.text;
import static zm.gov.mcdss.swldemo.SavingsJobsTest.yearsAgo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The rules the savings jobs rest on: what the group, meeting and non-SWL member forms refuse (and
 * that a refused form saves nothing), the model value as the forms write and read it, what a
 * group delete takes with it, and how the summary counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsRulesTest {

    @Before
    public void setUp() {
        // Same fixture as the job tests: one CBV, two beneficiaries and one non-SWL member.
        SavingsJobsTest.load();
    }

    @Test
    public void groupFormRefusesIncompleteAnswers() {
        // Constitution unanswered.
        SGCreation form = Robolectric.buildActivity(SGCreation.class, fromSelectCbv(SGCreation.class)).setup().get();
        setText(form, R.id.edittextSGName, "Tiyende");
        setText(form, R.id.edSGFormationDate, "2024-01-15");
        setText(form, R.id.edShareoutDate, "2024-12-15");
        setText(form, R.id.editTextinitialMembership, "3");
        setText(form, R.id.edittextCurrentMembership, "3");
        form.findViewById(R.id.radioButtonFSDZ).performClick();
        form.findViewById(R.id.radioButtonMtgInPlaceYes).performClick();
        // A member is chosen, so the unanswered constitution alone blocks this save.
        chooseMembers(form, 0);
        form.findViewById(R.id.buttonSaveClass).performClick();
        assertNothingSaved(form);

        // A name with a digit, and a share-out date not in yyyy-mm-dd.
        form.findViewById(R.id.radioButtonconstitutionYes).performClick();
        // The same form is reused: the constitution is now answered, so the only faults left are
        // the digit in the name and the dd/mm/yyyy share-out date.
        setText(form, R.id.edittextSGName, "Group 2");
        setText(form, R.id.edShareoutDate, "15/12/2024");
        form.findViewById(R.id.buttonSaveClass).performClick();
        // One save flags both fields at once.
        assertNotNull(((EditText) form.findViewById(R.id.edittextSGName)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.edShareoutDate)).getError());
        assertNothingSaved(form);

        // No members chosen (Done never pressed).
        SGCreation other = Robolectric.buildActivity(SGCreation.class, fromSelectCbv(SGCreation.class)).setup().get();
        // fillGroupForm answers every field, so the missing member choice alone stops this save.
        fillGroupForm(other, "Tiyende", "2024-12-15");
        other.findViewById(R.id.buttonSaveClass).performClick();
        assertNothingSaved(other);
    }

    @Test
    public void groupFormsRefuseSignedMemberships() {
        SGCreation creation = Robolectric.buildActivity(SGCreation.class, fromSelectCbv(SGCreation.class)).setup().get();
        AddSGActivity add = Robolectric.buildActivity(AddSGActivity.class, fromSelectCbv(AddSGActivity.class)).setup().get();
        // Both create forms use the same layout ids, so one loop applies the same refusals to
        // each.
        for (Activity form : new Activity[]{creation, add}) {
            fillGroupForm(form, "Tiyende", "2024-12-15");
            chooseMembers(form, 0);
            // Initial membership gets -2 and current membership gets --2.
            assertSignsRefused(form, R.id.buttonSaveClass, R.id.editTextinitialMembership, R.id.edittextCurrentMembership);
            assertNothingSaved(form);
        }

        addGroup("SG-A", 1, "Tiyende");
        // The update form is checked against seeded data: after the refused save, memberships stay
        // 2 and 2 and the member rows stay U1 and N-1 although the dialog chose U2.
        SGUpdating update = openUpdate(1);
        chooseMembers(update, 1);
        assertSignsRefused(update, R.id.buttonSaveClass, R.id.editTextinitialMembership, R.id.edittextCurrentMembership);
        assertEquals(Arrays.asList("2|2"), rows("select noinitialmembership,currentmembership from tbsavingsgroup"));
        assertEquals(Arrays.asList("U1", "N-1"), rows("select memberuuid from tbsgmembers order by rowid"));
    }

    @Test
    public void groupUpdateWithoutTheMemberDialogKeepsTheMembers() {
        addGroup("SG-A", 1, "Tiyende");
        // N-1 is made inactive first, so the test shows a save that never opens the member dialog
        // keeps the status rather than resetting it.
        Fixtures.db().updateSGMemberStatus("SG-A", "N-1", "Moved away", 0);
        SGUpdating update = openUpdate(1);
        setText(update, R.id.edittextSGName, "Tiyende Pamodzi");
        update.findViewById(R.id.buttonSaveClass).performClick();
        // Current membership stays 2 although only one member is active.
        assertEquals(Arrays.asList("Tiyende Pamodzi|2|FSDZ"), rows("select sgname,currentmembership,sgmodel from tbsavingsgroup"));
        // Both member rows survive unchanged, including N-1's memberActive 0.
        assertEquals(Arrays.asList("U1|1|1", "N-1|0|0"), rows("select memberuuid,swlben,memberActive from tbsgmembers order by rowid"));
        next(update, SavingsMain.class);
    }

    @Test
    public void modelChosenOnEitherFormIsShownAndKeptByUpdate() {
        SGCreation creation = Robolectric.buildActivity(SGCreation.class, fromSelectCbv(SGCreation.class)).setup().get();
        fillGroupForm(creation, "Tiyende", "2024-12-15");
        // Other is picked on SGCreation; AddSGActivity below keeps FSDZ from fillGroupForm.
        creation.findViewById(R.id.radioButtonOtherModel).performClick();
        chooseMembers(creation, 0);
        creation.findViewById(R.id.buttonSaveClass).performClick();

        AddSGActivity add = Robolectric.buildActivity(AddSGActivity.class, fromSelectCbv(AddSGActivity.class)).setup().get();
        fillGroupForm(add, "Tigwirizane", "2024-12-15");
        chooseMembers(add, 1);
        add.findViewById(R.id.buttonSaveClass).performClick();
        // Each form stores its choice as the plain value, Other or FSDZ.
        assertEquals(Arrays.asList("1|Other", "2|FSDZ"), rows("select sgid,sgmodel from tbsavingsgroup order by sgid"));

        // The update form checks the radio that matches the stored model.
        assertTrue(((RadioButton) openUpdate(1).findViewById(R.id.radioButtonOtherModel)).isChecked());
        SGUpdating update = openUpdate(2);
        assertTrue(((RadioButton) update.findViewById(R.id.radioButtonFSDZ)).isChecked());
        chooseMembers(update, 1);
        update.findViewById(R.id.buttonSaveClass).performClick();
        // Saving the update after choosing members leaves both stored models as they were.
        assertEquals(Arrays.asList("1|Other", "2|FSDZ"), rows("select sgid,sgmodel from tbsavingsgroup order by sgid"));
    }

    @Test
    public void meetingFormRefusesMissingWeekAndBadFigures() {
        addGroup("SG-A", 1, "Tiyende");
        // SelectedSG is started with hand-built extras instead of through SavingsMain.
        SelectedSG selected = Robolectric.buildActivity(SelectedSG.class, new Intent()
                .putExtra("SavingsGroupName", "SG-1").putExtra("SavingsGroupUuid", "SG-A")).setup().get();
        selected.findViewById(R.id.buttonAddActivity).performClick();
        SgOperations operations = next(selected, SgOperations.class);
        idle();
        setText(operations, R.id.edActivityDate, "2024-02-01");
        fillMeeting(operations, "2", "150", "0", "0");
        // The week prompt, whose colour shows whether a week has been chosen.
        TextView weekLabel = (TextView) operations.findViewById(R.id.textView1);

        operations.findViewById(R.id.buttonSave).performClick();
        // With no week radio chosen the save writes no row and turns the prompt red; picking W1
        // below turns it black again.
        assertEquals(Color.RED, weekLabel.getCurrentTextColor());
        assertEquals(0, rows("select * from sgactivity").size());
        operations.findViewById(R.id.radioW1).performClick();
        assertEquals(Color.BLACK, weekLabel.getCurrentTextColor());

        // Zero members present and savings with three decimal places each get a field error.
        setText(operations, R.id.etMembersPresent, "0");
        setText(operations, R.id.etTotalSavings, "12.345");
        operations.findViewById(R.id.buttonSave).performClick();
        assertNotNull(((EditText) operations.findViewById(R.id.etMembersPresent)).getError());
        assertNotNull(((EditText) operations.findViewById(R.id.etTotalSavings)).getError());
        assertEquals(0, rows("select * from sgactivity").size());
        // A refused save starts no screen.
        assertNull(shadowOf(operations).getNextStartedActivity());

        fillMeeting(operations, "2", "150", "0", "0");
        // Four count fields alternate -2 and --2.
        assertSignsRefused(operations, R.id.buttonSave, R.id.etMembersPresent, R.id.etHowManyToolLoans,
                R.id.etTotalSocialFundSaved, R.id.eteducationfundused);
        assertEquals(0, rows("select * from sgactivity").size());

        // Two decimal places are accepted: 12.34 saves, with week 1 from the radio picked earlier.
        fillMeeting(operations, "2", "12.34", "0", "0");
        operations.findViewById(R.id.buttonSave).performClick();
        assertEquals(Arrays.asList("1|2|12.34"), rows("select activityweek,nopresent,totalsavings from sgactivity"));

        // The edit form refuses the same signs and keeps the meeting as it was.
        SGActivityUpdate edit = Robolectric.buildActivity(SGActivityUpdate.class, new Intent().putExtra("SGActivityUuid",
                rows("select sgactivityuuid from sgactivity").get(0))).setup().get();
        // The edit screen, loaded from the saved meeting, refuses signed session and repaid
        // counts, and the row keeps session 1 and repaid 0.
        assertSignsRefused(edit, R.id.buttonSave, R.id.etSessionNumber, R.id.etHowManyRepaid);
        assertEquals(Arrays.asList("1|2|1|0"), rows("select activityweek,nopresent,sessionnumber,howmanyrepaid from sgactivity"));
    }

    @Test
    public void deleteTakesTheGroupAndOnlyItsMembers() {
        addGroup("SG-A", 1, "Tiyende");
        // A second group SG-B with its own member U2, which deleting SG-A has to leave in place.
        Fixtures.db().addSavingsGroup(2, "SG-B", Fixtures.CWAC, "2024-03-01", "CBV-1", 1, 1, "OSAWE",
                "Yes", "Yes", "dev", 0, "Tigwirizane", 1, "2024-12-01");
        Fixtures.db().addSGMember("SG-B", "U2", Fixtures.CWAC, 1, 1);

        SGUpdating update = openUpdate(1);
        update.findViewById(R.id.buttonDeleteSG).performClick();
        // No leaves both groups and all three member rows.
        answerYesNo(update, false);
        assertEquals(2, rows("select * from tbsavingsgroup").size());
        assertEquals(3, rows("select * from tbsgmembers").size());

        update.findViewById(R.id.buttonDeleteSG).performClick();
        answerYesNo(update, true);
        // Yes removes SG-A and its two member rows, and only those.
        assertEquals(Arrays.asList("SG-B"), rows("select sguuid from tbsavingsgroup"));
        assertEquals(Arrays.asList("SG-B|U2"), rows("select sguuid,memberuuid from tbsgmembers"));
    }

    @Test
    public void summaryCountsOnlyTheGroupsMeetingsAndActiveMembers() {
        addGroup("SG-A", 1, "Tiyende");
        DatabaseHelper db = Fixtures.db();
        db.addSGMember("SG-A", "U2", Fixtures.CWAC, 1, 1);
        // U2 is added and then made inactive, so SG-A has three member rows but the summary counts
        // 2.
        db.updateSGMemberStatus("SG-A", "U2", "Moved away", 0);
        // SG-A's totals are savings 100.5 + 50.25 = 150.75, loans 40.5 + 0 = 40.5 and repaid 0 +
        // 10.5 = 10.5; SG-B's 999.5 meeting has to stay out of them.
        db.addSGActivity("A-1", "SG-A", "2024-02-01", 1, "02", "Savings", 3, 1, 100.5, 3, 40.5, 1, 0, 0,
                "dev", 0, Fixtures.CWAC, 0, 0, 0, 0);
        db.addSGActivity("A-2", "SG-A", "2024-02-08", 2, "02", "Savings", 2, 2, 50.25, 2, 0, 0, 10.5, 1,
                "dev", 0, Fixtures.CWAC, 0, 0, 0, 0);
        db.addSavingsGroup(2, "SG-B", Fixtures.CWAC, "2024-03-01", "CBV-1", 1, 1, "OSAWE", "Yes", "Yes",
                "dev", 0, "Tigwirizane", 1, "2024-12-01");
        db.addSGActivity("B-1", "SG-B", "2024-03-08", 1, "03", "Savings", 1, 1, 999.5, 1, 0, 0, 0, 0,
                "dev", 0, Fixtures.CWAC, 0, 0, 0, 0);

        Activity a = summary("SG-A");
        assertEquals("2", text(a, R.id.textViewCurrentMembership));
        assertEquals("2", text(a, R.id.textViewTotalMeeting));
        assertEquals("150.75", text(a, R.id.textViewTotalSavings));
        assertEquals("40.5", text(a, R.id.textViewTotalLoansTaken));
        assertEquals("10.5", text(a, R.id.textViewTotalLoansRepaid));

        Activity b = summary("SG-B");
        // SG-B has no member rows, so it shows 0 although its stored memberships are 1.
        assertEquals("0", text(b, R.id.textViewCurrentMembership));
        assertEquals("1", text(b, R.id.textViewTotalMeeting));
        assertEquals("999.5", text(b, R.id.textViewTotalSavings));
    }

    @Test
    public void nonSwlMemberNeedsGenderAndAnAgeFrom19To64() {
        EnterNonSWLMember add = Robolectric.buildActivity(EnterNonSWLMember.class).setup().get();
        fillNonSwl(add, "Alice Tembo", "345678912", "0973333333");
        // A 19-year-old with every field except gender: the save is refused and the gender prompt
        // turns red.
        pickDate(add, R.id.buttondob, yearsAgo(19));
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals(Color.RED, ((TextView) add.findViewById(R.id.textView1)).getCurrentTextColor());
        add.findViewById(R.id.radioFemale).performClick();
        // With gender set, ages 18 and 65 are each refused, and no row is written.
        for (int age : new int[]{18, 65}) {
            pickDate(add, R.id.buttondob, yearsAgo(age));
            add.findViewById(R.id.buttonSave).performClick();
        }
        assertEquals(0, rows("select * from tbnonswlmembers where nrc='345678912'").size());

        // Back to 19, the youngest accepted age, with a five-digit next-of-kin phone that gets a
        // field error.
        pickDate(add, R.id.buttondob, yearsAgo(19));
        setText(add, R.id.etnextkinphone, "12345");
        add.findViewById(R.id.buttonSave).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.etnextkinphone)).getError());
        assertNull(shadowOf(add).getNextStartedActivity());
        setText(add, R.id.etnextkinphone, "0974444444");
        add.findViewById(R.id.buttonSave).performClick();
        // With a ten-digit phone the save succeeds and goes on to NonSWLMemberMain.
        assertEquals(NonSWLMemberMain.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        String uuid = rows("select memberuuid from tbnonswlmembers where nrc='345678912'").get(0);

        // The update screen takes the same 19-year-old, and refuses a bad NRC or next-of-kin phone.
        NonSWLMemberUpdate update = Robolectric.buildActivity(NonSWLMemberUpdate.class,
                new Intent().putExtra("nonMemberUuid", uuid)).setup().get();
        // The update screen loads the stored birth date and shows age 19.
        assertEquals("Age :19", text(update, R.id.textViewdob));
        // A five-digit NRC blocks the save without starting a screen.
        setText(update, R.id.etnrc, "12345");
        update.findViewById(R.id.buttonSave).performClick();
        assertNull(shadowOf(update).getNextStartedActivity());
        // A valid nine-digit NRC is still blocked by the bad next-of-kin phone.
        setText(update, R.id.etnrc, "345678913");
        setText(update, R.id.etnextkinphone, "12345");
        update.findViewById(R.id.buttonSave).performClick();
        assertNotNull(((EditText) update.findViewById(R.id.etnextkinphone)).getError());
        assertNull(shadowOf(update).getNextStartedActivity());
        setText(update, R.id.etnextkinphone, "0974444444");
        update.findViewById(R.id.buttonSave).performClick();
        assertEquals("Updated successfully! ", ShadowToast.getTextOfLatestToast());
        // The accepted update rewrites the NRC on the same member uuid.
        assertEquals(Arrays.asList("345678913"), rows("select nrc from tbnonswlmembers where memberuuid='" + uuid + "'"));
    }

    // ---- helpers ----

    /** The intent SelectCBV sends for CBV-1 under the "SG" key, addressed to the given form. */
    private static Intent fromSelectCbv(Class<?> form) {
        // Fixtures.context() is used to address the form, because no calling activity exists here.
        return new Intent(Fixtures.context(), form).putExtra("Cbvuuid", "CBV-1").putExtra("cbvid", "C1-1")
                .putExtra("cbvdet", "- Agnes Phiri-DOB:1985-05-05");
    }

    /** SGUpdating for the group with this number, as SelectedSG's Edit button starts it. */
    private static SGUpdating openUpdate(int sgid) {
        // Looks up the uuid by sgid, so the group has to exist already; get(0) throws if it does
        // not.
        String sguuid = rows("select sguuid from tbsavingsgroup where sgid=" + sgid).get(0);
        return Robolectric.buildActivity(SGUpdating.class, new Intent()
                .putExtra("SavingsGroupName", "SG-" + sgid).putExtra("SavingsGroupUuid", sguuid)).setup().get();
    }

    private static SummarySG summary(String sguuid) {
        // The uuid doubles as the name extra, since these tests read only counts and totals.
        return Robolectric.buildActivity(SummarySG.class, new Intent()
                .putExtra("SavingsGroupName", sguuid).putExtra("SavingsGroupUuid", sguuid)).setup().get();
    }

    /**
     * Puts "-2" and "--2" by turns in the given count fields and presses save: each field shows
     * its error.
     */
    private static void assertSignsRefused(Activity form, int saveId, int... fieldIds) {
        // Alternating -2 and --2 tries a plain minus and a doubled one: three fields get -2, --2,
        // -2.
        for (int i = 0; i < fieldIds.length; i++) {
            setText(form, fieldIds[i], i % 2 == 0 ? "-2" : "--2");
        }
        // A single save has to flag every field, not only the first bad one.
        form.findViewById(saveId).performClick();
        for (int id : fieldIds) {
            assertNotNull(((EditText) form.findViewById(id)).getError());
        }
    }

    private static void assertNothingSaved(Activity form) {
        // Expects both tables empty, so it suits only tests that seed no group before the form;
        // the last check proves the form did not move on.
        assertEquals(0, rows("select * from tbsavingsgroup").size());
        assertEquals(0, rows("select * from tbsgmembers").size());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
