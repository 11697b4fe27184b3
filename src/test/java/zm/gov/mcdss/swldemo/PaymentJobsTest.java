/*
 * Drives the payment screens end to end under Robolectric, starting each journey at MainActivity's
 * payment button and following every started intent by building the activity it names. The helpers
 * chain: open clicks a button and hands off to next, which idles the main looper, takes the next
 * started intent, checks its target class and builds that activity from it; pick, yes and confirm
 * do the same after a list click or a dialog answer. The device is driven directly: photo writes a
 * JPEG to the form's currentPhotoPath before answering RESULT_OK, detect pushes a barcode into the
 * scanner's own processor, and confirm draws a stroke on the signature pad. Results are read back
 * from Fixtures.db() with raw SQL. The setup and navigation helpers are package-visible statics so
 * PaymentRulesTest reuses them.
 */
package zm.gov.mcdss.swldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** The payment jobs, each run from the home screen as an enumerator runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentJobsTest.FileImageView.class, instrumentedPackages = PaymentJobsTest.OWN_SANDBOX)
public class PaymentJobsTest {

    /**
     * An instrumented package of no class: it gives these tests a sandbox of their own, since an
     * ImageView built in a sandbox shared with tests without FileImageView keeps the plain shadow.
     */
    static final String OWN_SANDBOX = "zm.gov.mcdss.swldemo.paymenttests";

    /**
     * The device's image loading: Robolectric's ImageDecoder cannot open a file: URI at sdk 35, so
     * ImageView.setImageURI (which the enrollment forms use for the NRC previews) decodes the file
     * on the host instead.
     */
    @Implements(ImageView.class)
    public static class FileImageView extends ShadowView {
        /**
         * The ImageView this shadow belongs to; setImageURI below forwards to its real
         * setImageBitmap.
         */
        @RealObject
        ImageView real;

        @Implementation
        protected void setImageURI(Uri uri) {
            // Only the URI's path is used. A null URI clears the view, and so does a file that
            // BitmapFactory cannot decode, since decodeFile then returns null.
            real.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    /**
     * Fifteen digits; PaymentRulesTest shows a fourteen-digit value in the IMEI field is refused
     * with a field error.
     */
    static final String IMEI = "356789012345678";

    @Before
    public void setUp() throws Exception {
        // The device comes first, then the district and the chosen CWAC whose Fixtures.CWAC and
        // Fixtures.DISTRICT values the rows below reuse.
        setUpDevice();
        Fixtures.district(5);
        Fixtures.chooseCwac();
    }

    /**
     * Permissions granted, a camera app, the scanner's beep; and FileProvider's static cache of
     * roots emptied, since each test has its own external-files folder.
     */
    static void setUpDevice() throws Exception {
        // The cache is a private static map reached by reflection, so this line depends on the
        // field name sCache in the support library's FileProvider.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Granted at runtime, so the GPS and camera screens find the permissions already held and
        // show no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(Fixtures.context().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.camera", "com.camera.Capture"));
        // Implicit intents only match activities whose filter declares CATEGORY_DEFAULT, so
        // without this category the capture intent would resolve to no camera app.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Fixtures.context().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.camera", "com.camera.Capture"), capture);
        // ShadowMediaPlayer only accepts a data source with registered MediaInfo; here R.raw.when
        // gets a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + Fixtures.context().getPackageName() + "/" + R.raw.when),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void cwacGpsRecordsTheFixAndOpensThePaymentMenu() {
        LocationManager lm = (LocationManager) Fixtures.context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PaymentMain payment = paymentMain();
        // No location is stored for the CWAC yet, so the menu stays hidden.
        assertEquals(View.GONE, payment.findViewById(R.id.LinearLayoutMenu).getVisibility());

        GenerateCWACGPS gps = open(payment, R.id.buttonGetCWACGPS, GenerateCWACGPS.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-15.25);
        fix.setLongitude(28.75);
        fix.setAccuracy(4f);
        fix.setTime(System.currentTimeMillis());
        // Delivered to listeners registered with the shadow LocationManager; the idle that follows
        // runs any callbacks posted to the main looper before the text is read.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) gps.findViewById(R.id.textViewLocation)).getText().toString()
                .contains("Latitude: -15.25"));

        // A new PaymentMain is built from the started intent, so its creation reads the location
        // that was just saved.
        PaymentMain back = open(gps, R.id.buttonSaveLocation, PaymentMain.class);
        Cursor c = Fixtures.db().getCWACLocation(Fixtures.CWAC);
        assertTrue(c.moveToFirst());
        // Column 1 is what the enrollment screens read as the latitude.
        assertEquals("-15.25", c.getString(1));
        // Column 2 is the longitude.
        assertEquals("28.75", c.getString(2));
        assertEquals(View.VISIBLE, back.findViewById(R.id.LinearLayoutMenu).getVisibility());
        // With a location stored, the GPS button is hidden and the menu is shown instead.
        assertEquals(View.GONE, back.findViewById(R.id.buttonGetCWACGPS).getVisibility());
    }

    @Test
    public void beneficiaryIsEnrolledWithPhotosScanAndSignature() throws Exception {
        eligible(1);
        eligible(2);
        // Stores the CWAC's location up front so the payment menu is open without the GPS step.
        Fixtures.db().AddCwaclocation(Fixtures.CWAC, "-15.25", "28.75");

        BeneficiaryEnrollmentMain counts = open(paymentMain(), R.id.buttonSelfRegistration,
                BeneficiaryEnrollmentMain.class);
        ForPaymentEnrollmentMain list = open(counts, R.id.buttonRegister, ForPaymentEnrollmentMain.class);
        AddPaymentEnrollement form = pick(list, "Mary1 Banda1", AddPaymentEnrollement.class);
        fill(form, R.id.radioMTN);
        photo(form, R.id.buttonCaptureNRCFront);
        photo(form, R.id.buttonCaptureNRCBack);

        ScannedBarcodeActivity scanner = open(form, R.id.buttonScanimei, ScannedBarcodeActivity.class);
        // The scanner starts a new instance of the form; the phone asserted next shows the filled
        // fields survive that round trip.
        form = scan(scanner, IMEI, AddPaymentEnrollement.class);
        assertEquals(IMEI, text(form, R.id.edittextIMEI));
        assertEquals("0971234567", text(form, R.id.etphone));

        SignatureActivity signature = confirm(form);
        ForPaymentEnrollmentMain after = open(signature, R.id.save, ForPaymentEnrollmentMain.class);

        Cursor c = query("select psp, accountnumber, projectphoneimei, nrc, phase, idprovince, pwrid,"
                + " gpslatitude, benphotonrcfront, benphotonrcback, benphoto, enrollmenttype"
                + " from tbpaymentenrollment where beneficiaryUuid='B1'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("MTN", c.getString(0));
        assertEquals("0971234567", c.getString(1));
        assertEquals(IMEI, c.getString(2));
        // The NRC is typed as text "123456789" but stored and read back as an integer.
        assertEquals(123456789, c.getInt(3));
        // Phase 2 and province "1" come from the eligible row, not from the form.
        assertEquals(2, c.getInt(4));
        assertEquals("1", c.getString(5));
        assertEquals("PWR1", c.getString(6));
        assertEquals("-15.25", c.getString(7));
        assertTrue(c.getString(8).contains("_NRCfront"));
        assertTrue(c.getString(9).contains("_NRCBack"));
        // The photo column must name a file with content; it is neither of the two NRC photos
        // taken on the form.
        assertTrue(new java.io.File(c.getString(10)).length() > 0);
        assertEquals("Beneficiary", c.getString(11));
        // Three images for B1 are queued with syncode 0: the two NRC photos and one more saved
        // with the signature.
        assertEquals(3, count("select * from tbimages where id='B1' and syncode=0"));
        // The eligible row is flagged enrolled=1, which is why only Mary2 Banda2 is left in the
        // list below.
        assertEquals(1, count("select * from tbeligiblepayenrollment where beneficiaryUuid='B1' and enrolled=1"));
        ListView rows = after.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Mary2 Banda2"));
    }

    @Test
    public void cbvIsEnrolledWithABankAccount() throws Exception {
        Fixtures.household(1);
        cbv("V1", "Ruth", "Phiri");
        cbv("V2", "Esther", "Zulu");
        Fixtures.db().AddCwaclocation(Fixtures.CWAC, "-15.25", "28.75");

        CBVEnrollmentMain counts = open(paymentMain(), R.id.buttonEnrollCBV, CBVEnrollmentMain.class);
        // Both CBVs added above are counted as still to enroll.
        assertEquals("For Payment Enrollment :2", text(counts, R.id.textViewTobeRegistered));
        ForPaymentEnrollmentCBVMain list = open(counts, R.id.buttonRegister, ForPaymentEnrollmentCBVMain.class);
        AddCBVPaymentEnrollement form = pick(list, "Ruth Phiri", AddCBVPaymentEnrollement.class);
        fill(form, R.id.radioUBA);
        // A bank provider shows the account and PAN fields that a mobile wallet hides.
        assertEquals(View.VISIBLE, form.findViewById(R.id.etAccPAN).getVisibility());
        set(form, R.id.etAccNumber, "20045678");
        set(form, R.id.etAccPAN, "4321");
        photo(form, R.id.buttonCaptureNRCFront);
        photo(form, R.id.buttonCaptureNRCBack);
        assertNotNull(((ImageView) form.findViewById(R.id.imageViewNRCBack)).getDrawable());

        ScannedBarcodeActivity scanner = open(form, R.id.buttonScanimei, ScannedBarcodeActivity.class);
        form = scan(scanner, IMEI, AddCBVPaymentEnrollement.class);
        // The PAN typed before scanning survives the scanner round trip.
        assertEquals("4321", text(form, R.id.etAccPAN));

        SignatureActivity signature = confirm(form);
        ForPaymentEnrollmentCBVMain after = open(signature, R.id.save, ForPaymentEnrollmentCBVMain.class);

        Cursor c = query("select psp, accountnumber, panno, idprovince, idward, projectphoneimei,"
                + " enrollmenttype from tbpaymentenrollment where beneficiaryUuid='V1'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("UBA", c.getString(0));
        assertEquals("20045678", c.getString(1));
        // The PAN is stored as an integer, so "4321" reads back as 4321.
        assertEquals(4321, c.getInt(2));
        assertEquals("1", c.getString(3));
        assertEquals("W1", c.getString(4));
        assertEquals(IMEI, c.getString(5));
        assertEquals("CBV", c.getString(6));
        // The CBV row itself is flagged payenroll=1, and V2 (Esther Zulu) is the only one left
        // listed.
        assertEquals(1, count("select * from tbcbvs where cbvuuid='V1' and payenroll=1"));
        assertEquals(3, count("select * from tbimages where id='V1'"));
        ListView rows = after.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Esther Zulu"));
    }

    @Test
    public void enrollmentsAreViewedCorrectedAndMarkedForReupload() throws Exception {
        eligible(1);
        Fixtures.db().AddCwaclocation(Fixtures.CWAC, "-15.25", "28.75");
        enrolled("B1", "Mary1 Banda1", 1);

        // Viewing: the enrollment is listed with its provider and opened again for correction.
        ViewPaymentEnrollments view = open(paymentMain(), R.id.buttonViewSelectedNames,
                ViewPaymentEnrollments.class);
        ListView rows = view.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().contains("PSP: MTN"));
        // Re-enrolling must update the one existing row rather than add a second, switch the
        // provider to AIRTEL and reset syncode to 0 so it is uploaded again.
        reenrollFirst(view, AddPaymentEnrollement.class, ForPaymentEnrollmentMain.class);
        Cursor c = query("select psp, syncode from tbpaymentenrollment where beneficiaryUuid='B1'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("AIRTEL", c.getString(0));
        assertEquals(0, c.getInt(1));

        // Re-upload: an uploaded enrollment is listed, and Yes puts it and its images back in the
        // upload queue.
        Fixtures.db().updatePaymentErollmentSyncCode("B1");
        // These two calls leave the enrollment and its images at syncode 1, which is what the
        // re-upload list shows.
        Fixtures.db().updateImageSyncCode("B1");
        ViewPaymentEnrollmentForReupload reupload = open(paymentMain(), R.id.buttonViewEnableReUpload,
                ViewPaymentEnrollmentForReupload.class);
        rows = reupload.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Yes restarts the re-upload screen; its list is then empty because B1 is back at syncode
        // 0.
        reupload = yes(reupload, ViewPaymentEnrollmentForReupload.class);
        assertEquals(1, count("select * from tbpaymentenrollment where beneficiaryUuid='B1' and syncode=0"));
        assertEquals(0, count("select * from tbimages where id='B1' and syncode<>0"));
        assertEquals(0, ((ListView) reupload.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void cbvEnrollmentIsCorrectedInTheCbvForm() throws Exception {
        Fixtures.household(1);
        cbv("V1", "Ruth", "Phiri");
        Fixtures.db().AddCwaclocation(Fixtures.CWAC, "-15.25", "28.75");
        enrolled("V1", "Ruth Phiri", 1);
        // enrolled() always writes type "Beneficiary", so the type is rewritten here for the CBV
        // screens to pick this row.
        Fixtures.db().getWritableDatabase().execSQL("update tbpaymentenrollment set enrollmenttype='CBV'");
        Fixtures.db().updateCBVPaymentErollmentCode("V1");

        CBVEnrollmentMain counts = open(paymentMain(), R.id.buttonEnrollCBV, CBVEnrollmentMain.class);
        ViewPaymentEnrollments view = open(counts, R.id.buttonViewRegistered, ViewPaymentEnrollments.class);
        reenrollFirst(view, AddCBVPaymentEnrollement.class, ForPaymentEnrollmentCBVMain.class);

        Cursor c = query("select psp, enrollmenttype, idward from tbpaymentenrollment");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("AIRTEL", c.getString(0));
        assertEquals("CBV", c.getString(1));
        assertEquals("W1", c.getString(2));
        // Fresh dashboards read the counts again: 1 under CBV and 0 under Beneficiary, so the
        // counts are split by enrollmenttype.
        counts = Robolectric.buildActivity(CBVEnrollmentMain.class).setup().get();
        assertEquals("Enrolled :1", text(counts, R.id.textViewRegistered));
        BeneficiaryEnrollmentMain benCounts = Robolectric.buildActivity(BeneficiaryEnrollmentMain.class).setup().get();
        assertEquals("Enrolled :0", text(benCounts, R.id.textViewRegistered));
    }

    // ----------------------------------------------------------------------------------------

    static void eligible(int n) {
        // Every per-household value is built from n, so rows never clash; n=1 gives H1, PWR1, HH1,
        // "Mary1 Banda1", NRC "111111111" and uuid B1. Phase 2 is the phase the dashboards count.
        Fixtures.db().eligibeForPayment("1", "Lusaka", Fixtures.DISTRICT, "Chongwe", "W1", "Ward 1",
                Fixtures.CWAC, Fixtures.CWAC_NAME, 2, "H" + n, "PWR" + n, "HH" + n,
                "Mary" + n + " Banda" + n, "11111" + n + "111", "097000000" + n, "5", "B" + n);
    }

    static void cbv(String uuid, String fname, String lname) {
        // The CBV code is built from the uuid, so V1 becomes "CBV-V1"; every other field is the
        // same for each CBV.
        Fixtures.db().addCBV(1, uuid, Fixtures.CWAC, "CBV-" + uuid, fname, lname, "123456780",
                "0971111111", 2, "1990-01-01", "Plot 1", "Kin", "0972222222", "2023-01-01", 0, "dev", 1);
    }

    /** An enrollment as SignatureActivity saves it, with its three images. */
    static void enrolled(String uuid, String name, int n) {
        DatabaseHelper db = Fixtures.db();
        // The arguments are positional: phase 2, the same NRC 123456789, provider MTN, account
        // 0971234567 and the CWAC's latitude and longitude; only the uuid, name and the S, H, PWR
        // and HH codes vary with n.
        db.addPaymentErollment("2024-03-05", "dev", "S" + n, "Enum", "CDA", "0970000000", "Beneficiary",
                "1", "Lusaka", Fixtures.DISTRICT, "Chongwe", "W1", "Ward 1", Fixtures.CWAC,
                Fixtures.CWAC_NAME, 2, "H" + n, "PWR" + n, "HH" + n, uuid, name, 123456789,
                "/f.jpg", "/b.jpg", "Mary", "Banda", 0, 971234567, IMEI, "/s.jpg", "MTN",
                "0971234567", 0, 971234567, "0971234567", "/s.jpg", 0, "-15.25", "28.75", "School");
        db.updatePaymentErollmentCode(uuid);
        // Three image rows at syncode 0, so the image counts match those of an enrollment saved
        // through SignatureActivity.
        db.AddImagePath(uuid, Fixtures.CWAC, 0, "/f.jpg");
        db.AddImagePath(uuid, Fixtures.CWAC, 0, "/b.jpg");
        db.AddImagePath(uuid, Fixtures.CWAC, 0, "/s.jpg");
    }

    /** Re-enrolls the list's first enrollment with Airtel, in the form it opens, and saves it. */
    static void reenrollFirst(ViewPaymentEnrollments view, Class<? extends AppCompatActivity> formClass,
                              Class<? extends Activity> after) throws Exception {
        ListView rows = view.findViewById(R.id.listview);
        // The row click does not open the form directly; it raises a Yes/No dialog, which yes()
        // answers.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AppCompatActivity form = yes(view, formClass);
        fill(form, R.id.radioAIRTEL);
        set(form, R.id.edittextIMEI, IMEI);
        // Both NRC photos must be taken again, since confirmation refuses a form without them.
        photo(form, R.id.buttonCaptureNRCFront);
        photo(form, R.id.buttonCaptureNRCBack);
        open(confirm(form), R.id.save, after);
    }

    /** Answers Yes in the screen's YesNoConfirmationDialog and builds the screen it starts. */
    static <T extends Activity> T yes(AppCompatActivity screen, Class<T> started) {
        // Idling lets the click's posted work run, and executePendingTransactions commits the
        // DialogFragment so findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().executePendingTransactions();
        // "fragment_alert" is the tag used by this dialog, the confirmation dialog in confirm()
        // and PaymentRulesTest.dialog().
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("fragment_alert");
        assertNotNull("no Yes/No dialog", dialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return next(screen, started);
    }

    static PaymentMain paymentMain() {
        // A new home screen on each call, so the payment screen it opens reads the database as it
        // is now.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return open(home, R.id.buttonPayment, PaymentMain.class);
    }

    /** Clicks the button and builds the screen it starts. */
    static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
        from.findViewById(buttonId).performClick();
        return next(from, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once and a second call with nothing new started returns null.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the new screen gets the extras the previous one sent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static <T extends Activity> T pick(Activity listScreen, String name, Class<T> screen) {
        ListView list = listScreen.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by the prefix of the item's toString; the first matching row is clicked and
            // an AssertionError is thrown if none matches.
            if (list.getAdapter().getItem(i).toString().startsWith(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return next(listScreen, screen);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Each value is valid: PaymentRulesTest shows "2024-13-05", "Banda2", "012345678" and
     * "9712345678" refused in the same fields. The provider is clicked last so its radio button is
     * the one checked.
     */
    static void fill(Activity form, int providerId) {
        set(form, R.id.etDateRegistration, "2024-03-05");
        set(form, R.id.etRegPlace, "Kanakantapa school");
        set(form, R.id.etfname, "Mary");
        set(form, R.id.etlname, "Banda");
        set(form, R.id.etnrc, "123456789");
        set(form, R.id.etphone, "0971234567");
        form.findViewById(providerId).performClick();
    }

    static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The camera app: writes a small photo where the screen asked and answers RESULT_OK. */
    static void photo(Activity form, int buttonId) throws Exception {
        // The click must start the camera for a result, with EXTRA_OUTPUT naming where the picture
        // goes.
        form.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(request);
        assertNotNull(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writePhoto(form);
        // The result carries an empty intent, so the form has to read the photo from its own file
        // rather than from the result data.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    /** The camera app's picture, written where the screen asked. */
    static void writePhoto(Activity form) throws Exception {
        // Read by reflection from the form's private currentPhotoPath, so both enrollment forms
        // must keep that field name.
        String path = ReflectionHelpers.getField(form, "currentPhotoPath");
        // A 64x48 bitmap compressed as JPEG at quality 90 gives a small non-empty file that
        // BitmapFactory can decode for the preview.
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(path);
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** The camera sees a barcode, and the scanner opens the screen it was started from. */
    private static <T extends Activity> T scan(ScannedBarcodeActivity scanner, String value,
                                               Class<T> screen) throws Exception {
        detect(scanner, value);
        return next(scanner, screen);
    }

    /** One camera frame with a barcode: a detection handed to the scanner's own processor. */
    @SuppressWarnings("unchecked")
    static void detect(ScannedBarcodeActivity scanner, String value) throws Exception {
        // The detector's processor is found by walking the detector's class and its superclasses
        // for a field typed Detector.Processor; if there are several, the last one found is used.
        Object detector = ReflectionHelpers.getField(scanner, "barcodeDetector");
        Detector.Processor<Barcode> processor = null;
        for (Class<?> k = detector.getClass(); k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getType() == Detector.Processor.class) {
                    f.setAccessible(true);
                    processor = (Detector.Processor<Barcode>) f.get(detector);
                }
            }
        }
        assertNotNull(processor);
        Barcode barcode = new Barcode();
        barcode.rawValue = value;
        barcode.displayValue = value;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // One barcode at key 0, empty frame metadata, and detectorIsOperational true, handed
        // straight to the scanner's processor as a single camera frame would be.
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
    }

    /** Confirm, read the details aloud (dialog: Confirm), and sign. */
    private static SignatureActivity confirm(AppCompatActivity form) {
        form.findViewById(R.id.buttonConfirmation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("fragment_alert");
        assertNotNull("no confirmation dialog", dialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignatureActivity signature = next(form, SignatureActivity.class);
        View pad = signature.findViewById(R.id.signature_view);
        // A press at (10,10) and a release at (60,40) draw one stroke, so the pad holds a
        // signature before Save is clicked.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 60, 40, 0));
        return signature;
    }

    static Cursor query(String sql) {
        SQLiteDatabase db = Fixtures.db().getReadableDatabase();
        return db.rawQuery(sql, null);
    }

    static int count(String sql) {
        // Counts the rows the query returns.
        return query(sql).getCount();
    }
}
