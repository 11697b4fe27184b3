/*
 * Lets the user view and change one savings-group member's active status and comment. onCreate
 * reads the group and member from the launching intent and loads the stored status and comment
 * through DatabaseHelper.getSGMember. It then checks the matching radio button.
 * onRadioButtonClicked updates sgmemberStatus, which the save button passes to
 * updateSGMemberStatus once the comment passes validation. The other buttons record the current
 * group in shared preferences through setCurrentSG before opening the group's activity, summary or
 * member screens, each with the group name and uuid as extras.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;

public class sg_member_edit extends AppCompatActivity
{
    TextView tvname,tvheading,tvselection;
    ListView lvSavingsGroups;
    /**
     * selectedSG and selectedSGUuid come from the intent and are forwarded as extras by every
     * navigation button except Back.
     */
    String SavingsGroupName,SavingsGroupUuid,selectedSG,selectedSGUuid;
    /**
     * Keys that setCurrentSG writes the current group name and uuid under.
     */
    String PREF_SavingsGroupName = "SavingsGroupName",PREF_SavingsGroupUuid= "SavingsGroupUuid";
    String SavingsGroupActivityName,SavingsGroupActivityUuid;
    String SGActivityName,SGActivityUuid,PREF_SGActivityName="SGActivityName",PREF_SGActivityUuid="SGActivityUuid";
    ArrayList<String> SavingsGroupIdsInCwac = new ArrayList<String>();
    ArrayList<String> SGActivityNamesInCwac = new ArrayList<String>();
    RadioButton activeStatus,inactiveStatus;
    private DatabaseHelper db;
    String SelectedSgMember,SelectedSgMemberUuid;
    /**
     * 1 means active and 0 means inactive. The value is loaded from column 4, changed by radio
     * clicks, and is the value Save writes.
     */
    int sgmemberStatus;
    private AwesomeValidation awesomeValidation;

    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_member_edit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lvSavingsGroups = (ListView)findViewById(R.id.lvSavingsGroups);
        db = new DatabaseHelper(this);

        final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SP.getString(PREF_DISTRICT_ID, "Non");
        SP.getString(PREF_DISTRICT_NAME, "Non");
        SP.getString(PREF_CWAC_ID, "Non");
        SP.getString("phase", "2");


        Intent intent = getIntent();
         selectedSG = intent.getStringExtra("SavingsGroupName");
         selectedSGUuid = intent.getStringExtra("SavingsGroupUuid");
         SelectedSgMember = intent.getStringExtra("SelectedSgMember");
         SelectedSgMemberUuid = intent.getStringExtra("SelectedSgMemberUuid");
        EditText sComment = (EditText) findViewById(R.id.editTextComment);

        this.awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The comment must be one or more letters, digits, underscores or whitespace characters.
        // An empty comment fails, and so does "moved, left" because of the comma.
        awesomeValidation.addValidation(this, R.id.editTextComment, "[a-zA-Z_0-9\\s]{1,}", R.string.errChangeReason);

        tvheading = findViewById(R.id.textViewHeading);
        tvheading.setText(selectedSG);

        tvname = (TextView) findViewById(R.id.textViewSelection);
        tvname.setText("Update Savings Status For; "+SelectedSgMember);
        SavingsGroupIdsInCwac.clear();
        SGActivityNamesInCwac.clear();

        // The row is looked up by member uuid and group uuid. If several rows match, the last
        // row's status (column 4) and comment (column 6) win. With no row, sgmemberStatus stays 0
        // and the comment box keeps its layout text.
        Cursor c = db.getSGMember(SelectedSgMemberUuid,selectedSGUuid);
        if (c.moveToFirst())
        {
            do {
                 sgmemberStatus = c.getInt(4);
                 sComment.setText(c.getString(6) );

            } while (c.moveToNext());
        }
        c.close();


            db.close();
            // Status 0 checks Inactive and 1 checks Active; any other value leaves both buttons as
            // the layout set them. When no row was found, the default 0 shows Inactive.
            if(sgmemberStatus == 0){
                inactiveStatus = findViewById(R.id.radioButtonInactive);
                inactiveStatus.setChecked(true);
            }
            else if (sgmemberStatus == 1){
                activeStatus = findViewById(R.id.radioButtonActive);
                activeStatus.setChecked(true);
            }


        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(sg_member_edit.this,SavingsMain.class);
                startActivity(myIntent);
            }
        });

        Button buttonAddActivity = (Button) findViewById(R.id.buttonAddActivity);
        buttonAddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentSG writes the group to preferences before the next screen is started.
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(sg_member_edit.this,SgOperations.class);
                myIntent.putExtra("SavingsGroupName",selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonSgSummary = (Button) findViewById(R.id.buttonViewSgSummary);
        buttonSgSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(sg_member_edit.this,SummarySG.class);
                myIntent.putExtra("SavingsGroupName",selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonViewSGMembers = (Button) findViewById(R.id.buttonViewSGMembers);
        buttonViewSGMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSG(selectedSG,selectedSGUuid);
                Intent myIntent = new Intent(sg_member_edit.this,ViewSGMembers.class);
                myIntent.putExtra("SavingsGroupName",selectedSG);
                myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                startActivity(myIntent);
            }
        });

        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate() applies the comment rule registered above; if it fails, nothing is
                // saved.
                if (awesomeValidation.validate()) {
                    EditText sComment = (EditText) findViewById(R.id.editTextComment);
                    String commentStatus = sComment.getText().toString();
                    // Arguments go in group, member, comment, status order. Only a true result
                    // shows the toast and opens the member list; a false result leaves this screen
                    // as it is.
                    if (db.updateSGMemberStatus(selectedSGUuid,SelectedSgMemberUuid,commentStatus,sgmemberStatus)) {
                        Toast.makeText(sg_member_edit.this, "Saved " , Toast.LENGTH_LONG).show();
                        Intent myIntent = new Intent(sg_member_edit.this,ViewSGMembers.class);
                        myIntent.putExtra("SavingsGroupName",selectedSG);
                        myIntent.putExtra("SavingsGroupUuid",selectedSGUuid);
                        startActivity(myIntent);
                    }
                }
            }
        });

    }
    /**
     * Overwrites the stored group name and uuid. commit writes synchronously, so the values are
     * stored before the caller goes on to start the next activity.
     */
    public void setCurrentSG(String SavingsGroupName,String SavingsGroupUuid)
    {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_SavingsGroupName, SavingsGroupName);
        editor.putString(PREF_SavingsGroupUuid, SavingsGroupUuid);
        editor.commit();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only gohome is handled; other items fall through to the default handling.
        if (id == R.id.gohome)
        {
            Intent homeIntent = new Intent(this,MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a checked button changes sgmemberStatus, and the change stays in memory until Save
     * passes it to updateSGMemberStatus.
     */
    public void onRadioButtonClicked(View view)
    {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId())
        {
            case R.id.radioButtonActive:
                if (checked)
                    sgmemberStatus = 1;
                break;
            case R.id.radioButtonInactive:
                if (checked)
                    sgmemberStatus = 0;
                break;


        }
    }

}
