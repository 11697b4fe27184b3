/*
 * Loads one saved training-feedback record into an edit form, lets the user change it, and writes
 * the changes back through DatabaseHelper.UpdateFeedback. onCreate reads the record key and
 * display values from the launching Intent. presetValues then fills the text fields and
 * beneficiary label from the database, and radioButtonPreset checks the radio buttons that match
 * the stored codes. Radio clicks update the shared int and String fields through
 * onRadioButtonClicked. The save listener reads those fields together with the text fields, so the
 * form's state lives in activity fields rather than being re-read from the radio buttons at save
 * time.
 */
package zm.gov.mcdss.swldemo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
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
 * Activity holding both the form's widgets and the values to be saved; every handler reads and
 * writes the same instance fields, so the order in which they run decides what gets stored.
 */
public class FeedbackGatheringUpdate extends AppCompatActivity {


    //SharedPreference name
    public static final String PREF_DISTRICT_ID = "districtId";
    /**
     * Preference keys are looked up in the default SharedPreferences; onCreate keeps only the
     * value stored under PREF_CWAC_ID, falling back to "Non" when it is absent.
     */
    public static final String PREF_DISTRICT_NAME= "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME= "cwacname";
    //Stored cwac ID
    String Storedcwacid;
    /***********Context  &  Database  &  Views***********/
    private DatabaseHelper db;
    TextView tvheading,tvSelectedben;
    EditText officerPhone;
    EditText OfficerName;
    EditText BriefUpdate;

    /***********Values to send*********/
    String classId;
    String AOfficerName;
    String AofficerPhone;
    String DateOfVisit;
    /**
     * Device identifier from Settings.Secure.ANDROID_ID, passed unchanged to UpdateFeedback with
     * every save.
     */
    String androidId;
    String beneHHID;
    /**
     * Name and household id of the chosen beneficiary; both start as "" and are set by
     * presetValues or by the selection dialog, and the save check requires both to differ from "".
     */
    String curbenName = "";
    String curhhid = "";
    String beneName;
    String fclassName;
    String randomCBVuuid;
    /**
     * Key of the record being edited, read from column 1 of the stored row in presetValues and
     * passed as the identifier to UpdateFeedback.
     */
    String randomVisituuid;
    /**
     * The "visitUuid" extra, used only to look up the row to edit in presetValues.
     */
    String selectedFeedback;
    /**
     * mointorId comes from the "visitNum" extra and appears in the heading and the update call;
     * selectedFeedbackSynCode comes from "visitSynCode" and is changed from 2 to 1 before each
     * save attempt.
     */
    int mointorId,selectedFeedbackSynCode;
    int noOfPartcipants;
    String NoOfParticipants;
    /**
     * training_module and comm_designation hold the exact strings the radio handlers write, such
     * as "Business" or "CDA"; radioButtonPreset compares them with equals.
     */
    String training_module = "";
    String NameOfAssesor;
    String comm_designation = "";
    String dateOffeedback;
    /**
     * Rating codes for the radio groups: 0 means no answer, and 1 to 3 identify the chosen button.
     * The save check requires every one of them to be above 0.
     */
    int instructionClear;
    int materialApplicable;
    int makeUseOfMaterial;
    int timeOfTrainingOk;
    int trainerStartTimeOk;
    int locationOk;
    int locationSafe;
    String newKnowledgeAquired;
    String areas4Improvement;
    String thow2Improve;
    int tSatisfaction;


    /*************list of bens*****/
    ArrayList<String> benNamesInCwac = new ArrayList<String>();
    /**
     * Parallel lists filled by getBeneficiaries: index i in benNamesInCwac and index i in
     * benIdsInCwac describe the same beneficiary, and the selection dialog depends on that
     * pairing.
     */
    ArrayList<String> benIdsInCwac = new ArrayList<String>();
    ArrayList<Beneficiary> arraylist = new ArrayList<>();


    /*****************LAYOUTS & BUTTONS & UI**************/
    ListView lvclass;
    LinearLayout llclassStartTime;
    EditText editTexNameOfAssesor,editTextdateOffeedback,dateOfVisit,editTextNoOfParticipants,
            editTexnewKnowledgeAquired,editTexareas4Improvement,editTexthow2Improve;

    /**
     * Set to today's date each time the date button is clicked; the dialog itself is opened with
     * separate local year, month and day values.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;


    /**
     * Regex rules registered in onCreate; validate() checks every registered field and returns
     * false if any one of them fails.
     */
    private AwesomeValidation awesomeValidation;
    int checkboxChecked = 0;

    /**
     * Builds the screen and loads the record in this order: layout and toolbar, preferences,
     * Intent extras, validation rules, database preset, then the button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_gathering_update);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // One helper serves the preset queries here and the later save, list and id queries made
        // from listeners.
        db = new DatabaseHelper(this);
        // District id, district name and "phase" are read here, but their results are not stored;
        // only the cwac id is kept, and it is later sent with the update.
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SP.getString(PREF_DISTRICT_ID, "Non");
        SP.getString(PREF_DISTRICT_NAME, "Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        SP.getString("phase", "2");

        androidId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

        Intent intent = getIntent();
        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");
        selectedFeedback = intent.getStringExtra("visitUuid");
        // Both extras must be decimal integer strings; a missing or non-numeric value makes
        // Integer.parseInt throw, and onCreate stops there.
        selectedFeedbackSynCode = Integer.parseInt(intent.getStringExtra("visitSynCode"));
        mointorId = Integer.parseInt(intent.getStringExtra("visitNum"));
        curbenName = "";
        curhhid = "";

        tvheading = (TextView) findViewById(R.id.textViewHeading);
        dateOfVisit = (EditText) findViewById(R.id.editTextdateOffeedback);
        // For example, visitNum "3" with class name "A" gives "Feedback No.3 for Class: A".
        tvheading.setText("Feedback No."+ mointorId +" for Class: "+ fclassName);

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Allows one or more letters, digits, underscores or whitespace; any other character, such
        // as a hyphen or an apostrophe, makes validation fail with errMsgMonitorname.
        awesomeValidation.addValidation(this,R.id.editTexNameOfAssesor,"[a-zA-Z_0-9\\s]{1,}",R.string.errMsgMonitorname);
        // Expects yyyy-MM-dd with a two-digit month from 01 to 12 and a two-digit day from 01 to
        // 31, which is the format the date picker listener produces.
        awesomeValidation.addValidation(this,R.id.editTextdateOffeedback,"\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])",R.string.errMsgDateOfVisit);
        // Accepts a number whose first digit is 1 to 9, with optional leading hyphens; for example
        // "12" passes and "012" or "0" fail.
        awesomeValidation.addValidation(this,R.id.editTextNoOfParticipants,"^(-+)?[1-9][0-9]*$",R.string.errMsgNoOfParticipant);
        // The three free-text answers use the same character rule as the assessor name, so each
        // must contain at least one letter, digit, underscore or space.
        awesomeValidation.addValidation(this,R.id.editTexnewKnowledgeAquired,"[a-zA-Z_0-9\\s]{1,}",R.string.erreditTexnewKnowledgeAquired);
        awesomeValidation.addValidation(this,R.id.editTexareas4Improvement,"[a-zA-Z_0-9\\s]{1,}",R.string.erreditTexareas4Improvement);
        awesomeValidation.addValidation(this,R.id.editTexthow2Improve,"[a-zA-Z_0-9\\s]{1,}",R.string.erreditTexthow2Improve);

        // Must run after the validation rules are added and before the listeners use the fields;
        // it sets the rating fields, randomVisituuid and curhhid that the save listener reads.
        presetValues();
        db.close();

        /*************************set up widgets************************/

        ImageButton buttonDateOfVisit = (ImageButton) findViewById(R.id.buttonDateofvisit);

        // Opens a date picker and writes the picked date into the date field as yyyy-MM-dd.
        buttonDateOfVisit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // DatePicker months are zero-based, so 1 is added. For example, month 2 and day 7
                // become "-03-07", while month 10 and day 15 become "-11-15".
                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");
                        // Pads single-digit months with a zero so the text matches the two-digit
                        // month required by the date validation pattern.
                        if ((month + 1) <= 9) {
                            String MonthM = "0" + (month + 1);
                            strBuf.append(MonthM);
                        } else
                            strBuf.append(month + 1);
                        strBuf.append("-");
                        if (day < 10) {
                            String DayM = "0" + day;
                            strBuf.append(DayM);
                        } else
                            strBuf.append(day);

                        // Kept in DateOfVisit as well as shown in the field; the save path reads
                        // the field text, not this variable.
                        DateOfVisit = strBuf.toString();
                        dateOfVisit.setText(DateOfVisit);
                    }
                };
                //-----------------------------------------------------------------------------
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(FeedbackGatheringUpdate.this, mDateSetListener, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();

            }
        });
        //----------------------------------------------------------------------------
        // submit button
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        // Reads the form, checks it, and writes the record back. On success it shows a toast and
        // returns to FeedbackGatheringMain; on failure it does nothing visible beyond the
        // validation errors.
        buttonSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                tSatisfaction = tSatisfaction;
                //-----------------------------------------------------


                dateOfVisit = (EditText) findViewById(R.id.editTextdateOffeedback);
                // Views are looked up again so the references match those presetValues uses; the
                // text values are read fresh on each click.
                editTexNameOfAssesor = (EditText) findViewById(R.id.editTexNameOfAssesor);
                editTextdateOffeedback = (EditText) findViewById(R.id.editTextdateOffeedback);
                editTextNoOfParticipants = (EditText) findViewById(R.id.editTextNoOfParticipants);
                editTexnewKnowledgeAquired = (EditText) findViewById(R.id.editTexnewKnowledgeAquired);
                editTexareas4Improvement = (EditText) findViewById(R.id.editTexareas4Improvement);
                editTexthow2Improve = (EditText) findViewById(R.id.editTexthow2Improve);
                NameOfAssesor = editTexNameOfAssesor.getText().toString();
                // The date is read through dateOfVisit, which points to the same view as
                // editTextdateOffeedback.
                dateOffeedback = dateOfVisit.getText().toString();
                NoOfParticipants = editTextNoOfParticipants.getText().toString();

                newKnowledgeAquired = editTexnewKnowledgeAquired.getText().toString();
                areas4Improvement = editTexareas4Improvement.getText().toString();
                thow2Improve = editTexthow2Improve.getText().toString();

                boolean errNum=false;

                // parseInt failing on text such as "" or "12a" sets errNum and blocks the save;
                // the regex check above would also reject such text.
                try {
                    noOfPartcipants = Integer.parseInt(NoOfParticipants);
                }catch (Exception e){
                    errNum=true;
                }

                // A sync code of 2 is rewritten to 1 before any check, so it changes even when the
                // save is then rejected; other codes pass through unchanged.
                if (selectedFeedbackSynCode ==2){
                    selectedFeedbackSynCode=1;
                }

                // All conditions must hold: the registered regexes pass, participants parses, a
                // beneficiary is set, and every rating group has a nonzero code.
                if (awesomeValidation.validate()  && errNum==false  &&curbenName !="" && curhhid !=""
                        && instructionClear >0 && materialApplicable>0 && makeUseOfMaterial>0 && timeOfTrainingOk>0
                        && trainerStartTimeOk>0 && locationOk>0 && locationSafe>0 &&  tSatisfaction>0) {


                    // The argument order must match UpdateFeedback's parameter list exactly, since
                    // many arguments share the type int or String and a swap would not be caught
                    // at compile time.
                    if (db.UpdateFeedback(mointorId,randomVisituuid,classId,training_module,noOfPartcipants,NameOfAssesor,
                            comm_designation,dateOffeedback,curhhid,instructionClear,materialApplicable,makeUseOfMaterial,
                            timeOfTrainingOk,trainerStartTimeOk,locationOk,locationSafe,newKnowledgeAquired,areas4Improvement,
                            thow2Improve,Storedcwacid,androidId,selectedFeedbackSynCode,tSatisfaction)){
                        // The toast shows the sync code that was sent, for example "Updated 1".
                        Toast.makeText(FeedbackGatheringUpdate.this, "Updated "+selectedFeedbackSynCode, Toast.LENGTH_LONG).show();
                        // Passes classId and fclassName back so the list screen can show the same
                        // class.
                        Intent myIntent = new Intent(FeedbackGatheringUpdate.this,FeedbackGatheringMain.class);
                        myIntent.putExtra("classId",classId);
                        myIntent.putExtra("fclassName",fclassName);
                        FeedbackGatheringUpdate.this.startActivity(myIntent);
                    }

                }

            }
        });
        //----------------------------------------------------------------------------
        // navigate back button
        Button buttonback = (Button) findViewById(R.id.buttonback);
        // Returns to the class's feedback list with the same class extras and discards any unsaved
        // edits.
        buttonback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(FeedbackGatheringUpdate.this,FeedbackGatheringMain.class);
                myIntent.putExtra("classId",classId);
                myIntent.putExtra("fclassName",fclassName);
                FeedbackGatheringUpdate.this.startActivity(myIntent);
            }});

        //----------------------------------------------------------------------------
        // selectBeneficiaries button
        Button buttonSelectBen = (Button) findViewById(R.id.buttonSelectBen);
        // Shows the class's beneficiaries in a dialog; choosing one sets curbenName and curhhid
        // for the next save.
        buttonSelectBen.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Reloads both lists on every click so the dialog reflects the current database
                // contents.
                getBeneficiaries();
                final CharSequence[] items = GetStringArray(benNamesInCwac);

                // Creating and Building the Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackGatheringUpdate.this);
                builder.setTitle("Select the beneficiary");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        tvSelectedben = (TextView) findViewById(R.id.textViewBeneficiary);
                        curbenName = items[item].toString();
                        // Uses the tapped position to take the id from the parallel list, so the
                        // two lists must stay the same length and order.
                        curhhid = benIdsInCwac.get(item);
                        tvSelectedben.setText("Feedback From: " + curbenName);
                        // Adds the underline flag on top of the existing paint flags with a
                        // bitwise OR, rather than replacing them.
                        tvSelectedben.setPaintFlags(tvSelectedben.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        //----------------------------------------------------------------------------

    }

    //------------------------------------------------------------------------------

    public void resetForNextBen(){
        // Clears the form for another entry: a fresh number from getMonitorId, an empty
        // beneficiary and empty free-text fields, and no radio button checked.
        mointorId = getMonitorId();
        // change labels
        curbenName = "";
        curhhid = "";
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText("Feedback No."+ mointorId +" for Class: "+ fclassName);
        editTexnewKnowledgeAquired = (EditText) findViewById(R.id.editTexnewKnowledgeAquired);
        editTexareas4Improvement = (EditText) findViewById(R.id.editTexareas4Improvement);
        editTexthow2Improve = (EditText) findViewById(R.id.editTexthow2Improve);
        tvSelectedben = (TextView) findViewById(R.id.textViewBeneficiary);
        tvSelectedben.setText("Feedback From: ");
        editTexnewKnowledgeAquired.setText("");
        editTexareas4Improvement.setText("");
        editTexthow2Improve.setText("");
        // reset radio buttons
        final RadioButton radioButtonCDA = (RadioButton) findViewById(R.id.radioButtonCDA);
        final RadioButton radioButtonACDO = (RadioButton) findViewById(R.id.radioButtonACDO);
        final RadioButton radioButtonDCDO = (RadioButton) findViewById(R.id.radioButtonDCDO);
        final RadioButton radioButtonHQSTAFF = (RadioButton) findViewById(R.id.radioButtonHQSTAFF);

        final RadioButton radioButtonNotClear1 = (RadioButton) findViewById(R.id.radioButtonNotClear1);
        final RadioButton radioButtonFairlyClear2 = (RadioButton) findViewById(R.id.radioButtonFairlyClear2);
        final RadioButton radioButtonVeryClear3 = (RadioButton) findViewById(R.id.radioButtonVeryClear3);

        final RadioButton radioButtonNotapplicable1 = (RadioButton) findViewById(R.id.radioButtonNotapplicable1);
        final RadioButton radioButtonSomewhatapplicable2 = (RadioButton) findViewById(R.id.radioButtonSomewhatapplicable2);
        final RadioButton radioButtonVeryapplicable3 = (RadioButton) findViewById(R.id.radioButtonVeryapplicable3);

        final RadioButton radioButtonmakeUseOfMaterialYes1 = (RadioButton) findViewById(R.id.radioButtonmakeUseOfMaterialYes1);
        final RadioButton radioButtonmakeUseOfMaterialNo2 = (RadioButton) findViewById(R.id.radioButtonmakeUseOfMaterialNo2);

        final RadioButton radioButtontimeOfTrainingOkYes1 = (RadioButton) findViewById(R.id.radioButtontimeOfTrainingOkYes1);
        final RadioButton radioButtontimeOfTrainingOkNo2 = (RadioButton) findViewById(R.id.radioButtontimeOfTrainingOkNo2);

        final RadioButton radioButtontrainerStartTimeOk1 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOk1);
        final RadioButton radioButtontrainerStartTimeOkYes2 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOkYes2);
        final RadioButton radioButtontrainerStartTimeOk3 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOk3);

        final RadioButton radioButtonlocationOk1 = (RadioButton) findViewById(R.id.radioButtonlocationOk1);
        final RadioButton radioButtonlocationOkNo2 = (RadioButton) findViewById(R.id.radioButtonlocationOkNo2);

        final RadioButton radioButtonlocationSafeYes1 = (RadioButton) findViewById(R.id.radioButtonlocationSafeYes1);
        final RadioButton radioButtonlocationSafeNo2 = (RadioButton) findViewById(R.id.radioButtonlocationSafeNo2);

        final RadioButton radioButtontSatisfaction1 = (RadioButton) findViewById(R.id.radioButtontSatisfaction1);
        final RadioButton radioButtontSatisfaction2 = (RadioButton) findViewById(R.id.radioButtontSatisfaction2);
        final RadioButton radioButtontSatisfaction3 = (RadioButton) findViewById(R.id.radioButtontSatisfaction3);

        final RadioButton radioButtonLife_Skills = (RadioButton) findViewById(R.id.radioButtonLife_Skills);
        final RadioButton radioButtonBusiness = (RadioButton) findViewById(R.id.radioButtonBusiness);


        // Only the views are cleared here; the rating and designation fields keep their previous
        // values until radio buttons are clicked again.
        radioButtonCDA.setChecked(false);
        radioButtonACDO.setChecked(false);
        radioButtonDCDO.setChecked(false);
        radioButtonHQSTAFF.setChecked(false);
        radioButtonNotClear1.setChecked(false);
        radioButtonFairlyClear2.setChecked(false);
        radioButtonVeryClear3.setChecked(false);
        radioButtonNotapplicable1.setChecked(false);
        radioButtonSomewhatapplicable2.setChecked(false);
        radioButtonVeryapplicable3.setChecked(false);
        radioButtonmakeUseOfMaterialYes1.setChecked(false);
        radioButtonmakeUseOfMaterialNo2.setChecked(false);
        radioButtontimeOfTrainingOkYes1.setChecked(false);
        radioButtontimeOfTrainingOkNo2.setChecked(false);
        radioButtontrainerStartTimeOk1.setChecked(false);
        radioButtontrainerStartTimeOkYes2.setChecked(false);
        radioButtontrainerStartTimeOk3.setChecked(false);
        radioButtonlocationOk1.setChecked(false);
        radioButtonlocationOkNo2.setChecked(false);
        radioButtonlocationSafeYes1.setChecked(false);
        radioButtonlocationSafeNo2.setChecked(false);
        radioButtontSatisfaction1.setChecked(false);
        radioButtontSatisfaction2.setChecked(false);
        radioButtontSatisfaction3.setChecked(false);
        radioButtonLife_Skills.setChecked(false);
        radioButtonBusiness.setChecked(false);

    }

    //------------------------------------------------------------------------------

    public void presetValues(){
        // Looks up the record by the "visitUuid" extra. If the cursor holds several rows, each
        // pass overwrites the fields, so the last row's values remain.
        Cursor c = db.getFeedbacktoUpdate(selectedFeedback);
        // With no matching row the loop is skipped, the fields keep their defaults (0 or ""), and
        // no radio button ends up checked.
        if (c.moveToFirst()){
            do{
                randomVisituuid = c.getString(1);
                // Columns 9 to 15 and 22 hold the rating codes in the order the save call passes
                // them back.
                instructionClear = c.getInt(9);
                materialApplicable = c.getInt(10);
                makeUseOfMaterial = c.getInt(11);
                timeOfTrainingOk = c.getInt(12);
                trainerStartTimeOk = c.getInt(13);
                locationOk = c.getInt(14);
                locationSafe = c.getInt(15);
                tSatisfaction = c.getInt(22);
                // Column 3 is the training module and column 6 is the designation;
                // radioButtonPreset matches both exactly against the strings the radio handlers
                // write.
                training_module = c.getString(3);
                comm_designation = c.getString(6);


                dateOfVisit = (EditText) findViewById(R.id.editTextdateOffeedback);
                editTexNameOfAssesor = (EditText) findViewById(R.id.editTexNameOfAssesor);
                editTextdateOffeedback = (EditText) findViewById(R.id.editTextdateOffeedback);
                editTextNoOfParticipants = (EditText) findViewById(R.id.editTextNoOfParticipants);
                editTexnewKnowledgeAquired = (EditText) findViewById(R.id.editTexnewKnowledgeAquired);
                editTexareas4Improvement = (EditText) findViewById(R.id.editTexareas4Improvement);
                editTexthow2Improve = (EditText) findViewById(R.id.editTexthow2Improve);

                // Columns 5, 7 and 4 fill the assessor name, date and participant count; columns
                // 16 to 18 fill the three free-text answers.
                editTexNameOfAssesor.setText(c.getString(5));
                dateOfVisit.setText(c.getString(7));
                editTextNoOfParticipants.setText(c.getString(4));

                editTexnewKnowledgeAquired.setText(c.getString(16));
                editTexareas4Improvement.setText(c.getString(17));
                editTexthow2Improve.setText(c.getString(18));

                // Column 8 is the beneficiary household id; it is needed both for the name lookup
                // below and for the save check.
                curhhid = c.getString(8);



            }
            while (c.moveToNext());
        }

        // Resolves the stored household id to a name, taken from column 3 of the beneficiary row,
        // for the label.
        Cursor cursorb = db.getSelectedBen(curhhid);
        if (cursorb.moveToFirst()){
            do{
                curbenName = cursorb.getString(3);
                tvSelectedben = (TextView) findViewById(R.id.textViewBeneficiary);
                tvSelectedben.setText("Feedback From: " + curbenName);
                tvSelectedben.setPaintFlags(tvSelectedben.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);



            }
            while (c.moveToNext());
        }
        db.close();
        // Runs last so the rating and text fields it reads have already been loaded from the
        // record.
        radioButtonPreset();
    }

    //------------------------------------------------------------------------------


    public void radioButtonPreset(){

        // Checks exactly the button that matches each stored code and unchecks the rest of its
        // group. For example, instructionClear 2 checks radioButtonFairlyClear2 and unchecks the
        // other two; a code of 0 leaves the whole group unchecked.
        final RadioButton radioButtonCDA = (RadioButton) findViewById(R.id.radioButtonCDA);
        final RadioButton radioButtonACDO = (RadioButton) findViewById(R.id.radioButtonACDO);
        final RadioButton radioButtonDCDO = (RadioButton) findViewById(R.id.radioButtonDCDO);
        final RadioButton radioButtonHQSTAFF = (RadioButton) findViewById(R.id.radioButtonHQSTAFF);

        final RadioButton radioButtonNotClear1 = (RadioButton) findViewById(R.id.radioButtonNotClear1);
        final RadioButton radioButtonFairlyClear2 = (RadioButton) findViewById(R.id.radioButtonFairlyClear2);
        final RadioButton radioButtonVeryClear3 = (RadioButton) findViewById(R.id.radioButtonVeryClear3);

        final RadioButton radioButtonNotapplicable1 = (RadioButton) findViewById(R.id.radioButtonNotapplicable1);
        final RadioButton radioButtonSomewhatapplicable2 = (RadioButton) findViewById(R.id.radioButtonSomewhatapplicable2);
        final RadioButton radioButtonVeryapplicable3 = (RadioButton) findViewById(R.id.radioButtonVeryapplicable3);

        final RadioButton radioButtonmakeUseOfMaterialYes1 = (RadioButton) findViewById(R.id.radioButtonmakeUseOfMaterialYes1);
        final RadioButton radioButtonmakeUseOfMaterialNo2 = (RadioButton) findViewById(R.id.radioButtonmakeUseOfMaterialNo2);

        final RadioButton radioButtontimeOfTrainingOkYes1 = (RadioButton) findViewById(R.id.radioButtontimeOfTrainingOkYes1);
        final RadioButton radioButtontimeOfTrainingOkNo2 = (RadioButton) findViewById(R.id.radioButtontimeOfTrainingOkNo2);

        final RadioButton radioButtontrainerStartTimeOk1 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOk1);
        final RadioButton radioButtontrainerStartTimeOkYes2 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOkYes2);
        final RadioButton radioButtontrainerStartTimeOk3 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOk3);

        final RadioButton radioButtonlocationOk1 = (RadioButton) findViewById(R.id.radioButtonlocationOk1);
        final RadioButton radioButtonlocationOkNo2 = (RadioButton) findViewById(R.id.radioButtonlocationOkNo2);

        final RadioButton radioButtonlocationSafeYes1 = (RadioButton) findViewById(R.id.radioButtonlocationSafeYes1);
        final RadioButton radioButtonlocationSafeNo2 = (RadioButton) findViewById(R.id.radioButtonlocationSafeNo2);

        final RadioButton radioButtontSatisfaction1 = (RadioButton) findViewById(R.id.radioButtontSatisfaction1);
        final RadioButton radioButtontSatisfaction2 = (RadioButton) findViewById(R.id.radioButtontSatisfaction2);
        final RadioButton radioButtontSatisfaction3 = (RadioButton) findViewById(R.id.radioButtontSatisfaction3);

        final RadioButton radioButtonLife_Skills = (RadioButton) findViewById(R.id.radioButtonLife_Skills);
        final RadioButton radioButtonBusiness = (RadioButton) findViewById(R.id.radioButtonBusiness);

        // Each button's number is the same code onRadioButtonClicked writes for it, so loading a
        // record and then saving without changes sends the same codes back.
        if(instructionClear==1){
            radioButtonNotClear1.setChecked(true);
        }else {radioButtonNotClear1.setChecked(false);}
        if(instructionClear==2){
            radioButtonFairlyClear2.setChecked(true);
        }else {radioButtonFairlyClear2.setChecked(false);}
        if(instructionClear==3){
            radioButtonVeryClear3.setChecked(true);
        }else {radioButtonVeryClear3.setChecked(false);}
        if(materialApplicable==1){
            radioButtonNotapplicable1.setChecked(true);
        }else {radioButtonNotapplicable1.setChecked(false);}
        if(materialApplicable==2){
            radioButtonSomewhatapplicable2.setChecked(true);
        }else {radioButtonSomewhatapplicable2.setChecked(false);}
        if(materialApplicable==3){
            radioButtonVeryapplicable3.setChecked(true);
        }else {radioButtonVeryapplicable3.setChecked(false);}
        if(makeUseOfMaterial==1){
            radioButtonmakeUseOfMaterialYes1.setChecked(true);
        }else {radioButtonmakeUseOfMaterialYes1.setChecked(false);}
        if(makeUseOfMaterial==2){
            radioButtonmakeUseOfMaterialNo2.setChecked(true);
        }else {radioButtonmakeUseOfMaterialNo2.setChecked(false);}
        if(timeOfTrainingOk==1){
            radioButtontimeOfTrainingOkYes1.setChecked(true);
        }else {radioButtontimeOfTrainingOkYes1.setChecked(false);}
        if(timeOfTrainingOk==2){
            radioButtontimeOfTrainingOkNo2.setChecked(true);
        }else {radioButtontimeOfTrainingOkNo2.setChecked(false);}
        // For trainerStartTimeOk, code 1 maps to radioButtontrainerStartTimeOk1, code 2 to
        // radioButtontrainerStartTimeOkYes2 and code 3 to radioButtontrainerStartTimeOk3.
        if(trainerStartTimeOk==1){
            radioButtontrainerStartTimeOk1.setChecked(true);
        }else {radioButtontrainerStartTimeOk1.setChecked(false);}
        if(trainerStartTimeOk==2){
            radioButtontrainerStartTimeOkYes2.setChecked(true);
        }else {radioButtontrainerStartTimeOkYes2.setChecked(false);}
        if(trainerStartTimeOk==3){
            radioButtontrainerStartTimeOk3.setChecked(true);
        }else {radioButtontrainerStartTimeOk3.setChecked(false);}
        if(locationOk==1){
            radioButtonlocationOk1.setChecked(true);
        }else {radioButtonlocationOk1.setChecked(false);}
        if(locationOk==2){
            radioButtonlocationOkNo2.setChecked(true);
        }else {radioButtonlocationOkNo2.setChecked(false);}
        if(locationSafe==1){
            radioButtonlocationSafeYes1.setChecked(true);
        }else {radioButtonlocationSafeYes1.setChecked(false);}
        if(locationSafe==2){
            radioButtonlocationSafeNo2.setChecked(true);
        }else {radioButtonlocationSafeNo2.setChecked(false);}
        if(tSatisfaction==1){
            radioButtontSatisfaction1.setChecked(true);
        }else {radioButtontSatisfaction1.setChecked(false);}
        if(tSatisfaction==2){
            radioButtontSatisfaction2.setChecked(true);
        }else {radioButtontSatisfaction2.setChecked(false);}
        if(tSatisfaction==3){
            radioButtontSatisfaction3.setChecked(true);
        }else {radioButtontSatisfaction3.setChecked(false);}

        // HQSTAFF uses a flag instead of an if/else, but the result is the same: the button is
        // checked only when the stored designation equals "HQSTAFF".
        boolean chekd = false;

        //training_module
        if(training_module.equals("Business")){
            radioButtonBusiness.setChecked(true);
        }else {radioButtonBusiness.setChecked(false);}
        // String matches are exact and case-sensitive, so "business" would leave both module
        // buttons unchecked.
        if(training_module.equals("Life_Skills")){
            radioButtonLife_Skills.setChecked(true);
        }else {radioButtonLife_Skills.setChecked(false);}
        //comm_designation
        if(comm_designation.equals("CDA")){
            radioButtonCDA.setChecked(true);
        }else {radioButtonCDA.setChecked(false);}
        if(comm_designation.equals("ACDO")){
            radioButtonACDO.setChecked(true);
        }else {radioButtonACDO.setChecked(false);}
        if(comm_designation.equals("DCDO")){
            radioButtonDCDO.setChecked(true);
        }else {radioButtonDCDO.setChecked(false);}

        if(comm_designation.equals("HQSTAFF")){
            chekd=true;
        }
        radioButtonHQSTAFF.setChecked(chekd);


    }
    //------------------------------------------------------------------------------


    public int getMonitorId(){
        // Returns the column-0 value of the cursor's last row plus one. Rows read in the order 1,
        // 2, 5 give 6; an empty result gives 1. The result depends on the query's row order, not
        // on the largest value.
        int lastId = 0 ;
        Cursor c = db.getFeedbackInClassId(Storedcwacid,classId);
        if (c.moveToFirst()){
            do{ lastId = c.getInt(0);}
            while (c.moveToNext());}
        return (lastId + 1);
    }
    //------------------------------------------------------------------------------

    public static String[] GetStringArray(ArrayList<String> arr)
    {

        // create a String array of same size as of the arraylist
        String str[] = new String[arr.size()];

        // Traverse the ArrayList
        for (int j = 0; j < arr.size(); j++) {

            // Assign each value to String array
            str[j] = arr.get(j);
        }

        // Returns an array holding the list's elements in the same order; an empty list yields a
        // zero-length array, which gives a dialog with no items.
        return str;
    }
    //------------------------------------------------------------------------------

    public void getBeneficiaries(){
        // Both lists are cleared together so their indexes stay paired after the refill.
        benIdsInCwac.clear();
        benNamesInCwac.clear();
        // Column 0 of each row is the beneficiary id and column 1 is the name; both are appended
        // in the same pass, which keeps the two lists aligned.
        Cursor c = db.getBenInClass(classId);
        if (c.moveToFirst()){
            do{
                benNamesInCwac.add(c.getString(1));
                benIdsInCwac.add(c.getString(0));

            }
            while (c.moveToNext());
        }
        c.close();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // Returning true makes the inflated back-home menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The home item opens MainActivity; any other item falls through to the default handling.
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(FeedbackGatheringUpdate.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }





    /**
     * Maps the clicked radio button's id to the value it stands for and stores it in the matching
     * field. Nothing changes when the button ends up unchecked, so a field only changes when a
     * button in its group is selected.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Designation and module buttons store strings, and every other button stores its
            // group's numeric code from 1 to 3; the save check reads these fields rather than the
            // buttons.
            case R.id.radioButtonACDO:
                if (checked)
                    comm_designation = "ACDO";
                break;
            case R.id.radioButtonBusiness:
                if (checked)
                    training_module = "Business";
                break;
            case R.id.radioButtonCDA:
                if (checked)
                    comm_designation = "CDA";
                break;
            case R.id.radioButtonDCDO:
                if (checked)
                    comm_designation = "DCDO";
                break;
            case R.id.radioButtonFairlyClear2:
                // The numbers written here are the ones radioButtonPreset tests when checking
                // buttons, so a new option needs a matching case in both methods.
                if (checked)
                    instructionClear = 2;
                break;
            case R.id.radioButtonHQSTAFF:
                if (checked)
                    comm_designation = "HQSTAFF";
                break;
            case R.id.radioButtonLife_Skills:
                if (checked)
                    training_module = "Life_Skills";
                break;
            case R.id.radioButtonNotClear1:
                if (checked)
                    instructionClear = 1;
                break;
            case R.id.radioButtonNotapplicable1:
                if (checked)
                    materialApplicable = 1;
                break;
            case R.id.radioButtonSomewhatapplicable2:
                if (checked)
                    materialApplicable = 2;
                break;
            case R.id.radioButtonVeryClear3:
                if (checked)
                    instructionClear = 3;
                break;
            case R.id.radioButtonVeryapplicable3:
                if (checked)
                    materialApplicable = 3;
                break;
            case R.id.radioButtonlocationOk1:
                if (checked)
                    locationOk = 1;
                break;
            case R.id.radioButtonlocationOkNo2:
                if (checked)
                    locationOk = 2;
                break;
            case R.id.radioButtonlocationSafeNo2:
                if (checked)
                    locationSafe = 2;
                break;
            case R.id.radioButtonlocationSafeYes1:
                if (checked)
                    locationSafe = 1;
                break;
            case R.id.radioButtonmakeUseOfMaterialNo2:
                if (checked)
                    makeUseOfMaterial = 2;
                break;
            case R.id.radioButtonmakeUseOfMaterialYes1:
                if (checked)
                    makeUseOfMaterial = 1;
                break;
            case R.id.radioButtontSatisfaction1:
                if (checked)
                    tSatisfaction = 1;
                break;
            case R.id.radioButtontSatisfaction2:
                if (checked)
                    tSatisfaction = 2;
                break;
            case R.id.radioButtontSatisfaction3:
                if (checked)
                    tSatisfaction = 3;
                break;
            case R.id.radioButtontimeOfTrainingOkNo2:
                if (checked)
                    timeOfTrainingOk = 2;
                break;
            case R.id.radioButtontimeOfTrainingOkYes1:
                if (checked)
                    timeOfTrainingOk = 1;
                break;
            // The trainerStartTimeOk group stores 1, 2 and 3 for radioButtontrainerStartTimeOk1,
            // radioButtontrainerStartTimeOkYes2 and radioButtontrainerStartTimeOk3 respectively.
            case R.id.radioButtontrainerStartTimeOk1:
                if (checked)
                    trainerStartTimeOk = 1;
                break;
            case R.id.radioButtontrainerStartTimeOk3:
                if (checked)
                    trainerStartTimeOk = 3;
                break;
            case R.id.radioButtontrainerStartTimeOkYes2:
                if (checked)
                    trainerStartTimeOk = 2;
                break;
        }
    }
}
