/*
 * Checks the limits the targeting screens enforce, using TargetingJobsTest's static screen and
 * database helpers. The final selection is refused until every unvalidated name has a reason and
 * is capped at the quota. Nothing is written once completion is confirmed. Invalid fields block a
 * save with their error. Counts and the quota keep households, CWACs and phases apart. The
 * selection tests start from validated(), which seeds three eligible names and validates the first
 * two through the screen.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.CWAC;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.answer;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.click;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.clickRow;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.column;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.count;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.fragment;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.fromTargeting;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.next;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.registeredEligible;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.registrationForm;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.text;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.tickAndSave;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.type;
import static zm.gov.mcdss.swldemo.TargetingJobsTest.value;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the targeting jobs rest on: the selection's quota and its reasons, the lock once the
 * list is completed, forms that refuse, and the counts the targeting screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetingRulesTest {

    /**
     * %d is the number of unvalidated names that still lack a reason; with only Mary3 left out, it
     * is 1.
     */
    private static final String REASONS_FIRST =
            "Please enter the reasons why each of the %d Names were not validated before beneficiary selection";

    /** Three registered, eligible names; the community validates Mary1 and Mary2, not Mary3. */
    private AppCompatActivity validated(int quota) {
        // The argument sets the CWAC quota that the selection is capped at.
        Fixtures.district(quota);
        Fixtures.chooseCwac();
        for (int n = 1; n <= 3; n++) {
            Fixtures.household(n);
            registeredEligible(n);
        }
        AppCompatActivity cv = (AppCompatActivity) fromTargeting(R.id.buttonCommunityValidation,
                CommunityValidationMain.class);
        click(cv, R.id.buttonvalidateName);
        // Positions 0 and 1 are Mary1 and Mary2. The screen is returned still open, so callers go
        // on from it.
        tickAndSave(cv, 0, 1);
        return cv;
    }

    @Test
    public void selectionNeedsEveryReasonAndKeepsToTheQuota() {
        AppCompatActivity cv = validated(1);

        click(cv, R.id.buttonSelectFinalBen);
        // Mary3 has no reason yet, so the button only toasts and no selection dialog opens.
        assertEquals(String.format(REASONS_FIRST, 1), ShadowToast.getTextOfLatestToast());
        assertNull(fragment(cv, "multiSelectDialog"));

        // Reason 5 is set straight in the table with no "Other" text, which is enough to open the
        // selection.
        Fixtures.db().UpdateUnvalidatedReason(CWAC, 2, "U3", 5, null, "2024-03-01");
        click(cv, R.id.buttonSelectFinalBen);
        // Two validated names, a quota of one: the second tick is refused.
        assertEquals(2, tickAndSave(cv, 0, 1));
        assertEquals("You can select at most 1", ShadowToast.getTextOfLatestToast());
        // Only the first tick is saved, so the sum of selected over all three names is 1.
        assertEquals("1", value("select sum(selected) from tbcommunityvalidationresults"));
        assertEquals("Final Selected Names :1", text(cv, R.id.textViewSelectedNames));
    }

    @Test
    public void completedListIsLocked() {
        // A quota of 2 lets both validated names be selected and then completed.
        AppCompatActivity cv = validated(2);
        Fixtures.db().UpdateUnvalidatedReason(CWAC, 2, "U3", 5, null, "2024-03-01");
        click(cv, R.id.buttonSelectFinalBen);
        tickAndSave(cv, 0, 1);
        click(cv, R.id.buttonConfirmCompletionOfValidation);
        answer(cv, "fragment_alert");
        // Confirming completion copies the 2 selected names.
        assertEquals("2", value("select count(*) from tbselectedbeneficiaries"));

        // On the same screen: unticking a selected name or ticking Mary3 as validated writes
        // nothing, and the completion can't be confirmed again.
        click(cv, R.id.buttonSelectFinalBen);
        // Position 1 is Mary2, who is already selected, so this tick unticks her; in the
        // validation dialog, position 2 is Mary3.
        tickAndSave(cv, 1);
        click(cv, R.id.buttonvalidateName);
        tickAndSave(cv, 2);
        assertEquals("1|1|0", column("selected"));
        assertEquals("1|1|0", column("validated"));
        assertEquals(View.GONE, cv.findViewById(R.id.buttonConfirmCompletionOfValidation).getVisibility());

        // A fresh screen also hides the confirm button, and the copied list is still 2 rows.
        Activity reopened = fromTargeting(R.id.buttonCommunityValidation, CommunityValidationMain.class);
        assertEquals(View.GONE, reopened.findViewById(R.id.buttonConfirmCompletionOfValidation).getVisibility());
        assertEquals("2", value("select count(*) from tbselectedbeneficiaries"));
    }

    @Test
    public void rejectedFormsSaveNothing() {
        // With a quota of 0, registration stays open.
        Fixtures.district(0);
        Fixtures.chooseCwac();
        Fixtures.household(1);
        Activity main = fromTargeting(R.id.buttonSelfRegistration, SelfRegistrationMain.class);
        click(main, R.id.buttonRegister);
        Activity waiting = next(main, ForSelfRegMain.class);
        clickRow(waiting, 0);
        AppCompatActivity form = next(waiting, AddSelfReg.class);

        // An empty name, a short NRC, a thirteenth month, two minus signs in the children count:
        // each refused with the field's error.
        registrationForm(form, "", "Banda", R.id.radioButtonFitforworkYes);
        assertEquals(form.getString(R.string.errMsgFname), error(form, R.id.etfname));
        assertNull(fragment(form, "fragment_alert"));
        type(form, R.id.etfname, "Mary");
        type(form, R.id.etnrc, "12345");
        click(form, R.id.buttonSave);
        assertNull(error(form, R.id.etfname));
        assertEquals(form.getString(R.string.errMsgNRC), error(form, R.id.etnrc));
        assertNull(fragment(form, "fragment_alert"));
        type(form, R.id.etnrc, "123456789");
        type(form, R.id.etDateRegistration, "2024-13-01");
        click(form, R.id.buttonSave);
        assertEquals(form.getString(R.string.errMsgDateOfRegistration), error(form, R.id.etDateRegistration));
        assertNull(fragment(form, "fragment_alert"));
        type(form, R.id.etDateRegistration, "2024-03-01");
        type(form, R.id.edittextNumkids, "--2");
        click(form, R.id.buttonSave);
        assertEquals(form.getString(R.string.errFigure), error(form, R.id.edittextNumkids));
        assertNull(fragment(form, "fragment_alert"));
        // A valid form read aloud and sent back for editing saves nothing either.
        type(form, R.id.edittextNumkids, "2");
        // The form is now valid, so the confirmation is shown; its negative button goes back to
        // editing.
        click(form, R.id.buttonSave);
        ((android.support.v7.app.AlertDialog) fragment(form, "fragment_alert").getDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is saved: no selfreg row, the sct_raw flag stays 0, and no next screen is
        // started.
        assertEquals("0", value("select count(*) from selfreg"));
        assertEquals("0", value("select selfregistered from sct_raw"));
        assertNull(shadowOf(form).getNextStartedActivity());

        // An unvalidated name's reason "Other" needs its text.
        registeredEligible(1);
        Activity cv = fromTargeting(R.id.buttonCommunityValidation, CommunityValidationMain.class);
        click(cv, R.id.buttonViewUnValidatedName);
        Activity unvalidated = next(cv, ViewUnvalidatedNames.class);
        clickRow(unvalidated, 0);
        Activity reason = next(unvalidated, unvalidatedNameReason.class);
        click(reason, R.id.radioButtonOther13);
        click(reason, R.id.buttonSave);
        // "Other" without text is refused on the comment field, and the reason stays 0.
        assertEquals(reason.getString(R.string.errChangeReason), error(reason, R.id.editTextComment));
        assertEquals("0", column("unvalidatedreason"));
        assertNull(shadowOf(reason).getNextStartedActivity());
    }

    @Test
    public void countsAndQuotaShownOnTheTargetingScreens() {
        // Quota 3, two households, and household 1's woman registered and eligible.
        Fixtures.district(3);
        Fixtures.chooseCwac();
        Fixtures.household(1);
        Fixtures.household(2);
        registeredEligible(1);
        DatabaseHelper db = Fixtures.db();
        // A second member of household 1, and a name of another CWAC, are registered too.
        db.addSelfReg(CWAC, "U1", "HH1", "H1", 7, 2, "Rose", "Banda", "1995-01-01", 29, 0, 0, 0, 0, 2, 0,
                1, 3, "", "dev", 0, new java.util.Date(), "School", 4, 0, 2, Fixtures.DISTRICT, 0, "Kasisi", "U1b");
        // Rose is a second name in household U1 with her own beneficiaryUuid, U1b; Ann belongs to
        // CWAC C9.
        db.preInsertAddCommnunityValidation(CWAC, 2, "U1", "dev", "U1b");
        db.addSelfReg("C9", "U9", "HH9", "H9", 9, 2, "Ann", "Tembo", "1995-01-01", 29, 0, 0, 0, 0, 2, 0,
                1, 3, "", "dev", 0, new java.util.Date(), "School", 4, 0, 2, Fixtures.DISTRICT, 0, "Kasisi", "U9");
        db.preInsertAddCommnunityValidation("C9", 2, "U9", "dev", "U9");
        // Another phase's quota, completed.
        db.addCWACQuota(Fixtures.DISTRICT, CWAC, 3, 9);
        db.RegisterCVLCompletion(CWAC, 3);

        // Household U1 counts once despite two names, and C9's name does not count.
        assertEquals(1, count(db.CountRegisteredHH(CWAC)));
        Cursor quota = db.getcwacQuota(CWAC, 2);
        quota.moveToFirst();
        // The phase-2 row reads quota 3 and 0; the phase-3 quota of 9 and its completion do not
        // change it.
        assertEquals("3|0", quota.getInt(0) + "|" + quota.getInt(1));
        quota.close();
        // Household 1's two unvalidated names count once.
        assertEquals(1, db.unvalidatedNamesCount(CWAC, 2));

        Activity registration = fromTargeting(R.id.buttonSelfRegistration, SelfRegistrationMain.class);
        assertEquals("Registered :1", text(registration, R.id.textViewRegistered));
        assertEquals("For Registration :1", text(registration, R.id.textViewTobeRegistered));
        // 1 registered of 2 households: 1 / 2 × 100 = 50.0%.
        assertEquals("Registration Rate :50.0%", text(registration, R.id.textViewRegistrationRate));
        // With the CWAC's quota set, registration and the roster update are closed.
        assertFalse(registration.findViewById(R.id.buttonRegister).isEnabled());
        assertFalse(fromTargeting(R.id.buttonHHRoster, HouseholdRosterMain.class)
                .findViewById(R.id.buttonRegister).isEnabled());

        Activity cv = fromTargeting(R.id.buttonCommunityValidation, CommunityValidationMain.class);
        assertEquals("CWAC Quota :3", text(cv, R.id.textViewQuota));
        // Phase 2 is not completed, so the confirm button is still shown.
        assertEquals(View.VISIBLE, cv.findViewById(R.id.buttonConfirmCompletionOfValidation).getVisibility());
        click(cv, R.id.buttonSelectFinalBen);
        // Rose and Mary1 have no reasons, but the toast counts 1, as unvalidatedNamesCount did.
        assertEquals(String.format(REASONS_FIRST, 1), ShadowToast.getTextOfLatestToast());
    }

    private static String error(Activity a, int id) {
        // Returns the field's error text, or null when none is set.
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
