/*
 * Runs the screen where a household beneficiary's payment enrollment is entered: NRC, names,
 * phone, enrollment date and place, device code, PSP choice and photos of both NRC sides. onCreate
 * fills the form from intent extras, or from saved state after the activity is rebuilt. The
 * confirm button validates the form, builds a summary to read aloud and opens a confirmation
 * dialog, and doPositiveClick then passes every value on to SignatureActivity. Photos follow a
 * fixed order: a capture button sets REQUEST_IMAGE_CAPTURE to the side, createImageFile sets
 * currentPhotoPath, the camera writes to that file, and onActivityResult stores the path as
 * NrcFrontPath or NrcBackPath. Form values move between screens only as intent extras under fixed
 * key names.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Keeps the whole form state in fields shared by the click listeners, the camera callback and
 * doPositiveClick. Before each hand-off to another screen, values are copied from the widgets into
 * these fields, so the fields match what the user last typed.
 */
public class AddPaymentEnrollement extends AppCompatActivity {
    public String confirmationMsg = "";
    /**
     * Read from the UpdateEnrollment extra, defaulting to 0, and passed on unchanged to both the
     * scan screen and the signature screen.
     */
    private int updateenroll = 0; //switch to determine if we are updating  enrollment or adding a new record i.e enrolling second time
    int ageOfPben = 0;
    boolean boocheckboxesOk = true;
    boolean genderSelected = false;
    boolean booqNRCSelected = false;
    boolean booqPhone = false;
    boolean booqMarrital = false;
    boolean booqfitforwork = false;
    boolean booqOnsct = false;
    boolean booqhowlong = false;
    boolean boovalidationDone = false;
    int fitforwork;
    int onsct;
    String dateOfBirth;
    String nrcFront;
    String nrcBack;
    /**
     * PSP kind chosen: 0 means none, 1 means no account fields, 2 means account number only, and 3
     * means account number and PAN. Confirmation needs a value above 0, and validateTextboxes adds
     * account rules based on this code.
     */
    private int checkPSP = 0;
    /**
     * Also serves as the startActivityForResult request code, so onActivityResult can tell which
     * side came back. It is saved with the instance state for the same reason.
     */
    int REQUEST_IMAGE_CAPTURE = 0;  //1 for front 2 for back
    /**
     * Set by createImageFile before the camera starts, then read by onActivityResult and setPic.
     * It is kept in the saved state because this activity may be rebuilt while the camera app is
     * open.
     */
    String currentPhotoPath;  //storage for the file location
    EditText etNRC;
    EditText etfname;
    EditText etlname;
    EditText txtscannedcode;
    EditText etAccNumber;
    EditText etAccPAN;
    Spinner spinnerWorkStatusOther;
    String memberno;
    ImageView imageViewSignature;
    int hasNRC = 0;
    int hasPhone = 0;
    int indexValueWorkStatusOther = 0;
    String fname;
    String lname;
    String Householdname;
    String Uniquehouseholdid;
    String scannedcode;
    public String Hhid;
    String nrc;
    EditText etworkStatusOther;
    RadioButton rbcbvActive;
    RadioButton rbcvbInActive;
    private RadioButton radioAIRTEL;
    private RadioButton radioMTN;
    private RadioButton radioZAMTEL;
    private RadioButton radioZOONA;
    private RadioButton radioUBA;
    private RadioButton radioNATSAVE;
    private RadioButton radioATLASMARA;
    int gender = 0;
    int maritalStatus = 0;
    int cbvNo;
    long noCBVs;
    int intPhase;
    int howlongstay = 0;
    String enrollmenttype;
    private String signaturepath = null;
    /**
     * Confirmation needs a non-null path for each side. A path comes from the intent, from the
     * saved state, or from a finished capture.
     */
    private String NrcFrontPath = null;
    private String NrcBackPath = null;
    private String accountNumber = null;
    private String phoneNumber = null;
    private String panNumber = null;
    /**
     * PSP name string set by radio clicks or by the intent. The confirm summary and
     * doPositiveClick test it with matches, which needs the whole string to fit a letters-only
     * pattern, so each test works as an exact comparison.
     */
    private String psp = null;
    private String enrollmentPlace = null;
    private String enrollmentDate = null;

    String CBVfullid;
    // Shared pref constants
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    String cwaclatitude;
    String cwaclongitude;
    String Storeddistrictid;
    String StoreddistrictName;
    String Storedcwacid;
    String StoredcwacName;
    String StoredDeviceId;
    String fStoredcwacid;
    String phase;

    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID"; //the finger print of the tab

    /**
     * Created in onCreate; GetCwacLocation runs its location query through it.
     */
    private DatabaseHelper db;
    private int cbvState;
    ImageView imageViewNRCFront;
    ImageView imageViewNRCBack;
    String randomCBVuuid;
    String beneficiaryUuid;


    String dateEngaged;
    EditText etDateRegistration;
    EditText etRegPlace;
    EditText etphone;
    private int mYear, mMonth, mDay, mHour, mMinute; //days month year hour minute
    TextView tvcbvage;
    private String enumeratorName; //enumerator name
    private String enumeratorPhone; //enumerator phone number
    boolean booqworkstatus;

    /**
     * Built by the confirm button and handed to the confirmation dialog as its body text.
     */
    String detailConformationMsg;

    /**
     * Replaced on every validateTextboxes call, so the account rules always follow the current PSP
     * choice.
     */
    private AwesomeValidation awesomeValidation;  //validator the form

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_payment_enrollment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Sent on as the enrollmenttype extra to both the scan screen and the signature screen.
        enrollmenttype = "Beneficiary";

        db = new DatabaseHelper(this);
        radioAIRTEL = findViewById(R.id.radioAIRTEL);
        radioMTN = findViewById(R.id.radioMTN);
        radioNATSAVE = findViewById(R.id.radioNATSAVE);
        radioUBA = findViewById(R.id.radioUBA);
        radioZOONA = findViewById(R.id.radioZOONA);
        radioZAMTEL = findViewById(R.id.radioZAMTEL);
        radioATLASMARA = findViewById(R.id.radioATLASMARA);
        etphone = (EditText) findViewById(R.id.etphone);
        tvcbvage = findViewById(R.id.textViewdob);


        imageViewNRCFront = findViewById(R.id.imageViewNRCFront);
        imageViewNRCBack = findViewById(R.id.imageViewNRCBack);
        TextView tvHouseholdName = findViewById(R.id.textViewHouseholdName);
        txtscannedcode = (EditText) findViewById(R.id.edittextIMEI);
        etNRC = (EditText) findViewById(R.id.etnrc);
        etDateRegistration = (EditText) findViewById(R.id.etDateRegistration);
        etRegPlace = (EditText) findViewById(R.id.etRegPlace);
        //default the image paths
        signaturepath = null;
        NrcFrontPath = null;
        NrcBackPath = null;
        detailConformationMsg = "";
        // A string extra that is absent leaves its field null. On a first visit this gives an
        // empty form with no photos preset; getIntExtra falls back to 0.
        Intent intent = getIntent();
        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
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
        updateenroll = intent.getIntExtra("UpdateEnrollment",0);
        // A screen rebuilt while the camera app was open gets back the capture and the choices.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            REQUEST_IMAGE_CAPTURE = savedInstanceState.getInt("REQUEST_IMAGE_CAPTURE");
            // Saved photo paths replace the ones from the intent, because they include captures
            // made after the activity was first started.
            NrcFrontPath = savedInstanceState.getString("NrcFrontPath");
            NrcBackPath = savedInstanceState.getString("NrcBackPath");
            psp = savedInstanceState.getString("psp");
        }

        //NRC Front
        if (NrcFrontPath != null) {
            presetImageNrc(NrcFrontPath);
        }
        //NRC back
        if (NrcBackPath != null) {
            presetImageNrcback(NrcBackPath);
        }

        etfname = (EditText) findViewById(R.id.etfname);
        etlname = (EditText) findViewById(R.id.etlname);
        // Text fields are filled from the extras, and a null extra leaves its field empty.
        etNRC.setText(nrc);
        etDateRegistration.setText(enrollmentDate);
        etRegPlace.setText(enrollmentPlace);
        etphone.setText(phoneNumber);
        txtscannedcode.setText(scannedcode);

        etAccNumber = (EditText) findViewById(R.id.etAccNumber);
        // Both account fields start hidden. Only the PSP preset below or a radio click shows them.
        etAccNumber.setVisibility(View.GONE);
        etAccPAN = (EditText) findViewById(R.id.etAccPAN);
        etAccPAN.setVisibility(View.GONE);
        etworkStatusOther = findViewById(R.id.etWorkstatusOther);
        StringBuilder sb = new StringBuilder();
        // The line separator puts Hhid on its own line under the household name.
        sb.append(Householdname).append(System.getProperty("line.separator"));
        sb.append(Hhid);
        tvHouseholdName.setText("Beneficiary: " + sb);
        etfname.setText(fname);
        etlname.setText(lname);
        //preselect the PSP passed in
        if (psp != null) {
            if (psp.matches("AIRTEL")) {
                checkPSP = 1;
                radioAIRTEL.setChecked(true);
            }


            // Code 3 shows both account fields and refills them from the extras.
            if (psp.matches("UBA")) {
                checkPSP = 3;
                radioUBA.setChecked(true);
                etAccNumber.setVisibility(View.VISIBLE);
                etAccNumber.setText(accountNumber);
                etAccPAN.setVisibility(View.VISIBLE);
                etAccPAN.setText(panNumber);
            }

            if (psp.matches("MTN")) {
                checkPSP = 1;
                radioMTN.setChecked(true);
            }
            if (psp.matches("ZAMTEL")) {
                checkPSP = 1;
                radioZAMTEL.setChecked(true);
            }

            if (psp.matches("ZOONA")) {
                checkPSP = 1;
                radioZOONA.setChecked(true);
            }

            // Code 2 shows only the account number field and refills it.
            if (psp.matches("NATSAVE")) {
                checkPSP = 2;
                radioNATSAVE.setChecked(true);
                etAccNumber.setVisibility(View.VISIBLE);
                etAccNumber.setText(accountNumber);

            }
            if (psp.matches("ATLASMARA")) {
                checkPSP = 1;
                radioATLASMARA.setChecked(true);
            }
        }

        //Get CWAC id from shared prefs. We may not need to do this here but in payment main
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Missing keys fall back to the text Non or NotSet instead of null.
        Storeddistrictid = prefs.getString(PREF_DISTRICT_ID, "Non"); // gets district id from shared preference
        StoreddistrictName = prefs.getString(PREF_DISTRICT_NAME, "Non"); // gets district name from shared preference
        StoredDeviceId = prefs.getString(PREF_UNIQUE_ID, "NotSet");
        // gets tabid from shared preference
        // get the set phase
        phase = prefs.getString("phase", "2");

        Storedcwacid = prefs.getString(PREF_CWAC_ID, "Non"); // gets cwac code from shared preference
        fStoredcwacid = prefs.getString(PREF_CWAC_ID, "Non"); // gets cwac code from shared preference
        StoredcwacName = prefs.getString(PREF_CWAC_NAME, "Non");

        // parseInt throws NumberFormatException if the stored phase is not a whole number. With
        // nothing stored, the default 2 is parsed.
        intPhase = Integer.parseInt(phase);
        enumeratorName = prefs.getString("fUserName", ""); // gets enumerator name from shared preference
        enumeratorPhone = prefs.getString("userPhone", ""); // gets enumerator phone from shared preference
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        //date of registration picker
        TextInputLayout DateRegistrationWrapper = findViewById(R.id.DateRegistrationWrapper);
        final EditText etDateRegistration = findViewById(R.id.etDateRegistration);
        ImageButton buttonDateRegistration = findViewById(R.id.buttonDateRegistration);
        // Opens a date picker set to today; the chosen date is written into the registration
        // field.
        buttonDateRegistration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

                    // when dialog box is closed, below method will be called.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfDay, int dayOfMonth) {
                        // format the selected date as yyyy-MM-dd
                        StringBuffer strBuf = new StringBuffer();
                        String DayM;
                        String MonthM;
                        strBuf.append(year);
                        strBuf.append("-");
                        // DatePicker months start at 0, so one is added. Months and days below 10
                        // get a leading zero, so month index 8 and day 5 become -09-05, which fits
                        // the yyyy-MM-dd rule in validateTextboxes.
                        int monthPlusOne = (monthOfDay + 1);

                        if (monthPlusOne <= 9) {
                            MonthM = "0" + monthPlusOne;
                            strBuf.append(MonthM);
                        } else {
                            strBuf.append((monthPlusOne));
                        }
                        strBuf.append("-");
                        if (dayOfMonth < 10) {
                            DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        } else {
                            strBuf.append(dayOfMonth);
                        }
                        dateEngaged = strBuf.toString();

                        etDateRegistration.setText(strBuf.toString());
                    }
                };
                // create DatePickerDialog with given  date
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddPaymentEnrollement.this,
                        datePickerListener, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Please select date.");
                // Future dates are blocked, so an enrollment date can only be today or earlier.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        //validate and confirm the details
        Button buttonConfirmation = findViewById(R.id.buttonConfirmation);

        buttonConfirmation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The rules are rebuilt first, so validate checks the fields against the current
                // PSP choice and visible account fields.
                validateTextboxes();
                // Single & evaluates every operand, so validate always runs and marks each bad
                // field even when no PSP or photo is set. The dialog opens only when all four
                // conditions hold.
                if (awesomeValidation.validate()
                        & checkPSP > 0
                        & NrcFrontPath != null
                        & NrcBackPath != null
                ) {
                    // Fresh values are read from the widgets so the summary shows exactly what
                    // doPositiveClick will pass on.
                    EditText txtnrc = (EditText) findViewById(R.id.etnrc);
                    nrc = txtnrc.getText().toString(); //get the NRC
                    //Date Registration

                    EditText txtRegDate = (EditText) findViewById(R.id.etDateRegistration);
                    enrollmentDate = txtRegDate.getText().toString(); //get the enrollmentDat registration date
                    //Place of enrollment
                    enrollmentPlace = etRegPlace.getText().toString();
                    // Full name
                    EditText txtfname = (EditText) findViewById(R.id.etfname);
                    fname = txtfname.getText().toString();
                    EditText txtlname = (EditText) findViewById(R.id.etlname);
                    lname = txtlname.getText().toString();
                    //Phone
                    phoneNumber = etphone.getText().toString();
                    accountNumber = etAccNumber.getText().toString();
                    panNumber = etAccPAN.getText().toString();

                    // The summary puts one item per line. Account lines are added only for the two
                    // account-holding PSPs, followed by a blank gap and the consent sentence read
                    // to the beneficiary.
                    StringBuilder detConfirmation = new StringBuilder();
                    detConfirmation.append("Enrollment Date :" + enrollmentDate);
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append("Place of Enrollment :" + enrollmentPlace);
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append("Full Names :" + fname + " " + lname);
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append("Your NRC: " + nrc);
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append("Your Phone Number :" + phoneNumber);
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append("Your PSP :" + psp);
                    detConfirmation.append(System.getProperty("line.separator"));
                    //AccountNumber Check for NATSAVE
                    if (psp != null) {
                        if (psp.matches("NATSAVE")) {
                            detConfirmation.append("Account Number :" + accountNumber);
                            detConfirmation.append(System.getProperty("line.separator"));

                        }

                        if (psp.matches("UBA")) {
                            //AccountNumber
                            detConfirmation.append("Account Number :" + accountNumber);
                            detConfirmation.append(System.getProperty("line.separator"));
                            detConfirmation.append("Pan Number :" + panNumber);
                            detConfirmation.append(System.getProperty("line.separator"));



                        }
                    }
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append(System.getProperty("line.separator"));
                    detConfirmation.append("I confirm that the information above is correct, and can be passed on to my PSP for SWL grant processing");
                    detConfirmation.append(System.getProperty("line.separator"));

                    detailConformationMsg = detConfirmation.toString();

                    //show Alert Dialog
                    showAlertDialog();
                }
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);

        // Starts the payment enrollment main screen on top of this one; this activity is not
        // finished here.
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //go back to the payment enrollment main page
                Intent myIntent = new Intent(AddPaymentEnrollement.this, ForPaymentEnrollmentMain.class);
                AddPaymentEnrollement.this.startActivity(myIntent);
            }
        });

        Button buttonScanimei = (Button) findViewById(R.id.buttonScanimei);

        // Copies the current form into fields and then into extras under the same keys onCreate
        // reads. Whenever this activity is started again with those extras, the typed values and
        // photo paths come back.
        buttonScanimei.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText txtnrc = (EditText) findViewById(R.id.etnrc);
                nrc = txtnrc.getText().toString(); //get the NRC
                //Date Registration

                EditText txtRegDate = (EditText) findViewById(R.id.etDateRegistration);
                enrollmentDate = txtRegDate.getText().toString(); //get the enrollmentDat registration date
                //Place of enrollment
                enrollmentPlace = etRegPlace.getText().toString();
                // Full name
                EditText txtfname = (EditText) findViewById(R.id.etfname);
                fname = txtfname.getText().toString();
                EditText txtlname = (EditText) findViewById(R.id.etlname);
                lname = txtlname.getText().toString();
                //Phone
                phoneNumber = etphone.getText().toString();
                accountNumber = etAccNumber.getText().toString();
                panNumber = etAccPAN.getText().toString();

                Intent myIntent = new Intent(AddPaymentEnrollement.this, ScannedBarcodeActivity.class);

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
                myIntent.putExtra("signaturepath", signaturepath);
                myIntent.putExtra("NrcBackPath", NrcBackPath);
                myIntent.putExtra("NrcFrontPath", NrcFrontPath);
                myIntent.putExtra("beneficiaryUuid", beneficiaryUuid);
                myIntent.putExtra("accountNumber", accountNumber);
                myIntent.putExtra("phoneNumber", phoneNumber);
                myIntent.putExtra("panNumber", panNumber);
                myIntent.putExtra("psp", psp);
                myIntent.putExtra("enrollmentPlace", enrollmentPlace);
                myIntent.putExtra("enrollmentDate", enrollmentDate);
                myIntent.putExtra("enrollmenttype", enrollmenttype);
                myIntent.putExtra("UpdateEnrollment", updateenroll);

                startActivity(myIntent);
            }
        });

        //scan NRC Front
        Button buttonCaptureNRCFront = (Button) findViewById(R.id.buttonCaptureNRCFront);

        // Each capture button sets the side before the launch, because createImageFile names the
        // file from it and onActivityResult matches the request code against it.
        buttonCaptureNRCFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REQUEST_IMAGE_CAPTURE = 1;
                dispatchTakePictureIntentTest();

            }
        });

        //scan NRC Back
        Button buttonCaptureNRCBack = (Button) findViewById(R.id.buttonCaptureNRCBack);

        buttonCaptureNRCBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REQUEST_IMAGE_CAPTURE = 2;
                dispatchTakePictureIntentTest();

            }
        });
        //close DB
        db.close();
    }

    /**
     * Launches the camera only when some app can handle the intent and the output file was
     * created. The camera writes the full photo to that file, and the side number is the request
     * code.
     */
    private void dispatchTakePictureIntentTest() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A FileProvider content URI is used because a plain file URI cannot be shared
                // with another app on newer Android versions. The authority string must match a
                // provider declared for this app.
                Uri photoURI = FileProvider.getUriForFile(this, "zm.gov.mcdss.swldemo.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Launches the camera without an output file, so any result arrives only as a small bitmap in
     * the data extra. A missing camera app is ignored.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // no camera activity available
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode >= 1) {
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            if (REQUEST_IMAGE_CAPTURE == 1) {
                imageViewNRCFront.setImageBitmap(imageBitmap);
                File f = new File(currentPhotoPath);
                imageViewNRCFront.setImageURI(Uri.fromFile(f));
                Log.d("tag", "ABsolute Url of Image is " + Uri.fromFile(f));

                File file = new File(currentPhotoPath);
                try {
                    Bitmap bitmapz = MediaStore.Images.Media.getBitmap(AppStatus.context.getContentResolver(), Uri.fromFile(file));

                    setPic(); //set the picture
                    imageViewNRCBack.setImageURI(Uri.fromFile(file));
                    Log.d("tag", "ABsolute Url of Image is " + Uri.fromFile(file));
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file); //out is your output file
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (REQUEST_IMAGE_CAPTURE == 2) {
                File file = new File(currentPhotoPath);
                try {
                    Bitmap bitmapz = MediaStore.Images.Media.getBitmap(AppStatus.context.getContentResolver(), Uri.fromFile(file));

                    setPic(); //set the picture

                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageViewNRCBack.setImageBitmap(imageBitmap);

            }

        }

        // NrcFrontPath and NrcBackPath are assigned only here, after a capture that was not
        // cancelled. The request code is the side set by the capture button: 1 is the front, 2 is
        // the back.
        if (resultCode != RESULT_OK) {
            return;
        }
        // currentPhotoPath is the file createImageFile made for this capture, or the one restored
        // from saved state after the activity was rebuilt.
        File f = new File(currentPhotoPath);

        if (requestCode == 1) {
            setPic();
            imageViewNRCFront.setImageURI(Uri.fromFile(f));
            // Storing the path lets the confirm check pass, and onSaveInstanceState keeps it if
            // the activity is rebuilt.
            NrcFrontPath = currentPhotoPath;
        } else if (requestCode == 2) {
            setPic();
            imageViewNRCBack.setImageURI(Uri.fromFile(f));
            NrcBackPath = currentPhotoPath;
        }

        Log.d("tag", "Absolute Url of Image is " + Uri.fromFile(f));

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putInt("REQUEST_IMAGE_CAPTURE", REQUEST_IMAGE_CAPTURE);
        outState.putString("NrcFrontPath", NrcFrontPath);
        outState.putString("NrcBackPath", NrcBackPath);
        outState.putString("psp", psp);
    }

    /**
     * Scales the signature image down to about 333 pixels and shows it. A first decode reads only
     * the size. For a 1332 by 999 image the ratios are 4 and 3, so the smaller one, 3, becomes the
     * sample size.
     */
    private void setSignature() {
        File imgFile = new File(signaturepath);

        // Get the dimensions of the View
        int targetW = 333;
        int targetH = 333;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(signaturepath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(signaturepath, bmOptions);
        imageViewSignature.setImageBitmap(bitmap);
    }

    /**
     * Decodes the photo at currentPhotoPath at reduced size for the preview of the side in
     * REQUEST_IMAGE_CAPTURE. A view not laid out yet (a screen rebuilt while the camera app was
     * open) has no size to scale to, and is left to the caller's setImageURI.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = 0;
        int targetH = 0;
        if (REQUEST_IMAGE_CAPTURE == 1) {
            targetW = imageViewNRCFront.getWidth();
            targetH = imageViewNRCFront.getHeight();
        }
        if (REQUEST_IMAGE_CAPTURE == 2) {
            targetW = imageViewNRCBack.getWidth();
            targetH = imageViewNRCBack.getHeight();
        }
        if (targetW == 0 || targetH == 0) {
            return;
        }

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        // This first pass fills bmOptions with the photo's width and height without loading any
        // pixels.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        // The reduced bitmap goes to the view of the side named by REQUEST_IMAGE_CAPTURE.
        if (REQUEST_IMAGE_CAPTURE == 1) {
            imageViewNRCFront.setImageBitmap(bitmap);
        } else if (REQUEST_IMAGE_CAPTURE == 2) {
            imageViewNRCBack.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows a previously captured front photo from its file path without scaling.
     */
    private void presetImageNrc(String NrcPath) {
        File f = new File(NrcPath);
        imageViewNRCFront.setImageURI(Uri.fromFile(f));
    }

    private void presetImageNrcback(String NrcPath) {
        File f = new File(NrcPath);
        imageViewNRCBack.setImageURI(Uri.fromFile(f));
    }

    /**
     * Names a folder called My Image at the external storage root; the folder is not created here.
     */
    private File getdisc() {
        File file = Environment.getExternalStorageDirectory();

        return new File(file, "My Image");

    }

    /**
     * Writes the bitmap as a full-quality JPEG with a fixed name in the shared Pictures folder.
     * From Android 10 (Q) on, this goes through a new MediaStore entry; on earlier versions it is
     * a direct file write.
     */
    private void saveImageToStorage(Bitmap bitmap) throws IOException {
        OutputStream imageOutStream;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_screenshot.jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            // insert returns the URI of the new entry, which openOutputStream then opens for
            // writing.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            imageOutStream = getContentResolver().openOutputStream(uri);

        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, "image_screenshotjpg");

            imageOutStream = new FileOutputStream(image);

        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
        imageOutStream.close();

    }



    /**
     * Queries the location rows for the stored CWAC and takes columns 1 and 2 as latitude and
     * longitude. With several rows, the last row's values remain. An empty result leaves both
     * fields unchanged.
     */
    private void GetCwacLocation(){
        Cursor c =db.getCWACLocation(Storedcwacid);
        if(c.moveToFirst()){
            do{
                cwaclatitude = c.getString(1);
                cwaclongitude = c.getString(2);
            } while (c.moveToNext());
        }
    }

    /**
     * Saves a bitmap as img, then the household id, then .jpeg in the getdisc folder, so a second
     * save for the same household replaces the file. Write errors are swallowed, and the gallery
     * refresh runs anyway.
     */
    public void testsave(Bitmap pics) {
        File dir = getdisc();
        if (!dir.exists()) {
            // A failed mkdirs only shows a message; the write below then fails, and that failure
            // is ignored.
            if (!dir.mkdirs()) {
                //no directory make it
                Toast.makeText(getApplicationContext(), "sorry can not make dir", Toast.LENGTH_LONG).show();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyymmsshhmmss");

        String name = "img" + Uniquehouseholdid + ".jpeg";
        String file_name = dir.getAbsolutePath() + "/" + name;
        File new_file = new File(file_name);
        try {
            FileOutputStream out = new FileOutputStream(new_file);
            pics.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(getApplicationContext(), "succuss", Toast.LENGTH_LONG).show();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        //refresh the gallery
        refreshGallary(dir);

    }

    /**
     * Asks the media scanner to index the given path so it appears in the gallery.
     */
    private void refreshGallary(File file) {
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(Uri.fromFile(file));
        sendBroadcast(i);
    }

    /**
     * Turns a content URI into a file extension through its MIME type; a URI with no known type
     * gives null.
     */
    private String getFileExt(Uri contentUri) {
        ContentResolver c = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(c.getType(contentUri));

    }


    /**
     * Names the photo file from the NRC text currently typed plus the side, so NRC text n gives
     * the prefix n_NRCfront or n_NRCBack. createTempFile then adds a unique number before .jpg.
     * The side must be 1 or 2 beforehand, which the capture buttons ensure.
     */
    private File createImageFile() throws IOException {
        // Create an image file name from the NRC
        String imageFileName = "";
        EditText txtnrc = (EditText) findViewById(R.id.etnrc);
        nrc = txtnrc.getText().toString(); //get the NRC

        if (REQUEST_IMAGE_CAPTURE == 1) {
            imageFileName = nrc + "_NRCfront";
            nrcFront = imageFileName;
        }
        if (REQUEST_IMAGE_CAPTURE == 2) {
            imageFileName = nrc + "_NRCBack";
            nrcBack = imageFileName;
        }

        // Photos go to this app's own external Pictures folder, which needs no storage permission
        // and is removed when the app is uninstalled.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();
        System.out.println("Picture" + currentPhotoPath);
        return image;
    }


    /**
     * Builds a fresh rule set for the form. Each rule pairs a field id, a pattern and its error
     * text, and the caller runs validate afterwards.
     */
    public void validateTextboxes() {
        //initiate validation
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        //Nrc
        String nrcRegex = "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])";
        awesomeValidation.addValidation(this, R.id.etnrc, nrcRegex, R.string.errMsgNRC);
        //Fnane
        String fnameRegex = "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
        awesomeValidation.addValidation(this, R.id.etfname, fnameRegex, R.string.errMsgFname);
        //Lname
        String lnameRegex = "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
        awesomeValidation.addValidation(this, R.id.etlname, lnameRegex, R.string.errMsgLname);
        // yyyy-MM-dd with month 01 to 12 and day 01 to 31, the format the date picker writes. Day
        // and month are not checked against each other.
        String endateRegisterattionRegex = "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])";
        //Date of Registration
        awesomeValidation.addValidation(this, R.id.etDateRegistration, endateRegisterattionRegex, R.string.errMsgDateOfRegistration);
        //Address
        String addressRegex = "[a-zA-Z_0-9\\s]{1,}";
        awesomeValidation.addValidation(this, R.id.etRegPlace, addressRegex, R.string.errMsgAddress);
        //Phone number
        String phoneRegex = "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])";
        awesomeValidation.addValidation(this, R.id.etphone, phoneRegex, R.string.errMsgPhone);
        //IMEI
        String imeiRegex = "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])";
        awesomeValidation.addValidation(this, R.id.edittextIMEI, imeiRegex, R.string.errIMEINo);

        // Account rules are added only for codes 3 and 2, which match the fields those choices
        // show; code 1 adds none.
        if (checkPSP == 3) {
            //AccountNumber Validation
            String accountNoRegex = "(^[1-9][0-9]{1,})";
            awesomeValidation.addValidation(this, R.id.etAccNumber, accountNoRegex, R.string.errAccountNo);
            //PanNumber
            String panNoRegex = "([1-9][0-9][0-9][0-9])";
            awesomeValidation.addValidation(this, R.id.etAccPAN, panNoRegex, R.string.errPanNo);
        } else if (checkPSP == 2) {
            String accountNoRegex = "(^[1-9][0-9]{1,})";
            awesomeValidation.addValidation(this, R.id.etAccNumber, accountNoRegex, R.string.errAccountNo);
        }

    }

    /**
     * Turns each unanswered question's label red and clears boocheckboxesOk. This method only ever
     * clears the flag; radio clicks set it back to true. The work status label also turns red when
     * no work status index has been chosen.
     */
    public void validateCheckboxes() {

        if (genderSelected == false) {
            TextView tvgender = (TextView) findViewById(R.id.textView1);
            tvgender.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

        if (booqNRCSelected == false) {
            TextView tvqnrc = (TextView) findViewById(R.id.textView2);
            tvqnrc.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

        if (booqPhone == false) {
            TextView tvqphone = (TextView) findViewById(R.id.textView4);
            tvqphone.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

        if (booqMarrital == false) {
            TextView tvqMaritalStatus = (TextView) findViewById(R.id.textView5);
            tvqMaritalStatus.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if (booqfitforwork == false) {
            TextView tvqfitwork = (TextView) findViewById(R.id.textViewFitforwork);
            tvqfitwork.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

        if (booqOnsct == false) {
            TextView tvqonsct = (TextView) findViewById(R.id.textViewQOnSCT);
            tvqonsct.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

        if (booqworkstatus == false) {
            TextView tvqworkstatus = (TextView) findViewById(R.id.textViewWorkStatus);
            tvqworkstatus.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }


        if (booqhowlong == false) {
            TextView tvqhowlong = (TextView) findViewById(R.id.textView7);
            tvqhowlong.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

        if (indexValueWorkStatusOther == 0) {
            TextView tvWorkStatus = (TextView) findViewById(R.id.textViewWorkStatus);
            tvWorkStatus.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }

    }


    /**
     * Plays a raw resource as a ringtone; any exception, for example when no ringtone can be
     * built, is caught and printed.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles clicks from the stay-duration and PSP radio buttons, matched by view id, and acts
     * only when the button is now checked. Each PSP branch records the PSP string and checkPSP
     * code and shows only the account fields that code needs, which validateTextboxes then checks.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {

            // This stay-duration choice marks the how-long question as answered.
            case R.id.radiostayDurationmorethan5y4:
                if (checked) {
                    booqhowlong = true;
                    boocheckboxesOk = true;
                }
                break;

            // Code 1 choices hide both account fields, so validateTextboxes adds no account rules
            // for them.
            case R.id.radioAIRTEL:
                if (checked) {
                    checkPSP = 1;
                    boocheckboxesOk = true;
                    etAccNumber.setVisibility(View.GONE);
                    etAccPAN.setVisibility(View.GONE);
                    psp = "AIRTEL";
                }
                break;
            case R.id.radioATLASMARA:
                if (checked) {
                    checkPSP = 1;
                    boocheckboxesOk = true;
                    etAccNumber.setVisibility(View.GONE);
                    etAccPAN.setVisibility(View.GONE);
                    psp = "ATLASMARA";
                }
                break;
            case R.id.radioMTN:
                if (checked) {
                    checkPSP = 1;
                    boocheckboxesOk = true;
                    etAccNumber.setVisibility(View.GONE);
                    etAccPAN.setVisibility(View.GONE);
                    psp = "MTN";
                }
                break;
            case R.id.radioZAMTEL:
                if (checked) {
                    checkPSP = 1;
                    booqMarrital = true;
                    etAccNumber.setVisibility(View.GONE);
                    etAccPAN.setVisibility(View.GONE);
                    psp = "ZAMTEL";
                }
                break;
            case R.id.radioZOONA:
                if (checked) {
                    checkPSP = 1;
                    booqMarrital = true;
                    boocheckboxesOk = true;
                    etAccNumber.setVisibility(View.GONE);
                    etAccPAN.setVisibility(View.GONE);
                    psp = "ZOONA";
                }
                break;
            case R.id.radioUBA:
                if (checked) {
                    // UBA needs account number and PAN
                    checkPSP = 3;
                    boocheckboxesOk = true;
                    etAccNumber.setVisibility(View.VISIBLE);
                    etAccPAN.setVisibility(View.VISIBLE);
                    psp = "UBA";
                }
                break;

            case R.id.radioNATSAVE:
                if (checked) {
                    // NATSAVE needs account number only
                    checkPSP = 2;
                    boocheckboxesOk = true;
                    etAccNumber = findViewById(R.id.etAccNumber);
                    etAccNumber.setVisibility(View.VISIBLE);
                    etAccPAN = findViewById(R.id.etAccPAN);
                    etAccPAN.setVisibility(View.GONE);
                    psp = "NATSAVE";
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the confirmation dialog with the summary the confirm button built; the tag
     * fragment_alert names the dialog in the fragment manager.
     */
    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        PaymentDetailConfirmationDialog alertDialog = PaymentDetailConfirmationDialog.newInstance("Read Aloud and Confirm Details with the beneficiary", detailConformationMsg);
        alertDialog.show(fm, "fragment_alert");
    }


    /**
     * Reads every field from the widgets again and starts SignatureActivity with all form values,
     * the photo paths and the update flag, using the same extra keys onCreate reads.
     */
    public void doPositiveClick() {
        //Date enrcollment
        EditText txtenrollmentDate = (EditText) findViewById(R.id.etDateRegistration);
        enrollmentDate = txtenrollmentDate.getText().toString(); //get the enrollmentDat registration date
        //Place of enrollment
        EditText etRegPlace = (EditText) findViewById(R.id.etRegPlace);
        enrollmentPlace = etRegPlace.getText().toString();
        // Full name
        EditText txtfname = (EditText) findViewById(R.id.etfname);
        fname = txtfname.getText().toString();
        EditText txtlname = (EditText) findViewById(R.id.etlname);
        lname = txtlname.getText().toString();
        EditText txtnrc = (EditText) findViewById(R.id.etnrc);
        nrc = txtnrc.getText().toString(); //get the NRC
        EditText etphone = (EditText) findViewById(R.id.etphone);
        phoneNumber = etphone.getText().toString(); //get the phone number
        txtscannedcode = (EditText) findViewById(R.id.edittextIMEI);
        scannedcode = txtscannedcode.getText().toString();
        psp = psp;
        //Get Account Number and Account PAN
        etAccNumber = findViewById(R.id.etAccNumber);
        accountNumber = etAccNumber.getText().toString();
        etAccPAN = findViewById(R.id.etAccPAN);
        panNumber = etAccPAN.getText().toString();
        NrcBackPath = NrcBackPath;
        NrcFrontPath = NrcFrontPath;
        ///JumpToSignaturePage
        Intent myIntent = new Intent(this, SignatureActivity.class);
        myIntent.putExtra("Householdname", Householdname);
        myIntent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
        myIntent.putExtra("fname", fname);
        myIntent.putExtra("lname", lname);
        myIntent.putExtra("nrc", nrc);
        myIntent.putExtra("Hhid", Hhid);
        myIntent.putExtra("fname", fname);
        myIntent.putExtra("lname", lname);
        myIntent.putExtra("memberno", memberno);
        myIntent.putExtra("scannedcode", scannedcode);
        myIntent.putExtra("signaturepath", signaturepath);
        myIntent.putExtra("NrcBackPath", NrcBackPath);
        myIntent.putExtra("NrcFrontPath", NrcFrontPath);
        myIntent.putExtra("beneficiaryUuid", beneficiaryUuid);
        // mobile money PSPs use the phone number as the account number
        if(psp.matches("UBA")||psp.matches("NATSAVE"))
        myIntent.putExtra("accountNumber", accountNumber);
        else
            myIntent.putExtra("accountNumber", phoneNumber);
        myIntent.putExtra("phoneNumber", phoneNumber);
        myIntent.putExtra("panNumber", panNumber);
        myIntent.putExtra("psp", psp);
        myIntent.putExtra("enrollmentPlace", enrollmentPlace);
        myIntent.putExtra("enrollmentDate", enrollmentDate);
        myIntent.putExtra("enrollmenttype", enrollmenttype);
        // The update flag read from the intent is passed on unchanged.
        myIntent.putExtra("UpdateEnrollment", updateenroll);
        startActivity(myIntent);
    }

}
