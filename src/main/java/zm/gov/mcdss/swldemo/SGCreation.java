/*
 * Registers a new savings group for the CWAC whose id was stored in preferences, together with its
 * members, dates and three yes/no or model answers. onCreate reads the intent extras, works out
 * the next group number, and fills parallel name and id lists: beneficiaries first, then
 * non-beneficiaries through getNonSWL. The add-members dialog turns the checked positions into
 * FinalSelectedBen, and onRadioButtonClicked sets the three answer flags. The save button needs
 * passing validation, a confirmed selection and all three flags before it writes the group and
 * then each member row linked by sguuid. The date pickers fill both date fields and show the cycle
 * length from getNumDaysBetween.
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
import java.util.Date;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class SGCreation extends AppCompatActivity {

    //DATATABASE HANDLER
    private DatabaseHelper db;

    boolean booconstitutioninplace, boomtginplace, boosgmodel;
    /**
     * Device ANDROID_ID read in onCreate and stored with the group row.
     */
    String androidId;

    private int mYear, mMonth, mDay, mHour, mMinute;

    //GET STORED SELECTED DATA
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_DISTRICT_ID = "districtId";
    /**
     * CWAC id from preferences, "Non" when none was stored; it keys every member query, the
     * group-number lookup and both inserts.
     */
    String Storedcwacid;
    /**
     * Random per screen instance; the group row and every member row get the same value, which
     * links them.
     */
    String sguuid;
    String classEndDate;
    String memberuuid;

    //SGMODEL
    private String mgtinplace, constitutioninplace, sgmodel;
    String randomCBVuuid;
    /**
     * Supplied by the caller under the extra "Cbvuuid" and saved with the group.
     */
    String Cbvuuid = "";

    public String cbvResponsible, cbvResponsibleId;
    String cbvId;
    String className = "Here";

    TextView tvNumSelectedBen;

    //SAVINGS GROUP ID
    int intSgCycle = 0, sgId = 0;

    //FORM VALIDATION
    private AwesomeValidation awesomeValidation;

    /**
     * Filled with one Beneficiary per beneficiary row, each created with the selected flag false.
     */
    ArrayList<Beneficiary> arraylist = new ArrayList<Beneficiary>();
    String classStartDate, classid;

    /**
     * Each flag becomes 1 once any choice in its radio group is checked and is never reset to 0.
     * Save needs their sum to be 3, so every group needs an answer.
     */
    int chkboxOkModel = 0, chkboxOkmgt = 0, chkboxOkcons = 0;

    /**
     * Parallel lists: index j in the names and the ids is the same person. swlben holds "1" for
     * beneficiaries and "0" for non-beneficiaries, in the same order.
     */
    ArrayList<String> swlben = new ArrayList<String>();
    ArrayList<String> benNamesInCwac = new ArrayList<String>();
    ArrayList<String> benIdsInCwac = new ArrayList<String>();

    TextView textViewSGCycle;

    String[] isswlben;
    /**
     * Set only by the formation-date picker; the month is 1-based there.
     */
    public int fday;
    public int fmonth;
    public int fyear;

    /**
     * SelectedBenIds and benNames are copied from the lists each time the dialog opens.
     * FinalSelectedBen holds the chosen ids in the order they were checked and stays null until
     * Done is first pressed.
     */
    String[] SelectedBenIds, FinalSelectedBen, benNames;
    TextView edSelectedBen;
    boolean[] checkedItems;
    /**
     * Dialog positions currently checked, kept in the order they were checked.
     */
    ArrayList<Integer> mUserItems = new ArrayList<>();

    /**
     * Sets up the form, loads the people who can be chosen and wires every button; the handlers
     * then share the fields declared above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sgcreation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Initialize database helper
        db = new DatabaseHelper(this);

        //Get passed data
        Bundle bundle = getIntent().getExtras();

        // The extras bundle is used directly, so the caller must supply "cbvid", "Cbvuuid" and
        // "cbvdet".
        cbvId = bundle.getString("cbvid");
        Cbvuuid = bundle.getString("Cbvuuid");
        cbvResponsible = bundle.getString("cbvdet");

        TextView tvCBVResponsible = (TextView) findViewById(R.id.textViewResponsibleCBV);
        textViewSGCycle = (TextView) findViewById(R.id.textViewSGCycle);
        TextView tvSGNumber = (TextView) findViewById(R.id.textViewSGNumber);

        tvCBVResponsible.setText("SG Responsible CBT" + cbvResponsible);

        tvNumSelectedBen =  (TextView) findViewById(R.id.textViewNoBenAdded);

        /*Get previously stored preference methods*/
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String districtId = SP.getString(PREF_DISTRICT_ID, "Non");
        String districtName = SP.getString(PREF_DISTRICT_NAME, "Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String phasenumber = SP.getString("phase", "2");
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //GET ALL COMPULSARY REGISTRATION DATA
        UUID uuid = UUID.randomUUID();
        sguuid = uuid.toString();
        // Must run after Storedcwacid is set, because getSGId looks up the last group number for
        // that CWAC.
        sgId = getSGId();

        tvSGNumber.setText("Savings Group Number:" + sgId);

        TextInputLayout classStartDateLayout = (TextInputLayout) findViewById(R.id.classStartDateWrapper);


        final EditText edSGFormationDate = (EditText) findViewById(R.id.edSGFormationDate);
        final EditText edShareoutDate = (EditText) findViewById(R.id.edShareoutDate);
        final EditText edInitialMembership = (EditText) findViewById(R.id.editTextinitialMembership);
        final EditText edCurrentMembership = (EditText) findViewById(R.id.edittextCurrentMembership);
        final EditText edSGName = (EditText) findViewById(R.id.edittextSGName);

        //DATA VALIDATION
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The name is letters and spaces with at most one dot between them, so "St. Mary" passes.
        awesomeValidation.addValidation(this, R.id.edittextSGName, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errSGName);
        // Membership counts must be positive integers with no leading zero: "12" passes, while "0"
        // and "012" fail.
        awesomeValidation.addValidation(this, R.id.editTextinitialMembership, "^[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        awesomeValidation.addValidation(this, R.id.edittextCurrentMembership, "^[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        // Both dates must be yyyy-MM-dd with month 01-12 and day 01-31. The pattern doesn't check
        // month length, so day 31 passes in any month.
        awesomeValidation.addValidation(this, R.id.edSGFormationDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassStartDate);
        awesomeValidation.addValidation(this, R.id.edShareoutDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassStartDate);

        String isavslneligible;
        String swlbenYes = String.valueOf(1);
        swlben.clear();
        benIdsInCwac.clear();
        benNamesInCwac.clear();

        // Each beneficiary row adds "1" to swlben, its column 3 as the display name and its column
        // 9 as the id, and also builds a Beneficiary from columns 0-12.
        Cursor c = db.getSelectedBenInCwac(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                isavslneligible = swlbenYes;
                swlben.add(isavslneligible);
                benNamesInCwac.add(c.getString(3));
                benIdsInCwac.add(c.getString(9));
                Beneficiary beneficiary = new Beneficiary(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getInt(8), c.getString(9), c.getInt(10), c.getString(11), false, c.getString(12));
                arraylist.add(beneficiary);
            } while (c.moveToNext());
        }

        // Runs after the beneficiary loop, so non-beneficiaries come after beneficiaries. Their
        // "1:"-prefixed ids are how the save loop tells the two kinds apart.
        getNonSWL();

        //GET SAVE BUTTON PRESSED
        Button btnSave = (Button) findViewById(R.id.buttonSaveClass);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText edSGFormationDate = (EditText) findViewById(R.id.edSGFormationDate);
                final EditText edinitialMembership = (EditText) findViewById(R.id.editTextinitialMembership);
                final EditText edCurrentMembership = (EditText) findViewById(R.id.edittextCurrentMembership);
                final EditText edSGName = (EditText) findViewById(R.id.edittextSGName);
                int chkboxesOk = chkboxOkModel + chkboxOkmgt + chkboxOkcons;
                // validate() runs first and && short-circuits, so the parses below only see text
                // matching the digit pattern. An empty array from pressing Done with nothing
                // checked still passes the null check.
                if (awesomeValidation.validate() && FinalSelectedBen != null && ((chkboxesOk == 3))) {
                    int currMembership = Integer.parseInt(edCurrentMembership.getText().toString());
                    int initialMembership = Integer.parseInt(edinitialMembership.getText().toString());
                    // Members are written only if the group insert returns true; otherwise nothing
                    // else happens and the screen stays open.
                    if (db.addSavingsGroup(sgId, sguuid, Storedcwacid, edSGFormationDate.getText().toString(), Cbvuuid, initialMembership, currMembership, sgmodel, mgtinplace, constitutioninplace, androidId, 0, edSGName.getText().toString(),1,edShareoutDate.getText().toString())) {
                        //loop to get all the selected Members and add them to the group
                        int ben;
                        int insertNum = 0;
                        for (int j = 0; j < FinalSelectedBen.length; j++) {
                            String selectedBen;
                            // A non-beneficiary id such as "1:42" splits into two parts, giving
                            // person id "42" with ben 0. A plain beneficiary id has one part and
                            // gets ben 1.
                            String[] parts = FinalSelectedBen[j].split(":");
                            if (parts.length == 2) {
                                ben = 0;
                                selectedBen = parts[1];
                            } else {
                                selectedBen = parts[0];
                                ben = 1;
                            }
                            // insertNum only feeds the log line; a failed member insert doesn't
                            // stop the loop or the navigation below.
                            if (db.addSGMember(sguuid, selectedBen, Storedcwacid, ben,1)) {
                                insertNum = insertNum + 1;
                                System.out.println(FinalSelectedBen[j] + "Number ids inserted:" + insertNum);
                            }
                        }


                        // Returns to the savings list once the group row has been written.
                        Intent myIntent = new Intent(SGCreation.this, SavingsMain.class);
                        startActivity(myIntent);
                    }
                }
            }
        });

        //ON PRESS DATE BUTTON
        ImageButton buttonClassStartDate = (ImageButton) findViewById(R.id.buttonClassStartDate);
        // Opens a date picker set to today. The chosen date becomes the formation date and the
        // cycle label is refreshed.
        buttonClassStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

                    //when dialog box is closed, below method will be called.
                    public void onDateSet(DatePicker datePicker, int selectedYear,
                                          int selectedMonth, int selectedDate) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(selectedYear);
                        strBuf.append("-");
                        // DatePicker months are 0-based, so month index 2 with day 5 becomes
                        // "-03-05" after the zero padding below.
                        int displayMonth = selectedMonth + 1;
                        fmonth = displayMonth;
                        fyear = selectedYear;
                        fday = selectedDate;

                        if (displayMonth <= 9) {
                            String months = "0" + displayMonth;
                            strBuf.append(months);
                        } else {
                            strBuf.append(displayMonth);
                        }
                        strBuf.append("-");
                        if (selectedDate < 10) {
                            String days = "0" + selectedDate;
                            strBuf.append(days);
                        } else {
                            strBuf.append(selectedDate);
                        }
                        // classStartDate is shared with the share-out picker, so it holds
                        // whichever date was picked last.
                        classStartDate = strBuf.toString();
                        edSGFormationDate.setText(classStartDate);
                        //DetermineSGCycle
                        int difmth = getNumDaysBetween(edSGFormationDate.getText().toString(), edShareoutDate.getText().toString());
                        textViewSGCycle.setText("Cycle:" + difmth + " Months");
                    }
                };
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                // Open The DatePickerDialog
                DatePickerDialog pickerDialog = new DatePickerDialog(SGCreation.this, pickerListener, year, month, day);
                pickerDialog.setTitle("Please select date.");
                pickerDialog.show();
            }
        });

        //ON PRESS DATE BUTTON
        ImageButton buttonShareoutDate = (ImageButton) findViewById(R.id.buttonShareoutDate);
        // Same flow as the formation picker, but it fills the share-out field and leaves
        // fday/fmonth/fyear alone.
        buttonShareoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

                    //when dialog box is closed, below method will be called.
                    public void onDateSet(DatePicker datePicker, int selectedYear,
                                          int selectedMonth, int selectedDate) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(selectedYear);
                        strBuf.append("-");
                        int displayMonth = selectedMonth + 1;

                        if (displayMonth <= 9) {
                            String months = "0" + displayMonth;
                            strBuf.append(months);
                        } else {
                            strBuf.append(displayMonth);
                        }
                        strBuf.append("-");
                        if (selectedDate < 10) {
                            String days = "0" + selectedDate;
                            strBuf.append(days);
                        } else {
                            strBuf.append(selectedDate);
                        }
                        classStartDate = strBuf.toString();
                        edShareoutDate.setText(classStartDate);
                        //DetermineSGCycle
                        int difmth = getNumDaysBetween(edSGFormationDate.getText().toString(), edShareoutDate.getText().toString());
                        textViewSGCycle.setText("Cycle:" + difmth + " Months");
                    }
                };
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                // Open The DatePickerDialog
                DatePickerDialog pickerDialog = new DatePickerDialog(SGCreation.this, pickerListener, year, month, day);
                pickerDialog.setTitle("Please select date.");
                pickerDialog.show();
            }
        });

        //CLOSE BUTTON
        Button buttonBack = (Button) findViewById(R.id.buttonback);
        // Opens the savings list as a new activity without saving anything.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SGCreation.this, SavingsMain.class);
                startActivity(myIntent);
            }
        });

        Button buttonAddBen = (Button) findViewById(R.id.buttonAddBen);
        buttonAddBen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rebuilt from scratch each time, and checkedItems is new, so
                // earlier choices are not pre-checked. FinalSelectedBen keeps its old value until
                // Done is pressed again.
                mUserItems.clear();
                tvNumSelectedBen = (TextView) findViewById(R.id.textViewNoBenAdded);
                edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                edSelectedBen.setText(" ");
                tvNumSelectedBen.setText(" ");

                SelectedBenIds = new String[benIdsInCwac.size()];
                benNames = new String[benNamesInCwac.size()];
                for (int j = 0; j < benNamesInCwac.size(); j++) {
                    SelectedBenIds[j] = benIdsInCwac.get(j);
                    benNames[j] = benNamesInCwac.get(j);
                }
                checkedItems = new boolean[benNames.length];

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(SGCreation.this);
                mBuilder.setTitle("Select Beneficiaries for CBV" + cbvResponsible);
                // remove(Integer.valueOf(position)) removes by value rather than by index, so
                // unchecking position 3 drops the entry 3 wherever it sits in mUserItems.
                mBuilder.setMultiChoiceItems(benNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                        if (isChecked) {
                            mUserItems.add(position);
                        } else mUserItems.remove((Integer.valueOf(position)));
                    }
                });
                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        TextView edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                        // Maps checked positions to ids in checking order: checking 2 then 0 gives
                        // [SelectedBenIds[2], SelectedBenIds[0]], and the names are joined with
                        // newlines.
                        FinalSelectedBen = new String[mUserItems.size()];
                        String itemText = "";
                        for (int i = 0; i < mUserItems.size(); i++) {
                            FinalSelectedBen[i] = SelectedBenIds[mUserItems.get(i)];
                            itemText += benNames[mUserItems.get(i)];
                            if (i != mUserItems.size() - 1) {
                                itemText += "\n";
                            }
                        }
                        int count = mUserItems.size();
                        edSelectedBen.setText(itemText);
                        tvNumSelectedBen.setText("Members In Savings Group: " + count);

                    }
                });

                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                // Empties the checked state and mUserItems. AlertDialog buttons close the dialog,
                // so FinalSelectedBen keeps its earlier value.
                mBuilder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int j = 0; j < checkedItems.length; j++) {
                            checkedItems[j] = false;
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
     * Appends each non-beneficiary row: swlben gets "0", the name is column 1 plus " NRC:" plus
     * column 2, and the id is column 0 prefixed with "1:".
     */
    public void getNonSWL() {
        String isavslneligible;
        String swlbenYes = String.valueOf(0);
        //get non beneficiary
        Cursor c = db.getNONSWLMember(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                isavslneligible = swlbenYes;
                swlben.add(isavslneligible);
                benNamesInCwac.add(c.getString(1) + " NRC:" + c.getString(2));
                benIdsInCwac.add(1 + ":" + c.getString(0));
            } while (c.moveToNext());
        }
    }

    /**
     * Despite its name, returns whole 30-day months between two yyyy-MM-dd strings, never below 0.
     * For example, 90 days gives 3, 59 days gives 1 and an end before the start gives 0. Any parse
     * failure is caught and gives 0.
     */
    public int getNumDaysBetween(String dateStart, String dateEnd) {
        int numDays = 0;
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = myFormat.parse(dateStart);
            Date d2 = myFormat.parse(dateEnd);
            DateTime dt1 = new DateTime(d1);
            DateTime dt2 = new DateTime(d2);
            numDays = Days.daysBetween(dt1, dt2).getDays();
            // Integer division truncates, so -45 days gives -1 here, which the check below raises
            // to 0.
            numDays = numDays / 30;
            if (numDays <= 0) {
                numDays = 0;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numDays;
    }

    /**
     * Returns whole 30-day months from a fixed reference day to the given day. Calendar.set takes
     * a 0-based month, and under lenient Calendar the value 12 rolls into the first month of the
     * next year. Both calendars keep the current time of day, so it mostly cancels out.
     */
    public long CycleTime(int fyear, int fmonth, int fday) {

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.set(2020, 12, 29);
        calendar2.set(fyear, fmonth, fday);

        long milsecs1 = calendar1.getTimeInMillis();
        long milsecs2 = calendar2.getTimeInMillis();

        long diff = milsecs2 - milsecs1;

        long dseconds = diff / 1000;
        long dminutes = diff / (60 * 1000);
        long dhours = diff / (60 * 60 * 1000);
        long ddays = diff / (24 * 60 * 60 * 1000);
        // Truncates toward zero, so a day before the reference gives 0 or a negative count.
        long cycleMonth = ddays / 30;
        return cycleMonth;
    }


    //ADDDATES
    public String addDates(String olddate) {
        // Returns the yyyy-MM-dd date 21 days after the input, so the 15th of a 31-day month
        // becomes the 5th of the next. If parsing fails, the calendar stays at now and the result
        // is today plus 21 days.
        String oldDate = olddate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(oldDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 21);  // number of days to add
        String newDate = sdf.format(c.getTime());
        return newDate;
    }

    //RadioButton Check
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            // Called with the clicked view, which must be a RadioButton. Each case stores its
            // answer and sets its group's flag only when the button became checked.
            case R.id.radioButtonFSDZ:
                if (checked) {
                    sgmodel = "FSDZ";
                    chkboxOkModel = 1;
                }
                break;
            case R.id.radioButtonOSAWE:
                if (checked) {
                    sgmodel = "OSAWE";
                    chkboxOkModel = 1;
                }
                break;
            case R.id.radioButtonOtherModel:
                if (checked) {
                    sgmodel = "Other";
                    chkboxOkModel = 1;
                }
                break;

            case R.id.radioButtonMtgInPlaceYes:
                if (checked) {
                    mgtinplace = "Yes";
                    chkboxOkmgt = 1;
                }
                break;
            case R.id.radioButtonMtgInPlaceNo:
                if (checked) {
                    mgtinplace = "No";
                    chkboxOkmgt = 1;
                }
                break;
            case R.id.radioButtonconstitutionYes:
                if (checked) {
                    constitutioninplace = "Yes";
                    chkboxOkcons = 1;
                }
                break;
            case R.id.radioButtonconstitutionNo:
                if (checked) {
                    constitutioninplace = "No";
                    chkboxOkcons = 1;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Takes column 0 of the last row returned for the CWAC and adds 1; an empty result gives group
     * number 1.
     */
    public int getSGId() {
        int idVal = 0;
        Cursor c = db.getLastSGId(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                idVal = c.getInt(0);
            } while (c.moveToNext());
        }
        return idVal + 1;
    }

    /**
     * Adds the back-home menu to the toolbar set in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    /**
     * The home item opens MainActivity as a new activity; any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.gohome:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
