/*
 * Admin screen for one CWAC, read from shared preferences: each button stores an action code in
 * AdminAction and a message, then opens a yes/no dialog. doPositiveClick later runs whichever
 * action was stored last. Actions 1 and 3 change local data through DatabaseHelper and return to
 * MainActivity on success. Action 2 POSTs to the server through VolleySingleton. Each returned
 * JSON record is converted to the integer codes the local self-registration table uses and
 * inserted with addSelfReg. The community-validation button skips the dialog and opens
 * AdminCommunityValidationMain directly.
 */
package zm.gov.mcdss.swldemo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin extends AppCompatActivity {

    // User-configurable settings
    public  static final String PREF_DISTRICT_NAME = "districtName";
    public  static final String PREF_DISTRICT_ID = "districtId";
    public  static final String PREF_CWAC_NAME = "cwacname";
    public  static final String PREF_CWAC_ID = "cwacid";

    public String sslOn ;
    public String serverAddr1;
    public String phase;
    /**
     * CWAC id from preferences, or "Non" when none is stored; it is passed unchanged to the
     * database and the server.
     */
    public String Storedcwacid ;
    /**
     * Parsed from the "phase" preference (default "2"), so that preference must hold a decimal
     * integer or onCreate throws NumberFormatException.
     */
    public int phaseNumber;
    /**
     * Set by each button just before showAlertDialog so the dialog explains the pending action.
     */
    String detailConformationMsg = "";
    public String urlgetSelfRegSubmissions = "getcbvs.php";
    /**
     * 0 means no action; 1 restores self registration, 2 downloads submissions, 3 resets
     * validation lists. doPositiveClick reads it, so it must be set before the dialog is shown.
     */
    int AdminAction = 0;
    String serverUserName;
    String userId;
    String serverPass;
    /**
     * Created in onCreate; used by doPositiveClick and by the download response handler.
     */
    private DatabaseHelper db;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin);
        Toolbar toolbar = (Toolbar)  findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        db = new DatabaseHelper(this);
        phase = SP.getString("phase", "2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        phaseNumber = Integer.valueOf(phase);

        serverUserName = SP.getString("serverUserName", "");
        serverPass = SP.getString("serverPass", "");
        userId = SP.getString("userId", "");
        serverAddr1 = SP.getString("serverAddress", "10.0.2.2");

        // Only the name and password are trimmed; userId and the server address are used exactly
        // as stored.
        serverUserName = serverUserName.trim();
        serverPass = serverPass.trim();

        AdminAction = 0;

        Boolean booSslOn = SP.getBoolean("https", false);

        sslOn = (booSslOn) ? "https://" : "http://" ;
        urlgetSelfRegSubmissions = sslOn + serverAddr1 + "cbvs";
        urlgetSelfRegSubmissions = sslOn + serverAddr1 + "getselfreg.php?cwacId=" + Storedcwacid;

        Button buttonSelfRegRestore = (Button) findViewById(R.id.buttonSelfRegRestore);
        buttonSelfRegRestore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each button overwrites AdminAction, so the last button pressed decides what a
                // confirmation does.
                AdminAction = 1;
                detailConformationMsg = "to restore Self Registration data for reupload";
                showAlertDialog();
            }
        });

        Button buttoneditFinallist = (Button) findViewById(R.id.buttonAdminCommunityValidation);
        // Opens the validation screen directly, with no confirmation and without touching
        // AdminAction.
        buttoneditFinallist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(Admin.this , AdminCommunityValidationMain.class);
                Admin.this.startActivity(myIntent);
            }
        });

        Button buttonSelfRegSubmissions = (Button) findViewById(R.id.buttonGetSubmissions);
        buttonSelfRegSubmissions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Retrieve  Submissions
                AdminAction = 2;
                detailConformationMsg = "to restore uploaded submitted self registration data";
                showAlertDialog();
            }
        });

        Button buttonRestCommunityValidation = (Button) findViewById(R.id.buttonResetCommunityValidation);
        buttonRestCommunityValidation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdminAction = 3;
                detailConformationMsg = "to reset the completed validation lists";
                showAlertDialog();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the home item is handled here; every other item falls through to the default
        // handling.
        if (id == R.id.gohome) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the dialog from the message stored by the button that was pressed, so
     * detailConformationMsg must be set first.
     */
    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        YesNoConfirmationDialog alertDialog = YesNoConfirmationDialog.newInstance(
                "Are You Sure?", detailConformationMsg);
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Dispatches on AdminAction; a value of 0 does nothing. For actions 1 and 3, nothing is shown
     * and no navigation happens when the database calls report failure.
     */
    public void doPositiveClick() {

        if (AdminAction == 1 ) {

            // Marks this CWAC's self-registration rows for the current phase for re-upload. The
            // toast and return to MainActivity happen only when this returns true.
            boolean Updated  = db.updateSelfRegSyncCodeForReupload(Storedcwacid , phaseNumber);
            if (Updated == true) {
                playNotificationSound();
                Toast.makeText(getBaseContext() ,"Self Registration Data Restored", Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(Admin.this , MainActivity.class);
                Admin.this.startActivity(myIntent);
            }
        }

        if (AdminAction == 2 ) {
            downloadSelfRegSubmissions();
        }

        if (AdminAction == 3 ) {

            // A count of zero or more lets the unlock step run. The deleted rows are chosen by
            // phase and CWAC id.
            int Updated = db.deleteSelected(phaseNumber, Storedcwacid);
            if (Updated >= 0) {
                // Runs only after the deletion, so the completion flag is cleared once the
                // selected rows are gone.
                boolean updatedStatus = db.unDoValidationCompletion(Storedcwacid ,phaseNumber);
                if (updatedStatus == true) {
                    playNotificationSound();
                    Toast.makeText(getBaseContext(),"Editing of Final lists Unlocked", Toast.LENGTH_LONG).show();
                    Intent myIntent = new Intent(Admin.this, MainActivity.class);
                    Admin.this.startActivity(myIntent);
                }

            }

        }

    }

    /**
     * Plays the bundled raw sound through a ringtone built from an android.resource URI. Any
     * exception, such as a null ringtone, is caught and printed, so a failed sound never stops the
     * calling action.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog, then queues a POST that carries the CWAC id in both the URL query
     * and the form body. On success the response must be a JSON array of submission objects, each
     * inserted locally. The error listener dismisses the dialog and shows the error text.
     */
    private void downloadSelfRegSubmissions() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading Submissions...");
        progressDialog.show();

        System.out.println("Check URL : " + urlgetSelfRegSubmissions);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlgetSelfRegSubmissions,
                new Response.Listener<String>() {
                    // Kept on the listener object and overwritten with the array length on each
                    // parsed response; used in the success toast.
                    int numSubmissions = 0;

                    @Override
                    public void onResponse(String response) {

                        System.out.println("Check Response : " + response);
                        if (response == null) {

                            Log.i("JSON", "Null: ");
                        } else {
                            System.out.println("Check Response : " + response);

                            // The dialog is dismissed before parsing, so a parse failure leaves no
                            // spinner but also shows no message.
                            progressDialog.dismiss();

                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                numSubmissions = jsonarray.length();
                                System.out.println("Check Response Array : " + jsonarray);
                                Log.i("JSON", "Number of submissions in feed: " + numSubmissions);
                                System.out.println(jsonarray);
                                // An empty array ends quietly: no inserts, no sound and no toast.
                                if (numSubmissions < 1) {

                                } else {
                                    // The records are processed one at a time, and a missing key,
                                    // wrong type or bad date throws out of the loop. Rows already
                                    // inserted stay, and the success toast is skipped.
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                                        // The value is discarded, but the key must still be
                                        // present or a JSONException aborts the loop.
                                        jsonobject.getString("cwacKey");
                                        String unique_household_id = jsonobject.getString("uniqueHouseholdId");
                                        String household_name = jsonobject.getString("householdName");
                                        String hhid = jsonobject.getString("hhid");
                                        int member_no = jsonobject.getInt("memberNo");
                                        String sex = jsonobject.getString("gender");
                                        int bw_gender = 1;
                                        // matches needs the whole string to match, so only exactly
                                        // "FEMALE" gives 2; any other value, including "female",
                                        // gives 1.
                                        if (sex.matches("FEMALE")) {
                                            bw_gender = 2;
                                        }
                                        String bw_fname = jsonobject.getString("firstName");
                                        String bw_lname = jsonobject.getString("lastName");
                                        String bw_birth = jsonobject.getString("dateOfBirth");
                                        int bw_age = jsonobject.getInt("age");
                                        int askNrc = 0;
                                        // Converts hasNrc into the 0/1 flag addSelfReg expects.
                                        Boolean booasknrc = jsonobject.getBoolean("hasNrc");
                                        if (booasknrc == true) {
                                            askNrc = 1;
                                        } else {
                                            askNrc = 0;
                                        }
                                        int bw_nrc = jsonobject.getInt("bwNrc");
                                        int ben_has_personal_phone = 0;
                                        // The phone number is read as an int; a value greater than
                                        // 0 sets the has-phone flag to 1, and 0 or less leaves it
                                        // 0.
                                        int ben_personnel_phone = jsonobject.getInt("phoneNumber");
                                        if (ben_personnel_phone > 0) {
                                            ben_has_personal_phone = 1;
                                        }

                                        int Marital_Status = 0;
                                        String MaritalStatus = jsonobject.getString("maritalStatus");
                                        // The four exact labels map to 1 through 4; any other
                                        // label leaves 0.
                                        if (MaritalStatus.matches("MARRIED")) {
                                            Marital_Status = 1;
                                        }
                                        if (MaritalStatus.matches("SINGLE")) {
                                            Marital_Status = 2;
                                        }
                                        if (MaritalStatus.matches("DIVORCED")) {
                                            Marital_Status = 3;
                                        }
                                        if (MaritalStatus.matches("WIDOWED")) {
                                            Marital_Status = 4;
                                        }

                                        int num_kids = jsonobject.getInt("numberOfKids");
                                        Boolean fitForwork = jsonobject.getBoolean("fitForWork");
                                        int fitforwork = 0;
                                        if (fitForwork == true) {
                                            fitforwork = 1;
                                        }
                                        String workStaus = jsonobject.getString("workStatus");

                                        int Work_Status = 0;
                                        // Each label must match exactly, so any unlisted or
                                        // differently spelled status stays 0. For example,
                                        // "Fishing" gives 4 and "fishing" gives 0.
                                        if (workStaus.matches("In wage employment")) {
                                            Work_Status = 1;
                                        }
                                        if (workStaus.matches("Running a business/self employed but non farming")) {
                                            Work_Status = 2;
                                        }
                                        if (workStaus.matches("Farming")) {
                                            Work_Status = 3;
                                        }
                                        if (workStaus.matches("Fishing")) {
                                            Work_Status = 4;
                                        }
                                        if (workStaus.matches("Forestry")) {
                                            Work_Status = 5;
                                        }
                                        if (workStaus.matches("Piecework")) {
                                            Work_Status = 6;
                                        }
                                        if (workStaus.matches("Unpaid family worker")) {
                                            Work_Status = 7;
                                        }
                                        if (workStaus.matches("Not working but looking for work/means to do business")) {
                                            Work_Status = 8;
                                        }
                                        if (workStaus.matches("Not working and not looking for work/mean to do business but available or wishing to do so")) {
                                            Work_Status = 9;
                                        }
                                        if (workStaus.matches("Full-time student")) {
                                            Work_Status = 10;
                                        }
                                        if (workStaus.matches("Homemaker")) {
                                            Work_Status = 11;
                                        }
                                        if (workStaus.matches("Retired")) {
                                            Work_Status = 12;
                                        }
                                        if (workStaus.matches("Too old/young to work")) {
                                            Work_Status = 13;
                                        }
                                        if (workStaus.matches("Other")) {
                                            Work_Status = 14;
                                        }


                                        String deviceid = jsonobject.getString("deviceId");

                                        String regdate = jsonobject.getString("regDate");
                                        // regDate must start with a yyyy-MM-dd date; otherwise
                                        // ParseException ends processing through the catch below.
                                        SimpleDateFormat formatLowerCase = new SimpleDateFormat("yyyy-MM-dd");
                                        Date registrationdate = formatLowerCase.parse(regdate);

                                        String regplace = jsonobject.getString("regPlace");
                                        int duration_stay = 0;
                                        String stay = jsonobject.getString("durationStay");
                                        // The four exact duration labels map to 1 through 4; any
                                        // other text stays 0.
                                        if (stay.matches("Less than 6 months")) {
                                            duration_stay = 1;
                                        }
                                        if (stay.matches("Between 6 months and 1 year")) {
                                            duration_stay = 2;
                                        }
                                        if (stay.matches("Between 1 year and 5 years")) {
                                            duration_stay = 3;
                                        }
                                        if (stay.matches("More than 5 years")) {
                                            duration_stay = 4;
                                        }


                                        // Local variable that shadows the phase field; the
                                        // record's own phase is stored, not the screen's phase
                                        // preference.
                                        int phase = jsonobject.getInt("phase");
                                        String districtid = jsonobject.getString("districtId");
                                        int onsct = 0;
                                        // Converts isOnSCT into the 0/1 flag used by the insert.
                                        boolean isOnsct = jsonobject.getBoolean("isOnSCT");
                                        if (isOnsct == true) {
                                            onsct = 1;
                                        }
                                        String address = jsonobject.getString("address");
                                        String beneficiaryUuid = jsonobject.getString("beneficiaryUuid");








                                        // Every record is stored under this device's CWAC id from
                                        // preferences, whatever cwacKey the record holds.
                                        long insertOk = db.addSelfReg(Storedcwacid, unique_household_id, household_name, hhid, member_no, bw_gender, bw_fname, bw_lname ,
                                                bw_birth ,bw_age ,askNrc , bw_nrc , ben_has_personal_phone ,ben_personnel_phone ,
                                                Marital_Status , num_kids , fitforwork , Work_Status ,"",deviceid , 1 ,
                                                registrationdate, regplace, duration_stay, 0 , phase, districtid ,onsct ,address , beneficiaryUuid );

                                        // The two follow-up updates run only when the insert
                                        // returns a positive row id. They are keyed by the
                                        // household's unique id and by hhid.
                                        if (insertOk > 0) {


                                            boolean updated2 = db.updateSCTRAW(unique_household_id);
                                            if (updated2 == true) {
                                                System.out.println("Self Registration Updated for :" + unique_household_id);
                                            };
                                            boolean updated3 = db.updateSCTRAWHHID(hhid);
                                            if (updated3 == true) {
                                                System.out.println("Self Registration Updated for :" + hhid);
                                            }
                                        }
                                    }
                                    // Reached only when every record in the array has been
                                    // processed without an exception. The count shown is the array
                                    // length, including records whose insert did not return a
                                    // positive id.
                                    playNotificationSound();
                                    Toast.makeText(getApplicationContext(), numSubmissions + " Self Registration Records downloaded Succesfully", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException | ParseException e) {
                                Log.i("JSON", "Null: " + response);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                ,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();

                        error.printStackTrace();
                        Log.d("SWL", "error:" + error);
                        // The code is only logged; the toast shows the raw error text.
                        int errorCode = 0;

                        if (error instanceof TimeoutError) {
                            errorCode = -7;//"Request Timeout. Please try again.";
                        } else if (error instanceof NoConnectionError) {
                            errorCode = -1;//"No Connection. Please check your internet.";
                        } else if (error instanceof AuthFailureError) {
                            errorCode = -6;//"Authentication/login error. Please try again with the correct username and password.";
                        } else if (error instanceof ServerError) {
                            errorCode = 0;//"Your request could not be processed. Please try again.";

                        } else if (error instanceof NetworkError) {
                            errorCode = -1;//"No Connection. Please check your internet.";
                        } else if (error instanceof ParseError) {
                            errorCode = -8;//"Error reading server response. Please try again.";

                        }
                        Log.d("SWL", "error:" + error + errorCode);
                        Toast.makeText(getBaseContext(), "Error" + error, Toast.LENGTH_LONG).show();
                        Log.d("Web Service url", urlgetSelfRegSubmissions);

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("cwacId", Storedcwacid);
                return params;
            }

        };

        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt may take up to 50 seconds.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing hands the first failure straight to the error listener, so the
                // request is never retried.
                throw error;
            }
        });
        System.out.println("Check Payload : " + stringRequest);
        // The shared request queue sends the request asynchronously, so the method returns before
        // either listener runs.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
