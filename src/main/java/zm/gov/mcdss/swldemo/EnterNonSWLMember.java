/*
 * Collects and stores the details of a new member who is not an SWL member. District and CWAC
 * values are read from shared preferences, and the CWAC id is stored with the member. The
 * radio-button and date-picker listeners write gender, genderSelected, dateOfBirth and age into
 * fields, and the save handler reads those fields later, so the form depends on these listeners
 * firing first. On save, the AwesomeValidation regex rules, a gender choice and an age of 19–64
 * must all pass. Only then is a row inserted with a fresh random UUID and the device ANDROID_ID,
 * followed by a return to NonSWLMemberMain.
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

public class EnterNonSWLMember extends AppCompatActivity {

    String StoredcwacName;
    String Storedcwacid;
    String StoreddistrictName;
    String Storeddistrictid;
    String fStoredcwacid;
    int cbvNo;
    /**
     * Stays empty until a radio button is chosen; the save handler also refreshes it from the
     * radios.
     */
    String gender = "";
    String phase;
    private DatabaseHelper db;
    String StoredDeviceId;

    long noCBVs;
    String dateOfBirth ;
    public  int birthMonth = 0;//The +1 is because January starts with 0

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * Stays 0 until a date is picked, so the save-time check age > 18 rejects a form with no
     * chosen birth date.
     */
    int age = 0;
    String CBVfullid;
    TextView tvcbvage;
    String dateEngaged;
    String memberuuid;

    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID" ;
    /**
     * Set true only by the two radio click listeners, and save requires it, so a gender must be
     * tapped at least once.
     */
    boolean genderSelected = false;
    EditText txtDateDOB, txtDateDOE;
    RadioButton rbMale;
    RadioButton rbFemale;
    private AwesomeValidation awesomeValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_nonswlmember);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Get database reference
        db= new DatabaseHelper(this);

        // Validation
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // Init shared preferences values
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        Storeddistrictid=SP.getString(PREF_DISTRICT_ID,"Non");
        StoreddistrictName=SP.getString(PREF_DISTRICT_NAME,"Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
        phase=SP.getString("phase","2");
        Storedcwacid=SP.getString(PREF_CWAC_ID, "Non");
        fStoredcwacid=SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName=SP.getString(PREF_CWAC_NAME,"Non");
        String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        TextView tvcwacid = (TextView) findViewById(R.id.textViewCBVID);

        tvcbvage=(TextView)findViewById(R.id.textViewdob);

        // attach event change
        rbMale = (RadioButton) findViewById(R.id.radioMale);
        rbFemale = (RadioButton) findViewById(R.id.radioFemale);
        // The two radio buttons uncheck each other by hand. Each click also turns the gender label
        // back to black after a failed save had turned it red.
        rbMale.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rbMale.isChecked()) {
                    rbFemale.setChecked(false);
                    gender="M";
                    genderSelected=true;
                    TextView tvgender = (TextView) findViewById(R.id.textView1);
                    tvgender.setTextColor(Color.BLACK);

                }
            }
        });
        rbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rbFemale.isChecked()){
                    rbMale.setChecked(false);
                    gender="F";
                    genderSelected=true;
                    TextView tvgender = (TextView) findViewById(R.id.textView1);
                    tvgender.setTextColor(Color.BLACK);
                }
            }
        });

        final TextInputLayout DateDOBWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);

        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

        final TextInputLayout DateDOEWrapper = (TextInputLayout) findViewById(R.id.DateEngagementWrapper);

        final EditText txtDateDOE = (EditText) findViewById(R.id.etDateEngagement);

        final ImageButton buttonDOB = (ImageButton) findViewById(R.id.buttondob);

        buttonDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // Builds a yyyy-MM-dd string with a zero-padded month and day. For
                        // example, picker month 2 and day 5 become "03" and "05", which also
                        // matches the etdob validation pattern.
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");

                        // DatePicker months run from 0, so month 2 means the third month and
                        // becomes 3 here.
                        birthMonth=month+1;

                        if (birthMonth<=9){
                            String MonthM = "0" + (birthMonth);
                            strBuf.append(MonthM);
                        }else {
                            strBuf.append(birthMonth);
                        }

                        strBuf.append("-");
                        if (dayOfMonth < 10) {
                            String DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        }else {
                            strBuf.append(dayOfMonth);
                        }

                        dateOfBirth = strBuf.toString();

                        txtDateDOB.setText(dateOfBirth);

                        // java.sql.Date.valueOf parses exactly the yyyy-MM-dd form built above,
                        // and the age is measured against the current system time.
                        java.sql.Date birthdate=java.sql.Date.valueOf(dateOfBirth);
                        long millisToday=System.currentTimeMillis();
                        java.sql.Date todayDate = new java.sql.Date(millisToday);
                        age=calculateAgeWithJava7(birthdate,todayDate);

                        // Ages below 19 or above 64 are shown in red, which matches the accepted
                        // range age > 18 and age < 65 checked on save; any other age is shown in
                        // normal colours.
                        if (age < 19) {
                            EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                            txtDateDOB.setTextColor((Color.RED));
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :" + age);
                        }else if (age > 64 ){
                            EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                            txtDateDOB.setTextColor((Color.RED));
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :" + age);
                        }
                        else {
                            EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                            txtDateDOB.setTextColor((Color.GRAY));
                            tvcbvage.setBackgroundColor(Color.WHITE);
                            tvcbvage.setText("Age :" + age);
                        }
                    }
                };

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                // The dialog opens at today's date; its listener only fills the field once the
                // user sets a date.
                DatePickerDialog dialog = new DatePickerDialog(
                        EnterNonSWLMember.this,
                        date,
                        year,
                        month,
                        day
                );
                dialog.setTitle("Please select date.");
                dialog.show();
            }
        });

        // Set up the button for saving
        Button buttonSave = (Button) findViewById(R.id.buttonSave);


        // Each rule is checked when validate() runs on save. Names allow letters and spaces with
        // at most one dot, and the address allows letters, digits, underscore and spaces.
        awesomeValidation.addValidation(this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFulname);
        awesomeValidation.addValidation(this, R.id.etcbvaddress, "[a-zA-Z_0-9\\s]{1,}",R.string.errMsgAddress);
        awesomeValidation.addValidation(this, R.id.etnextkinname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgNxtKinName);
        // Phone numbers must be ten digits: a 0, then a non-zero digit, then eight more digits.
        awesomeValidation.addValidation(this, R.id.etnextkinphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgPhone);
        // Month must be 01–12 and day 01–31. Only the format is checked here; a real calendar date
        // is guaranteed only when the picker filled the field.
        awesomeValidation.addValidation(this, R.id.etdob, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);
        awesomeValidation.addValidation(this, R.id.etphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgPhone);
        // NRC must be nine digits with a non-zero first digit.
        awesomeValidation.addValidation(this, R.id.etnrc, "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // A new random UUID is made on every Save click, so each successful insert gets
                // its own member uuid.
                UUID uuid = UUID.randomUUID();

                memberuuid = uuid.toString();


                final TextInputLayout DateDOBWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);

                final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

                final TextInputLayout fnameWrapper = (TextInputLayout) findViewById(R.id.fnameWrapper);

                final EditText txtfname = (EditText) findViewById(R.id.etfname);

                final TextInputLayout nrcWrapper = (TextInputLayout) findViewById(R.id.WrapperNRC);

                final EditText txtnrc = (EditText) findViewById(R.id.etnrc);
                String nrc = txtnrc.getText().toString();

                final TextInputLayout phoneWrapper = (TextInputLayout) findViewById(R.id.WrapperNRC);

                final EditText txtphone = (EditText) findViewById(R.id.etphone);

                final TextInputLayout cbvaddressWrapper = (TextInputLayout) findViewById(R.id.WrapperCBVaddress);

                EditText txtcbvaddress = (EditText) findViewById(R.id.etcbvaddress);

                final TextInputLayout NextKinnameWrapper = (TextInputLayout) findViewById(R.id.NextKinnameWrapper);

                EditText txtnextkin = (EditText) findViewById(R.id.etnextkinname);

                final TextInputLayout Wrappernextkinphone = (TextInputLayout) findViewById(R.id.Wrappernextkinphone);

                EditText txtnextkinphone = (EditText) findViewById(R.id.etnextkinphone);

                RadioButton rbMale = (RadioButton) findViewById(R.id.radioMale);
                RadioButton rbFemale = (RadioButton) findViewById(R.id.radioFemale);

                // Gender is read again from the radios at save time. If neither is checked, the
                // value set earlier by a listener, or "", remains.
                if (rbFemale.isChecked()) {
                    gender = "F";
                }
                if (rbMale.isChecked()) {
                    gender = "M";
                }


                long issaved ;
                // validate() runs first and marks the fields that fail. Only if it passes are the
                // gender flag and the 19–64 age range checked.
                if (awesomeValidation.validate() && (genderSelected & age > 18 & age < 65)){

                    // Stored with the device ANDROID_ID, a literal 0 in the int slot, and the CWAC
                    // id read from preferences at startup.
                    issaved = db.addNONSWLMember(memberuuid,
                            txtfname.getText().toString(),
                            nrc,
                            gender,
                            txtphone.getText().toString(),
                            dateOfBirth,
                            txtcbvaddress.getText().toString(),
                            txtnextkin.getText().toString(),
                            txtnextkinphone.getText().toString(),
                            android_id,
                            0,
                            Storedcwacid);

                    // A result of 1 or more counts as saved. A lower value leaves the user on the
                    // form with no message.
                    if (issaved >= 1) {
                        Toast.makeText(getApplicationContext(), "Saved successfully! ", Toast.LENGTH_SHORT).show();
                        Intent myIntent = new Intent(EnterNonSWLMember.this, NonSWLMemberMain.class);
                        startActivity(myIntent);
                    }
                }
                else {
                    // Field errors come from the validator. Only the gender label has to be turned
                    // red by hand, because no validation rule covers the radio buttons.
                    if (genderSelected==false){
                        TextView tvgender = (TextView) findViewById(R.id.textView1);
                        tvgender.setTextColor(Color.RED);

                    }


                }
            }

        });
            Button buttonBack = (Button) findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Back starts NonSWLMemberMain as a new activity without saving anything
                    // entered.
                    Intent myIntent = new Intent(EnterNonSWLMember.this, NonSWLMemberMain.class);
                    startActivity(myIntent);
                }
            });
            db.close();
    }

     public  int calculateAgeWithJava7(java.sql.Date birthDate,
                                              java.sql.Date currentDate) {
        // Dates as yyyyMMdd numbers; their difference divided by 10000 gives the full years
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // Both dates become eight-digit integers such as Y0615, where Y stands for the four digits
        // of the year.
        int d1 = Integer.parseInt(formatter.format(birthDate));
        int d2 = Integer.parseInt(formatter.format(currentDate));

         // For example, with a birth value of Y0615 and a current value of (Y+19)0614, the
         // difference is 189999, and integer division gives 18. The age goes up only once the
         // month and day reach the birthday.
         int age = (d2 - d1) / 10000 ;

        return age;

    }

    // This menu is added to the toolbar to enable users go back home screen
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    // controlling item clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than home falls through to the superclass handling.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
