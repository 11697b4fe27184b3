/*
 * Runs community validation and final beneficiary selection for the CWAC and phase read from
 * default shared preferences. onCreate loads the quota and completion flag, shows summary counts
 * through CalcSummaries and wires the buttons. The validate button fills a multi-select list of
 * eligible names through dialogInit and getAreadySelected. The selection button fills a list of
 * validated names through loadIntialNames and fgetAreadySelected, and opens it only when two
 * unvalidated-name counts agree. Each list item's label ends with "-:" and a unique id, which the
 * submit handlers split off to write records; doPositiveClick records completion and copies the
 * selected rows.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommunityValidationMain extends AppCompatActivity {
    /**
     * Every database read and write on this screen goes through this one helper, which is created
     * in onCreate.
     */
    private DatabaseHelper    db;
    /**
     * Set by CalcSummaries and quoted in the confirmation message, so the message shows the count
     * from the last summary refresh.
     */
    long countSelected;

    MultiSelectDialog multiSelectDialog;
    Button show_dialog_btn;
    TextView tvValidatedNames,tvSelectedNames,tvcwacquota;
    /**
     * State for the validation dialog: item ids start at 1, HashMapUniqueIds maps each id (as a
     * string) to the row's unique id, and alreadySelectedNames holds the ids to pre-tick.
     */
    ArrayList<String> ArryuniquehHhid = new ArrayList<>();
    ArrayList<String> ArryRegisterdName = new ArrayList<>();
    HashMap<String, String> HashMapUniqueIds = new HashMap<String, String>();
    ArrayList<MultiSelectModel>  listofEligibleNames = new ArrayList<MultiSelectModel>();
    ArrayList<Integer> alreadySelectedNames = new ArrayList<Integer>();

    /**
     * F-prefixed counterparts for the final selection dialog, filled from validated names by
     * loadIntialNames and fgetAreadySelected.
     */
    ArrayList<String> FArryuniquehHhid = new ArrayList<>();
    ArrayList<String> FArryRegisterdName = new ArrayList<>();
    HashMap<String, String> FHashMapUniqueIds = new HashMap<String, String>();
    ArrayList<MultiSelectModel>  FlistofEligibleNames = new ArrayList<MultiSelectModel>();
    ArrayList<Integer> FalreadySelectedNames = new ArrayList<Integer>();
    private String androidId;

    /**
     * validationDate is today as yyyy-MM-dd, and the stored ids fall back to "Non" when the
     * preference is absent.
     */
    String phase,validationDate, Storedcwacid, Storeddistrictid;
    private String TAG= "Cancel";

    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_CWAC_ID = "cwacid";
    /**
     * validationCompleted is 0 or 1 and gates both submit handlers; cwacquota caps the final
     * selection dialog.
     */
    int registered, cwacquota=0,validationCompleted=0,SelectedPhase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communityvalidation_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //databse
        db = new DatabaseHelper(this);

        // The device id is passed with each validation and beneficiary record written here.
        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //get todays date
        Date date=new Date();
        // The date is captured once here, so a screen left open past midnight keeps writing the
        // earlier day's date.
        SimpleDateFormat formatLowerCase=new SimpleDateFormat("yyyy-MM-dd");
        System.out.println("Validation Date: " + formatLowerCase.format(date));
        validationDate=formatLowerCase.format(date);
        System.out.println("Validation Date: " + validationDate);


        // retrieve values from shared preference
        final SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        // These keys have the same string values as PREF_DISTRICT_ID and PREF_CWAC_ID, and a
        // missing CWAC id reaches every query as "Non".
        Storeddistrictid = SP.getString("districtId", "Non");
        Storedcwacid = SP.getString("cwacid", "Non");

        // The phase defaults to "2"; Integer.valueOf throws NumberFormatException if the stored
        // value is not a whole number.
        phase=  SP.getString("phase", "2");
        SelectedPhase=Integer.valueOf(phase);
        registered=0;
        // Taken from the first column of the first row, and left at 0 when the cursor is empty.
        Cursor Cursorregistredhh = db.CountRegisteredHH(Storedcwacid);
        if (Cursorregistredhh.moveToFirst()) {
            registered= Cursorregistredhh.getInt(0);
        }



        // The loop keeps the last row's values; with no rows, the quota and validationCompleted
        // both stay 0, so the screen stays editable.
        Cursor cur= db.getcwacQuota(Storedcwacid,SelectedPhase);
        cur.getCount();
        if (cur.moveToFirst()) {
            do {
                cwacquota= cur.getInt(0);
                validationCompleted= cur.getInt(1);
            } while (cur.moveToNext());
        }
        db.close ();
        // Runs after the quota query because it displays cwacquota.
        CalcSummaries();

        Button buttonConfirm = (Button) findViewById(R.id.buttonConfirmCompletionOfValidation);

        // A phase already marked complete hides the confirm button, matching what doPositiveClick
        // does after a successful confirmation.
        if (validationCompleted==1) {
            buttonConfirm.setVisibility(View.GONE);
        }


        buttonConfirm.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showAlertDialog();


                    }
                });


        Button buttonSelectFinalBen = (Button) findViewById(R.id.buttonSelectFinalBen);
        buttonSelectFinalBen.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both counts are taken fresh on each tap, so reasons entered on another
                        // screen take effect without reopening this one.
                        int unvalidatedCount= db.unvalidatedNamesCount(Storedcwacid,SelectedPhase);
                        int unvalidatedCountWithNoReason= db.unvalidatedCountWithNoReason(Storedcwacid,SelectedPhase);

                        // The dialog opens only when the counts are equal, e.g. both 0 or both 4;
                        // with 4 and 1 the toast appears instead, quoting 4.
                        if (unvalidatedCount==unvalidatedCountWithNoReason){
                            // Must run before the builder below, because it fills
                            // FlistofEligibleNames and FalreadySelectedNames, which the builder
                            // reads.
                            loadIntialNames();
                            multiSelectDialog  = new MultiSelectDialog()
                                    .title(getResources().getString(R.string.multi_select_dialog_title_selection))
                                    .titleSize(25)
                                    .positiveText("Save")
                                    .negativeText("Cancel")
                                    .setMinSelectionLimit(0)
                                    .setMaxSelectionLimit(FlistofEligibleNames.size())
                                    .setMaxSelectionLimit(cwacquota)
                                    .preSelectIDsList(FalreadySelectedNames)
                                    .multiSelectList(FlistofEligibleNames)
                                    .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                                        @Override
                                        public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                                            // validationCompleted is read in onCreate and set by
                                            // doPositiveClick. Once it is 1, a submitted selection
                                            // writes nothing and the summaries are not refreshed.
                                            if (validationCompleted==0) {
                                                // Called once per submit with the same CWAC and
                                                // phase, before the per-name updates.
                                                db.UpdateCommnunityValidationResults(Storedcwacid,SelectedPhase);

                                                for (int i = 0; i < selectedIds.size(); i++) {
                                                    // selectedNames is indexed by the same position as
                                                    // selectedIds. The label text after the first "-:"
                                                    // is the id, e.g. "First Last\nHouseholdHead:
                                                    // Head\n-:U17" gives "U17".
                                                    String uniqueid=selectedNames.get(i);
                                                    String[] Fields =uniqueid.split("-:");
                                                    uniqueid=Fields[1];
                                                    // Differs from the validation handler's update only
                                                    // in the second flag, which is 1 here and 0 there.
                                                    if (db.UpdateCommnunityValidation(Storedcwacid,validationDate,SelectedPhase,uniqueid,1,1,0,androidId)) {
                                                        System.out.println("Check "+ uniqueid);
                                                        playNotificationSound();
                                                    }
                                                }
                                                CalcSummaries();
                                            }
                                        }
                                        @Override
                                        public void onCancel() {
                                            Log.d(TAG,"Dialog cancelled");
                                        }
                                    });

                            // Uses the same fragment tag as the validation dialog.
                            multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");

                        } else {
                        Toast.makeText(CommunityValidationMain.this, "Please enter the reasons why each of the " + unvalidatedCount + " Names were not validated before beneficiary selection" , Toast.LENGTH_LONG).show();

                    }
                    }
                });


        Button buttonViewSelectedNames= (Button) findViewById(R.id.buttonViewSelectedNames);
        buttonViewSelectedNames.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the list of selected beneficiaries; this screen stays beneath it.
                        Intent myIntent = new Intent(CommunityValidationMain.this, ViewFinalListSelectedBen.class);
                        startActivity(myIntent);
                    }
                });

        Button buttonViewUnvalidatedNames= (Button) findViewById(R.id.buttonViewUnValidatedName);
        buttonViewUnvalidatedNames.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the list of names not yet validated, where the counts checked
                        // before selection can change.
                        Intent myIntent = new Intent(CommunityValidationMain.this, ViewUnvalidatedNames.class);
                        startActivity(myIntent);
                    }
                });

        Button buttonvalidateName = (Button) findViewById(R.id.buttonvalidateName);

        buttonvalidateName.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Must run before the builder so the list and the pre-ticked ids are
                        // current; names saved earlier show ticked again.
                        dialogInit();
                                        // Initialize
                        multiSelectDialog  = new MultiSelectDialog()

                                .title(getResources().getString(R.string.multi_select_dialog_title)) //setting title for dialog
                                .titleSize(25)
                                .positiveText("Save")
                                .negativeText("Cancel")
                                .setMinSelectionLimit(0)
                                .setMaxSelectionLimit(listofEligibleNames.size())
                                .preSelectIDsList(alreadySelectedNames)
                                .multiSelectList(listofEligibleNames)
                                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                                    @Override
                                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                                        if (validationCompleted==0) {
                                            boolean reSelectedName=false;

                                            // Called once before the per-name writes; its result
                                            // is only logged.
                                            reSelectedName=db.UpdateCommnunityReValidation(Storedcwacid,SelectedPhase);
                                            if (reSelectedName){
                                                System.out.println("Updated the community revalidation");
                                            }

                                            for (int i = 0; i < selectedIds.size(); i++) {
                                                String uniqueid=selectedNames.get(i);
                                                String[] UniqueFields =uniqueid.split("-:");
                                                uniqueid=UniqueFields[1];


                                                // Both the add and the update are attempted for each
                                                // id, and each success is logged on its own.
                                                if (db.AddCommnunityValidation(Storedcwacid, validationDate,SelectedPhase,uniqueid,1,0,0,androidId)) {
                                                    System.out.println("Check new validation"+ uniqueid);
                                                }
                                                if (db.UpdateCommnunityValidation(Storedcwacid, validationDate,SelectedPhase,uniqueid,1,0,0,androidId)){
                                                        System.out.println("Validation Updated "+ uniqueid);
                                                }
                                            }

                                            CalcSummaries();
                                        }
                                    }
                                    @Override
                                    public void onCancel() {
                                        Log.d(TAG,"Dialog cancelled");
                                    }
                                });
                        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
                    }
                });


    } // close oncreate
    /**
     * Looks up the three labels on each call and fills them with the quota plus fresh validated
     * and selected counts for this CWAC and phase.
     */
    public void CalcSummaries (){
        //Quota
        tvcwacquota = (TextView) findViewById(R.id.textViewQuota);
        tvcwacquota.setText("CWAC Quota :" + cwacquota);
        //Validated Names
        long countvalidatedbens=db.CountValidatedBenInCWAC(Storedcwacid,SelectedPhase);
        tvValidatedNames = (TextView) findViewById(R.id.textViewValidatedNames);
        tvValidatedNames.setText("Validated Names :" + countvalidatedbens);

        countSelected=db.CountSelectedBenInCWAC(Storedcwacid,SelectedPhase);
        tvSelectedNames = (TextView) findViewById(R.id.textViewSelectedNames);
        tvSelectedNames.setText("Final Selected Names :" + countSelected);

    }
    /**
     * Fills the same eligible-name state as dialogInit, with the same cursor columns, but does not
     * load the pre-ticked ids.
     */
    public void InitSelectedBenDialog() {

        // getting contents for dialog list of names
        listofEligibleNames.clear();
        ArryuniquehHhid.clear();
        HashMapUniqueIds.clear();
        Cursor c = db.getEligible(Storedcwacid,SelectedPhase);
        int recId=1;
        if (c.moveToFirst()) {
            do {
                String nameFirst = c.getString(6);
                String nameLast = c.getString(7);
                String householdHead= c.getString(2);
                // Columns 6 and 7 give the name, column 2 the household head and column 29 the
                // unique id placed after the "-:" marker.
                listofEligibleNames.add(new MultiSelectModel(recId, nameFirst +" "+ nameLast + System.getProperty("line.separator") +"HouseholdHead: "+ householdHead+ System.getProperty("line.separator")+"-:"+ c.getString(29)));
                // The key matches the item's id, so a pre-ticked id can be recovered from a key
                // with Integer.valueOf.
                String key=String.valueOf(recId);
                HashMapUniqueIds.put(key, c.getString(29)); // place uniquehhid here
                recId++;
            } while (c.moveToNext());
        }

        db.close ();
    }
    /**
     * The message embeds countSelected, so it reflects the most recent CalcSummaries call.
     */
    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ConfirmationDialogCompletion  alertDialog = ConfirmationDialogCompletion.newInstance("Confirm", "Are you sure the Community Validation and Beneficiary selection is Completed.Note you will no longer " +
                "be able to make any changes to the Final List of "+ countSelected+ " selected Beneficiaries," +
                "remember to upload the beneficiary selection list as soon as possible");
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Runs the selected-row copy only when RegisterCVLCompletion returns true; otherwise nothing
     * changes on screen.
     */
    public void doPositiveClick() {
        String benname;
        boolean beneregister=false;
        beneregister=db.RegisterCVLCompletion(Storedcwacid,SelectedPhase);
        if (beneregister) {
            // Locks this open screen too, as onCreate does for a completed phase.
            validationCompleted=1;
            findViewById(R.id.buttonConfirmCompletionOfValidation).setVisibility(View.GONE);
            Cursor c = db.getSelected(Storedcwacid,SelectedPhase);
            if (c.moveToFirst()) {
                do {
                    String hhNo= c.getString(22);
                    String hhnum="";
                    // Keeps the household number's last three characters, e.g. "HH00123" has
                    // length 7 and gives substring(4) = "123". A number of 3 or fewer characters
                    // leaves hhnum empty, so benname starts with a space.
                    int length=hhNo.length();
                    if (length > 3)
                        hhnum=hhNo.substring(length-3);

                    benname= hhnum + " " + c.getString(3)+" "+ c.getString(4);
                    // Each selected row is passed with the quota, phase and device id; a sound
                    // plays for each successful insert.
                    if (db.Addselectedbeneficiaries(c.getString(0), cwacquota,c.getString(22), benname, c.getInt(6), c.getString(25), c.getString(7),c.getString(1),SelectedPhase,c.getString(2),0,androidId
                            , c.getString(26))) {
                        playNotificationSound();
                    }
            } while (c.moveToNext());
                // One more sound plays after the loop, but only when the cursor had at least one
                // row.
                playNotificationSound();
            }
            db.close ();
        }
    }


    /**
     * Builds a resource URI from the package name; any exception, including from a null ringtone,
     * is printed and swallowed, so a sound failure never stops the caller's save loop.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse("android.resource://"
                    + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),alarmSound);
            r.play();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the eligible list from getEligible, then loads the pre-ticked ids against the new
     * map; that order matters because getAreadySelected reads HashMapUniqueIds.
     */
    public void dialogInit(){
        listofEligibleNames.clear();
        ArryuniquehHhid.clear();
        HashMapUniqueIds.clear();
        Cursor c = db.getEligible(Storedcwacid,SelectedPhase);
        int recId=1;
        if (c.moveToFirst()) {
            do {
                String nameFirst = c.getString(6);
                String nameLast = c.getString(7);
                String householdHead= c.getString(2);
                listofEligibleNames.add(new MultiSelectModel(recId, nameFirst +" "+ nameLast + System.getProperty("line.separator") +"HouseholdHead: "+ householdHead+ System.getProperty("line.separator")+"-:"+ c.getString(29)));
                String key=String.valueOf(recId);
                HashMapUniqueIds.put(key, c.getString(29)); // place uniquehhid here
                recId++;
            } while (c.moveToNext());
        }

        db.close ();
        getAreadySelected();

    }

    /**
     * For each row from getAlreadySelected, column 10 is compared with every map value, and
     * matching keys become pre-ticked ids. For example, map {"1":"U5","2":"U9"} and a row holding
     * "U9" add 2.
     */
    public void fgetAreadySelected() {
        FalreadySelectedNames.clear();

        Cursor cur = db.getAlreadySelected (Storedcwacid, SelectedPhase);
        if (cur.moveToFirst()){
            do {
                String validatedName = cur.getString(10);
                for (String i : FHashMapUniqueIds.keySet()) {
                    System.out.println("key: " + i + " value: " + FHashMapUniqueIds.get(i));
                    if (FHashMapUniqueIds.get(i).matches(validatedName)) {
                        int pos= Integer.valueOf(i);
                        FalreadySelectedNames.add(pos);
                    }
                }
            } while (cur.moveToNext ());
        }
        db.close ();
    }

    /**
     * Same matching as fgetAreadySelected, but against getAllCommunityValidation and the
     * validation dialog's map, so it costs rows times items comparisons.
     */
    public void getAreadySelected() {
        alreadySelectedNames.clear();
        Cursor cur = db.getAllCommunityValidation(Storedcwacid, SelectedPhase);
        if (cur.moveToFirst()){
            do {
                String validatedName = cur.getString(10);
                for (String i : HashMapUniqueIds.keySet()) {
                    System.out.println("key: " + i + " value: " + HashMapUniqueIds.get(i));
                    if (HashMapUniqueIds.get(i).matches(validatedName)) {
                        int pos= Integer.valueOf(i);
                        alreadySelectedNames.add(pos);
                    }
                }
            } while (cur.moveToNext ());
        }
        db.close ();
    }

    /**
     * The validated-names cursor holds the unique id in column 26, unlike column 29 in the
     * eligible cursor, and fgetAreadySelected runs afterwards against the new map.
     */
    public void loadIntialNames() {
        FlistofEligibleNames.clear();
        FArryuniquehHhid.clear();
        FHashMapUniqueIds.clear();
        Cursor c = db.getValidatedNames(Storedcwacid,SelectedPhase);
        int recId=1;
        if (c.moveToFirst()) {
            do {
                String nameFirst = c.getString(6);
                String nameLast = c.getString(7);
                String householdHead= c.getString(2);
                FlistofEligibleNames.add(new MultiSelectModel(recId, nameFirst +" "+ nameLast + System.getProperty("line.separator") +"HouseholdHead: "+ householdHead+ System.getProperty("line.separator")+"-:"+ c.getString(26)));
                String key=String.valueOf(recId);
                FHashMapUniqueIds.put(key, c.getString(26)); // place uniqueness here
                recId++;
            } while (c.moveToNext());
        }

        db.close ();
        fgetAreadySelected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId();
        // Starts MainActivity without finishing this screen, so it remains in the back stack.
        if (id==R.id.gohome) {
            Intent homeIntent;
            homeIntent= new Intent (CommunityValidationMain.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
} // close outer
