/*
 * Lists the beneficiary households of the stored CWAC and phase so that one can be picked for
 * payment enrollment. onCreate builds one ForSelfPaymentEnrollment per row of
 * getForPaymentEnrollment, recording province ids and names alongside, and shows them through
 * ListViewAdapterForPaymentEnrollmentMain. Search text is filtered on each change. Tapping an
 * entry opens AddPaymentEnrollement with the household identifiers and an UpdateEnrollment flag of
 * 0. Back opens BeneficiaryEnrollmentMain.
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

public class ForPaymentEnrollmentMain extends AppCompatActivity implements SearchView.OnQueryTextListener{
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
     * All loaded households, in cursor order; both the adapter and the click handler work from
     * this list.
     */
    ArrayList<ForSelfPaymentEnrollment> arraylist = new ArrayList<ForSelfPaymentEnrollment>();
    ArrayList<String> provinceIds = new ArrayList<String>();
    ArrayList<String> provinceNames = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forselfreg_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // The phase stays a string here and goes to the query as it is, defaulting to "2" when
        // none is stored.
        String phase = SP.getString("phase", "2");

        provinceNames.clear();
        provinceIds.clear();

        // Rows are selected by both the stored CWAC id ("Non" if unset) and the phase.
        Cursor c = db.getForPaymentEnrollment(Storedcwacid,phase);
        if (c.moveToFirst()) {
            do {
                // The province lists are filled in step with arraylist, one entry per cursor row.
                provinceIds.add(c.getString((0)));
                provinceNames.add(c.getString((1)));
                // Column 13 is read as an integer and then turned into text, so a stored 123456
                // becomes "123456".
                String nrc = String.valueOf(c.getInt(13));
                // Columns 6, 7, 11, 12 and 14 go in as strings, columns 8, 16 and 15 as ints, and
                // columns 10, 9 and 17 as strings, followed by four empty strings; what each
                // position means is set by the ForSelfPaymentEnrollment constructor.
                ForSelfPaymentEnrollment ForSelfPaymentEnrollment1 = new ForSelfPaymentEnrollment(c.getString((6)),c.getString((7)),c.getString((11)),c.getString((12)),nrc,c.getString((14)), c.getInt((8)),c.getString((10)),c.getString((9)), c.getInt((16)),c.getInt((15)),c.getString((17)),"","","","");
                arraylist.add(ForSelfPaymentEnrollment1);
            } while (c.moveToNext());
        }
        c.close();
        // The database is closed once every row is in memory.
        db.close();

        list =  findViewById(R.id.listview);
        adapter = new ListViewAdapterForPaymentEnrollmentMain(this,arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getBaseContext(), AddPaymentEnrollement.class);

                // Pass all data
                intent.putExtra("Hhid",
                        (arraylist.get(position).getHhid()));
                intent.putExtra("Householdname",
                        (arraylist.get(position).getbeneficiaryfullname()));
                intent.putExtra("Uniquehouseholdid",
                        (arraylist.get(position).getUniquehouseholdid()));
                intent.putExtra("beneficiaryUuid",
                        (arraylist.get(position).getbeneficiaryUuid()));
                // The integer 0 is sent under "UpdateEnrollment"; AddPaymentEnrollement reads and
                // interprets this flag.
                intent.putExtra("UpdateEnrollment", 0);
                startActivity(intent);
            }
        });

        // Locate the SearchView
        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Back starts a new BeneficiaryEnrollmentMain instead of finishing this screen.
                Intent myIntent = new Intent(ForPaymentEnrollmentMain.this, BeneficiaryEnrollmentMain.class);
                ForPaymentEnrollmentMain.this.startActivity(myIntent);
            }
        });
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already runs as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter refilters its rows on every change of the query text.
        adapter.filter(newText);
        return false;
    }

    /**
     * Saves the CWAC id and name with a synchronous commit under the keys onCreate reads, so the
     * next launch of this list uses that CWAC.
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
