/*
 * Lists payment enrollments for the stored CWAC and phase, selected by the intent's
 * "enrollmenttype", and lets the user search them and pick one to correct. onCreate copies each
 * cursor row into arraylist and binds it to the adapter. A list click stores the row's household
 * and beneficiary ids in fields and asks for confirmation. doPositiveClick reads those fields and
 * the stored enrollment type to open the matching edit form in update mode, so a row must be
 * clicked before it runs.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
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

public class ViewPaymentEnrollments extends AppCompatActivity implements
        SearchView.OnQueryTextListener
{
    String Hhid;
    String Householdname;
    String Uniquehouseholdid;
    String beneficiaryUuid;
    /**
     * Kept in a field because doPositiveClick chooses the edit form from it after onCreate has
     * returned.
     */
    String enrollmenttype;
    ListViewAdapterForPaymentEnrollmentMain adapter;
    ListView list;
    SearchView editsearch;
    String[] cwacNameList;
    /**
     * Rows copied from the cursor; list positions index into this list, and the adapter is built
     * over the same list.
     */
    ArrayList<ForSelfPaymentEnrollment> arraylist = new ArrayList<ForSelfPaymentEnrollment>();
    boolean updateBen=false;

    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ArrayList<String> cwacsInDistricts = new ArrayList<String>();
    ArrayList<String> cwacIdsInDistricts = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forselfreg_main);

        Toolbar toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);

        //getting settings for district, CWAC and phase
        SharedPreferences SP =
                PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        // "Non" is passed to the query when no CWAC has been stored; phase falls back to "2".
        String Storedcwacid = SP.getString(PREF_CWAC_ID,"Non");
        String phase=SP.getString("phase", "2");
        enrollmenttype=getIntent().getStringExtra("enrollmenttype");
        cwacIdsInDistricts.clear();
        cwacsInDistricts.clear();

        // The column indexes read below are positions in this query's result, so a change to its
        // column order must be matched here.
        Cursor c = db.getCBVPaymentEnrollments(Storedcwacid,phase,enrollmenttype);
        int rows = c.getCount();

        // An empty result skips the loop and leaves the list with no rows.
        if (c.moveToFirst()) {
            do {

                // Column 21 is read as an int and turned into text for the constructor.
                String beneficiarynrc= String.valueOf(c.getInt(21));


                // Arguments are positional: 1 and 19 are literal constants, and every other value
                // is read from a fixed cursor index.
                ForSelfPaymentEnrollment ForSelfPaymentEnrollment1=new ForSelfPaymentEnrollment(c.getString(13),c.getString(14), c.getString(18)
                        ,c.getString(20),beneficiarynrc,c.getString(27),c.getInt(15),c.getString(17),c.getString(16),1,19,
                        c.getString(19),c.getString(30),c.getString(34),c.getString(24),c.getString(25));


                arraylist.add(ForSelfPaymentEnrollment1);

            } while (c.moveToNext());

        }
        // The rows have already been copied into arraylist before the database is closed.
        db.close();

        // Locate the ListView
        list = (ListView) findViewById(R.id.listview);

        // Pass results to ListViewAdapter Class
        adapter = new ListViewAdapterForPaymentEnrollmentMain(this, arraylist);

        // Binds the Adapter to the ListView
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // All four values come from the same row and are kept until the confirmation
                // answer arrives.
                Hhid = arraylist.get(position).getHhid();
                Householdname = arraylist.get(position).getbeneficiaryfullname();
                Uniquehouseholdid = arraylist.get(position).getUniquehouseholdid();
                beneficiaryUuid = arraylist.get(position).getbeneficiaryUuid();

                showAlertDialog();

            }
        });

        // Locate the SearchView
        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent myIntent = new Intent(ViewPaymentEnrollments.this, BeneficiaryEnrollmentMain.class);
                startActivity(myIntent);

            }
        });

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView; the list is filtered on every keystroke
        // instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {


        // Called on each edit, including the empty string when the search box is cleared.
        adapter.filter(newText);
        return false;

    }

    /**
     * Stores the CWAC under the keys onCreate reads, so the next load queries that CWAC; commit
     * writes synchronously. Nothing in this class calls it.
     */
    public void setCurrentCWACDetails(String Cwacid, String CwacName){

        // Get the activity's default shared preferences
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        // store the selected CWAC name and id in the shared preferences
        SharedPreferences.Editor editor = sharedPrefs.edit();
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
        switch (item.getItemId()) {
            // The home item opens the main screen; all other items fall through to the default
            // handling.
            case R.id.gohome:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();

        String detailConformationMsg= "you want to re-enroll this beneficiary";

        YesNoConfirmationDialog alertDialog = YesNoConfirmationDialog.newInstance("Are You Sure?", detailConformationMsg);
        alertDialog.show(fm, "fragment_alert");
    }

    public void doPositiveClick(){
        // A CBV enrollment is corrected in the CBV form, a beneficiary one in the beneficiary form.
        // Extra names and types must match what the form reads. "UpdateBen" is the string "Yes"
        // and "UpdateEnrollment" the int 1; reading either with another type gives the default.
        Intent intent = new Intent(getBaseContext(), "CBV".equals(enrollmenttype)
                ? AddCBVPaymentEnrollement.class : AddPaymentEnrollement.class);
        // These ids come from the last clicked row and are still null if no row has been clicked.
        intent.putExtra("Hhid", Hhid);
        intent.putExtra("Householdname", Householdname );
        intent.putExtra("Uniquehouseholdid", Uniquehouseholdid );
        intent.putExtra("beneficiaryUuid", beneficiaryUuid );
        intent.putExtra("UpdateBen", "Yes" );
        intent.putExtra("UpdateEnrollment",1);
        startActivity(intent);
    }
}
