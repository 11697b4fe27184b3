/*
 * Collects a handwritten signature for a payment enrollment and saves the enrollment record to the
 * local database. onCreate reads the person's details from the launching Intent, converts the PAN
 * and phone strings to ints, and connects the Clear and Save buttons. On Save, the signature is
 * written as a JPEG through saveImage. The handler then looks up location data for a "Beneficiary"
 * or "CBV" enrollment and either inserts or updates the record, depending on the UpdateEnrollment
 * extra. On success it records image paths, plays a sound and opens the matching list screen; on
 * failure it reopens the matching entry form with the same extras.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.kyanogen.signatureview.SignatureView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

/**
 * Holds all enrollment data as fields because the anonymous Save listener reads them long after
 * onCreate has returned.
 */
public class SignatureActivity extends AppCompatActivity {

    private static final String IMAGE_DIRECTORY = "/signdemo";
    String Householdname;
    String Hhid;
    String Uniquehouseholdid;
    String fname;
    String lname;
    private String beneficiaryNames;
    String memberno;
    String scannedcode;
    String nrc;
    private String NrcBackPath;
    private String NrcFrontPath;
    private String beneficiaryUuid;
    private String accountNumber;
    private String phoneNumber;
    private String panNumber;
    private String psp;
    private String enrollmentPlace;
    private String enrollmentDate;
    /**
     * Chooses between the "Beneficiary" and "CBV" branches in the Save handler; any value other
     * than "Beneficiary" takes the CBV screens after saving.
     */
    String enrollmenttype = null;
    /**
     * Filled from the CWAC location cursor on each Save. If that cursor has no rows, these keep
     * their values from an earlier click, or stay null on the first one.
     */
    String gpslatitude;
    String gpslongitude;

    String  path;
    Button clear, save;
    SignatureView signatureView;

    /**
     * 0 means a new enrollment is inserted; any other value means the existing one is updated.
     */
    int updateenroll;

    /**
     * Starts as the "signaturepath" extra, but every Save replaces it with the path of the freshly
     * written JPEG, or "" if writing failed.
     */
    private String signaturepath;

    private DatabaseHelper db;
    /**
     * Both stay 0 when the matching extra is absent or empty, and that 0 is what gets stored.
     */
    int panNo = 0;
    int phoneNo = 0;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_activity);

        //init DatabaseHelper db
        db = new DatabaseHelper(this);
        //retrieve intent extras
        Intent intent = getIntent();
        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        // A missing name extra is concatenated as the text "null", so for example fname "Ana" with
        // no lname gives "Ana null".
        beneficiaryNames = fname + " " + lname;
        memberno = intent.getStringExtra("memberno");
        scannedcode = intent.getStringExtra("scannedcode");
        nrc = intent.getStringExtra("nrc");
        signaturepath = intent.getStringExtra("signaturepath");
        NrcBackPath = intent.getStringExtra("NrcBackPath");
        NrcFrontPath = intent.getStringExtra("NrcFrontPath");
        beneficiaryUuid = intent.getStringExtra("beneficiaryUuid");
        accountNumber = intent.getStringExtra("accountNumber");
        phoneNumber = intent.getStringExtra("phoneNumber");
        panNumber = intent.getStringExtra("panNumber");
        psp = intent.getStringExtra("psp");
        enrollmentPlace = intent.getStringExtra("enrollmentPlace");
        enrollmentDate = intent.getStringExtra("enrollmentDate");
        enrollmenttype = intent.getStringExtra("enrollmenttype");
        updateenroll = intent.getIntExtra("UpdateEnrollment",0);

        if(panNumber != null){
            // matches("") is true only for the empty string, so whitespace such as " " falls
            // through to parseInt.
            if(panNumber.matches("")){
                panNo = 0;
            }else {
                // The text must be a plain decimal integer that fits in an int, or parseInt throws
                // NumberFormatException and onCreate stops. For example, "0042" gives 42, because
                // leading zeros are dropped.
                panNo = Integer.parseInt(String.valueOf(panNumber));
            }
        }
        if(phoneNumber != null){
            if(phoneNumber.matches("")){
                phoneNo = 0;
            }else{
                // Uses the same conversion as panNo, so "0977123" is stored as 977123 and the
                // leading zero is lost.
                phoneNo = Integer.parseInt(String.valueOf(phoneNumber));
            }
        }

        signatureView = (SignatureView)findViewById(R.id.signature_view);
        clear = findViewById(R.id.clear);
        save = findViewById(R.id.save);

        // Clearing only wipes the drawing; nothing has been written to disk or the database at
        // this point.
        clear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                signatureView.clearCanvas();
            }
        });
        save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                // The device's Settings.Secure.ANDROID_ID string is stored with the submission to
                // record which device captured it.
                String androidId = Settings.Secure.getString(SignatureActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);

                //VARIABLES
                String idprovince="";
                // Stay empty unless the Beneficiary or CBV lookup below finds a row; pwrid is
                // filled only on the Beneficiary path.
                String province="";
                String idward="";
                String ward="";
                String pwrid="";
                //END VARIABLES

                SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                // These values come from default SharedPreferences stored elsewhere in the app;
                // any missing key is recorded as the literal text "Non".
                String Storeddistrictid = SP.getString("districtId", "Non");
                String StoreddistrictName = SP.getString("districtName", "Non");
                String phase = SP.getString("phase", "0");
                String fStoredcwacid = SP.getString("cwacid", "Non");
                String StoredcwacName = SP.getString("cwacname", "Non");
                String enumeratorname = SP.getString("fUserName", "Non");
                String enumeratorposition = SP.getString("userDesignation", "Non");
                String userPhone = SP.getString("userPhone", "Non");

                // phase must hold a decimal integer; with no stored value the default "0" gives
                // payment phase 0.
                int paymentphase = Integer.parseInt(String.valueOf(phase));
                // nrc must be all digits within int range, for example "123456" gives 123456;
                // other text throws NumberFormatException before anything is saved.
                int benNRC = Integer.parseInt(String.valueOf(nrc));

                // A new random UUID is made on every Save press, so pressing Save twice submits
                // two different submission IDs.
                UUID uuid = UUID.randomUUID();
                String Submissionuuid = uuid.toString();

                //signature image
                bitmap = signatureView.getSignatureBitmap();
                // saveImage writes the file before any database work, so a file is left on disk
                // even if the insert or update later fails.
                signaturepath = saveImage(bitmap);

                /*Beneficiary*/
                if(enrollmenttype.matches("Beneficiary")) {
                    try {
                        // get province, ward and pwrid of the beneficiary received thru intent extras
                        Cursor c = db.getEligibleBen(beneficiaryUuid,phase);
                        if (c.moveToFirst()) {
                            // The do-while overwrites the values for each row, so when several
                            // rows match, the last row wins.
                            do {
                                idprovince = c.getString(0);
                                province = c.getString(1);
                                idward = c.getString(4);
                                ward = c.getString(5);
                                pwrid = c.getString(10);
                            } while (c.moveToNext());
                        }
                    } catch (NullPointerException e) {
                        System.out.println("NullPointerException thrown!" + e);
                    }
                }
                /*Beneficiary*/

                /*CBV*/
                if(enrollmenttype.matches("CBV")) {
                    try {
                        // get province and ward of the stored CWAC
                        Cursor c = db.getcwacdetails(fStoredcwacid);
                        if (c.moveToFirst()) {
                            do {
                                idprovince = c.getString(0);
                                province = c.getString(1);
                                idward = c.getString(2);
                                ward = c.getString(3);
                            } while (c.moveToNext());
                        }
                    } catch (NullPointerException e) {
                        System.out.println("NullPointerException thrown!" + e);
                    }
                }
                /*CWAC Location*/
                Cursor cursor = db.getCWACLocation(fStoredcwacid);
                if (cursor.moveToFirst()) {
                    do {
                        // Columns 1 and 2 are read as latitude and longitude; as in the loops
                        // above, the last row wins.
                        gpslatitude                             = cursor.getString(1);
                        gpslongitude                            = cursor.getString(2);
                    } while (cursor.moveToNext());
                }

                if(updateenroll == 0 ) {

                    // Arguments are positional and must line up with
                    // DatabaseHelper.addPaymentErollment's parameter list. phoneNo, accountNumber
                    // and signaturepath each appear twice, and literal 0s fill two further slots.
                    long id = db.addPaymentErollment(enrollmentDate,androidId,Submissionuuid,enumeratorname,enumeratorposition,userPhone,
                            enrollmenttype,idprovince, province, Storeddistrictid, StoreddistrictName,  idward,  ward,
                            fStoredcwacid,  StoredcwacName,  paymentphase,  Hhid,  pwrid,  Uniquehouseholdid,  beneficiaryUuid, beneficiaryNames,benNRC,
                            NrcFrontPath,  NrcBackPath,  fname,  lname,0 , phoneNo, scannedcode,
                            signaturepath,psp,accountNumber, panNo, phoneNo,accountNumber, signaturepath,0,
                            gpslatitude,  gpslongitude,  enrollmentPlace);

                    // The returned id is treated as a new row id, so any value of 1 or more counts
                    // as success and anything lower is treated as a failed insert.
                    if (id >= 1 ){
                        // Both sync-code updates run whatever the enrollment type; each prints a
                        // line only when it reports true.
                        if(db.updatePaymentErollmentCode(beneficiaryUuid)){
                            System.out.println("Sync Code updated for :" + beneficiaryUuid);
                        }
                        if(db.updateCBVPaymentErollmentCode(beneficiaryUuid)){
                            System.out.println("Sync Code updated for cbv :" + beneficiaryUuid);
                        }
                        // Registers each of the three image files under the beneficiary and CWAC.
                        // The results are only logged, so a false return does not stop the success
                        // path.
                        if (db.AddImagePath(beneficiaryUuid, fStoredcwacid,0, NrcFrontPath)){
                            System.out.println("ImagePath NrcFrontPath Saved" + NrcFrontPath);
                        }
                        if (db.AddImagePath(beneficiaryUuid, fStoredcwacid,0, NrcBackPath)){
                            System.out.println("ImagePath NrcBackPath Saved" + NrcBackPath);
                        }
                        if (db.AddImagePath(beneficiaryUuid, fStoredcwacid,0, signaturepath)){
                            System.out.println("ImagePath signaturepath Saved" + signaturepath);
                        }
                        // Feedback comes after the database writes so the sound and toast mean the
                        // record was stored.
                        playNotificationSound();
                        Toast.makeText(getApplicationContext(), "Enrollment SAVED! for " + beneficiaryNames, Toast.LENGTH_LONG).show();
                        if(enrollmenttype.matches("Beneficiary")) {
                            // Opens a fresh list screen with no extras; this activity itself is
                            // not finished.
                            Intent myIntent = new Intent(SignatureActivity.this, ForPaymentEnrollmentMain.class);
                            SignatureActivity.this.startActivity(myIntent);
                        }else{
                            Intent myIntent = new Intent(SignatureActivity.this, ForPaymentEnrollmentCBVMain.class);
                            SignatureActivity.this.startActivity(myIntent);
                        }
                    }else{
                        // On a failed insert the user goes back to the entry form with the same
                        // extras so the data can be entered again. Repeating a key with putExtra
                        // keeps only the last value, so the repeated name and id keys change
                        // nothing.
                        if(enrollmenttype.matches("Beneficiary")) {
                            Intent myIntent = new Intent(SignatureActivity.this,AddPaymentEnrollement.class);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("nrc", nrc);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("memberno", memberno);
                            myIntent.putExtra("scannedcode", scannedcode);
                            myIntent.putExtra("NrcBackPath", NrcBackPath );
                            myIntent.putExtra("NrcFrontPath", NrcFrontPath);
                            myIntent.putExtra("beneficiaryUuid", beneficiaryUuid );
                            myIntent.putExtra("accountNumber", accountNumber );
                            myIntent.putExtra("phoneNumber", phoneNumber );
                            myIntent.putExtra("panNumber", panNumber );
                            myIntent.putExtra("psp", psp );
                            myIntent.putExtra("enrollmentPlace", enrollmentPlace );
                            myIntent.putExtra("enrollmentDate", enrollmentDate );
                            // Carries the add-or-update mode back so the form returns here in the
                            // same mode.
                            myIntent.putExtra("UpdateEnrollment", updateenroll );
                            startActivity(myIntent);
                        }else{
                            // This CBV form gets the same set of extras as the Beneficiary form
                            // above.
                            Intent myIntent = new Intent(SignatureActivity.this,AddCBVPaymentEnrollement.class);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("nrc", nrc);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("memberno", memberno);
                            myIntent.putExtra("scannedcode", scannedcode);
                            myIntent.putExtra("NrcBackPath", NrcBackPath );
                            myIntent.putExtra("NrcFrontPath", NrcFrontPath);
                            myIntent.putExtra("beneficiaryUuid", beneficiaryUuid );
                            myIntent.putExtra("accountNumber", accountNumber );
                            myIntent.putExtra("phoneNumber", phoneNumber );
                            myIntent.putExtra("panNumber", panNumber );
                            myIntent.putExtra("psp", psp );
                            myIntent.putExtra("enrollmentPlace", enrollmentPlace );
                            myIntent.putExtra("enrollmentDate", enrollmentDate );
                            myIntent.putExtra("UpdateEnrollment", updateenroll );
                            startActivity(myIntent);
                        }
                    }
                }else{
                    // Takes the same positional arguments as the insert call, so both calls must
                    // be kept in step when a column is added or reordered.
                    boolean update =  db.UpdatePaymentEnrollment(enrollmentDate,androidId,Submissionuuid,enumeratorname,enumeratorposition,userPhone,
                            enrollmenttype,idprovince, province, Storeddistrictid, StoreddistrictName,  idward,  ward,
                            fStoredcwacid,  StoredcwacName,  paymentphase,  Hhid,  pwrid,  Uniquehouseholdid,  beneficiaryUuid, beneficiaryNames,benNRC,
                            NrcFrontPath,  NrcBackPath,  fname,  lname,0 , phoneNo, scannedcode,
                            signaturepath,psp,accountNumber, panNo, phoneNo,accountNumber, signaturepath,0,
                            gpslatitude,  gpslongitude,  enrollmentPlace);

                    // Only a true result counts as success; false takes the same return-to-form
                    // path as a failed insert.
                    if (update){

                        if(db.updatePaymentErollmentCode(beneficiaryUuid)){
                            System.out.println("Sync Code updated for :" + beneficiaryUuid);
                        }
                        if(db.updateCBVPaymentErollmentCode(beneficiaryUuid)){
                            System.out.println("Sync Code updated for cbv :" + beneficiaryUuid);
                        }
                        // Uses the update version of the image-path call, with the same three
                        // files in the same order as the insert path.
                        if (db.UpdateAddImagePath(beneficiaryUuid, fStoredcwacid,0, NrcFrontPath)){
                            System.out.println("ImagePath NrcFrontPath Updated" + NrcFrontPath);
                        }
                        if (db.UpdateAddImagePath(beneficiaryUuid, fStoredcwacid,0, NrcBackPath)){
                            System.out.println("ImagePath NrcBackPath updated" + NrcBackPath);
                        }
                        if (db.UpdateAddImagePath(beneficiaryUuid, fStoredcwacid,0, signaturepath)){
                            System.out.println("ImagePath signaturepath Updated" + signaturepath);
                        }
                        playNotificationSound();
                        // The message says "Updated" instead of "SAVED" so the user can tell which
                        // path ran.
                        Toast.makeText(getApplicationContext(), "Enrollment Updated! for " + beneficiaryNames, Toast.LENGTH_LONG).show();
                        if(enrollmenttype.matches("Beneficiary")) {
                            Intent myIntent = new Intent(SignatureActivity.this, ForPaymentEnrollmentMain.class);
                            SignatureActivity.this.startActivity(myIntent);
                        }else{
                            Intent myIntent = new Intent(SignatureActivity.this, ForPaymentEnrollmentCBVMain.class);
                            SignatureActivity.this.startActivity(myIntent);
                        }
                    }else{
                        // The retry navigation is the same as the failed-insert branch, with
                        // updateenroll still non-zero so the form comes back to the update path.
                        if(enrollmenttype.matches("Beneficiary")) {
                            Intent myIntent = new Intent(SignatureActivity.this,AddPaymentEnrollement.class);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("nrc", nrc);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("memberno", memberno);
                            myIntent.putExtra("scannedcode", scannedcode);
                            myIntent.putExtra("NrcBackPath", NrcBackPath );
                            myIntent.putExtra("NrcFrontPath", NrcFrontPath);
                            myIntent.putExtra("beneficiaryUuid", beneficiaryUuid );
                            myIntent.putExtra("accountNumber", accountNumber );
                            myIntent.putExtra("phoneNumber", phoneNumber );
                            myIntent.putExtra("panNumber", panNumber );
                            myIntent.putExtra("psp", psp );
                            myIntent.putExtra("enrollmentPlace", enrollmentPlace );
                            myIntent.putExtra("enrollmentDate", enrollmentDate );
                            myIntent.putExtra("UpdateEnrollment", updateenroll );
                            startActivity(myIntent);
                        }else{
                            // Same extras as the CBV retry after a failed insert.
                            Intent myIntent = new Intent(SignatureActivity.this,AddCBVPaymentEnrollement.class);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("nrc", nrc);
                            myIntent.putExtra("Householdname", Householdname);
                            myIntent.putExtra("Hhid", Hhid);
                            myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
                            myIntent.putExtra("fname", fname);
                            myIntent.putExtra("lname", lname);
                            myIntent.putExtra("memberno", memberno);
                            myIntent.putExtra("scannedcode", scannedcode);
                            myIntent.putExtra("NrcBackPath", NrcBackPath );
                            myIntent.putExtra("NrcFrontPath", NrcFrontPath);
                            myIntent.putExtra("beneficiaryUuid", beneficiaryUuid );
                            myIntent.putExtra("accountNumber", accountNumber );
                            myIntent.putExtra("phoneNumber", phoneNumber );
                            myIntent.putExtra("panNumber", panNumber );
                            myIntent.putExtra("psp", psp );
                            myIntent.putExtra("enrollmentPlace", enrollmentPlace );
                            myIntent.putExtra("enrollmentDate", enrollmentDate );
                            myIntent.putExtra("UpdateEnrollment", updateenroll );
                            startActivity(myIntent);
                        }
                    }

                }

            }
        });

    }
    /**
     * Plays a raw resource through the Ringtone API as a confirmation sound. Any exception,
     * including a null Ringtone when the URI can't be resolved, is caught and printed so that
     * saving still goes ahead.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to the app's external
     * Pictures folder and sends the file to the media scanner. It returns the absolute path and
     * also stores it in signaturepath; on IOException it returns "" and leaves the field
     * unchanged.
     */
    public String saveImage(Bitmap myBitmap) {

        // getExternalFilesDir gives an app-specific folder, which Android removes when the app is
        // uninstalled.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compression happens before the file is created, so the whole image is ready in memory
        // before any disk write.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!storageDir.exists()) {
            // mkdirs also creates missing parent folders; its return value is not checked, so a
            // failure shows up as an IOException at createNewFile.
            storageDir.mkdirs();
            Log.d("Directory Created", storageDir.toString());
        }
        try {
            // Adding the current time in milliseconds gives each save a new file name, for example
            // nrc "123456" at 42 ms gives "123456_Signature42.jpg", so earlier signatures are not
            // overwritten.
            File f = new File(storageDir, nrc + "_Signature" + Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // The scan is asynchronous and passes no callback, so the result is never reported
            // back here.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            signaturepath = f.getAbsolutePath();
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
            // Returning "" lets the caller go on and store an empty signature path instead of
            // throwing.
            return "";
        }
    }
}
