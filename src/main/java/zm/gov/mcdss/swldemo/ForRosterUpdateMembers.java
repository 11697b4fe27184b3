/*
 * Takes a household's ids and name from the intent, shows them in a header, and loads that
 * household's members once, in onCreate, by its unique household id. The list adapter draws and
 * filters the members. The member tap and the add button both build their intent with
 * familyMemberIntent, so both carry the same household extras. A tap also adds the member's names
 * and recno as memberno. Back reopens ForRosterUpdateMain, which needs no extras because it reads
 * the CWAC from preferences.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the members of one household (extras Hhid, Householdname, Uniquehouseholdid), with the
 * members already updated in green. Tapping a member opens AddFamilyMember to update that member;
 * the add button opens it with no member number, which makes it add a new member.
 */
public class ForRosterUpdateMembers extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private DatabaseHelper db;
    ListView list;
    ListViewAdapterForRosterMembers adapter;
    SearchView editsearch;
    ArrayList<ForRosterUpdate> arraylist = new ArrayList<ForRosterUpdate>();
    String Hhid;
    String Householdname;
    /**
     * The three intent extras: Uniquehouseholdid selects the members, and all three are passed on
     * to AddFamilyMember.
     */
    String Uniquehouseholdid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.for_roster_update_members);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        Intent intent = getIntent();
        Hhid = intent.getStringExtra("Hhid");
        Householdname = intent.getStringExtra("Householdname");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");

        TextView tvHouseholdName = (TextView) findViewById(R.id.textViewHouseholdName);
        // Missing extras show as "null" in the header; line.separator puts the household id on a
        // second line.
        tvHouseholdName.setText("HouseholdHead: " + Householdname + System.getProperty("line.separator") + Hhid);

        // select * from scthhroster: columns 0 to 21 in the order of the ForRosterUpdate
        // constructor.
        Cursor c = db.getHhMembers(Uniquehouseholdid);
        // An empty result skips the loop and leaves an empty list.
        if (c.moveToFirst()) {
            do {
                arraylist.add(ForRosterUpdate.fromRow(c));
            } while (c.moveToNext());
        }
        // The rows are copied out first, so closing here leaves the list intact.
        db.close();

        list = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterForRosterMembers(this, arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arraylist in query order.
                ForRosterUpdate member = arraylist.get(position);
                Intent memberIntent = familyMemberIntent();
                memberIntent.putExtra("fname", member.getFirstname());
                memberIntent.putExtra("lname", member.getLastname());
                // AddFamilyMember reads memberno as an int; the member's recno selects the row to
                // update.
                memberIntent.putExtra("memberno", member.getRecno());
                startActivity(memberIntent);
            }
        });

        editsearch = (SearchView) findViewById(R.id.searchName);
        editsearch.setOnQueryTextListener(this);

        Button buttonAddMember = (Button) findViewById(R.id.buttonAddMember);
        buttonAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(familyMemberIntent());
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new ForRosterUpdateMain, which reloads the household list in its own
                // onCreate.
                startActivity(new Intent(ForRosterUpdateMembers.this, ForRosterUpdateMain.class));
            }
        });
    }

    /** An intent for AddFamilyMember carrying this household. */
    private Intent familyMemberIntent() {
        // Built fresh on each call, so the names and memberno added for one tapped member never
        // carry over into a later add.
        Intent intent = new Intent(getBaseContext(), AddFamilyMember.class);
        intent.putExtra("Householdname", Householdname);
        intent.putExtra("Uniquehouseholdid", Uniquehouseholdid);
        intent.putExtra("Hhid", Hhid);
        return intent;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false keeps the SearchView's default handling for submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change refilters the members with the whole current text.
        adapter.filter(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // true shows the home menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens MainActivity; other items fall through to the superclass.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
