package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The launcher and home screen. Each button opens one of the screens that nothing else starts;
 * every other screen comes back here through the gohome item of menu_backhome. The CWAC shown is
 * the one ChangeCWAC stored under "cwacname"; it is read again in onResume, so it is current
 * whenever this screen comes back to the front.
 */
public class MainActivity extends AppCompatActivity {

    // Same keys as ChangeCWAC and the screens that read the chosen CWAC
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_DISTRICT_NAME = "districtName";

    TextView tvCwac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tvCwac = (TextView) findViewById(R.id.textViewCwac);

        openOnClick(R.id.buttonTargeting, TargetingMain.class);
        openOnClick(R.id.buttonTraining, TrainingMain.class);
        openOnClick(R.id.buttonSavings, SavingsMain.class);
        openOnClick(R.id.buttonPayment, PaymentMain.class);
        openOnClick(R.id.buttonChangeCwac, ChangeCWAC.class);
        openOnClick(R.id.buttonAdmin, Admin.class);
        openOnClick(R.id.buttonSettings, SettingsActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String cwacName = SP.getString(PREF_CWAC_NAME, null);
        String districtName = SP.getString(PREF_DISTRICT_NAME, null);
        StringBuilder text = new StringBuilder();
        if (cwacName == null) {
            text.append("No CWAC chosen: use Change CWAC");
        } else {
            text.append("CWAC: ").append(cwacName);
        }
        if (districtName != null) {
            text.append(System.getProperty("line.separator")).append("District: ").append(districtName);
        }
        tvCwac.setText(text.toString());
    }

    // The screens opened here read what they need from shared preferences, so no extras are sent.
    private void openOnClick(int buttonId, final Class<?> screen) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
