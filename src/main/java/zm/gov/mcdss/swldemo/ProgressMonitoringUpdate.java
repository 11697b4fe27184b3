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

/**
 * Activity for the progress monitoring data collection.
 *
 * This Activity loads a record of the data for a single visit.
 *
 * Changes made to the data are then saved in the SQLite database
 *
 */
public class ProgressMonitoringUpdate extends AppCompatActivity {
    /**
     * Keys of the saved preferences in the app
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    /**
     * Database Helper object helps data transfer between screen and db
     */
    private DatabaseHelper db;
    /**
     * UI objects for data collection on the screen
     */
    EditText BriefUpdate;
    EditText edAttendace;
    EditText OfficerName;
    EditText officerPhone;
    EditText dateOfVisit;
    EditText edLessonTopic;
    EditText edlessonMin;
    EditText edotherReason;
    TextView tvheading;
    /**
     * Unique identifier for all data(global)
     */
    String randomVisituuid;
    String randomCBVuuid;
    String androidId;
    /**
     * model objectives for ProgressMonitoring
     */
    String selectedUuid;
    String Storedcwacid;
    String DateOfVisit;
    String fclassName;
    String classId;
    String visitNum;
    LinearLayout llclassStartTime;
    int attendance;
    int lessonTime;
    int mointorId;
    int classHygiene;
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * UI objects for lists
     */
    ListView lvclass;

    /**
     *  basic validation package objectives
     */
    private AwesomeValidation awesomeValidation;

    /**
     * UI objects for data collection on the screen
     */
    RadioButton radioButtonClassuntidy1;
    RadioButton radioButtonClassAcceptableCondition2;
    RadioButton radioButtonClassVeryClean3;

    RadioButton radioButtonLessonsInorderYes1;
    RadioButton radioButtonLessonsInorderNo2;

    RadioButton radioButtonOnTimeYes1;
    RadioButton radioOnTimeNo2;

    RadioButton radioButtonCBVwaslate1;
    RadioButton radioButtonBeneficiariesLate2;
    RadioButton radioButtonOtherWhyNotOntime;

    RadioButton radioButtonModulenotavailable1;
    RadioButton radioButtonAvailablebutnotInUse2;
    RadioButton radioButtonAvailableInUse3;

    RadioButton radioButtonSupportingMaterialsYes1;
    RadioButton radioButtonSupportingMaterials2;

    RadioButton radioButtonInteractiveNone1;
    RadioButton radioButtonInteractiveFew2;
    RadioButton radioButtonInteractiveAllOfThem3;

    RadioButton radioButtonnNolearnersengaged1;
    RadioButton radioButtonFewlearnersengaged2;
    RadioButton radioButtonMostlearnersengaged3;

    RadioButton radioButtonnNologfilled1;
    RadioButton radioButtonLogavailable2;
    RadioButton radioButtonAttendancelogcomplete3;


    /**
     * model objectives for ProgressMonitoring
     */
    ArrayList<String> beneficiaryHHID = new ArrayList<>();
    ArrayList<String> beneficiaryName = new ArrayList<>();

    /**
     * This holds the sync code read from column 11 and is passed unchanged to the update, except
     * that a code of 2 becomes 1.
     */
    int selectedFeedbackSynCode = 0;

    /**
     * Each code is 0 until a stored value or a radio click sets it. 0 means no option chosen,
     * and that is what gets saved.
     */
    int lateReason = 0;
    int classCleanliness = 0;
    int lessonsInOrder = 0;
    int onTime = 0;
    int moduleAvailability = 0;
    int materialsSupport = 0;
    int interactivity = 0;
    int learnersEngaged = 0;
    int storedLessonTime = 0;
    int logbookStatus = 0;

    @Override
    /**
     * Create a new screen activity with basic validation library.
     * Validation of all mandatory fields should be done before the submit
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_monitoring_update);
        // Create and show the toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);
        /**
         * class unique identifier for this session. This value is used as the ID during synchronisation
         */
        UUID uuid = UUID.randomUUID();
        /*
        read the values saved in the preferences
         */
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String StoredDistrictId = SP.getString("districtId", "Non");
        String StoredDistrictname = SP.getString("districtName", "Non");
        // "Non" is stored when no CWAC has been chosen, and that value goes into the update as the
        // CWAC id.
        Storedcwacid = SP.getString("cwacid", "Non");
            /**
             * current phase, defaults to 2
             */
            String phase = SP.getString("phase", "2");
        // This uuid is regenerated on every open and is not the key used when saving.
        randomVisituuid = uuid.toString();
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        dateOfVisit = (EditText) findViewById(R.id.editTextdateOfVisit);
        edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
        // The other-reason field starts hidden. It is shown only when the "other" lateness button
        // is clicked.
        edotherReason.setVisibility(View.GONE);
        llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
        // The start-time panel starts hidden and is shown only when onTime is 2. An onTime of 0
        // leaves it hidden.
        llclassStartTime.setVisibility(View.GONE);
        /*
        read the selected class and visit passed with the intent
         */
        fclassName = getIntent().getStringExtra("fclassName");
        // The intent must carry classId, visitNum as numeric text and visitUuid. A missing
        // visitNum shows as "null" in the heading.
        this.classId = getIntent().getStringExtra("classId");
        this.visitNum = getIntent().getStringExtra("visitNum");
        this.selectedUuid = getIntent().getStringExtra("visitUuid");
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText("Update Visit No." + visitNum + " for Class: " + fclassName);
        BriefUpdate = (EditText) findViewById(R.id.editTextBriefUpdate);
        edAttendace = (EditText) findViewById(R.id.editTextAttendance);
        officerPhone = (EditText) findViewById(R.id.editTextMonitorPhone);
        OfficerName = (EditText) findViewById(R.id.editTextOfficerMonitoring);

        edlessonMin = (EditText) findViewById(R.id.editTextMinutes);
        dateOfVisit = (EditText) findViewById(R.id.editTextdateOfVisit);
        edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
        edLessonTopic = (EditText) findViewById(R.id.editTextlessonTopic);

        radioButtonClassuntidy1 = (RadioButton) findViewById(R.id.radioButtonClassuntidy1);
        radioButtonClassAcceptableCondition2 = (RadioButton) findViewById(R.id.radioButtonClassAcceptableCondition2);
        radioButtonClassVeryClean3 = (RadioButton) findViewById(R.id.radioButtonClassVeryClean3);

        radioButtonLessonsInorderYes1 = (RadioButton) findViewById(R.id.radioButtonLessonsInorderYes1);
        radioButtonLessonsInorderNo2 = (RadioButton) findViewById(R.id.radioButtonLessonsInorderNo2);

        radioButtonOnTimeYes1 = (RadioButton) findViewById(R.id.radioButtonOnTimeYes1);
        radioOnTimeNo2 = (RadioButton) findViewById(R.id.radioOnTimeNo2);

        radioButtonCBVwaslate1 = (RadioButton) findViewById(R.id.radioButtonCBVwaslate1);
        radioButtonBeneficiariesLate2 = (RadioButton) findViewById(R.id.radioButtonBeneficiariesLate2);
        radioButtonOtherWhyNotOntime = (RadioButton) findViewById(R.id.radioButtonOtherWhyNotOntime);

        radioButtonModulenotavailable1 = (RadioButton) findViewById(R.id.radioButtonModulenotavailable1);
        radioButtonAvailablebutnotInUse2 = (RadioButton) findViewById(R.id.radioButtonAvailablebutnotInUse2);
        radioButtonAvailableInUse3 = (RadioButton) findViewById(R.id.radioButtonAvailableInUse3);

        radioButtonSupportingMaterialsYes1 = (RadioButton) findViewById(R.id.radioButtonSupportingMaterialsYes1);
        radioButtonSupportingMaterials2 = (RadioButton) findViewById(R.id.radioButtonSupportingMaterials2);

        radioButtonInteractiveNone1 = (RadioButton) findViewById(R.id.radioButtonInteractiveNone1);
        radioButtonInteractiveFew2 = (RadioButton) findViewById(R.id.radioButtonInteractiveFew2);
        radioButtonInteractiveAllOfThem3 = (RadioButton) findViewById(R.id.radioButtonInteractiveAllOfThem3);

        radioButtonnNolearnersengaged1 = (RadioButton) findViewById(R.id.radioButtonnNolearnersengaged1);
        radioButtonFewlearnersengaged2 = (RadioButton) findViewById(R.id.radioButtonFewlearnersengaged2);
        radioButtonMostlearnersengaged3 = (RadioButton) findViewById(R.id.radioButtonMostlearnersengaged3);

        radioButtonnNologfilled1 = (RadioButton) findViewById(R.id.radioButtonnNologfilled1);
        radioButtonLogavailable2 = (RadioButton) findViewById(R.id.radioButtonLogavailable2);
        radioButtonAttendancelogcomplete3 = (RadioButton) findViewById(R.id.radioButtonAttendancelogcomplete3);

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTextOfficerMonitoring, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgMonitorname);

        // Only the shape is checked: four digits, a month from 01 to 12 and a day from 01 to 31. A
        // value such as 2021-02-31 passes.
        awesomeValidation.addValidation(this, R.id.editTextdateOfVisit, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfVisit);
        // The first digit must be non-zero, so "0" and "045" are rejected. The same pattern is
        // used for attendance below.
        awesomeValidation.addValidation(this, R.id.editTextMinutes, "^(-+)?[1-9][0-9]*$", R.string.errMsgMinutes);
        // The phone must be a 0, then a non-zero digit, then eight more digits, for example
        // 0971234567.
        awesomeValidation.addValidation(this, R.id.editTextMonitorPhone, "(0[1-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9])", R.string.errMsgPhone);
        awesomeValidation.addValidation(this, R.id.editTextBriefUpdate, "[a-zA-Z_0-9\\s]{1,}", R.string.errBriefUpdate);
        awesomeValidation.addValidation(this, R.id.editTextAttendance, "^(-+)?[1-9][0-9]*$", R.string.errAttendance);
        awesomeValidation.addValidation(this, R.id.editTextlessonTopic, "[a-zA-Z_0-9\\s]{1,}", R.string.errtopic);
        /**
         * Initialising data collection objectives for this visit record
         */

        Cursor c = db.getMonitoringVisit(selectedUuid);
        // Every row the cursor returns is copied into the same fields, so if more than one row
        // comes back the last one wins. With no rows, the fields stay empty and every code stays
        // 0, so no radio button is checked.
        if (c.moveToFirst()) {
            do {
                dateOfVisit.setText(c.getString(4));
                OfficerName.setText(c.getString(7));
                edAttendace.setText(c.getString(5));
                officerPhone.setText(c.getString(8));
                BriefUpdate.setText(c.getString(9));
                // The lesson minutes come from column 21, the same column read into storedLessonTime
                // below. The save passes lessonTime in the slot after learnersEngaged, so the minutes
                // go back to that column.
                edlessonMin.setText(c.getString(21));
                edotherReason.setText(c.getString(16));
                edLessonTopic.setText(c.getString(6));

                selectedFeedbackSynCode = c.getInt(11);

                // Integer.parseInt throws NumberFormatException on null or non-numeric text, so
                // columns 12 to 15 and 17 to 22 must hold integer text or the screen fails to
                // open. Column 16 is the free-text other reason, which is why lateReason reads 15 and
                // moduleAvailability jumps to 17.
                classCleanliness = Integer.parseInt(c.getString(12));
                lessonsInOrder = Integer.parseInt(c.getString(13));
                onTime = Integer.parseInt(c.getString(14));
                lateReason = Integer.parseInt(c.getString(15));
                moduleAvailability = Integer.parseInt(c.getString(17));
                materialsSupport = Integer.parseInt(c.getString(18));
                interactivity = Integer.parseInt(c.getString(19));
                learnersEngaged = Integer.parseInt(c.getString(20));
                storedLessonTime = Integer.parseInt(c.getString(21));
                logbookStatus = Integer.parseInt(c.getString(22));

            }

            while (c.moveToNext());
        }
        c.close();
        // lateReason codes are 1 = CBV was late, 2 = beneficiaries late and 3 = other reason.
        if (lateReason == 3){  radioButtonOtherWhyNotOntime.setChecked(true);  }
        if (lateReason == 2){
            edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
            edotherReason.setVisibility(View.GONE);
            radioButtonBeneficiariesLate2.setChecked(true);

        }
        if (lateReason == 1){
            edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
            edotherReason.setVisibility(View.GONE);
            radioButtonCBVwaslate1.setChecked(true);
        }
        if (classCleanliness == 1){  radioButtonClassuntidy1.setChecked(true);}
        if (classCleanliness == 2){  radioButtonClassAcceptableCondition2.setChecked(true);}
        if (classCleanliness == 3){  radioButtonClassVeryClean3.setChecked(true);}
        if (lessonsInOrder == 1){  radioButtonLessonsInorderYes1.setChecked(true); }
        if (lessonsInOrder == 2){  radioButtonLessonsInorderNo2.setChecked(true);}
        // An onTime of 1 means on time, so the lateness panel, its group and the CBV-late button
        // are hidden. An onTime of 2 shows all three again.
        if (onTime == 1){ 	LinearLayout llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
            llclassStartTime.setVisibility(View.GONE);
            RadioGroup rgClassStartTime = (RadioGroup)findViewById(R.id.rgClassStartTime);
            rgClassStartTime.setVisibility(View.GONE);
            RadioButton radioButtonCBVwaslate1 = (RadioButton)findViewById(R.id.radioButtonCBVwaslate1);
            radioButtonCBVwaslate1.setVisibility(View.GONE);

            radioButtonOnTimeYes1.setChecked(true);}
        if (onTime == 2){
            radioOnTimeNo2.setChecked(true);
            LinearLayout llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
            llclassStartTime.setVisibility(View.VISIBLE);
            RadioGroup rgClassStartTime = (RadioGroup)findViewById(R.id.rgClassStartTime);
            rgClassStartTime.setVisibility(View.VISIBLE);
            RadioButton radioButtonCBVwaslate1 = (RadioButton)findViewById(R.id.radioButtonCBVwaslate1);
            radioButtonCBVwaslate1.setVisibility(View.VISIBLE);
        }
        if (moduleAvailability == 1){  radioButtonModulenotavailable1.setChecked(true); }
        if (moduleAvailability == 2){  radioButtonAvailablebutnotInUse2.setChecked(true);}
        if (moduleAvailability == 3){  radioButtonAvailableInUse3.setChecked(true);}
        if (materialsSupport == 1){  radioButtonSupportingMaterialsYes1.setChecked(true);}
        if (materialsSupport == 2){  radioButtonSupportingMaterials2.setChecked(true);}
        if (interactivity == 1){  radioButtonInteractiveNone1.setChecked(true); }
        if (interactivity == 2){  radioButtonInteractiveFew2.setChecked(true);}
        if (interactivity == 3){  radioButtonInteractiveAllOfThem3.setChecked(true);}
        if (learnersEngaged == 1){  radioButtonnNolearnersengaged1.setChecked(true);}
        if (learnersEngaged == 2){  radioButtonFewlearnersengaged2.setChecked(true);}
        if (learnersEngaged == 3){  radioButtonMostlearnersengaged3.setChecked(true);}

        if (logbookStatus == 3){  radioButtonAttendancelogcomplete3.setChecked(true);}
        if (logbookStatus == 1){  radioButtonnNologfilled1.setChecked(true); }
        if (logbookStatus == 2){  radioButtonLogavailable2.setChecked(true); }

        /**
         * Save button listener for this activity
         * SQL record update
         */
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                /*
                initialise all data variables from the saved UI objects
                 */
                Boolean errNum = false;
                int vId = 0;
                // Views are looked up again by the same ids as in onCreate. The values saved are
                // whatever the fields show at click time, not values cached at load.
                BriefUpdate = (EditText) findViewById(R.id.editTextBriefUpdate);
                edAttendace = (EditText) findViewById(R.id.editTextAttendance);
                officerPhone = (EditText) findViewById(R.id.editTextMonitorPhone);
                OfficerName = (EditText) findViewById(R.id.editTextOfficerMonitoring);
                edlessonMin = (EditText) findViewById(R.id.editTextMinutes);
                dateOfVisit = (EditText) findViewById(R.id.editTextdateOfVisit);
                edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
                edLessonTopic = (EditText) findViewById(R.id.editTextlessonTopic);


                String topic = edLessonTopic.getText().toString();
                // The other-reason text is always saved, even when lateReason is not 3 and the field
                // is hidden.
                String otherReason = edotherReason.getText().toString();
                String DateOfVisit = dateOfVisit.getText().toString();
                String  MonitorNames = OfficerName.getText().toString();
                String  MonitorPhone = officerPhone.getText().toString();
                String timespent = edlessonMin.getText().toString();
                String brief = BriefUpdate.getText().toString();
                String att = edAttendace.getText().toString();
                // All three numbers are parsed in one try block, so any single failure blocks the
                // save. A null or non-numeric visitNum from the intent makes Integer.parseInt
                // throw, and then this screen can never save.
                try {
                    lessonTime = Integer.parseInt(timespent);
                    attendance = Integer.parseInt(att);
                    vId = Integer.parseInt(visitNum);
                } catch (Exception e) {
                    errNum = true;
                }

                /*
                saving the data values to the Sqlite3 db.
                awesomeValidation.validate() returns true if validation succeeded
                 */
                if (selectedFeedbackSynCode == 2){selectedFeedbackSynCode = 1;}
                // Both checks must pass. On failure nothing is written and no toast appears; only
                // the validation marks the fields.
                if (awesomeValidation.validate() && errNum == false) {
                    /*
                     * Update data
                     * inserted describes if the record was saved or not
                     */
                    Boolean inserted = db.UpdateProgressMonitoring(vId, selectedUuid, classId, Storedcwacid,DateOfVisit,attendance,topic,MonitorNames,MonitorPhone,brief,androidId,selectedFeedbackSynCode,classCleanliness,lessonsInOrder,onTime,lateReason,otherReason,moduleAvailability,materialsSupport,interactivity,learnersEngaged,lessonTime,logbookStatus);

                    // A false result leaves the user on this screen with no message.
                    if (inserted) {
                        Toast.makeText(ProgressMonitoringUpdate.this, "Saved ", Toast.LENGTH_LONG).show();
                        //return to the main monitoring activity
                        Intent myIntent = new Intent(ProgressMonitoringUpdate.this, ProgressMonitoringMain.class);
                        myIntent.putExtra("classId", classId);
                        myIntent.putExtra("fclassName", fclassName);
                        startActivity(myIntent);
                    }
                }
            }
        });

        /**
         * back button listener for this activity
         * returns to the main monitoring activity
         */
        Button buttonback = (Button) findViewById(R.id.buttonBack);
        buttonback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent myIntent = new Intent(ProgressMonitoringUpdate.this, ProgressMonitoringMain.class);
                myIntent.putExtra("classId", classId);
                myIntent.putExtra("fclassName", fclassName);
                startActivity(myIntent);

            }
        });


        /*
        implement date picker
         */
        ImageButton buttonDateOfVisit = (ImageButton)findViewById(R.id.buttonDateofvisit);
        buttonDateOfVisit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Process to get Current Date

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Date select listener.
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener()
                {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        // DatePicker months are zero-based, so month 2 arrives for the third month
                        // and becomes "03". Days below 10 are padded too, so day 5 becomes "05".
                        // This keeps the text in the yyyy-MM-dd shape the date pattern expects.
                        month = month + 1; //Adjust month
                        if (month <= 9) {
                            String MonthM = "0"+month;
                            strBuf.append(MonthM);
                        }
                        else {
                            strBuf.append(month);
                        }

                        strBuf.append("-");
                        if (dayOfMonth < 10) {
                            String DayM = "0"+dayOfMonth;
                            strBuf.append(DayM);
                        }
                        else {
                            strBuf.append(dayOfMonth);
                        }
                        // This writes the field DateOfVisit. The save button reads the text box
                        // into its own local variable, so the text box is what gets saved.
                        DateOfVisit = strBuf.toString();
                        dateOfVisit.setText(DateOfVisit);
                    }
                };
                // The dialog always opens on today's date, not on the date already in the field.
                final Calendar c1 = Calendar.getInstance();
                //would select the year to default to
                int mYear1 = c1.get(Calendar.YEAR);
                //would select the month to default to
                int mMonth1 = c1.get(Calendar.MONTH);
                //would select the day to default to
                int mDay1 = c1.get(Calendar.DAY_OF_MONTH);

                // Date Picker Dialog
                DatePickerDialog dpDialog=new DatePickerDialog(ProgressMonitoringUpdate.this, listener, mYear1, mMonth1, mDay1);

                dpDialog.setTitle("Please select date.");

                dpDialog.show();
            }
        });
    }

    /**
     * creates a menu in the action bar
     *
     * @param menu
     * @return boolean true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }
    /**
     * Action listeners for a menu in the action bar
     *
     * @param item
     * @return boolean true / false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // MainActivity is started without finishing this screen, so unsaved edits are dropped but
        // the screen stays on the back stack.
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * linked to radio buttons, the current selection is loaded into the corresponding data variable
     */
    public void onRadioButtonClicked(View view) {
        LinearLayout llclassStartTime;
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {

            case R.id.radioButtonClassuntidy1:
                if (checked) {
                    classCleanliness = 1;
                }
                    break;
            case R.id.radioButtonClassAcceptableCondition2:
                if (checked) {
                    classCleanliness = 2;
                }
                    break;
            case R.id.radioButtonClassVeryClean3:
                if (checked) {
                    classCleanliness = 3;
                }
                    break;
            case R.id.radioButtonLessonsInorderYes1:
                if (checked) {
                    lessonsInOrder = 1;
                }
                    break;
            case R.id.radioButtonLessonsInorderNo2:
                if (checked) {
                    lessonsInOrder = 2;
                }
                    break;
            // Choosing on time hides the lateness options but does not reset lateReason. A lateness
            // reason picked earlier is still saved.
            case R.id.radioButtonOnTimeYes1:
                if (checked) {
                    llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
                    llclassStartTime.setVisibility(View.GONE);
                    RadioGroup rgClassStartTime = (RadioGroup)findViewById(R.id.rgClassStartTime);
                    rgClassStartTime.setVisibility(View.GONE);
                    RadioButton radioButtonCBVwaslate1 = (RadioButton)findViewById(R.id.radioButtonCBVwaslate1);
                    radioButtonCBVwaslate1.setVisibility(View.GONE);
                    onTime = 1;
                }
                    break;
            // Choosing not on time shows the start-time panel again with the previous lateReason
            // choice still in place.
            case R.id.radioOnTimeNo2:
                if (checked) {
                    onTime = 2;
                    llclassStartTime = (LinearLayout) findViewById(R.id.llclassStartTime);
                    llclassStartTime.setVisibility(View.VISIBLE);
                    RadioGroup rgClassStartTime = (RadioGroup)findViewById(R.id.rgClassStartTime);
                    rgClassStartTime.setVisibility(View.VISIBLE);
                    RadioButton radioButtonCBVwaslate1 = (RadioButton)findViewById(R.id.radioButtonCBVwaslate1);
                    radioButtonCBVwaslate1.setVisibility(View.VISIBLE);
                }
                    break;
            // Picking either named reason hides the other-reason field. Any text already typed
            // there stays and is still saved.
            case R.id.radioButtonCBVwaslate1:
                if (checked) {
                    edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
                    edotherReason.setVisibility(View.GONE);
                    lateReason = 1;
                }
                    break;
            case R.id.radioButtonBeneficiariesLate2:
                if (checked) {
                    edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
                    edotherReason.setVisibility(View.GONE);
                    lateReason = 2;
                }
                    break;
            // Only the other option shows the reason field, and it moves focus there so the reason
            // can be typed at once.
            case R.id.radioButtonOtherWhyNotOntime:
                if (checked) {
                    edotherReason = (EditText) findViewById(R.id.editTextOtherReason);
                    edotherReason.setVisibility(View.VISIBLE);
                    edotherReason.requestFocus();
                    lateReason = 3;
                }
                    break;
            case R.id.radioButtonModulenotavailable1:
                if (checked) {
                    moduleAvailability = 1;
                }
                    break;
            case R.id.radioButtonAvailablebutnotInUse2:
                if (checked) {
                    moduleAvailability = 2;
                }
                    break;
            case R.id.radioButtonAvailableInUse3:
                if (checked) {
                    moduleAvailability = 3;
                }
                    break;
            case R.id.radioButtonSupportingMaterialsYes1:
                if (checked) {
                    materialsSupport = 1;
                }
                    break;
            case R.id.radioButtonSupportingMaterials2:
               if (checked) {
                   materialsSupport = 2;
               }
                    break;
            case R.id.radioButtonInteractiveNone1:
                 if (checked) {
                     interactivity = 1;
                 }
                     break;
            case R.id.radioButtonInteractiveFew2:
                     if (checked) {
                         interactivity = 2;
                     }
                        break;
            case R.id.radioButtonInteractiveAllOfThem3:
                if (checked) {
                    interactivity = 3;
                }
                break;
            case R.id.radioButtonnNolearnersengaged1:
                if (checked) {
                    learnersEngaged = 1;
                }
                    break;
            case R.id.radioButtonFewlearnersengaged2:
                if (checked) {
                    learnersEngaged = 2;
                }
                    break;
            case R.id.radioButtonMostlearnersengaged3:
                if (checked) {
                    learnersEngaged = 3;
                }
                    break;
            case R.id.radioButtonnNologfilled1:
                if (checked) {
                    logbookStatus = 1;
                }
                    break;
            case R.id.radioButtonLogavailable2:
                if (checked) {
                    logbookStatus = 2;
                }
                    break;
            case R.id.radioButtonAttendancelogcomplete3:
                if (checked) {
                    logbookStatus = 3;
                }
                    break;
            default:
                    break;
                }
    }
}
