/*
 * Lists the beneficiaries of one class and lets the user open a beneficiary's attendance log, add
 * beneficiaries or delete the class. onCreate takes the class id and name from the launching
 * intent and reads the class members once from DatabaseHelper into three parallel lists. It then
 * shows the combined labels in a ListView. A row tap uses its position to pick the household id,
 * label and uuid from those lists and forwards them, with the class id and name, to AttendanceLog.
 * Tapping the heading opens a yes/no dialog, and doPositiveClick performs the deletion, removing
 * members before the class itself.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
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

public class BenInClass extends AppCompatActivity {

    public final static String PREF_DISTRICT_ID = "districtId";
    public final static String PREF_DISTRICT_NAME = "districtName";
    public final static String PREF_CWAC_ID = "cwacid";
    public final static String PREF_CWAC_NAME = "cwacname";
    /**
     * The three lists stay index-aligned: entry i of each comes from the same cursor row, and the
     * click handler relies on that to map a list position back to its ids.
     */
    ArrayList<String> beneficiaryHHID = new ArrayList<String>();
    ArrayList<String> beneficiaryName = new ArrayList<String>();
    ArrayList<String> beneficiaryUuid = new ArrayList<String>();
    ListView lvclass;
    TextView tvselection;
    String fclassName;
    String classId;
    private DatabaseHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classattend);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The class to show is passed in by the caller
         Intent intent = getIntent();

        // Either extra is null if the caller did not supply it; the heading then reads
        // "Beneficiaries in null", and the null class id is what gets queried and forwarded.
        fclassName=   intent.getStringExtra("fclassName");
        classId=  intent.getStringExtra("classId");

        tvselection=(TextView)findViewById(R.id.textViewSelection);
        tvselection.setText("Beneficiaries in "+fclassName);

        lvclass =(ListView)findViewById(R.id.lvClass);

        // Load the beneficiaries that belong to this class
         db = new DatabaseHelper(this);
         SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String districtId= SP.getString(PREF_DISTRICT_ID,"Non");
        String districtName= SP.getString(PREF_DISTRICT_NAME,"Non");
        String cwacId= SP.getString(PREF_CWAC_ID,"Non");
        String phase= SP.getString("phase","2");


        beneficiaryHHID.clear();
        beneficiaryName.clear();
        beneficiaryUuid.clear();
        Cursor c = db.getBenInClass(classId);
        // An empty result leaves all three lists empty and the list view blank. Column 0 is the
        // household id and column 2 the uuid; the label joins columns 0 and 1 with a hyphen, so
        // values A7 and B give the row text A7-B.
        if(c.moveToFirst()){
            do {

                beneficiaryHHID.add(c.getString(0));
                beneficiaryUuid.add(c.getString(2));
                beneficiaryName.add(c.getString(0)+"-"+c.getString(1));
            }
            while(c.moveToNext());
        }
        c.close();
        db.close();



        lvclass.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, beneficiaryName));
        lvclass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's backing list, which is beneficiaryName itself,
                // so the same index is valid in the other two lists.
                String beneHHID= beneficiaryHHID.get(i);
                String beneName= beneficiaryName.get(i);
                String benUuid= beneficiaryUuid.get(i);
                Intent myIntent = new Intent(getBaseContext(), AttendanceLog.class);
                myIntent.putExtra("beneHHID", beneHHID);
                myIntent.putExtra("beneficiaryUuid", benUuid);
                myIntent.putExtra("beneName",beneName);
                myIntent.putExtra("classId",classId);
                myIntent.putExtra("fclassName",fclassName);
                startActivity(myIntent);
            }});

     tvselection.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             showAlertDialog();
         }
     });


        Button buttonAddben = (Button)findViewById(R.id.button2);
        buttonAddben.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(BenInClass.this, AddBenClass.class);
                myIntent.putExtra("classId",classId);
                myIntent.putExtra("fclassName",fclassName);
                BenInClass.this.startActivity(myIntent);
            }
        });
    }

    /**
     * Deletes members first, then the class. Only a true result from deleteClass triggers the
     * sound, the toast and the jump to TrainingMain; a false result from deleteClassMembers just
     * skips the log line, and the class deletion is still attempted.
     */
    public void doPositiveClick() {
        if (db.deleteClassMembers(classId)) {
            System.out.println("class members deleted");
        }
        if (db.deleteClass(classId)) {
            playNotificationSound();
            Toast.makeText(getBaseContext(), "Class deleted", Toast.LENGTH_LONG).show();
            Intent myIntent = new Intent(this, TrainingMain.class);
            startActivity(myIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home starts MainActivity on top of this screen; any other item goes to the default
        // handling.
        if (id == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        YesNoConfirmationDialog alertDialog = YesNoConfirmationDialog.newInstance("Are You Sure?", "you want to delete this CLASS");
        alertDialog.show(fm, "fragment_alert");
    }

    public void playNotificationSound() {
        try {
            // The URI points to a raw resource in this app's package; any failure building or
            // playing the ringtone, including a null ringtone from RingtoneManager, is caught and
            // printed so the caller carries on.
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
