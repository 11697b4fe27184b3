/*
 * Reads every CBV of the CWAC saved in preferences into arraylist once, in onCreate, and shows the
 * list through ListViewAdapterCbv, whose filter the search box drives as the user types. A tap
 * passes the CBV's uuid, id and details to UpdateCbv, and the register button opens AddCbv. The
 * database is open only while the rows are read. Nothing reloads the list afterwards, so new or
 * changed CBVs appear only when this screen is created again.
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
 * Lists the CBVs of the stored CWAC. Tapping one opens UpdateCbv for it, and the register button
 * opens AddCbv; both come back here after saving.
 */
public class CbvMain extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Preference key holding the chosen CWAC's id; CreateClass, ForRosterUpdateMain and
     * GenerateCWACGPS read the same key.
     */
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterCbv adapter;
    SearchView editsearch;
    /**
     * Rows in query order; the click handler indexes it by the tapped position.
     */
    ArrayList<Cbv> arraylist = new ArrayList<Cbv>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbv_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // With no CWAC stored, the id falls back to "Non", and that string is what the query
        // receives as the CWAC id.
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        // Columns 0 to 13 of tbcbvs, read in the order of the Cbv constructor as SelectCBV does.
        Cursor c = db.getCBVsInCWAC(Storedcwacid);
        // moveToFirst is false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (c.moveToFirst()) {
            do {
                arraylist.add(new Cbv(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7),
                        c.getInt(8), c.getString(9), c.getString(10), c.getString(11),
                        c.getString(12), c.getString(13)));
            } while (c.moveToNext());
        }
        // The rows are already copied into arraylist, so nothing reads the database after it is
        // closed.
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterCbv(this, arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These are the same three extra names that CreateClass receives from SelectCBV:
                // uuid, id and details of the CBV.
                Intent intent = new Intent(getBaseContext(), UpdateCbv.class);
                intent.putExtra("Cbvuuid", arraylist.get(position).getCbvuuid());
                intent.putExtra("cbvid", arraylist.get(position).getCbvId());
                intent.putExtra("cbvdet", arraylist.get(position).getcbvdet());
                startActivity(intent);
            }
        });

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonAddCBV = (Button) findViewById(R.id.buttonAddCBV);
        buttonAddCBV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CbvMain.this, AddCbv.class));
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TrainingMain as a new screen instead of finishing this one, so this list
                // stays beneath it on the back stack.
                startActivity(new Intent(CbvMain.this, TrainingMain.class));
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false leaves submit to the SearchView's default handling; filtering already happens on
        // each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke refilters the adapter with the whole current text, and a cleared box
        // passes an empty text as well.
        adapter.filter(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // true makes the inflated home menu show.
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
