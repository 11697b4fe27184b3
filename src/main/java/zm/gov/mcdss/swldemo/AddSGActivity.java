/*
 * Collects the details of a new savings group for the CWAC stored in shared preferences, then
 * saves the group and its members through DatabaseHelper. onCreate reads the CBV extras, works out
 * the next group number, loads SWL beneficiaries and then non-SWL members into parallel name and
 * id lists, and wires up the buttons. The multi-choice dialog turns ticked positions into
 * FinalSelectedBen, and the radio handler fills the model, meeting and constitution answers. The
 * save button needs the form to validate and Done to have been pressed at least once. It inserts
 * the group, then one member row per selected id, and returns to SavingsMain.
 */
package zm.gov.mcdss.swldemo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class AddSGActivity extends AppCompatActivity {
    /**
     * Keys into the default shared preferences; onCreate reads them with "Non" returned when a key
     * is absent.
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    /**
     * Next group number from getSGId, shown in the header and passed unchanged to addSavingsGroup
     * on save.
     */
    int sgId = 0;
    String Cbvuuid = "";
    String cbvId;
    String className = "Here";
    // Fields for cbv selected
    public String cbvResponsible;
    public String cbvResponsibleId;
    /**
     * Radio answers stay null until the matching radio is checked, and are passed to
     * addSavingsGroup as they are, null included.
     */
    private String sgmodel;
    private String mgtinplace;
    private String constitutioninplace;
    String androidId;
    String Storedcwacid;
    String randomCBVuuid; // the uuid for the cbv object,
    String memberuuid;    // the uuid for member available for training
    String sguuid;        // the uuid for savings group
    /**
     * Set by the date picker; classEndDate is classStartDate plus 21 days via addDates, but only
     * classStartDate is written into the form field.
     */
    String classStartDate;
    String classEndDate;
    private DatabaseHelper db;
    private AwesomeValidation awesomeValidation;
    // FInal checks for validation purposes
    boolean boomtginplace;
    boolean booconstitutioninplace;
    boolean boosgmodel;
    String classid;
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Receives a Beneficiary object for SWL rows only; the selection dialog works from the
     * parallel string lists instead.
     */
    ArrayList<Beneficiary> arraylist = new ArrayList<>();
    /**
     * swlben, benNamesInCwac and benIdsInCwac are parallel: entry k of each describes the same
     * person, SWL rows first and non-SWL rows after them, so a dialog position indexes all three.
     */
    ArrayList<String> swlben = new ArrayList<>();
    ArrayList<String> benNamesInCwac = new ArrayList<>();
    ArrayList<String> benIdsInCwac = new ArrayList<>();
    boolean[] checkedItems;
    TextView edSelectedBen, tvNumSelectedBen;
    /**
     * mUserItems holds ticked dialog positions in the order they were ticked; FinalSelectedBen
     * holds the ids copied at Done and stays null until Done is pressed.
     */
    ArrayList<Integer> mUserItems = new ArrayList<>();
    String[] SelectedBenIds, FinalSelectedBen, benNames, isswlben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sgcreation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.db = new DatabaseHelper(this);

        Bundle bundle = getIntent().getExtras();

        cbvId = bundle.getString("cbvid");
        Cbvuuid = bundle.getString("Cbvuuid");
        cbvResponsible = bundle.getString("cbvdet");
        TextView tvCBVResponsible = findViewById(R.id.textViewResponsibleCBV);

        TextView tvSGNumber = findViewById(R.id.textViewSGNumber);

        tvCBVResponsible.setText("SG Responsible CBT" + cbvResponsible);

        tvNumSelectedBen = findViewById(R.id.textViewNoBenAdded);
        // Retrieving the district and cwac as saved in the settings
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String Storeddistrict = SP.getString(PREF_DISTRICT_NAME, "Non");
        // Storedcwacid scopes the group number, both member queries and every row written on save.
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String appPhase = SP.getString("phase", "2");
        // getting the android id"
        androidId = Settings.Secure
                .getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Create SG uuid
        UUID uuid = UUID.randomUUID();
        // A fresh uuid each time the screen is created; the same value links the group row to each
        // member row inserted on save.
        sguuid = uuid.toString();

        // Setting the id of the savings group

        sgId = this.getSGId();
        // The number is computed once at creation, after Storedcwacid is read, because getSGId
        // queries by that CWAC.
        tvSGNumber.setText("Savings Group Number:" + sgId);

        TextInputLayout classStartDateWrapper = (TextInputLayout) this.findViewById(R.id.classStartDateWrapper);
        EditText edSGFormationDate = (EditText) this.findViewById(R.id.edSGFormationDate);


        EditText edInitialMembership = (EditText) this.findViewById(R.id.editTextinitialMembership);
        EditText edCurrentMembership = (EditText) this.findViewById(R.id.edittextCurrentMembership);
        EditText edSGName = (EditText) this.findViewById(R.id.edittextSGName);


        // Validation for important aspects
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Letters and spaces with at most one dot between them, so digits or a second dot fail
        // validation.
        awesomeValidation.addValidation(this, R.id.edittextSGName, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errSGName);
        // A positive integer with no leading zero, so empty, zero and signed input are rejected
        // before the save handler calls parseInt.
        awesomeValidation.addValidation(this, R.id.editTextinitialMembership, "^[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        awesomeValidation.addValidation(this, R.id.edittextCurrentMembership, "^[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        // yyyy-MM-dd with month 01 to 12 and day 01 to 31; the day is not checked against the
        // month, so a 31st of a 30-day month passes.
        awesomeValidation.addValidation(this, R.id.edSGFormationDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassStartDate);

        // SWL entries are marked "1" in swlben; getNonSWL adds "0" for its rows.
        String swlbenYes = String.valueOf(1);
        // Load beneficiary data
        swlben.clear();
        benIdsInCwac.clear();
        benNamesInCwac.clear();
        Beneficiary Beneficiarys;
        // SWL beneficiaries selected in the cwac
        Cursor c = db.getSelectedBenInCwac(this.Storedcwacid);

        if (c.moveToFirst()) {
            do {
                // Adding the beneficiary to the lists
                swlben.add(swlbenYes);
                benNamesInCwac.add(c.getString(3));
                // Column 9 is stored without a prefix, which is how the save handler later tells
                // an SWL id from a "1:"-prefixed non-SWL id.
                benIdsInCwac.add(c.getString(9));
                Beneficiarys = new Beneficiary(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getInt(8), c.getString(9), c.getInt(10), c.getString(11), false, c.getString(12));
                arraylist.add(Beneficiarys);

            } while (c.moveToNext());

        }

        String[] arrOfStr = "1:4eca7ee5-f3cb-11e9-92f6-101f74edf42e".split(":");

        if (arrOfStr.length == 2) {

        }
        // Non-SWL members are appended after the SWL rows, so they occupy the later dialog
        // positions.
        getNonSWL(); // Getting the non swl members in the cwac

        // Setting up action for the button
        Button buttonSaveClass = (Button) findViewById(R.id.buttonSaveClass);

        buttonSaveClass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText edSGFormationDate = (EditText) AddSGActivity.this.findViewById(R.id.edSGFormationDate);
                EditText edinitialMembership = (EditText) AddSGActivity.this.findViewById(R.id.editTextinitialMembership);
                EditText edCurrentMembership = (EditText) AddSGActivity.this.findViewById(R.id.edittextCurrentMembership);

                EditText edittextSGName = (EditText) AddSGActivity.this.findViewById(R.id.edittextSGName);

                // FinalSelectedBen is non-null once Done has been pressed, even with nothing
                // ticked, which gives an empty array and a group with no member rows.
                if (awesomeValidation.validate() && FinalSelectedBen != null) {

                    // The membership regexes above guarantee digits only with a non-zero first
                    // digit when parseInt runs.
                    int currMembership = Integer.parseInt(edCurrentMembership.getText().toString());
                    int initialMembership = Integer.parseInt(edinitialMembership.getText().toString());
                    // Store the savings group
                    boolean sgInserted = db.
                            addSavingsGroup(sgId, sguuid,
                                    Storedcwacid,
                                    edSGFormationDate.getText().toString(),
                                    Cbvuuid,
                                    initialMembership,
                                    currMembership,
                                    sgmodel,
                                    mgtinplace,
                                    constitutioninplace,
                                    androidId,
                                    0,
                                    edittextSGName.getText().toString(),
                                    1,
                                    ((EditText) findViewById(R.id.edShareoutDate)).getText().toString());
                    // Counts member rows that were inserted; the count is only printed, and a
                    // failed member insert does not stop the loop.
                    int insertNum = 0;
                    if (sgInserted) {
                        // Add the selected members to the savings group
                        for (int i = 0; i < FinalSelectedBen.length; i++) {
                            String selectedId = FinalSelectedBen[i];
                            String memberId;
                            int isswl;
                            // Ids of non swl members carry a "1:" prefix
                            String[] arrOfStr = selectedId.split(":");

                            // Example: "1:abc" splits into two parts, so member id "abc" is saved
                            // with isswl 0; an unprefixed SWL id gives one part and is saved with
                            // isswl 1.
                            if (arrOfStr.length == 2) {
                                isswl = 0;
                                memberId = arrOfStr[1];


                            } else {
                                memberId = arrOfStr[0];
                                isswl = 1;
                            }
                            boolean sgmemberinserted = db.addSGMember(sguuid, memberId, Storedcwacid, isswl, 1);
                            if (sgmemberinserted) {
                                insertNum++;
                                System.out.println(FinalSelectedBen[i] + "Number ids inserted:" + insertNum);
                            }
                        }

                        // Saving of the sg is successifull
                        Intent myIntent = new Intent(AddSGActivity.this, SavingsMain.class);
                        // Navigation happens only when the group row was inserted; otherwise the
                        // screen stays open with no message.
                        startActivity(myIntent);

                    }
                }
            }
        });

        // Setting listeners of text fields
        ImageButton buttonClassStartDate = (ImageButton) findViewById(R.id.buttonClassStartDate);
        buttonClassStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // mYear, mMonth and mDay are stored, but the dialog below is opened with the
                // values read from now.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,
                                          int dayOfMonth) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year).append("-");
                        // DatePicker months are zero-based, so month 2 becomes 3; padding gives
                        // "03", and day 5 likewise gives "05", matching the two-digit date regex.
                        int displayMonth = month + 1;
                        if(displayMonth<=9){
                            String MonthM = "0" + displayMonth;
                            strBuf.append(MonthM);
                        }else{
                            strBuf.append(displayMonth);
                        }
                        strBuf.append("-");
                        if(dayOfMonth <= 9){
                            String DayM = "0" + (dayOfMonth);
                            strBuf.append(DayM);
                        }else {
                            strBuf.append(dayOfMonth);
                        }

                        AddSGActivity.this.classStartDate = strBuf.toString();

                        AddSGActivity.this.classEndDate = addDates(AddSGActivity.this.classStartDate);

                        // This is the field looked up in onCreate, captured by the anonymous
                        // listeners.
                        edSGFormationDate
                                .setText(AddSGActivity.this.classStartDate);
                    }
                };

                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH); // Note: zero based!
                int day = now.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddSGActivity.this,
                        dpl, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();

            }
        });
        // Setting back button
        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return to the savings main page
                Intent myIntent = new Intent(AddSGActivity.this, SavingsMain.class);
                startActivity(myIntent);


            }
        });

        // Button to add beneficiaries SWL and NON SWL
        Button buttonAddBen = (Button) findViewById(R.id.buttonAddBen);
        buttonAddBen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening starts with no ticks, matching the new all-false checkedItems
                // created below.
                mUserItems.clear();
                // Clear the fields for the beneficiaries

                tvNumSelectedBen = (TextView) findViewById(R.id.textViewNoBenAdded);
                edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                // The labels are blanked on opening and only refilled when Done is pressed.
                edSelectedBen.setText(" ");
                tvNumSelectedBen.setText(" ");
                // Setup Arrays Here
                SelectedBenIds = new String[benIdsInCwac.size()];
                benNames = new String[benNamesInCwac.size()];


                for (int r = 0; r < benNamesInCwac.size(); r++) {
                    SelectedBenIds[r] = benIdsInCwac.get(r);
                    benNames[r] = benNamesInCwac.get(r);
                }
                checkedItems = new boolean[benNames.length];
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(AddSGActivity.this);
                mBuilder.setTitle("Select Beneficiaries for CBV" + cbvResponsible);
                mBuilder.setMultiChoiceItems(benNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                        if (isChecked) {
                            mUserItems.add(position);
                        } else {
                            // The cast makes remove look up the value rather than treat position
                            // as an index; without it, unticking position 0 would drop whichever
                            // entry sat first.
                            mUserItems.remove((Integer) position);
                        }
                    }
                });

                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        TextView edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);

                        // Example: ticking positions 4 then 1 gives FinalSelectedBen of id 4 then
                        // id 1, and the names joined with newlines in the same order.
                        FinalSelectedBen = new String[mUserItems.size()];
                        String item = "";
                        for (int i = 0; i < mUserItems.size(); i++) {
                            FinalSelectedBen[i] = SelectedBenIds[mUserItems.get(i)];
                            item = item + benNames[mUserItems.get(i)];
                            if (i != mUserItems.size() - 1) {
                                item = item + "\n";
                            }
                        }


                        int num = mUserItems.size();
                        edSelectedBen.setText(item);
                        // The count shown is the number ticked in this dialog, equal to
                        // FinalSelectedBen.length.
                        tvNumSelectedBen.setText("Members In Savings Group: " + num);

                    }

                });
                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel leaves FinalSelectedBen as the last Done set it.
                        dialogInterface.dismiss();
                    }
                });

                mBuilder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Clear unticks every item and empties mUserItems; FinalSelectedBen keeps
                        // the ids from the last Done.
                        for (int i = 0; i < checkedItems.length; i++) {
                            checkedItems[i] = false;
                            mUserItems.clear();
                            tvNumSelectedBen.setText("");
                        }
                    }
                });

                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        db.close();

    }

    /**
     * Appends non-SWL members of the CWAC after the SWL rows, marking each "0" in swlben and
     * labelling each with name and NRC.
     */
    public void getNonSWL() {
        String swlbenYes = String.valueOf(0);
        Cursor c = db.getNONSWLMember(Storedcwacid);

        if (c.moveToFirst()) {
            do {
                swlben.add(swlbenYes);
                benNamesInCwac.add(c.getString(1) + " NRC:" + c.getString(2));
                // The "1:" prefix is what the save handler splits on to store the member with
                // isswl 0.
                benIdsInCwac.add("1:" + c.getString(0));

            } while (c.moveToNext());

        }
    }

    /**
     * Parses a yyyy-MM-dd string, adds 21 days and formats it back, so the 20th of a 31-day month
     * gives the 10th of the next month.
     */
    public String addDates(String olddate) {
        String oldDate = olddate;
        SimpleDateFormat
                sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(oldDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 21);  // number of days to add
        String newDate;
        newDate = sdf.format(c.getTime());
        return newDate;
    }

    /**
     * Each radio writes one of three answer fields only when it becomes checked, so the callback
     * for a radio being unchecked leaves the answer its partner set.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioButtonMtgInPlaceYes:


                if (checked) {
                    AddSGActivity.this.mgtinplace = "Yes";
                }

                break;
            case R.id.radioButtonMtgInPlaceNo:

                if (checked) {
                    AddSGActivity.this.mgtinplace = "No";
                }
                break;
            case R.id.radioButtonconstitutionYes:

                if (checked) {
                    AddSGActivity.this.constitutioninplace = "Yes";
                }
                break;
            case R.id.radioButtonconstitutionNo:

                if (checked) {
                    AddSGActivity.this.constitutioninplace = "No";
                }
                break;
            case R.id.radioButtonOSAWE:

                if (checked) {
                    AddSGActivity.this.sgmodel = "OSAWE";
                }
                break;
            case R.id.radioButtonFSDZ:

                if (checked) {
                    AddSGActivity.this.sgmodel = "FSDZ";
                }
                break;
            case R.id.radioButtonOtherModel:

                if (checked) {
                    AddSGActivity.this.sgmodel = "Other";
                }
                break;
        }
    }

    /**
     * Keeps the first column of the last row the cursor returns, then adds one; a last value of 4
     * gives 5, and an empty cursor gives 1.
     */
    public int getSGId() {
        int sgid = 0;                        // The last savings group id in the cwac

        Cursor c = this.db.getLastSGId(this.Storedcwacid);

        if (c.moveToFirst()) {
            do {
                sgid = c.getInt(0);
            } while (c.moveToNext());
        }
        sgid = sgid + 1;                    // The next savings group id
        return sgid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only the gohome item is handled here, opening MainActivity; any other item goes to the
        // default handling.
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(AddSGActivity.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
