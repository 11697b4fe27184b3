/*
 * Records a new mentorship visit for one class and saves it through DatabaseHelper. onCreate reads
 * the CWAC id from default shared preferences and the class id and name from the launching intent.
 * It then works out the next session number and the responsible CBV id from the database, hides
 * the conditional explanation boxes prefilled with "NA", and registers regex validations. Radio
 * clicks reach onRadioButtonClicked, which stores coded answers in int fields and shows or hides
 * the matching boxes. The save handler reads those fields with the text boxes and writes one row
 * only if validation and attendance parsing both succeed.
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
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class MentorshipActivityAdd  extends AppCompatActivity {

    /**
     * Keys into the default shared preferences; only the CWAC id key is actually kept by onCreate.
     */
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";

    /**
     * editTextNotimeExplain and edNotengoutimeExplanation are bound to the same view id, so text
     * typed into the shown box is what the save handler later reads.
     */
    EditText edAttendace,BriefUpdate,edlessonMin,officerPhone,OfficerName,dateOfVisit,edLessonTopic,editTextNotimeExplain  ,editTextBenAchievementsShared,edNotengoutimeExplanation,
    editTextBenChallengeShared,edotherReason;
    String DateOfVisit,beneHHID,beneName,Storedcwacid,cbvId,classId;
    String androidId,randomCBVuuid,randomVisituuid;

    LinearLayout LLPublicOffice,llclassStartTime;
    ListView lvclass;
    TextView tvheading;

    public AwesomeValidation awesomeValidation;
    private DatabaseHelper db;

    String fclassName;

    ArrayList<String> beneficiaryHHID = new ArrayList<>();
    ArrayList<String> beneficiaryName = new ArrayList<>();

    RadioButton otherReasonWhyNotOnTime;

    /**
     * Of these, attendance is filled by the save handler from the parsed text and mointorId holds
     * the session number computed once in onCreate; both are passed to addMentorship.
     */
    int mointorId,attendance, radioButtonModulenotavailable1,radioButtonnNologfilled1,radioButtonnNolearnersengaged1,radioButtonAvailablebutnotInUse2,radioOnTimeNo2,
            radioButtonFewlearnersengaged2,radioButtonLessonsInorderYes1,radioButtonLessonsInorderNo2,radioButtonOtherWhyNotOntime,
            radioButtonAvailableInUse3,radioButtonMostlearnersengaged3,radioButtonLogavailable2,radioButtonSupportingMaterials2,
            radioButtonOnTimeYes1,lessonTime,radioButtonCBVwaslate1,classHygiene,
            radioButtonAttendancelogcomplete3,radioButtonBeneficiariesLate2,radioButtonClassAcceptableCondition2,radioButtonClassVeryClean3,
            radioButtonClassuntidy1,radioButtonInteractiveAllOfThem3,radioButtonInteractiveFew2,radioButtonInteractiveNone1,
            radioButtonSupportingMaterialsYes1;

    /**
     * Coded answers set by onRadioButtonClicked: 1 for yes, 2 for no, or 1 to 5 on the rating
     * scales. A question left unanswered keeps 0 and is saved as 0.
     */
    int PublicOfficerShareLinkages = 0;
    int BenAchievementsShared = 0;
    int sufficienttime = 0;
    int benexperiencedchallenges = 0;
    int CBVShareLinkages = 0;
    int cbvpreparedness = 0;
    int A6 = 0;
    int participantsengaged = 0;
    int A8 = 0;
    int A9 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentorship_activity_add);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Only the CWAC id read is kept; when no CWAC id was ever stored, Storedcwacid becomes
        // "Non" and that string is used in the database queries.
        SP.getString(PREF_DISTRICT_ID, "Non");
        SP.getString(PREF_DISTRICT_NAME, "Non");
        this.Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        SP.getString("phase","2");

        // One visit UUID is generated per creation of this screen and becomes the id of the saved
        // record.
        UUID uuid = UUID.randomUUID();
        randomVisituuid = uuid.toString();
        // The device's ANDROID_ID is stored with the record.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        dateOfVisit= findViewById(R.id.editTextdateOfVisit);
        // The conditional boxes start hidden and hold "NA" so that their "[a-zA-Z_0-9\\s]{1,}"
        // validations pass while the question is unanswered or answered in a way that needs no
        // text.
        editTextNotimeExplain= findViewById(R.id.editTextNotimeExplain);  editTextNotimeExplain.setVisibility(View.GONE);
        LLPublicOffice= findViewById(R.id.LLPublicOffice); LLPublicOffice.setVisibility(View.GONE);
        editTextBenChallengeShared= findViewById(R.id.editTextBenChallengeShared);   editTextBenChallengeShared.setVisibility(View.GONE);
        editTextBenAchievementsShared = findViewById(R.id.editTextBenAchievementsShared);   editTextBenAchievementsShared.setVisibility(View.GONE);
        edNotengoutimeExplanation=findViewById(R.id.editTextNotimeExplain);  edNotengoutimeExplanation.setText("NA");
        editTextBenAchievementsShared=findViewById(R.id.editTextBenAchievementsShared);   editTextBenAchievementsShared.setText("NA");
        editTextBenChallengeShared.setText("NA");

        // classId must be read before getLastMentorshipId and the CBV query below, because both
        // use it as a filter.
        Intent intent = getIntent();
        fclassName = intent.getStringExtra("fclassName");
        classId= intent.getStringExtra("classId");

        beneHHID = intent.getStringExtra("beneHHID");
        beneName = intent.getStringExtra("beneName");


        // Must run before db.close on the next lines, since it queries the same helper.
        mointorId=getLastMentorshipId();

        // Walks every row and keeps the first column of the last one; with no rows cbvId stays
        // null and is saved as such.
        Cursor c = db.getCBVResponsibleIdforClasssInCWAC( classId, Storedcwacid);
        if (c.moveToFirst()) {
            do {

                cbvId = c.getString(0);

            } while (c.moveToNext());
        }
        c.close();
        db.close();


        tvheading = (TextView) findViewById(R.id.textViewHeading);
        // With a stored maximum of 4 for this class the heading reads "Mentorship Session No.5 for
        // Class: " followed by the class name.
        tvheading.setText("Mentorship Session No."+ String.valueOf(mointorId) +" for Class: " +fclassName);

        // Add  validatin to Name , Date Of monitor, and comments
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTextOfficerMonitoring, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgMonitorname);
        awesomeValidation.addValidation(this, R.id.editTextdateOfVisit, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfVisit);
        // Attendance must be a whole number without a leading zero, optionally after minus signs;
        // "12" passes while "012" and an empty box fail. The save handler also requires
        // Integer.parseInt to accept it.
        awesomeValidation.addValidation(this, R.id.editTextAttendance, "^(-+)?[1-9][0-9]*$", R.string.errAttendance);

        awesomeValidation.addValidation(this, R.id.editTextlessonTopic, "[a-zA-Z_0-9\\s]{1,}", R.string.errtopic);
        awesomeValidation.addValidation(this, R.id.editTextNotimeExplain, "[a-zA-Z_0-9\\s]{1,}", R.string.rrNotimeExplain);
        awesomeValidation.addValidation(this, R.id.editTextBenChallengeShared, "[a-zA-Z_0-9\\s]{1,}", R.string.errBenChallengeShared);
        awesomeValidation.addValidation(this, R.id.editTextBenAchievementsShared, "[a-zA-Z_0-9\\s]{1,}", R.string.errBenAchievementsShared);
        awesomeValidation.addValidation(this, R.id.editTextCBVAccomplishments, "[a-zA-Z_0-9\\s]{1,}", R.string.errCBVAccomplishments);
        awesomeValidation.addValidation(this, R.id.editTextCBVchallenges, "[a-zA-Z_0-9\\s]{1,}", R.string.errCBVchallenges);

        Button buttonSave = findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Becomes true when the attendance text cannot be parsed as an int, which blocks
                // the save even if the regex checks pass.
                boolean errNum = false;
                String NotengoutimeExplanation="",benchallenges="",edBenAchievementsShared="",topic;

                edAttendace =  findViewById(R.id.editTextAttendance);
                OfficerName = findViewById(R.id.editTextOfficerMonitoring);
                dateOfVisit = findViewById(R.id.editTextdateOfVisit);
                edLessonTopic = findViewById(R.id.editTextlessonTopic);

                EditText edcbvccomplishments = findViewById(R.id.editTextCBVAccomplishments);
                EditText edcbvchallenges = findViewById(R.id.editTextCBVchallenges);

                String CbvAcomplishments=edcbvccomplishments.getText().toString();
                String Cbvchallenges=edcbvchallenges.getText().toString();

                // Each explanation is read only when its triggering answer is selected; otherwise
                // the empty string from the declaration is saved, not the "NA" shown in the hidden
                // box.
                if(sufficienttime==1) {  NotengoutimeExplanation = edNotengoutimeExplanation.getText().toString(); }
                if(BenAchievementsShared==1){ editTextBenAchievementsShared = findViewById(R.id.editTextBenAchievementsShared); edBenAchievementsShared=editTextBenAchievementsShared.getText().toString();}
                if(benexperiencedchallenges==1){  editTextBenChallengeShared = findViewById(R.id.editTextBenChallengeShared); benchallenges=editTextBenChallengeShared.getText().toString();}
                topic =   edLessonTopic.getText().toString();
                String MentorshipDate =   dateOfVisit.getText().toString();
                String MonitorNames =   OfficerName.getText().toString();

                String att = edAttendace.getText().toString();

                // parseInt rejects text such as "--5" that the regex allows, so both checks are
                // kept.
                try {
                    attendance = Integer.parseInt(att);
                }catch (Exception e) { errNum = true;}

                // validate() checks every rule registered in onCreate, including those on hidden
                // boxes, which pass only because they were left holding "NA".
                if (awesomeValidation.validate() && !errNum) {

                    // Arguments are positional and must stay in the order addMentorship declares.
                    // If it returns false nothing is shown and the form stays open with its
                    // values.
                    if (db.addMentorship(randomVisituuid, MentorshipDate, attendance, mointorId, Storedcwacid, classId, cbvId, topic, cbvpreparedness, participantsengaged, sufficienttime,NotengoutimeExplanation, benexperiencedchallenges, benchallenges, BenAchievementsShared, edBenAchievementsShared, CBVShareLinkages, PublicOfficerShareLinkages, CbvAcomplishments, Cbvchallenges, androidId, 0, MonitorNames)) {

                        Toast.makeText(MentorshipActivityAdd.this, "Saved " , Toast.LENGTH_LONG).show();

                        // classId and fclassName are passed back so the main screen reopens on the
                        // same class; this saved form is closed.
                        Intent myIntent = new Intent(MentorshipActivityAdd.this, MentorshipMain.class);
                        myIntent.putExtra("classId", classId);
                        myIntent.putExtra("fclassName", fclassName);
                        startActivity(myIntent);
                        finish();
                    }
                }

            }
        });


        Button buttonback = findViewById(R.id.buttonBack);
        buttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the main screen for the same class without writing anything; this
                // screen is not finished here.
                Intent myIntent = new Intent(MentorshipActivityAdd.this, MentorshipMain.class);
                myIntent.putExtra("classId", classId);
                myIntent.putExtra("fclassName", fclassName);
                startActivity(myIntent);


            }
        });

        // Opens a date picker preset to today and writes the chosen date into the visit date box.
        ImageButton buttonDateOfVisit =findViewById(R.id.buttonDateofvisit);
        buttonDateOfVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day


                DatePickerDialog.OnDateSetListener mDateSetListener =
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datePicker,
                                                  int year, int month, int dayOfMonth) {

                                // Builds yyyy-MM-dd so the result matches the date validation
                                // regex. The picker's month is zero-based, so March (month 2)
                                // becomes "03", and day 5 is padded to "05".
                                StringBuffer strBuf = new StringBuffer();
                                strBuf.append(year);
                                strBuf.append("-");
                                if (month + 1 <= 9) {
                                    String MonthM = "0"+String.valueOf(month + 1);
                                    strBuf.append(MonthM);
                                } else {
                                    strBuf.append(month + 1);
                                }
                                strBuf.append("-");
                                if (dayOfMonth < 10) {
                                    String DayM = "0"+String.valueOf(dayOfMonth);
                                    strBuf.append(DayM);
                                } else {
                                    strBuf.append(dayOfMonth);
                                }

                                DateOfVisit = strBuf.toString();
                                dateOfVisit.setText(DateOfVisit);

                            }
                        };

                final Calendar cal = Calendar.getInstance();
                int Year = cal.get(Calendar.YEAR);
                int Month = cal.get(Calendar.MONTH);
                int Day= cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MentorshipActivityAdd.this, mDateSetListener, Year, Month, Day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();


            }
        });



    }

    /**
     * Returns one more than the value in the first column of the last row of the query for this
     * CWAC and class. An empty result gives 1, and a stored 4 gives 5. It needs Storedcwacid,
     * classId and an open db.
     */
    public int getLastMentorshipId(){

        int maxid = 0;

        Cursor c = db.getLastMentorshipId( Storedcwacid, classId);
        if (c.moveToFirst()) {
            do {

                maxid = c.getInt(0);

            } while (c.moveToNext());
        }


        maxid=maxid+1;

        return maxid;

    }

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;


    //region display option menu items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that offers a link back to the home screen.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The home item opens MainActivity; any other item falls through to the default handling.
        if (item.getItemId() == R.id.gohome) {

            Intent homeIntent = new Intent(MentorshipActivityAdd.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    //region block bellow is for validation of data entered in the respective textboxes

    public void validateTextboxes()
    {
        // Replaces the current validator with a new one carrying the same nine rules registered in
        // onCreate, discarding any earlier state.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTextOfficerMonitoring, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgMonitorname);
        awesomeValidation.addValidation(this, R.id.editTextdateOfVisit, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfVisit);
        awesomeValidation.addValidation(this, R.id.editTextAttendance, "^(-+)?[1-9][0-9]*$", R.string.errAttendance);

        awesomeValidation.addValidation(this, R.id.editTextlessonTopic, "[a-zA-Z_0-9\\s]{1,}", R.string.errtopic);
        awesomeValidation.addValidation(this, R.id.editTextNotimeExplain, "[a-zA-Z_0-9\\s]{1,}", R.string.rrNotimeExplain);
        awesomeValidation.addValidation(this, R.id.editTextBenChallengeShared, "[a-zA-Z_0-9\\s]{1,}", R.string.errBenChallengeShared);
        awesomeValidation.addValidation(this, R.id.editTextBenAchievementsShared, "[a-zA-Z_0-9\\s]{1,}", R.string.errBenAchievementsShared);
        awesomeValidation.addValidation(this, R.id.editTextCBVAccomplishments, "[a-zA-Z_0-9\\s]{1,}", R.string.errCBVAccomplishments);
        awesomeValidation.addValidation(this, R.id.editTextCBVchallenges, "[a-zA-Z_0-9\\s]{1,}", R.string.errCBVchallenges);
    }

    /**
     * Handles clicks for every radio button listed below by its view id. Each case acts only when
     * the button became checked, and within one question the latest checked button's code replaces
     * the earlier one.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // "No" hides the challenges box and refills it with "NA" so its validation passes;
            // "Yes" below shows it empty, so text must be typed before saving.
            case R.id.radioButtonBenShareChallengesNo2:
                if (checked) {
                    benexperiencedchallenges = 2;
                    editTextBenChallengeShared = findViewById(R.id.editTextBenChallengeShared);
                    editTextBenChallengeShared.setVisibility(View.GONE);
                    editTextBenChallengeShared.setText("NA");
                }
                break;
            case R.id.radioButtonBenShareChallengesYes1:
                if (checked) {
                    benexperiencedchallenges = 1;
                    editTextBenChallengeShared = findViewById(R.id.editTextBenChallengeShared);
                    editTextBenChallengeShared.setVisibility(View.VISIBLE);
                    editTextBenChallengeShared.setText("");
                }
                break;
            // Same pattern for achievements: "No" hides the box with "NA", "Yes" shows it cleared
            // and requires text.
            case R.id.radioButtonBenachievmentsSharedNo2:
                if (checked) {
                    BenAchievementsShared = 2;
                    editTextBenAchievementsShared = findViewById(R.id.editTextBenAchievementsShared);
                    editTextBenAchievementsShared.setText("NA");
                    editTextBenAchievementsShared.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonBenachievmentsSharedYes1:
                if (checked) {
                    BenAchievementsShared = 1;
                    editTextBenAchievementsShared = findViewById(R.id.editTextBenAchievementsShared);
                    editTextBenAchievementsShared.setText("");
                    editTextBenAchievementsShared.setVisibility(View.VISIBLE);
                }
                break;
            // "Yes" shows the public-officer panel and "No" hides it, as on the update screen.
            // PublicOfficerShareLinkages is not reset when the panel is hidden, so an earlier
            // choice is still saved.
            case R.id.radioButtonCBVShareLinkagesNo2:
                if (checked) {
                    LLPublicOffice = findViewById(R.id.LLPublicOffice);
                    LLPublicOffice.setVisibility(View.GONE);
                    CBVShareLinkages = 2;
                }
                break;
            case R.id.radioButtonCBVShareLinkagesYes1:
                if (checked) {
                    LLPublicOffice = findViewById(R.id.LLPublicOffice);
                    LLPublicOffice.setVisibility(View.VISIBLE);
                    CBVShareLinkages = 1;
                }
                break;
            // The engagement scale stores 1 (not at all) up to 5 (fully engaged) in
            // participantsengaged.
            case R.id.radioButtonEngaged4:
                if (checked) {
                    participantsengaged = 4;
                }
                break;
            case R.id.radioButtonFullyngaged5:
                if (checked) {
                    participantsengaged = 5;
                }
                break;
            case R.id.radioButtonLogavailable2:
                if (checked) {
                    benexperiencedchallenges = 2;
                }
                break;
            // The preparedness scale stores 1 (very poor) up to 5 (very well) in cbvpreparedness.
            case R.id.radioButtonModerately3:
                if (checked) {
                    cbvpreparedness = 3;
                }
                break;
            case R.id.radioButtonModeratelyengaged3:
                if (checked) {
                    participantsengaged = 3;
                }
                break;
            case R.id.radioButtonMostlearnersengaged3:
                if (checked) {
                    A8 = 3;
                }
                break;
            case R.id.radioButtonNotatall1:
                if (checked) {
                    participantsengaged = 1;
                }
                break;
            case R.id.radioButtonPoorly2:
                if (checked) {
                    cbvpreparedness = 2;
                }
                break;
            case R.id.radioButtonPublicOfficerShareLinkagesNo2:
                if (checked) {
                    PublicOfficerShareLinkages = 2;
                }
                break;
            case R.id.radioButtonPublicOfficerShareLinkagesYes1:
                if (checked) {
                    PublicOfficerShareLinkages = 1;
                }
                break;
            case R.id.radioButtonSlightlyengaged2:
                if (checked) {
                    participantsengaged = 2;
                }
                break;
            case R.id.radioButtonVeryPoor1:
                if (checked) {
                    cbvpreparedness = 1;
                }
                break;
            case R.id.radioButtonVeryWell5:
                if (checked) {
                    cbvpreparedness = 5;
                }
                break;
            case R.id.radioButtonWell4:
                if (checked) {
                    cbvpreparedness = 4;
                }
                break;
            // Both yes answers (codes 3 and 2) hide the explanation box and restore "NA". Only
            // code 1 shows it empty and focused, and only then does the save handler read its
            // text.
            case R.id.radioButtonsufficienttimeAlltimeYes3:
                if (checked) {
                    editTextNotimeExplain = findViewById(R.id.editTextNotimeExplain);
                    editTextNotimeExplain.setVisibility(View.GONE);
                    editTextNotimeExplain.setText("NA");
                    sufficienttime = 3;
                }
                break;
            case R.id.radioButtonsufficienttimeNo1:
                if (checked) {
                    editTextNotimeExplain = findViewById(R.id.editTextNotimeExplain);
                    editTextNotimeExplain.setVisibility(View.VISIBLE);
                    editTextNotimeExplain.setText("");
                    editTextNotimeExplain.requestFocus();
                    sufficienttime = 1;
                }
                break;
            case R.id.radioButtonsufficienttimeYes2:
                if (checked) {
                    editTextNotimeExplain = findViewById(R.id.editTextNotimeExplain);
                    editTextNotimeExplain.setVisibility(View.GONE);
                    editTextNotimeExplain.setText("NA");
                    sufficienttime = 2;
                }
                break;
            default:
                break;
        }

    }

}
