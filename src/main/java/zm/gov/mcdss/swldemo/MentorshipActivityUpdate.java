/*
 * Loads one stored mentorship visit by its uuid, shows it in an editable form, and writes the
 * edited values back through DatabaseHelper. onCreate reads the intent extras and fills the text
 * boxes from fixed cursor columns. It also turns the stored numeric codes into checked radio
 * buttons and shows the follow-up text boxes for answers that need an explanation. The integer
 * fields that the loader fills are also changed by onRadioButtonClicked and read by the Save
 * handler, so any radio group the user leaves alone is saved with its loaded code. Save runs the
 * pattern checks and an integer parse of attendance before calling updateMentorship, then returns
 * to MentorshipMain with the class extras.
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

/**
 * Form state lives in fields because the Save, Back and date listeners and the radio callback all
 * read and write it after onCreate has returned.
 */
public class MentorshipActivityUpdate extends AppCompatActivity {
    /**
     * Created in onCreate and closed once the record has been read; the Save handler and
     * getLastMentorshipId call it again afterwards.
     */
    private DatabaseHelper db;
    /**
     * Set only by a successful parse in the Save handler; errNum records a failed parse so that no
     * update is attempted.
     */
    int attendance;
    /**
     * Cleared before each parse attempt and set to true when Integer.parseInt throws.
     */
    boolean errNum = false;
    EditText edAttendace;
    EditText edLessonTopic;
    EditText dateOfVisit;
    EditText OfficerName;
    EditText officerPhone;
    EditText BriefUpdate;
    EditText edlessonMin;
    private int mYear, mMonth, mDay, mHour, mMinute;
    String DateOfVisit;
    /**
     * Uuid of the record being edited, copied from selectedUuid and passed as the first argument
     * to updateMentorship.
     */
    String randomVisituuid;
    String randomCBVuuid;
    /**
     * Filled from Settings.Secure.ANDROID_ID in onCreate and sent with every update.
     */
    String androidId;
    /**
     * Visit number parsed from the visitNum extra; it appears in the heading and is passed to
     * updateMentorship.
     */
    int mointorId;
    String visitNum;
    String classId;
    String cbvId;
    int classHygiene;

    EditText editTextNotimeExplain;
    EditText edNotengoutimeExplanation;
    /**
     * Explanation sent on save; it is read from the explanation box only while sufficienttime is
     * 1.
     */
    String NotengoutimeExplanation = "";

    EditText editTextBenChallengeShared;
    /**
     * Challenges text sent on save; it is read from its box only while benexperiencedchallenges is
     * 1.
     */
    String benchallenges = "";

    EditText editTextBenAchievementsShared;
    /**
     * Achievements text sent on save; it is read from its box only while BenAchievementsShared is
     * 1.
     */
    String edBenAchievementsShared = "";

    /**
     * Normalised to 0 or 1 from cursor column 21 and passed unchanged to updateMentorship.
     */
    int syncode = 1;

    LinearLayout llclassStartTime;
    String fclassName;
    TextView tvheading;
    public AwesomeValidation awesomeValidation;
    ListView lvclass;

    ArrayList<String> beneficiaryHHID = new ArrayList<>();
    ArrayList<String> beneficiaryName = new ArrayList<>();
    String beneHHID;
    String beneName;
    EditText edotherReason;
    LinearLayout LLPublicOffice;

    /**
     * Yes/no answer codes: 1 is yes, 2 is no, and 0 means nothing was loaded or clicked.
     */
    int PublicOfficerShareLinkages = 0;
    int BenAchievementsShared = 0;

    /**
     * Keys into the default SharedPreferences; only the cwac id is kept in a field.
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";

    /**
     * Holds "Non" when no cwac id was ever stored; it is passed as is to updateMentorship.
     */
    String Storedcwacid;

    RadioButton otherReasonWhyNotOnTime;
    int radioOnTimeNo2;
    int lessonTime;

    int radioButtonOnTimeYes1, radioButtonOtherWhyNotOntime;

    /**
     * sufficienttime codes follow the button ids: 1 is the No answer that needs an explanation, 2
     * and 3 are the two Yes answers.
     */
    int radioButtonBeneficiariesLate2, sufficienttime = 0;
    /**
     * 1 means beneficiaries shared challenges and reveals the challenges box; 2 means they did
     * not.
     */
    int benexperiencedchallenges = 0;
    /**
     * CBVShareLinkages 1 reveals the LLPublicOffice panel; 2 hides it.
     */
    int radioButtonCBVwaslate1, CBVShareLinkages = 0;
    int radioButtonClassuntidy1;
    int radioButtonClassAcceptableCondition2;
    int radioButtonClassVeryClean3;
    int radioButtonLessonsInorderNo2;
    int radioButtonLessonsInorderYes1;
    int radioButtonSupportingMaterialsYes1;
    int radioButtonSupportingMaterials2;
    int radioButtonnNolearnersengaged1;
    int radioButtonFewlearnersengaged2;
    int radioButtonMostlearnersengaged3;
    int radioButtonnNologfilled1;
    int radioButtonLogavailable2;
    int radioButtonInteractiveNone1;
    int radioButtonInteractiveFew2;
    int radioButtonInteractiveAllOfThem3;
    int radioButtonModulenotavailable1;
    int radioButtonAvailablebutnotInUse2;
    int radioButtonAvailableInUse3;
    int radioButtonAttendancelogcomplete3;

    /**
     * cbvpreparedness runs 1 to 5, mapped to the VeryPoor through VeryWell buttons.
     */
    int cbvpreparedness = 0, A6 = 0;
    /**
     * Runs 1 to 5, mapped to the Notatall through Fullyngaged buttons.
     */
    int participantsengaged = 0;
    int A8 = 0, A9 = 0;


    /**
     * The form is filled from the database before the validation rules and listeners are attached.
     * The hidden follow-up boxes are set to NA before the loader may overwrite them with stored
     * text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentorship_activity_update);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Datebase db
        db = new DatabaseHelper(this);

        //Shared Preferences
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SP.getString(PREF_DISTRICT_ID, "Non");
        SP.getString(PREF_DISTRICT_NAME, "Non");

        // Get Stored strings in Shared preferences
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        SP.getString("phase", "2");

        //Getting Id's
        editTextNotimeExplain = (EditText) findViewById(R.id.editTextNotimeExplain);
        // Follow-up boxes start hidden; the loader shows one only when its stored answer calls for
        // it.
        editTextNotimeExplain.setVisibility(View.GONE);

        LLPublicOffice = (LinearLayout) findViewById(R.id.LLPublicOffice);
        LLPublicOffice.setVisibility(View.GONE);

        editTextBenChallengeShared = (EditText) findViewById(R.id.editTextBenChallengeShared);
        editTextBenChallengeShared.setVisibility(View.GONE);

        editTextBenAchievementsShared = (EditText) findViewById(R.id.editTextBenAchievementsShared);
        editTextBenAchievementsShared.setVisibility(View.GONE);
        editTextBenAchievementsShared = (EditText) findViewById(R.id.editTextBenAchievementsShared);
        // NA gives these boxes text that matches their validation pattern, because rules for them
        // are registered below whatever the answers are.
        editTextBenAchievementsShared.setText("NA");

        editTextBenChallengeShared.setText("NA");
        edNotengoutimeExplanation = (EditText) findViewById(R.id.editTextNotimeExplain);
        edNotengoutimeExplanation.setText("NA");


        // Get Intent extras from the previous activity
        Intent intent = getIntent();
        // fclassName and classId are passed back to MentorshipMain by both Save and Back.
        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");
        visitNum = intent.getStringExtra("visitNum");
        // Selects which stored visit is loaded and later updated.
        selectedUuid = intent.getStringExtra("visitUuid");
        // visitNum must hold a decimal number; a missing extra or non-numeric text throws here and
        // onCreate stops.
        mointorId = Integer.valueOf(visitNum.toString());
        // Column positions are fixed by the query in getMentorship: 1 date, 2 attendance, 6 cbvId,
        // 7 topic, 8 preparedness, 9 engagement, 10 sufficient time, 11 its explanation, 12
        // challenges flag, 13 challenges text, 14 achievements flag, 15 achievements text, 16
        // linkages, 17 public officer, 18 accomplishments, 19 challenges, 21 sync code, 22 officer name. Changing
        // that query's column order shifts every read here.
        Cursor c = db.getMentorship(selectedUuid);
        // Each pass overwrites the form, so if several rows came back the last one would win. An
        // empty cursor leaves every code at 0 and the boxes at their defaults.
        if (c.moveToFirst()) {
            do {
                //Getting Id's
                errNum = false;
                // Any nonzero stored code becomes 1, so 7 gives 1, while 0 stays 0.
                syncode = c.getInt(21);
                if (syncode == 0) {
                    syncode = 0;
                } else {
                    syncode = 1;
                }
                cbvId = c.getString(6);

                edAttendace = (EditText) findViewById(R.id.editTextAttendance);
                edAttendace.setText(c.getString(2));

                OfficerName = (EditText) findViewById(R.id.editTextOfficerMonitoring);
                // toString is called on column 22, so that column must not be null.
                OfficerName.setText(c.getString(22).toString());

                dateOfVisit = (EditText) findViewById(R.id.editTextdateOfVisit);
                dateOfVisit.setText(c.getString(1));

                edLessonTopic = (EditText) findViewById(R.id.editTextlessonTopic);
                edLessonTopic.setText(c.getString(7));

                EditText edcbvccomplishments = (EditText) findViewById(R.id.editTextCBVAccomplishments);
                edcbvccomplishments.setText(c.getString(18));

                // Codes are loaded into the shared fields first and then mirrored into radio
                // buttons, so a Save without clicks writes back the same codes.
                participantsengaged = c.getInt(9);

                EditText edcbvchallenges = (EditText) findViewById(R.id.editTextCBVchallenges);
                edcbvchallenges.setText(c.getString(19));

                cbvpreparedness = c.getInt(8);

                sufficienttime = c.getInt(10);

                benexperiencedchallenges = c.getInt(12);

                BenAchievementsShared = c.getInt(14);

                CBVShareLinkages = c.getInt(16);

                PublicOfficerShareLinkages = c.getInt(17);

                edcbvccomplishments.getText().toString();
                edcbvchallenges.getText().toString();

                // A code outside 1 to 5 checks no button, but the field still holds the stored
                // value and Save sends it.
                if (cbvpreparedness == 1) {
                    RadioButton radioButtonVeryPoor1 = (RadioButton) findViewById(R.id.radioButtonVeryPoor1);
                    radioButtonVeryPoor1.setChecked(true);
                } else if (cbvpreparedness == 2) {
                    RadioButton radioButtonPoorly2 = (RadioButton) findViewById(R.id.radioButtonPoorly2);
                    radioButtonPoorly2.setChecked(true);

                } else if (cbvpreparedness == 3) {
                    RadioButton radioButtonModerately3 = (RadioButton) findViewById(R.id.radioButtonModerately3);
                    radioButtonModerately3.setChecked(true);

                } else if (cbvpreparedness == 4) {
                    RadioButton radioButtonWell4 = (RadioButton) findViewById(R.id.radioButtonWell4);
                    radioButtonWell4.setChecked(true);

                } else if (cbvpreparedness == 5) {
                    RadioButton radioButtonVeryWell5 = (RadioButton) findViewById(R.id.radioButtonVeryWell5);
                    radioButtonVeryWell5.setChecked(true);

                }
                if (participantsengaged == 1) {
                    RadioButton radioButtonNotatall1 = (RadioButton) findViewById(R.id.radioButtonNotatall1);
                    radioButtonNotatall1.setChecked(true);
                } else if (participantsengaged == 2) {
                    RadioButton radioButtonSlightlyengaged2 = (RadioButton) findViewById(R.id.radioButtonSlightlyengaged2);
                    radioButtonSlightlyengaged2.setChecked(true);
                } else if (participantsengaged == 3) {
                    RadioButton radioButtonModeratelyengaged3 = (RadioButton) findViewById(R.id.radioButtonModeratelyengaged3);
                    radioButtonModeratelyengaged3.setChecked(true);
                } else if (participantsengaged == 4) {
                    RadioButton radioButtonEngaged4 = (RadioButton) findViewById(R.id.radioButtonEngaged4);
                    radioButtonEngaged4.setChecked(true);
                } else if (participantsengaged == 5) {
                    RadioButton radioButtonFullyngaged5 = (RadioButton) findViewById(R.id.radioButtonFullyngaged5);
                    radioButtonFullyngaged5.setChecked(true);
                }
                // Code 1 means time was not sufficient. The explanation box is shown with the
                // stored text, and that text is copied into the field that Save sends.
                if (sufficienttime == 1) {
                    edNotengoutimeExplanation = (EditText) findViewById(R.id.editTextNotimeExplain);
                    edNotengoutimeExplanation.setVisibility(View.VISIBLE);
                    edNotengoutimeExplanation.setText(c.getString(11));
                    NotengoutimeExplanation = edNotengoutimeExplanation.getText().toString();
                    RadioButton RbTimeEnough = (RadioButton) findViewById(R.id.radioButtonsufficienttimeNo1);
                    RbTimeEnough.setChecked(true);
                } else if (sufficienttime == 2) {
                    RadioButton radioButtonsufficienttimeYes2 = (RadioButton) findViewById(R.id.radioButtonsufficienttimeYes2);
                    radioButtonsufficienttimeYes2.setChecked(true);
                    edNotengoutimeExplanation = (EditText) findViewById(R.id.editTextNotimeExplain);
                    edNotengoutimeExplanation.setVisibility(View.GONE);
                } else if (sufficienttime == 3) {
                    RadioButton radioButtonsufficienttimeAlltimeYes3 = (RadioButton) findViewById(R.id.radioButtonsufficienttimeAlltimeYes3);
                    radioButtonsufficienttimeAlltimeYes3.setChecked(true);
                    edNotengoutimeExplanation = (EditText) findViewById(R.id.editTextNotimeExplain);
                    edNotengoutimeExplanation.setVisibility(View.GONE);
                }
                // Code 1 shows the achievements box with its stored text and copies the text into
                // the field Save sends; code 2 leaves the box hidden with NA.
                if (BenAchievementsShared == 1) {
                    editTextBenAchievementsShared = (EditText) findViewById(R.id.editTextBenAchievementsShared);
                    editTextBenAchievementsShared.setVisibility(View.VISIBLE);
                    editTextBenAchievementsShared.setText(c.getString(15));
                    edBenAchievementsShared = editTextBenAchievementsShared.getText().toString();
                    RadioButton RbBenAchievementsShared = (RadioButton) findViewById(R.id.radioButtonBenachievmentsSharedYes1);
                    RbBenAchievementsShared.setChecked(true);
                } else if (BenAchievementsShared == 2) {
                    RadioButton radioButtonBenachievmentsSharedNo2 = (RadioButton) findViewById(R.id.radioButtonBenachievmentsSharedNo2);
                    radioButtonBenachievmentsSharedNo2.setChecked(true);
                    BenAchievementsShared = 2;
                }
                // Code 1 shows the challenges box with its stored text; code 2 leaves it hidden
                // with NA.
                if (benexperiencedchallenges == 1) {
                    editTextBenChallengeShared = (EditText) findViewById(R.id.editTextBenChallengeShared);
                    editTextBenChallengeShared.setVisibility(View.VISIBLE);
                    editTextBenChallengeShared.setText(c.getString(13));
                    benchallenges = editTextBenChallengeShared.getText().toString();
                    RadioButton Rbbenchallenges = (RadioButton) findViewById(R.id.radioButtonBenShareChallengesYes1);
                    Rbbenchallenges.setChecked(true);
                } else if (benexperiencedchallenges == 2) {
                    RadioButton radioButtonBenShareChallengesNo2 = (RadioButton) findViewById(R.id.radioButtonBenShareChallengesNo2);
                    radioButtonBenShareChallengesNo2.setChecked(true);
                }
                // The public-officer answer lives inside LLPublicOffice, so it is shown only when
                // the CBV linkages code is 1; with code 2 the panel stays hidden.
                if (CBVShareLinkages == 1) {
                    RadioButton radioButtonCBVShareLinkagesYes1 = (RadioButton) findViewById(R.id.radioButtonCBVShareLinkagesYes1);
                    radioButtonCBVShareLinkagesYes1.setChecked(true);
                    LLPublicOffice = (LinearLayout) findViewById(R.id.LLPublicOffice);
                    LLPublicOffice.setVisibility(View.VISIBLE);
                    RadioButton radioButtonPublicOfficerShareLinkagesYes1 = (RadioButton) findViewById(R.id.radioButtonPublicOfficerShareLinkagesYes1);
                    RadioButton radioButtonPublicOfficerShareLinkagesNo2 = (RadioButton) findViewById(R.id.radioButtonPublicOfficerShareLinkagesNo2);

                    if (PublicOfficerShareLinkages == 1) {
                        radioButtonPublicOfficerShareLinkagesYes1.setChecked(true);
                    }
                    if (PublicOfficerShareLinkages == 2) {
                        radioButtonPublicOfficerShareLinkagesNo2.setChecked(true);
                    }
                } else if (CBVShareLinkages == 2) {
                    LLPublicOffice = (LinearLayout) findViewById(R.id.LLPublicOffice);
                    LLPublicOffice.setVisibility(View.GONE);
                    RadioButton radioButtonCBVShareLinkagesNo2 = (RadioButton) findViewById(R.id.radioButtonCBVShareLinkagesNo2);
                    radioButtonCBVShareLinkagesNo2.setChecked(true);
                }


            } while (c.moveToNext());
        }
        // Reading is done here; Save later calls updateMentorship on this same helper.
        db.close();
        // The update is addressed with the uuid the form was loaded from.
        randomVisituuid = selectedUuid;
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dateOfVisit = (EditText) findViewById(R.id.editTextdateOfVisit);
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        // For example, visitNum "3" and class name "A" give "Mentorship Session No.3 for Class:
        // A".
        tvheading.setText("Mentorship Session No." + mointorId + " for Class: " + fclassName);

        // Validations for textboxes only
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTextOfficerMonitoring, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgMonitorname);
        // Expects YYYY-MM-DD with month 01 to 12 and day 01 to 31, the same shape the date picker
        // writes.
        awesomeValidation.addValidation(this, R.id.editTextdateOfVisit, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfVisit);
        // The first digit must be nonzero, so 0 and 07 fail. An optional run of minus signs is
        // allowed, so -5 passes and parses to -5, while --5 passes here but fails parseInt in
        // Save.
        awesomeValidation.addValidation(this, R.id.editTextAttendance, "^(-+)?[1-9][0-9]*$", R.string.errAttendance);
        awesomeValidation.addValidation(this, R.id.editTextlessonTopic, "[a-zA-Z_0-9\\s]{1,}", R.string.errtopic);
        awesomeValidation.addValidation(this, R.id.editTextNotimeExplain, "[a-zA-Z_0-9\\s]{1,}", R.string.rrNotimeExplain);
        awesomeValidation.addValidation(this, R.id.editTextBenChallengeShared, "[a-zA-Z_0-9\\s]{1,}", R.string.errBenChallengeShared);
        awesomeValidation.addValidation(this, R.id.editTextBenAchievementsShared, "[a-zA-Z_0-9\\s]{1,}", R.string.errBenAchievementsShared);
        awesomeValidation.addValidation(this, R.id.editTextCBVAccomplishments, "[a-zA-Z_0-9\\s]{1,}", R.string.errCBVAccomplishments);
        awesomeValidation.addValidation(this, R.id.editTextCBVchallenges, "[a-zA-Z_0-9\\s]{1,}", R.string.errCBVchallenges);

        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        // Save reads the current text and the shared answer codes, checks them, and writes the
        // whole record in one updateMentorship call.
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Getting Id's
                edAttendace = (EditText) findViewById(R.id.editTextAttendance);
                OfficerName = (EditText) findViewById(R.id.editTextOfficerMonitoring);
                dateOfVisit = (EditText) findViewById(R.id.editTextdateOfVisit);
                edLessonTopic = (EditText) findViewById(R.id.editTextlessonTopic);

                EditText edcbvccomplishments = (EditText) findViewById(R.id.editTextCBVAccomplishments);
                EditText edcbvchallenges = (EditText) findViewById(R.id.editTextCBVchallenges);

                String CbvAcomplishments = edcbvccomplishments.getText().toString();
                String Cbvchallenges = edcbvchallenges.getText().toString();

                // Follow-up text is read only for the answer that shows its box; for other answers
                // the field keeps its loader value or default.
                if (sufficienttime == 1) {
                    NotengoutimeExplanation = edNotengoutimeExplanation.getText().toString();
                }
                if (BenAchievementsShared == 1) {
                    editTextBenAchievementsShared = (EditText) findViewById(R.id.editTextBenAchievementsShared);
                    edBenAchievementsShared = editTextBenAchievementsShared.getText().toString();
                }
                if (benexperiencedchallenges == 1) {
                    editTextBenChallengeShared = (EditText) findViewById(R.id.editTextBenChallengeShared);
                    benchallenges = editTextBenChallengeShared.getText().toString();
                }

                String topic = edLessonTopic.getText().toString();
                String MentorshipDate = dateOfVisit.getText().toString();
                String MonitorNames = OfficerName.getText().toString();
                String att = edAttendace.getText().toString();
                errNum = false;
                // A parse failure sets errNum and blocks the update. For example, 99999999999
                // matches the attendance pattern but is too large for an int.
                try {
                    attendance = Integer.parseInt(att);
                } catch (Exception e) {
                    errNum = true;
                }


                // Both the pattern checks and the parse must pass; if updateMentorship returns
                // false, the screen stays as it is with no message.
                if (awesomeValidation.validate()) {
                    if (!errNum) {
                        // Arguments are positional and must follow updateMentorship's parameter
                        // order. The radio answers come from the shared code fields, not from the
                        // views.
                        if (db.updateMentorship(randomVisituuid, MentorshipDate, attendance, mointorId, Storedcwacid, classId, cbvId, topic,
                                cbvpreparedness, participantsengaged, sufficienttime, NotengoutimeExplanation,
                                benexperiencedchallenges, benchallenges, BenAchievementsShared, edBenAchievementsShared,
                                CBVShareLinkages, PublicOfficerShareLinkages, CbvAcomplishments, Cbvchallenges, androidId, syncode, MonitorNames)) {
                            Toast.makeText(MentorshipActivityUpdate.this, "Updated ", Toast.LENGTH_LONG).show();
                            Intent myIntent = new Intent(MentorshipActivityUpdate.this, MentorshipMain.class);
                            myIntent.putExtra("classId", classId);
                            myIntent.putExtra("fclassName", fclassName);
                            // Only a successful update leads back to MentorshipMain, carrying the
                            // class extras it needs.
                            MentorshipActivityUpdate.this.startActivity(myIntent);
                        }


                    }

                }


            }
        });

        Button buttonback = (Button) findViewById(R.id.buttonBack);


        // Leaves without saving and opens MentorshipMain with the same extras Save passes.
        buttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent myIntent = new Intent(MentorshipActivityUpdate.this, MentorshipMain.class);
                myIntent.putExtra("classId", classId);
                myIntent.putExtra("fclassName", fclassName);
                MentorshipActivityUpdate.this.startActivity(myIntent);
            }
        });

        // Lets the user replace the visit date with one picked from a calendar dialog.
        ImageButton buttonDateOfVisit = (ImageButton) findViewById(R.id.buttonDateofvisit);
        buttonDateOfVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mYear, mMonth and mDay record today's date; the dialog itself is set from a
                // separate Calendar read below.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear,
                                          int selectedMonth, int selectedDay) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(selectedYear);
                        strBuf.append("-");
                        // DatePicker months are zero-based, so 1 is added, and month and day are
                        // zero-padded. For example, month index 2 and day 5 give YYYY-03-05, which
                        // matches the date validation pattern.
                        int CurrentMonth = selectedMonth + 1;
                        if (CurrentMonth <= 9) {
                            String MonthM = "0" + CurrentMonth;
                            strBuf.append(MonthM);
                        } else {
                            strBuf.append(CurrentMonth);
                        }
                        strBuf.append("-");
                        if (selectedDay < 10) {
                            String DayM = "0" + selectedDay;
                            strBuf.append(DayM);
                        } else {
                            strBuf.append(selectedDay);
                        }
                        // The picked date only replaces the box text; it reaches the database when
                        // Save is pressed.
                        DateOfVisit = strBuf.toString();
                        dateOfVisit.setText(DateOfVisit);

                    }

                };
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR); // current year
                int month = now.get(Calendar.MONTH); // current month
                int day = now.get(Calendar.DAY_OF_MONTH); // current day
                // The dialog opens on today's date, not on the date already in the box.
                DatePickerDialog datePicker = new DatePickerDialog(MentorshipActivityUpdate.this, pickerListener, year, month, day);
                datePicker.setTitle("Please select date.");
                datePicker.show();

            }
        });

    }

    /**
     * Uuid from the visitUuid extra; it chooses the record for getMentorship and is copied to
     * randomVisituuid.
     */
    String selectedUuid;

    /**
     * Walks every row from db.getLastMentorshipId for this cwac and class, keeps column 0 of the
     * last row, and adds one. A last value of 4 returns 5, and an empty cursor returns 1.
     */
    public int getLastMentorshipId() {
        int id = 0;
        Cursor c = db.getLastMentorshipId(Storedcwacid, classId);
        if (c.moveToFirst()) {
            do {
                id = c.getInt(0);
            } while (c.moveToNext());
        }

        return id + 1;
    }

    /**
     * Inflates menu_backhome; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    /**
     * The gohome item opens MainActivity and reports the event as handled; any other item goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh AwesomeValidation with the same nine rules onCreate registers and replaces
     * the instance that Save's validate() uses.
     */
    public void validateTextboxes() {
        //Validations for Textboxes only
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
     * Each case acts only when the clicked button is now checked, and stores that answer's code in
     * the field Save sends. Answers that need an explanation show their box and clear it; the
     * opposite answer hides the box and puts NA back.
     */
    public void onRadioButtonClicked(View view) {//Function for various radio buttons check change
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            // A8 is set to 3 here and is not read anywhere else in this activity.
            case R.id.radioButtonMostlearnersengaged3:
                if (checked) {
                    A8 = 3;
                }
                break;
            case R.id.radioButtonLogavailable2:
                if (checked) {
                    benexperiencedchallenges = 2;
                }
                break;
            // Preparedness buttons store their position on the 1 to 5 scale.
            case R.id.radioButtonVeryPoor1:
                if (checked) {
                    cbvpreparedness = 1;
                }
                break;
            case R.id.radioButtonPoorly2:
                if (checked) {
                    cbvpreparedness = 2;
                }
                break;
            case R.id.radioButtonModerately3:
                if (checked) {
                    cbvpreparedness = 3;
                }
                break;
            case R.id.radioButtonWell4:
                if (checked) {
                    cbvpreparedness = 4;
                }
                break;
            case R.id.radioButtonVeryWell5:
                if (checked) {
                    cbvpreparedness = 5;
                }
                break;
            // Engagement buttons store their position on the 1 to 5 scale.
            case R.id.radioButtonNotatall1:
                if (checked) {
                    participantsengaged = 1;
                }
                break;
            case R.id.radioButtonSlightlyengaged2:
                if (checked) {
                    participantsengaged = 2;
                }
                break;
            case R.id.radioButtonModeratelyengaged3:
                if (checked) {
                    participantsengaged = 3;
                }
                break;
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
            // Clearing and focusing the box means a save with this answer fails validation until
            // an explanation is typed.
            case R.id.radioButtonsufficienttimeNo1:
                if (checked) {
                    editTextNotimeExplain = (EditText) findViewById(R.id.editTextNotimeExplain);
                    editTextNotimeExplain.setVisibility(View.VISIBLE);
                    editTextNotimeExplain.setText("");
                    editTextNotimeExplain.requestFocus();
                    sufficienttime = 1;
                }
                break;
            // Codes 2 and 3 hide the box and refill NA, so its pattern check passes.
            case R.id.radioButtonsufficienttimeYes2:
                if (checked) {
                    editTextNotimeExplain = (EditText) findViewById(R.id.editTextNotimeExplain);
                    editTextNotimeExplain.setVisibility(View.GONE);
                    editTextNotimeExplain.setText("NA");
                    sufficienttime = 2;
                }
                break;
            case R.id.radioButtonsufficienttimeAlltimeYes3:
                if (checked) {
                    editTextNotimeExplain = (EditText) findViewById(R.id.editTextNotimeExplain);
                    editTextNotimeExplain.setVisibility(View.GONE);
                    editTextNotimeExplain.setText("NA");
                    sufficienttime = 3;
                }

                break;
            // An empty box makes the challenges rule fail until text is entered.
            case R.id.radioButtonBenShareChallengesYes1:
                if (checked) {
                    benexperiencedchallenges = 1;
                    editTextBenChallengeShared = (EditText) findViewById(R.id.editTextBenChallengeShared);
                    editTextBenChallengeShared.setVisibility(View.VISIBLE);
                    editTextBenChallengeShared.setText("");
                }
                break;
            case R.id.radioButtonBenShareChallengesNo2:
                if (checked) {
                    benexperiencedchallenges = 2;
                    editTextBenChallengeShared = (EditText) findViewById(R.id.editTextBenChallengeShared);
                    editTextBenChallengeShared.setVisibility(View.GONE);
                    editTextBenChallengeShared.setText("NA");
                }
                break;
            case R.id.radioButtonBenachievmentsSharedYes1:
                if (checked) {
                    BenAchievementsShared = 1;
                    editTextBenAchievementsShared = (EditText) findViewById(R.id.editTextBenAchievementsShared);
                    editTextBenAchievementsShared.setText("");
                    editTextBenAchievementsShared.setVisibility(View.VISIBLE);
                }
                break;
            // Refilling NA keeps the hidden achievements box valid under its pattern.
            case R.id.radioButtonBenachievmentsSharedNo2:
                if (checked) {
                    BenAchievementsShared = 2;
                    editTextBenAchievementsShared = (EditText) findViewById(R.id.editTextBenAchievementsShared);
                    editTextBenAchievementsShared.setText("NA");
                    editTextBenAchievementsShared.setVisibility(View.GONE);
                }
                break;
            // Only the panel's visibility and the linkages code change; the public-officer code
            // keeps whatever value it last had.
            case R.id.radioButtonCBVShareLinkagesYes1:
                if (checked) {
                    LLPublicOffice = (LinearLayout) findViewById(R.id.LLPublicOffice);
                    LLPublicOffice.setVisibility(View.VISIBLE);
                    CBVShareLinkages = 1;
                }
                break;
            case R.id.radioButtonCBVShareLinkagesNo2:
                if (checked) {
                    LLPublicOffice = (LinearLayout) findViewById(R.id.LLPublicOffice);
                    LLPublicOffice.setVisibility(View.GONE);
                    CBVShareLinkages = 2;
                }
                break;
            // Saved only through the Save handler; both buttons sit inside LLPublicOffice.
            case R.id.radioButtonPublicOfficerShareLinkagesYes1:
                if (checked) {
                    PublicOfficerShareLinkages = 1;
                }
                break;
            case R.id.radioButtonPublicOfficerShareLinkagesNo2:
                if (checked) {
                    PublicOfficerShareLinkages = 2;
                }
                break;
            // Clicks from any other view change nothing.
            default:
                break;
        }
    }


}
