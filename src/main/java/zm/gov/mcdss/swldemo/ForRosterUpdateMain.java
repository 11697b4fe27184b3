/*
 * Loads the stored CWAC's households awaiting a roster update once, in onCreate. Each row is kept
 * as a ForRosterUpdate for the list, and each household's stored name goes into householdNames.
 * The adapter shows the rows and filters them as the search text changes. A tap looks up the row's
 * unique household id in the map and passes the household id, that name and the unique id to
 * ForRosterUpdateMembers, which reads these same three extras.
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
import java.util.HashMap;

/**
 * Lists the heads of the stored CWAC's households whose roster is still to be updated. Tapping one
 * opens ForRosterUpdateMembers with that household's members.
 */
public class ForRosterUpdateMain extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterForRosterUpdateMain adapter;
    SearchView editsearch;
    /**
     * Rows in query order; the click handler indexes it by the tapped position.
     */
    ArrayList<ForRosterUpdate> arraylist = new ArrayList<ForRosterUpdate>();
    // ForRosterUpdate.getHouseholdname() appends " DOB:..." to the name, so the stored name is
    // kept here by unique household id to hand on unchanged.
    HashMap<String, String> householdNames = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.for_roster_update_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Falls back to "Non" when no CWAC has been chosen, and that string is then queried as the
        // CWAC id.
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        // select * from scthhroster: columns 0 to 21 are the ForRosterUpdate constructor's, in
        // order (recno ... memberstatus).
        Cursor c = db.getForRosterUpdate(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                // Column 8 is the key looked up later through getUniquehouseholdid() and column 10
                // is the name handed on; a later row with the same key replaces the earlier entry.
                householdNames.put(c.getString(8), c.getString(10));
                arraylist.add(ForRosterUpdate.fromRow(c));
            } while (c.moveToNext());
        }
        // All rows are copied out before closing, so the list never reads the database afterwards.
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterForRosterUpdateMain(this, arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arraylist in query order.
                ForRosterUpdate head = arraylist.get(position);
                Intent intent = new Intent(getBaseContext(), ForRosterUpdateMembers.class);
                intent.putExtra("Hhid", head.getHhid());
                intent.putExtra("Householdname", householdNames.get(head.getUniquehouseholdid()));
                intent.putExtra("Uniquehouseholdid", head.getUniquehouseholdid());
                startActivity(intent);
            }
        });

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens HouseholdRosterMain as a new screen rather than finishing this one.
                startActivity(new Intent(ForRosterUpdateMain.this, HouseholdRosterMain.class));
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false lets the SearchView handle submit itself; filtering is done on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Refilters with the full current text on every change, including when the box is cleared.
        adapter.filter(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // true so the home menu is shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
