/*
 * Shows the members of one savings group, named by the "SavingsGroupName" and "SavingsGroupUuid"
 * extras, and opens the member edit screen for the one tapped. onCreate fills two parallel lists
 * of uuids and names, first from the group's member query and then from the "none" member query.
 * Because the lists stay parallel, a name's position also finds its uuid. Only the names feed a
 * simple list adapter. The edit screen and the back button both receive the group's name and uuid
 * so that they work on the same group.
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

public class ViewSGMembers extends AppCompatActivity {

    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_CWAC_ID = "cwacid";

    String PREF_SGActivityName = "SGActivityName";
    String PREF_SGActivityUuid = "SGActivityUuid";

    String SavingsGroupName;
    String SavingsGroupUuid;
    String SavingsGroupActivityName;
    String SavingsGroupActivityUuid;
    String KeyName;
    String selectedSG;
    String selectedSGUuid;

    private DatabaseHelper db;
    TextView tvselection;
    TextView tvheading;
    ListView lvSGMembers;
    /**
     * Parallel to ArryListSGMemberNames: entry i of each belongs to the same member, so every add
     * must go to both lists together.
     */
    ArrayList<String> ArryListSGMemberUuids = new ArrayList<String>();
    ArrayList<String> ArryListSGMemberNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_gmembers);
        Toolbar toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lvSGMembers=(ListView)findViewById(R.id.lvSavingsGroupMembers);
        db = new DatabaseHelper(this);

        //getting settings for district, CWAC and phase
        SharedPreferences SP =
                PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // These preference values are read, but both member queries use only the group uuid from
        // the intent.
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String StoredDistrictName = SP.getString(PREF_DISTRICT_NAME,"Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID,"Non");
        String phase=SP.getString("phase", "2");

        Intent intent =getIntent();
        // Each is null if the launching intent lacks the extra; both values go unchanged to the
        // queries and to the next screens.
        selectedSG=intent.getStringExtra("SavingsGroupName");
        selectedSGUuid=intent.getStringExtra("SavingsGroupUuid");

        tvheading=(TextView)findViewById(R.id.textViewHeading);
        tvheading.setText(selectedSG);

        ArryListSGMemberUuids.clear();
        ArryListSGMemberNames.clear();

        //get the savings group members
        Cursor c = db.getSavingsGroupMembers(selectedSGUuid);

        // An empty result adds nothing, and the "none" query below still runs.
        if (c.moveToFirst())
        {

            do{
                ArryListSGMemberUuids.add(c.getString(0));
                ArryListSGMemberNames.add(c.getString(1));
            }while (c.moveToNext());
        }
        c.close();

        //then append the members returned by the "none" query
        Cursor cN = db.getSavingsGroupNoneMembers(selectedSGUuid);

        if (cN.moveToFirst())
        {

            do{
                ArryListSGMemberUuids.add(cN.getString(0));
                ArryListSGMemberNames.add(cN.getString(1));
            }while (cN.moveToNext());
        }
        cN.close();

        // Closed only after both cursors have been read and closed.
        db.close();

        // The adapter shows names by list position, which is what lets the click index below
        // address both lists.
        lvSGMembers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,ArryListSGMemberNames));
        lvSGMembers.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                // The tapped index reads the name and the uuid at the same position in the two
                // parallel lists.
                String SelectedSgMember=ArryListSGMemberNames.get(index);
                String SelectedSgMemberUuid=ArryListSGMemberUuids.get(index);

                Intent myIntent = new Intent(getBaseContext(), sg_member_edit.class);
                myIntent.putExtra("SelectedSgMember",SelectedSgMember);
                myIntent.putExtra("SelectedSgMemberUuid",SelectedSgMemberUuid);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
                startActivity(myIntent);

            }
        });


        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Sends the group's name and uuid back so the group screen opens on the same
                // group.
                Intent myIntent = new Intent(ViewSGMembers.this, SelectedSG.class);
                myIntent.putExtra("SavingsGroupName", selectedSG);
                myIntent.putExtra("SavingsGroupUuid", selectedSGUuid);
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
        // Handle item selection
        switch (item.getItemId()) {
            // The home item opens the main screen; other items go to the default handling.
            case R.id.gohome:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
