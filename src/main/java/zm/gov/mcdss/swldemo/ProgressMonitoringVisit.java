/*
 * Records one progress monitoring visit for a class. The screen takes the class id and name from
 * its launching intent, and the CWAC id from the default shared preferences. It numbers the visit
 * from the last stored monitor id and tracks the answers to radio-button questions in integer
 * fields through onRadioButtonClicked. On save it checks the text fields against regex rules and
 * parses the numeric ones. If all pass, it writes one row through
 * DatabaseHelper.addProgressMonitoring and returns to ProgressMonitoringMain.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class ProgressMonitoringVisit extends AppCompatActivity {
    /**
     * Keys read from the default shared preferences in onCreate; only the CWAC id value is kept in
     * a field, in Storedcwacid.
     */
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    private DatabaseHelper db;
    EditText BriefUpdate,dateOfVisit;
    EditText OfficerName,officerPhone,edotherReason, edLessonTopic;
    EditText edlessonMin, edAttendace;
    ListView lvclass;
    TextView tvheading;
    ArrayList<String> beneficiaryHHID = new ArrayList<>();
    ArrayList<String> beneficiaryName = new ArrayList<>();
    LinearLayout llclassStartTime;
    /**
     * Values read from the launching intent's extras; classId and fclassName are passed back to
     * ProgressMonitoringMain by both the save and back buttons.
     */
    String classId, beneHHID, beneName, fclassName;
    /**
     * mointorId is the visit number set once in onCreate. lateReason and the score fields below
     * hold the code of the chosen radio option, and stay 0 when a question is left unanswered.
     * They are saved as they stand.
     */
    int mointorId, lateReason=0;
    int classCleanliness=0, lessonsInOrder=0, onTime=0, moduleAvailability=0, materialsSupport=0, interactivity=0,
            learnersEngaged=0,reservedScore=0, logbookStatus=0;
    /**
     * Parsed from the minutes and attendance fields only when save is pressed.
     */
    int attendance, lessonTime;
    int classHygiene;
    private int mHour;
    private int mMinute;
    private AwesomeValidation awesomeValidation;
    String Storedcwacid;
    /**
     * One UUID per opening of this screen, used as the visit's identifier when the row is saved.
     */
    String randomVisituuid;
    String randomCBVuuid;
    String androidId;
    String DateOfVisit;
    private int mYear;
    private int mMonth;
    private int mDay;
    RadioButton otherReasonWhyNotOnTime;
    int radioButtonOtherWhyNotOntime;
    int radioButtonCBVwaslate1;
    int radioOnTimeNo2;
    int radioButtonnNologfilled1;
    int radioButtonnNolearnersengaged1;
    int radioButtonLogavailable2;
    int radioButtonFewlearnersengaged2;
    int radioButtonAttendancelogcomplete3;
    int radioButtonSupportingMaterialsYes1;
    int radioButtonModulenotavailable1;
    int radioButtonAvailablebutnotInUse2;
    int radioButtonAvailableInUse3;
    int radioButtonSupportingMaterials2;
    int radioButtonBeneficiariesLate2;
    int radioButtonClassuntidy1;
    int radioButtonInteractiveNone1;
    int radioButtonInteractiveFew2;
    int radioButtonInteractiveAllOfThem3;
    int radioButtonMostlearnersengaged3;
    int radioButtonLessonsInorderNo2;
    int radioButtonLessonsInorderYes1;
    int radioButtonClassAcceptableCondition2;
    int radioButtonClassVeryClean3;
    int radioButtonOnTimeYes1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_monitoring_visit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);
        // retrieve shared data
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SP.getString(PREF_DISTRICT_ID, "Non");
        SP.getString(PREF_DISTRICT_NAME, "Non");
        // "Non" is stored when no CWAC has been chosen, and that text is then used in the monitor
        // id lookup and the saved row.
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        SP.getString("phase", "2");

        // The visit UUID and the device's ANDROID_ID are taken once here, before any save can
        // happen.
        UUID uuid = UUID.randomUUID();
        randomVisituuid = uuid.toString();
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dateOfVisit = (EditText)findViewById(R.id.editTextdateOfVisit);
        edotherReason = (EditText)findViewById(R.id.editTextOtherReason);
        // The other-reason box and the class start time section start hidden; onRadioButtonClicked
        // shows them only for the matching answers.
        edotherReason.setVisibility(View.GONE);
        llclassStartTime = (LinearLayout)findViewById(R.id.llclassStartTime);
        llclassStartTime.setVisibility(View.GONE);

        Intent intent = getIntent();
        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");
        beneHHID = intent.getStringExtra("beneHHID");
        beneName = intent.getStringExtra("beneName");

        // Must come after Storedcwacid and classId are set, because getMonitorId queries with
        // both.
        mointorId = getMonitorId();
        tvheading = (TextView)findViewById(R.id.textViewHeading);
        tvheading.setText("Visit No."+mointorId+" for Class: "+fclassName);

        // The rules registered here are all checked together by validate() when save is pressed.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTextOfficerMonitoring, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgMonitorname);
        // Accepts yyyy-MM-dd with month 01 to 12 and day 01 to 31, the same shape the date picker
        // writes.
        awesomeValidation.addValidation(this, R.id.editTextdateOfVisit, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfVisit);
        // Accepts a whole number with a non-zero first digit, so "0" and "05" fail here.
        awesomeValidation.addValidation(this, R.id.editTextMinutes, "^(-+)?[1-9][0-9]*$", R.string.errMsgMinutes);
        // Accepts exactly ten digits, where the first digit is 0 and the second is 1 to 9.
        awesomeValidation.addValidation(this, R.id.editTextMonitorPhone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);
        awesomeValidation.addValidation(this, R.id.editTextBriefUpdate, "[a-zA-Z_0-9\\s]{1,}", R.string.errBriefUpdate);
        awesomeValidation.addValidation(this, R.id.editTextAttendance, "^(-+)?[1-9][0-9]*$", R.string.errAttendance);
        awesomeValidation.addValidation(this, R.id.editTextlessonTopic, "[a-zA-Z_0-9\\s]{1,}", R.string.errtopic);

        Button buttonSave = (Button)findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean errNum = false;
                // The views are looked up again on each click, so the values read are always the
                // current text.
                BriefUpdate =(EditText)findViewById(R.id.editTextBriefUpdate);
                edAttendace =(EditText)findViewById(R.id.editTextAttendance);
                officerPhone =(EditText)findViewById(R.id.editTextMonitorPhone);
                OfficerName =(EditText)findViewById(R.id.editTextOfficerMonitoring);
                edlessonMin = (EditText)findViewById(R.id.editTextMinutes);
                dateOfVisit = (EditText)findViewById(R.id.editTextdateOfVisit);
                edotherReason =(EditText)findViewById(R.id.editTextOtherReason);
                edLessonTopic =(EditText)findViewById(R.id.editTextlessonTopic);
                String topic= edLessonTopic.getText().toString();
                String otherReason=edotherReason.getText().toString();
                String DateOfVisit=dateOfVisit.getText().toString();
                String MonitorNames=OfficerName.getText().toString();
                String MonitorPhone=officerPhone.getText().toString();
                String timespent=edlessonMin.getText().toString();
                String brief=BriefUpdate.getText().toString();
                String att=edAttendace.getText().toString();

                // A value that cannot be parsed sets errNum, which blocks the save even when the
                // regex rules pass.
                try{
                    lessonTime=Integer.parseInt(timespent);
                  attendance=Integer.parseInt(att);
                }catch(Exception e){
                    errNum=true;
                }

                // validate() runs first and marks every failing field; the database write happens
                // only when both checks pass.
                if (awesomeValidation.validate() && !errNum ){
                    // The argument order must match addProgressMonitoring's parameter list. If the
                    // call returns false, nothing is shown and the form stays open with its
                    // values.
                    if(db.addProgressMonitoring(mointorId,randomVisituuid,classId,Storedcwacid,
                            DateOfVisit,attendance,topic,MonitorNames,MonitorPhone,brief,androidId,
                            0,classCleanliness,lessonsInOrder,onTime,lateReason,otherReason,moduleAvailability,
                            materialsSupport,interactivity,learnersEngaged,lessonTime,logbookStatus)){
                        // Runs only when addProgressMonitoring reports success.
                        Toast.makeText(ProgressMonitoringVisit.this, "Saved ", Toast.LENGTH_LONG).show();
                        // After a successful save, ProgressMonitoringMain is opened with the same
                        // class id and name this screen received, and this saved form is closed.
                        Intent myIntent = new Intent(ProgressMonitoringVisit.this, ProgressMonitoringMain.class);
                        myIntent.putExtra("classId", classId);
                        myIntent.putExtra("fclassName", fclassName);
                        startActivity(myIntent);
                        finish();
                    }
                }
            }
        });

        Button buttonback = (Button)findViewById(R.id.buttonBack);
        buttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ProgressMonitoringMain without calling finish(), so this screen stays
                // below it.
                Intent myIntent = new Intent(ProgressMonitoringVisit.this, ProgressMonitoringMain.class);
                myIntent.putExtra("classId", classId);
                myIntent.putExtra("fclassName", fclassName);
                startActivity(myIntent);
            }
        });

        ImageButton buttonDateOfVisit = (ImageButton)findViewById(R.id.buttonDateofvisit);
        buttonDateOfVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current date goes into mYear, mMonth and mDay, and the dialog opens on
                // today's date.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener myDateListner = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        month = month+1;
                        if(month <= 9){
                            String MonthM = "0"+month;
                            strBuf.append(MonthM);
                        }else{
                            strBuf.append(month);
                        }
                        strBuf.append("-");
                        if(day < 10){
                            String DayM = "0"+day;
                            strBuf.append(DayM);
                        }else{
                            strBuf.append(day);
                        }
                        // The text is written into the date field, and save reads that field. A
                        // typed date is therefore checked by the same pattern as a picked one.
                        DateOfVisit = strBuf.toString();
                        dateOfVisit.setText(DateOfVisit);
                    }
                };
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(ProgressMonitoringVisit.this, myDateListner, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();
            }
        });

    }//onCreate

    /**
     * Gives the next visit number for this CWAC and class. It reads column 0 of the cursor from
     * getLastMonitorId and adds 1.
     */
    public int getMonitorId() {
        Cursor c = db.getLastMonitorId(Storedcwacid, classId);
        int lastId = 0;
        // Each row overwrites lastId, so the value from the final row is the one used.
        if (c.moveToFirst()) {
            do {
                lastId = c.getInt(0);
            } while (c.moveToNext());
        }
        c.close();
        // When the cursor has no rows, lastId stays 0 and the first visit is numbered 1. If the
        // final row holds 4, the heading reads "Visit No.5".
        return  lastId + 1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The home menu item opens MainActivity; other items go to the default handling.
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles clicks on the form's radio buttons by view id, turning each choice into a numeric
     * code: mostly 1, 2 or 3 per question. The fields it sets are read only when save is pressed,
     * so the last checked option of each question is what gets stored.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch(view.getId()) {
            // Answering "not on time" stores 2 and shows the start time section, with its radio
            // group and the first late-reason option.
            case R.id.radioOnTimeNo2:
                if (checked) {
                    onTime=2;
                    LinearLayout llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
                    llclassStartTime.setVisibility(View.VISIBLE);
                    RadioGroup rgClassStartTime = (RadioGroup) findViewById(R.id.rgClassStartTime);
                    rgClassStartTime.setVisibility(View.VISIBLE);
                    RadioButton radioButtonCBVwaslate1 = (RadioButton) findViewById(R.id.radioButtonCBVwaslate1);
                    radioButtonCBVwaslate1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.radioButtonnNolearnersengaged1:
                if (checked)
                    learnersEngaged=1;
                break;
            case R.id.radioButtonLogavailable2:
                if (checked)
                    logbookStatus=2;
                break;
            case R.id.radioButtonnNologfilled1:
                if (checked)
                    logbookStatus=1;
                break;
            case R.id.radioButtonAttendancelogcomplete3:
                if (checked)
                    logbookStatus=3;
                break;
            case R.id.radioButtonModulenotavailable1:
                if (checked)
                    moduleAvailability=1;
                break;
            case R.id.radioButtonAvailablebutnotInUse2:
                if (checked)
                    moduleAvailability=2;
                break;
            case R.id.radioButtonAvailableInUse3:
                if (checked)
                    moduleAvailability=3;
                break;
            case R.id.radioButtonSupportingMaterialsYes1:
                if (checked)
                    materialsSupport=1;
                break;
            case R.id.radioButtonSupportingMaterials2:
                if (checked)
                    materialsSupport=2;
                break;
            // Late reason 2 hides the other-reason box; any text already typed in it is still read
            // and saved.
            case R.id.radioButtonBeneficiariesLate2:
                if (checked) {
                    edotherReason =(EditText)findViewById(R.id.editTextOtherReason);
                    edotherReason.setVisibility(View.GONE);
                    lateReason=2;
                }
                break;
            case R.id.radioButtonInteractiveNone1:
                if (checked)
                    interactivity=1;
                break;
            case R.id.radioButtonInteractiveFew2:
                if (checked)
                    interactivity=2;
                break;
            case R.id.radioButtonInteractiveAllOfThem3:
                if (checked)
                    interactivity=3;
                break;
            case R.id.radioButtonMostlearnersengaged3:
                if (checked)
                    learnersEngaged=3;
                break;
            case R.id.radioButtonLessonsInorderYes1:
                if (checked)
                    lessonsInOrder=1;
                break;
            case R.id.radioButtonLessonsInorderNo2:
                if (checked)
                    lessonsInOrder=2;
                break;
            case R.id.radioButtonFewlearnersengaged2:
                if (checked)
                    learnersEngaged=2;
                break;
            case R.id.radioButtonClassVeryClean3:
                if (checked)
                    classCleanliness=3;
                break;
            case R.id.radioButtonClassAcceptableCondition2:
                if (checked)
                    classCleanliness=2;
                break;
            case R.id.radioButtonClassuntidy1:
                if (checked)
                    classCleanliness=1;
                break;
            // Answering "on time" hides the start time section and stores 1. lateReason keeps
            // whatever value an earlier late-reason choice set.
            case R.id.radioButtonOnTimeYes1:
                if (checked){
                    LinearLayout llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
                    llclassStartTime.setVisibility(View.GONE);
                    RadioGroup rgClassStartTime = (RadioGroup) findViewById(R.id.rgClassStartTime);
                    rgClassStartTime.setVisibility(View.GONE);
                    RadioButton radioButtonCBVwaslate1 = (RadioButton) findViewById(R.id.radioButtonCBVwaslate1);
                    radioButtonCBVwaslate1.setVisibility(View.GONE);
                    onTime=1;
                }
                break;
            // Late reason 1 hides the other-reason box, the same as reason 2.
            case R.id.radioButtonCBVwaslate1:
                if (checked){
                    edotherReason =(EditText)findViewById(R.id.editTextOtherReason);
                    edotherReason.setVisibility(View.GONE);
                    lateReason=1;
                }
                break;
            // Late reason 3 is the only choice that shows the other-reason box, and it moves focus
            // there so the reason can be typed.
            case R.id.radioButtonOtherWhyNotOntime:
                if (checked){
                    edotherReason =(EditText)findViewById(R.id.editTextOtherReason);
                    edotherReason.setVisibility(View.VISIBLE);
                    edotherReason.requestFocus();
                    lateReason=3;
                }
                break;
        }
    }

}//ProgressMonitoringVisit
