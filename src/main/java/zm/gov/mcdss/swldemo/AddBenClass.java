/*
 * Lets the user pick beneficiaries of the stored CWAC and enroll them in the training class named
 * by the launching intent. onCreate reads the class name and id from the intent extras and the
 * CWAC id from default shared preferences, then loads that CWAC's beneficiaries through
 * DatabaseHelper into parallel name and id lists. The add button opens a multi-choice dialog over
 * those lists, and its Done button turns the checked positions into FinalSelectedBen. The save
 * button then resolves each chosen id to a beneficiary uuid for the stored phase and inserts one
 * class row per id. Save does nothing until Done has been pressed at least once.
 */
package zm.gov.mcdss.swldemo;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AddBenClass extends AppCompatActivity {
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public String cbvResponsible;
    public String cbvResponsibleId;
    String fclassName;
    String cbvId;
    String className = "Here";
    ArrayList<Beneficiary> arraylist = new ArrayList<Beneficiary>();
    /**
     * Filled in the same loop as benIdsInCwac, so index j in both lists refers to the same cursor
     * row.
     */
    ArrayList<String> benNamesInCwac = new ArrayList<>();
    ArrayList<String> benIdsInCwac = new ArrayList<>();
    String[] SelectedBenIds;
    String[] selectableBenNames;
    String classEndDate;
    /**
     * Recreated all false on every dialog opening, so earlier picks are never pre-checked.
     */
    boolean[] checkedItems;
    /**
     * Dialog positions in the order they were checked, not in list order.
     */
    ArrayList<Integer> mUserItems = new ArrayList<>();
    String classId;
    String classStartDate;
    String Storedcwacid;
    TextView tvNumSelectedBen;
    TextView edSelectedBen;
    String classid;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private DatabaseHelper db;
    /**
     * Beneficiary ids chosen in the last Done click; null until then, which is what keeps save
     * from inserting.
     */
    String [] FinalSelectedBen;
    String androidId;
    String randomCBVuuid;
    private AwesomeValidation awesomeValidation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addbenclass);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);
        final Bundle bundle = getIntent().getExtras();
        fclassName = bundle.getString("fclassName");
        classId=bundle.getString("classId");
        final TextView tvCBVResponsible = (TextView) findViewById(R.id.textViewResponsibleCBV);
        tvCBVResponsible.setText("Class :" + fclassName);
        tvNumSelectedBen = (TextView) findViewById(R.id.textViewNoBenAdded);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        final String storedDistrictId = SP.getString(PREF_DISTRICT_ID, "Non");
        final String storedDistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // Falls back to "2" when no phase is stored; it is parsed with Integer.parseInt at save
        // time, so a non-numeric value would throw there.
        String myPhase = SP.getString("phase", "2");
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Adding validations
        final TextInputLayout classStartDateWrapper = (TextInputLayout) findViewById(R.id.classStartDateWrapper);
        final EditText classStartDate = (EditText) findViewById(R.id.edClassStartDate);
        final TextInputLayout classEndDateWrapper = (TextInputLayout) findViewById(R.id.classEndDateWrapper);
        final EditText classEndDate = (EditText) findViewById(R.id.edClassEndDate);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Accepts four digits, a month 01 to 12 and a day 01 to 31, checked only as text, so the
        // day is not checked against the month.
        awesomeValidation.addValidation(this, R.id.edClassStartDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassStartDate);
        awesomeValidation.addValidation(this, R.id.edClassEndDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassEndDate);
        awesomeValidation.addValidation(this, R.id.edClassLocation, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);
        // Both lists are cleared before filling so they stay index-aligned with the cursor rows.
        benIdsInCwac.clear();
        benNamesInCwac.clear();
        Cursor c = db.getSelectedBenInCwac(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                // Column 3 is shown as the name and column 2 is kept as the id that is later
                // inserted into the class.
                benNamesInCwac.add(c.getString(3));
                benIdsInCwac.add(c.getString(2));
                Beneficiary Beneficiarys = new Beneficiary(
                        c.getString(0),
                        c.getInt(1),
                        c.getString(2),
                        c.getString(3),
                        c.getInt(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getInt(8),
                        c.getString(9),
                        c.getInt(10),
                        c.getString(11),
                        false, c.getString(12));
                arraylist.add(Beneficiarys);
            } while (c.moveToNext());
        }
        Button btnSave = (Button) findViewById(R.id.buttonSaveClass);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no Done click there is no array and the tap is ignored; after a Done with
                // nothing checked the array is empty, so no rows are inserted but the screen still
                // switches to TrainingMain.
                if(FinalSelectedBen!=null) {
                    for (int j = 0; j < FinalSelectedBen.length; j++) {
                        // Each beneficiary id is resolved to its uuid for the stored phase; an id
                        // with no matching row gets an empty string.
                        String BenUuid=getBenUuid(FinalSelectedBen[j],Integer.parseInt(myPhase));
                        // One class row per beneficiary, with every per-session flag starting at
                        // 0, plus the CWAC id, the device ANDROID_ID and the uuid.
                        long insertNum = db.addbentoclass(classId, FinalSelectedBen[j], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, Storedcwacid, androidId, 0,BenUuid);
                                            System.out.println(" Added to class" + FinalSelectedBen[j] + "Row " + insertNum + " Uuuid:"+BenUuid);
                    }

                    Intent myIntent = new Intent(AddBenClass.this, TrainingMain.class);
                    startActivity(myIntent);
                    finish();

                }
            }
        });

        Button buttonAddBen = (Button) findViewById(R.id.buttonAddBen);
        buttonAddBen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each opening starts a fresh selection: the position list and both labels are
                // reset before the dialog is built.
                mUserItems.clear();
                tvNumSelectedBen = (TextView) findViewById(R.id.textViewNoBenAdded);
                edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                edSelectedBen.setText(" ");
                tvNumSelectedBen.setText(" ");
                // The lists are copied to arrays because setMultiChoiceItems takes arrays;
                // positions in the dialog index straight into SelectedBenIds.
                SelectedBenIds = new String[benIdsInCwac.size()];
                selectableBenNames = new String[benNamesInCwac.size()];
                for (int j = 0; j < benNamesInCwac.size(); j++) {
                    SelectedBenIds[j] = benIdsInCwac.get(j);
                    selectableBenNames[j] = benNamesInCwac.get(j);
                }
                checkedItems = new boolean[selectableBenNames.length];
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(AddBenClass.this);
                mBuilder.setTitle("Select Beneficiaries for " + fclassName);
                mBuilder.setMultiChoiceItems(selectableBenNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                        if (isChecked) {
                            mUserItems.add(position);
                        } else {
                            // The Integer cast makes this List.remove(Object), removing the value.
                            // With [1, 4], unchecking position 1 leaves [4], whereas remove(int 1)
                            // would drop the 4.
                            mUserItems.remove((Integer) position);
                        }
                    }
                });

                // Not cancelable, so the dialog closes only through Done, Cancel or Clear.
                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        TextView edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                        // Ids and names follow check order. Checking position 3 and then 0 gives
                        // {id3, id0} and "name3\nname0", with a newline only between entries.
                        FinalSelectedBen = new String[mUserItems.size()];
                        String selectedNames = "";
                        for (int i = 0; i < mUserItems.size(); i++) {
                            FinalSelectedBen[i]=SelectedBenIds[mUserItems.get(i)];
                            selectedNames = selectedNames + selectableBenNames[mUserItems.get(i)];
                            if (i != mUserItems.size() - 1) {
                                selectedNames = selectedNames + "\n";
                            }
                        }

                        int num = mUserItems.size();
                        edSelectedBen.setText(selectedNames);
                        tvNumSelectedBen.setText("Beneficiaries In Class: " + num);

                    }
                });

                // Cancel leaves any FinalSelectedBen from an earlier Done in place, so a later
                // save still uses it.
                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                // Clear unchecks everything and empties the position list and count label, but
                // leaves FinalSelectedBen and the names text as they were.
                mBuilder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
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
     * Returns column 0 of the last row the cursor yields, or "" when there are no rows.
     */
    public String getBenUuid(String hhid,int phase){
        String BenenficiaryUuid ="";
        Cursor cr = db.getBenenficiaryUuid(hhid,phase);
        if (cr.moveToFirst()) {
            do {
                BenenficiaryUuid = cr.getString(0);
            } while (cr.moveToNext());
        }
        return BenenficiaryUuid;
    }

    //adding dates

    public String addDates(String olddate){
        // Parses a yyyy-MM-dd string, moves it forward 21 days and formats it back. The 20th of a
        // 31-day month becomes the 10th of the next month, because Calendar rolls the month over.
        String oldDate=olddate;
        int noOfDays=21;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(oldDate));
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the calendar keeps the current
            // time, so the result is today plus 21 days.
            e.printStackTrace();
        }
        c.add(Calendar.DATE, noOfDays);  // number of days to add
        String newDate = sdf.format(c.getTime());
        return newDate;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens MainActivity without finishing this screen, so Back returns here.
            case R.id.gohome:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            default:
                // Any other item is left to the superclass handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
