/*
 * Reads the stored CWAC's updated roster members from the database once, in onCreate, turns each
 * cursor row into a ForRosterUpdate and hands the list to ListViewAdapterForRosterMembers, whose
 * filter narrows it as the search text changes. Back starts HouseholdRosterMain and the toolbar's
 * gohome item starts MainActivity; neither calls finish(), so this screen stays beneath them.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;

/**
 * Shows the roster members of the stored CWAC that have been added or updated on this device
 * (memberupdated 2 or 3), the households HouseholdRosterMain counts as updated. Read-only.
 */
public class RosterUpdated extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterForRosterMembers adapter;
    SearchView editsearch;
    ArrayList<ForRosterUpdate> arraylist = new ArrayList<ForRosterUpdate>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roster_updated);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // With no CWAC stored, the literal "Non" is passed to the query as the id.
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        // select * from scthhroster: columns 0 to 21 in the order of the ForRosterUpdate
        // constructor.
        Cursor c = db.getRosterUpdated(Storedcwacid);
        // moveToFirst is false on an empty result, so the do-while body never runs and the list
        // stays empty.
        if (c.moveToFirst()) {
            do {
                arraylist.add(ForRosterUpdate.fromRow(c));
            } while (c.moveToNext());
        }
        // Every row is already in arraylist before the helper is closed; the adapter is given
        // arraylist, not the cursor.
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterForRosterMembers(this, arraylist);
        list.setAdapter(adapter);

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new HouseholdRosterMain is started on top instead of returning to the screen
                // that opened this one.
                startActivity(new Intent(RosterUpdated.this, HouseholdRosterMain.class));
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because onQueryTextChange has already filtered the list; false
        // leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The filter runs on every change of the text, including when the box is cleared.
        adapter.filter(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
