/*
 * Loads one stored savings-group activity record, fills an edit form with it and writes the edited
 * values back to the database. onCreate reads the record through DatabaseHelper.getSGActivity
 * using the uuid from the launching intent, closes that helper, then registers validation rules
 * and click handlers. The save handler opens a fresh helper, parses every field and calls
 * updateSGActivity, returning to SelectedSG when the update reports success. The fields weekNo and
 * wkset carry the week chosen from the record or the radio buttons to the save handler, and the
 * date picker writes a yyyy-MM-dd string into the date field that validation checks later.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Calendar;

public class SGActivityUpdate extends AppCompatActivity {
    /**
     * Replaced inside the save handler, because the helper created in onCreate is closed once the
     * form has been filled.
     */
    private DatabaseHelper db;
    EditText edactvityDate,etWKN;
    ImageButton imDate;
    DatePickerDialog datePickerDialog;
    private int mYear, mMonth, mDay, mHour, mMinute;
    Calendar dateAndTime;
    /**
     * syncode is loaded from column 15 of the record and passed back to the update after being
     * reduced to 0 or 1.
     */
    int noMembersPresent, sessionNo, wknum, howManySaved, howManyTookLoans, howManyRepaid,syncode;
    String actvityDate, activityMonth,Storedcwacid;
    Double totalSavings, totalLoansTaken, totalLoansRepaid;
    String SavingsGroupName, SavingsGroupUuid, SelectedSGA, SelectedSGAuuid;
    private AwesomeValidation awesomeValidation;
    private int weekNo;
    /**
     * Stays false until a week of 1 to 4 comes from the record or a radio click; save is refused
     * while it is false.
     */
    private boolean wkset=false;
    DatePickerDialog d;

    String PREF_SavingsGroupName = "SavingsGroupName";
    String PREF_SavingsGroupUuid = "SavingsGroupUuid";
    /**
     * These two keys name intent extras, not preferences, and carry the selected activity's name
     * and uuid.
     */
    String PREF_SGActivityName = "SGActivityName";
    String PREF_SGActivityUuid = "SGActivityUuid";
    String PREF_deviceId = "deviceId", deviceId;

    /**
     * Every update made from this screen stores this fixed activity type.
     */
    String activityType = "Savings";
    public static final String PREF_CWAC_ID = "cwacid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_sgactivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.db = new DatabaseHelper(this);

        //receiving intent from selected sg activity
        Intent intent = getIntent();

        SelectedSGA = intent.getStringExtra(PREF_SGActivityName);
        SelectedSGAuuid = intent.getStringExtra(PREF_SGActivityUuid);

        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(this);
        // "Non" is the value used whenever a preference key has never been written.
        SavingsGroupName = SP.getString(PREF_SavingsGroupName, "Non");
        SavingsGroupUuid = SP.getString(PREF_SavingsGroupUuid, "Non");
        deviceId = SP.getString(PREF_deviceId, "Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID,"Non");
        TextView tvHeading = findViewById(R.id.textViewheading);
        tvHeading.setText(SelectedSGA);

        RadioButton rbW1 = (RadioButton) findViewById(R.id.radioW1);
        RadioButton rbW2 = (RadioButton) findViewById(R.id.radioW2);
        RadioButton rbW3 = (RadioButton) findViewById(R.id.radioW3);
        RadioButton rbW4 = (RadioButton) findViewById(R.id.radioW4);
        EditText txtActvityDate = (EditText) findViewById(R.id.edActivityDate);
        EditText etSessionNumber = (EditText) findViewById(R.id.etSessionNumber);
        EditText etHowManyRepaid = (EditText) findViewById(R.id.etHowManyRepaid);
        EditText etMembersPresent = (EditText) findViewById(R.id.etMembersPresent);
        EditText etTotalSavings = (EditText) findViewById(R.id.etTotalSavings);
        EditText etHowManySaved = (EditText) findViewById(R.id.etHowManySaved);
        EditText etTotalLoansTaken = (EditText) findViewById(R.id.etTotalLoansTaken);
        EditText etTotalLoansRepaid = (EditText) findViewById(R.id.etTotalLoansRepaid);
        EditText etHowManyToolLoans = (EditText) findViewById(R.id.etHowManyToolLoans);
        EditText etsocialfundsaved = (EditText) findViewById(R.id.etTotalSocialFundSaved);
        EditText etsocialfundused = (EditText) findViewById(R.id.etsocialfundused);
        EditText eteducationfundsaved = (EditText) findViewById(R.id.eteducationfundsaved);
        EditText eteducationfundused = (EditText) findViewById(R.id.eteducationfundused);

        //take uuid to retrive information and prepopulate
        Cursor c = db.getSGActivity(SelectedSGAuuid);

        // check if the Cursor actually
        // contains anything
        if (c.moveToFirst()) {

            // Loop through the Cursor
            // and fill the form fields
            do {
                // Column positions are fixed indexes into the row returned by getSGActivity; if
                // several rows came back, the form would keep the last row's values.
                txtActvityDate.setText(c.getString(2));
                etSessionNumber.setText(c.getString(7));
                etHowManyRepaid.setText(c.getString(13));
                etMembersPresent.setText(c.getString(6));
                etTotalSavings.setText(c.getString(8));
                etHowManySaved.setText(c.getString(9));
                etTotalLoansTaken.setText(c.getString(10));
                etTotalLoansRepaid.setText(c.getString(12));
                etHowManyToolLoans.setText(c.getString(11));
                etsocialfundsaved.setText(c.getString(17));
                etsocialfundused.setText(c.getString(18));
                eteducationfundsaved.setText(c.getString(19));
                eteducationfundused.setText(c.getString(20));
                syncode = c.getInt(15);
                // A stored week outside 1 to 4 checks no radio button and leaves wkset false, so
                // the user must pick a week before saving.
                weekNo=c.getInt(3);
                if (weekNo == 1) {
                    rbW1.setChecked(true);
                    wkset=true;
                }
               if (weekNo == 2) {
                    rbW2.setChecked(true);
                    wkset=true;
                }
               if (weekNo == 3) {
                    rbW3.setChecked(true);
                    wkset=true;
                }
               if (weekNo == 4) {
                    rbW4.setChecked(true);
                    wkset=true;
                }

            } while (c.moveToNext());
        }
        // The cursor and helper are closed here, so later database work must open a new
        // DatabaseHelper.
        c.close();
        // Close the database
        db.close();

        /* Awesome Validation codes */
              awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // Requires a four-digit year, month 01 to 12 and day 01 to 31, which also guarantees the
        // dashes that the save handler splits on.
        awesomeValidation.addValidation(this, R.id.edActivityDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])" , R.string.errMsgActivityDate);

        // Counts here must start with 1 to 9, so "0" and "05" are rejected while "12" passes.
        awesomeValidation.addValidation(this, R.id.etSessionNumber, "^[1-9][0-9]*$", R.string.errFigure);
        awesomeValidation.addValidation(this, R.id.etMembersPresent, "^[1-9][0-9]*$", R.string.errFigure);
        // Amounts are whole numbers or carry one or two decimals, such as "150" or "150.50".
        awesomeValidation.addValidation(this, R.id.etTotalSavings, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);

        awesomeValidation.addValidation(this, R.id.etHowManySaved, "^[1-9][0-9]*$", R.string.errFigure);
        awesomeValidation.addValidation(this, R.id.etTotalLoansTaken, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);

        // Unlike the counts above, this pattern accepts zero, so "0" borrowers is valid.
        awesomeValidation.addValidation(this, R.id.etHowManyToolLoans, "^[0-9][0-9]*$", R.string.errFigure);
        awesomeValidation.addValidation(this, R.id.etTotalLoansRepaid, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);

        awesomeValidation.addValidation(this, R.id.etHowManyRepaid, "^[0-9][0-9]*$", R.string.errFigure);

        awesomeValidation.addValidation(this, R.id.etTotalSocialFundSaved, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);
        awesomeValidation.addValidation(this, R.id.etsocialfundused, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);

        awesomeValidation.addValidation(this, R.id.eteducationfundsaved, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);
        awesomeValidation.addValidation(this, R.id.eteducationfundused, "[0-9]{1,}|[0-9]{1,}\\.[0-9]{1,2}", R.string.errFigure);

        // Each week button stores its number in weekNo, marks the week as set and clears any red
        // warning left by a failed save.
        rbW1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                 weekNo = 1;
                 wkset=true;
                ((TextView) findViewById(R.id.textView1)).setTextColor(Color.BLACK);

            }
        });

        rbW2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                weekNo = 2;
                wkset=true;
                ((TextView) findViewById(R.id.textView1)).setTextColor(Color.BLACK);

            }
        });

        rbW3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                weekNo = 3;
                wkset=true;
                ((TextView) findViewById(R.id.textView1)).setTextColor(Color.BLACK);

            }
        });

        rbW4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                weekNo = 4;
                wkset=true;
                // Choosing a week turns the week label back to black after a red warning.
                TextView tv1 = (TextView) findViewById(R.id.textView1);
                tv1.setTextColor(Color.BLACK);


            }
        });



        Button buttonBack = (Button) findViewById(R.id.buttonBack);

        // Returns to SelectedSG with the group name and uuid read from preferences; this activity
        // is not finished.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //calling back activity
                Intent myIntent = new Intent(SGActivityUpdate.this, SelectedSG.class);

                myIntent.putExtra("SavingsGroupName", SavingsGroupName);
                myIntent.putExtra("SavingsGroupUuid", SavingsGroupUuid);
                SGActivityUpdate.this.startActivity(myIntent);
            }

        });

        Button buttonSave = (Button) findViewById(R.id.buttonSave);

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is needed because the one from onCreate was closed after loading.
                db = new DatabaseHelper(SGActivityUpdate.this);

                EditText txtActvityDate = (EditText) findViewById(R.id.edActivityDate);
                EditText etSessionNumber = (EditText) findViewById(R.id.etSessionNumber);
                EditText etHowManyRepaid = (EditText) findViewById(R.id.etHowManyRepaid);
                EditText etMembersPresent = (EditText) findViewById(R.id.etMembersPresent);
                EditText etTotalSavings = (EditText) findViewById(R.id.etTotalSavings);
                EditText etHowManySaved = (EditText) findViewById(R.id.etHowManySaved);
                EditText etTotalLoansTaken = (EditText) findViewById(R.id.etTotalLoansTaken);
                EditText etTotalLoansRepaid = (EditText) findViewById(R.id.etTotalLoansRepaid);
                EditText etHowManyToolLoans = (EditText) findViewById(R.id.etHowManyToolLoans);
                EditText etTotalSocialFundSaved = (EditText) findViewById(R.id.etTotalSocialFundSaved);
                EditText etsocialfundused = (EditText) findViewById(R.id.etsocialfundused);
                EditText eteducationfundsaved = (EditText) findViewById(R.id.eteducationfundsaved);
                EditText eteducationfundused = (EditText) findViewById(R.id.eteducationfundused);
                // Read before validation but only used after it passes, when the date is known to
                // contain two dashes.
                String DateOfActivity = txtActvityDate.getText().toString();
                // validate() runs first, so field errors show even when no week is chosen; if it
                // fails, wkset is not checked here.
                if (awesomeValidation.validate() && wkset) {
                    //get membership information
                    noMembersPresent = Integer.parseInt(etMembersPresent.getText().toString());
                    sessionNo = Integer.parseInt(etSessionNumber.getText().toString());
                    howManySaved = Integer.parseInt(etHowManySaved.getText().toString());
                    howManyTookLoans = Integer.parseInt(etHowManyToolLoans.getText().toString());
                    howManyRepaid = Integer.parseInt(etHowManyRepaid.getText().toString());
                    // Amount fields also accept decimals, so they are parsed as doubles rather
                    // than integers.
                    totalSavings = Double.parseDouble(etTotalSavings.getText().toString());
                    totalLoansTaken = Double.parseDouble(etTotalLoansTaken.getText().toString());
                    totalLoansRepaid = Double.parseDouble(etTotalLoansRepaid.getText().toString());
                  Double  totalSocialFundSaved = Double.parseDouble(etTotalSocialFundSaved.getText().toString());
                     Double socialfundused = Double.parseDouble(etsocialfundused.getText().toString());
                     Double educationfundsaved = Double.parseDouble(eteducationfundsaved.getText().toString());
                     Double educationfundused = Double.parseDouble(eteducationfundused.getText().toString());


                    actvityDate = txtActvityDate.getText().toString();



                     // Splitting the month from date
                    String[] arrOfStr = DateOfActivity.split("-");
                    // For a date shaped yyyy-MM-dd the middle piece is the two-digit month, such
                    // as "03"; this overwrites the unpadded month the date picker may have stored.
                    activityMonth = arrOfStr[1];

                    // Reduces any stored sync value to 0 or 1: 0 stays 0, and a value such as 2
                    // becomes 1.
                    if (syncode==0){
                        syncode = 0;
                    }else {
                        syncode=1;
                    }

                    // The record keyed by SelectedSGAuuid is rewritten with every form value; if
                    // the update returns false, the form simply stays open with no message.
                    if (db.updateSGActivity(SelectedSGAuuid,actvityDate, weekNo, activityMonth,
                            activityType, noMembersPresent, sessionNo,
                            totalSavings, howManySaved, totalLoansTaken,
                            howManyTookLoans, totalLoansRepaid, howManyRepaid,
                            deviceId, syncode, Storedcwacid, totalSocialFundSaved, socialfundused, educationfundsaved, educationfundused)) {
                        //calling back activity
                        Intent myIntent = new Intent(SGActivityUpdate.this, SelectedSG.class);

                        myIntent.putExtra("SavingsGroupName", SavingsGroupName);
                        myIntent.putExtra("SavingsGroupUuid", SavingsGroupUuid);

                        SGActivityUpdate.this.startActivity(myIntent);
                    }

                }

                ////setting the weeknumber alert

                else {
                    // Reached when validation fails or no week is set; only a missing week turns
                    // the week label red.
                    if (!wkset) {
                        TextView tv1 = (TextView) findViewById(R.id.textView1);
                        tv1.setTextColor(Color.RED);
                    }

                }

            }

        });

        // Clicking on calendar to set date
        ImageButton buttonActivityDate = (ImageButton) findViewById(R.id.ImbuttonActivityDate);
        // Opens a date picker whose chosen date is formatted into the activity date field.
        buttonActivityDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {


                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year).append("-");
                        // DatePicker months are zero-based, so monthOfYear 2 becomes displayMonth
                        // 3, which is padded to "03" below.
                        int displayMonth = monthOfYear + 1;
                        activityMonth = String.valueOf(displayMonth);
                        if (displayMonth <= 9){
                            String MonthM ="0"+displayMonth;
                            strBuf.append(MonthM).append("-");
                        } else {
                            strBuf.append(displayMonth).append("-");
                        }


                        // Days below 10 get a leading zero, so day 7 becomes "07" and the result
                        // matches the date validation pattern.
                        if (dayOfMonth < 10) {
                            String DayM ="0"+dayOfMonth;
                            strBuf.append(DayM);
                        } else {
                            strBuf.append(dayOfMonth);
                        }

                        // Looked up again here because the edactvityDate field is never assigned
                        // in onCreate.
                        edactvityDate = (EditText) findViewById(R.id.edActivityDate);

                        actvityDate = strBuf.toString();
                        edactvityDate.setText(actvityDate);

                    }
                };

                // The dialog opens on the current date rather than the date already in the field.
                Calendar dCal = Calendar.getInstance();
                int year = dCal.get(Calendar.YEAR);
                int month = dCal.get(Calendar.MONTH);
                int day = dCal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dp = new DatePickerDialog(SGActivityUpdate.this,
                        ondate, year, month, day);
                dp.setTitle("Please select date.");
                dp.show();
            }

        });

    }

    // Menu with a button back to the home screen
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated back-home menu visible.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; it starts MainActivity without finishing this
        // screen, and every other item goes to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(SGActivityUpdate.this, MainActivity.class);
            startActivity(homeIntent);
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
