/*
 * Lists the mentorship sessions recorded for one class and sends the user on to edit a session or
 * add a new one. onCreate takes the class id and name from the launching intent. It reads every
 * session row for that class from DatabaseHelper into parallel lists and shows the formatted
 * labels in a ListView. A tap uses its position to pick the matching uuid and session number and
 * passes them, with the class details, to MentorshipActivityUpdate. The add button passes only the
 * class details to MentorshipActivityAdd.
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

public class MentorshipMain extends AppCompatActivity{
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    private DatabaseHelper db;
    ArrayList<String> beneficiaryHHID = new ArrayList<>();
    ArrayList<String> beneficiaryName = new ArrayList<>();
    /**
     * Session uuids kept in the same order as the labels in fclassInCwac, so one list position
     * indexes both.
     */
    ArrayList<String> visitUuidsInClass = new ArrayList<>();
    ArrayList<String> fclassInCwac = new ArrayList<>();
    ArrayList<String> visitNumber = new ArrayList<>();
    ArrayList<String> arryListSynCodes = new ArrayList<>();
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
        setContentView(R.layout.mentorship_main);
        db = new DatabaseHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // Both extras drive the query and are forwarded unchanged to the add and update screens; a
        // missing extra comes back as null.
        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");


        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String StoredDistrictId = SP.getString(PREF_DISTRICT_ID, "Non");
        String StoredDistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String phase = SP.getString("phase", "2");


        lvVisits = (ListView) findViewById(R.id.lvVisits);
        tvheading = (TextView) findViewById(R.id.textViewHeading);


        tvheading.setText("Mentorship Activities for Class: " + fclassName);

        // Emptying the lists before the query keeps all of them in step with the cursor rows, so
        // positions stay aligned.
        visitUuidsInClass.clear();
        fclassInCwac.clear();
        visitNumber.clear();
        arryListSynCodes.clear();

        Cursor c = db.getMentorshipVisitsInClass(classId);
        if (c.moveToFirst()) {
            do {
                // Column 0 is the session number, 1 the date, 2 the attendance and 3 the uuid. A
                // row with number 4 and attendance 12 is labelled "Mentorship Session No: 4 Date
                // <date> Attendance 12".
                visitUuidsInClass.add(c.getString(3));//adds the Uuid
                visitNumber.add(c.getString(0));
                fclassInCwac.add("Mentorship Session No: " + c.getString(0) + " Date " + c.getString(1) + " Attendance " + c.getInt(2));

            } while (c.moveToNext());
        }
        c.close();
        // The lists already hold every value the screen needs, so the database can be closed
        // before the adapter is built.
        db.close();



        ArrayAdapter<String> adapterSessions = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fclassInCwac);
        lvVisits.setAdapter(adapterSessions);
        lvVisits.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from fclassInCwac, and all the lists were filled in one
                // pass. The tapped position therefore selects the matching uuid and session
                // number.
                selectedVisit = visitUuidsInClass.get(position);
                String visitNum = visitNumber.get(position);



                Intent startIntent = new Intent(getBaseContext(), MentorshipActivityUpdate.class);

                startIntent.putExtra("fclassName", fclassName);
                startIntent.putExtra("classId", classId);
                startIntent.putExtra("visitNum", visitNum);
                startIntent.putExtra("visitUuid", selectedVisit);//pass uuid to update class lists activity for processing


                startActivity(startIntent);

            }


        });

        Button buttonAddvisit= (Button) findViewById(R.id.buttonAddVisit);
        buttonAddvisit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new session needs only the class context; no uuid is sent because the session
                // does not exist yet.
                Intent myIntent = new Intent(MentorshipMain.this, MentorshipActivityAdd.class);
                myIntent.putExtra("classId", classId);
                myIntent.putExtra("fclassName", fclassName);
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
        // Only the home item is handled here; any other item falls through to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
