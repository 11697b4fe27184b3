/*
 * Collects a class name, start and end dates and a location, checks them, and inserts the class.
 * The insert uses a fresh random id, the CBV's id and the device's Android id, then moves on to
 * AddBenClass with the class name and id. The date fields are filled only through a date picker
 * that writes yyyy-MM-dd text. Both the pattern checks and the end-before-start text comparison
 * depend on that format. Picking a start date sets the end date CLASS_DAYS later, and the CWAC
 * comes from preferences rather than from the intent.
 */
package zm.gov.mcdss.swldemo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Creates a training class in the stored CWAC run by the CBV chosen in SelectCBV (extras Cbvuuid,
 * cbvid, cbvdet), then opens AddBenClass to put beneficiaries in it: SelectClass only lists
 * classes that have beneficiaries.
 */
public class CreateClass extends AppCompatActivity {
    public static final String PREF_CWAC_ID = "cwacid";
    // A class runs for the 21 days that tbclassbeneficiary logs attendance for (Day1..Day21).
    static final int CLASS_DAYS = 21;

    private DatabaseHelper db;
    private AwesomeValidation awesomeValidation;
    /**
     * Read once in onCreate; it is "Non" when no CWAC has been stored, and is then saved as the
     * class's CWAC.
     */
    String Storedcwacid;
    /**
     * cbvid and cbvdet come from the intent and label the header; cbvid is also stored as the
     * class's responsible CBV.
     */
    String cbvid;
    String cbvdet;
    EditText edClassName;
    EditText edClassStartDate;
    EditText edClassEndDate;
    EditText edClassLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        Intent intent = getIntent();
        cbvid = intent.getStringExtra("cbvid");
        cbvdet = intent.getStringExtra("cbvdet");

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        TextView tvCBVResponsible = (TextView) findViewById(R.id.textViewResponsibleCBV);
        // If an extra is missing, string concatenation puts the text "null" in the header in its
        // place.
        tvCBVResponsible.setText("Responsible CBV: " + cbvid + " " + cbvdet);

        edClassName = (EditText) findViewById(R.id.edClassName);
        edClassStartDate = (EditText) findViewById(R.id.edClassStartDate);
        edClassEndDate = (EditText) findViewById(R.id.edClassEndDate);
        edClassLocation = (EditText) findViewById(R.id.edClassLocation);

        // The same rules as AddBenClass: yyyy-MM-dd dates and a location of letters, digits and
        // spaces.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern checks form only: four digits, a month from 01 to 12 and a day from 01 to
        // 31.
        awesomeValidation.addValidation(this, R.id.edClassStartDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassStartDate);
        awesomeValidation.addValidation(this, R.id.edClassEndDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassEndDate);
        // Accepts one or more letters, digits, underscores or whitespace characters and nothing
        // else, so a location containing a comma fails.
        awesomeValidation.addValidation(this, R.id.edClassLocation, "[a-zA-Z_0-9\\s]{1,}", R.string.errMsgAddress);

        // Picking the start date also fills the end date CLASS_DAYS later; the end date can then
        // be picked on its own.
        edClassStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(edClassStartDate, true);
            }
        });
        edClassEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(edClassEndDate, false);
            }
        });

        Button buttonSaveClass = (Button) findViewById(R.id.buttonSaveClass);
        buttonSaveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() runs before the name check so that every field's error is marked in
                // one tap, even when an empty name then stops the save.
                boolean fieldsValid = awesomeValidation.validate();
                String className = edClassName.getText().toString().trim();
                // The name is trimmed, so a name of only spaces counts as empty; the trimmed name
                // is what gets saved and passed on.
                if (className.length() == 0) {
                    edClassName.setError("Enter the class name");
                    return;
                }
                if (!fieldsValid) {
                    return;
                }
                // Both dates are yyyy-MM-dd here, so comparing the text compares the dates.
                if (edClassEndDate.getText().toString().compareTo(edClassStartDate.getText().toString()) < 0) {
                    // Reached only when the end text sorts before the start; equal dates give 0
                    // and pass, so a class may start and end on one day.
                    edClassEndDate.setError("The end date is before the start date");
                    return;
                }
                // A random UUID becomes the class key and goes to AddBenClass as classId, so
                // beneficiaries attach to this class.
                String classId = UUID.randomUUID().toString();
                // The device's Android id is saved with the class, recording which device created
                // it.
                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // synCode 0 queues the class for upload (getunsyncedClasssInCWAC).
                long insertId = db.addClass(Storedcwacid, classId, className,
                        edClassStartDate.getText().toString(), edClassEndDate.getText().toString(),
                        edClassLocation.getText().toString().trim(), cbvid, androidId, 0);
                // Only a positive row id counts as saved; otherwise the screen stays with the
                // input kept, so the user can try again.
                if (insertId > 0) {
                    Toast.makeText(getApplicationContext(), "Class created", Toast.LENGTH_SHORT).show();
                    Intent myIntent = new Intent(CreateClass.this, AddBenClass.class);
                    myIntent.putExtra("fclassName", className);
                    myIntent.putExtra("classId", classId);
                    // This screen is not finished, so going back from AddBenClass returns here
                    // with the form still filled.
                    startActivity(myIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "The class could not be saved", Toast.LENGTH_LONG).show();
                }
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateClass.this, TrainingMain.class));
            }
        });
    }

    /** Opens a date picker writing yyyy-MM-dd into field; for the start date it also fills the end. */
    private void pickDate(final EditText field, final boolean isStart) {
        // The picker always opens on today's date, whichever field is tapped, rather than on the
        // field's current value.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Locale.US keeps the digits ASCII, which the validation patterns and the text
                // comparison of the two dates need.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar picked = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so the month passes straight
                // through; the current time of day stays set but is never formatted.
                picked.set(year, month, day);
                field.setText(sdf.format(picked.getTime()));
                // Clears any error left by an earlier failed save, since the new value is in the
                // required form.
                field.setError(null);
                if (isStart) {
                    // For example, starting on the 15th of a 30-day month, adding 21 days rolls
                    // into the next month and gives the 6th.
                    picked.add(Calendar.DATE, CLASS_DAYS);
                    // Overwrites any end date chosen before, so the start has to be picked first
                    // and the end adjusted afterwards.
                    edClassEndDate.setText(sdf.format(picked.getTime()));
                    edClassEndDate.setError(null);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dpd.setTitle("Please select date.");
        dpd.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
