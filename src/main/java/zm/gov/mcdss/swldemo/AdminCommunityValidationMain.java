/*
 * Drives one community's validation and beneficiary-selection workflow for the phase stored in
 * preferences, with local database queries feeding the dialogs and on-screen totals. onCreate
 * reads the community id, phase, server address and credentials from shared preferences, builds
 * the endpoint URLs, loads the quota and completion flag, then wires one button per step. The
 * validation dialog writes validated rows, and the final-selection dialog marks a subset of them
 * as selected. Two background tasks later walk the unsynced rows and post each one to the server
 * as JSON, and each success response sets that row's sync code.
 */
package zm.gov.mcdss.swldemo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-screen state that the button listeners, the dialog builders and the upload tasks all
 * share, so the fields set in onCreate must be in place before any click is handled.
 */
public class AdminCommunityValidationMain  extends AppCompatActivity  {
    /**
     * Filled from shared preferences in onCreate; the id and name fall back to "Non" when no
     * community has been stored, and every database query here is keyed on Storedcwacid.
     */
    String StoreddistrictName;
    String StoredcwacName;
    String Storeddistrictid;
    String Storedcwacid;
    int registered;
    TextView tvUploadProgress;
    /**
     * Set by CalcSummaries and reused as the total in the upload progress text and in the
     * completion confirmation message.
     */
    long countSelected;
    ProgressBar simpleProgressBar;
    ProgressDialog progressDialog,p;
    /**
     * Counts success responses from either upload method; the tasks return it from doInBackground,
     * and the selected-beneficiary task overwrites it with rec2Syc on each progress update.
     */
    public int progressUpload = 0;
    private DatabaseHelper db;
    public String serverAddr1;
    public String sslOn;
    /**
     * Reassigned each time a selection button is clicked, so only the most recently built dialog
     * is referenced.
     */
    MultiSelectDialog multiSelectDialog;
    /**
     * Backing data for the community validation dialog: HashMapUniqueIds maps the dialog row id,
     * as a string, to the beneficiary uuid, and alreadySelectedNames lists the row ids to
     * pre-tick.
     */
    ArrayList<String> ArryuniquehHhid = new ArrayList<>();
    ArrayList<String> ArryRegisterdName = new ArrayList<>();
    HashMap<String,String> HashMapUniqueIds = new HashMap <String, String>();
    ArrayList<MultiSelectModel> listofEligibleNames = new ArrayList<>();
    ArrayList<Integer> alreadySelectedNames = new ArrayList<>();
    /**
     * The same three structures, prefixed with F, back the separate final-selection dialog, so the
     * two dialogs can be rebuilt independently.
     */
    ArrayList<String> FArryuniquehHhid = new ArrayList<>();
    ArrayList<String> FArryRegisterdName = new ArrayList<>();
    HashMap<String,String> FHashMapUniqueIds = new HashMap <String, String>();
    ArrayList<MultiSelectModel> FlistofEligibleNames = new ArrayList<>();
    ArrayList<Integer> FalreadySelectedNames = new ArrayList<>();
    private String TAG = "Cancel";
    TextView tvValidatedNames,tvSelectedNames,tvcwacquota;
    Button show_dialog_btn;
    /**
     * Loaded from the database in onCreate and shown in the summary; the final-selection dialog
     * uses it as its maximum selection limit.
     */
    int cwacquota = 0;
    /**
     * A value of 1 hides the confirm button and stops the validation dialog's Save from writing
     * anything.
     */
    int validationCompleted = 0;
    int selectedphase;
    /**
     * Reset to zero at the start of each upload task and incremented once per success response, so
     * it is the number of rows the server accepted in the current run.
     */
    public int rec2Syc;
    /**
     * Integer form of the phase preference, passed to every phase-scoped query and sent in the
     * upload bodies.
     */
    int SelectedPhase;
    String phase,serverCrendential;
    public String androidId;
    /**
     * Today's date as yyyy-MM-dd, captured once in onCreate and stamped on every validation row
     * written from either dialog.
     */
    String validationDate;
    public String URL_UPDATE_ATTLOG;
    String URL_UPDATE_SYNC;
    public String URL_COMMUNITY_VALIDATION;
    /**
     * Preference keys shared with the screens that store the chosen district and community.
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    String serverPass;
    String serverUserName;
    public String URL_SAVE_NONE_SWL;
    String appset;
    String enumeratorName, enumeratorPhone;
    public String URL_SAVE_SAVINGSGROUP;
    public String URL_SAVE_CBVPAYMENT_ENROLLMENT;
    public String URL_SAVE_SG_MEMBER;
    public String URL_SAVE_SAVINGSGROUP_MEMBER;
    public String URL_SAVE_CBV;
    public String URL_SG_MEMBER_STATUS;
    public String URL_SAVE_SELF_REGISTRATION;
    public String URL_SAVE_MENTORSHIP;
    public String URL_SAVE_CLASS;
    public String URL_SAVE_CLASSBEN;
    public String URL_SAVE_PROGRESS_MONITORING;
    public String URL_SAVE_FEEDBACK_GATHERING;
    public String URL_SAVE_PAYMENT_ENROLLMENT;
    public String URL_SAVE_SG_ACTIVITY;
    public String URL_SAVE_SELECTED_BEN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_communityvalidation_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        db = new DatabaseHelper(this);

        // The device's Android id is used as the device identifier on every record written or
        // uploaded from this screen.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        //Get Current Date
        Date date = new Date();
        // With the pattern yyyy-MM-dd, a date of 5 March 2024 formats as 2024-03-05, the form sent
        // to the server as validationDate.
        SimpleDateFormat fdate = new SimpleDateFormat("yyyy-MM-dd");
        System.out.println("Validation Date: " + fdate.format(date));
        validationDate = fdate.format(date);
        System.out.println("Validation Date: " + validationDate);



        // Reterive details from shared preference
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");

        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");

        // The phase defaults to "2" when unset; Integer.valueOf below throws NumberFormatException
        // if the stored value is not a whole number, which would stop onCreate.
        phase = SP.getString("phase", "2");
        serverAddr1 = SP.getString("serverAddress", "10.0.2.2");

        serverUserName = SP.getString("serverUserName", "");
        serverPass = SP.getString("serverPass", "");
        enumeratorName = SP.getString("fUserName", "");
        enumeratorPhone = SP.getString("userPhone", "");

        SelectedPhase = Integer.valueOf(phase);

        registered = 0;
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The https preference only switches the scheme prefix; the host and the paths stay the
        // same.
        boolean booSslNo = SP.getBoolean("https", false);
        sslOn = "http://";
        if (booSslNo) {
            sslOn = "https://";
        }

        // Trimming removes stray spaces typed in the settings screen, which would otherwise become
        // part of the Basic credentials.
        serverUserName = serverUserName.trim();
        serverPass = serverPass.trim();
        serverCrendential = serverUserName + ":" + serverPass + "@";

        String localIPaddres1 = "10.0.2.2";
        String localIPaddres2 = "192.168.43.129";


        //handle SSL for local test servers
        if (serverAddr1.equals(localIPaddres1) || serverAddr1.equals(localIPaddres2)) {
            new NukeSSLCerts();
            NukeSSLCerts.nuke();
        }

        // The scheme, the stored address and the path are joined with no separator, so any slash
        // between host and path has to be part of the stored serverAddress value.
        URL_COMMUNITY_VALIDATION = sslOn + serverAddr1 + "saveCommunityValidation.php";
        URL_COMMUNITY_VALIDATION = sslOn + serverAddr1 + "targeting/validation";
        URL_SAVE_SELECTED_BEN =  sslOn + serverAddr1 + "targeting/selected-beneficiary/save";

        // The registered household count for this community is read from the first row only; with
        // no rows it stays 0.
        Cursor Cursorregistredhh = db.CountRegisteredHH(Storedcwacid);
        if (Cursorregistredhh.moveToFirst()) {
            registered = Cursorregistredhh.getInt(0);
        }

        // Retrieve CWAC Quota
        Cursor cur = db.getcwacQuota(Storedcwacid, SelectedPhase);
        // Every row is visited, so when the quota query returns several rows the last row's quota
        // and completion flag are the ones kept.
        cur.getCount();
        if (cur.moveToFirst()) {
            do {
                // get The  Value.
                cwacquota = cur.getInt(0);
                validationCompleted = cur.getInt(1);
            } while (cur.moveToNext());
        }
        db.close();


        // Fills in the quota, validated and selected counts before the buttons are wired, so the
        // screen opens with current totals.
        CalcSummaries();

        final Button buttonConfirm = (Button) findViewById(R.id.buttonConfirmCompletionOfValidation);
        tvUploadProgress = (TextView) findViewById(R.id.textView9);
        // Once validation is flagged complete, the confirm step cannot be started again from this
        // screen.
        if (validationCompleted == 1) {
            buttonConfirm.setVisibility(View.GONE);
        }
        // Copies every currently selected row of this community and phase into the
        // selected-beneficiaries store, playing the notification sound for each row that inserts
        // successfully.
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Copy Selected List
                //Selected Hhids
                Cursor c = db.getSelected(Storedcwacid, SelectedPhase);
                if (c.moveToFirst()) {
                    do {
                        String hhnum = "";
                        // The household label keeps only the last three characters of column 22:
                        // "1234567" gives "567", while a value of three or fewer characters gives
                        // an empty label, so the name then starts with a space.
                        String hhNo = c.getString(22);
                        if (hhNo.length() > 3) {
                            hhnum = hhNo.substring(hhNo.length() - 3);
                        }

                        String benname = hhnum + " " + c.getString(3) + " " + c.getString(4);

                        // Column 22 is passed both as the hhid and inside the display name; the
                        // quota, phase and device id come from this screen, and the sync code
                        // starts at 0.
                        if (db.Addselectedbeneficiaries(c.getString(0), cwacquota, c.getString(22), benname, c.getInt(6), c.getString(25), c.getString(7), c.getString(1), SelectedPhase, c.getString(2), 0, androidId, c.getString(26))) {
                            AdminCommunityValidationMain.this.playNotificationSound();
                        }

                    } while (c.moveToNext());
                }
                db.close();

            }
        });

        final Button buttonSelectFinalBen = (Button) findViewById(R.id.buttonSelectFinalBen);
        // Opens the final-selection dialog listing the names already validated, pre-ticked with
        // the names already selected, and limited to the community quota.
        buttonSelectFinalBen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                db.unvalidatedNamesCount(Storedcwacid, SelectedPhase);
                db.unvalidatedCountWithNoReason(Storedcwacid, SelectedPhase);

                // Rebuilds FlistofEligibleNames, FHashMapUniqueIds and FalreadySelectedNames from
                // the database; this has to run before the dialog below is built, because the
                // dialog takes these lists.
                loadIntialNames();

            // Loaded Final Selected Beneficiary  from Database
            multiSelectDialog = new MultiSelectDialog()
                    .title(getResources().getString(R.string.multi_select_dialog_title_selection)) //setting title for multi select dialog
                    .titleSize(25)
                    .positiveText("Save")
                    .negativeText("Cancel")
                    .setMinSelectionLimit(0)
                    .setMaxSelectionLimit(FlistofEligibleNames.size())
                    .setMaxSelectionLimit(cwacquota)
                    .preSelectIDsList(FalreadySelectedNames) //List of ids that you need to be selected
                    .multiSelectList(FlistofEligibleNames) // the multi select model list with ids and name
                    .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                        @Override
                        public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String>
                                selectedNames, String dataString) {

                                // All selection results for this community and phase are reset
                                // first, so any name the user unticked ends up not selected once
                                // the loop re-marks only the ticked ones.
                                db.UpdateCommnunityValidationResults(Storedcwacid, SelectedPhase);
                            for (int i = 0; i < selectedIds.size(); i++) {

                                // Each label ends with "-:" followed by the uuid, so
                                // split("-:")[1] recovers it: "Jane Doe\nHouseholdHead:
                                // John\n-:abc-123" gives "abc-123".
                                String uniqueid = selectedNames.get(i).split("-:")[1];

                                // Writes the row as validated (1) and selected (1), with sync code
                                // 4, today's date and this device's id.
                                if (db.UpdateCommnunityValidation(Storedcwacid, validationDate, SelectedPhase, uniqueid, 1, 1, 4, androidId)) {
                                    System.out.println("Check validation updated " + uniqueid);
                                    AdminCommunityValidationMain.this.playNotificationSound();

                                }
                           }
                            // Refreshes the counts so the screen shows the new selected total
                            // right after Save.
                            CalcSummaries();
                        }

                        @Override
                        public void onCancel() {
                            Log.d(TAG, "Dialog cancelled");
                        }
                    });
              multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
            }

        });

        final Button buttonViewSelectedNames = (Button) findViewById(R.id.buttonViewSelectedNames);
        // Opens the read-only list of final selected beneficiaries.
        buttonViewSelectedNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(AdminCommunityValidationMain.this, ViewFinalListSelectedBen.class);
                startActivity(myIntent);
            }
        });

        // Button to View Names removed in the Community Validation Process
        final Button buttonViewUnvalidatedNames = (Button) findViewById(R.id.buttonViewUnValidatedName);
        buttonViewUnvalidatedNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(AdminCommunityValidationMain.this, ViewUnvalidatedNames.class);
                startActivity(myIntent);
            }
        });

        // Button to Upload Edited Final Selected Beneficiaries
        final Button buttonUploadEditedSelected = (Button) findViewById(R.id.buttonFinalSelectedEdit);
        // Starts a background upload of the selected-beneficiary rows that have not been synced
        // yet; each click starts a new task.
        buttonUploadEditedSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Upload EditedSelected beneficiary
                DoSelectedBenUploadTask selectedBenAsync = new DoSelectedBenUploadTask();
                selectedBenAsync.execute();
            }
        });

        // Button to Upload Edited Community Validation
        final Button buttonUploadEditedCommunityValidation = (Button) findViewById(R.id.buttonCommunityValidationEdit);
        // Starts a background upload of the community validation rows that have not been synced
        // yet for this phase.
        buttonUploadEditedCommunityValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Upload Edited Community Validation
                DoCommunityValidationUploadTask comValAsync = new DoCommunityValidationUploadTask();
                comValAsync.execute();
            }
        });

        final Button buttonvalidateName = (Button) findViewById(R.id.buttonvalidateName);
        // Opens the community validation dialog over all eligible names, with the names that
        // already have a validation record pre-ticked.
        buttonvalidateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dialogInit has to run first: it refills listofEligibleNames and
                // alreadySelectedNames, which the builder below reads.
                AdminCommunityValidationMain.this.dialogInit();

                // Loaded Community Validation Dialog with eligible from database
                multiSelectDialog = new MultiSelectDialog()
                        .title(getResources().getString(R.string.multi_select_dialog_title)) //setting title for multi select dialog
                        .titleSize(25)
                        .positiveText("Save")
                        .negativeText("Cancel")
                        .setMinSelectionLimit(0)
                        .setMaxSelectionLimit(listofEligibleNames.size())
                        .preSelectIDsList(alreadySelectedNames) //List of ids that you need to be selected
                        .multiSelectList(listofEligibleNames) // the multi select model list with ids and name
                        .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                            @Override
                            public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String>
                                    selectedNames, String dataString) {

                            // After completion the dialog still opens, but Save writes nothing and
                            // the summaries are not refreshed.
                            if (validationCompleted == 0) {
                            // Resets the existing validation state for this community and phase,
                            // so only the names ticked now are left validated after the loop.
                            if (db.UpdateCommnunityReValidation(Storedcwacid, SelectedPhase)) {
                               System.out.println("Updated the community revalidation");
                            }

                            for (int i = 0; i < selectedIds.size(); i++) {

                                String uniqueid = selectedNames.get(i).split("-:")[1];

                                // Both an insert and an update are issued for each ticked uuid,
                                // with validated 1, selected 0 and sync code 4; their return
                                // values only drive logging.
                                if (db.AddCommnunityValidation(Storedcwacid, validationDate, SelectedPhase, uniqueid, 1, 0, 4, androidId)) {
                                   System.out.println("Check new validation" + uniqueid);
                                }


                                if (db.UpdateCommnunityValidation(Storedcwacid, validationDate, SelectedPhase, uniqueid, 1, 0, 4, androidId)) {
                                    System.out.println("Validation Updated " + uniqueid);
                                }
                            }
                            CalcSummaries();
                        }
                            }

                            @Override
                            public void onCancel() {
                                Log.d(TAG, "Dialog cancelled");
                            }
                        });
                multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
            }

        });

    }

    /**
     * Reads the quota from the field and the validated and selected counts from the database, then
     * writes all three into their text views; it is called at start-up and after each dialog save.
     */
    public void CalcSummaries() {

        //Display CWAC Quota
        tvcwacquota = (TextView) findViewById(R.id.textViewQuota);
        tvcwacquota.setText("CWAC Quota :" + cwacquota);


        //Display Community Validated Names
        long countvalidatedbens = db.CountValidatedBenInCWAC(Storedcwacid, SelectedPhase);
        tvValidatedNames = (TextView) findViewById(R.id.textViewValidatedNames);
        tvValidatedNames.setText("Validated Names :" + countvalidatedbens);


        //Set View Selected Names View
        countSelected = db.CountSelectedBenInCWAC(Storedcwacid, SelectedPhase);
        tvSelectedNames = (TextView) findViewById(R.id.textViewSelectedNames);
        tvSelectedNames.setText("Final Selected Names :" + countSelected);
    }
    /**
     * Builds the same eligible-name list and uuid map as dialogInit, but does not load the
     * pre-ticked ids afterwards.
     */
    public void InitSelectedBenDialog() {


        listofEligibleNames.clear();
        ArryuniquehHhid.clear();
        HashMapUniqueIds.clear();
        Cursor c = db.getEligible(Storedcwacid, SelectedPhase);
        int recId = 1;
        if (c.moveToFirst()) {
            do {
                String nameFirst = c.getString(6);
                String nameLast = c.getString(7);
                // The line separator splits each label into three lines: the name, the household
                // head, then "-:" followed by the uuid.
                String newln = System.getProperty("line.separator");
                String householdHead = c.getString(2);  //Hhead
                String newln2 = System.getProperty("line.separator");
                String beneficiaryUuid = c.getString(29);

                // Row ids start at 1 and go up by one per row, so the first eligible person is id
                // 1 and the map key "1".
                listofEligibleNames.add(new MultiSelectModel(recId, nameFirst + " " + nameLast + newln + "HouseholdHead: " + householdHead + newln2 + "-:" + beneficiaryUuid));

                String pos = String.valueOf(recId);
                // The map key is the row id as text; getAreadySelected later turns matching keys
                // back into ints to pre-tick them.
                HashMapUniqueIds.put(pos, c.getString(29));
                recId++;
            } while (c.moveToNext());
        }
        db.close();
    }

    /**
     * Shows the completion confirmation naming how many beneficiaries are in the final list, using
     * the countSelected value from the last CalcSummaries call.
     */
    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ConfirmationDialogCompletion alertDialog = ConfirmationDialogCompletion.newInstance("Confirm", "Are you sure the Community Validation and Beneficiary selection is Completed.Note you will no longer be able to make any changes to the Final List of " + countSelected + " selected Beneficiaries,remember to upload the beneficiary selection list as soon as possible");
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Runs the same copy of the selected rows into the selected-beneficiaries store as the confirm
     * button, and plays one extra sound after the loop whenever at least one row was found.
     */
    public void doPositiveClick() {

        //Selected Hhids
        Cursor c = db.getSelected(Storedcwacid, SelectedPhase);
        if (c.moveToFirst()) {
            do {
                String hhnum = "";
                String hhNo = c.getString(22);
                // Takes the same three-character suffix of column 22 as in the confirm button
                // handler.
                if (hhNo.length() > 3) {
                    hhnum = hhNo.substring(hhNo.length() - 3);
                }

                String benname = hhnum + " " + c.getString(3) + " " + c.getString(4);
                if (db.Addselectedbeneficiaries(c.getString(0), cwacquota, c.getString(22), benname, c.getInt(6), c.getString(25), c.getString(7), c.getString(1), SelectedPhase, c.getString(2), 0, androidId, c.getString(26))) {
                    AdminCommunityValidationMain.this.playNotificationSound();
                }

            } while (c.moveToNext());
            AdminCommunityValidationMain.this.playNotificationSound();
        }
        db.close();
    }


    /**
     * Queues one validation record as a JSON POST to URL_COMMUNITY_VALIDATION and returns at once;
     * the response is handled later on the listener.
     */
    private void saveCommunityValidation(final String cwac_key, final String validationdate,
                                         final int phase, final String uniquehouseholdid,
                                         final int validated, final int selected,
                                         final String deviceId, final int syncode, final int unvalidatedreason,
                                         final String otherunvalidatedreason,final String beneficiaryUuid) {

         // On a response whose status is true, bumps both upload counters and the progress bar,
         // then sets the sync code of the row whose id the server returned.
         Response.Listener<String> listener = new Response.Listener<String>() {
             @Override
             public void onResponse(String response) {
                 System.out.println("Check Response" + response);
                 try {
                     JSONObject jObj = new JSONObject(response);
                     // The result field is read as a string and parsed again, so it must hold a
                     // JSON object; anything else raises JSONException and skips the sync update.
                     JSONObject resultJson = new JSONObject(jObj.getString("result"));
                     boolean status = jObj.getBoolean("status");
                     if (status) {
                         progressUpload++;
                         rec2Syc++;
                         if (simpleProgressBar != null) {
                             simpleProgressBar.setProgress(rec2Syc);
                         }
                         // The row to mark is found by the id inside the server result, not by any
                         // value sent in the request.
                         if (db.updateCommunityValidationBenSyncCod(resultJson.getString("id"))) {
                             System.out.println("Check sync updated for beneficiary " + resultJson.getString("id"));
                         }
                     }

                 } catch (JSONException e) {
                     System.out.println("Check Error" + e);
                     Log.e("JSON Parser", "Error parsing data " + e.toString());
                     e.printStackTrace();
                 }

             }
         };
         // A failed request changes no counter and no sync code.
         Response.ErrorListener errorListener = new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
             }
         };

         StringRequest request = new StringRequest(Request.Method.POST, URL_COMMUNITY_VALIDATION, listener, errorListener) {
             @Override
             public byte[] getBody() throws com.android.volley.AuthFailureError {

                 // Builds the JSON body on each call to getBody, using the values captured from
                 // the method's parameters.
                 JSONObject jsonBody = new JSONObject();
                 try {
                     jsonBody.put("cwacKey", cwac_key);
                     jsonBody.put("validationDate", validationdate);
                     jsonBody.put("phase", phase);
                     jsonBody.put("beneficiaryUuid", beneficiaryUuid);
                     jsonBody.put("uniqueHouseholdId", uniquehouseholdid);
                     boolean bovalidated = false;
                     // The database stores validated and selected as integers; only the value 1
                     // becomes true in the JSON, and every other value becomes false.
                     if (validated == 1) {
                         bovalidated = true;
                     }
                     jsonBody.put("validated", bovalidated);
                     boolean boselected = false;
                     if (selected == 1) {
                         boselected = true;
                     }

                     jsonBody.put("selected", boselected);
                     jsonBody.put("deviceId", deviceId);
                     jsonBody.put("synCode", syncode);
                     String unvalidatedReason= "";
                     // Turns the reason code into the text sent to the server: codes 1 to 13 each
                     // map to one fixed phrase, for example 5 gives "Household not very poor", and
                     // 0 or any unlisted code sends an empty string.
                     int reason = unvalidatedreason;

                     if (reason ==1) {
                         unvalidatedReason= "Potential beneficiary not aged between 19 and 64";
                     }
                     if (reason ==2) {
                         unvalidatedReason= "Potential beneficiary not resident in the community for at least 6 months";
                     }
                     if (reason ==3) {
                         unvalidatedReason= "Pontential beneficiary not Fit for work";
                     }

                     if (reason ==4) {
                         unvalidatedReason= "Household does not have a child under 18 living with them";
                     }
                     if (reason ==5) {
                         unvalidatedReason= "Household not very poor";
                     }
                     if (reason ==6) {
                         unvalidatedReason= "Pontential beneficiary does not belong to the household";
                     }
                     if (reason ==7) {
                         unvalidatedReason= "Pontential beneficiary already registered/benefited under a different household";
                     }
                     if (reason ==8) {
                         unvalidatedReason= "Pontential beneficiary refused to be part of the programme";
                     }
                     if (reason ==9) {
                         unvalidatedReason= "Household not on SCT";
                     }
                     if (reason ==10) {
                         unvalidatedReason= "Household/Member not known by members of the community";
                     }
                     if (reason ==11) {
                         unvalidatedReason= "Potential Beneficiary is a Community Based Volunteer";
                     }
                     if (reason ==12) {
                         unvalidatedReason= "Household/Potential Beneficiary Relocated";
                     }

                     if (reason ==13) {
                         unvalidatedReason= "Other";
                     }

                     jsonBody.put("unvalidatedReason", unvalidatedReason);
                     // Free-text reason sent as given; the validation upload task passes "NA" when
                     // the stored value is null.
                     jsonBody.put("otherUnvalidatedReason", otherunvalidatedreason);

                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 // The body is sent as UTF-8 bytes; if that encoding were unsupported a null body
                 // would be returned after logging.
                 final String requestBody = jsonBody.toString();
                 System.out.println("Check requestBody " + requestBody);
                 try {
                     return requestBody == null ? null : requestBody.getBytes("utf-8");
                 } catch (UnsupportedEncodingException uee) {
                     VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                     return null;
                 }

             }

             @Override
             public Map getHeaders() throws AuthFailureError {
                 HashMap headers = new HashMap();
                 String credentials = AdminCommunityValidationMain.this.serverUserName + ":" +
                        AdminCommunityValidationMain.this.serverPass;
                 String auth = null;
                 // java.util.Base64 exists only from API 26 (O), so older devices use
                 // android.util.Base64; NO_WRAP keeps that encoding free of line breaks.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     auth = "Basic "
                             + Base64.getEncoder().encodeToString(credentials.getBytes());
                 }else {
                     auth = "Basic "
                             + android.util.Base64.encodeToString(credentials.getBytes(), android.util.Base64.NO_WRAP);
                 }
                 headers.put("Content-Type", "application/json; charset=utf-8");
                 headers.put("Authorization", auth);
                 return headers;
             }

             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<>();
                 params.put("cwac_key", cwac_key);
                 params.put("validationdate", validationdate);
                 params.put("phase", String.valueOf(phase));
                 params.put("uniquehouseholdid", uniquehouseholdid);
                 params.put("validated", String.valueOf(validated));
                 params.put("selected", String.valueOf(selected));
                 params.put("deviceId", deviceId);
                 params.put("syncode", String.valueOf(syncode));
                 params.put("unvalidatedreason", String.valueOf(unvalidatedreason));
                 params.put("otherunvalidatedreason", otherunvalidatedreason);
                 return params;
             }

         };

           // The request joins the shared Volley queue, so requests made in a loop all run
           // asynchronously and may complete in any order.
           VolleySingleton.getInstance(this).addToRequestQueue(request);

     }

    /**
     * Queues one selected-beneficiary record as a JSON POST to URL_SAVE_SELECTED_BEN; on a success
     * status it marks that household's row as synced.
     */
    private void saveSelectedBen(final String cwac_key, final String cwacname, final int cwacQuota, final String hhid,
                                 final String beneficiary, final int nrc, final String phonenumber,
                                 final String dob, final String village, final int phase, final String uniquehouseholdid, final String deviceid, final int syncode,final String beneficiaryUuid) {

         Response.Listener<String> listener = new Response.Listener<String>() {
             @Override
             public void onResponse(String response) {
                 System.out.println("Check URL SAVE BEN " + URL_SAVE_SELECTED_BEN);
                 System.out.println("Check Response" + response);
                 try {
                     System.out.println("URL :" + URL_SAVE_SELECTED_BEN);
                     JSONObject jObj = new JSONObject(response);
                     boolean status = jObj.getBoolean("status");
                     if (status) {
                         progressUpload++;
                         rec2Syc++;
                         // Here the synced row is found by the uniquehouseholdid sent in the
                         // request, unlike the validation upload, which uses the id the server
                         // returns.
                         if (db.updateSelectedBenSyncCod(uniquehouseholdid)) {
                             System.out.println("Check sync updated for beneficiary " + uniquehouseholdid);
                         }
                     }
                 } catch (JSONException e) {
                     System.out.println("Check Error" + e);
                     Log.e("JSON Parser", "Error parsing data " + e.toString());
                     e.printStackTrace();
                 }
             }
         };
         Response.ErrorListener errorListener = new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
             }
         };

         StringRequest request = new StringRequest(Request.Method.POST, URL_SAVE_SELECTED_BEN, listener, errorListener) {
             @Override
             public byte[] getBody() throws com.android.volley.AuthFailureError {

                 JSONObject jsonBody = new JSONObject();
                 try {
                     jsonBody.put("cwacKey", cwac_key);
                     jsonBody.put("cwacName", StoredcwacName);
                     jsonBody.put("cwacQuota", cwacQuota);
                     jsonBody.put("hhid", hhid);
                     jsonBody.put("beneficiary", beneficiary);
                     jsonBody.put("nrc", nrc);
                     jsonBody.put("phoneNumber", phonenumber);
                     jsonBody.put("dob", dob);
                     jsonBody.put("village", village);
                     jsonBody.put("phase", phase);
                     jsonBody.put("uniqueHouseholdId", uniquehouseholdid);
                     jsonBody.put("deviceId", deviceid);
                     jsonBody.put("synCode", syncode);
                     jsonBody.put("beneficiaryUuid", beneficiaryUuid);

                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 final String requestBody = jsonBody.toString();
                 System.out.println("Check requestBody " + requestBody);
                 try {
                     return requestBody == null ? null : requestBody.getBytes("utf-8");
                 } catch (UnsupportedEncodingException uee) {
                     VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                     return null;
                 }

             }

             @Override
             public Map getHeaders() throws AuthFailureError {
                 HashMap headers = new HashMap();
                 String credentials = AdminCommunityValidationMain.this.serverUserName + ":" +
                        AdminCommunityValidationMain.this.serverPass;
                String auth = null;
                 if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                 auth = "Basic "
                         + Base64.getEncoder().encodeToString(credentials.getBytes());
             }else {
                 auth = "Basic "
                         + android.util.Base64.encodeToString(credentials.getBytes(), android.util.Base64.NO_WRAP);
             }
                 headers.put("Content-Type", "application/json; charset=utf-8");
                 headers.put("Authorization", auth);
                 return headers;
             }
         };
         VolleySingleton.getInstance(this).addToRequestQueue(request);

     }

     /**
      * Plays the bundled sound through RingtoneManager; any exception is only printed, so a
      * missing resource never stops the save loop that called it.
      */
     public void playNotificationSound() {
        try {
            // Builds an android.resource URI for the app's raw resource folder.
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the eligible-name list and uuid map from the database, then loads the pre-ticked
     * ids; getAreadySelected needs HashMapUniqueIds to be filled first, so the order matters.
     */
    public void dialogInit() {

        listofEligibleNames.clear();
        ArryuniquehHhid.clear();
        HashMapUniqueIds.clear();
        Cursor c = db.getEligible(Storedcwacid, SelectedPhase);
        int recId = 1;
        if (c.moveToFirst()) {
            do {
                String nameFirst = c.getString(6);
                String nameLast = c.getString(7);
                String newln = System.getProperty("line.separator");
                String householdHead = c.getString(2);  //Hhead
                String newln2 = System.getProperty("line.separator");
                String beneficiaryUuid = c.getString(29);

                listofEligibleNames.add(new MultiSelectModel(recId, nameFirst + " " + nameLast + newln + "HouseholdHead: " + householdHead + newln2 + "-:" + beneficiaryUuid));

                String pos = String.valueOf(recId);
                HashMapUniqueIds.put(pos, c.getString(29));
                recId++;
            } while (c.moveToNext());
        }
        db.close();

        getAreadySelected();
    }

    /**
     * For every already-selected row, scans the whole final-selection uuid map and adds each row
     * id whose uuid matches column 10, so n rows against m names cost n × m comparisons.
     */
    public void fgetAreadySelected() {
        FalreadySelectedNames.clear();
        Cursor cur = db.getAlreadySelected(Storedcwacid, SelectedPhase);
        if (cur.moveToFirst()) {
            do {
                String validatedName = cur.getString(10);

                for (String i : FHashMapUniqueIds.keySet()) {
                    System.out.println("key: " + i + " value: " + FHashMapUniqueIds.get(i));
                   // String.matches treats validatedName as a regular expression that must match
                   // the entire uuid, not as a plain substring search.
                   if (FHashMapUniqueIds.get(i).matches(validatedName)) {

                        int pos = Integer.valueOf(i);
                        FalreadySelectedNames.add(Integer.valueOf(pos));
                    }
                }


            } while (cur.moveToNext());
        }
        db.close();
    }

    /**
     * Works like fgetAreadySelected but over every validation record of this community and phase,
     * filling the pre-ticked ids of the validation dialog.
     */
    public void getAreadySelected() {
        alreadySelectedNames.clear();
        Cursor cur = db.getAllCommunityValidation(Storedcwacid, SelectedPhase);
        if (cur.moveToFirst()) {
            do {
                String validatedName = cur.getString(10);

                for (String i : HashMapUniqueIds.keySet()) {
                    System.out.println("key: " + i + " value: " + HashMapUniqueIds.get(i));
                    // A uuid that matches under several map keys adds each of those row ids, so a
                    // uuid repeated in the eligible list is pre-ticked in every row where it
                    // appears.
                    if (HashMapUniqueIds.get(i).matches(validatedName)) {

                        int pos = Integer.valueOf(i);
                        alreadySelectedNames.add(Integer.valueOf(pos));
                    }
                }


            } while (cur.moveToNext());
        }
        db.close();

    }

    /**
     * Builds the final-selection dialog list from the validated names; in this query the uuid sits
     * in column 26, not column 29 as in the eligible query, then the pre-ticked ids are loaded.
     */
    public void loadIntialNames() {
        FlistofEligibleNames.clear();
        FArryuniquehHhid.clear();
        FHashMapUniqueIds.clear();
        Cursor c = db.geteditedValidatedNames(Storedcwacid, SelectedPhase);
        int recId = 1;
        if (c.moveToFirst()) {
            do {
                String nameFirst = c.getString(6);
                String nameLast = c.getString(7);
                String newln = System.getProperty("line.separator");
                String householdHead = c.getString(2);  //Hhead
                String newln2 = System.getProperty("line.separator");
                String beneficiaryUuid = c.getString(26);

                FlistofEligibleNames.add(new MultiSelectModel(recId, nameFirst + " " + nameLast + newln + "HouseholdHead: " + householdHead + newln2 + "-:" + beneficiaryUuid));

                String pos = String.valueOf(recId);
                FHashMapUniqueIds.put(pos, c.getString(26));
                recId++;
            } while (c.moveToNext());
        }
        db.close();

        fgetAreadySelected();
    }

    /**
     * Adds the back-home menu to the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    /**
     * The home item opens MainActivity; every other item goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.gohome) {
            Intent myIntent = new Intent(AdminCommunityValidationMain.this, MainActivity.class);
            startActivity(myIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Walks the unsynced selected-beneficiary rows for this community on a background thread,
     * queueing one upload per row and reporting progress after each.
     */
    private class DoSelectedBenUploadTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {

                // The counter is reset before the walk, so the progress text counts only the
                // success responses of this run.
                rec2Syc=0;
                    Cursor cursor = db.getunsyncedEditSelectedBen(Storedcwacid);
                    int numben = cursor.getCount();

                    System.out.println("Selected Ben " + numben);

                    if (cursor.moveToFirst()) {
                        do {

                            // Cursor columns map in order to the request fields, except that
                            // column 11 is the device id and column 10 the sync code; the
                            // community name comes from the stored preference.
                            saveSelectedBen(cursor.getString(0), StoredcwacName, cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getInt(8), cursor.getString(9), cursor.getString(11), cursor.getInt(10), cursor.getString(12));

                            // Publishes the success count at this moment; responses arrive on the
                            // main thread, so the number can lag behind the requests already
                            // queued.
                            publishProgress(rec2Syc);
                            // Sleeping one second per row paces the requests and gives earlier
                            // responses time to arrive before the next progress update, so 20 rows
                            // take at least 20 seconds.
                            Thread.sleep(1000);

                        } while (cursor.moveToNext());
                    }
            } catch (Exception e) {
                // Any exception, including an interrupted sleep, ends the walk early and is only
                // logged.
                Log.d("Threading", e.getLocalizedMessage());
            }

            return progressUpload;
        }

        /**
         * Shows accepted rows over the selected total, for example "3/10 Uploaded" after three
         * successes out of ten.
         */
        protected void onProgressUpdate(Integer... progress) {
            tvUploadProgress.setText(String.valueOf(rec2Syc)+"/" + String.valueOf(countSelected) + " Uploaded");
            progressUpload = rec2Syc;
            Log.d("Threading", "updating...");
        }

        /**
         * Reports the success count as it stands when the walk ends; responses that arrive after
         * this point are not included in the message.
         */
        @Override
        protected void onPostExecute(Integer progress) {

            //Alert your success.
            AlertDialog.Builder builder = new AlertDialog.Builder(AdminCommunityValidationMain.this);
            builder.setTitle("Upload Result");
            builder.setMessage(rec2Syc + " List of beneficiaries Uploaded Successfully");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //Things to do when user dismiss prompt.
                }
            });

            builder.show();

        }

    }

    /**
     * Walks the unsynced validation rows for this community and phase in the background, queueing
     * one upload per row.
     */
    private class DoCommunityValidationUploadTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Reused for each row and overwritten every iteration, so it only ever holds the current
         * row's free-text reason.
         */
        String other = "";
        @Override
        protected Integer doInBackground(Void... params) {
            try {

                rec2Syc=0;
                    Cursor cursor = db.getunsyncedCommunityValidationEdit(Storedcwacid, SelectedPhase);

                    if (cursor.moveToFirst()) {
                        do {
                             // A null free-text reason is sent as "NA", so the JSON always carries
                             // a string value.
                             if (cursor.getString(9) == null) {
                                 other = "NA";
                             } else {
                                 other = cursor.getString(9);
                             }
                            // The live device id is sent in place of any stored device column, and
                            // column 10 supplies the beneficiary uuid.
                            saveCommunityValidation(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5),  androidId, cursor.getInt(7), cursor.getInt(8),other, cursor.getString(10));
                            // A 10 ms pause between rows queues requests far faster than the
                            // selected-beneficiary task, so most responses come back after the
                            // loop has ended.
                            Thread.sleep(10);

                        } while (cursor.moveToNext());
                    }

            } catch (Exception e) {
                Log.d("Threading", e.getLocalizedMessage());
            }

            return progressUpload;
        }

        protected void onProgressUpdate(Integer... progress) {
            Log.d("Threading", "updating...");
        }

        /**
         * Shows how many validation rows the server had accepted by the time the walk finished.
         */
        @Override
        protected void onPostExecute(Integer progress) {

            //Alert your success.
            AlertDialog.Builder builder = new AlertDialog.Builder(AdminCommunityValidationMain.this);
            builder.setTitle("Upload Result");
            builder.setMessage(rec2Syc + " List of beneficiaries Uploaded Successfully");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //Things to do when user dismiss prompt.
                }
            });

            builder.show();
        }

    }


}
