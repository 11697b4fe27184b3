/*
 * Lists the monitoring visits recorded for one class, which arrives through the "classId" and
 * "fclassName" intent extras. onCreate copies each database row into three lists kept at matching
 * indexes: visit uuid, visit number, and a display label. Only the labels back the ListView, so a
 * tapped position looks up the uuid and number at the same index. Tapping a row opens
 * ProgressMonitoringUpdate for that visit, and the add button opens ProgressMonitoringVisit for
 * the same class.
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

public class ProgressMonitoringMain extends AppCompatActivity {
    String fclassName;
    String classId;
    String androidId;
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    String Storedcwacid;
    TextView tvheading;
    ListView lvVisits;
    String selectedVisit;

    ArrayList<String> beneficiaryHHID = new ArrayList<String>();
    ArrayList<String> beneficiaryName = new ArrayList<String>();
    /**
     * Visit uuids at the same positions as visitNumber and the labels in fclassInCwac; all three
     * are filled in one loop, and the click handler depends on that alignment.
     */
    ArrayList<String> visitUuidsInClass = new ArrayList<String>();
    ArrayList<String> fclassInCwac = new ArrayList<String>();
    ArrayList<String> visitNumber = new ArrayList<String>();

    ArrayList<String> arryListSynCodes = new ArrayList<String>();

    String beneHHID;
    String beneName;
    private DatabaseHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_monitoring_main);
        db = new DatabaseHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();

        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        String Storedcwacid = SP.getString("cwacid", "Non");
        String phase = SP.getString("phase", "2");

        lvVisits = (ListView) findViewById(R.id.lvVisits);
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        // If the "fclassName" extra is missing, string concatenation shows the heading as "Visits
        // for Class: null".
        tvheading.setText("Visits for Class: " + fclassName);

        visitUuidsInClass.clear();
        fclassInCwac.clear();
        visitNumber.clear();
        arryListSynCodes.clear();
        // Column 0 is the visit number, 1 the visit uuid, and 2 the name shown after "By". For
        // example, a row ("3", u, N) gives the label "Monitoring Visit No: 3 By N" and puts u and
        // "3" at the same index.
        Cursor c = db.getVisitsInClass(classId);
        if (c.moveToFirst()) {
            do {
                visitUuidsInClass.add(c.getString(1));
                visitNumber.add(c.getString(0));
                fclassInCwac.add("Monitoring Visit No: " + c.getString(0) + " By " + c.getString(2));
            } while (c.moveToNext());
        }
        // All needed values have already been copied out of the cursor into the lists, so the
        // helper can be closed before the adapter is built.
        db.close();

        // The adapter shows the label list in cursor order, and an empty result gives an empty
        // list view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                fclassInCwac);
        lvVisits.setAdapter(adapter);
        lvVisits.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The list position is a valid index into visitUuidsInClass and visitNumber
                // because they were built alongside the labels.
                selectedVisit = visitUuidsInClass.get(index);
                String visitNum = visitNumber.get(index);
                // The update screen receives the class name and id plus the chosen visit's number
                // and uuid.
                Intent intent = new Intent(getBaseContext(), ProgressMonitoringUpdate.class);
                intent.putExtra("fclassName", fclassName);
                intent.putExtra("classId", classId);
                intent.putExtra("visitNum", visitNum);
                intent.putExtra("visitUuid", selectedVisit);
                startActivity(intent);
                // The toast shows the raw uuid of the chosen visit and appears after the update
                // activity has been started.
                Toast.makeText(
                        ProgressMonitoringMain.this,
                        "You clicked " + visitUuidsInClass.get(index),
                        Toast.LENGTH_SHORT).show();

            }

        });

        Button buttonAddvisit = (Button) findViewById(R.id.buttonAddVisit);
        buttonAddvisit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new visit gets only the class id and name, because no visit exists for it yet.
                Intent myIntent = new Intent(ProgressMonitoringMain.this, ProgressMonitoringVisit.class);
                myIntent.putExtra("classId", classId);
                myIntent.putExtra("fclassName", fclassName);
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
        // The home item starts MainActivity and reports the event as handled; any other item goes
        // to the default handling.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
