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
 * Lists the registered people of the stored CWAC and phase whose community validation result is
 * still "not validated". Tapping one opens unvalidatedNameReason to record why.
 */
public class ViewUnvalidatedNames extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterForSelfRegMain adapter;
    SearchView editsearch;
    ArrayList<ForSelfRegistration> arraylist = new ArrayList<ForSelfRegistration>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_unvalidated_names);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        int phase = Integer.parseInt(SP.getString("phase", "2"));

        // getUnvalidated gives the same 25 columns as getForSelfReg, with the person's names from
        // selfreg in columns 3 and 4.
        Cursor c = db.getUnvalidated(Storedcwacid, phase);
        if (c.moveToFirst()) {
            do {
                arraylist.add(ForSelfRegistration.fromRow(c));
            } while (c.moveToNext());
        }
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterForSelfRegMain(this, arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForSelfRegistration person = arraylist.get(position);
                Intent intent = new Intent(getBaseContext(), unvalidatedNameReason.class);
                intent.putExtra("Uniquehouseholdid", person.getUniquehouseholdid());
                intent.putExtra("Householdname", person.getHouseholdname());
                startActivity(intent);
            }
        });

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unvalidatedNameReason reopens this list after each save, so Back starts the
                // validation screen rather than finishing into the reason form.
                startActivity(new Intent(ViewUnvalidatedNames.this, CommunityValidationMain.class));
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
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
            Intent j = new Intent(this, MainActivity.class);
            startActivity(j);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
