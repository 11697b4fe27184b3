/*
 * Lists the payment enrollments the database helper returns for re-upload, for the stored CWAC and
 * phase. The list can be narrowed by typing, and after a yes/no confirmation the chosen
 * beneficiary's enrollment and image are flagged for re-upload. onCreate reads preferences and the
 * intent's "enrollmenttype", copies every cursor row into arraylist and binds it through the
 * adapter. A list click stores the row's ids in fields and opens the dialog. doPositiveClick then
 * reads beneficiaryUuid from those fields, so it acts on the last row clicked. Afterwards it
 * starts this screen again so the list reloads.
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

public class ViewPaymentEnrollmentForReupload extends AppCompatActivity implements
        SearchView.OnQueryTextListener
{
    /**
     * Set from the clicked row in the list listener; of these four, doPositiveClick reads only
     * beneficiaryUuid.
     */
    String Hhid;
    String Householdname;
    String Uniquehouseholdid;
    String beneficiaryUuid;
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
        // "Non" is what the query receives when no CWAC has been stored; phase falls back to "2".
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID,"Non");
        String phase=SP.getString("phase", "2");
        // Passed straight to the query; null when the launching intent carries no such extra.
        String enrollmenttype=getIntent().getStringExtra("enrollmenttype");
        cwacIdsInDistricts.clear();
        cwacsInDistricts.clear();

        // The column indexes read below are positions in this query's result, so any change to its
        // column order has to be matched here.
        Cursor c = db.getCBVPaymentEnrollmentsReupload(Storedcwacid,phase,enrollmenttype);
        int rows = c.getCount();

        // moveToFirst returns false on an empty result, so nothing is added and the list shows no
        // rows.
        if (c.moveToFirst()) {
            do {

                // Column 21 is read as an int and then turned into text for the constructor.
                String beneficiarynrc= String.valueOf(c.getInt(21));


                // Arguments are positional: 1 and 19 are literal constants, not columns, and every
                // other value comes from a fixed cursor index.
                ForSelfPaymentEnrollment ForSelfPaymentEnrollment1=new ForSelfPaymentEnrollment(c.getString(13),c.getString(14), c.getString(18)
                        ,c.getString(20),beneficiarynrc,c.getString(27),c.getInt(15),c.getString(17),c.getString(16),1,19,
                        c.getString(19),c.getString(30),c.getString(34),c.getString(24),c.getString(25));


                arraylist.add(ForSelfPaymentEnrollment1);

            } while (c.moveToNext());

        }
        // All rows are already copied into arraylist, so the cursor and database can be closed
        // before the views are built.
        c.close();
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

                // All four values come from the same row and stay in fields until the dialog's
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

                Intent myIntent = new Intent(ViewPaymentEnrollmentForReupload.this, BeneficiaryEnrollmentMain.class);
                startActivity(myIntent);

            }
        });

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView itself; filtering already happens on
        // each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {


        // Runs on every edit, including the empty string when the box is cleared.
        adapter.filter(newText);
        return false;

    }

    /**
     * Writes the CWAC under the same keys onCreate reads, so the next load queries that CWAC;
     * commit writes synchronously. Nothing in this class calls it.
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
            // The home item opens the main screen; any other item goes to the default handling.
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

        String detailConformationMsg= "you want to re-upload this beneficiary";

        YesNoConfirmationDialog alertDialog = YesNoConfirmationDialog.newInstance("Are You Sure?", detailConformationMsg);
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Flags the enrollment record and then the image of the last clicked beneficiary for
     * re-upload. Each boolean result only decides whether a console line is printed, so a failed
     * first update does not stop the second or the refresh.
     */
    public void doPositiveClick(){
        boolean  brecordupdated=db.updatePaymentErollmentReupload(beneficiaryUuid);
        if(brecordupdated){
            System.out.println("Check Payment Enrolment reupload update for "+beneficiaryUuid);
        }

        boolean bimageupdated=db.updateImageReupload(beneficiaryUuid);
        if(bimageupdated){
            System.out.println("Image Reupload update for "+beneficiaryUuid);
        }

        // Refresh
        Intent intent = new Intent(getBaseContext(), ViewPaymentEnrollmentForReupload.class);
        // The reloaded screen always gets "Beneficiary", whatever type this one was opened with.
        intent.putExtra("enrollmenttype","Beneficiary");
        startActivity(intent);
    }
}
