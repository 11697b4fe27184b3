/*
 * Activity screen for viewing and changing the recorded reason why a household name was left
 * unvalidated. On create it reads the district, CWAC and phase from default shared preferences and
 * reads the household id and name from the launching intent. It then loads the stored reason code
 * and comment through DatabaseHelper and checks the matching radio button. Radio clicks overwrite
 * the numReason field and show or hide the comment box. The save button writes numReason, the
 * comment and today's date through UpdateUnvalidatedReason, then opens ViewUnvalidatedNames, so
 * numReason is the state that loading, the radio handler and saving all share.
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
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class unvalidatedNameReason extends AppCompatActivity {
    private DatabaseHelper db;
    RadioButton activeStatus, inactiveStatus;
    /**
     * phase is read from preferences as text and parsed into selectedphase, which is passed to
     * both the lookup and the update query.
     */
    String StoreddistrictName, Storeddistrictid, Storedcwacid, phase;
    ListView lvSavingsGroups;
    TextView tvheading, tvselection, tvname;
    String Uniquehouseholdid, Householdname;
    /**
     * numReason holds the reason code 1 to 13, or stays 0 when no row is loaded and no radio
     * button has been clicked.
     */
    int numReason, selectedphase, sgmemberStatus;
    /**
     * These keys must match the ones used wherever the same default preferences are written, or
     * the lookups below fall back to their defaults.
     */
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    private AwesomeValidation awesomeValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_unvalidatedname);
        // First of all we will declare the toolbar we want to use
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); //calling our toolbar from xml
        setSupportActionBar(toolbar); //setting the actionbar to toolbar
        lvSavingsGroups = (ListView) findViewById(R.id.lvSavingsGroups);
        db = new DatabaseHelper(this);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A missing key yields the literal "Non", which is passed unchanged into the database
        // calls.
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // With no stored phase the default "2" parses to 2; a stored value that is not an integer
        // makes parseInt throw NumberFormatException and onCreate fails.
        phase = SP.getString( "phase", String.valueOf(2));
        selectedphase = Integer.parseInt(phase);
        Intent intent = getIntent();
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        Householdname = intent.getStringExtra("Householdname");
        final EditText sComment = (EditText) findViewById(R.id.editTextComment);
        // The comment box starts hidden and is made visible only for reason 13, whether loaded
        // here or clicked later.
        sComment.setVisibility(View.GONE);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The comment passes only if it has at least one character and every character is a
        // letter, digit, underscore or whitespace; otherwise errChangeReason is shown on the
        // field.
        awesomeValidation.addValidation(this, R.id.editTextComment,"[a-zA-Z_0-9\\s]{1,}", R.string.errChangeReason);
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText(Householdname);
        tvname = (TextView) findViewById(R.id.textViewSelection);
        // Column 8 holds the reason code and column 9 the comment; if several rows come back, the
        // last one's values win, and with no rows numReason stays 0 and the comment stays empty.
        Cursor c = db.getunValidatedName(Storedcwacid,Uniquehouseholdid,selectedphase);
        if (c.moveToFirst()) {
            do {
                numReason = c.getInt(8);
                String Comment = c.getString(9);
                sComment.setText(Comment);
            } while (c.moveToNext());
        }
        // The cursor and helper are closed here, before the save listener below calls db again.
        c.close();
        db.close();

        // The loaded code selects which button to check, e.g. 13 checks Other and reveals the
        // comment box; a code outside 1 to 13, including 0, leaves every button unchecked.
        if(numReason == 1){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonAge1);
            rabo.setChecked(true);
        }
        else if(numReason == 2){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonResident2);
            rabo.setChecked(true);
        }
        else if(numReason == 3){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonFitforwork3);
            rabo.setChecked(true);
        }
        else if(numReason == 4){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonChildunder4);
            rabo.setChecked(true);
        }
        else if(numReason == 5){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonHhidnotpoor5);
            rabo.setChecked(true);
        }
        else if(numReason == 6){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonBelongtohh6);
            rabo.setChecked(true);
        }
        else if(numReason == 7){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonAreadyRegistered7);
            rabo.setChecked(true);
        }
        else if(numReason == 8){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonRefused8);
            rabo.setChecked(true);
        }
        else if(numReason == 9){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonHhidonsct9);
            rabo.setChecked(true);
        }
        else if(numReason == 10){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonNotKnown10);
            rabo.setChecked(true);
        }
        else if(numReason == 11){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonIsCBV11);
            rabo.setChecked(true);
        }
        else if(numReason == 12){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonRelocated12);
            rabo.setChecked(true);
        }
        else if(numReason == 13){
            RadioButton rabo = (RadioButton) findViewById(R.id.radioButtonOther13);
            rabo.setChecked(true);
            sComment.setVisibility(View.VISIBLE);
        }

        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                // The pattern gives a zero-padded year-month-day string formatted with the
                // device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                System.out.println("Validation Date: " + format.format(date));
                String validationDate = format.format(date);
                String commentStatus = null;
                // Validation runs on every click, whatever reason is chosen, and marks the comment
                // field with its error when it fails.
                boolean textvalidate = awesomeValidation.validate();
                // The non-short-circuit & evaluates both sides; reason 13 saves only when the
                // comment passes the pattern, and if it fails the next test is also false, so
                // nothing is written and no message appears.
                if(textvalidate & numReason == 13) {
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    commentStatus = sComment.getText().toString();
                    // On a false return from the update there is no toast and the user stays on
                    // this screen.
                    if (db.UpdateUnvalidatedReason(Storedcwacid, selectedphase, Uniquehouseholdid, numReason, commentStatus, validationDate)) {
                        Toast.makeText(unvalidatedNameReason.this, " Reason Updated ", Toast.LENGTH_LONG).show();
                        Intent myIntent = new Intent(unvalidatedNameReason.this, ViewUnvalidatedNames.class);
                        // The list screen is started without finishing this activity, so this
                        // screen stays on the back stack.
                        startActivity(myIntent);
                    }
                }
                else if(numReason<13){
                    commentStatus = null;
                    if (db.UpdateUnvalidatedReason(Storedcwacid, selectedphase, Uniquehouseholdid, numReason, commentStatus, validationDate)) {
                        Toast.makeText(unvalidatedNameReason.this, "Reason Updated ", Toast.LENGTH_LONG).show();
                        Intent myIntent = new Intent(unvalidatedNameReason.this, ViewUnvalidatedNames.class);
                        startActivity(myIntent);
                    }
                }
            }
        });
    }

    /**
     * Inflates menu_backhome and returns true so the menu is shown in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(unvalidatedNameReason.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a click on any of the thirteen reason buttons; the view is cast to RadioButton, so
     * it must only be attached to those buttons.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            // Reasons 1 to 12 clear and hide the comment so that text typed for reason 13 is
            // discarded and the hidden field is left empty.
            case R.id.radioButtonAge1:
                if (checked){
                    numReason = 1;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonResident2:
                if (checked){
                    numReason = 2;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonFitforwork3:
                if (checked){
                    numReason = 3;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonChildunder4:
                if (checked){
                    numReason = 4;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonHhidnotpoor5:
                if (checked){
                    numReason = 5;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonBelongtohh6:
                if (checked){
                    numReason = 6;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonAreadyRegistered7:
                if (checked){
                    numReason = 7;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonRefused8:
                if (checked){
                    numReason = 8;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonHhidonsct9:
                if (checked){
                    numReason = 9;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonNotKnown10:
                if (checked){
                    numReason = 10;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonIsCBV11:
                if (checked){
                    numReason = 11;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            case R.id.radioButtonRelocated12:
                if (checked){
                    numReason = 12;
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setText("");
                    sComment.setVisibility(View.GONE);
                }
                break;
            // Unlike the other cases, choosing Other keeps whatever text the box already holds,
            // such as a comment loaded from the database, and the save handler then requires it to
            // pass validation.
            case R.id.radioButtonOther13:
                if (checked){
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    sComment.setVisibility(View.VISIBLE);
                    numReason = 13;
                }
                break;
        }
    }
}
