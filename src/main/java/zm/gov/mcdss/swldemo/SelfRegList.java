/*
 * Gives the self-registration lists one shared screen: onCreate asks the subclass for its layout
 * and its cursor, fills arraylist from the rows of the stored CWAC id and phase, and binds
 * ListViewAdapterForSelfRegMain to it. A tap passes the tapped row's object to the subclass's
 * open() and starts the Intent it returns, while Back starts the class that back() names. Search
 * text goes to the adapter's filter, and the toolbar's gohome item starts MainActivity.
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

/**
 * The searchable lists of self-registration rows of the stored CWAC and phase (ForSelfRegMain,
 * ViewRegistered, ViewUnvalidatedNames). Each gives its layout, its query, the screen a tapped
 * person opens and the screen Back starts.
 */
public abstract class SelfRegList extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterForSelfRegMain adapter;
    SearchView editsearch;
    ArrayList<ForSelfRegistration> arraylist = new ArrayList<ForSelfRegistration>();

    /**
     * The layout must contain the toolbar, listview, searchName and buttonback ids that onCreate
     * looks up.
     */
    abstract int layout();

    /** Rows in the 25 columns of getForSelfReg, the order ForSelfRegistration.fromRow reads. */
    abstract Cursor rows(DatabaseHelper db, String cwacid, String phase);

    /**
     * Builds the Intent for a tapped person, with whatever extras the target screen reads.
     */
    abstract Intent open(ForSelfRegistration person);

    /**
     * The class Back starts as a new screen; this list is not finished.
     */
    abstract Class<?> back();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Defaults are "Non" when no CWAC is stored and "2" when no phase is. The phase reaches
        // rows() as text, so a subclass that needs a number parses it itself, as
        // ViewUnvalidatedNames does with Integer.parseInt.
        Cursor c = rows(db, SP.getString(PREF_CWAC_ID, "Non"), SP.getString("phase", "2"));
        if (c.moveToFirst()) {
            do {
                arraylist.add(ForSelfRegistration.fromRow(c));
            } while (c.moveToNext());
        }
        // All rows are copied into arraylist before the helper is closed, and the adapter only
        // gets that list.
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterForSelfRegMain(this, arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(open(arraylist.get(position)));
            }
        });

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelfRegList.this is needed because inside the listener, this is the
                // OnClickListener.
                startActivity(new Intent(SelfRegList.this, back()));
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The filter runs on every change of the text; returning false keeps the SearchView's
        // default handling.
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
