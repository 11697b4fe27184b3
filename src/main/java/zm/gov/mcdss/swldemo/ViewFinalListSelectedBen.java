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
 * Shows the final list of beneficiaries selected in the stored CWAC (tbselectedbeneficiaries),
 * one row per beneficiary with the household id and name. The list is read-only.
 */
public class ViewFinalListSelectedBen extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static final String PREF_CWAC_ID = "cwacid";

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterBeneficiary adapter;
    SearchView editsearch;
    ArrayList<Beneficiary> arraylist = new ArrayList<Beneficiary>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_final_list_selected_ben);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");

        // Columns 0 to 12 of tbselectedbeneficiaries in the order of the Beneficiary constructor,
        // as AddBenClass reads them. Every row here is a selected beneficiary, so each is marked
        // selected and its row shows a ticked box.
        Cursor c = db.getSelectedBenInCwac(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                arraylist.add(new Beneficiary(c.getString(0), c.getInt(1), c.getString(2),
                        c.getString(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7),
                        c.getInt(8), c.getString(9), c.getInt(10), c.getString(11), true,
                        c.getString(12)));
            } while (c.moveToNext());
        }
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterBeneficiary(this, arraylist);
        list.setAdapter(adapter);

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three screens open this list, so Back returns to whichever did.
                finish();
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
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
