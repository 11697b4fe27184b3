/*
 * Lists the CBVs stored for the CWAC whose id is saved in the default shared preferences, lets the
 * user narrow the list through a search view, and opens a creation screen for the tapped CBV. Rows
 * from the database become Cbv objects in arraylist, which feeds the adapter and from which the
 * tapped position picks the entry. The key extra decides the target: CC opens CreateClass and SG
 * opens SGCreation.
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

public class SelectCBV extends AppCompatActivity implements
        SearchView.OnQueryTextListener{
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    String [] cwacNameList;
    /**
     * Filled from columns 0 and 1 of each row in cursor order, alongside arraylist.
     */
    ArrayList<String> cbvSerials = new ArrayList<String>();
    ArrayList<String> cbvUuids = new ArrayList<String>();
    ListView list;
    ListViewAdapterCbv adapter;
    SearchView editsearch;
    /**
     * One Cbv per database row, in cursor order; the adapter shows it and the click handler reads
     * from it by position.
     */
    ArrayList<Cbv> arraylist = new ArrayList<Cbv>();
    private DatabaseHelper db;
    /**
     * Holds the key extra; values other than CC and SG leave list taps doing nothing.
     */
    String cbvfor = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_cbv);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);

        // getExtras() is read directly, so the launching intent must carry extras.
        cbvfor = getIntent().getExtras().getString("key");
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SP.getString(PREF_DISTRICT_ID, "Non");
        // Defaults to Non when no CWAC id has been stored, and that value goes to the query as it
        // is.
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        SP.getString("phase", "2");
        cbvUuids.clear();
        cbvSerials.clear();
        Cursor c = db.getCBVsInCWAC(Storedcwacid);
        // moveToFirst is false for an empty result, which leaves the list empty.
        if(c.moveToFirst()) {
            do {
                cbvSerials.add(c.getString(0));
                cbvUuids.add(c.getString(1));
                // Column 0 is read as an int here and as a string for cbvSerials; the query result
                // must hold columns 0 through 13.
                Cbv cbvItem = new Cbv(c.getInt(0),c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7),
                        c.getInt(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13));
                arraylist.add(cbvItem);
            } while (c.moveToNext());
        }
        c.close();
        // Cursor and database are closed once every row is copied, so the list works from memory
        // only.
        db.close();
        list = (ListView) findViewById(R.id.listview);

        adapter = new ListViewAdapterCbv(this, arraylist);
        // Binds the Adapter to the ListView
        list.setAdapter(adapter);
        // Capture ListView item click
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view,
                                    int position, long id) {
                // Both checks use equals, which is case-sensitive.
                if(cbvfor.equals("CC")) {
                    Intent intent = new Intent(getBaseContext(),CreateClass.class);
                    intent.putExtra("Cbvuuid",arraylist.get(position).getCbvuuid());
                    intent.putExtra("cbvid",arraylist.get(position).getCbvId());
                    intent.putExtra("cbvdet",arraylist.get(position).getcbvdet());
                    startActivity(intent);
                }
                if(cbvfor.equals("SG")) {
                    Intent intent = new Intent(getBaseContext(),SGCreation.class);
                    intent.putExtra("Cbvuuid",arraylist.get(position).getCbvuuid());
                    intent.putExtra("cbvid",arraylist.get(position).getCbvId());
                    intent.putExtra("cbvdet",arraylist.get(position).getcbvdet());
                    startActivity(intent);
                }

            }
        });
        editsearch = (SearchView) findViewById(R.id.searchcbv);

        editsearch.setOnQueryTextListener(this);
        Button buttonBack = (Button) findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SelectCBV.this, TrainingMain.class);
                startActivity(myIntent);
            }

        });
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to the search view's default handling; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change passes the whole current text to the adapter's filter.
        adapter.filter(newText);
        return false;
    }

    /**
     * Saves the CWAC name and id into the default shared preferences; commit writes synchronously,
     * and the id is what onCreate reads to pick CBVs.
     */
    public void setCurrentCWACDetails(String Cwacid, String CwacName) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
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
        // The home item opens MainActivity; every other item goes to the default handling.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
