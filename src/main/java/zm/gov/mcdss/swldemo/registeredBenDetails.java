/*
 * Shows the stored registration details of one potential beneficiary. onCreate reads the district,
 * CWAC and phase from the default shared preferences and takes the household and name keys from
 * the launching intent. It passes these to DatabaseHelper.getSelfRegistered and turns each
 * returned row into a labelled multi-line text, which is shown under a heading with the household
 * name. Coded columns (sex, marital status, fitness for work, length of stay, economic status, SCT
 * membership) are mapped to readable words. onRadioButtonClicked records a numeric reason and
 * shows the comment box only for the Other choice; the save button and the action-bar home item
 * open other screens.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

public class registeredBenDetails extends AppCompatActivity
{
    TextView tvname,tvheading,tvselection;
    ListView lvSavingsGroups;
    /**
     * Filled from shared preferences in onCreate; the district and CWAC values fall back to "Non"
     * and phase to "2" when the key is absent.
     */
    String Storeddistrictid,StoreddistrictName,Storedcwacid,Uniquehouseholdid,phase;
    String Householdname,Hhid,fname,lname,age,bendetails;
    /**
     * selectedphase is the integer form of phase, e.g. the default "2" gives 2.
     */
    int selectedphase,sgmemberStatus;
    RadioButton activeStatus,inactiveStatus;
    private DatabaseHelper db;
    /**
     * Reason code set by onRadioButtonClicked: 1 to 12 for the fixed reasons and 13 for Other; it
     * stays 0 until a reason button is checked.
     */
    int numReason;
    private AwesomeValidation awesomeValidation;
    /**
     * Keys under which the current district and CWAC selection are read from the default shared
     * preferences.
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewregistered_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lvSavingsGroups = (ListView)findViewById(R.id.lvSavingsGroups);
        db = new DatabaseHelper(this);

        final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        phase = SP.getString("phase", "2");
        // Integer.parseInt throws NumberFormatException if the stored phase is not a whole number.
        selectedphase = Integer.parseInt(phase);


        Intent intent = getIntent();
        // Each extra comes from the launching activity; getStringExtra returns null for any extra
        // that was not supplied.
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        // The unique household id gets a trailing %, the SQL LIKE wildcard for any characters,
        // e.g. "ABC" becomes "ABC%"; the other arguments are passed as read.
        Cursor c = db.getSelfRegistered(Storedcwacid,phase,Hhid,Uniquehouseholdid+"%",fname);
        // Each row rebuilds the text from scratch and overwrites bendetails, so when several rows
        // match only the last one is shown. With no rows, bendetails stays null and the ""+
        // concatenation below displays the text "null".
        if (c.moveToFirst()) {
            do {
                StringBuilder detConfirmation = new StringBuilder();
                // Columns are read by position, so this depends on the column order returned by
                // getSelfRegistered: 6 first name, 7 last name, 8 DOB, 9 age, 11 NRC, 13 phone.
                detConfirmation.append("Potential Beneficiary First Name :" + c.getString(6));
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("Potential Beneficiary Last Name :" + c.getString(7));
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("DOB :" + c.getString(8));
                detConfirmation.append(System.getProperty("line.separator"));
                String sex;
                // Sex code 1 shows Male; every other value shows Female.
                if (c.getInt(5) == 1) {
                    sex = "Male";
                } else {
                    sex = "Female";
                }
                detConfirmation.append("Gender :" + sex);
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("Age: " + c.getString(9));
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("NRC :" + c.getString(11));
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("Phone :" + c.getString(13));
                detConfirmation.append(System.getProperty("line.separator"));

                // Marital codes 1 to 4 map to words; any other code leaves the label empty, so the
                // line ends after the colon.
                int Marital_Status = c.getInt(14);
                String MaritalStatus = "";
                if (Marital_Status == 1) {
                    MaritalStatus = "Married";
                }
                if (Marital_Status == 2) {
                    MaritalStatus = "Single";
                }
                if (Marital_Status == 3) {
                    MaritalStatus = "Divorced";
                }
                if (Marital_Status == 4) {
                    MaritalStatus = "Widowed";
                }

                detConfirmation.append("Marital Status :" + MaritalStatus);
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("No Of Kids :" + c.getString(15));
                detConfirmation.append(System.getProperty("line.separator"));
                String fit4work;
                // Only the value 1 counts as fit for work; anything else prints No.
                if (c.getInt(16) == 1) {
                    fit4work = "Yes";
                } else {
                    fit4work = "No";
                }
                detConfirmation.append("Are You Fit For Work :" + fit4work);
                detConfirmation.append(System.getProperty("line.separator"));

                String durationStay;
                // Stay codes 1 to 3 pick the shorter ranges; every other value, including 0, falls
                // through to More than 5y.
                int howlongstay = c.getInt(23);
                if (howlongstay == 1) {
                    durationStay = "Less than 6mth";
                } else {
                    if (howlongstay == 2) {
                        durationStay = "Between 6mth and 1y";
                    } else {
                        if (howlongstay == 3) {
                            durationStay = "Between 1y and 5y";
                        } else {
                            durationStay = "More than 5y";
                        }
                    }
                }

                detConfirmation.append("How Long Have You Lived In This Community :" + durationStay);
                detConfirmation.append(System.getProperty("line.separator"));

                String job = "";
                // Economic status codes 1 to 14 map to the labels below, and an unmatched code
                // leaves job empty. The label is appended only after the SCT flag has been read,
                // which keeps the printed order status first, then SCT.
                int work_status = c.getInt(17);
                if (work_status == 1) {
                    job = "In wage employment";
                }
                if (work_status == 2) {
                    job = "Running a business/self employed but non farming";
                }
                if (work_status == 3) {
                    job = "Farming";
                }
                if (work_status == 4) {
                    job = "Fishing";
                }
                if (work_status == 5) {
                    job = "Forestry";
                }
                if (work_status == 6) {
                    job = "Piecework";
                }
                if (work_status == 7) {
                    job = "Unpaid family worker";
                }
                if (work_status == 8) {
                    job = "Not working but looking for work/means to do business";
                }
                if (work_status == 9) {
                    job = "Not working and not looking for work/mean to do business but available or wishing to do so";
                }
                if (work_status == 10) {
                    job = "Full-time student";
                }
                if (work_status == 11) {
                    job = "Homemaker";
                }
                if (work_status == 12) {
                    job = "Retired";
                }
                if (work_status == 13) {
                    job = "Too old/young to work";
                }
                if (work_status == 14) {
                    job = "Other";
                }

                String hhonsct;
                // A column 27 value of 1 means the household is on SCT; any other value prints No.
                int onsct = c.getInt(27);
                if (onsct == 1) {
                    hhonsct = "Yes";
                } else {
                    hhonsct = "No";
                }

                detConfirmation.append("Your Main Economic Status :" + job);
                detConfirmation.append(System.getProperty("line.separator"));
                detConfirmation.append("Is your Household Currently On SCT :" + hhonsct);
                detConfirmation.append(System.getProperty("line.separator"));
                // The address is the last line, so no separator follows it.
                detConfirmation.append("Your address/Village is :" + c.getString(28));

                bendetails = detConfirmation.toString();
            } while (c.moveToNext());
        }
        // The helper is closed straight after the query; nothing later in this class uses the
        // database.
        db.close();

        // The comment box must hold one or more letters, digits, underscores or whitespace
        // characters. The rule is only registered here; the library checks it when validate() is
        // called.
        this.awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editTextComment, "[a-zA-Z_0-9\\s]{1,}", R.string.errChangeReason);
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText("HouseholdName: " + Householdname);
        tvname = (TextView) findViewById(R.id.textView8);
        tvname.setText(""+bendetails);
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        // Save starts ViewRegistered without any extras.
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(registeredBenDetails.this,ViewRegistered.class);
                startActivity(myIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only the gohome item is handled here; every other item goes to the default handling.
        if (id == R.id.gohome)
        {
            Intent homeIntent = new Intent(this,MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Radio handler for the reason choices. Each fixed reason sets numReason to its number and
     * clears and hides the comment box. Other sets 13 and reveals the box so a free-text reason
     * can be typed.
     */
    public void onRadioButtonClicked(View view)
    {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId())
        {
            case R.id.radioButtonAge1:
                // A click that leaves the button unchecked changes nothing.
                if (checked)
                {
                    numReason = 1;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    // Clearing before hiding drops any text that was typed while Other was
                    // selected, so a fixed reason never carries a comment.
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonResident2:
                if (checked)
                {
                    numReason = 2;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonFitforwork3:
                if (checked)
                {
                    numReason = 3;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonChildunder4:
                if (checked)
                {
                    numReason = 4;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonHhidnotpoor5:
                if (checked)
                {
                    numReason = 5;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonBelongtohh6:
                if (checked)
                {
                    numReason = 6;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonAreadyRegistered7:
                if (checked)
                {
                    numReason = 7;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonRefused8:
                if (checked)
                {
                    numReason = 8;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonHhidonsct9:
                if (checked)
                {
                    numReason = 9;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonNotKnown10:
                if (checked)
                {
                    numReason = 10;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonIsCBV11:
                if (checked)
                {
                    numReason = 11;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            case R.id.radioButtonRelocated12:
                if (checked)
                {
                    numReason = 12;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }   break;
            // Other is the only choice that makes the comment box visible, and it keeps any text
            // already in the box.
            case R.id.radioButtonOther13:
                if (checked)
                {
                    ((EditText) findViewById(R.id.editTextComment)).setVisibility(View.VISIBLE);
                    numReason = 13;
                }
                break;


        }
    }

}
