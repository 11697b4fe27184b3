/*
 * Lists the non-SWL members stored for the CWAC saved in the default shared preferences and sends
 * the user on to edit one or add a new one. onCreate reads the CWAC id and loads each matching
 * member from DatabaseHelper into two parallel lists, one of uuids and one of display labels. It
 * then shows the labels in a ListView. Tapping a row sends that member's uuid to
 * NonSWLMemberUpdate and shows a short toast with it. The add button opens EnterNonSWLMember with
 * no extras.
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
import android.widget.Toast;

import java.util.ArrayList;

public class NonSWLMemberMain extends AppCompatActivity{
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    private DatabaseHelper db;
    ArrayList<String> beneficiaryHHID = new ArrayList<>();
    ArrayList<String> beneficiaryName = new ArrayList<>();
    /**
     * Member uuids kept in the same order as NonSWLMemName, so a list position selects the
     * matching uuid.
     */
    ArrayList<String> NonSWLMemUUID = new ArrayList<>();
    ArrayList<String> fclassInCwac = new ArrayList<>();
    ArrayList<String> NonSWLMemName = new ArrayList<>();
    String androidId;
    ListView lvVisits;
    TextView tvheading;
    String selectedVisit;
    String fclassName;
    String classId;
    String beneHHID;
    String beneName;
    String Storedcwacid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_swl_main_member);
        db = new DatabaseHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");


        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String StoredDistrictId = SP.getString(PREF_DISTRICT_ID, "Non");
        String StoredDistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        // The stored CWAC id is the only filter for the member query; if it was never saved, the
        // default "Non" is passed as the id.
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String Storedphase = SP.getString("phase", "2");


        lvVisits = (ListView) findViewById(R.id.lvVisits);
        tvheading = (TextView) findViewById(R.id.textViewHeading);


        // The heading is fixed because this list is chosen by CWAC, not by the class named in the
        // intent.
        tvheading.setText("Non SWL Members");

        NonSWLMemUUID.clear();
        fclassInCwac.clear();
        NonSWLMemName.clear();

        // Column 0 is the uuid, 1 the member name and 2 the NRC. A row with name N and NRC value R
        // is shown as "N NRC:R".
        Cursor c = db.getNONSWLMember(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                NonSWLMemUUID.add(c.getString(0));//adds the Uuid
                NonSWLMemName.add(c.getString(1) + " NRC:" + c.getString(2));

            } while (c.moveToNext());
        }
        db.close();


        ArrayAdapter<String> adapterPatient = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, NonSWLMemName);
        lvVisits.setAdapter(adapterPatient);
        lvVisits.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from NonSWLMemName in the same order as NonSWLMemUUID, so
                // the tapped position picks this member's uuid.
                selectedVisit = NonSWLMemUUID.get(position);


                Intent startIntent = new Intent(getBaseContext(), NonSWLMemberUpdate.class);

                // Only the uuid is passed to identify the member to the update screen.
                startIntent.putExtra("nonMemberUuid", selectedVisit);

                startActivity(startIntent);
                Toast.makeText(NonSWLMemberMain.this, "You clicked " + NonSWLMemUUID.get(position), Toast.LENGTH_SHORT).show();

            }


        });

        Button buttonAddvisit= (Button) findViewById(R.id.buttonAddVisit);
        buttonAddvisit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No extras are sent, so the entry screen starts without any member or class
                // context.
                Intent myIntent = new Intent(NonSWLMemberMain.this, EnterNonSWLMember.class);
                startActivity(myIntent);

            }
        });
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Creates the menu items
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled; other items go to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
