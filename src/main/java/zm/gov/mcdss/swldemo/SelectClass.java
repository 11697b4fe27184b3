/*
 * Lists the classes stored for the CWAC saved in the default shared preferences and opens one of
 * four screens for the tapped class. The key extra sets both the heading text and the target:
 * attendanceLog, progressMonitoring, TrainingFeedbackGathering or Mentorship. Two lists are filled
 * in cursor order and share each row's index. One holds the class ids sent to the next screen, the
 * other the labels shown.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectClass extends AppCompatActivity {
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    /**
     * Parallel lists: index i of each refers to the same row, and the list view's index picks from
     * both.
     */
    ArrayList<String> classIdsInCwac = new ArrayList<String>();
    ArrayList<String> fclassInCwac = new ArrayList<String>();
    ListView lvclass;
    private DatabaseHelper db;
    String classid,fclassName;
    /**
     * Key extra, compared with equals, so it must be present; an unmatched value keeps the
     * layout's own heading and makes taps do nothing.
     */
    String KeyName;
    TextView tvselection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_class);
        KeyName = getIntent().getStringExtra("key");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvselection = (TextView)findViewById(R.id.textViewSelection);
        // Each known key gets its own heading; the checks are separate, but at most one can match.
        if (KeyName.equals("attendanceLog")) {
            tvselection.setText("Select the Class to Update Attendance");
        }
        if (KeyName.equals("progressMonitoring")) {
            tvselection.setText("Select the Class to Monitor Progress of Training");
        }
        if (KeyName.equals("TrainingFeedbackGathering")) {
            tvselection.setText("Select the Class to Gather Feedback");
        }
        if (KeyName.equals("Mentorship")) {
            tvselection.setText("Select Mentorship Class");
        }
        lvclass = (ListView) findViewById(R.id.lvClass);

        db = new DatabaseHelper(this);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SP.getString(PREF_DISTRICT_ID, "Non");
        SP.getString(PREF_DISTRICT_NAME, "Non");
        // Defaults to Non when no CWAC id has been stored.
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        SP.getString("phase", "2");
        classIdsInCwac.clear();
        fclassInCwac.clear();
        Cursor c = db.getClassInCWAC(Storedcwacid);
        // An empty result leaves both lists, and so the shown list, empty.
        if(c.moveToFirst()) {
            do {
                classIdsInCwac.add(c.getString(1));
                // The label is column 1 followed by columns 3 and 4, separated by spaces; for
                // values 7, x and y it reads 7 x y.
                fclassInCwac.add(c.getString(1) + " " + c.getString(3) + " " + c.getString(4));
            } while (c.moveToNext());
        }
        db.close();
        // The adapter shows fclassInCwac as it is, with no filtering, so a tapped index lines up
        // with classIdsInCwac.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, fclassInCwac);
        lvclass.setAdapter(adapter);
        lvclass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // All four branches send the same fclassName and classId extras and differ only in
                // the screen opened.
                if (KeyName.equals("attendanceLog")) {
                    fclassName = fclassInCwac.get(index);
                    classid =classIdsInCwac.get(index) ;
                    Intent intent = new Intent(getBaseContext(),BenInClass.class);
                    intent.putExtra("fclassName",fclassName);
                    intent.putExtra("classId",classid);
                    startActivity(intent);
                }
                else if (KeyName.equals("progressMonitoring")) {
                    fclassName = fclassInCwac.get(index);
                    classid = classIdsInCwac.get(index);
                    Intent intent = new Intent(getBaseContext(), ProgressMonitoringMain.class);
                    intent.putExtra("fclassName", fclassName);
                    intent.putExtra("classId", classid);
                    startActivity(intent);
                }
                else if (KeyName.equals("TrainingFeedbackGathering")) {
                    fclassName = fclassInCwac.get(index);
                    classid = classIdsInCwac.get(index);
                    Intent intent = new Intent(getBaseContext(), FeedbackGatheringMain.class);
                    intent.putExtra("fclassName", fclassName);
                    intent.putExtra("classId", classid);
                    startActivity(intent);
                }
                else if (KeyName.equals("Mentorship")) {
                    fclassName = fclassInCwac.get(index);
                    classid = classIdsInCwac.get(index);
                    Intent intent = new Intent(getBaseContext(), MentorshipMain.class);
                    intent.putExtra("fclassName", fclassName);
                    intent.putExtra("classId", classid);
                    startActivity(intent);
                }
            }

        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens MainActivity; every other item goes to the default handling.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
