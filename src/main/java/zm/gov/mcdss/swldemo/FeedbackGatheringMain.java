/*
 * Shows the feedback records of one class, chosen by the class id and name passed in the launching
 * intent. onCreate loads every feedback row for that class from the database into four parallel
 * lists, then closes the database and shows one label per row. Tapping a row sends that row's
 * number, uuid and sync code, with the class id and name, to FeedbackGatheringUpdate. The Add
 * button sends the class id and name to FeedbackGatheringAdd. The list rows and the parallel lists
 * share index positions.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FeedbackGatheringMain extends AppCompatActivity {
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID =  "cwacid";
    String fclassName,classId,selectedVisit,Storedcwacid, androidId,beneHHID, beneName;
    TextView tvheading;
    ListView lvVisits;
    ArrayList<String> beneficiaryHHID = new ArrayList<String>();
    ArrayList<String> beneficiaryName = new ArrayList<String>();
    /**
     * These four lists are filled in the same loop, so index i in each refers to the same cursor
     * row and to row i of the list view; fclassInCwac holds only the display labels.
     */
    ArrayList<String> visitUuidsInClass = new ArrayList<String>();
    ArrayList<String> fclassInCwac = new ArrayList<String>();
    ArrayList<String> visitNumber = new ArrayList<String>();
    ArrayList<String> arryListSynCodes = new ArrayList<String>();
    private DatabaseHelper db;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_gathering_main);
        // The helper is opened here and closed once the rows are copied out, so the click handlers
        // read only the in-memory lists.
        db = new DatabaseHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        fclassName = intent.getStringExtra("fclassName");
        // classId decides which feedback rows are loaded; fclassName is used only for the heading
        // and is passed on unchanged.
        classId = intent.getStringExtra("classId");

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String Storeddistrict = SP.getString(PREF_DISTRICT_NAME, "Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String phase = SP.getString("phase", "2");


        //Get listview
        lvVisits = (ListView) findViewById(R.id.lvVisits);
        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText("Feedbacks for Class: "+fclassName);

        // The lists are emptied before the cursor loop so that they hold exactly the rows of this
        // query, in cursor order.
        visitUuidsInClass.clear();
        fclassInCwac.clear();
        visitNumber.clear();
        arryListSynCodes.clear();

        Cursor c = db.getFeedbackInClass(classId);
        // On an empty result moveToFirst returns false, the loop is skipped and the list view
        // stays empty.
        if (c.moveToFirst()) {
            do {
                // Column 1 is the uuid, column 0 the number and column 21 the sync code; a row
                // with column 0 "3" and column 8 "X" is shown as "Feedback No: 3 From X".
                visitUuidsInClass.add(c.getString((1)));
                visitNumber.add(c.getString((0)));
                arryListSynCodes.add(c.getString((21)));
                fclassInCwac.add("Feedback No: "+c.getString((0))+" From "+c.getString((8)));
            } while (c.moveToNext());
        }
        c.close();
        // The cursor is closed before the database, and both are closed before the adapter is
        // built, because the adapter works from fclassInCwac alone.
        db.close();
        final ListAdapter theAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fclassInCwac);
        lvVisits.setAdapter(theAdapter);
        lvVisits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the parallel lists directly, which works because the adapter
                // shows fclassInCwac in the same order they were filled.
                selectedVisit = visitUuidsInClass.get(position);
                String visitNum = visitNumber.get(position);

                Intent intent = new Intent(getBaseContext(), FeedbackGatheringUpdate.class);
                intent.putExtra("fclassName",fclassName);
                intent.putExtra("classId",classId);
                intent.putExtra("visitNum",visitNum);
                intent.putExtra("visitUuid",selectedVisit);
                intent.putExtra("visitSynCode",arryListSynCodes.get(position));
                startActivity(intent);
            }
        });




        // The Add button passes only the class id and name, so the new feedback is tied to the
        // class shown on this screen.
        Button buttonAddvisit = (Button) findViewById(R.id.buttonAddVisit);
        buttonAddvisit.setOnClickListener(new View.OnClickListener() {
            @Override  public void onClick(View v) {
                Intent myIntent = new Intent(FeedbackGatheringMain.this, FeedbackGatheringAdd.class);
                myIntent.putExtra("classId",classId);
                myIntent.putExtra("fclassName",fclassName);
                FeedbackGatheringMain.this.startActivity(myIntent);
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
        if(item.getItemId() == R.id.gohome){
            // The home item starts MainActivity, and returning true marks the menu event as
            // handled.
            Intent homeIntent = new Intent(this,MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        // Any other item falls through to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }
}
