/*
 * A screen that reads the stored district, CWAC and phase from the default shared preferences and
 * queries the database helper for that CWAC's counts. It shows how many households are updated,
 * how many remain and the update percentage. Every cursor and the helper are closed before the
 * views are filled. After that the buttons only start other activities: the roster update list,
 * the list of updated households and the targeting screen. The register button is disabled when
 * the CWAC's quota for the phase is above zero, and the toolbar menu leads back to the main
 * activity.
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
import android.widget.TextView;

import java.text.DecimalFormat;

public class HouseholdRosterMain extends AppCompatActivity {
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    String phase;
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private DatabaseHelper db;
    String fStoredcwacid;
    String StoredDeviceId;
    String CBVfullid;
    String StoredcwacName;
    String Storedcwacid;
    String Storeddistrictid;
    String StoreddistrictName;
    /**
     * Holds column 0 of the first row from getcwacphasequota. It stays 0 when the query returns no
     * row, and any positive value disables the register button.
     */
    int cwacphasequota = 0;
    int pquota = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.household_roster_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        int registered = 0;
        double registrationrate = 0;
        int totalforregistration = 0;
        int phaseNumber = 0;
        db = new DatabaseHelper(this);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        // When no phase is stored it defaults to "2". A stored value that is not an integer makes
        // Integer.parseInt throw and stops the screen from opening.
        phase = SP.getString("phase", "2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");
        phaseNumber = Integer.parseInt(phase);
        pquota = phaseNumber;
        // Each count query reads only column 0 of the first row. If a cursor is empty, the local
        // keeps its starting value of 0.
        Cursor curcwacquotaperphase = db.getcwacphasequota(Storedcwacid, phaseNumber);
        if (curcwacquotaperphase.moveToFirst()) {
            cwacphasequota = curcwacquotaperphase.getInt(0);
        }
        Cursor curInitialTotalForReg = db.CountforHHRosterUpdate(Storedcwacid);
        if (curInitialTotalForReg.moveToFirst()) {
            totalforregistration = curInitialTotalForReg.getInt(0);
        }
        Cursor curToberegistered = db.CountforHHRoster(Storedcwacid);
        if (curToberegistered.moveToFirst()) {
            curToberegistered.getInt(0);
        }
        Cursor OfUnregistredhh = db.CountUnUpdatedHH(Storedcwacid);
        int countOfUnregistredhh = 0;
        System.out.println("Count of Unregisterd" + countOfUnregistredhh + "CWAC" + totalforregistration);
        if (OfUnregistredhh.moveToFirst()) {
            OfUnregistredhh.getInt(0);
        }
        Cursor Cursorregistredhh = db.CountUpdatedHH(Storedcwacid);
        if (Cursorregistredhh.moveToFirst()) {
            registered = Cursorregistredhh.getInt(0);
        }
        // All needed values have already been copied into locals, so every cursor and the helper
        // can be closed before the views are touched.
        curcwacquotaperphase.close();
        curInitialTotalForReg.close();
        curToberegistered.close();
        OfUnregistredhh.close();
        Cursorregistredhh.close();
        db.close();
        TextView tvregisteredCount = (TextView) findViewById(R.id.textViewRegistered);
        TextView tvUnregisteredCount = (TextView) findViewById(R.id.textViewTobeRegistered);
        TextView tvRegistrationRate = (TextView) findViewById(R.id.textViewRegistrationRate);

        // Example: 37 updated of 120 gives 30.83. DecimalFormat "#" rounds that to "31", which is
        // parsed back to 31.0 and shown as "31.0%".
        if (registered > 0 & totalforregistration > 0) {
            registrationrate = (((double) registered / (double) totalforregistration) * 100);
            DecimalFormat df = new DecimalFormat("#");
            registrationrate = Double.valueOf(df.format(registrationrate));
        }
        // Households are updated but the total is 0. The rate is fixed at 100 so that no division
        // by zero happens.
        if (registered > 0 & totalforregistration == 0) {
            registrationrate = 100;

        }
        // Nothing is updated yet, so every household counted for registration is still left to
        // update.
        if (registered == 0 & totalforregistration > 0) {
            registrationrate = 0;
            countOfUnregistredhh = totalforregistration;
        }
        // Example: 37 updated of 120 leaves 83. If registered exceeds the total, this branch is
        // skipped and the remaining count stays 0.
        if (registered > 0 & registered <= totalforregistration) {
            countOfUnregistredhh = totalforregistration - registered;
        }
        tvRegistrationRate.setText("Updating Rate :" + registrationrate + "%");
        tvregisteredCount.setText("Updated :" + registered);
        tvUnregisteredCount.setText("For Updating :" + countOfUnregistredhh);
        Button buttonbuttonViewRegistered = (Button) findViewById(R.id.buttonViewRegistered);
        buttonbuttonViewRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button buttonSelfReg = (Button) findViewById(R.id.buttonRegister);
        // A disabled button does not deliver clicks, so the listener attached below only runs
        // while the quota is 0.
        if (cwacphasequota > 0) {
            buttonSelfReg.setEnabled(false);
        }
        buttonSelfReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HouseholdRosterMain.this, ForRosterUpdateMain.class);
                HouseholdRosterMain.this.startActivity(myIntent);

            }
        });
        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HouseholdRosterMain.this, TargetingMain.class);
                HouseholdRosterMain.this.startActivity(myIntent);

            }
        });
        // This looks up the same view again. setOnClickListener replaces the empty listener set
        // earlier, since a view holds only one click listener.
        Button buttonView = (Button) findViewById(R.id.buttonViewRegistered);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HouseholdRosterMain.this, RosterUpdated.class);
                HouseholdRosterMain.this.startActivity(myIntent);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the gohome item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
