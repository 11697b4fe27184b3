/*
 * Lists the entries returned by db.getCWACsInDistrict for the district id saved in default shared
 * preferences. A SearchView narrows the shown list through the adapter's filter. Tapping an entry
 * stores its id and name under PREF_CWAC_ID and PREF_CWAC_NAME, shows a toast, and starts
 * MainActivity with the same pair as extras. The query runs once in onCreate. The cursor and
 * database are closed before the list is bound, so the screen works only from the CwacName objects
 * copied into arraylist.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import java.util.ArrayList;

public class ChangeCWAC extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ListView list;
    private DatabaseHelper db;
    ListViewAdapterCwac adapter;
    SearchView editsearch;
    /**
     * Source list handed to the adapter; click handling reads entries from it by position.
     */
    ArrayList<CwacName> arraylist = new ArrayList<CwacName>();
    String[] cwacNameList;
    ArrayList<String> cwacsInDistricts = new ArrayList<>();
    ArrayList<String> cwacIdsInDistricts = new ArrayList<>();

    /**
     * Keys read on this screen to choose the district.
     */
    public final static String PREF_DISTRICT_ID = "districtId";
    public final static String PREF_DISTRICT_NAME = "districtName";

    /**
     * Keys written by setCurrentCWACDetails when an entry is tapped.
     */
    public final static String PREF_CWAC_ID = "cwacid";
    public final static String PREF_CWAC_NAME = "cwacname";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Find View
        setContentView(R.layout.changecwac);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // If no district was saved, the literal "Non" is passed to the query as the district id.
        String Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        String Storeddistrictname = SP.getString(PREF_DISTRICT_NAME, "Non");
        String phaseId  = SP.getString("phase", "2");
        // A stored value that is not numeric makes Integer.valueOf throw NumberFormatException
        // here.
        Integer phase = Integer.valueOf(phaseId);

        cwacIdsInDistricts.clear();
        cwacsInDistricts.clear();
        Cursor c = db.getCWACsInDistrict(Storeddistrictid);

        // moveToFirst returns false on an empty result, which leaves all lists empty and the
        // screen blank. Otherwise each row's first two columns are copied.
        if (c.moveToFirst()) {
            do {
                cwacsInDistricts.add(c.getString(0));
                cwacIdsInDistricts.add(c.getString(1));

                CwacName CwacNames = new CwacName(c.getString(0), c.getString(1));
                // Binds the entry into the list
                arraylist.add(CwacNames);
            } while (c.moveToNext());
        }
        // The cursor is closed before its database, and nothing reads either afterwards.
        c.close();
        db.close();

        // Locate the ListView
        list = (ListView) findViewById(R.id.listview);

        // Pass results to ListViewAdapter Class
        adapter = new ListViewAdapterCwac(this, arraylist);

        // Binds the Adapter to the ListView
        list.setAdapter(adapter);

        // Capture ListView item click
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(ChangeCWAC.this, arraylist.get(position).getcwacName(), Toast.LENGTH_SHORT).show();
                // The selection is written to preferences before MainActivity is started.
                setCurrentCWACDetails(arraylist.get(position).getcwacid(), arraylist.get(position).getcwacName());
                Intent myIntent = new Intent(getBaseContext(), MainActivity.class);
                myIntent.putExtra("cwacname", arraylist.get(position).getcwacName());
                myIntent.putExtra("cwacid", arraylist.get(position).getcwacid());
                startActivity(myIntent);
            }
        });

        // Locate the SearchView
        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling, because filtering
        // already happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Refilters on every keystroke, including when the text is cleared to empty.
        adapter.filter(newText);
        return false;
    }


    public void setCurrentCWACDetails(String Cwacid, String CwacName) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_CWAC_NAME, CwacName);
        editor.putString(PREF_CWAC_ID, Cwacid);
        // commit writes both keys together and synchronously; its boolean result is not checked.
        editor.commit();
    }
}
