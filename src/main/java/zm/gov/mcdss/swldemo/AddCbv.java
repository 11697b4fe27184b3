/*
 * Provides the Android screen for registering a new CBV in the CWAC saved in preferences. onCreate
 * reads the stored settings, derives the next CBV number and full id from the database, sets up
 * two date pickers and registers field patterns with AwesomeValidation. The birth-date picker
 * works out the age shown on screen. The save handler inserts through DatabaseHelper.addCBV only
 * when every pattern passes and that age is between 19 and 64, then returns to CbvMain. The CBV
 * number, full id and UUID are fixed when the screen opens, and the save handler reads them from
 * fields.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class AddCbv extends AppCompatActivity {
    private DatabaseHelper db;
    /**
     * Month of the picked birth date as 1–12; stays 0 until a birth date is chosen.
     */
    public int birthMonth = 0;
    private AwesomeValidation awesomeValidation;
    String dateOfBirth;
    String dateEngaged;
    /**
     * Storedcwacid is trimmed in onCreate to build CBVfullid, while fStoredcwacid keeps the full
     * CWAC id for the count query and the insert.
     */
    String Storeddistrictid, StoreddistrictName, Storedcwacid, fStoredcwacid, CBVfullid, randomCBVuuid, StoredcwacName, StoredDeviceId, phase;
    TextView tvcbvage;
    /**
     * Completed years from the birth-date picker; it stays 0 until a date is picked, and the save
     * handler checks this value rather than the text field.
     */
    int age;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    long noCBVs;
    /**
     * Number of the CBV being added, computed once in onCreate and passed unchanged to addCBV on
     * every save from this screen.
     */
    int cbvNo;
    EditText txtDateDOB;
    EditText txtDateDOE;
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_cbv);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Each value is read once from the default shared preferences, and a missing key yields
        // the given default string rather than null.
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
        phase = SP.getString("phase", "2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // Same preference key as Storedcwacid, but this copy is never trimmed.
        fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");

        //generate the CBV ID
        TextView cbvId = (TextView)findViewById(R.id.textViewCBVID) ;
        tvcbvage = (TextView)findViewById(R.id.textViewdob) ;
        // The next CBV number is the highest stored for this CWAC (RecountCBV) plus one, fixed
        // once when the screen opens.
        cbvNo = db.RecountCBV(fStoredcwacid);
        cbvNo = cbvNo + 1;

        String[] parts = Storedcwacid.split("M");
        // Drops the first four characters of the CWAC id before building the full CBV id; a
        // shorter id (the three-character "Non" default) leaves nothing.
        Storedcwacid = Storedcwacid.substring(Math.min(4, Storedcwacid.length()));
        // Pads the number to three digits in both the full id and the on-screen label. 7 gives
        // "CBV" + trimmed id + "007" and the label CBV007, and 42 gives 042. 100 and above are
        // appended unpadded.
        if(cbvNo<=9){
            CBVfullid = "CBV" + Storedcwacid + "00" + cbvNo;
            cbvId.setText("CBV00" + cbvNo);
        }
        else{
            if(cbvNo>99){
                cbvId.setText("CBV" + cbvNo);
                CBVfullid = "CBV" + Storedcwacid + cbvNo;
            }
            else{
                CBVfullid = "CBV" + Storedcwacid + "0" + cbvNo;
                cbvId.setText("CBV0" + cbvNo);
            }
        }

        //generate uuid then assign to cbv
        UUID uuid = UUID.randomUUID();
        // One random UUID per opening of the screen; it is passed to addCBV as the record's uuid.
        randomCBVuuid = uuid.toString();
        //end generate the CBV ID
        TextInputLayout dobWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);
        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
        TextInputLayout dateEngagementWrapper = (TextInputLayout) findViewById(R.id.DateEngagementWrapper);
        final EditText etDateEngagement = (EditText) findViewById(R.id.etDateEngagement);
        ImageButton buttonDateEngagement  = (ImageButton)findViewById(R.id.buttonDateEngagement);

        ImageButton buttonDOB  = (ImageButton)findViewById(R.id.buttondob);
        // The picker opens at today's date, and the chosen date becomes dateOfBirth and sets the
        // age used by the save check.
        buttonDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        StringBuffer strBuf=new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        // DatePicker months run 0–11, so the value is shifted to 1–12 before it is
                        // stored in birthMonth and written out.
                        month++;
                        birthMonth = month;
                        // Month and day are zero-padded to two digits so the text fits the etdob
                        // pattern registered below and can be parsed by java.sql.Date.valueOf. For
                        // example, month index 2 and day 5 become "-03-05".
                        if(month<=9) {
                            String MonthM = "0" + month;
                            strBuf.append(MonthM);
                        }
                        else{
                            strBuf.append(month);
                        }
                        strBuf.append("-");
                        if(dayOfMonth<10) {
                            String DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        }
                        else{
                            strBuf.append(dayOfMonth);
                        }
                        dateOfBirth = strBuf.toString();
                        txtDateDOB.setText(dateOfBirth);
                        // Parses the yyyy-MM-dd text just built, then pairs it with the current
                        // device date to work out the age.
                        java.sql.Date cbvdate = java.sql.Date.valueOf(dateOfBirth);
                        long millis=System.currentTimeMillis();
                        java.sql.Date date= new java.sql.Date(millis);

                        age = calculateAgeWithJava7(cbvdate,date) ;
                        // Ages under 19 or over 64 turn the date text and age label red, matching
                        // the 19–64 range the save handler requires. Any other age resets the text
                        // to grey and the label to white.
                        if(age<19) {
                            EditText txtDateDOB1 = (EditText) findViewById(R.id.etdob);
                            txtDateDOB1.setTextColor(Color.RED);
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :" + age);
                        }
                        else{
                            if(age>64){
                                EditText txtDateDOB1 = (EditText) findViewById(R.id.etdob);
                                txtDateDOB1.setTextColor(Color.RED);
                                tvcbvage.setBackgroundColor(Color.RED);
                                tvcbvage.setText("Age :" + age);
                            }
                            else{
                                EditText txtDateDOB1 = (EditText) findViewById(R.id.etdob);
                                txtDateDOB1.setTextColor(Color.GRAY);
                                tvcbvage.setBackgroundColor(Color.WHITE);
                                tvcbvage.setText("Age :" + age);
                            }
                        }

                    }
                };

                final Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day=now.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog=new DatePickerDialog(AddCbv.this, listener, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();

            }
        });

        // The engagement-date picker builds the same zero-padded yyyy-MM-dd text but does no age
        // or range check.
        buttonDateEngagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        StringBuffer strBuf=new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        month++;
                        if(month<=9) {
                            String MonthM = "0" + month;
                            strBuf.append(MonthM);
                        }
                        else{
                            strBuf.append(month);
                        }
                        strBuf.append("-");
                        if(dayOfMonth<10) {
                            String DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        }
                        else{
                            strBuf.append(dayOfMonth);
                        }
                        dateEngaged = strBuf.toString();
                        etDateEngagement.setText(strBuf.toString());
                    }
                };

                final Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day=now.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog=new DatePickerDialog(AddCbv.this, listener, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();

            }
        });

        Button buttonSave  = (Button)findViewById(R.id.buttonSave);
        // Rules are registered once here, and validate() in the save handler checks them all
        // together. Name fields allow letters and spaces with at most one dot between them.
        awesomeValidation.addValidation(AddCbv.this, R.id.etfname,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);

        awesomeValidation.addValidation(AddCbv.this, R.id.etlname,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);

        // The address needs one or more letters, digits, underscores or spaces.
        awesomeValidation.addValidation(AddCbv.this, R.id.etcbvaddress,
                "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);

        awesomeValidation.addValidation(AddCbv.this, R.id.etnextkinname,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgNxtKinName);

        // Phone numbers need ten digits, with 0 first and 1–9 second.
        awesomeValidation.addValidation(AddCbv.this, R.id.etnextkinphone,
                "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);

        // Both dates need yyyy-MM-dd with month 01–12 and day 01–31, which the padded picker
        // output fits.
        awesomeValidation.addValidation(AddCbv.this, R.id.etdob,
                "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);

        awesomeValidation.addValidation(AddCbv.this, R.id.etDateEngagement,
                "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOE);

        awesomeValidation.addValidation(AddCbv.this, R.id.etphone,
                "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);

        // NRC needs nine digits with a non-zero first digit.
        awesomeValidation.addValidation(AddCbv.this, R.id.etnrc,
                "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The device's ANDROID_ID is read at save time and stored with the record.
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                 TextInputLayout dobWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);
                 EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                 TextInputLayout dateEngagementWrapper = (TextInputLayout) findViewById(R.id.DateEngagementWrapper);
                 EditText etDateEngagement = (EditText) findViewById(R.id.etDateEngagement);
                 TextInputLayout fnameWrapper = (TextInputLayout) findViewById(R.id.fnameWrapper);
                 EditText txtfname = (EditText) findViewById(R.id.etfname);
                 TextInputLayout lnameWrapper = (TextInputLayout) findViewById(R.id.lnameWrapper);
                 EditText txtlname = (EditText) findViewById(R.id.etlname);

                 TextInputLayout nrcWrapper = (TextInputLayout) findViewById(R.id.WrapperNRC);
                 EditText txtnrc = (EditText) findViewById(R.id.etnrc);

                 TextInputLayout layout5 = (TextInputLayout) findViewById(R.id.WrapperNRC);
                 EditText txtphone = (EditText) findViewById(R.id.etphone);

                 TextInputLayout cbvAddressWrapper = (TextInputLayout) findViewById(R.id.WrapperCBVaddress);
                 EditText txtcbvaddress = (EditText) findViewById(R.id.etcbvaddress);

                 TextInputLayout nextKinNameWrapper = (TextInputLayout) findViewById(R.id.NextKinnameWrapper);
                 EditText txtnextkin = (EditText) findViewById(R.id.etnextkinname);

                TextInputLayout nextKinPhoneWrapper = (TextInputLayout) findViewById(R.id.Wrappernextkinphone);
                EditText txtnextkinphone = (EditText) findViewById(R.id.etnextkinphone);

                RadioButton rbMale = (RadioButton) findViewById(R.id.radioMale);
                RadioButton rbFemale = (RadioButton) findViewById(R.id.radioFemale);
                rbFemale.isChecked();
                // Gender is 0 when the male button is checked and 1 otherwise.
                int gender = 1;
                if(rbMale.isChecked()){
                    gender = 0;
                }
                // Runs every rule registered in onCreate and marks the failing fields on screen.
                boolean fieldsValid = awesomeValidation.validate();

                boolean MajorValid = false;
                // Accepts ages 19 to 64. Because age stays 0 until a birth date is picked, this
                // also blocks saving before the picker is used.
                if(age>18 & age<65) {
                    MajorValid = true;
                }

                MajorValid = fieldsValid & MajorValid;
                long insertID = 0;
                // When either check fails, insertID stays 0 and the success branch below is
                // skipped.
                if(MajorValid) {
                   // The number, UUID, untrimmed CWAC id and full id come from the fields set in
                   // onCreate, and the rest is read from the form at the moment of saving.
                   insertID = db.addCBV(cbvNo, randomCBVuuid, fStoredcwacid, CBVfullid, txtfname.getText().toString(), txtlname.getText().toString(), txtnrc.getText().toString()
                            , txtphone.getText().toString(), gender, txtDateDOB.getText().toString(), txtcbvaddress.getText().toString(), txtnextkin.getText().toString()
                            , txtnextkinphone.getText().toString(), etDateEngagement.getText().toString(), 0, android_id, 1);
                }

                // Only a positive id is treated as success. Otherwise the form stays open, and
                // only the validation errors are shown.
                if (insertID > 0) {

                    Toast.makeText(getApplicationContext(), "Saved successfully! ", Toast.LENGTH_SHORT).show();
                    // Goes back to CbvMain after a successful save. This activity is finished, so
                    // Back cannot return to the saved form and save the same CBV again.
                    Intent myIntent = new Intent(AddCbv.this, CbvMain.class);
                    AddCbv.this.startActivity(myIntent);
                    AddCbv.this.finish();

                }
            }
        });

        Button buttonBack  = (Button)findViewById(R.id.buttonBack);
        buttonBack .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts CbvMain without finishing this activity, so the form stays on the back
                // stack.
                Intent myIntent = new Intent(AddCbv.this, CbvMain.class);
                AddCbv.this.startActivity(myIntent);

            }});

        db.close();

    } //end onCreate
    /**
     * Turns both dates into yyyyMMdd integers whose low four digits hold month and day. When the
     * current month-day is earlier than the birth month-day, the subtraction borrows and the year
     * count drops by one. With a year gap of 19, month-days 0309 against 0310 give 190000 − 1 =
     * 189999, and integer division by 10000 yields 18.
     */
    public int calculateAgeWithJava7(java.sql.Date birthDate,
                                            java.sql.Date currentDate){
        int age = 0;
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        int d1 = Integer.parseInt(formatter.format(birthDate));
        int d2 = Integer.parseInt(formatter.format(currentDate));

        // difference of yyyyMMdd numbers divided by 10000 gives completed years
        age = (d2 -d1)/10000;

        return age;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the back-home menu, and returning true shows it.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The gohome item opens MainActivity, and any other item goes to the default handling.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Ignores its argument and returns 0 for every input. The age shown and checked on save comes
     * from calculateAgeWithJava7.
     */
    public int CalAge(String dateOfBirth) {
        return 0;
    }

}
