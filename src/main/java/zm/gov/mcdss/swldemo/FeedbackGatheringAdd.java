/*
 * Collects one training-feedback entry for a class, one beneficiary at a time, and stores it
 * through DatabaseHelper.addFeedback. onCreate reads the cwac id from the default shared
 * preferences and the class id and name from the launching intent, then derives the next feedback
 * number with getMonitorId. It also registers regex rules on the text fields and wires the date,
 * save, back and beneficiary-picker buttons. Radio-button clicks go through onRadioButtonClicked,
 * which fills eight integer answers and two string choices. The save handler writes only when
 * validation passes, a beneficiary is picked and every integer answer is above zero; after a
 * successful write, resetForNextBen readies the form for the next beneficiary.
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
import java.util.UUID;

public class FeedbackGatheringAdd extends AppCompatActivity{
    /**
     * Keys into the default SharedPreferences; of the values read with these keys, only the cwac
     * id is kept in a field, and it both scopes the feedback-number query and is stored with each
     * record.
     */
    public static final String PREF_CWAC_ID = "cwacid"; // Used to get cwac id locally
    public static final String PREF_CWAC_NAME = "cwacname"; // Used to get cwac name locally
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";

    TextView tvheading;
    TextView tvSelectedben;
    LinearLayout llclassStartTime;
    ListView lvclass;

    String classId;
    String fclassName;
    /**
     * Feedback number shown in the heading and passed first to addFeedback; getMonitorId computes
     * it, at startup and again after each successful save.
     */
    int mointorId;
    String Storedcwacid;
    /**
     * These start as the empty literal and stay so until the picker assigns them; the save handler
     * checks for that before writing.
     */
    String curbenName = "";
    String curhhid = "";
    String randomCBVuuid;
    String NameOfAssesor;
    String DateOfVisit;
    String NoOfParticipants;

    EditText dateOfVisit;

    EditText editTexNameOfAssesor;
    EditText editTextdateOffeedback;
    EditText editTextNoOfParticipants;
    EditText editTexnewKnowledgeAquired;
    EditText editTexareas4Improvement;
    EditText editTexthow2Improve;

    EditText OfficerName;
    String AOfficerName;
    EditText officerPhone;
    String AofficerPhone;
    EditText BriefUpdate;

    /**
     * Set by onRadioButtonClicked; unlike the integer answers, the save handler does not require
     * these to be non-empty.
     */
    String training_module = "";
    String comm_designation = "";

    String randomVisituuid;

    ArrayList<Beneficiary> arraylist = new ArrayList<Beneficiary>();
    int checkboxChecked=0;
    int noOfPartcipants=0;

    /**
     * Each answer holds the code of the checked button in its question (1 to 3, or 1 to 2), with 0
     * meaning not yet answered; save refuses while any of them is 0 or below.
     */
    int instructionClear=0;
    int materialApplicable=0;
    int makeUseOfMaterial=0;
    int timeOfTrainingOk=0;
    int trainerStartTimeOk=0;
    int locationOk=0;
    int locationSafe=0;
    int tSatisfaction=0;

    private DatabaseHelper db;

    /**
     * Three parallel lists filled row by row by getBeneficiaries, so index i in each describes the
     * same beneficiary; the picker relies on this to map a chosen name back to its household id
     * and uuid.
     */
    ArrayList<String> benNamesInCwac = new ArrayList<String>();
    ArrayList<String> benIdsInCwac = new ArrayList<String>();
    ArrayList<String> benIdsInBenUuids = new ArrayList<String>();

    String beneHHID;
    String beneName;
    String benUuid;
    String dateOffeedback;
    String newKnowledgeAquired;
    String areas4Improvement;
    String thow2Improve;
    String androidId;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_gathering_add);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        // loading preferences
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String districtId = SP.getString(PREF_DISTRICT_ID, "Non");
        String districtName = SP.getString(PREF_DISTRICT_NAME, "Non");
        // When no cwac id has been stored, the default "Non" is kept and used as-is in the
        // feedback query and the saved record.
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String phase = SP.getString("phase", "2");

        // Stays empty until a beneficiary is picked in the dialog.
        benUuid="";

        // set androidId here
        androidId= Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Retrieve the value of class ID and name
        Intent intent = getIntent();
        fclassName = intent.getStringExtra("fclassName");
        // getStringExtra yields null when the launcher omits an extra; the back button sends these
        // same two extras to FeedbackGatheringMain.
        classId = intent.getStringExtra("classId");

        // Get the feedback ID for display
        mointorId = getMonitorId();

        curbenName = "";
        curhhid = "";

        // The heading uses the number computed just above, which needs db and Storedcwacid to be
        // set first.
        tvheading = (TextView) this.findViewById(R.id.textViewHeading);
        dateOfVisit=(EditText) this.findViewById(R.id.editTextdateOffeedback);
        tvheading.setText("Feedback No." + mointorId+" for Class: "+fclassName);

        // Each rule is a regex over the whole field text, applied together when validate() runs on
        // save. The text rules accept letters, digits, underscore and whitespace, at least one
        // character, so a comma fails. The date rule needs yyyy-MM-dd with month 01 to 12 and day
        // 01 to 31. For the participant count, "12" passes while "0" or "012" fail because the
        // first digit must be 1 to 9.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTexNameOfAssesor, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgMonitorname);
        awesomeValidation.addValidation(this, R.id.editTextdateOffeedback, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgDateOfVisit);

        awesomeValidation.addValidation(this, R.id.editTextNoOfParticipants, "^(-+)?[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        awesomeValidation.addValidation(this, R.id.editTexnewKnowledgeAquired, "[a-zA-Z_0-9\\s]{1,}", R.string.erreditTexnewKnowledgeAquired);
        awesomeValidation.addValidation(this, R.id.editTexareas4Improvement, "[a-zA-Z_0-9\\s]{1,}", R.string.erreditTexareas4Improvement);
        awesomeValidation.addValidation(this, R.id.editTexthow2Improve, "[a-zA-Z_0-9\\s]{1,}", R.string.erreditTexthow2Improve);

        db.close();

        // show date picker
        ImageButton buttonDateOfVisit = (ImageButton) findViewById(R.id.buttonDateofvisit);
        buttonDateOfVisit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);

                    // Builds the chosen date as yyyy-MM-dd text so it satisfies the date
                    // validation rule.
                    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            StringBuffer strBuf = new StringBuffer();
                            strBuf.append(year);
                            strBuf.append("-");

                            // DatePicker months are zero-based, hence the +1; month and day are
                            // zero-padded to two digits, so month index 2 with day 5 becomes
                            // "-03-05".
                            if (month + 1 <= 9) {
                                String month_curr = "0" + (month + 1);
                                strBuf.append(month_curr);
                            } else
                                strBuf.append(month + 1);
                            strBuf.append("-");
                            if (dayOfMonth < 10) {
                                String day_curr = "0" + dayOfMonth;
                                strBuf.append(day_curr);
                            } else
                                strBuf.append(dayOfMonth);

                            DateOfVisit = strBuf.toString();
                            // Writes into the same EditText the save handler reads, so picking a
                            // date and typing one are interchangeable.
                            dateOfVisit.setText(DateOfVisit);
                        }
                    };

                    Calendar now = Calendar.getInstance();
                    int year = now.get(Calendar.YEAR);
                    int month = now.get(Calendar.MONTH);
                    int day = now.get(Calendar.DAY_OF_MONTH);

                    // The dialog opens on the current date taken from a fresh Calendar.
                    DatePickerDialog dialog = new DatePickerDialog(FeedbackGatheringAdd.this, listener, year, month, day);
                    dialog.setTitle("Please select date.");
                    dialog.show();

            }

        });

        // save into db
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean errNum=false;
                long valueSaved=0;

                // A new random id is made on every save attempt, so each stored row gets its own
                // visit uuid even when the same beneficiary is saved again.
                UUID uuid = UUID.randomUUID();
                randomVisituuid = uuid.toString();

                // Views are looked up again on each click; dateOfVisit and editTextdateOffeedback
                // point to the same view.
                dateOfVisit = (EditText) findViewById(R.id.editTextdateOffeedback);
                editTexNameOfAssesor = (EditText) findViewById(R.id.editTexNameOfAssesor);
                editTextdateOffeedback = (EditText) findViewById(R.id.editTextdateOffeedback);
                editTextNoOfParticipants = (EditText) findViewById(R.id.editTextNoOfParticipants);
                editTexnewKnowledgeAquired = (EditText) findViewById(R.id.editTexnewKnowledgeAquired);
                editTexareas4Improvement = (EditText) findViewById(R.id.editTexareas4Improvement);
                editTexthow2Improve = (EditText) findViewById(R.id.editTexthow2Improve);

                NameOfAssesor = editTexNameOfAssesor.getText().toString();
                dateOffeedback = dateOfVisit.getText().toString();
                NoOfParticipants = editTextNoOfParticipants.getText().toString();
                newKnowledgeAquired = editTexnewKnowledgeAquired.getText().toString();
                areas4Improvement = editTexareas4Improvement.getText().toString();
                thow2Improve = editTexthow2Improve.getText().toString();

                //now parse params validity
                try {
                    // Integer.parseInt throws on empty text, non-digits or a value beyond int
                    // range; errNum then blocks the save even if the regex rule passed.
                    noOfPartcipants = Integer.parseInt(NoOfParticipants);
                } catch (Exception e) {
                    errNum=true;
                }

                // invalid input: nothing is saved
                if (awesomeValidation.validate() == false || errNum) {
                    ;
                } else if(curbenName == "" || curhhid == ""){
                    ;
                }
                else if(benUuid == "" || benUuid == ""){
                    ;
                }
                else if(instructionClear<=0||materialApplicable<=0||makeUseOfMaterial<=0||timeOfTrainingOk<=0||trainerStartTimeOk<=0||locationOk<=0||locationSafe<=0||tSatisfaction<=0){
                    ;

                }
                else{
                    // The argument order must match addFeedback's parameter list; curhhid and
                    // benUuid come from the picker, the answers from onRadioButtonClicked, and
                    // Storedcwacid from preferences.
                    valueSaved = db.addFeedback(mointorId, randomVisituuid, classId, training_module, noOfPartcipants, NameOfAssesor, comm_designation, dateOffeedback, curhhid, instructionClear, materialApplicable, makeUseOfMaterial, timeOfTrainingOk, trainerStartTimeOk, locationOk, locationSafe, newKnowledgeAquired, areas4Improvement, thow2Improve, Storedcwacid, androidId, 0,tSatisfaction,benUuid);

                    // A result of 1 or more counts as saved; otherwise the form keeps its contents
                    // so the user can try again.
                    if (valueSaved >= 1){
                        Toast.makeText(FeedbackGatheringAdd.this, "Saved ", Toast.LENGTH_LONG).show();
                        // Clears the per-beneficiary answers and moves the heading to the next
                        // feedback number.
                        resetForNextBen();
                    }

                }


            }

        });
        // back button
        Button buttonback = (Button) findViewById(R.id.buttonback);
        buttonback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Returns to FeedbackGatheringMain with the same class extras; this activity is
                // not finished, so it stays on the back stack.
                Intent myIntent = new Intent(FeedbackGatheringAdd.this, FeedbackGatheringMain.class);
                myIntent.putExtra("classId",classId);
                myIntent.putExtra("fclassName",fclassName);
                startActivity(myIntent);
            }

        });

        // beneficiary picker
        Button buttonSelectBen = (Button) findViewById(R.id.buttonSelectBen);
        buttonSelectBen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                // The lists are reloaded from the database each time the dialog opens, so it shows
                // current rows for this class.
                getBeneficiaries();
                // The array keeps the list order, so the index passed to the item click matches
                // positions in all three parallel lists.
                final CharSequence[] items = GetStringArray(benNamesInCwac);

                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackGatheringAdd. this);
                builder.setTitle("Select the beneficiary");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Switch text in textview
                        tvSelectedben = (TextView) findViewById(R.id.textViewBeneficiary);
                        curbenName = items[item].toString();
                        // Uses the same index into the parallel lists, so the household id and
                        // uuid belong to the chosen name.
                        curhhid = benIdsInCwac.get(item);

                        benUuid=benIdsInBenUuids.get(item);

                        tvSelectedben.setText("Feedback From: "+curbenName);
                        // ORing in the underline flag keeps any paint flags already set on the
                        // view.
                        tvSelectedben.setPaintFlags(tvSelectedben.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                        Toast.makeText(getApplicationContext(), curbenName +" hhid "+curhhid, Toast.LENGTH_SHORT).show();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            }
        });





    }

    /**
     * Readies the form for the next beneficiary after a save. It recomputes the feedback number,
     * which now counts the row just written, and clears the chosen name and household id, the
     * three free-text answers, the eight integer answers, both string choices and every radio
     * button. The assessor name, date and participant count are left as they were, so they carry
     * over to the next entry.
     */
    public void resetForNextBen(){
        // Get the feedback ID for display
        mointorId = getMonitorId();

        curbenName = "";
        curhhid = "";


        tvheading = (TextView) this.findViewById(R.id.textViewHeading);
        // Shows the new number returned by getMonitorId above.
        tvheading.setText("Feedback No." + mointorId+" for Class: "+fclassName);

        editTexnewKnowledgeAquired = (EditText) findViewById(R.id.editTexnewKnowledgeAquired);
        editTexareas4Improvement = (EditText) findViewById(R.id.editTexareas4Improvement);
        editTexthow2Improve = (EditText) findViewById(R.id.editTexthow2Improve);
        tvSelectedben = (TextView) findViewById(R.id.textViewBeneficiary);
        tvSelectedben.setText("Feedback From: ");

        // Only the per-beneficiary text answers are emptied here; the fields shared across entries
        // keep their text.
        editTexnewKnowledgeAquired.setText("");
        editTexareas4Improvement.setText("");
        editTexthow2Improve.setText("");


        // Each radio button is looked up so it can be unchecked below, matching the zeroed answer
        // values.
        RadioButton radioButtonCDA = (RadioButton) findViewById(R.id.radioButtonCDA);

        RadioButton radioButtonACDO = (RadioButton) findViewById(R.id.radioButtonACDO);

        RadioButton radioButtonDCDO = (RadioButton) findViewById(R.id.radioButtonDCDO);

        RadioButton radioButtonHQSTAFF = (RadioButton) findViewById(R.id.radioButtonHQSTAFF);

        RadioButton radioButtonNotClear1 = (RadioButton) findViewById(R.id.radioButtonNotClear1);

        RadioButton radioButtonFairlyClear2 = (RadioButton) findViewById(R.id.radioButtonFairlyClear2);

        RadioButton radioButtonVeryClear3 = (RadioButton) findViewById(R.id.radioButtonVeryClear3);

        RadioButton radioButtonNotapplicable1 = (RadioButton) findViewById(R.id.radioButtonNotapplicable1);

        RadioButton radioButtonSomewhatapplicable2 = (RadioButton) findViewById(R.id.radioButtonSomewhatapplicable2);

        RadioButton radioButtonVeryapplicable3 = (RadioButton) findViewById(R.id.radioButtonVeryapplicable3);

        RadioButton radioButtonmakeUseOfMaterialYes1 = (RadioButton) findViewById(R.id.radioButtonmakeUseOfMaterialYes1);

        RadioButton radioButtonmakeUseOfMaterialNo2 = (RadioButton) findViewById(R.id.radioButtonmakeUseOfMaterialNo2);

        RadioButton radioButtontimeOfTrainingOkYes1 = (RadioButton) findViewById(R.id.radioButtontimeOfTrainingOkYes1);

        RadioButton radioButtontimeOfTrainingOkNo2 = (RadioButton) findViewById(R.id.radioButtontimeOfTrainingOkNo2);

        RadioButton radioButtontrainerStartTimeOk1 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOk1);

        RadioButton radioButtontrainerStartTimeOkYes2 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOkYes2);

        RadioButton radioButtontrainerStartTimeOk3 = (RadioButton) findViewById(R.id.radioButtontrainerStartTimeOk3);

        RadioButton radioButtonlocationOk1 = (RadioButton) findViewById(R.id.radioButtonlocationOk1);

        RadioButton radioButtonlocationOkNo2 = (RadioButton) findViewById(R.id.radioButtonlocationOkNo2);

        RadioButton radioButtonlocationSafeYes1 = (RadioButton) findViewById(R.id.radioButtonlocationSafeYes1);

        RadioButton radioButtonlocationSafeNo2 = (RadioButton) findViewById(R.id.radioButtonlocationSafeNo2);

        RadioButton radioButtontSatisfaction1 = (RadioButton) findViewById(R.id.radioButtontSatisfaction1);

        RadioButton radioButtontSatisfaction2 = (RadioButton) findViewById(R.id.radioButtontSatisfaction2);

        RadioButton radioButtontSatisfaction3 = (RadioButton) findViewById(R.id.radioButtontSatisfaction3);

        RadioButton radioButtonLife_Skills = (RadioButton) findViewById(R.id.radioButtonLife_Skills);

        RadioButton radioButtonBusiness = (RadioButton) findViewById(R.id.radioButtonBusiness);

        // The answers go back to their initial values with the buttons, so nothing carries over.
        training_module = "";
        comm_designation = "";
        // Setting the values back to 0 makes the save check fail again until every question is
        // answered anew.
        instructionClear = materialApplicable = makeUseOfMaterial = timeOfTrainingOk = 0;
        trainerStartTimeOk = locationOk = locationSafe = tSatisfaction = 0;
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


    /**
     * Walks every row of the cursor, keeping the int in column 0 of the last row, then adds 1. For
     * rows holding 1, 2 and 3 the result is 4, and with no rows it is 1. The result depends on the
     * query returning the highest number last.
     */
    public int getMonitorId(){
        Cursor c = db.getFeedbackInClassId(Storedcwacid, classId);
        int tempVal =0;
        if(c.moveToFirst()){
            do {
                tempVal=c.getInt(0);
            } while(c.moveToNext());
        }

        tempVal+=1;

        return tempVal;
    }



    /**
     * Copies the list into a String array of the same size and order; an empty list gives an empty
     * array, so the picker then offers no choices.
     */
    public static String[] GetStringArray(ArrayList<String> arr)
    {

        // declare and define an String array
        String str[] = new String[arr.size()];

        for (int j =0; j<arr.size(); j++)
        {
            str[j] = arr.get(j);
        }
        // return the formed String[]
        return str;
    }

    /**
     * Clears the three lists first so repeated calls do not pile up rows. Per row, column 0
     * becomes the household id, column 1 the displayed name and column 2 the uuid.
     */
    public void getBeneficiaries(){
        benIdsInCwac.clear();
        benNamesInCwac.clear();
        benIdsInBenUuids.clear();

        Cursor c = db.getBenInClass(classId);
        if (c.moveToFirst()) {
            do {
                benNamesInCwac.add(c.getString(1));
                benIdsInCwac.add(c.getString(0));
                benIdsInBenUuids.add(c.getString(2));
            } while(c.moveToNext());
        }

    }

    /**
     * Created in onCreate; validate() on save checks every rule registered there.
     */
    private AwesomeValidation awesomeValidation;

    private int mYear, mMonth, mDay, mHour, mMinute;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    //action bar clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The home item starts MainActivity; any other item goes to the default handling.
        if(id == R.id.gohome){
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps the clicked radio button to an answer value, acting only when the button is now
     * checked. Numbered buttons set their question's field to that number, and the designation and
     * module buttons set the matching string. A button id not listed here changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioButtonCDA:
                if (checked)
                    comm_designation="CDA";
                break;
            case R.id.radioButtonACDO:
                if (checked)
                    comm_designation="ACDO";
                break;
            case R.id.radioButtonDCDO:
                if (checked)
                    comm_designation="DCDO";
                break;
            case R.id.radioButtonHQSTAFF:
                if (checked)
                    comm_designation="HQSTAFF";
                break;

            // The questions on instruction clarity, material fit, start time and satisfaction each
            // take 1 to 3; the yes/no questions take 1 or 2.
            case R.id.radioButtonNotClear1:
                if (checked)
                    instructionClear=1;
                break;
            case R.id.radioButtonFairlyClear2:
                if (checked)
                    instructionClear=2;
                break;
            case R.id.radioButtonVeryClear3:
                if (checked)
                    instructionClear=3;
                break;

            case R.id.radioButtonNotapplicable1:
                if (checked)
                    materialApplicable=1;
                break;
            case R.id.radioButtonSomewhatapplicable2:
                if (checked)
                    materialApplicable=2;
                break;
            case R.id.radioButtonVeryapplicable3:
                if (checked)
                    materialApplicable=3;
                break;

            case R.id.radioButtonmakeUseOfMaterialYes1:
                if (checked)
                    makeUseOfMaterial=1;
                break;
            case R.id.radioButtonmakeUseOfMaterialNo2:
                if (checked)
                    makeUseOfMaterial=2;
                break;

            case R.id.radioButtontimeOfTrainingOkYes1:
                if (checked)
                    timeOfTrainingOk=1;
                break;
            case R.id.radioButtontimeOfTrainingOkNo2:
                if (checked)
                    timeOfTrainingOk=2;
                break;

            // For this question the button with "Yes2" in its id sets 2, and the other two set 1
            // and 3.
            case R.id.radioButtontrainerStartTimeOkYes2:
                if (checked)
                    trainerStartTimeOk=2;
                break;
            case R.id.radioButtontrainerStartTimeOk1:
                if (checked)
                    trainerStartTimeOk=1;
                break;
            case R.id.radioButtontrainerStartTimeOk3:
                if (checked)
                    trainerStartTimeOk=3;
                break;

            case R.id.radioButtonlocationOk1:
                if (checked)
                    locationOk=1;
                break;
            case R.id.radioButtonlocationOkNo2:
                if (checked)
                    locationOk=2;
                break;

            case R.id.radioButtonlocationSafeYes1:
                if (checked)
                    locationSafe=1;
                break;
            case R.id.radioButtonlocationSafeNo2:
                if (checked)
                    locationSafe=2;
                break;

            case R.id.radioButtontSatisfaction1:
                if (checked)
                    tSatisfaction=1;
                break;
            case R.id.radioButtontSatisfaction2:
                if (checked)
                    tSatisfaction=2;
                break;
            case R.id.radioButtontSatisfaction3:
                if (checked)
                    tSatisfaction=3;
                break;
            // The module choice is stored as text and, unlike the integer answers, is not required
            // before saving.
            case R.id.radioButtonLife_Skills:
                if (checked)
                    training_module="Life_Skills";
                break;
            case R.id.radioButtonBusiness:
                if (checked)
                    training_module="Business";
                break;
        }
    }



}
