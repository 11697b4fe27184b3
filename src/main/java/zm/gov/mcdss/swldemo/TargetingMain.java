package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * Menu for the targeting steps. Each button opens its screen with no extras, so those screens must
 * get district, cwac and phase from shared preferences.
 */
public class TargetingMain extends AppCompatActivity {

    // Shared preferences keys
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_DISTRICT_ID = "districtId";

    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;

    String PREF_deviceId = "deviceId";
    // StoredDeviceId will be programmatically assigned the value of device id at run time.
    String StoredDeviceId;
    String StoreddistrictName;String Storeddistrictid;String Storedcwacid;
    String phase;
    /**
     * Static, so one value is shared by every instance of this activity; it starts as null.
     */
    public static String cwacId = null;

    public static String districtId = null;

    // cwac phase quota is the number of beneficiaries targeted for the cwac
    int cwacphasequota =0;
    // overall programme phase quota is the number of all beneficiaries intended in the phase of implementation
    int pquota = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.targeting_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        //Get the file with stored preferences.

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // "Non" and "NotSet" are the values returned when a key was never saved. The district and
        // cwac keys match the ones SummarySG uses.
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName= SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID,"NotSet");
        phase =SP.getString("phase", "2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        //get phase quota
        pquota = Integer.parseInt(phase);

        Button buttonCommValidation = (Button) findViewById(R.id.buttonCommunityValidation);
        Button buttonSelfReg = (Button) findViewById(R.id.buttonSelfRegistration);


        buttonCommValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TargetingMain.this, CommunityValidationMain.class);
                TargetingMain.this.startActivity(myIntent);
            }
        });

        Button buttonHHRoster = (Button) findViewById(R.id.buttonHHRoster);
        buttonHHRoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TargetingMain.this, HouseholdRosterMain.class);
                TargetingMain.this.startActivity(myIntent);
            }
        });

        buttonSelfReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TargetingMain.this, SelfRegistrationMain.class);
                TargetingMain.this.startActivity(myIntent);
            }
        });

        Button buttonViewSelectedNames = (Button) findViewById(R.id.buttonViewSelectedNames);
        buttonViewSelectedNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TargetingMain.this, ViewFinalListSelectedBen.class);
                TargetingMain.this.startActivity(myIntent);
            }
        });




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
        switch (item.getItemId()) {

            // Starts MainActivity on top of the current stack rather than going back to an
            // existing one.
            case R.id.gohome:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
