/*
 * Edits one stored savings group, chosen by the group uuid in the launching intent, and lets the
 * user pick its members again from the beneficiaries of the CWAC saved in preferences. onCreate
 * reads the group row into the form and radio buttons. It then builds the list of candidate
 * members: SWL beneficiaries first, then non-SWL members appended by getNonSWL. It also wires the
 * date pickers and the save, back, delete and member-picker buttons. The fields sgmodel,
 * mgtinplace and constitutioninplace are filled by the preload and by onRadioButtonClicked, and
 * the save handler reads them. Save updates the group row and replaces the members only if the
 * picker's Done was pressed. Delete asks for confirmation first, and doPositiveClick then removes
 * the group and its members.
 */
package zm.gov.mcdss.swldemo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class SGUpdating extends AppCompatActivity {
    String androidId;
    int sgId = 0;

    /**
     * Radio-group values sent to UpdateSavingGroup. They are set either from the stored row or by
     * onRadioButtonClicked, and stay null if neither happens.
     */
    private String mgtinplace;
    private String constitutioninplace;
    private String sgmodel;
    /**
     * Set to 1 once a model radio button is clicked. The management and constitution flags below
     * work the same way, and save adds all three together.
     */
    int chkboxOkModel=0;

    boolean boomtginplace;
    boolean booconstitutioninplace;
    boolean boosgmodel;
    int chkboxOkmgt=0;
    int chkboxOkcons=0;

    private AwesomeValidation awesomeValidation;
    private DatabaseHelper db;
    String Storedcwacid;
    String classid;
    String classStartDate;
    String classEndDate;
    String memberuuid;
    String randomCBVuuid;

    public String cbvResponsible;
    public String cbvResponsibleId;
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    String cbvId;
    String Cbvuuid="";
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    String className = "Here";

    TextView edSelectedBen;
    TextView tvNumSelectedBen;
    String [] SelectedBenIds;
    String [] benNames;
    String sguuid;
    boolean[] checkedItems;
    /**
     * swlben, benNamesInCwac and benIdsInCwac are parallel lists: index i of each describes the
     * same candidate. swlben holds "1" for SWL beneficiaries and "0" for non-SWL members.
     */
    ArrayList<Beneficiary> arraylist = new ArrayList<Beneficiary>();
    ArrayList<String> swlben = new ArrayList<String>( );
    ArrayList<String> benNamesInCwac = new ArrayList<>();
    ArrayList<String> benIdsInCwac = new ArrayList<>();
    /**
     * Stays null until the member dialog's Done is pressed. Save treats null as "leave the
     * existing members untouched".
     */
    String [] FinalSelectedBen;
    /**
     * Dialog positions currently ticked, in the order they were ticked.
     */
    ArrayList<Integer> mUserItems = new ArrayList<>();
    String selectedSG;
    String selectedSGUuid;
    String[] isswlben;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sgupdate1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db=new DatabaseHelper(SGUpdating.this);

        Bundle b = getIntent().getExtras();
        cbvId = b.getString("cbvid");
        Cbvuuid = b.getString("Cbvuuid");
        // Replaced further down when the group's CBV row is found.
        cbvResponsible = b.getString("cbvdet");

        Intent intent = getIntent();
        selectedSG =  intent.getStringExtra("SavingsGroupName");
        selectedSGUuid =  intent.getStringExtra("SavingsGroupUuid");
        TextView textViewSGNumber = (TextView) findViewById(R.id.textViewSGNumber);
        TextView textViewResponsibleCBV = (TextView) findViewById(R.id.textViewResponsibleCBV);
        textViewResponsibleCBV.setText(selectedSG);
        tvNumSelectedBen = (TextView) findViewById(R.id.textViewNoBenAdded);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(SGUpdating.super.getBaseContext());
        String userDistrictId = SP.getString(PREF_DISTRICT_ID, "Non");
        String userDistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        // Every preference falls back to "Non" when unset. The CWAC id decides which beneficiaries
        // are offered and is written with the group and each member.
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        String phase = SP.getString("phase", "2");
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID cuuid = UUID.randomUUID();
        // The group uuid is the key for every read, update and delete in this screen.
        sguuid= selectedSGUuid;


        //EditText
        final TextInputLayout classStartDateWrapper = (TextInputLayout) findViewById(R.id.classStartDateWrapper);
        final EditText edSGFormationDate = (EditText) findViewById(R.id.edSGFormationDate);
        final EditText edinitialMembership = (EditText) findViewById(R.id.editTextinitialMembership);
        final EditText edCurrentMembership = (EditText) findViewById(R.id.edittextCurrentMembership);
        final EditText edSGName = (EditText) findViewById(R.id.edittextSGName);
        final EditText edShareoutDate =(EditText) findViewById(R.id.edShareoutDate);
        final RadioButton  RbtnFSDZModel = (RadioButton) findViewById(R.id.radioButtonFSDZ);
        final RadioButton  RbtnOSAWEModel = (RadioButton) findViewById(R.id.radioButtonOSAWE);
        final RadioButton  RbtnOtherModel = (RadioButton) findViewById(R.id.radioButtonOtherModel);
        final RadioButton  RbtnconsYes = (RadioButton) findViewById(R.id.radioButtonconstitutionYes);
        final RadioButton  RbtnconsNo = (RadioButton) findViewById(R.id.radioButtonconstitutionNo);
        final RadioButton  RbtnmtginpNo = (RadioButton) findViewById(R.id.radioButtonMtgInPlaceNo);
        final RadioButton  RbtnmtginpYes = (RadioButton) findViewById(R.id.radioButtonMtgInPlaceYes);

        String sgmodel1 = "";
        String management = "";
        String constitution = "";

        // Column positions used below: 12 name, 3 formation date, 14 share-out date, 5 initial and
        // 6 current membership, 7 model, 8 management, 9 constitution, 0 group number, 4 CBV uuid.
        // If several rows come back, the values of the last row are the ones left on screen.
        Cursor cur=db.getSavingsGroup(sguuid);

        if (cur.moveToFirst()) {
            do {
                edSGName.setText(cur.getString(12));
                edSGFormationDate.setText(cur.getString(3));
                edShareoutDate.setText(cur.getString(14));

                edinitialMembership.setText(cur.getString(5));
                edCurrentMembership.setText(cur.getString(6));
                constitution = cur.getString(9);
                sgmodel1 = cur.getString(7);
                management = cur.getString(8);

                textViewSGNumber.setText("Savings Group No : " + cur.getString(0));
                // SelectedSG sends no CBV extras, so the responsible CBV is read from the group's
                // cbvuuid, in the form SelectCBV sends to SGCreation.
                Cursor cbv = db.getCBV(cur.getString(4));
                if (cbv.moveToFirst()) {
                    // Produces text such as "- First Last-DOB:…", which is appended directly after
                    // "for CBV" in the member dialog's title.
                    cbvResponsible = "- " + cbv.getString(4) + " " + cbv.getString(5) + "-DOB:" + cbv.getString(9);
                }
            } while (cur.moveToNext());
        }

                // String.matches needs the whole value to match, so these act as exact
                // comparisons.
                if (sgmodel1.matches("FSDZ")) {
                sgmodel = "FSDZ";
                    RbtnFSDZModel.setChecked(true);
                }
                if (sgmodel1.matches("OSAWE")) {
                    sgmodel = "OSAWE";
                    RbtnOSAWEModel.setChecked(true);
                }
                if (sgmodel1.matches("Other")) {
                    sgmodel = "Other";
                    RbtnOtherModel.setChecked(true);
                }
                // When the stored value is none of the expected words, no button in that group is
                // checked and its field stays null, so save sends null unless the user clicks.
                if (constitution.matches("Yes")) {
                    constitutioninplace = "Yes";
                    RbtnconsYes.setChecked(true);
                }
                if (constitution.matches("No")) {
                    constitutioninplace = "No";
                    RbtnconsNo.setChecked(true);
                }
                if (management.matches("No")) {
                    mgtinplace = "No";
                    RbtnmtginpNo.setChecked(true);
                }
                if (management.matches("Yes")) {
                    mgtinplace = "Yes";
                    RbtnmtginpYes.setChecked(true);
        }





        //Validation
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Letters and spaces, with at most one dot between them. "St. Mary" passes, while "Group
        // 2" fails because of the digit.
        awesomeValidation.addValidation(this, R.id.edittextSGName, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.errSGName);
        // A positive whole number without a leading zero: "12" passes, but "0" and "012" fail. The
        // same rule applies to current membership.
        awesomeValidation.addValidation(this, R.id.editTextinitialMembership, "^[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        awesomeValidation.addValidation(this, R.id.edittextCurrentMembership, "^[1-9][0-9]*$", R.string.errMsgNoOfParticipant);
        // The check is on digit patterns only, so a day of 31 passes in any month. The share-out
        // date has no validation.
        awesomeValidation.addValidation(this, R.id.edSGFormationDate, "\\d{4}-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|[3][01])", R.string.errMsgClassStartDate);

        String swlbenYes= String.valueOf(1);

        // Cleared before refilling so that the lists hold only this load's candidates.
        swlben.clear();
        benIdsInCwac.clear();
        benNamesInCwac.clear();

        // SWL beneficiaries of the CWAC. Column 3 is the displayed name, and column 9 is the id
        // later stored as a member id without a prefix.
        Cursor c = db.getSelectedBenInCwac(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                swlben.add(swlbenYes);
                benNamesInCwac.add(c.getString(3));
                benIdsInCwac.add(c.getString(9));
                Beneficiary Beneficiarys = new Beneficiary(c.getString(0), c.getInt(1), c.getString(2),c.getString(3), c.getInt(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getInt(8), c.getString(9),c.getInt(10),c.getString(11),false,c.getString(12));
                arraylist.add(Beneficiarys);
            } while (c.moveToNext());
        }

        // Runs after the SWL loop, so non-SWL entries follow the SWL ones in the dialog.
        getNonSWL();


        //Date Picker - Wants to get the shareoutdate
       final ImageButton buttonShareoutDate = (ImageButton)findViewById(R.id.buttonShareoutDate);
        buttonShareoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // These fields are filled, but the dialog below opens on its own fresh calendar
                // values.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");

                        // DatePicker months count from zero and single digits are zero-padded. For
                        // example, monthOfYear 2 with day 5 gives "-03-05".
                        monthOfYear = monthOfYear + 1;
                        if (monthOfYear <= 9) {
                            String MonthM = "0" + monthOfYear;
                            strBuf.append(MonthM);
                        } else {
                            strBuf.append(monthOfYear);
                        }
                        strBuf.append("-");
                        if (dayOfMonth < 10) {
                            String DayM = "0" + dayOfMonth;
                            strBuf.append(DayM);
                        } else {
                            strBuf.append(dayOfMonth);
                        }
                        // The share-out picker also overwrites classStartDate and classEndDate,
                        // the same fields the formation-date picker writes.
                        classStartDate = strBuf.toString();
                        classEndDate = addDates(classStartDate);
                        edShareoutDate.setText(classStartDate);
                    }
                };

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker always opens on today's date, not on the date already in the field.
                DatePickerDialog datePickerDialog = new DatePickerDialog(SGUpdating.this, datePickerListener, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();
            }
        });



        Button btnSave = (Button) findViewById(R.id.buttonSaveClass);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText edSGFormationDate = (EditText) findViewById(R.id.edSGFormationDate);
                final EditText edinitialMembership = (EditText) findViewById(R.id.editTextinitialMembership);
                final EditText edCurrentMembership = (EditText) findViewById(R.id.edittextCurrentMembership);
                final EditText edSGName = (EditText) findViewById(R.id.edittextSGName);
                // Ranges from 0 to 3 and counts only radio groups clicked in this session;
                // preloaded selections add nothing.
                final int chkboxesOk = chkboxOkModel + chkboxOkmgt + chkboxOkcons;

                // Check if all fields are validated
                if (awesomeValidation.validate())
                    { //validation check
                    // Validation has already restricted both fields to digits starting 1–9, so
                    // parseInt receives a non-empty number string.
                    int currMembership = Integer.parseInt(edCurrentMembership.getText().toString());
                    int initialMembership = Integer.parseInt(edinitialMembership.getText().toString());
                           // If the update returns false, nothing more happens and the user stays
                           // on this screen.
                           if (db.UpdateSavingGroup(sguuid,Storedcwacid,edSGFormationDate.getText().toString(),initialMembership,currMembership,sgmodel,mgtinplace,constitutioninplace,androidId,0,1,edShareoutDate.getText().toString(),edSGName.getText().toString()))
                           {
                               // Until Done is pressed in the member dialog the members stay as
                               // they are. After it, they are deleted and the selected list is
                               // added back one row at a time.
                               boolean res = FinalSelectedBen == null || db.deleteSG(sguuid);
                               // If deleting the old members fails, none are re-added and there is
                               // no navigation.
                               if (res) {
                                   int insertNum = 0;

                                for (int j = 0; FinalSelectedBen != null && j < FinalSelectedBen.length; j++) {

                                    // Non-SWL ids carry a "1:" prefix. For "1:abc", split gives
                                    // two parts, so ben = 0 and the id is "abc". An SWL id without
                                    // a colon gives one part and ben = 1.
                                    String [] arrOfStr = FinalSelectedBen[j].split(":");
                                    String selectedBen;

                                    int ben ;
                                    if (arrOfStr.length == 2) {
                                        ben = 0;
                                        selectedBen = arrOfStr[1];
                                    }
                                    else{selectedBen = arrOfStr[0];
                                        ben = 1;
                                    }

                                    // insertNum is only printed. A failed insert does not stop the
                                    // loop or the navigation that follows.
                                    if (db.addSGMember(sguuid, selectedBen, Storedcwacid, ben,1)) {
                                        insertNum = insertNum + 1;
                                        System.out.println(FinalSelectedBen[j] + "Number ids inserted:" + insertNum);
                                    }

                                }

                               // Reached whenever the member step succeeds, including when no
                               // members were picked.
                               Intent myIntent = new Intent(SGUpdating.this, SavingsMain.class);
                               startActivity(myIntent);

                                }
                           }


                }
            }
        });



        //Date Picker - Wants to get the SG formation date
        ImageButton buttonClassStartDate = (ImageButton)findViewById(R.id.buttonClassStartDate);
        // Same formatting as the share-out picker, but the result is written to the formation-date
        // field.
        buttonClassStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

// Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        StringBuffer strBuf = new StringBuffer();
                        strBuf.append(year);
                        strBuf.append("-");

                        // months are zero-based
                        monthOfYear=monthOfYear+1;
                        if (monthOfYear <= 9) {
                            String MonthM = "0"+monthOfYear;
                            strBuf.append(MonthM);
                        }else {
                            strBuf.append(monthOfYear);
                        }
                        strBuf.append("-");
                        if (dayOfMonth < 10) {
                            String DayM = "0"+dayOfMonth;
                            strBuf.append(DayM);
                        }else {
                            strBuf.append(dayOfMonth);
                        }
                        classStartDate = strBuf.toString();
                        // classEndDate is the picked date plus 21 days, computed by addDates.
                        classEndDate = addDates(classStartDate);
                        edSGFormationDate.setText(classStartDate);
                    }
                };

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(SGUpdating.this, datePickerListener, year, month, day);
                datePickerDialog.setTitle("Please select date.");
                datePickerDialog.show();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(new View.OnClickListener()  {
            @Override

            public void onClick(View view) {

                // Starts a new SavingsMain without saving anything typed.
                Intent myIntent = new Intent(SGUpdating.this, SavingsMain.class);
                startActivity(myIntent);
            }
        });



        Button buttonDelete = (Button) findViewById(R.id.buttonDeleteSG);
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The group is not deleted here. That happens in doPositiveClick after the user
                // confirms.
                showAlertDialog();

            }
        });



        Button buttonAddBen = (Button) findViewById(R.id.buttonAddBen);
        buttonAddBen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening starts from nothing: checkedItems is recreated all-false, so
                // neither current members nor the previous ticks appear checked.
                mUserItems.clear();
                tvNumSelectedBen = (TextView) findViewById(R.id.textViewNoBenAdded);
                edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                edSelectedBen.setText(" ");
                tvNumSelectedBen.setText(" ");

                // Copies the parallel lists into arrays so that dialog position j maps to both the
                // name and the id at index j.
                SelectedBenIds = new String[benIdsInCwac.size()]; //ids used to identify the beneficiaries
                benNames = new String[benNamesInCwac.size()]; //displayed texts

                for(int j=0; j<benNamesInCwac.size(); j++){
                    SelectedBenIds[j] = benIdsInCwac.get(j);
                    benNames[j] = benNamesInCwac.get(j);
                }
                checkedItems = new boolean[benNames.length];

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(SGUpdating.this);
                mBuilder.setTitle("Select Beneficiaries for CBV" + cbvResponsible);
                mBuilder.setMultiChoiceItems(benNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                        if(isChecked){
                            mUserItems.add(position);
                        }else{
                            // Integer.valueOf makes this remove the matching value. A plain int
                            // would remove by index instead.
                            mUserItems.remove(Integer.valueOf(position));
                        }
                    }
                });

                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String item = "";
                        TextView edSelectedBen = (TextView) findViewById(R.id.editTextBenSelected);
                        // Ids are kept in tick order. Ticking positions 2 then 0 gives {id[2],
                        // id[0]}. Pressing Done with nothing ticked gives an empty, non-null
                        // array, so save deletes every member and adds none.
                        FinalSelectedBen = new String[mUserItems.size()];
                        for (int i = 0; i < mUserItems.size(); i++) {
                            FinalSelectedBen[i] = SelectedBenIds [mUserItems.get(i)];
                            item = item + benNames[mUserItems.get(i)];
                            if(i != mUserItems.size() - 1){
                                item = item + "\n";
                            }
                        }
                        int num = mUserItems.size();
                        edSelectedBen.setText(item);
                       tvNumSelectedBen.setText("Members In Savings Group: " + num);
                        EditText edCurrentMembership = (EditText) findViewById(R.id.edittextCurrentMembership);
                        // Current membership is overwritten with the number picked, which then has
                        // to pass the positive-number rule on save.
                        edCurrentMembership.setText(String.valueOf(num));
                    }
                });

                // Cancel leaves FinalSelectedBen as it was, so an earlier Done selection still
                // applies at save.
                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                });

                // Clears the ticks and positions and the count label, and then the dialog closes.
                // FinalSelectedBen keeps any earlier Done selection.
                mBuilder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        for(int i = 0; i < checkedItems.length; i++){
                            checkedItems[i] = false;
                            mUserItems.clear();
                            tvNumSelectedBen.setText("");// clears the list from the screen
                        }
                    }
                });

                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }

        });



        db.close();
    }

    private void showAlertDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Opens the yes/no dialog fragment with a title and a message.
        YesNoConfirmationDialog alertDialog = YesNoConfirmationDialog.newInstance("Are You Sure?","you want to delete this Savings Group");
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Deletes the group row first. The toast, sound, member deletion and navigation all happen
     * only when that succeeds.
     */
    public void doPositiveClick() {
        if (db.deleteSavingsGroup(sguuid)) {
            playNotificationSound();
            Toast.makeText(getBaseContext(), "Savings Group Deleted", Toast.LENGTH_LONG).show();
            // Removes the group's member rows, which are also keyed by the group uuid. Its result
            // only controls a log line.
            boolean res=db.deleteSG(sguuid);
            if (res) {
                System.out.println("Members Deleted " );
            }
            Intent myIntent = new Intent(SGUpdating.this, SavingsMain.class);
            startActivity(myIntent);
        }
    }

    public void playNotificationSound() {
        try {
            // Builds a resource URI under this package's raw folder. Any exception, including from
            // a null ringtone, is caught and only printed.
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/insight.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);

            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //ONLY FOR MEMBERS NOT IN SWL (SWL = 0)

    public void getNonSWL() {
        // Marks these candidates as non-SWL in the parallel swlben list.
        String swlbenYes= String.valueOf(0);
        Cursor c = db.getNONSWLMember(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                swlben.add(swlbenYes);
                // Shown as "name NRC:number". The id gets a "1:" prefix so that save can tell the
                // entry apart and store it with ben = 0.
                benNamesInCwac.add(c.getString(1) +" NRC:"+c.getString(2)); //ADD NRC
                benIdsInCwac.add("1:"+c.getString(0));
            } while (c.moveToNext());

        }
    }

    /**
     * Returns the yyyy-MM-dd date 21 days later, rolling over months and years. For example, day
     * 15 of a 30-day month becomes day 6 of the next month. If parsing fails, the calendar keeps
     * the current time, so the result is today plus 21 days.
     */
    public String addDates(String olddate)
    {
        /*
        converts strings to date object and add 21 Days, then convert it back to String
         */

        String oldDate = olddate;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try{
            c.setTime(sdf.parse(oldDate));
        }catch(ParseException e){
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 21);  // adds 21 days
        String newDate = sdf.format(c.getTime());
        return newDate;

    }



    /**
     * Receives the clicked radio button and only acts when that button is now checked. It sets the
     * matching value and marks that radio group as chosen.
     */
    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {

            case R.id.radioButtonOSAWE:
                if (checked) {
                    sgmodel = "OSAWE";
                    chkboxOkModel = 1;
                }
                break;
            case R.id.radioButtonOtherModel:
                if (checked) {
                    sgmodel = "Other";
                    chkboxOkModel = 1;}
                break;

            case R.id.radioButtonFSDZ:
                if (checked) {
                    sgmodel = "FSDZ";
                    chkboxOkModel = 1;}
                break;

            case R.id.radioButtonMtgInPlaceNo:
                if (checked) {
                    mgtinplace = "No";
                    chkboxOkmgt = 1;}
                break;
            case R.id.radioButtonMtgInPlaceYes:
                if (checked) {
                    mgtinplace = "Yes";
                    chkboxOkmgt = 1;}
                break;

            case R.id.radioButtonconstitutionYes:
                if (checked) {
                    constitutioninplace = "Yes";
                    chkboxOkcons = 1; }
                break;
            case R.id.radioButtonconstitutionNo:
                if (checked) {
                    constitutioninplace = "No";
                    chkboxOkcons = 1;}
                break;

        }
    }

    /**
     * Returns the last id reported for the stored CWAC plus one. With no rows the result is 1, and
     * with several rows the last row's id is used.
     */
    public int getSGId( ) {
        int lastId=0;

        Cursor c = db.getLastSGId(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                lastId = c.getInt(0);
            } while (c.moveToNext());

        }
        return lastId+1;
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

        // The home menu item opens MainActivity. Any other item is passed to the default handling.
        if (id == R.id.gohome) {

            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

}
