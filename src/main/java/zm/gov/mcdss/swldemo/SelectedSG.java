/*
 * Lists the saved activities of one savings group and sends the user on to screens that work on
 * that group. onCreate takes the group name and uuid from the launching intent and the CWAC id
 * from default shared preferences. It loads the group's activity rows into two parallel lists and
 * shows one summary line per row. Tapping a row or pressing the add, summary, members or edit
 * button first calls setCurrentSG to store the group in preferences, then starts the next screen
 * with the name and uuid as extras.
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

public class SelectedSG extends AppCompatActivity{

    /**
     * Preference keys under which the CWAC and district values are read; only the CWAC id affects
     * what this screen loads.
     */
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_NAME = "districtName";
    ListView lvSavingsGroups;
    TextView tvheading;
    TextView tvselection;
    /**
     * Keys that setCurrentSG writes the current group's name and uuid under.
     */
    String PREF_SavingsGroupName = "SavingsGroupName";
    String SavingsGroupName;
    String PREF_SavingsGroupUuid = "SavingsGroupUuid";
    String SavingsGroupUuid;
    String PREF_SGActivityName = "SGActivityName";
    String SavingsGroupActivityName;
    String PREF_SGActivityUuid = "SGActivityUuid";
    String  SavingsGroupActivityUuid;
    String selectedSG;
    String selectedSGUuid;
    String SGActivityName;
    String SGActivityUuid;
    /**
     * Parallel lists: index i of SavingsGroupIdsInCwac holds column 0 of the same cursor row whose
     * summary text is at index i of SGActivityNamesInCwac, and the row click handler depends on
     * that alignment.
     */
    ArrayList<String> SavingsGroupIdsInCwac = new ArrayList<String>();
    ArrayList<String> SGActivityNamesInCwac = new ArrayList<String>();


    private DatabaseHelper db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_sg);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lvSavingsGroups =(ListView)findViewById(R.id.lvSavingsGroups);
        db = new DatabaseHelper(SelectedSG.this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A missing preference falls back to the literal "Non", so with no stored CWAC the
        // activity query runs with that string as the CWAC id.
        String Storeddistrictid = prefs.getString(PREF_DISTRICT_ID, "Non");
        String StoreddistrictName = prefs.getString(PREF_DISTRICT_NAME, "Non");
        String Storedcwacid = prefs.getString(PREF_CWAC_ID, "Non");
        String phase= prefs.getString("phase", "2");
        Intent intent=getIntent();
        // Both values come from whichever screen started this one, and every outgoing intent below
        // passes them on unchanged.
        selectedSG=intent.getStringExtra("SavingsGroupName");
        selectedSGUuid=intent.getStringExtra("SavingsGroupUuid");

        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText(selectedSG);
        // Both lists are emptied before filling, so they never carry rows over from earlier use of
        // this instance.
        SavingsGroupIdsInCwac.clear();
        SGActivityNamesInCwac.clear();

        //Get data of Savings Activity in the selected SG Uuid
        Cursor cursor=db.getSGActivitiesInCWAC(Storedcwacid,selectedSGUuid);
        // moveToFirst returns false on an empty result, which leaves both lists empty and the list
        // view blank. Each row adds column 0 as the id and builds text from columns 2, 6 and 8; a
        // row with 12 members present and savings of 350 reads " Activity Date :… MembersPresent
        // :12 Total Savings :K 350".
        if (cursor.moveToFirst()) {
            do {
                SavingsGroupIdsInCwac.add(cursor.getString(0));
                SGActivityNamesInCwac.add(" Activity Date :"+ cursor.getString(2) +" MembersPresent :"+ cursor.getString(6)+" Total Savings :K "+ cursor.getString(8));
            } while(cursor.moveToNext());

        }
        // The helper is closed once the rows are copied, so the list adapter works only from the
        // in-memory strings.
        db.close();
        // The adapter is backed by SGActivityNamesInCwac, so a clicked row's position is also its
        // index in both lists.
        SelectedSG.this.lvSavingsGroups.setAdapter(new ArrayAdapter<String>(SelectedSG.this, android.R.layout.simple_list_item_1,SGActivityNamesInCwac));
        lvSavingsGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int customPosition=position;
                // The displayed summary text itself is passed on as the activity name, and column
                // 0 of the matching row as the activity uuid.
                SGActivityName=SGActivityNamesInCwac.get(customPosition);
                SGActivityUuid=SavingsGroupIdsInCwac.get(customPosition);

                // Stores the group in preferences before leaving, so a screen that reads those
                // keys sees this group rather than an earlier one.
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent intent = new Intent(SelectedSG.this, SGActivityUpdate.class);
                intent.putExtra("SGActivityName", SGActivityName);
                intent.putExtra("SGActivityUuid",SGActivityUuid);
                intent.putExtra("SavingsGroupName", selectedSG);
                intent.putExtra("SavingsGroupUuid", selectedSGUuid);
                startActivity(intent);

            }
        });


        // Starts a new SavingsMain rather than finishing this screen, and writes nothing to
        // preferences.
        Button buttonBack= (Button)findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SelectedSG.this,SavingsMain.class);
                startActivity(myIntent);
            }
        });

        // Opens the tabbed SgOperations screen for this group.
        Button buttonAddActivity= (Button)findViewById(R.id.buttonAddActivity);
        buttonAddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(SelectedSG.this,SgOperations.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });
        Button buttonSgSummary = (Button)findViewById(R.id.buttonViewSgSummary);
        buttonSgSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(SelectedSG.this,SummarySG.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonViewSgMembers = (Button)findViewById(R.id.buttonViewSGMembers);
        buttonViewSgMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(SelectedSG.this,ViewSGMembers.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonEditSg = (Button)findViewById(R.id.buttonEditSG);
        buttonEditSg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(SelectedSG.this,SGUpdating.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });

    }

    /**
     * commit writes synchronously, so the pair is saved before the caller goes on to start the
     * next activity.
     */
    public void setCurrentSG(String SavingsGroupName, String SavingsGroupUuid){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putString(PREF_SavingsGroupName, SavingsGroupName);
        editor.putString(PREF_SavingsGroupUuid, SavingsGroupUuid);
        editor.commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.gohome) {

            Intent homeIntent = new Intent(SelectedSG.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
