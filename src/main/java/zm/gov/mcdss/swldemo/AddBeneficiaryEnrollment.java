/*
 * Collects one household member's enrollment answers on a form screen and saves them as a
 * beneficiary record through DatabaseHelper. The household name and ids, the member's names and
 * member number arrive as Intent extras, and the cwac and district ids come from the default
 * SharedPreferences. Date pickers, radio buttons (routed to onRadioButtonClicked) and a work
 * status spinner fill shared fields: question flags, coded answers and ageOfPben. The save click
 * must run validateTextboxes before validate(), because that method builds the validator, and then
 * validateCheckboxes. It then shows a summary in SelRegConfirmationDialog, and doPositiveClick
 * parses the fields, inserts the row and moves to BeneficiaryEnrollmentMain.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.sql.Date;
import java.util.Calendar;
import java.util.UUID;

/**
 * Activity whose state lives almost entirely in fields, so the radio handler, the spinner
 * listener, both validators, the save click and doPositiveClick all communicate by reading and
 * writing the same flags and codes.
 */
public class AddBeneficiaryEnrollment extends AppCompatActivity {
    /**
     * Keys into the default SharedPreferences read in onCreate; PREF_CWAC_ID is read twice, into
     * Storedcwacid and fStoredcwacid, and only Storedcwacid is passed to addSelfReg.
     */
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    private int cbvState;
    String Householdname;
    public String Hhid;
    String Uniquehouseholdid;
    EditText etNRC, etworkStatusOther, etphone, etfname, etlname;
    String fname, lname;
    String dateOfBirth;
    String memberno;
    String detailConformationMsg;
    String StoredDeviceId;
    String dateEngaged;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    EditText txtDateDOE;
    EditText txtDateDOB;
    String StoreddistrictName;
    String fStoredcwacid;
    String StoredcwacName;
    TextView tvcbvage;
    /**
     * Whole years from getAge, set only when a birth date is picked; it starts at 0, and the save
     * click requires a value above 1, so the save click does nothing until a birth date has been
     * chosen.
     */
    int ageOfPben = 0;
    /**
     * validateCheckboxes only ever sets this to false, while every radio case and the spinner
     * listener set it back to true, so its value reflects the most recent of those events rather
     * than a recount of all questions.
     */
    boolean boocheckboxesOk = true;
    /**
     * One flag per required question; each becomes true when its question is first answered, and
     * nothing here sets any of them back to false, so a question counts as answered for the rest
     * of the screen's life.
     */
    boolean genderSelected = false;
    boolean booqNRCSelected = false;
    boolean booqPhone = false;
    boolean booqMarrital = false;
    boolean booqfitforwork = false;
    boolean booqOnsct = false;

    boolean booqworkstatus;
    boolean booqhowlong = false;
    boolean boovalidationDone = false;

    /**
     * 0 or 1, set by the NRC and phone Yes/No radio buttons; together they choose one of the four
     * branches in validateTextboxes and decide whether doPositiveClick parses the matching field
     * or stores 0.
     */
    int hasNRC = 0;
    int hasPhone = 0;

    /**
     * Spinner position of the chosen work status, stored as-is by addSelfReg; position 0 is
     * treated as no choice by validateCheckboxes, and position 14 reveals etworkStatusOther and
     * adds a validation rule for it.
     */
    int indexValueWorkStatusOther = 0;
    Spinner spinnerWorkStatusOther;

    /**
     * Coded answers passed straight to addSelfReg: gender 1 or 2, maritalStatus 1 to 4, fitforwork
     * and onsct 1 or 0; the text labels built on save are only used for the confirmation summary.
     */
    int gender = 0;
    int maritalStatus = 0;
    int fitforwork;
    int onsct;

    /**
     * 1 to 4 for the four stay-duration radio buttons, 0 until one is picked.
     */
    int howlongstay = 0;
    int intPhase;
    String phase;

    public String confirmationMsg = "";

    /**
     * Null until validateTextboxes first runs; it is replaced on every save click so its rules
     * always match the current hasNRC and hasPhone answers.
     */
    private AwesomeValidation awesomeValidation;

    /**
     * Created in onCreate and used by doPositiveClick for addSelfReg and updateSCTRAW.
     */
    private DatabaseHelper db;
    String randomCBVuuid;

    String Storedcwacid;
    String Storeddistrictid;
    long noCBVs;
    String CBVfullid;

    RadioButton rbcbvActive, rbcvbInActive;

    int cbvNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_beneficiary_enrollment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);
        detailConformationMsg = "";
        // Receiving the Data
        Intent intent = getIntent();
        // Any extra that the launching Intent did not supply comes back null; memberno is later
        // passed to Integer.parseInt in doPositiveClick, so it has to hold digit text.
        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        memberno = intent.getStringExtra("memberno");

        TextView tvHouseholdName = (TextView) findViewById(R.id.textViewHouseholdName);


        tvcbvage = (TextView) findViewById(R.id.textViewdob);
        etNRC = (EditText) findViewById(R.id.etnrc);
        etworkStatusOther = (EditText) findViewById(R.id.etWorkstatusOther);


        etNRC.setVisibility(View.GONE);
        etworkStatusOther.setVisibility(View.GONE);

        etphone = (EditText) findViewById(R.id.etphone);
        etphone.setVisibility(View.GONE);
        etfname = (EditText) findViewById(R.id.etfname);
        etlname = (EditText) findViewById(R.id.etlname);


        // Two-line header: the household head name, then Hhid, joined with the platform line
        // separator.
        tvHouseholdName.setText("HouseholdHead: " + Householdname + System.getProperty("line.separator") +
                Hhid);
        // The received names only pre-fill the fields; the saved values are read back from the
        // fields in doPositiveClick, so edits made here are what get stored.
        etfname.setText(fname);
        etlname.setText(lname);

        // Entries come from the workstatus string array, so each spinner position corresponds to
        // one array entry, and that position is the work status code stored later.
        Spinner spinnerWorkStatus = (Spinner) findViewById(R.id.spinnerWorkStatus);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.workstatus, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWorkStatus.setAdapter(adapter);


        // A missing key yields "Non" (or "NotSet" for the device id), and these defaults are
        // passed on to addSelfReg unchanged.
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
        phase = SP.getString("phase", "2");
        fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");


        // Integer.parseInt throws NumberFormatException if the stored "phase" value is not numeric
        // text; the default "2" gives intPhase 2.
        intPhase = Integer.parseInt(phase);

        String android_id = Settings.Secure.getString(AddBeneficiaryEnrollment.this.getContentResolver(), Settings.Secure.ANDROID_ID);

        final TextInputLayout tilDOB = (TextInputLayout) findViewById(R.id.dobWrapper);
        // Declared final so the anonymous date listener below can capture it; this local is not
        // the txtDateDOB field, which is never assigned here.
        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

        final TextInputLayout tilReistDate = (TextInputLayout) findViewById(R.id.DateRegistrationWrapper);
        final EditText etDateRegistration = (EditText) findViewById(R.id.etDateRegistration);

        ImageButton buttonDateRegistration = (ImageButton) findViewById(R.id.buttonDateRegistration);

        ImageButton buttonDOB = (ImageButton) findViewById(R.id.buttondob);
        // Opens a date picker for the birth date; picking a date sets ageOfPben, dateOfBirth and
        // the etdob text together.
        buttonDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // These fields are written but the dialog below starts from its own `today`
                // values.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Runs once per confirmed pick: computes the age, formats the date as zero-padded
                // year-month-day text and recolours the age display.
                DatePickerDialog.OnDateSetListener mDateSetListener =
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {

                                StringBuffer strBuf = new StringBuffer();

                                // getAge expects a 1-based month
                                ageOfPben = getAge(year, month + 1, dayOfMonth);

                                strBuf.append(year);
                                strBuf.append("-");

                                // Padding keeps the text in the yyyy-MM-dd shape the etdob rule in
                                // validateTextboxes expects; for example year 1990, month 2, day 5
                                // becomes "1990-03-05", not "1990-3-5".
                                int monthPlusOne = month + 1;
                                if (monthPlusOne <= 9) {
                                    String MonthM = "0" + monthPlusOne;
                                    strBuf.append(MonthM);
                                } else {
                                    strBuf.append(monthPlusOne);
                                }
                                strBuf.append("-");

                                if (dayOfMonth < 10) {
                                    String DayM = "0" + dayOfMonth;
                                    strBuf.append(DayM);
                                } else {
                                    strBuf.append(dayOfMonth);
                                }
                                dateOfBirth = strBuf.toString();

                                txtDateDOB.setText(dateOfBirth);

                                // Colour is only a warning: ages under 10 or over 64 show red, the
                                // rest gray on white, but the save click only requires an age
                                // above 1, so an age of 70 shows red and can still be saved.
                                if (ageOfPben < 10) {
                                    EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

                                    txtDateDOB.setTextColor(Color.RED);
                                    tvcbvage.setBackgroundColor(Color.RED);
                                    tvcbvage.setText("Age :" + ageOfPben);
                                } else if (ageOfPben > 64) {
                                    EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

                                    txtDateDOB.setTextColor(Color.RED);
                                    tvcbvage.setBackgroundColor(Color.RED);
                                    tvcbvage.setText("Age :" + ageOfPben);
                                } else {
                                    EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

                                    txtDateDOB.setTextColor(Color.GRAY);
                                    tvcbvage.setBackgroundColor(Color.WHITE);
                                    tvcbvage.setText("Age :" + ageOfPben);
                                }
                            }
                        };

                final Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpDialog = new DatePickerDialog(AddBeneficiaryEnrollment.this, mDateSetListener,
                        year, month, day);
                dpDialog.setTitle("Please select date.");

                // Capping the picker at the current moment keeps future birth dates out, so getAge
                // never sees a birth year after the current year.
                dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                dpDialog.show();

            }
        });

        // Engagement date
        buttonDateRegistration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Same padding as the birth date; the resulting text in etDateRegistration is what
                // doPositiveClick passes to java.sql.Date.valueOf, which needs this year-month-day
                // form.
                DatePickerDialog.OnDateSetListener mDateSetListener =
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int dayOfMonth) {

                                // Example: year 2019, month 11 (December), day 9 becomes
                                // "2019-12-09".
                                StringBuffer strBuf = new StringBuffer();
                                strBuf.append(year);
                                strBuf.append("-");

                                int monthPlusOne = month + 1;
                                if (monthPlusOne <= 9) {
                                    String MonthM = "0" + monthPlusOne;
                                    strBuf.append(MonthM);
                                } else {
                                    strBuf.append(monthPlusOne);
                                }
                                strBuf.append("-");

                                if (dayOfMonth < 10) {
                                    String DayM = "0" + dayOfMonth;
                                    strBuf.append(DayM);
                                } else {
                                    strBuf.append(dayOfMonth);
                                }

                                dateEngaged = strBuf.toString();
                                etDateRegistration.setText(strBuf.toString());

                            }
                        };


                final Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpDialog = new DatePickerDialog(AddBeneficiaryEnrollment.this, mDateSetListener,
                        year, month, day);

                dpDialog.setTitle("Please select date.");
                // Same cap as the birth date: registration dates cannot be picked in the future.
                dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                dpDialog.show();
            }

        });

        Button buttonSave = (Button) findViewById(R.id.buttonSave);

        // Validates the whole form and, if it passes, builds a plain-text summary and asks for
        // confirmation; nothing is written to the database here.
        buttonSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String android_id = Settings.Secure.getString(AddBeneficiaryEnrollment.this.getContentResolver(), Settings.Secure.ANDROID_ID);

                boovalidationDone = false;

                // Order matters: validateTextboxes creates the validator that validate() runs on
                // the next line, and validateCheckboxes marks unanswered questions red before the
                // combined check.
                validateTextboxes();
                validateCheckboxes();

                // Because && short-circuits left to right, validate() always runs and shows field
                // errors, while the checkbox flag and ageOfPben > 1 (at least two whole years) are
                // only checked after it passes.
                if (awesomeValidation.validate() && boocheckboxesOk == true && ageOfPben > 1) {

                    //Beneficiary gender
                    String sex;
                    // Any gender code other than 1 is labelled Female; the label is only used in
                    // the summary text, the stored value is the code itself.
                    if (gender == 1) {
                        sex = "Male";
                    } else {
                        sex = "Female";
                    }

                    //Beneficiary marital status
                    String statuMarital;
                    // Codes 1 to 3 map to their labels and every other value, including 4, becomes
                    // Widowed; again only the summary uses these strings.
                    if (maritalStatus == 1) {
                        statuMarital = "Married";
                    } else if (maritalStatus == 2) {
                        statuMarital = "Single";
                    } else if (maritalStatus == 3) {
                        statuMarital = "Divorced";
                    } else {
                        statuMarital = "Widowed";
                    }
                    String fit4work;

                    if (fitforwork == 1) {
                        fit4work = "Yes";
                    } else {
                        fit4work = "No";
                    }

                    String durationStay;
                    // Same pattern for stay duration: 1 to 3 have their own labels and any other
                    // value reads as more than 5 years.
                    if (howlongstay == 1) {
                        durationStay = "Less than 6mth";
                    } else if (howlongstay == 2) {
                        durationStay = "Between 6mth and 1y";
                    } else if (howlongstay == 3) {
                        durationStay = "Between 1y and 5y";
                    } else {
                        durationStay = "More than 5y";
                    }

                    String hhonsct;
                    if (onsct == 1) {
                        hhonsct = "Yes";
                    } else {
                        hhonsct = "No";
                    }


                    final TextInputLayout tilDOB = (TextInputLayout) findViewById(R.id.dobWrapper);
                    final TextInputLayout tilRegPlace = (TextInputLayout) findViewById(R.id.RegPlaceWrapper);
                    final EditText txtRegplace = (EditText) findViewById(R.id.etRegPlace);

                    final EditText txtNumkids = (EditText) findViewById(R.id.edittextNumkids);

                    final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

                    final TextInputLayout tilDateRegistration = (TextInputLayout) findViewById(R.id.DateRegistrationWrapper);
                    final EditText etDateRegistration = (EditText) findViewById(R.id.etDateRegistration);
                    final TextInputLayout tilfname = (TextInputLayout) findViewById(R.id.fnameWrapper);
                    final EditText txtfname = (EditText) findViewById(R.id.etfname);
                    final TextInputLayout tillname = (TextInputLayout) findViewById(R.id.lnameWrapper);
                    final EditText txtlname = (EditText) findViewById(R.id.etlname);
                    final TextInputLayout tilWrapperNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
                    final TextInputLayout tilNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
                    final EditText txtnrc = (EditText) findViewById(R.id.etnrc);
                    final EditText txtphone = (EditText) findViewById(R.id.etphone);
                    final TextInputLayout tilVillage = (TextInputLayout) findViewById(R.id.WrapperVillage);
                    final EditText txtaddress = (EditText) findViewById(R.id.etVillage);

                    // Each summary line pairs a label with the current field text; the NRC and
                    // phone lines show whatever text the fields hold, even when a No answer has
                    // hidden them.
                    String text="Full Names :"+txtfname.getText().toString() +" "+txtlname.getText().toString();
                    String textSeparator = System.getProperty("line.separator");
                    String text1="DOB :"+txtDateDOB.getText().toString();
                    String textSeparator1 = System.getProperty("line.separator");
                    String text2="Gender :"+sex;
                    String textSeparator2 = System.getProperty("line.separator");
                    String text3="Age: "+ageOfPben;
                    String textSeparator3 = System.getProperty("line.separator");
                    String text4="NRC :"+txtnrc.getText().toString();
                    String textSeparator4 = System.getProperty("line.separator");

                    String text5="Phone :"+txtphone.getText().toString();
                    String textSeparator5 = System.getProperty("line.separator");

                    String text6="Marital Status :"+statuMarital;
                    String textSeparator6 = System.getProperty("line.separator");


                    String text7="No Of Kids :"+txtNumkids.getText().toString();
                    String textSeparator7 = System.getProperty("line.separator");
                    String text8 = "Are You Fit For Work :" + fit4work;
                    String textSeparator8 = System.getProperty("line.separator");

                    String text9 = "How Long Have You Lived In This Community :" + durationStay;
                    String textSeparator9 = System.getProperty("line.separator");
                    String text10= "Is your Household Currently On SCT :"+ hhonsct;
                    String textSeparator10 = System.getProperty("line.separator");
                    String text11="Your address/Village is :" + txtaddress.getText().toString();

                    // Stored in a field rather than passed along because showAlertDialog reads
                    // detailConformationMsg to fill the dialog.
                    detailConformationMsg = text+textSeparator+text1+textSeparator1+text2+textSeparator2+text3+textSeparator3
                            +text4+textSeparator4+text5+textSeparator5+text6+textSeparator6+text7+textSeparator7+
                            text8+textSeparator8+text9+textSeparator9+text10+textSeparator10+text11;

                    showAlertDialog();
                }
            }
        });


        // Starts ForSelfRegMain without finishing this activity, so this form stays on the back
        // stack.
        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(AddBeneficiaryEnrollment.this, ForSelfRegMain.class);
                AddBeneficiaryEnrollment.this.startActivity(myIntent);

            }
        });

        //Workstatus others
        spinnerWorkStatusOther = (Spinner) findViewById(R.id.spinnerWorkStatus);
        // Android spinners normally report their starting position once after layout, so this
        // listener can set booqworkstatus without a user choice; the separate position-0 check in
        // validateCheckboxes still catches that case.
        spinnerWorkStatusOther.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                indexValueWorkStatusOther = spinnerWorkStatusOther.getSelectedItemPosition();
                String selected_val = spinnerWorkStatusOther.getSelectedItem().toString();
                // Shows the selected item's text with its position number appended.
                Toast.makeText(getApplicationContext(), selected_val + indexValueWorkStatusOther, Toast.LENGTH_SHORT).show();
                // Position 14 shows the free-text work status field, and validateTextboxes adds a
                // rule for it only at that same position.
                if (indexValueWorkStatusOther == 14) {
                    etworkStatusOther.setVisibility(View.VISIBLE);

                } else {
                    etworkStatusOther.setVisibility(View.GONE);
                }

                // Choosing any item marks the work status question answered and restores its label
                // colour from red.
                booqworkstatus = true;
                boocheckboxesOk = true;

               TextView tvWorkStatus = (TextView) findViewById(R.id.textViewWorkStatus);
                tvWorkStatus.setTextColor(Color.BLACK);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        db.close();
    }

    /**
     * Rebuilds awesomeValidation from scratch in one of four branches chosen by hasPhone and
     * hasNRC; every branch adds the same name, date, place, child count and village rules, and the
     * NRC and phone rules are added only when the matching answer is Yes. Since both flags are
     * only ever 0 or 1, the final else covers the case where both are 1.
     */
    public void validateTextboxes() {

        if (hasPhone == 0 && hasNRC == 0) {
            //person has neither NRC nor phone
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

            // The name pattern allows letters and whitespace with at most one dot after the first
            // letters, so "A. B" fits it while a hyphen or digit does not.
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etlname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);

            // Four-digit year, month 01 to 12 and day 01 to 31; it checks the shape only, not how
            // many days a given month has, and the padded picker text always fits it.
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etdob,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);


            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etDateRegistration,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfRegistration);
            // Letters, digits, underscore and whitespace only, at least one character.
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etRegPlace, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
            // Digits only; doPositiveClick parses this with Integer.parseInt, so the rule keeps
            // empty or non-numeric text away from that call.
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.edittextNumkids, "^[0-9][0-9]*$", R.string.errFigure);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etVillage, "[a-zA-Z_0-9\\s]{1,}", R.string.errVillageName);

            // Only needed when the free-text work status field is visible, which happens at the
            // same spinner position 14.
            if (indexValueWorkStatusOther == 14) {

                awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etWorkstatusOther, "[a-zA-Z_0-9\\s]{1,}", R.string.errworkstatusother);

            }
        } else if (hasNRC == 0 && hasPhone == 1) {
            //person has a phone number but no NRC
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etlname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etdob,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);


            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etDateRegistration,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfRegistration);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etRegPlace, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.edittextNumkids, "^[0-9][0-9]*$", R.string.errFigure);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etVillage, "[a-zA-Z_0-9\\s]{1,}", R.string.errVillageName);
            // Ten digits: a leading 0, then a digit from 1 to 9, then eight more digits.
            // doPositiveClick stores it as an int, so "0977123456" becomes 977123456, well under
            // the int maximum of 2147483647.
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);

            if (indexValueWorkStatusOther == 14) {
                awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etWorkstatusOther, "[a-zA-Z_0-9\\s]{1,}", R.string.errworkstatusother);
            }

        } else if (hasNRC == 1 && hasPhone == 0) {
            //person does not have a phone number
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

            // Nine digits with a non-zero first digit, so the largest value, 999999999, still fits
            // the int that doPositiveClick parses it into.
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etnrc, "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etlname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etdob,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);


            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etDateRegistration,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfRegistration);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etRegPlace, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.edittextNumkids, "^[0-9][0-9]*$", R.string.errFigure);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etVillage, "[a-zA-Z_0-9\\s]{1,}", R.string.errVillageName);

            if (indexValueWorkStatusOther == 14) {
                awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etWorkstatusOther, "[a-zA-Z_0-9\\s]{1,}", R.string.errworkstatusother);
            }

        } else {
            //person has both NRC and phone
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etnrc, "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etlname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etdob,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);

            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etDateRegistration,
                    "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfRegistration);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etRegPlace, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.edittextNumkids, "^[0-9][0-9]*$", R.string.errFigure);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etVillage, "[a-zA-Z_0-9\\s]{1,}", R.string.errVillageName);
            awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);

            if (indexValueWorkStatusOther == 14) {
                awesomeValidation.addValidation(AddBeneficiaryEnrollment.this, R.id.etWorkstatusOther, "[a-zA-Z_0-9\\s]{1,}", R.string.errworkstatusother);
            }
        }

    }

    /**
     * Marks each unanswered question's label red and clears boocheckboxesOk; it never sets
     * anything back to true or black, which is left to the radio and spinner handlers.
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

        // Spinner position 0 counts as no work status chosen even when booqworkstatus is true, and
        // it reddens the same label as the check above.
        if (indexValueWorkStatusOther == 0) {

            TextView tvWorkStatus = (TextView) findViewById(R.id.textViewWorkStatus);
            tvWorkStatus.setTextColor(Color.RED);
            boocheckboxesOk = false;

        }

    }

    /**
     * Returns completed years using a 1-based month: the year difference is reduced by one when
     * the birthday has not yet come this year. Example: with the current month 6, a birth month 7
     * and a birth year 30 years back, the result is 29; with birth month 6 the day of month
     * decides.
     */
    public int getAge(final int DOByear, final int DOBmonth, final int DOBday) {
        Calendar calenderToday = Calendar.getInstance();
        int currentYear = calenderToday.get(Calendar.YEAR);
        int currentMonth = 1 + calenderToday.get(Calendar.MONTH);
        int todayDay = calenderToday.get(Calendar.DAY_OF_MONTH);


        int age = currentYear - DOByear;

        if (DOBmonth > currentMonth) {
            --age;
        } else if (DOBmonth == currentMonth) {
            if (DOBday > todayDay) {
                --age;
            }
        }

        return age;
    }

    public void playNotificationSound() {
        try {
            // Builds an android.resource URI for this package's raw folder; any failure to load or
            // play the sound is caught and printed, so the save flow that calls this continues.
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates the menu_backhome menu into the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }


    /**
     * The gohome item starts MainActivity; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(AddBeneficiaryEnrollment.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Single handler for every radio button on the form, dispatched by view id. Each case acts
     * only when the clicked button is now checked, records the flag and the coded answer, turns
     * the question label back to black and sets boocheckboxesOk to true.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        TextView tvgender = (TextView) findViewById(R.id.textView1);
        TextView tvqNRC = (TextView) findViewById(R.id.textView2);
        TextView tvqphone = (TextView) findViewById(R.id.textView4);
        TextView tvqmarital = (TextView) findViewById(R.id.textView5);
        TextView tvqfitfwork = (TextView) findViewById(R.id.textViewFitforwork);
        TextView tvqonsct = (TextView) findViewById(R.id.textViewQOnSCT);
        TextView tvqhowlongstay = (TextView) findViewById(R.id.textView7);

        // Check which radio button was clicked
        switch (view.getId()) {

            // Gender codes: Male stores 1 and Female 2, matching the gender == 1 test used to
            // build the summary.
            case R.id.radioMale:
                if (checked) {
                    boocheckboxesOk = true;
                    genderSelected = true;
                    tvgender.setTextColor(Color.BLACK);
                    gender = 1;
                }
                break;
            case R.id.radioFemale:
                if (checked) {
                    boocheckboxesOk = true;
                    genderSelected = true;
                    tvgender.setTextColor(Color.BLACK);
                    gender = 2;
                }
                break;

            // Stay-duration buttons store 1 to 4 in order from shortest to longest, the same order
            // the summary labels use.
            case R.id.radioStayDurationless6months1:
                if (checked) {
                    booqhowlong = true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay = 1;

                    boocheckboxesOk = true;
                }
                break;
            case R.id.radiostayDurationbtwn6and1y2:
                if (checked) {
                    booqhowlong = true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay = 2;
                    boocheckboxesOk = true;
                }
                break;

            case R.id.radiostayDurationbtwn1yand5y3:
                if (checked) {
                    booqhowlong = true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay = 3;
                    boocheckboxesOk = true;
                }
                break;

            case R.id.radiostayDurationmorethan5y4:
                if (checked) {
                    booqhowlong = true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay = 4;
                    boocheckboxesOk = true;
                }
                break;

            // Marital buttons store 1 Married, 2 Single, 3 Divorced, 4 Widowed, the same codes the
            // save click turns back into labels.
            case R.id.radioMarried1:
                if (checked) {
                    boocheckboxesOk = true;
                    booqMarrital = true;
                    tvqmarital.setTextColor(Color.BLACK);
                    maritalStatus = 1;
                }
                break;

            case R.id.radioSingle2:
                if (checked) {
                    boocheckboxesOk = true;
                    booqMarrital = true;
                    maritalStatus = 2;
                    tvqmarital.setTextColor(Color.BLACK);
                }
                break;

            case R.id.radioDivorced3:
                if (checked) {
                    booqMarrital = true;
                    boocheckboxesOk = true;
                    tvqmarital.setTextColor(Color.BLACK);
                    maritalStatus = 3;
                }
                break;

            case R.id.radioWidows4:
                if (checked) {
                    booqMarrital = true;
                    tvqmarital.setTextColor(Color.BLACK);
                    maritalStatus = 4;
                    boocheckboxesOk = true;

                }
                break;

            /*****************************   NRC  *******************************************/

            case R.id.radioNRCYes1:

                // Yes reveals the NRC field and focuses it, and hasNRC = 1 makes the next save add
                // the NRC rule and makes doPositiveClick parse the field.
                if (checked) {
                    etNRC.setVisibility(View.VISIBLE);
                    etNRC.requestFocus();
                    hasNRC = 1;
                    booqNRCSelected = true;
                    tvqNRC.setTextColor(Color.BLACK);
                    boocheckboxesOk = true;
                }
                break;

            case R.id.radioNRCNo2:
                // No hides the field and sets hasNRC to 0, so its text is neither validated nor
                // parsed, and 0 is stored as the NRC value.
                if (checked) {
                    booqNRCSelected = true;
                    tvqNRC.setTextColor(Color.BLACK);
                    etNRC.setVisibility(View.GONE);
                    hasNRC = 0;
                    boocheckboxesOk = true;
                }

                break;

            case R.id.radioPhoneYes1:
                // Same pattern for the phone: Yes shows and focuses the field and switches
                // validation to include the phone rule.
                if (checked) {
                    boocheckboxesOk = true;
                    booqPhone = true;
                    etphone.setVisibility(View.VISIBLE);
                    etphone.requestFocus();
                    hasPhone = 1;
                    tvqphone.setTextColor(Color.BLACK);
                }
                break;

            case R.id.radioPhoneNo2:
                if (checked) {
                    boocheckboxesOk = true;
                    booqPhone = true;
                    etphone.setVisibility(View.GONE);
                    hasPhone = 0;
                    tvqphone.setTextColor(Color.BLACK);
                }
                break;


            // Fit-for-work is stored as 1 for Yes and 0 for No.
            case R.id.radioFitforworkYes:
                if (checked) {

                    booqfitforwork = true;
                    tvqfitfwork.setTextColor(Color.BLACK);
                    fitforwork = 1;
                    boocheckboxesOk = true;
                }
                break;

            case R.id.radioFitforworkNo:
                if (checked) {

                    booqfitforwork = true;
                    tvqfitfwork.setTextColor(Color.BLACK);
                    fitforwork = 0;
                    boocheckboxesOk = true;
                }
                break;

            // On-SCT is stored as 1 for Yes and 0 for No.
            case R.id.radioSCTYes1:
                if (checked) {

                    booqOnsct = true;
                    tvqonsct.setTextColor(Color.BLACK);
                    onsct = 1;
                    boocheckboxesOk = true;
                }
                break;

            case R.id.radioSCTNo2:
                if (checked) {
                    booqOnsct = true;
                    tvqonsct.setTextColor(Color.BLACK);
                    onsct = 0;
                    boocheckboxesOk = true;
                }

                break;

        }
    }

    /**
     * Shows the confirmation dialog under the tag "fragment_alert", with a fixed title and the
     * summary built by the save click.
     */
    private void showAlertDialog() {
        // Create an instance of the dialog fragment and show it
        FragmentManager fm = getSupportFragmentManager();
        SelRegConfirmationDialog.newInstance("Read Aloud and Confirm Details with the Respondent", detailConformationMsg).show(fm, "fragment_alert");
    }

    /**
     * Writes the confirmed enrollment to the database. It expects the save click's validation to
     * have passed: the Integer.parseInt calls and Date.valueOf throw on text that does not fit,
     * and memberno must hold digits.
     */
    public void doPositiveClick() {

        String android_id = Settings.Secure.getString(AddBeneficiaryEnrollment.this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A new random UUID is made on every call, so each call that reaches addSelfReg inserts a
        // beneficiary with a different id.
        UUID uuid = UUID.randomUUID();
        String beneficiaryUuid = String.valueOf(uuid);

        final TextInputLayout tilDOB = (TextInputLayout) findViewById(R.id.dobWrapper);
        final TextInputLayout tilRegPlace = (TextInputLayout) findViewById(R.id.RegPlaceWrapper);
        final EditText txtregplace = (EditText) findViewById(R.id.etRegPlace);

        final EditText txtNumkids = (EditText) findViewById(R.id.edittextNumkids);

        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

        final TextInputLayout tilDateRegistration = (TextInputLayout) findViewById(R.id.DateRegistrationWrapper);
        final EditText etDateRegistration = (EditText) findViewById(R.id.etDateRegistration);
        final TextInputLayout tilfname = (TextInputLayout) findViewById(R.id.fnameWrapper);
        final EditText txtfname = (EditText) findViewById(R.id.etfname);
        final TextInputLayout tillname = (TextInputLayout) findViewById(R.id.lnameWrapper);
        final EditText txtlname = (EditText) findViewById(R.id.etlname);
        final TextInputLayout tilWrapperNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
        final TextInputLayout tilNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
        final EditText txtnrc = (EditText) findViewById(R.id.etnrc);
        final EditText txtphone = (EditText) findViewById(R.id.etphone);
        final TextInputLayout tilVillage = (TextInputLayout) findViewById(R.id.WrapperVillage);
        final EditText txtaddress = (EditText) findViewById(R.id.etVillage);
        String address = txtaddress.getText().toString();
        final EditText etWorkstatusOther = (EditText) findViewById(R.id.etWorkstatusOther);

        int beneNRC;
        // When the NRC answer is No the field's text is ignored and 0 is stored; otherwise the
        // nine-digit text is parsed into an int.
        if (hasNRC == 0) {
            beneNRC = 0;
        } else {
            beneNRC = Integer.parseInt(txtnrc.getText().toString());
        }

        int benePhone;
        // Same rule for the phone: 0 when the answer is No, otherwise the ten-digit text parsed
        // into an int, which drops its leading zero.
        if (hasPhone == 0) {
            benePhone = 0;
        } else {
            benePhone = Integer.parseInt(txtphone.getText().toString());
        }
        int NoOfKids = Integer.parseInt(txtNumkids.getText().toString());

        // java.sql.Date.valueOf accepts year-month-day text and throws IllegalArgumentException
        // otherwise; the zero-padded picker text such as "2019-12-09" fits.
        Date registrationDate = Date.valueOf(etDateRegistration.getText().toString());
        int fmemberno = Integer.parseInt(memberno);

        // addSelfReg takes its arguments by position, so their order has to match its parameter
        // list exactly; the two literal 0 values are passed unchanged, and the work status goes as
        // the spinner position plus the free text.
        long idAddBeneficiary = db.addSelfReg(Storedcwacid, Uniquehouseholdid, Householdname, Hhid, fmemberno, gender, txtfname.getText().toString(), txtlname.getText().toString(),
                txtDateDOB.getText().toString(), ageOfPben, hasNRC, beneNRC, hasPhone,
                benePhone, maritalStatus, NoOfKids, fitforwork,
                indexValueWorkStatusOther, etWorkstatusOther.getText().toString(), android_id, 0, registrationDate, txtregplace.getText().toString(), howlongstay, 0, intPhase,
                Storeddistrictid, onsct, address, beneficiaryUuid);

        // Only a positive returned id counts as saved; on any other value the method ends without
        // a message and the form stays open.
        if (idAddBeneficiary > 0) {

            // After a successful insert, the household row keyed by Uniquehouseholdid is updated,
            // then the sound, the toast and the move to BeneficiaryEnrollmentMain follow.
            db.updateSCTRAW(Uniquehouseholdid);

            playNotificationSound();

            Toast.makeText(getApplicationContext(), "Saved Succesfully", Toast.LENGTH_LONG).show();

            Intent myIntent = new Intent(this, BeneficiaryEnrollmentMain.class);
            startActivity(myIntent);


        }

    }
}
