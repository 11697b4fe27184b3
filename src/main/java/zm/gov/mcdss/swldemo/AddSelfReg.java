/*
 * Collects a self-registration for one household member on a form, checks it, shows the entered
 * details for confirmation and then writes them to the local database. onCreate fills the header
 * and name fields from the launching intent and reads district, CWAC, device and phase settings
 * from the default SharedPreferences. Radio clicks, the work-status spinner and the two date
 * pickers write answers into fields of the activity. The save button first rebuilds the text-field
 * rules in validateTextboxes, then flags unanswered questions in validateCheckboxes, then builds
 * detailConformationMsg and opens the confirmation dialog. doPositiveClick reads the views again,
 * inserts the row through DatabaseHelper and, on success, returns to ForSelfRegMain.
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

public class AddSelfReg extends AppCompatActivity {
    private AwesomeValidation awesomeValidation;
    private DatabaseHelper db;

    /**
     * Household id taken from the "Hhid" intent extra; it is shown under the household name,
     * stored with the member and used as the key for updateSCTRAWHHID after a successful insert.
     */
    public String Hhid;
    String randomCBVuuid;
    String Uniquehouseholdid;
    public String confirmationMsg="";
    String Householdname;
    /**
     * Whole years from getAge, set only when a birth date is picked; it stays 0 until then, which
     * is why the save handler's ageOfPben>1 check stops a save with no birth date chosen.
     */
    int ageOfPben=0;
    /**
     * Cleared by validateCheckboxes when any question is unanswered, and set back to true by every
     * checked radio button and by every work-status selection, so the save handler reads the value
     * left by the most recent of these events.
     */
    boolean boocheckboxesOk = true;
    /**
     * Answered flags, one per radio question: onRadioButtonClicked sets them to true
     * (booqworkstatus is set by the spinner listener) and nothing in this class sets them back to
     * false, so once a question is answered it stays answered for the life of the activity.
     */
    boolean genderSelected=false;
    boolean booqNRCSelected=false;
    boolean booqPhone=false;
    boolean booqMarrital=false;
    boolean booqfitforwork=false;
    boolean booqOnsct=false;
    boolean booqhowlong=false;
    boolean booqworkstatus=false;
    EditText etNRC;
    EditText etfname;
    EditText etlname;
    EditText etphone;
    EditText etworkStatusOther;
    TextView tvcbvage;
    boolean boovalidationDone=false;
    /**
     * 0 or 1 from the NRC and phone radio buttons; together they pick which of the four rule sets
     * validateTextboxes builds, and doPositiveClick parses the matching text field only when the
     * flag is 1.
     */
    int hasNRC=0;
    int hasPhone=0;
    /**
     * Current position in the work-status spinner: position 0 counts as unanswered in
     * validateCheckboxes, position 14 reveals and validates etWorkstatusOther, and the raw
     * position is what addSelfReg stores.
     */
    int indexValueWorkStatusOther=0;
    /**
     * Answer codes written by onRadioButtonClicked: gender 1 Male, 2 Female; marital status 1
     * Married, 2 Single, 3 Divorced, 4 Widowed; all stay 0 until a button is checked.
     */
    int gender =0;
    int maritalStatus=0;
    /**
     * 1 Yes, 0 No; as an unset int field it also starts at 0.
     */
    int fitforwork;
    /**
     * 1 under six months, 2 six months to one year, 3 one to five years, 4 over five years.
     */
    int howlongstay=0;
    /**
     * 1 Yes, 0 No, from the two SCT radio buttons.
     */
    int onsct;
    /**
     * Multi-line summary built by the save handler and handed to the confirmation dialog by
     * showAlertDialog.
     */
    String detailConformationMsg;
    private int mYear, mMonth, mDay, mHour, mMinute;
    long noCBVs;

    /**
     * Filled from the default SharedPreferences in onCreate; each falls back to "Non" when its key
     * is absent, and Storedcwacid and Storeddistrictid are the values passed to addSelfReg.
     */
    String Storeddistrictid;
    String StoreddistrictName;
    String StoredcwacName;
    String Storedcwacid;
    String phase;

    String StoredDeviceId;
    /**
     * Parsed from the "phase" preference, which defaults to "2"; a stored value that is not an
     * integer would make Integer.parseInt throw inside onCreate.
     */
    int intPhase;
    /**
     * Birth date as yyyy-MM-dd, built by the DOB picker handler.
     */
    String dateOfBirth;
    int cbvNo;
    /**
     * Registration date as yyyy-MM-dd from the second picker; doPositiveClick reads the EditText
     * text rather than this field.
     */
    String dateEngaged;
    private int cbvState;
    String fname;
    String lname;
    /**
     * Member number passed as a string extra and converted with Integer.parseInt only at save
     * time.
     */
    String memberno;
    RadioButton rbcbvActive,rbcvbInActive;
    /**
     * SharedPreferences keys read in onCreate.
     */
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    String CBVfullid;
    EditText txtDateDOB;
    EditText txtDateDOE;
    String fStoredcwacid;
    Spinner spinnerWorkStatusOther;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_selfreg);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        detailConformationMsg="";

        // A missing extra comes back as null; StringBuilder then appends the text "null" to the
        // header and setText shows an empty name field.
        Intent intent = getIntent();
        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        fname= intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        memberno = intent.getStringExtra("memberno");

        TextView tvHouseholdName = findViewById(R.id.textViewHouseholdName);
        tvcbvage = findViewById(R.id.textViewdob);

        etNRC = findViewById(R.id.etnrc);
        etworkStatusOther = findViewById(R.id.etWorkstatusOther);
        // The NRC, phone and other-work-status inputs start hidden and are shown only by their
        // radio button or spinner position, so a hidden field never needs typing unless its
        // question says it applies.
        etNRC.setVisibility(View.GONE);
        etworkStatusOther.setVisibility(View.GONE);

        etphone = findViewById(R.id.etphone);
        etphone.setVisibility(View.GONE);

        etfname = findViewById(R.id.etfname);
        etlname = findViewById(R.id.etlname);

        // Header shows the household name and id on two lines, joined with the platform line
        // separator.
        StringBuilder sb = new StringBuilder();
        sb.append(Householdname).append(System.getProperty("line.separator"));
        sb.append(Hhid);
        tvHouseholdName.setText("HouseholdHead: "+ sb);

        etfname.setText(fname);
        etlname.setText(lname);

        // Entries come from R.array.workstatus; their order matters because the selected position,
        // not the text, is what gets validated and saved.
        Spinner spinner = (Spinner) findViewById(R.id.spinnerWorkStatus);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.workstatus, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The two reads of PREF_CWAC_ID give the same value into Storedcwacid and fStoredcwacid.
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID , "NotSet");
        phase = SP.getString("phase","2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME , "Non");

        intPhase = Integer.parseInt(phase);

        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TextInputLayout dobWrapper = findViewById(R.id.dobWrapper);
        // Declared final so the picker listeners below can capture them.
        final EditText txtDateDOB = findViewById(R.id.etdob);
        TextInputLayout DateRegistrationWrapper = findViewById(R.id.DateRegistrationWrapper);
        final EditText etDateRegistration = findViewById(R.id.etDateRegistration);
        ImageButton buttonDateRegistration = findViewById(R.id.buttonDateRegistration);
        ImageButton buttondob = findViewById(R.id.buttondob);
        // Opens a date picker for the birth date; when a date is set, the listener computes the
        // age, writes a zero-padded date into the field and colours the age label.
        buttondob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Process to get Selected Date from Date Picker
                final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,int day) {
                        // Start Formatting the date for display in a text view
                        StringBuffer strBuf = new StringBuffer();
                        // the picker's month is zero-based, getAge expects 1-12
                        ageOfPben = getAge(year,month+1,day); //(current date - reference date)
                        // Zero-pads month and day so the text matches the yyyy-MM-dd rule in
                        // validateTextboxes and the format Date.valueOf accepts, e.g. picker month
                        // 2 and day 5 become "-03-05".
                        strBuf.append(year);
                        strBuf.append("-");
                        int displayMonth = month+1;
                        if(displayMonth<=9)
                        {
                            String MonthM="0"+displayMonth;
                            strBuf.append(MonthM);
                        }
                        else
                            strBuf.append(displayMonth);
                        strBuf.append("-");
                        if(day<10)
                        {
                            String DayM="0"+day;
                            strBuf.append(DayM);
                        }
                        else
                            strBuf.append(day);
                        dateOfBirth =  strBuf.toString();
                        txtDateDOB.setText(dateOfBirth);
                        // Ages under 10 or over 64 turn the date red and the age label red;
                        // anything from 10 to 64 resets them to grey and white. The colour only
                        // warns: the save still goes ahead for any age above 1.
                        if(ageOfPben<10){
                            EditText txtDateDOB1 = findViewById(R.id.etdob);
                            txtDateDOB1.setTextColor(Color.RED);
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :"+ageOfPben);
                        }
                        else if(ageOfPben>64){
                            EditText txtDateDOB1 = findViewById(R.id.etdob);
                            txtDateDOB1.setTextColor(Color.RED);
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :"+ageOfPben);
                        }
                        else{
                            EditText txtDateDOB1 = findViewById(R.id.etdob);
                            txtDateDOB1.setTextColor(Color.GRAY);
                            tvcbvage.setBackgroundColor(Color.WHITE);
                            tvcbvage.setText("Age :"+ageOfPben);
                        }
                    }
                };
                // Create Object for DatePickerDialog
                final Calendar calToday = Calendar.getInstance();
                int year = calToday.get(Calendar.YEAR);
                int month = calToday.get(Calendar.MONTH);
                int day = calToday.get(Calendar.DAY_OF_MONTH);
                // The dialog opens on today's date.
                DatePickerDialog dpd = new DatePickerDialog(AddSelfReg.this, onDateSetListener, year, month, day);
                dpd.setTitle("Please select date.");
                // Capping the picker at the current time keeps chosen dates from being in the
                // future, so getAge never gets a later birth year than the current one.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });
        // Registration-date picker: same padding as the birth date, but no age is computed and the
        // text goes into both dateEngaged and the field.
        buttonDateRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Process to get Selected Date from Date Picker
                final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,int day) {
                        // Start Formatting the date for display in a text view
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        int displayMonth = month+1;
                        if(displayMonth<=9)
                        {
                            String MonthM="0"+displayMonth;
                            strBuf.append(MonthM);
                        }
                        else
                            strBuf.append(displayMonth);
                        strBuf.append("-");
                        if(day<10)
                        {
                            String DayM="0"+day;
                            strBuf.append(DayM);
                        }
                        else
                            strBuf.append(day);
                        dateEngaged =  strBuf.toString();
                        etDateRegistration.setText(strBuf.toString());
                    }
                };
                // Create Object for DatePickerDialog
                final Calendar calToday = Calendar.getInstance();
                int year = calToday.get(Calendar.YEAR);
                int month = calToday.get(Calendar.MONTH);
                int day = calToday.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(AddSelfReg.this, onDateSetListener, year, month, day);
                dpd.setTitle("Please select date.");
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });
        // Save runs validation and, when it passes, builds the confirmation text and shows the
        // dialog; nothing is written to the database here.
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                boovalidationDone = false;
                // validateTextboxes must run first because it creates the AwesomeValidation object
                // that validate() uses below; without it the first press would have no validator.
                validateTextboxes();
                validateCheckboxes();

                if(awesomeValidation.validate()  && boocheckboxesOk ) {
                    // Ages 0 and 1, which include the case where no birth date was picked, end the
                    // handler silently with no message.
                    if(ageOfPben>1){
                        String genderLabel;
                        String statuMarital;
                        // Turns the stored answer codes into labels for the summary; any code
                        // other than the listed ones falls to the last label, e.g. gender 0 reads
                        // as Female and marital status 0 as Widowed.
                        if(gender ==1) { genderLabel ="Male"; }
                        else{ genderLabel = "Female"; }
                        if(maritalStatus ==1) { statuMarital = "Married"; }
                        else if(maritalStatus ==2) { statuMarital = "Single"; }
                        else if(maritalStatus ==3) { statuMarital = "Divorced"; }
                        else{ statuMarital = "Widowed"; }
                        String fit4work;
                        if(fitforwork ==1) { fit4work = "Yes"; }
                        else{ fit4work = "No"; }
                        String durationStay;
                        if(howlongstay ==1) { durationStay = "Less than 6mth"; }
                        else if(howlongstay ==2) { durationStay = "Between 6mth and 1y"; }
                        else if(howlongstay ==3) { durationStay = "Between 1y and 5y"; }
                        else{durationStay = "More than 5y";}
                        String hhonsct;
                        if(onsct ==1) { hhonsct = "Yes"; }
                        else{ hhonsct = "No"; }

                        // Views are looked up again by id here rather than kept from onCreate;
                        // only some of them feed the summary text.
                        TextInputLayout dobWrapper = findViewById(R.id.dobWrapper);
                        TextInputLayout RegPlaceWrapper = findViewById(R.id.RegPlaceWrapper);
                        EditText txtregplace = findViewById(R.id.etRegPlace);
                        EditText txtNumkids = findViewById(R.id.edittextNumkids);
                        EditText txtDateDOB = findViewById(R.id.etdob);

                        TextInputLayout DateRegistrationWrapper = findViewById(R.id.DateRegistrationWrapper);
                        EditText etDateRegistration = findViewById(R.id.etDateRegistration);
                        TextInputLayout fnameWrapper = findViewById(R.id.fnameWrapper);
                        EditText txtfname = findViewById(R.id.etfname);
                        TextInputLayout lnameWrapper = findViewById(R.id.lnameWrapper);
                        EditText txtlname = findViewById(R.id.etlname);
                        TextInputLayout WrapperNRC = findViewById(R.id.WrapperNRC);
                        TextInputLayout WrapperPhone = findViewById(R.id.WrapperNRC);
                        EditText txtnrc = findViewById(R.id.etnrc);
                        EditText txtphone = findViewById(R.id.etphone);
                        //**VILLAGE**//
                        TextInputLayout WrapperVillage = findViewById(R.id.WrapperVillage);
                        EditText txtaddress = findViewById(R.id.etVillage);
//***CONFIRMATION**//
                        detailConformationMsg = "Full Names :" + txtfname.getText().toString() + " " + txtlname.getText().toString() + System.getProperty("line.separator") +
                                "DOB :" + txtDateDOB.getText().toString() + System.getProperty("line.separator") + "Gender :" + genderLabel + System.getProperty("line.separator") + "Age: " + ageOfPben + System.getProperty("line.separator") +
                                "NRC :" + txtnrc.getText().toString() + System.getProperty("line.separator") + "Phone :" + txtphone.getText().toString() + System.getProperty("line.separator") +
                                "Marital Status :" + statuMarital + System.getProperty("line.separator") + "No Of Kids :" + txtNumkids.getText().toString() + System.getProperty("line.separator") +
                                "Are You Fit For Work :" + fit4work + System.getProperty("line.separator") + "How Long Have You Lived In This Community :" + durationStay + System.getProperty("line.separator") +
                                "Is your Household Currently On SCT :" + hhonsct + System.getProperty("line.separator") + "Your address/Village is :" + txtaddress.getText().toString()
                        ;
                        //show the dialog box with the confirmation message
                        showAlertDialog();
                    }
                }
            }
        });
        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ForSelfRegMain without finishing this activity.
                Intent myIntent = new Intent(AddSelfReg.this, ForSelfRegMain.class);
                startActivity(myIntent);
            }
        });
        // Same spinner as the adapter was set on above, kept in a field so the listener can read
        // its position.
        spinnerWorkStatusOther = (Spinner)findViewById(R.id.spinnerWorkStatus);

        spinnerWorkStatusOther.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                indexValueWorkStatusOther  = spinnerWorkStatusOther .getSelectedItemPosition();
                spinnerWorkStatusOther .getSelectedItem().toString();
                // Position 14 shows the free-text work-status field; every other position hides it
                // again, and validateTextboxes only requires it at 14.
                if(indexValueWorkStatusOther ==14){
                    //14th Row
                    etworkStatusOther.setVisibility(View.VISIBLE);
                }
                else{
                    etworkStatusOther.setVisibility(View.GONE);
                }
                // Any selection marks the question answered and clears the red label; position 0
                // sets these too, which is why validateCheckboxes also checks the index.
                booqworkstatus =true;
                boocheckboxesOk = true;
                TextView tvWorkStatus = findViewById(R.id.textViewWorkStatus);
                tvWorkStatus.setTextColor(Color.BLACK);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        db.close();
    }
    /**
     * Builds a new AwesomeValidation on each call, so rules from an earlier press never pile up;
     * the NRC and phone rules are added only when their radio answer is yes, keeping hidden empty
     * fields from failing.
     */
    public void validateTextboxes(){

        // Neither NRC nor phone: only the common fields are checked.
        if(hasPhone == 0 && hasNRC ==0){
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
            // Names are letters and spaces with at most one dot after the first letters, e.g. "J.
            // Banda" passes and "Banda2" fails.
            awesomeValidation.addValidation(this,R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgFname);
            awesomeValidation.addValidation(this,R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgLname);
            // Dates must look like yyyy-MM-dd with month 01 to 12 and day 01 to 31, e.g. "-03-05"
            // passes and "-3-5" fails.
            awesomeValidation.addValidation(this,R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDOB);
            awesomeValidation.addValidation(this,R.id.etDateRegistration,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDateOfRegistration);
            // Place and village accept letters, digits, underscore and whitespace, at least one
            // character.
            awesomeValidation.addValidation(this,R.id.etRegPlace,"[a-zA-Z_0-9\\s]{1,}",R.string.errMsgAddress);
            // Number of children is one or more digits; doPositiveClick later parses it with
            // Integer.parseInt.
            awesomeValidation.addValidation(this,R.id.edittextNumkids,"^[0-9][0-9]*$",R.string.errFigure);
            awesomeValidation.addValidation(this,R.id.etVillage,"[a-zA-Z_0-9\\s]{1,}",R.string.errVillageName);
            if(indexValueWorkStatusOther==14){
                awesomeValidation.addValidation(this,R.id.etWorkstatusOther,"[a-zA-Z_0-9\\s]{1,}",R.string.errworkstatusother);
            }
        }
        else if(hasNRC == 0 && hasPhone ==1){
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
            awesomeValidation.addValidation(this,R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgFname);
            awesomeValidation.addValidation(this,R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgLname);
            awesomeValidation.addValidation(this,R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDOB);
            awesomeValidation.addValidation(this,R.id.etDateRegistration,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDateOfRegistration);
            awesomeValidation.addValidation(this,R.id.etRegPlace,"[a-zA-Z_0-9\\s]{1,}",R.string.errMsgAddress);
            awesomeValidation.addValidation(this,R.id.edittextNumkids,"^[0-9][0-9]*$",R.string.errFigure);
            awesomeValidation.addValidation(this,R.id.etVillage,"[a-zA-Z_0-9\\s]{1,}",R.string.errVillageName);
            // Phone is ten digits, a leading 0 then a non-zero digit, e.g. "0971234567".
            awesomeValidation.addValidation(this,R.id.etphone,"(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgPhone);
            if(indexValueWorkStatusOther==14){
                awesomeValidation.addValidation(this,R.id.etWorkstatusOther,"[a-zA-Z_0-9\\s]{1,}",R.string.errworkstatusother);
            }
        }
        else if(hasNRC == 1 && hasPhone ==0){
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
            // NRC is nine digits with a non-zero first digit, so its value fits in an int when
            // doPositiveClick parses it.
            awesomeValidation.addValidation(this,R.id.etnrc,"([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgNRC);
            awesomeValidation.addValidation(this,R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgFname);
            awesomeValidation.addValidation(this,R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgLname);
            awesomeValidation.addValidation(this,R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDOB);
            awesomeValidation.addValidation(this,R.id.etDateRegistration,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDateOfRegistration);
            awesomeValidation.addValidation(this,R.id.etRegPlace,"[a-zA-Z_0-9\\s]{1,}",R.string.errMsgAddress);
            awesomeValidation.addValidation(this,R.id.edittextNumkids,"^[0-9][0-9]*$",R.string.errFigure);
            awesomeValidation.addValidation(this,R.id.etVillage,"[a-zA-Z_0-9\\s]{1,}",R.string.errVillageName);
            if(indexValueWorkStatusOther==14){
                awesomeValidation.addValidation(this,R.id.etWorkstatusOther,"[a-zA-Z_0-9\\s]{1,}",R.string.errworkstatusother);
            }
        }
        else{
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
            awesomeValidation.addValidation(this,R.id.etnrc,"([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgNRC);
            awesomeValidation.addValidation(this,R.id.etfname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgFname);
            awesomeValidation.addValidation(this,R.id.etlname,"^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$",R.string.errMsgLname);
            awesomeValidation.addValidation(this,R.id.etdob,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDOB);
            awesomeValidation.addValidation(this,R.id.etDateRegistration,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDateOfRegistration);
            awesomeValidation.addValidation(this,R.id.etRegPlace,"[a-zA-Z_0-9\\s]{1,}",R.string.errMsgAddress);
            awesomeValidation.addValidation(this,R.id.edittextNumkids,"^[0-9][0-9]*$",R.string.errFigure);
            awesomeValidation.addValidation(this,R.id.etVillage,"[a-zA-Z_0-9\\s]{1,}",R.string.errVillageName);
            awesomeValidation.addValidation(this,R.id.etphone,"(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgPhone);
            if(indexValueWorkStatusOther==14){
                awesomeValidation.addValidation(this,R.id.etWorkstatusOther,"[a-zA-Z_0-9\\s]{1,}",R.string.errworkstatusother);
            }
        }
    }
    //PLAY NOTIFICATION SOUND
    public void playNotificationSound() {
        try {
            Uri notification = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Marks each unanswered question's label red and clears boocheckboxesOk; it never sets the
     * flag true, so a pass relies on the value left by the radio and spinner handlers.
     */
    public void validateCheckboxes() {
        //is gender check
        if(genderSelected==false){
            TextView tvgender = findViewById(R.id.textView1);
            tvgender.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqNRCSelected==false){
            TextView tvqnrc= findViewById(R.id.textView2);
            tvqnrc.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqPhone==false){
            TextView tvqphone= findViewById(R.id.textView4);
            tvqphone.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqMarrital==false){
            TextView tvqMaritalStatus = findViewById(R.id.textView5);
            tvqMaritalStatus.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqfitforwork==false){
            TextView tvqfitwork = findViewById(R.id.textViewFitforwork);
            tvqfitwork.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqOnsct==false){
            TextView tvqonsct = findViewById(R.id.textViewQOnSCT);
            tvqonsct.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqworkstatus==false){
            TextView tvqworkstatus = findViewById(R.id.textViewWorkStatus);
            tvqworkstatus.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        if(booqhowlong==false){
            TextView tvqhowlong = findViewById(R.id.textView7);
            tvqhowlong.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
        // Spinner position 0 counts as no work status chosen even when booqworkstatus is true.
        if(indexValueWorkStatusOther==0){
            TextView tvWorkStatus = findViewById(R.id.textViewWorkStatus);
            tvWorkStatus.setTextColor(Color.RED);
            boocheckboxesOk = false;
        }
    }
    //** GET AGE OF THE BENEFICIARY ***//
    public int getAge(int DOByear, int DOBmonth, int DOBday) {
        // validate DOB against reference date
        int currentDateYear,currentDateMonth,currentDateDay;
        Calendar calenderToday = Calendar.getInstance();

        currentDateYear=calenderToday.get(Calendar.YEAR);
        currentDateMonth=calenderToday.get(Calendar.MONTH)+1; // calendar month starts with 0
        currentDateDay=calenderToday.get(Calendar.DAY_OF_MONTH);
        int age;
        age=(currentDateYear - DOByear);

        // A later birth month means the birthday has not come yet this year.
        if(DOBmonth > currentDateMonth)         // not yet attained current month DOB
        {
            age--;
        }
        else if(DOBmonth==currentDateMonth)     // if current month
        {
            // Same month: compare days; equal day counts as already reached.
            if(DOBday > currentDateDay)         // not yet attained current day DOB
            {
                age--;
            }

        }
        return age;
    }
    //** MENU CONTROLS
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }
    //** END CONTROLS
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The home item starts MainActivity; every other item goes to the default handling.
        switch (item.getItemId()){
        case R.id.gohome:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Handles every radio button on the form by view id: a checked button records its answer code
     * and answered flag, turns its question label black and sets boocheckboxesOk to true;
     * unchecked events change nothing.
     */
    public void onRadioButtonClicked(View view){
        boolean checked = ((RadioButton) view).isChecked();
        TextView tvgender =findViewById(R.id.textView1);
        TextView tvqNRC =findViewById(R.id.textView2);
        TextView tvqphone=findViewById(R.id.textView4);
        TextView tvqmarital=findViewById(R.id.textView5);
        TextView tvqfitfwork=findViewById(R.id.textViewFitforwork);
        TextView tvqonsct =findViewById(R.id.textViewQOnSCT);
        TextView tvqhowlongstay =findViewById(R.id.textView7);

        switch (view.getId()) {
            case R.id.radioSCTNo2:
                if (checked) {
                    booqOnsct =true;
                    tvqonsct.setTextColor(Color.BLACK);
                    onsct =0;
                    boocheckboxesOk = true;
                }
                break;
            case R.id.radioSCTYes1:
                if (checked) {
                    booqOnsct =true;
                    tvqonsct.setTextColor(Color.BLACK);
                    onsct =1;
                    boocheckboxesOk =true;
                }
                break;

            // Yes to phone shows the phone field, focuses it and makes validateTextboxes require a
            // valid number.
            case R.id.radioPhoneYes1:
                if (checked) {
                    boocheckboxesOk =true;
                    booqPhone =true;
                    etphone.setVisibility(View.VISIBLE);
                    etphone.requestFocus();
                    hasPhone = 1;
                    tvqphone.setTextColor(Color.BLACK);
                }
                break;
            // No to phone hides the field and drops its rule; any text typed earlier stays in the
            // view.
            case R.id.radioPhoneNo2:
                if (checked) {
                    boocheckboxesOk =true;
                    booqPhone =true;
                    etphone.setVisibility(View.GONE);
                    hasPhone = 0;
                    tvqphone.setTextColor(Color.BLACK);
                }
                break;
            // NRC buttons work like the phone ones, showing or hiding the NRC field and switching
            // its rule on or off.
            case R.id.radioNRCYes1:
                if (checked) {
                    etNRC.setVisibility(View.VISIBLE);
                    etNRC.requestFocus();
                    hasNRC =1;
                    booqNRCSelected = true;
                    tvqNRC.setTextColor(Color.BLACK);
                    boocheckboxesOk = true;
                }
                break;
            case R.id.radioNRCNo2:
                if (checked) {
                    booqNRCSelected = true;
                    tvqNRC.setTextColor(Color.BLACK);
                    etNRC.setVisibility(View.GONE);
                    hasNRC = 0;
                    boocheckboxesOk = true;
                }
                break;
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
            //** STARTS **//
            //MARITAL STATUS CONTROLS
            case R.id.radioMarried1:
                if (checked) {
                    boocheckboxesOk = true;
                    booqMarrital =true;
                    tvqmarital.setTextColor(Color.BLACK);
                    maritalStatus=1;
                }
                break;
            case R.id.radioSingle2:
                if (checked) {
                    boocheckboxesOk =true;
                    booqMarrital =true;
                    maritalStatus =2;
                    tvqmarital.setTextColor(Color.BLACK);
                }
                break;
            case R.id.radioDivorced3:
                if (checked) {
                    booqMarrital =true;
                    boocheckboxesOk =true;
                    tvqmarital.setTextColor(Color.BLACK);
                    maritalStatus =3;
                }
                break;
            case R.id.radioWidows4:
                if (checked) {
                    booqMarrital =true;
                    tvqmarital.setTextColor(Color.BLACK);
                    maritalStatus =4;
                    boocheckboxesOk =true;
                }
                break;
            //** ENDS **//
            //** FIT FOR WORK CONTROLS
            case R.id.radioButtonFitforworkNo:
                if (checked) {
                    booqfitforwork =true;
                    tvqfitfwork.setTextColor(Color.BLACK);
                    fitforwork =0;
                    boocheckboxesOk = true;
                }
                break;
            case R.id.radioButtonFitforworkYes:
                if (checked) {
                    booqfitforwork =true;
                    tvqfitfwork.setTextColor(Color.BLACK);
                    fitforwork =1;
                    boocheckboxesOk =true;
                }
                break;
            //** HOW LONG TIME LIVED IN THIS COMMNITY
            case R.id.radioStayDurationless6months1:
                if (checked) {
                    booqhowlong =true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay =1;
                    boocheckboxesOk =true;
                }
                break;
            case R.id.radiostayDurationbtwn6and1y2:
                if (checked) {
                    booqhowlong =true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay =2;
                    boocheckboxesOk =true;
                }
                break;
            case R.id.radiostayDurationbtwn1yand5y3:
                if (checked) {
                    booqhowlong =true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay =3;
                    boocheckboxesOk =true;
                }
                break;
            case R.id.radiostayDurationmorethan5y4:
                if (checked) {
                    booqhowlong =true;
                    tvqhowlongstay.setTextColor(Color.BLACK);
                    howlongstay =4;
                    boocheckboxesOk =true;
                }
                break;
        }
    }

    /**
     * Shows SelRegConfirmationDialog with a fixed title and the current detailConformationMsg,
     * under the tag "fragment_alert".
     */
    private void showAlertDialog() {
        // Create an instance of the dialog fragment and show it
        FragmentManager fm = getSupportFragmentManager();
        SelRegConfirmationDialog exampleDialog = SelRegConfirmationDialog.newInstance("Read Aloud and Confirm Details with the Respondent", //message dialog title
                detailConformationMsg); // message dialog message
        exampleDialog.show(fm, "fragment_alert");
    }

    //onPositiveClicked ()
    public void doPositiveClick() {
        // The device's ANDROID_ID is stored with the record.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = UUID.randomUUID();
        String.valueOf(uuid);
        TextInputLayout dobWrapper = findViewById(R.id.dobWrapper);
        TextInputLayout RegPlaceWrapper = findViewById(R.id.RegPlaceWrapper);
        EditText txtregplace = findViewById(R.id.etRegPlace);
        EditText txtNumkids = findViewById(R.id.edittextNumkids);

        EditText txtDateDOB = findViewById(R.id.etdob);
        TextInputLayout DateRegistrationWrapper = findViewById(R.id.DateRegistrationWrapper);
        EditText etDateRegistration = findViewById(R.id.etDateRegistration);
        TextInputLayout fnameWrapper = findViewById(R.id.fnameWrapper);
        EditText txtfname = findViewById(R.id.etfname);
        TextInputLayout lnameWrapper = findViewById(R.id.lnameWrapper);
        EditText txtlname = findViewById(R.id.etlname);
        TextInputLayout WrapperNRC = findViewById(R.id.WrapperNRC);
        TextInputLayout WrapperPhone = findViewById(R.id.WrapperNRC);
        EditText txtnrc = findViewById(R.id.etnrc);
        EditText txtphone = findViewById(R.id.etphone);
        //**VILLAGE**//
        TextInputLayout WrapperVillage = findViewById(R.id.WrapperVillage);
        EditText txtaddress = findViewById(R.id.etVillage);
        EditText etWorkstatusOther = findViewById(R.id.etWorkstatusOther);
        String address = txtaddress.getText().toString();
        int beneNRC;
        int benePhone;
        // NRC and phone are saved as 0 when the answer was no; otherwise the text is parsed as an
        // int, e.g. "0971234567" becomes 971234567, losing the leading zero.
        if(hasNRC==0){ beneNRC=0; }
        else{  beneNRC= Integer.parseInt(txtnrc.getText().toString()); }
//*** PHONE
        if(hasPhone==0){ benePhone=0; }
        else{ benePhone= Integer.parseInt(txtphone.getText().toString()); }
        // Relies on the digits-only rule for the children field; an empty field would make
        // Integer.parseInt throw.
        int NoOfKids = Integer.parseInt(txtNumkids.getText().toString());
        // Date.valueOf accepts yyyy-[m]m-[d]d text and throws IllegalArgumentException otherwise,
        // which the date rule in validateTextboxes guards against.
        Date registrationDate = Date.valueOf(etDateRegistration.getText().toString());
        //convert memberno
        int fmemberno = Integer.parseInt(memberno);
        // Argument order must match DatabaseHelper.addSelfReg; Uniquehouseholdid is passed both
        // near the start and as the last argument, and the work status is saved as the spinner
        // position plus the free text.
        long rowId = db.addSelfReg(Storedcwacid,Uniquehouseholdid,Householdname,Hhid, fmemberno ,
                gender,txtfname.getText().toString(),
                txtlname.getText().toString(),txtDateDOB.getText().toString(),
                ageOfPben,hasNRC,beneNRC,hasPhone,benePhone,
                maritalStatus,NoOfKids,fitforwork,indexValueWorkStatusOther
                ,etWorkstatusOther.getText().toString()
                ,androidId,0 , registrationDate ,
                txtregplace.getText().toString(),howlongstay, 0,intPhase ,
                Storeddistrictid,onsct, address ,Uniquehouseholdid);
        if(rowId > 0){

            // Both updates run after a successful insert, one keyed by Uniquehouseholdid and one
            // by Hhid; their results are only logged and do not affect the toast or navigation.
            if (db.updateSCTRAW(Uniquehouseholdid)) {
                System.out.println("Self Registration Updated for :" +Uniquehouseholdid);
            }
            boolean uhhid = db.updateSCTRAWHHID(Hhid); //updates raw using the phone household id
            if (uhhid) {
                System.out.println("Self Registration Updated for :" +Hhid);
            }
            playNotificationSound();
            Toast.makeText(getApplicationContext(), "Saved Succesfully", Toast.LENGTH_LONG).show();
            Intent myIntent = new Intent(AddSelfReg.this, ForSelfRegMain.class);
            startActivity(myIntent);
        }
    }
}
