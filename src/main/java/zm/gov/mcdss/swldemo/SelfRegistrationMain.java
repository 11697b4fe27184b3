/*
 * Shows registration progress for the CWAC stored in default shared preferences and links to the
 * registration screens. onCreate reads the CWAC id and phase, runs count queries through
 * DatabaseHelper, and closes every cursor and the helper before using the results. From the
 * registered and for-registration counts it derives a whole-number rate and a remaining count for
 * three labels. A quota value for the CWAC and phase decides whether the Register button is
 * enabled.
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

public class SelfRegistrationMain extends AppCompatActivity {
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_UNIQUE_ID ="PREF_UNIQUE_ID";
    String CBVfullid,StoredDeviceId,Storeddistrictid,StoreddistrictName,Storedcwacid,fStoredcwacid,StoredcwacName,phase;
    /**
     * cwacphasequota stays 0 when the quota query returns no row, and pquota holds the phase
     * parsed to an int.
     */
    int cwacphasequota=0,pquota=0;
    private DatabaseHelper db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_registration_main);

        Toolbar toolbar= (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        int registered=0 , totalforregistration =0,countOfUnregistredhh=0;
        db = new DatabaseHelper(SelfRegistrationMain.this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storeddistrictid = prefs.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = prefs.getString(PREF_DISTRICT_NAME, "Non");
        // The phase defaults to "2"; a stored value that is not numeric would make
        // Integer.parseInt below throw NumberFormatException.
        phase= prefs.getString("phase", "2");
        Storedcwacid = prefs.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = prefs.getString(PREF_CWAC_NAME, "Non");
        pquota=Integer.parseInt(phase);
        //Get the quota
        Cursor curquota=db.getcwacphasequota(Storedcwacid,pquota);
        // Only the first column of the first row is used; an empty result keeps the quota at 0.
        if(curquota.moveToFirst()){
            cwacphasequota=curquota.getInt(0);
        }



        //Total for registration
        Cursor curInitialTotalForReg =db.CountTobeRegistered(Storedcwacid);

        // totalforregistration stays 0 when the count query returns no row.
        if (curInitialTotalForReg.moveToFirst()) {

            totalforregistration =curInitialTotalForReg.getInt(0);

        }

        Cursor curToberegistered=db.CountTobeRegistered(Storedcwacid);
        if (curToberegistered.moveToFirst()) {
            curToberegistered.getInt(0);

        }
        Cursor OfUnregistredhh=db.CountUnRegisteredHH(Storedcwacid);
        System.out.println("Count of Unregisterd"+countOfUnregistredhh+"CWAC"+totalforregistration);
        if (OfUnregistredhh.moveToFirst()) {
            OfUnregistredhh.getInt(0);
        }
        Cursor Cursorregistredhh=db.CountRegisteredHH(Storedcwacid);
        if (Cursorregistredhh.moveToFirst()) {
            registered=Cursorregistredhh.getInt(0);

        }
        // Every cursor and the helper are closed here, and everything below works only from the
        // local counts.
        curquota.close();
        curInitialTotalForReg.close();
        curToberegistered.close();
        OfUnregistredhh.close();
        Cursorregistredhh.close();
        db.close();


        TextView tvregisteredCount=(TextView)findViewById(R.id.textViewRegistered);
        TextView tvUnregisteredCount=(TextView)findViewById(R.id.textViewTobeRegistered);
        TextView tvRegistrationRate=(TextView)findViewById(R.id.textViewRegistrationRate);
        double regRate=0;

        boolean  hasTotalforRegistration;
        boolean hasRegistered;
        boolean emptyReg;
        boolean withinTotal;
        // These flags pick the case. With 30 registered of 40, the rate is 30/40*100 = 75, shown
        // as "Registration Rate :75.0%", and For Registration is 40-30 = 10.
        hasTotalforRegistration=totalforregistration >0 ;
        hasRegistered=registered >0 ;
        emptyReg=registered ==0;

        if (hasRegistered&hasTotalforRegistration) {

            regRate=((double)registered /(double) totalforregistration )*100 ;
            // The "#" pattern keeps no fraction digits and rounds half-even, so 2 of 3 gives
            // 66.67, formatted as "67" and parsed back to 67.0.
            DecimalFormat df = new DecimalFormat("#");
            regRate = Double.valueOf(df.format(regRate));

        }
        // Any registrations with a zero total show as 100%.
        if (hasRegistered&(totalforregistration ==0)) {
            regRate=100;
        }
        // When nothing is registered, the whole total counts as still for registration.
        if (emptyReg&hasTotalforRegistration) {
            //Nothing registered yet, so everything is still for registration
            countOfUnregistredhh=totalforregistration;
        }

        // If registered exceeds the total, the remaining count stays 0 while the rate goes above
        // 100; 50 of 40 shows 125.0%.
        withinTotal=(registered<=totalforregistration);
        if (hasRegistered&withinTotal) {
            countOfUnregistredhh =totalforregistration-registered;
        }
        tvRegistrationRate.setText("Registration Rate :"+regRate+"%");
        tvregisteredCount.setText("Registered :"+registered);
        tvUnregisteredCount.setText("For Registration :"+countOfUnregistredhh);

        Button buttonbuttonViewRegistered =(Button)findViewById(R.id.buttonViewRegistered);
        // This listener is replaced by the one set further down on the same button id, which opens
        // ViewRegistered.
        buttonbuttonViewRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button buttonSelfReg =(Button)findViewById(R.id.buttonRegister);
        //Disable Self registration button for completed quota
        if (cwacphasequota>0){
            buttonSelfReg.setEnabled(false);
        }
        buttonSelfReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SelfRegistrationMain.this,ForSelfRegMain.class);
                startActivity(myIntent);
            }
        });
        Button buttonBack=(Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SelfRegistrationMain.this,TargetingMain.class);
                startActivity(myIntent);
            }
        });
        Button buttonView=(Button)findViewById(R.id.buttonViewRegistered);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SelfRegistrationMain.this,ViewRegistered.class);
                startActivity(myIntent);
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

        // Only the home item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.gohome) {

            Intent homeIntent = new Intent(SelfRegistrationMain.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
