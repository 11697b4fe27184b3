/*
 * Checks the rules behind the payment journeys by building screens directly from hand-made intents
 * rather than walking from the home screen, reusing PaymentJobsTest's static helpers, its sandbox
 * and its ImageView shadow. Every test starts with the device set up, a district and CWAC chosen
 * and that CWAC's location stored, so the payment menu is open unless a test removes it. Form
 * checks are driven through confirmButton, and their outcome is read from dialog(): no fragment
 * tagged "fragment_alert" means the form refused to confirm. answer() clicks a dialog button and
 * flushes the looper and fragment work, and sign() saves SignatureActivity with the extras a form
 * would send, so counts and lists can be checked without filling a form.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.count;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.eligible;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.enrolled;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.open;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.paymentMain;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.photo;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.set;
import static zm.gov.mcdss.swldemo.PaymentJobsTest.text;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The rules the payment jobs rest on: the form's checks, the lists and counts, re-upload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentJobsTest.FileImageView.class, instrumentedPackages = PaymentJobsTest.OWN_SANDBOX)
public class PaymentRulesTest {

    @Before
    public void setUp() throws Exception {
        // Unlike PaymentJobsTest, setup also stores the CWAC's location; the GPS test deletes it
        // again.
        PaymentJobsTest.setUpDevice();
        Fixtures.district(5);
        Fixtures.chooseCwac();
        Fixtures.db().AddCwaclocation(Fixtures.CWAC, "-15.25", "28.75");
    }

    @Test
    public void confirmationRefusesBadFieldsNoProviderAnAccountlessBankAndMissingPhotos() throws Exception {
        eligible(1);
        // The extras are the ones the enrollment list sends when it opens the form for a
        // household.
        AddPaymentEnrollement form = Robolectric.buildActivity(AddPaymentEnrollement.class,
                new Intent().putExtra("Householdname", "Mary1 Banda1").putExtra("Hhid", "H1")
                        .putExtra("Uniquehouseholdid", "HH1").putExtra("beneficiaryUuid", "B1")
                        .putExtra("UpdateEnrollment", 0)).setup().get();
        set(form, R.id.etDateRegistration, "2024-13-05");
        set(form, R.id.etRegPlace, "School");
        set(form, R.id.etfname, "Mary");
        set(form, R.id.etlname, "Banda2");
        set(form, R.id.etnrc, "012345678");
        set(form, R.id.etphone, "9712345678");
        set(form, R.id.edittextIMEI, "35678901234567");
        confirmButton(form);
        // Each of these five fields gets an error for its bad value: month 13, a digit in the last
        // name, an NRC starting with 0, a 10-digit phone without the leading 0, and a
        // fourteen-digit IMEI.
        for (int id : new int[]{R.id.etDateRegistration, R.id.etlname, R.id.etnrc, R.id.etphone,
                R.id.edittextIMEI}) {
            assertNotNull(((EditText) form.findViewById(id)).getError());
        }
        // The place has a value and no format rule, so it gets no error.
        assertNull(((EditText) form.findViewById(R.id.etRegPlace)).getError());
        assertNull(dialog(form));

        // Good fields but no provider: refused without a field error.
        set(form, R.id.etDateRegistration, "2024-03-05");
        set(form, R.id.etlname, "Banda");
        set(form, R.id.etnrc, "123456789");
        set(form, R.id.etphone, "0971234567");
        set(form, R.id.edittextIMEI, PaymentJobsTest.IMEI);
        // All fields are now good but no provider is chosen, so confirmation is refused with no
        // field error and no dialog.
        confirmButton(form);
        assertNull(((EditText) form.findViewById(R.id.etnrc)).getError());
        assertNull(dialog(form));

        // A bank wants its account number and a 4-digit PAN.
        form.findViewById(R.id.radioUBA).performClick();
        set(form, R.id.etAccNumber, "20045678");
        set(form, R.id.etAccPAN, "0432");
        // "0432" is refused while PaymentJobsTest accepts "4321" in the same field.
        confirmButton(form);
        assertNotNull(((EditText) form.findViewById(R.id.etAccPAN)).getError());
        assertNull(dialog(form));

        // A mobile wallet hides the account fields and drops their checks; the photos still lack.
        form.findViewById(R.id.radioZAMTEL).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.etAccPAN).getVisibility());
        photo(form, R.id.buttonCaptureNRCFront);
        confirmButton(form);
        // Only the front photo is taken, so confirmation is still refused.
        assertNull(dialog(form));

        photo(form, R.id.buttonCaptureNRCBack);
        confirmButton(form);
        DialogFragment details = dialog(form);
        assertNotNull(details);
        // With both photos taken the read-back dialog shows, and it names the provider chosen
        // last.
        assertTrue(((TextView) details.getDialog().findViewById(android.R.id.message))
                .getText().toString().contains("Your PSP :ZAMTEL"));
        // Edit closes the read-back and goes nowhere; nothing is saved before the signature.
        shadowOf(form).clearNextStartedActivities();
        ((AlertDialog) details.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the started activities first means a null here shows that Edit started nothing.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(0, count("select * from tbpaymentenrollment"));
        assertEquals(0, count("select * from tbimages"));
    }

    @Test
    public void aCancelledCaptureKeepsNoPhotoAndACaptureOutlivesTheRebuiltScreen() throws Exception {
        eligible(1);
        // The same checks run for the beneficiary form and the CBV form.
        for (Class<? extends AppCompatActivity> k : Arrays.asList(AddPaymentEnrollement.class,
                AddCBVPaymentEnrollement.class)) {
            Intent intent = new Intent().putExtra("Householdname", "Mary1 Banda1").putExtra("Hhid", "H1")
                    .putExtra("Uniquehouseholdid", "HH1").putExtra("beneficiaryUuid", "B1");
            ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(k, intent).setup();
            AppCompatActivity form = screen.get();
            PaymentJobsTest.fill(form, R.id.radioMTN);
            set(form, R.id.edittextIMEI, PaymentJobsTest.IMEI);
            photo(form, R.id.buttonCaptureNRCBack);
            // The camera app is left without a picture: the front has no photo.
            form.findViewById(R.id.buttonCaptureNRCFront).performClick();
            // The camera answers RESULT_CANCELED with no data, so the front must stay without a
            // photo.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                    Activity.RESULT_CANCELED, null);
            confirmButton(form);
            assertNull(dialog(form));

            // The screen is destroyed while the camera app is open, and rebuilt for its answer.
            form.findViewById(R.id.buttonCaptureNRCFront).performClick();
            // The click has just set currentPhotoPath, so the picture is written before the screen
            // is destroyed.
            PaymentJobsTest.writePhoto(form);
            Bundle state = new Bundle();
            // State is saved and the screen torn down, then a new instance is rebuilt from the
            // same intent and bundle; the new one can only find the photo if its path came through
            // the bundle.
            screen.saveInstanceState(state).pause().stop().destroy();
            screen = Robolectric.buildActivity(k, intent).create(state).start()
                    .restoreInstanceState(state).postCreate(state);
            // The camera's answer reaches the rebuilt screen with request code 1, RESULT_OK and no
            // data.
            shadowOf(screen.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
            form = screen.resume().visible().get();
            confirmButton(form);
            // The dialog shows, so the photo taken before the rebuild counts as the front.
            assertNotNull(dialog(form));
        }
    }

    @Test
    public void aBarcodeHeldInViewOpensTheFormOnceAndItsButtonOpensNoMissingApp() throws Exception {
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so the button click below must not start one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ScannedBarcodeActivity scanner = Robolectric.buildActivity(ScannedBarcodeActivity.class,
                new Intent().putExtra("beneficiaryUuid", "B1").putExtra("enrollmenttype", "Beneficiary"))
                .setup().get();
        PaymentJobsTest.detect(scanner, PaymentJobsTest.IMEI);
        // The same barcode is detected twice, as when it is held in front of the camera.
        PaymentJobsTest.detect(scanner, PaymentJobsTest.IMEI);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddPaymentEnrollement.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        // The second detection started nothing more.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // The scanned IMEI is no address that an app opens.
        assertEquals(PaymentJobsTest.IMEI, text(scanner, R.id.txtBarcodeValue));
        scanner.findViewById(R.id.btnAction).performClick();
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void enrollmentTakesTheBeneficiaryOffTheListAndIntoTheCounts() {
        eligible(1);
        eligible(2);
        // Another phase's household is neither listed nor counted.
        Fixtures.db().eligibeForPayment("1", "Lusaka", Fixtures.DISTRICT, "Chongwe", "W1", "Ward 1",
                Fixtures.CWAC, Fixtures.CWAC_NAME, 1, "H9", "PWR9", "HH9", "Old Phase", "999999999",
                "0970000009", "5", "B9");
        // A new dashboard on each call, so the counts are read again after each signature.
        BeneficiaryEnrollmentMain counts = dashboard();
        assertEquals("Enrolled :0", text(counts, R.id.textViewRegistered));
        assertEquals("For Payment Enrollment :2", text(counts, R.id.textViewTobeRegistered));

        sign("B1", "HH1", "H1");
        counts = dashboard();
        assertEquals("Enrolled :1", text(counts, R.id.textViewRegistered));
        assertEquals("For Payment Enrollment :1", text(counts, R.id.textViewTobeRegistered));
        // One of two enrolled gives 50.0%; the phase-1 household is left out of the total as well,
        // or the rate would be lower.
        assertEquals("Enrolment Rate :50.0%", text(counts, R.id.textViewRegistrationRate));
        ForPaymentEnrollmentMain list = open(counts, R.id.buttonRegister, ForPaymentEnrollmentMain.class);
        ListView rows = list.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Mary2 Banda2"));

        sign("B2", "HH2", "H2");
        counts = dashboard();
        assertEquals("Enrolled :2", text(counts, R.id.textViewRegistered));
        assertEquals("For Payment Enrollment :0", text(counts, R.id.textViewTobeRegistered));
        // With nothing left to enroll, the register button is disabled.
        assertFalse(counts.findViewById(R.id.buttonRegister).isEnabled());
        assertEquals(2, count("select * from tbpaymentenrollment"));
        // Each signature queues three images, so two signatures give 6.
        assertEquals(6, count("select * from tbimages where syncode=0"));
    }

    @Test
    public void reuploadRequeuesOnlyTheChosenEnrollmentAndItsImages() {
        // Three enrollments, of which only B1 and B2 are then marked uploaded in the loop below.
        enrolled("B1", "Mary1 Banda1", 1);
        enrolled("B2", "Mary2 Banda2", 2);
        enrolled("B3", "Mary3 Banda3", 3);
        DatabaseHelper db = Fixtures.db();
        for (String uuid : new String[]{"B1", "B2"}) {
            db.updatePaymentErollmentSyncCode(uuid);
            db.updateImageSyncCode(uuid);
        }
        ViewPaymentEnrollmentForReupload screen = open(paymentMain(), R.id.buttonViewEnableReUpload,
                ViewPaymentEnrollmentForReupload.class);
        ListView rows = screen.findViewById(R.id.listview);
        // Only uploaded enrollments can be sent again.
        assertEquals(2, rows.getAdapter().getCount());
        // The list order is not fixed, so B2's position is found by its name.
        int b2 = rows.getAdapter().getItem(0).toString().startsWith("Mary2") ? 0 : 1;
        rows.performItemClick(rows.getAdapter().getView(b2, null, rows), b2, b2);
        // No leaves everything as it is.
        answer(screen, AlertDialog.BUTTON_NEGATIVE);
        // After No, both uploaded enrollments are still at syncode 1.
        assertEquals(2, count("select * from tbpaymentenrollment where syncode=1"));
        rows.performItemClick(rows.getAdapter().getView(b2, null, rows), b2, b2);
        answer(screen, AlertDialog.BUTTON_POSITIVE);
        // Yes restarts the re-upload screen, which must be rebuilt to read the list again.
        screen = PaymentJobsTest.next(screen, ViewPaymentEnrollmentForReupload.class);

        assertEquals(1, count("select * from tbpaymentenrollment where beneficiaryUuid='B2' and syncode=0"));
        assertEquals(3, count("select * from tbimages where id='B2' and syncode=0"));
        assertEquals(1, count("select * from tbpaymentenrollment where beneficiaryUuid='B1' and syncode=1"));
        assertEquals(3, count("select * from tbimages where id='B1' and syncode=1"));
        // The upload queue now holds B2 and B3, but not B1.
        assertEquals(2, db.getunsyncedPaymentEnrollment(Fixtures.CWAC).getCount());
        rows = screen.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Mary1 Banda1"));
    }

    @Test
    public void cwacGpsSavesNothingWithoutAFix() {
        // Removes the location setUp stored, so the save must not find an old one.
        Fixtures.db().getWritableDatabase().execSQL("delete from tbcwaccoordinates");
        LocationManager lm = (LocationManager) Fixtures.context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        PaymentMain payment = paymentMain();
        GenerateCWACGPS gps = open(payment, R.id.buttonGetCWACGPS, GenerateCWACGPS.class);
        // With the provider off, the screen reports it and has no fix to save.
        assertTrue(text(gps, R.id.textViewLocation).startsWith("GPS is off"));
        gps.findViewById(R.id.buttonSaveLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gps).getNextStartedActivity());
        assertEquals(0, Fixtures.db().getCWACLocation(Fixtures.CWAC).getCount());
        // Another CWAC's position does not open this CWAC's menu.
        Fixtures.db().AddCwaclocation("C2", "-14.0", "29.0");
        payment = paymentMain();
        assertEquals(View.GONE, payment.findViewById(R.id.LinearLayoutMenu).getVisibility());
    }

    // ----------------------------------------------------------------------------------------

    private static BeneficiaryEnrollmentMain dashboard() {
        return Robolectric.buildActivity(BeneficiaryEnrollmentMain.class).setup().get();
    }

    /** The signature screen as AddPaymentEnrollement opens it, signed and saved. */
    private static void sign(String uuid, String uniqueId, String hhid) {
        // The extras AddPaymentEnrollement sends; the photo paths such as "/fB1" are only stored,
        // and the NRC, provider and account are the same for every call.
        Intent intent = new Intent().putExtra("Householdname", "Mary").putExtra("Hhid", hhid)
                .putExtra("Uniquehouseholdid", uniqueId).putExtra("beneficiaryUuid", uuid)
                .putExtra("fname", "Mary").putExtra("lname", "Banda").putExtra("nrc", "123456789")
                .putExtra("scannedcode", PaymentJobsTest.IMEI).putExtra("NrcFrontPath", "/f" + uuid)
                .putExtra("NrcBackPath", "/b" + uuid).putExtra("accountNumber", "0971234567")
                .putExtra("phoneNumber", "0971234567").putExtra("panNumber", "").putExtra("psp", "MTN")
                .putExtra("enrollmentPlace", "School").putExtra("enrollmentDate", "2024-03-05")
                .putExtra("enrollmenttype", "Beneficiary").putExtra("UpdateEnrollment", 0);
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
        // Saving must return to the beneficiary list, which open() checks by class.
        open(signature, R.id.save, ForPaymentEnrollmentMain.class);
    }

    private static void confirmButton(AppCompatActivity form) {
        form.findViewById(R.id.buttonConfirmation).performClick();
        // Idling runs the click's posted work, so any dialog is already requested when dialog()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(AppCompatActivity screen) {
        // Commits pending fragment work first; returns null when no confirmation or Yes/No dialog
        // was shown.
        screen.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_alert");
    }

    private static void answer(AppCompatActivity screen, int button) {
        // The idle before the lookup lets the dialog be shown; the idle and fragment flush after
        // the click let its answer finish before the database is read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = dialog(screen);
        assertNotNull(d);
        ((AlertDialog) d.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().executePendingTransactions();
    }
}
