/*
 * Shows totals for one savings group, identified by a name and uuid received as intent extras.
 * onCreate puts the name in the heading and sets the membership figure to the row count of
 * getCountSgMembersActive. It fills four text views from getSgSummary and closes the database
 * before wiring the buttons. The back button reopens SelectedSG, and the add-activity button
 * stores the group in default shared preferences through setCurrentSG before opening SgOperations.
 * Both buttons pass the same name and uuid extras on.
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
import android.widget.ListView;
import android.widget.TextView;

public class SummarySG extends AppCompatActivity   {

    /**
     * Created and closed within onCreate; the button listeners and menu handlers never use it.
     */
    private DatabaseHelper db;
    ListView lvSavingsGroups;
    // Shared preferences keys
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_DISTRICT_ID = "districtId";

    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";

    String SGActivityUuid; String SGActivityName;

    String SavingsGroupUuid; String SavingsGroupName;   String SavingsGroupActivityName; String SavingsGroupActivityUuid;

    /**
     * Default shared preferences keys; setCurrentSG writes only the name and uuid keys.
     */
    String PREF_SavingsGroupName = "SavingsGroupName";

    String PREF_SavingsGroupUuid = "SavingsGroupUuid";
    String PREF_SGActivityName = "SGActivityName";
    String PREF_SGActivityUuid = "SGActivityUuid";

    /**
     * Filled from the launching intent and reused by both button listeners, so the group survives
     * the round trip; null if the extra was not supplied.
     */
    String selectedSG;
    String selectedSGUuid;

    TextView tvheading;
    TextView tvselection;
    TextView tvCurrentMembership;
    TextView tvTotalMettings;
    TextView tvTotalSavings;
    TextView tvTotalLoansTaken;
    TextView tvTotatLoandRepaid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_sg);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lvSavingsGroups = (ListView) findViewById(R.id.lvSavingsGroups);
        db = new DatabaseHelper(this);

        //Get the file with stored preferences.

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String StoreddistrictName= SP.getString(PREF_DISTRICT_NAME, "Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String Storedphase = SP.getString("phase", "2");

        // Get the value of selected sg from the previous activity that picks name and uuid of selected savings group

        Intent intent = getIntent();
        // The extra names here match the ones put back on the outgoing intents, so the next screen
        // receives the group in the same form.
        selectedSG = intent.getStringExtra("SavingsGroupName");
        selectedSGUuid = intent.getStringExtra("SavingsGroupUuid");

        tvheading =(TextView) findViewById(R.id.textViewHeading);
        tvCurrentMembership =(TextView) findViewById(R.id.textViewCurrentMembership);
        tvTotalMettings =(TextView) findViewById(R.id.textViewTotalMeeting);
        tvTotalSavings = (TextView) findViewById(R.id.textViewTotalSavings);
        tvTotalLoansTaken = (TextView) findViewById(R.id.textViewTotalLoansTaken);
        tvTotatLoandRepaid= (TextView) findViewById(R.id.textViewTotalLoansRepaid);


        tvheading.setText(selectedSG);

        // get some summary details based on the selected SG

        Cursor CurnumActive = db.getCountSgMembersActive(selectedSGUuid);
        // The membership figure is the number of rows the query returns, not a value read from a
        // column; the cursor is closed as soon as it is counted.
        int  numActive = CurnumActive.getCount();
        CurnumActive.close();
        // Concatenating with "" turns the int into text; setText(int) would treat the number as a
        // string resource id.
        tvCurrentMembership.setText(""+numActive);

        Cursor c = db.getSgSummary(selectedSGUuid);

        // Each row overwrites all four views, so only the last row's values stay visible; if the
        // query returns no rows the views keep their layout text. Columns 0 to 3 map to meetings,
        // savings, loans taken and loans repaid.
        if (c.moveToFirst()) {
            do {
                tvTotalMettings.setText(c.getString(0));
                tvTotalSavings.setText(c.getString(1));
                tvTotalLoansTaken.setText(c.getString(2));
                tvTotatLoandRepaid.setText(c.getString(3));


            } while (c.moveToNext());
        }
        c.close();

        // Closed only after both cursors are closed; nothing later in the class reads from it.
        db.close();








        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Going back starts a new SelectedSG rather than finishing this one, so the
                // group's name and uuid must be passed again.
                Intent myIntent = new Intent(SummarySG.this, SelectedSG.class);

                myIntent.putExtra("SavingsGroupName",selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                SummarySG.this.startActivity(myIntent);
            }
        });

        Button buttonAddActivity = (Button) findViewById(R.id.buttonAddActivity);
        buttonAddActivity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Saved before SgOperations starts, so the group is in preferences as well as in
                // the extras when that screen opens.
                setCurrentSG(selectedSG, selectedSGUuid);

                Intent myIntent = new Intent(SummarySG.this, SgOperations.class);

                myIntent.putExtra("SavingsGroupName",selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                SummarySG.this.startActivity(myIntent);
            }
        });
    }

    /**
     * Writes both values in one editor; commit saves them synchronously before the next activity
     * is started, and its boolean result is ignored.
     */
    public void setCurrentSG(String SavingsGroupName,  String SavingsGroupUuid){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_SavingsGroupName, SavingsGroupName);
        editor.putString(PREF_SavingsGroupUuid, SavingsGroupUuid);
        editor.commit();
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

            // Home starts MainActivity; any other item id is passed to the superclass.
            case R.id.gohome:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
