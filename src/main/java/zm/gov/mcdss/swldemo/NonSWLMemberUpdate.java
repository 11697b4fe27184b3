/*
 * Activity that loads one non-SWL member record by the uuid passed in its launching intent, fills
 * an edit form from it, and writes the edited values back through db.UpdateNONSWLMember. onCreate
 * reads district, cwac and device values from default shared preferences, queries the row, fills
 * the views and derives the current age and gender. The date-of-birth picker rewrites the date
 * text and recomputes age. Save validates the fields, requires a gender and an age from 19 to 64,
 * then updates and opens NonSWLMemberMain. The fields gender, genderSelected, age and syncode
 * carry state between loading, picking and saving.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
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

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Edit screen for an existing non-SWL member; all wiring happens in onCreate, and the listeners
 * share the fields declared below.
 */
public class NonSWLMemberUpdate extends AppCompatActivity{

    private DatabaseHelper db;
    EditText txtDateDOB,txtcbvaddress,txtfname,txtDateDOB1;
    EditText txtDateDOE;
    /**
     * Loaded from column 10 of the member row; at save any positive value is collapsed to 1 before
     * being passed to the update.
     */
    int syncode;
    String CBVfullid;
    String dateOfBirth;
    String dateEngaged;
    String StoreddistrictName;
    String StoredcwacName;
    String StoredDeviceId;
    String Storeddistrictid;
    String Storedcwacid;
    String fStoredcwacid;
    String phase;
    String memberuuid;
    String nrc;
    String nonMemberUuid;
    long noCBVs;
    EditText txtphone;
    int cbvNo;
    private int mMonth;
    private int mDay;
    private int mYear;
    private int mMinute;
    private int mHour;
    EditText txtnrc;
    EditText txtnextkin;
    EditText txtnextkinphone;
    TextView tvcbvage;
    TextInputLayout dobWrapper;
    TextInputLayout fnameWrapper;
    TextInputLayout nrcWrappe;
    TextInputLayout phoneWrapper;
    TextInputLayout addressWrapper;
    TextInputLayout nextkinWrapper;
    TextInputLayout nextkinphone;
    RadioButton rbFemale;
    RadioButton rbMale;
    /**
     * "M" or "F", set by the loaded row or a radio click; genderSelected must be true before save
     * will write anything.
     */
    String gender="";
    boolean genderSelected=false;

    public final static String PREF_DISTRICT_ID = "districtId";
    public final static String PREF_CWAC_ID = "cwacid";
    public final static String PREF_DISTRICT_NAME = "districtName";
    public final static String PREF_CWAC_NAME = "cwacname";
    public final static String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    private AwesomeValidation awesomeValidation;
    public int birthMonth=0;
    /**
     * Whole years, set on load and on each date pick; save accepts only 19 to 64.
     */
    int age = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_nonswlmember);

        // set up action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //initialize database and validation style
        db = new DatabaseHelper(this);
        this.awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // Defaults such as "Non" and "NotSet" apply when a key is absent; Storedcwacid is the
        // value later passed as the last update argument.
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
        phase=SP.getString("phase","2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");
        // The same uuid is the key both for loading the row here and for the update on save.
        nonMemberUuid=getIntent().getStringExtra("nonMemberUuid");

        Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        TextView tvcbvid = (TextView) findViewById(R.id.textViewCBVID);

        tvcbvage =(TextView)findViewById(R.id.textViewdob);
        dobWrapper =(TextInputLayout)findViewById(R.id.dobWrapper);
        txtDateDOB1 =(EditText)findViewById(R.id.etdob);
        fnameWrapper=(TextInputLayout)findViewById(R.id.fnameWrapper);
        txtfname =(EditText) findViewById(R.id.etfname);
        txtnrc =(EditText) findViewById(R.id.etnrc);
        phoneWrapper =(TextInputLayout)findViewById(R.id.WrapperNRC);
        txtphone =(EditText)findViewById(R.id.etphone);
        addressWrapper =(TextInputLayout)findViewById(R.id.WrapperCBVaddress);
        txtcbvaddress =(EditText)findViewById(R.id.etcbvaddress);
        nextkinWrapper = (TextInputLayout)findViewById(R.id.NextKinnameWrapper);
        txtnextkin = (EditText)findViewById(R.id.etnextkinname);
        nextkinphone = (TextInputLayout)findViewById(R.id.Wrappernextkinphone);
        txtnextkinphone = (EditText)findViewById(R.id.etnextkinphone);
        rbMale=(RadioButton)findViewById(R.id.radioMale);
        rbFemale=(RadioButton)findViewById(R.id.radioFemale);
        // Clicking male unchecks female by hand, records "M" and turns the gender label back to
        // black, undoing the red that a failed save sets.
        rbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbMale.isChecked()){
                    rbFemale.setChecked(false);
                    gender="M";
                    genderSelected=true;
                    ((TextView)findViewById(R.id.textView1)).setTextColor(Color.BLACK);
                }
            }
        });
        rbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbFemale.isChecked()){
                    rbFemale.setChecked(true);
                    gender="F";
                    genderSelected=true;
                    ((TextView)findViewById(R.id.textView1)).setTextColor(Color.BLACK);
                }
            }
        });

        txtnrc.getText().toString();
        // Columns used: 1 name, 2 NRC, 3 gender, 4 phone, 5 date of birth, 6 address, 7 next of
        // kin, 8 kin phone, 10 sync code. Every row returned overwrites the form, so with several
        // rows the last one shows.
        Cursor c = db.getNONSWLMember4Update(nonMemberUuid);
        // fill the form from the stored member rows
        if (c.moveToFirst()) {
            do {
                txtDateDOB1.setText(c.getString(5));
                txtfname.setText(c.getString(1));
                txtnrc.setText(c.getString(2));
                txtphone.setText(c.getString(4));
                txtcbvaddress.setText(c.getString(6));
                txtnextkin.setText(c.getString(7));
                txtnextkinphone.setText(c.getString(8));
                gender=c.getString(3);
                syncode=c.getInt(10);
                // A stored gender other than "M" or "F" leaves genderSelected false, so save is
                // refused until a radio button is clicked.
                if(gender.equals("M")){
                    rbMale.setChecked(true);
                    genderSelected=true;
                }
                if(gender.equals("F")) {
                    rbFemale.setChecked(true);
                    genderSelected=true;
                }

                // The stored date must be in yyyy-mm-dd form, which java.sql.Date.valueOf
                // requires. The age shown here gets no red colouring even when it is out of range.
                Date birthdate=java.sql.Date.valueOf(txtDateDOB1.getText().toString());
                long millis=System.currentTimeMillis();
                java.sql.Date date=new java.sql.Date(millis);

                age = calculateAgeWithJava7(birthdate,date);
                tvcbvage = (TextView)findViewById(R.id.textViewdob);
                tvcbvage.setText("Age :" + String.valueOf(age));

            } while (c.moveToNext());

        }
        db.close();

        ImageButton buttonDOB=(ImageButton)findViewById(R.id.buttondob);
        buttonDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // The listener builds the date as a zero-padded yyyy-MM-dd string, so it matches
                // the etdob validation pattern and can be parsed back by java.sql.Date.valueOf.
                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        StringBuffer strBuf= new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        // DatePicker months are zero-based, hence the +1. Example: year 1990,
                        // month 2, day 7 becomes "1990-03-07".
                        int MonthM=month+1;
                        if (MonthM<=9){
                            String Month="0"+MonthM;
                            strBuf.append(Month);
                        }else{strBuf.append(MonthM);}
                        strBuf.append("-");
                        if (day<10){
                            String DayM="0"+day;
                            strBuf.append(DayM);
                        }else{strBuf.append(day);}
                        dateOfBirth=strBuf.toString();
                        TextInputLayout dobWrapper=(TextInputLayout)findViewById(R.id.dobWrapper);
                        final EditText txtDateDOB =(EditText)findViewById(R.id.etdob);
                        txtDateDOB.setText(dateOfBirth);

                        Date birthdate=java.sql.Date.valueOf(dateOfBirth);
                        long millis=System.currentTimeMillis();
                        java.sql.Date date=new java.sql.Date(millis);

                        age = calculateAgeWithJava7(birthdate,date);
                        // Same bounds as the save check: below 19 or above 64 turns the date and
                        // age label red; otherwise the colours are reset, so a corrected date
                        // clears the warning.
                        if(age<19){
                            txtDateDOB.setTextColor(Color.RED);
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :" + age);
                        }else if(age>64){
                            txtDateDOB.setTextColor(Color.RED);
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText("Age :"+age);
                        }else{
                            txtDateDOB.setTextColor(Color.GRAY);
                            tvcbvage.setBackgroundColor(Color.WHITE);
                            tvcbvage.setText("Age :" + age);
                        }
                    }
                };
                // The dialog opens on today's date, not on the member's current date of birth.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        NonSWLMemberUpdate.this, mDateSetListener, year, month, day);

                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();
            }
        });

        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        // Rules: name and next of kin are letters and spaces with at most one dot; address is
        // letters, digits, underscores and spaces; both phones are 10 digits, a leading 0 then a
        // non-zero digit; NRC is 9 digits not starting with 0; date is yyyy-mm-dd with month 01–12
        // and day 01–31.
        this.awesomeValidation.addValidation(this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFulname);
        this.awesomeValidation.addValidation(this, R.id.etcbvaddress, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
        this.awesomeValidation.addValidation(this, R.id.etnextkinname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgNxtKinName);
        this.awesomeValidation.addValidation(this, R.id.etnextkinphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);
        this.awesomeValidation.addValidation(this, R.id.etdob, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);
        this.awesomeValidation.addValidation(this, R.id.etphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgPhone);
        this.awesomeValidation.addValidation(this, R.id.etnrc, "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])",R.string.errMsgNRC);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device id is read on each save and passed to the update alongside the form
                // values.
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                memberuuid=nonMemberUuid;

                TextInputLayout dobWrapper=(TextInputLayout)findViewById(R.id.dobWrapper);
                final EditText txtDateDOB =(EditText)findViewById(R.id.etdob);
                // The date is read from the field text, so a typed edit is saved, but age still
                // comes from the last load or pick rather than from this text.
                dateOfBirth= txtDateDOB.getText().toString();

                TextInputLayout fnameWrapper=(TextInputLayout)findViewById(R.id.fnameWrapper);
                final EditText txtfname=(EditText)findViewById(R.id.etfname);

                TextInputLayout NRCWrapper=(TextInputLayout)findViewById(R.id.WrapperNRC);
                final EditText txtnrc=(EditText)findViewById(R.id.etnrc);
                String nrc=txtnrc.getText().toString();

                TextInputLayout phoneWrapper=(TextInputLayout)findViewById(R.id.WrapperNRC);
                final EditText txtphone=(EditText)findViewById(R.id.etphone);

                TextInputLayout addressWrapper=(TextInputLayout)findViewById(R.id.WrapperCBVaddress);
                final EditText txtcbvaddress=(EditText)findViewById(R.id.etcbvaddress);

                TextInputLayout nextkinWrapper = (TextInputLayout)findViewById(R.id.NextKinnameWrapper);
                final   EditText txtnextkin = (EditText)findViewById(R.id.etnextkinname);

                TextInputLayout nextkinphone = (TextInputLayout)findViewById(R.id.Wrappernextkinphone);
                final    EditText txtnextkinphone = (EditText)findViewById(R.id.etnextkinphone);

                // Zero or negative values are passed on unchanged; any positive value becomes 1.
                if(syncode>0){
                    syncode=1;
                }
                // The non-short-circuit & means validate() runs every time, so field errors are
                // shown even when gender or age already fails. Age 18 is rejected, 64 accepted and
                // 65 rejected.
                if((awesomeValidation.validate()) & genderSelected & (age>18) & (age<65)) {

                    // On a true result a toast is shown and the member list opens; on false
                    // nothing is shown and the form stays.
                    if (db.UpdateNONSWLMember(memberuuid, txtfname.getText().toString(), nrc,
                            gender, txtphone.getText().toString(), dateOfBirth,txtcbvaddress.getText().toString(),
                            txtnextkin.getText().toString(),txtnextkinphone.getText().toString(),android_id,syncode,Storedcwacid)) {

                        Toast.makeText(getApplicationContext(),
                                "Updated successfully! ", Toast.LENGTH_SHORT).show();
                               Intent myIntent = new Intent(NonSWLMemberUpdate.this, NonSWLMemberMain.class);
                               startActivity(myIntent);

                    }
                }else{
                    // Only a missing gender gets a marker here; field errors come from the
                    // validator, and an out-of-range age gets none at this point.
                    if(!genderSelected){
                        ((TextView)findViewById(R.id.textView1)).setTextColor(Color.RED);
                    }
                }
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts NonSWLMemberMain without saving any edits.
                Intent myIntent = new Intent(NonSWLMemberUpdate.this, NonSWLMemberMain.class);
                startActivity(myIntent);
            }
        });

        db.close();
    }
    /**
     * Both dates are turned into yyyyMMdd integers, and whole-year division of their difference
     * gives completed years, because a month-day before the birthday borrows from the year digits.
     * Example: 20240314 − 19900315 = 339999 and /10000 gives 33; on 20240315 the difference is
     * 340000, which gives 34.
     */
    public int calculateAgeWithJava7(Date birthDate,Date currentDate) {
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        int d1 =Integer.parseInt(formatter.format(birthDate));
        int d2 =Integer.parseInt(formatter.format(currentDate));

        int age=(d2-d1)/10000;

        return age;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu visible in the toolbar set up in onCreate.
        inflater.inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int eventid = item.getItemId();

        // The gohome item opens MainActivity; any other item is left to the superclass.
        if (eventid == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
