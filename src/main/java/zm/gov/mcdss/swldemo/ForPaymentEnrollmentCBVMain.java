/*
 * Lists the CBVs of the CWAC stored in shared preferences so that one can be picked for payment
 * enrollment. onCreate turns each row of getForPaymentEnrollmentCBVs into a
 * ForSelfPaymentEnrollment, keeps them in arraylist and shows them through
 * ListViewAdapterForPaymentEnrollmentMain. Each text change in the SearchView is passed to the
 * adapter's filter. Tapping an entry opens AddCBVPaymentEnrollement with that entry's household
 * and beneficiary identifiers. The back button opens CBVEnrollmentMain, and setCurrentCWACDetails
 * writes the CWAC preferences that onCreate reads.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;

public class ForPaymentEnrollmentCBVMain extends AppCompatActivity implements SearchView.OnQueryTextListener{
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID =  "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterForPaymentEnrollmentMain adapter;
    SearchView editsearch;
    String[] cwacNameList;
    /**
     * Holds every loaded CBV; the same list is given to the adapter, and the click handler reads
     * entries from it by position.
     */
    ArrayList<ForSelfPaymentEnrollment> arraylist = new ArrayList<ForSelfPaymentEnrollment>();
    ArrayList<String> cwacsInDistricts = new ArrayList<String>();
    ArrayList<String> cwacIdsInDistricts = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forselfreg_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        // Keys that were never saved fall back to "Non", so with no stored CWAC the query below is
        // run with the id "Non".
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");
        String phase = SP.getString("phase", "2");
        // The stored phase defaults to "2"; a stored value that is not an integer makes parseInt
        // throw NumberFormatException and stops onCreate.
        int phse = Integer.parseInt(String.valueOf(phase));

        cwacIdsInDistricts.clear();
        cwacsInDistricts.clear();

        // Each returned row is one CBV in the stored CWAC.
        Cursor c = db.getForPaymentEnrollmentCBVs(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                String nrc = c.getString(6);
                // The display name joins column 4 and column 5 with a single space, e.g. "first"
                // and "last" give "first last".
                String cbvFullname = c.getString(4)+" "+c.getString(5);
                // Column 1 goes into three argument positions, column 17 goes in as an int next to
                // a literal 0, and columns 4 and 5 go in again separately at the end; what each
                // position means is set by the ForSelfPaymentEnrollment constructor.
                ForSelfPaymentEnrollment ForSelfPaymentEnrollment1 = new
                        ForSelfPaymentEnrollment(c.getString(2),StoredcwacName,c.getString(1),
                        cbvFullname,nrc,c.getString(7),phse,c.getString(0),c.getString(1),
                        c.getInt(17),0,c.getString(1),"","",c.getString(4), c.getString(5));
                arraylist.add(ForSelfPaymentEnrollment1);
            } while (c.moveToNext());
        }
        c.close();
        // The database is closed once the rows are copied into arraylist, so later clicks and
        // searches never touch it.
        db.close();

        // Locate the ListView
        list =  findViewById(R.id.listview);
        // Pass results to ListViewAdapter Class
        adapter = new ListViewAdapterForPaymentEnrollmentMain(this,arraylist);
        // Binds the Adapter to the ListView
        list.setAdapter(adapter);
        // Capture ListView item click
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Send single item click data to the CBV payment enrollment screen
                Intent intent = new Intent(getBaseContext(), AddCBVPaymentEnrollement.class);

                // Pass all data
                intent.putExtra("Hhid",
                        (arraylist.get(position).getHhid()));
                intent.putExtra("Householdname",
                        (arraylist.get(position).getbeneficiaryfullname()));
                intent.putExtra("Uniquehouseholdid",
                        (arraylist.get(position).getUniquehouseholdid()));
                intent.putExtra("beneficiaryUuid",
                        (arraylist.get(position).getbeneficiaryUuid()));
                startActivity(intent);
            }
        });

        // Locate the SearchView
        editsearch = (SearchView) findViewById(R.id.searchName);
        // This activity is the query listener, so onQueryTextChange below runs on each edit of the
        // search text.
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Back starts a new CBVEnrollmentMain rather than finishing this activity.
                Intent myIntent = new Intent(ForPaymentEnrollmentCBVMain.this, CBVEnrollmentMain.class);
                ForPaymentEnrollmentCBVMain.this.startActivity(myIntent);
            }
        });

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering has
        // already run through onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke refilters the adapter's rows with the full current text, and an empty
        // string is passed on as it is.
        adapter.filter(newText);
        return false;
    }

    /**
     * Writes the CWAC name and id under the same keys onCreate reads; commit writes them
     * synchronously before returning, so a screen opened afterwards sees the new CWAC.
     */
    public void setCurrentCWACDetails (String Cwacid,String CwacName) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_CWAC_NAME, CwacName);
        editor.putString(PREF_CWAC_ID, Cwacid);
        editor.commit();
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
            Intent homeIntent = new Intent(this,MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
