/*
 * Lists the savings groups of the CWAC stored in default preferences and routes to related
 * screens. onCreate reads the groups through DatabaseHelper.getSavingsGroups into two
 * index-aligned lists, one of UUIDs and one of display labels, and shows the labels in a ListView.
 * A tap starts SelectedSG with the label and UUID at that position. Buttons open SelectCBV with
 * key "SG" and NonSWLMemberMain, and the menu's home item returns to MainActivity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SavingsMain extends AppCompatActivity {

    private DatabaseHelper db;

    public static final String PREF_DISTRICT_ID = "districtId";

    public static final String PREF_DISTRICT_NAME = "districtName";

    /**
     * This uses the same "cwacid" key as the Savings fragment, so both read the same stored CWAC.
     */
    public static final String PREF_CWAC_ID = "cwacid";

    public static final String PREF_CWAC_NAME = "cwacname";

    ListView lvSavingsGroups;

    String SavingsGroupName;

    String SavingsGroupUuid;


    String KeyName;

    TextView tvselection;

    /**
     * Position i in both lists describes the same group, so both lists must be filled together,
     * one entry each per row.
     */
    ArrayList<String> SavingsGroupIdsInCwac = new ArrayList<String>();

    ArrayList<String> SavingsGroupNamesInCwac = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savings_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lvSavingsGroups = (ListView) findViewById(R.id.lvSavingsGroups);

        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        String Storeddistrictid =  SP.getString(PREF_DISTRICT_ID,"Non");
        String Storeddistrictname =  SP.getString(PREF_DISTRICT_NAME,"Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID,"Non");

        String phase = SP.getString("phase","2");

        SavingsGroupIdsInCwac.clear();

        SavingsGroupNamesInCwac.clear();

        // When no CWAC is stored, the query receives "Non" as the id. Column 1 holds the group
        // UUID, and columns 0, 2 and 4 build the label.
        Cursor c = db.getSavingsGroups(Storedcwacid);

        if (c.moveToFirst()) {

            do {

                SavingsGroupIdsInCwac.add(c.getString(1));
                // Gives labels of the form "SG-<col0> Date Formed <col2> CBT <col4>"; this whole
                // label, not a bare name, is what SelectedSG later receives as SavingsGroupName.
                SavingsGroupNamesInCwac.add("SG-" + c.getString(0) + " Date Formed " + c.getString(2) + " CBT " + c.getString(4));

            } while (c.moveToNext());

        }

        // The helper is closed after the loop; the adapter uses only the strings already copied
        // into the lists.
        db.close();

        ListAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,SavingsGroupNamesInCwac);

        lvSavingsGroups.setAdapter(adapter);

        lvSavingsGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The clicked position indexes both lists, which works only because they were appended
            // in step.
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {

                SavingsGroupName = SavingsGroupNamesInCwac.get(i);

                SavingsGroupUuid = SavingsGroupIdsInCwac.get(i);

                Intent intent = new Intent(getBaseContext(),SelectedSG.class);

                intent.putExtra("SavingsGroupName", SavingsGroupName);
                intent.putExtra("SavingsGroupUuid", SavingsGroupUuid);

                startActivity(intent);

            }

        });

        Button buttonCreateSG = (Button)findViewById(R.id.buttonCreateSG);
        buttonCreateSG.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Passes "SG" under the extra name "key" to SelectCBV.
                String cbv4SG = "SG";
                Intent myIntent = new Intent(SavingsMain.this, SelectCBV.class);
                myIntent.putExtra("key", cbv4SG);
                startActivity(myIntent);

            }
        });

        Button buttonStartAddNonSWLMain = (Button)findViewById(R.id.buttonStartAddNonSWLMain);
        buttonStartAddNonSWLMain.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent myIntent = new Intent(SavingsMain.this, NonSWLMemberMain.class);
                startActivity(myIntent);

            }
        });
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_backhome, menu);
        return true;
    }

    /**
     * Only the gohome item is handled here; every other item falls through to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item){

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.gohome) {

            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;

        }

        return super.onOptionsItemSelected(item);

    }
}
