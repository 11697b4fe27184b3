/*
 * Shows the recorded activities of one savings group and links to the screens that act on that
 * group. The group name and uuid arrive as intent extras, and the CWAC id comes from the default
 * shared preferences. Both feed a database query whose rows fill two parallel lists: activity ids
 * and display labels. Tapping a list row opens SGActivityUpdate for that activity. Each button
 * except Back first calls setCurrentSG, which stores the group in shared preferences, and then
 * starts its target screen with the same group extras.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class EditSG extends AppCompatActivity {
    String SavingsGroupName,SavingsGroupUuid;
    ListView lvSavingsGroups;
    TextView tvheading, tvselection;
    String selectedSG, selectedSGUuid,SGActivityName,SGActivityUuid;

    private DatabaseHelper db;

    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";

    String PREF_SavingsGroupName = "SavingsGroupName";
    String PREF_SavingsGroupUuid = "SavingsGroupUuid";
    String PREF_SGActivityName="SGActivityName";
    String PREF_SGActivityUuid="SGActivityUuid";
    String SavingsGroupActivityName;
    String SavingsGroupActivityUuid;
    /**
     * Parallel to SGActivityNamesInCwac: index i in both lists refers to the same cursor row, and
     * column 0 of that row holds the activity id.
     */
    ArrayList<String> SavingsGroupIdsInCwac = new ArrayList<String>();
    ArrayList<String> SGActivityNamesInCwac = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_update);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lvSavingsGroups = (ListView) findViewById(R.id.lvSavingsGroups);
        db = new DatabaseHelper(this);
        // Init shared preferences values
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        String Storeddistrictid=SP.getString(PREF_DISTRICT_ID,"Non");
        String StoreddistrictName=SP.getString(PREF_DISTRICT_NAME,"Non");
        // "Non" is the fallback when no CWAC has been stored, and it is passed unchanged into the
        // activity query below.
        String Storedcwacid=SP.getString(PREF_CWAC_ID, "Non");
        String Currentphase = SP.getString("phase","2");

        Intent intent = getIntent();
        selectedSG = intent.getStringExtra("SavingsGroupName");
        selectedSGUuid = intent.getStringExtra("SavingsGroupUuid");

        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText(selectedSG);

        // Emptied before the cursor loop so the lists hold only rows from this query and their
        // indexes stay aligned with the ListView positions.
        SavingsGroupIdsInCwac.clear();
        SGActivityNamesInCwac.clear();

        // The columns used follow the labels built below: 0 is the id, 2 the activity date, 6 the
        // members present and 8 the total savings.
        Cursor c = this.db.getSGActivitiesInCWAC(Storedcwacid, selectedSGUuid);
        // moveToFirst returns false on an empty result, so the lists stay empty and the ListView
        // shows no rows.
        if (c.moveToFirst()) {
            do {
                SavingsGroupIdsInCwac.add(c.getString(0));
                SGActivityNamesInCwac.add(" Activity Date :"+ c.getString(2) +" MembersPresent :" + c.getString(6)+ " Total Savings :K " + c.getString(8));
            } while (c.moveToNext());
        }
        // The cursor and helper can be closed here because every needed value has already been
        // copied into the two lists.
        c.close();
        this.db.close();

        // The adapter is backed directly by SGActivityNamesInCwac, so list position i is label i.
        lvSavingsGroups.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SGActivityNamesInCwac));
        // Setting the interactivity on the lvSavingsGroups ListView
        lvSavingsGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i picks matching entries from both lists, which is correct only because
                // both were filled in the same loop order.
                SGActivityName = SGActivityNamesInCwac.get(i);
                SGActivityUuid = SavingsGroupIdsInCwac.get(i);
                // The group is written to preferences before leaving, so the next screen can also
                // read it from there, not only from the extras.
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(EditSG.this, SGActivityUpdate.class);
                myIntent.putExtra("SGActivityName", SGActivityName);
                myIntent.putExtra("SGActivityUuid", SGActivityUuid);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a new SavingsMain instance on top of this one instead of finishing
                // this activity.
                Intent myIntent = new Intent(EditSG.this, SavingsMain.class);
                startActivity(myIntent);
            }
        });

        Button buttonAddActivity = (Button) findViewById(R.id.buttonAddActivity);
        buttonAddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG, selectedSGUuid);
                Intent myIntent = new Intent(EditSG.this, SgOperations.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonSgSummary = (Button) findViewById(R.id.buttonViewSgSummary);
        buttonSgSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG, selectedSGUuid);
                Intent myIntent = new Intent(EditSG.this, SummarySG.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonSgEdit = (Button) findViewById(R.id.buttonEditSG);
        buttonSgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG, selectedSGUuid);
                // Restarts this same screen with the same group extras, which reruns the query and
                // rebuilds the list.
                Intent myIntent = new Intent(EditSG.this, EditSG.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                startActivity(myIntent);
            }
        });
    }
    // Stores the current savings group in the shared preferences
    public void setCurrentSG(String SavingsGroupName, String SavingsGroupUuid){
        // commit() writes synchronously, so both values are stored before the caller goes on to
        // startActivity.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_SavingsGroupName, SavingsGroupName);
        editor.putString(PREF_SavingsGroupUuid, SavingsGroupUuid);
        editor.commit();
    }
    // This menu is added to the toolbar to enable users go back home screen
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    // controlling item clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; any other menu item is passed to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
