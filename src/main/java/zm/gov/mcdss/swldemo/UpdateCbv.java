/*
 * Lets a user edit or delete one stored CBV record, found by the uuid passed in the launching
 * intent. onCreate reads the intent extras and shared preferences, fills the form from the
 * database through presetSelectedCBV, then wires the date pickers, validators and buttons. The
 * fields age, cbvState, synCode and cbvNo are set while loading and changed by the pickers and
 * radio buttons; the save handler reads them when it writes the record back with updateCBV. Saving
 * needs every field validation to pass and an age from 19 to 64. Deleting goes through a yes/no
 * dialog and doPositiveClick, and both successful paths return to CbvMain.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

public class UpdateCbv extends AppCompatActivity {

    /**
     * Keys into the default shared preferences; the district, cwac and device values read in
     * onCreate come from these.
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME= "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME= "cwacname";
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    // Variable for storing current date
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * cbvdet, cbvid and Cbvuuid come from intent extras; Cbvuuid keys the database lookup and the
     * delete, while cbvid is shown on screen and passed to updateCBV.
     */
    String cbvdet = "", cbvid = "", Cbvuuid = "", StoreddistrictName, StoredcwacName;
    String Storeddistrictid, StoredDeviceId, Storedcwacid, fStoredcwacid, phase;
    /**
     * Active flag of the record: loaded from column 16 of the CBV row, set to 1 or 0 by the Active
     * and Inactive radio buttons, and written back on save.
     */
    private int cbvState;
    private DatabaseHelper db;
    private AwesomeValidation awesomeValidation;
    long noCBVs;

    /**
     * Set by the two date pickers in yyyy-MM-dd form; the save handler reads the text fields
     * rather than these.
     */
    String dateOfBirth;
    String dateEngaged;
    /**
     * Row number read from column 0 of the loaded record and passed first to updateCBV.
     */
    int cbvNo;
    String randomCBVuuid;
    /**
     * Month chosen in the birth date picker, 1 to 12; stays 0 until a date is picked.
     */
    public int birthMonth = 0;

    RadioButton rbcbvActive, rbcvbInActive;
    TextView tvcbvage;
    EditText txtDateDOB;
    EditText txtDateDOE;
    String CBVfullid;
    /**
     * synCode is loaded from column 14 and capped at 1; age is the whole-year age that gates
     * saving, set on load and again by the birth date picker.
     */
    int synCode = 0;
    int age=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_cbv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Created before presetSelectedCBV queries it and kept for the later save and delete
        // handlers.
        db = new DatabaseHelper(UpdateCbv.this);
        Intent intent = getIntent();
        cbvdet = intent.getStringExtra("cbvdet");
        cbvid = intent.getStringExtra("cbvid");
        Cbvuuid= intent.getStringExtra("Cbvuuid");
        // create an instance of the validator
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        //
        // Instantiate the shared preference objects
        //
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Missing preferences fall back to placeholder strings, so these fields are never null.
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
        phase=SP.getString("phase", "2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // Same key read a second time so that Storedcwacid can be shortened below while this copy
        // is the one sent to updateCBV.
        fStoredcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TextView cbvId = (TextView) findViewById(R.id.textViewCBVID);
        tvcbvage = (TextView)findViewById(R.id.textViewdob);
        String[] Tokens = Storedcwacid.split("M");
        // Drops the first four characters; a shorter id (the "Non" default) leaves nothing.
        // Only this shortened copy is changed; fStoredcwacid keeps the full id.
        Storedcwacid = Storedcwacid.substring(Math.min(4, Storedcwacid.length()));
        cbvId.setText(cbvid);
        // Must run after db and Cbvuuid are set; it fills the form and sets age, cbvState, synCode
        // and cbvNo, so a save works without reopening the pickers.
        presetSelectedCBV();
        // The record keeps its uuid: this same value is passed to updateCBV.
        randomCBVuuid = Cbvuuid;

        TextInputLayout dobWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);
        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

        TextInputLayout DateEngagementWrapper = (TextInputLayout) findViewById(R.id.DateEngagementWrapper);
        final EditText etDateEngagement = (EditText) findViewById(R.id.etDateEngagement);

        final ImageButton buttonDateEngagement = (ImageButton)findViewById(R.id.buttonDateEngagement);
        final ImageButton buttonDOB = (ImageButton)findViewById(R.id.buttondob);

        buttonDOB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // These writes go to the fields; the dialog below opens on its own local copies of
                // today's date.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        // DatePicker months are 0-based, so month 2 becomes 3 and is padded to
                        // "03", and day 5 becomes "05", giving the yyyy-MM-dd form that the
                        // validator and Date.valueOf expect.
                        int monthValue = month + 1;
                        birthMonth =   monthValue;
                        if (monthValue <= 9) {
                            String MonthM = "0" + monthValue;
                            strBuf.append(MonthM);
                        } else {
                            strBuf.append(monthValue);
                        }
                        strBuf.append("-");
                        if (dayOfMonth < 10) {
                            String DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        } else
                        {
                            strBuf.append(dayOfMonth);
                        }

                        dateOfBirth = strBuf.toString();
                        txtDateDOB.setText(dateOfBirth);

                        // Date.valueOf parses the yyyy-MM-dd string built above; the age is then
                        // measured against the current time.
                        Date birthdate = Date.valueOf(dateOfBirth);
                        long time = System.currentTimeMillis();
                        java.sql.Date date = new java.sql.Date(time);


                        age = calculateAgeWithJava7(birthdate,date);
                        // Ages below 19 or above 64 turn the date and label red; these bounds
                        // match the save check, which accepts 19 to 64, so a red age means Save
                        // will do nothing.
                        if(age<19){
                            final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                            txtDateDOB.setTextColor(Color.RED);
                            tvcbvage.setBackgroundColor(Color.RED);
                            tvcbvage.setText( "Age :" + age);
                        }
                        else {
                            if(age>64){
                                final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                                txtDateDOB.setTextColor(Color.RED);
                                tvcbvage.setBackgroundColor(Color.RED);
                                tvcbvage.setText( "Age :" + age);
                            }
                            else{
                                final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);
                                txtDateDOB.setTextColor(Color.GRAY);
                                tvcbvage.setBackgroundColor(Color.WHITE);
                                tvcbvage.setText("Age :" + age);
                            }
                        }

                    }
                };


                // Get Current Date
                final Calendar today = Calendar.getInstance();
                int mYear, mMonth, mDay;

                mYear = today.get(Calendar.YEAR);
                mMonth = today.get(Calendar.MONTH);
                mDay = today.get(Calendar.DAY_OF_MONTH);


                // Create and show
               DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateCbv.this, mDateSetListener, mYear, mMonth, mDay);
               datePickerDialog.setTitle( "Please select date." );
               datePickerDialog.show();
            }
        });

        buttonDateEngagement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Same yyyy-MM-dd formatting as the birth date, but the engagement date gets no
                // age or colour checks.
                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        int monthValue = month + 1;
                        if (monthValue <= 9) {
                            String MonthM = "0" + monthValue;
                            strBuf.append(MonthM);
                         }
                        else {strBuf.append(monthValue);}
                        strBuf.append("-");
                        if (dayOfMonth < 10)
                        {
                            String DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        } else
                        {strBuf.append(dayOfMonth);}

                        dateEngaged = strBuf.toString();
                        etDateEngagement.setText(strBuf.toString());
                    }
                };
                final Calendar today = Calendar.getInstance();
                int mYear, mMonth, mDay;

                mYear = today.get(Calendar.YEAR);
                mMonth = today.get(Calendar.MONTH);
                mDay = today.get(Calendar.DAY_OF_MONTH);

                // Create and show
                DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateCbv.this, mDateSetListener, mYear, mMonth, mDay);
                datePickerDialog.setTitle( "Please select date." );
                datePickerDialog.show();
            }
        });




                Button buttonSave = (Button) findViewById(R.id.buttonSave);

                // All rules are checked together by validate() in the save handler; a name is
                // letters and spaces, then at most one dot, then more letters and spaces.
                awesomeValidation.addValidation(this, R.id.etfname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgFname);
                awesomeValidation.addValidation(this, R.id.etlname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgLname);
                // The address allows letters, digits, underscores and whitespace, at least one
                // character.
                awesomeValidation.addValidation(this, R.id.etcbvaddress, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
                awesomeValidation.addValidation(this, R.id.etnextkinname, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errMsgNxtKinName);
                // Both dates must look like yyyy-MM-dd with month 01 to 12 and day 01 to 31, the
                // form the pickers produce.
                awesomeValidation.addValidation(this, R.id.etdob, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOB);
                awesomeValidation.addValidation(this, R.id.etDateEngagement, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDOE);
                // Phone is a 0, a digit 1 to 9, then eight more digits, ten in all; NRC is nine
                // digits with a non-zero first digit.
                awesomeValidation.addValidation(this, R.id.etphone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);
                awesomeValidation.addValidation(this, R.id.etnrc, "([1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgNRC);


                buttonSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device ANDROID_ID is read again on each save and stored with the
                        // record.
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        TextInputLayout dobWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);
                        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

                        TextInputLayout DateEngagementWrapper = (TextInputLayout) findViewById(R.id.DateEngagementWrapper);
                        final EditText etDateEngagement = (EditText) findViewById(R.id.etDateEngagement);

                        TextInputLayout fnameWrapper = (TextInputLayout) findViewById(R.id.fnameWrapper);
                        final EditText txtfname = (EditText) findViewById(R.id.etfname);

                        TextInputLayout lnameWrapper = (TextInputLayout) findViewById(R.id.lnameWrapper);
                        final EditText txtlname = (EditText) findViewById(R.id.etlname);

                        TextInputLayout WrapperNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
                        final EditText txtnrc = (EditText) findViewById(R.id.etnrc);

                        TextInputLayout WrapperCBVPhone = (TextInputLayout) findViewById(R.id.WrapperNRC);
                        final EditText txtphone = (EditText) findViewById(R.id.etphone);

                        TextInputLayout WrapperCBVaddress = (TextInputLayout) findViewById(R.id.WrapperCBVaddress);
                        final EditText txtcbvaddress = (EditText) findViewById(R.id.etcbvaddress);

                        TextInputLayout NextKinnameWrapper = (TextInputLayout) findViewById(R.id.NextKinnameWrapper);
                        final EditText txtnextkin = (EditText) findViewById(R.id.etnextkinname);

                        TextInputLayout Wrappernextkinphone = (TextInputLayout) findViewById(R.id.Wrappernextkinphone);
                        final EditText txtnextkinphone = (EditText) findViewById(R.id.etnextkinphone);
                        final RadioButton rbMale = (RadioButton) findViewById(R.id.radioMale);
                        final RadioButton rbFemale = (RadioButton) findViewById(R.id.radioFemale);
                        // Female, or neither button checked, stores 1; male stores 0, the same
                        // mapping presetSelectedCBV uses when loading.
                        int gender = 1;
                        if (rbFemale.isChecked()) {
                            gender = 1;
                        }
                        if (rbMale.isChecked()) {
                            gender = 0;
                        }

                        // Validate if it is ok to save the CBV
                        Boolean proceedWithSave = false;
                        // The non-short-circuit & runs validate() every time, so all field errors
                        // are shown even when the age is out of range; age comes from the last
                        // picker choice or the loaded record, not from text typed into the date
                        // field.
                        proceedWithSave = ((awesomeValidation.validate()) & (age > 18) & (age < 65));

                        // if this api call returns true the CBV was updated and stored
                        if (proceedWithSave) {
                            // Argument order follows updateCBV: row number, uuid, full cwac id,
                            // displayed id, form text, gender, dates, sync code, device id and
                            // active state.
                            Boolean capturedSuccess =
                                db.updateCBV(
                                    cbvNo,
                                    randomCBVuuid,
                                    fStoredcwacid,
                                    cbvid,
                                    txtfname.getText().toString(),
                                    txtlname.getText().toString(),
                                    txtnrc.getText().toString(),
                                    txtphone.getText().toString(),
                                    gender, txtDateDOB.getText().toString(),
                                    txtcbvaddress.getText().toString(),
                                    txtnextkin.getText().toString(),
                                    txtnextkinphone.getText().toString(), etDateEngagement.getText().toString(), synCode, androidId, cbvState);

                            // A false result leaves the form open with no message.
                            if (capturedSuccess) {
                                Toast toast = Toast.makeText(getApplicationContext(), "Updated successfully! ", Toast.LENGTH_SHORT);
                                toast.show();

                                // Back to CBVs
                                Intent myIntent = new Intent(UpdateCbv.this, CbvMain.class);
                                UpdateCbv.this.startActivity(myIntent);
                            }
                        }
                    }
                });
                // Button to go back to the CBV list
                Button buttonBack = (Button) findViewById(R.id.buttonBack);
                // Returns to CbvMain without saving.
                buttonBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent myIntent = new Intent(UpdateCbv.this, CbvMain.class);
                        UpdateCbv.this.startActivity(myIntent);
                    }
                });



        Button buttonDelete = (Button) findViewById(R.id.buttonDelete);
        // Deletion happens only after confirmation through showAlertDialog and doPositiveClick.
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();

            }
        });

        // Active or Inactive set/conditions

        rbcvbInActive = (RadioButton) findViewById(R.id.radioButtonInactive0);
        rbcbvActive = (RadioButton) findViewById(R.id.radioButtonActive1);

        rbcbvActive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // These listeners are attached after presetSelectedCBV checked the loaded state,
                // so cbvState keeps the stored value until the user clicks one of the buttons.
                cbvState = 1;
            }
        });

        rbcvbInActive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                cbvState = 0;
            }
        });




        // Closes the helper after the loading query; the save and delete handlers later call this
        // same helper object.
        db.close();
    }



        /**
         * Fills the form from the CBV row matching Cbvuuid, using fixed column positions: 0 row
         * number, 4 and 5 names, 6 NRC, 7 phone, 8 gender, 9 birth date, 10 address, 11 and 12
         * next of kin, 13 engagement date, 14 sync code, 16 active state. If several rows match,
         * the last row's values remain. It then computes the age, checks the matching gender and
         * state radio buttons and caps synCode at 1.
         */
        private void presetSelectedCBV() {

        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        int gender=1;
        String DateDOB = null;
        TextInputLayout dobWrapper = (TextInputLayout) findViewById(R.id.dobWrapper);
        final EditText txtDateDOB = (EditText) findViewById(R.id.etdob);

        TextInputLayout DateEngagementWrapper = (TextInputLayout) findViewById(R.id.DateEngagementWrapper);
        final EditText etDateEngagement = (EditText) findViewById(R.id.etDateEngagement);

        TextInputLayout fnameWrapper = (TextInputLayout) findViewById(R.id.fnameWrapper);
        final EditText txtfname = (EditText) findViewById(R.id.etfname);

        TextInputLayout lnameWrapper = (TextInputLayout) findViewById(R.id.lnameWrapper);
        final EditText txtlname = (EditText) findViewById(R.id.etlname);

        TextInputLayout WrapperNRC = (TextInputLayout) findViewById(R.id.WrapperNRC);
        final EditText txtnrc = (EditText) findViewById(R.id.etnrc);

        TextInputLayout WrapperCBVPhone = (TextInputLayout) findViewById(R.id.WrapperNRC);
        final EditText txtphone = (EditText) findViewById(R.id.etphone);

        TextInputLayout WrapperCBVaddress = (TextInputLayout) findViewById(R.id.WrapperCBVaddress);
        final EditText txtcbvaddress = (EditText) findViewById(R.id.etcbvaddress);

        TextInputLayout NextKinnameWrapper = (TextInputLayout) findViewById(R.id.NextKinnameWrapper);
        final EditText txtnextkin = (EditText) findViewById(R.id.etnextkinname);

        TextInputLayout Wrappernextkinphone = (TextInputLayout) findViewById(R.id.Wrappernextkinphone);
        final EditText txtnextkinphone = (EditText) findViewById(R.id.etnextkinphone);

        final RadioButton rbMale = (RadioButton) findViewById(R.id.radioMale);
        final RadioButton rbFemale = (RadioButton) findViewById(R.id.radioFemale);

        final RadioButton rbcvbInActive = (RadioButton) findViewById(R.id.radioButtonInactive0);
        final RadioButton rbcbvActive = (RadioButton) findViewById(R.id.radioButtonActive1);

        // The cursor is closed right after the read loop.
        Cursor c = db.getCBV(Cbvuuid);

        if (c.moveToFirst()) {
            do {

                txtDateDOB.setText(c.getString(9).toString());
                etDateEngagement.setText(c.getString(13).toString());

                // DateDOB is read back from the field just filled, so the age below uses the
                // stored birth date.
                DateDOB = txtDateDOB.getText().toString();
                txtfname.setText(c.getString(4).toString());
                txtlname.setText(c.getString(5).toString());
                txtnrc.setText(c.getString(6).toString());
                txtphone.setText(c.getString(7).toString());
                txtcbvaddress.setText(c.getString(10).toString());
                txtnextkin.setText(c.getString(11).toString());
                txtnextkinphone.setText(c.getString(12).toString());
                gender = c.getInt(8);
                synCode = c.getInt(14);
                cbvState = c.getInt(16);
                cbvNo = c.getInt(0);

            } while (c.moveToNext());
        }
        c.close();


        // A birth date longer than four characters is parsed as yyyy-MM-dd; shorter values leave
        // age at its previous value and the label unchanged.
        if (DateDOB.length() > 4) {

            Date birthdate = Date.valueOf(DateDOB);
            long time = System.currentTimeMillis();
            java.sql.Date date = new java.sql.Date(time);
            age = calculateAgeWithJava7(birthdate,date);
            tvcbvage = (TextView)findViewById(R.id.textViewdob);
            tvcbvage.setText("Age :"+String.valueOf(age));



        }

        // A gender other than 0 or 1 checks neither button here, and the same holds for cbvState
        // below.
        if(gender ==1 ) {
            rbFemale.setChecked(true);
        }

        if(gender ==0) {
            rbMale.setChecked(true);
        }

        if(cbvState ==0) {
            rbcvbInActive.setChecked(true);
        }
        if(cbvState ==1) {
            rbcbvActive.setChecked(true);
        }

        // Any sync code of 1 or more becomes 1; values of 0 and below are kept as loaded.
        if (synCode >= 1) {
            synCode = 1;
        }



                        // Closes the helper once the row has been read.
                        db.

                close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the home item is handled here; it opens MainActivity and consumes the event, and
        // other items go to the default handling.
        if (item.getItemId() == R.id.gohome)
        {
            Intent homeIntent = new Intent(this,MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows the yes/no confirmation fragment under the tag fragment_alert.
     */
    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        YesNoConfirmationDialog alertDialog =
                YesNoConfirmationDialog.newInstance("Are You Sure?", "you want to delete this CBV");
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Deletes the record keyed by Cbvuuid; on success it plays the sound, shows a toast and opens
     * CbvMain, and on failure nothing on screen changes.
     */
    public void doPositiveClick() {


        Boolean deleted = false;
        // Holds the delete result for the record with this uuid.
        deleted = db.deleteCBV(Cbvuuid);

        if(deleted){

            playNotificationSound();
            Toast toast = Toast.makeText(getBaseContext(), "CBV deleted", Toast.LENGTH_LONG);
            toast.show();

            // Back to the CBV list
            Intent myIntent = new Intent(this, CbvMain.class);
            startActivity(myIntent);
        }

    }


    public void playNotificationSound() {
        try {

            // Builds an android.resource URI from the app package and a raw resource path;
            // getRingtone may return null, and any exception, including one from play, is printed
            // and ignored, so the delete flow carries on.
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight" + ".mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Formats both dates as yyyyMMdd integers and divides their difference by 10000. Example: with
     * the years 34 apart, a birthday month-day of 0715 and today's month-day of 0301, the
     * difference is 340000 - 414 = 339586, which gives 33 because this year's birthday has not
     * come yet.
     */
    public int calculateAgeWithJava7(Date birthDate, Date currentDate) {

        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        int d1 = Integer.parseInt(formatter.format(birthDate));
        int d2 = Integer.parseInt(formatter.format(currentDate));
        // Whole years: the yyyyMMdd difference already accounts for month and day
        int age= (d2-d1)/10000;

    return age;
}
}
