/*
 * Shows payment-enrolment progress for beneficiaries of the CWAC and phase saved in default shared
 * preferences, and routes to the enrolment, listing and payment screens. onCreate runs four
 * DatabaseHelper queries in order (phase quota, count still to register, count unregistered, count
 * registered), closing each cursor and then the helper before touching the views. The counts feed
 * three labels, an enrolment-rate percentage and whether the register button is enabled.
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

public class BeneficiaryEnrollmentMain extends AppCompatActivity {

    private DatabaseHelper db;
    String phase;
    String CBVfullid;
    String StoredDeviceId;
    String Storeddistrictid;  /* This is the LGA OR DISTRICT */
    String StoredcwacName;    /* CWAC name */
    String StoreddistrictName;
    String Storedcwacid;  /*CWAC ID    */
    String fStoredcwacid;
    int cwacphasequota=0;
    int pquota=0;
    public final static String PREF_DISTRICT_ID = "districtId";
    public final static String PREF_DISTRICT_NAME = "districtName";
    public final static String PREF_CWAC_ID = "cwacid";
    public final static String PREF_CWAC_NAME = "cwacname";
    public final static String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_enrollement_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Missing preferences fall back to "Non", which is passed straight into the queries; phase
        // falls back to "2".
        Storeddistrictid= SP.getString(PREF_DISTRICT_ID,"Non");
        StoreddistrictName= SP.getString(PREF_DISTRICT_NAME,"Non");
        phase= SP.getString("phase","2");
        Storedcwacid= SP.getString(PREF_CWAC_ID,"Non");
        StoredcwacName= SP.getString(PREF_CWAC_NAME,"Non");

        // parseInt throws NumberFormatException if the stored phase is not a whole number, so the
        // preference must hold digits.
        pquota=Integer.parseInt(phase);
        Cursor cursorQuota = db.getcwacphasequota(Storedcwacid,pquota);
        // With no quota row the value stays 0.
        if(cursorQuota.moveToFirst()){cwacphasequota=cursorQuota.getInt(0);}
        cursorQuota.close();

        int totalforregistration = 0;
        // The count arrives as text in column 0 and is parsed; an empty result leaves
        // totalforregistration at 0, which later disables the register button.
        Cursor curToberegistered=db.CountTobeRegisteredForPayment(Storedcwacid,phase);
        if(curToberegistered.moveToFirst()){
            String tobeRegisterd=curToberegistered.getString(0);
            totalforregistration=Integer.parseInt(tobeRegisterd);
        }
        curToberegistered.close();

        Cursor OfUnregistredhh=db.CountUnRegisteredForPayment(Storedcwacid,phase);
        String countunreg;
        int countOfUnregistredhh = 0;
        System.out.println("Count of Unregisterd"+countOfUnregistredhh+"CWAC"+totalforregistration);
        if(OfUnregistredhh.moveToFirst()) {

            countunreg = OfUnregistredhh.getString(0);

            countOfUnregistredhh = Integer.parseInt(countunreg);

        }
        OfUnregistredhh.close();

        int registered = 0;
        // Unlike the two counts above, this one is read with getInt, so no string parsing happens
        // here.
        Cursor Cursorregistredhh=db.CountRegisteredForPayment(Storedcwacid,phase);
        if(Cursorregistredhh.moveToFirst()){
            registered=Cursorregistredhh.getInt(0);
        }
        Cursorregistredhh.close();
        // The helper is closed here, so the click handlers below must not use db.
        db.close();

        TextView tvregisteredCount = (TextView)findViewById(R.id.textViewRegistered);
        TextView tvUnregisteredCount = (TextView)findViewById(R.id.textViewTobeRegistered);
        TextView tvRegistrationRate = (TextView)findViewById(R.id.textViewRegistrationRate);
        double regRate=0;
        // The rate is a rounded percentage of those enrolled among enrolled and remaining. For
        // example, 2 enrolled with 1 remaining gives 66.67, which becomes 67 and shows as "67.0%".
        // If some are registered and none remain, it shows 100. With none registered it stays 0.
        if((registered > 0) & (totalforregistration > 0) ){
            double rate=(((double)registered/(double)(registered + totalforregistration))*100);
            DecimalFormat df = new DecimalFormat("#");
            regRate = Double.valueOf(df.format(rate));
        }else if((registered > 0) & (totalforregistration == 0) ) {
            regRate = 100;
        }
        tvRegistrationRate.setText("Enrolment Rate :"+regRate+"%");
        tvregisteredCount.setText("Enrolled :"+registered);
        // This label shows the count from CountUnRegisteredForPayment, while the button's enabled
        // state below uses the CountTobeRegisteredForPayment count; the two come from separate
        // queries.
        tvUnregisteredCount.setText("For Payment Enrollment :"+countOfUnregistredhh);

        Button buttonbuttonViewRegistered = (Button)findViewById(R.id.buttonViewRegistered);
        // This empty listener is replaced when the same button gets its listener further down,
        // since a view keeps only its last click listener.
        buttonbuttonViewRegistered.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        Button buttonSelfReg = (Button) findViewById(R.id.buttonRegister);
        // Registering is offered only when at least one household is still to be registered.
        if (totalforregistration > 0){
            buttonSelfReg.setEnabled(true);
        }else {
            buttonSelfReg.setEnabled(false);
        }
        buttonSelfReg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(BeneficiaryEnrollmentMain.this, ForPaymentEnrollmentMain.class);
                BeneficiaryEnrollmentMain.this.startActivity(myIntent);
            }
        });

        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // PaymentMain is started as a new activity; this screen is not finished, so it
                 // stays in the back stack.
                 Intent myIntent = new Intent(BeneficiaryEnrollmentMain.this, PaymentMain.class);
                 BeneficiaryEnrollmentMain.this.startActivity(myIntent);
            }
        });

        Button buttonView = (Button)findViewById(R.id.buttonViewRegistered);
        buttonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myIntent = new Intent(BeneficiaryEnrollmentMain.this, ViewPaymentEnrollments.class);
                // The enrollmenttype extra is "Beneficiary" here and "CBV" in CBVEnrollmentMain,
                // which otherwise starts the same activity.
                myIntent.putExtra("enrollmenttype", "Beneficiary");
                BeneficiaryEnrollmentMain.this.startActivity(myIntent);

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
        int id = item.getItemId();
        // Home starts MainActivity; other items fall through to the default handler.
        if(id == R.id.gohome){
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
