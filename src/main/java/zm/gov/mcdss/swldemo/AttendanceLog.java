/*
 * Shows and edits one beneficiary's attendance across 21 day slots in a single class, chosen by
 * extras on the launching intent. onCreate loads the stored day flags from
 * DatabaseHelper.getAttendanceLog into the Day1–Day21 fields, mirrors them onto 21 check boxes and
 * shows the rate from attendancePecent. Each box click only rewrites its own Day field and
 * recomputes the rate in memory; nothing reaches the database until Save passes all 21 fields to
 * updatAttlog. Back and a successful Save both open BenInClass with classId and fclassName. Remove
 * goes through a yes/no dialog to doPositiveClick, which drops the beneficiary from the class and
 * opens TrainingMain.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AttendanceLog extends AppCompatActivity {


    /**
     * Keys into the app's default shared preferences. onCreate reads the district and CWAC keys
     * with "Non" as the fallback, so a device that never stored a CWAC id saves that text with the
     * log.
     */
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_CWAC_ID = "cwacid";
    TextView tvselection;
    TextView tvattRate;
    private DatabaseHelper db;
    /**
     * Storedcwacid and androidId are captured only to be written back with the log on Save.
     * classId and beneficiaryUuid select the row to load, update and remove. beneHHID is the
     * household id handed in by the caller and sent to updatAttlog unchanged.
     */
    String Storedcwacid,beneficiaryUuid,androidId,classId,fclassName,beneName,beneHHID;
    CheckBox checkBoxDay1;
    CheckBox checkBoxDay2;
    CheckBox checkBoxDay3;
    CheckBox checkBoxDay4;
    CheckBox checkBoxDay5;
    CheckBox checkBoxDay6;
    CheckBox checkBoxDay7;
    CheckBox checkBoxDay8;
    CheckBox checkBoxDay9;
    CheckBox checkBoxDay10;
    CheckBox checkBoxDay11;
    CheckBox checkBoxDay12;
    CheckBox checkBoxDay13;
    CheckBox checkBoxDay14;
    CheckBox checkBoxDay15;
    CheckBox checkBoxDay16;
    CheckBox checkBoxDay17;
    CheckBox checkBoxDay18;
    CheckBox checkBoxDay19;
    CheckBox checkBoxDay20;
    CheckBox checkBoxDay21;

    /**
     * Per-day attendance flags, one per check box. They start at 0, are overwritten from the
     * database in onCreate and then by the box listeners, which only ever write 0 or 1.
     * attendancePecent and Save read them as they stand at that moment.
     */
    int Day1=0,Day2=0,Day3=0,Day4=0,Day5=0,Day6=0,Day7=0;
    int Day8=0,Day9=0,Day10=0,Day11=0,Day12=0,Day13=0,Day14=0;
    int Day15=0,Day16=0,Day17=0,Day18=0,Day19=0,Day20=0,Day21=0;
     /**
      * beneficiaryHHID receives column 1 of every row the attendance query returns. Save uses
      * beneHHID from the intent, not this list.
      */
     ArrayList<String> beneficiaryHHID = new ArrayList<String>();
     ArrayList<String> beneficiaryName = new ArrayList<String>();
    ListView lvclass;
    /**
     * DaysPresent is the plain sum of the 21 Day fields and attPercentage the rate derived from
     * it; both are recomputed on every call to attendancePecent.
     */
    int  DaysPresent;
    float attPercentage;








    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_log);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        // An absent extra comes back as null and is passed on as such. classId and beneficiaryUuid
        // select the log; classId and fclassName are handed back when returning to BenInClass.
        fclassName = intent.getStringExtra("fclassName");
        classId = intent.getStringExtra("classId");
        beneHHID = intent.getStringExtra("beneHHID");
        beneficiaryUuid=intent.getStringExtra("beneficiaryUuid");
        beneName=intent.getStringExtra("beneName");
       tvselection=(TextView)findViewById(R.id.textViewSelection);
        // String concatenation turns a missing beneName into the text "null" in the title.
        tvselection.setText("Attendance Log -"+ beneName);
        db= new DatabaseHelper(this);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String districtCode=SP.getString(PREF_DISTRICT_ID,"Non");
        String districtName=SP.getString(PREF_DISTRICT_NAME,"Non");
        Storedcwacid=SP.getString(PREF_CWAC_ID, "Non");
        String phase=SP.getString("phase","2");

        // The device's ANDROID_ID is sent to updatAttlog with each save, alongside the CWAC id.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // Box n is bound to field Dayn, and the load, the listeners and Save all rely on that
        // pairing. Adding a day therefore needs a field, a box id, a cursor column and an
        // updatAttlog argument.
        checkBoxDay1 = (CheckBox) findViewById(R.id.checkBoxDay1);
        checkBoxDay2 = (CheckBox) findViewById(R.id.checkBoxDay2);
        checkBoxDay3 = (CheckBox) findViewById(R.id.checkBoxDay3);
        checkBoxDay4= (CheckBox) findViewById(R.id.checkBoxDay4);
        checkBoxDay5= (CheckBox) findViewById(R.id.checkBoxDay5);
        checkBoxDay6= (CheckBox) findViewById(R.id.checkBoxDay6);
        checkBoxDay7= (CheckBox) findViewById(R.id.checkBoxDay7);
        checkBoxDay8 = (CheckBox) findViewById(R.id.checkBoxDay8);
        checkBoxDay9 = (CheckBox) findViewById(R.id.checkBoxDay9);
        checkBoxDay10 = (CheckBox) findViewById(R.id.checkBoxDay10);
        checkBoxDay11= (CheckBox) findViewById(R.id.checkBoxDay11);
        checkBoxDay12= (CheckBox) findViewById(R.id.checkBoxDay12);
        checkBoxDay13= (CheckBox) findViewById(R.id.checkBoxDay13);
        checkBoxDay14= (CheckBox) findViewById(R.id.checkBoxDay14);
        checkBoxDay15 = (CheckBox) findViewById(R.id.checkBoxDay15);
        checkBoxDay16 = (CheckBox) findViewById(R.id.checkBoxDay16);
        checkBoxDay17 = (CheckBox) findViewById(R.id.checkBoxDay17);
        checkBoxDay18= (CheckBox) findViewById(R.id.checkBoxDay18);
        checkBoxDay19= (CheckBox) findViewById(R.id.checkBoxDay19);
        checkBoxDay20= (CheckBox) findViewById(R.id.checkBoxDay20);
        checkBoxDay21= (CheckBox) findViewById(R.id.checkBoxDay21);

        beneficiaryHHID.clear();
        beneficiaryName.clear();
        // Cursor columns 2 to 22 hold day 1 to day 21 in order, and column 1 holds the household
        // id. Every row overwrites the same 21 fields, so with several rows the last one wins.
        // With no rows all days stay 0 and the rate reads 0.0%.
        Cursor c = db.getAttendanceLog(beneficiaryUuid,classId);

        if (c.moveToFirst()) {
            do {
                Day1=c.getInt(2);
                Day2=c.getInt(3);
                Day3=c.getInt(4);
                Day4=c.getInt(5);
                Day5=c.getInt(6);
                Day6=c.getInt(7);
                Day7=c.getInt(8);
                Day8=c.getInt(9);
                Day9=c.getInt(10);
                Day10=c.getInt(11);
                Day11=c.getInt(12);
                Day12=c.getInt(13);
                Day13=c.getInt(14);
                Day14=c.getInt(15);
                Day15=c.getInt(16);
                Day16=c.getInt(17);
                Day17=c.getInt(18);
                Day18=c.getInt(19);
                Day19=c.getInt(20);
                Day20=c.getInt(21);
                Day21=c.getInt(22);
               beneficiaryHHID.add(c.getString(1));
            }
            while (c.moveToNext());
        }

        // The cursor and helper are closed once the values are copied into fields; the screen
        // state from here on comes from those fields.
        c.close();
        db.close();

        // The rate is computed before the boxes are set, so the label matches the loaded values
        // even if no box is ever clicked.
        attendancePecent();









        // Only a stored value of exactly 1 checks a box. Any other value leaves the box unchecked
        // but still adds that raw value to DaysPresent, because attendancePecent sums the fields
        // directly. Day21 is handled before Day20 here, which has no effect because each box
        // depends only on its own field.
        if(Day1==1)
        {
            checkBoxDay1.setChecked(true);
        }else{checkBoxDay1.setChecked(false);}
        if(Day2==1)
        {
            checkBoxDay2.setChecked(true);
        }else{checkBoxDay2.setChecked(false);}
        if(Day3==1)
        {
            checkBoxDay3.setChecked(true);
        }else{checkBoxDay3.setChecked(false);}
        if(Day4==1)
        {
            checkBoxDay4.setChecked(true);
        }else{checkBoxDay4.setChecked(false);}
        if(Day5==1)
        {
            checkBoxDay5.setChecked(true);
        }else{checkBoxDay5.setChecked(false);}
        if(Day6==1)
        {
            checkBoxDay6.setChecked(true);
        }else{checkBoxDay6.setChecked(false);}
        if(Day7==1)
        {
            checkBoxDay7.setChecked(true);
        }else{checkBoxDay7.setChecked(false);}
        if(Day8==1)
        {
            checkBoxDay8.setChecked(true);
        }else{checkBoxDay8.setChecked(false);}
        if(Day9==1)
        {
            checkBoxDay9.setChecked(true);
        }else{checkBoxDay9.setChecked(false);}
        if(Day10==1)
        {
            checkBoxDay10.setChecked(true);
        }else{checkBoxDay10.setChecked(false);}
        if(Day11==1)
        {
            checkBoxDay11.setChecked(true);
        }else{checkBoxDay11.setChecked(false);}
        if(Day12==1)
        {
            checkBoxDay12.setChecked(true);
        }else{checkBoxDay12.setChecked(false);}
        if(Day13==1)
        {
            checkBoxDay13.setChecked(true);
        }else{checkBoxDay13.setChecked(false);}
        if(Day14==1)
        {
            checkBoxDay14.setChecked(true);
        }else{checkBoxDay14.setChecked(false);}
        if(Day15==1)
        {
            checkBoxDay15.setChecked(true);
        }else{checkBoxDay15.setChecked(false);}
        if(Day16==1)
        {
            checkBoxDay16.setChecked(true);
        }else{checkBoxDay16.setChecked(false);}
        if(Day17==1)
        {
            checkBoxDay17.setChecked(true);
        }else{checkBoxDay17.setChecked(false);}
        if(Day18==1)
        {
            checkBoxDay18.setChecked(true);
        }else{checkBoxDay18.setChecked(false);}
        if(Day19==1)
        {
            checkBoxDay19.setChecked(true);
        }else{checkBoxDay19.setChecked(false);}
        if(Day21==1)
        {
            checkBoxDay21.setChecked(true);
        }else{checkBoxDay21.setChecked(false);}
        if(Day20==1)
        {
            checkBoxDay20.setChecked(true);
        }else{checkBoxDay20.setChecked(false);}





        // By the time onClick runs, the box has already toggled, so isChecked gives the new state.
        // The field is set to 1 or 0 to match and the rate label is refreshed. The same pattern
        // repeats for every day below, and the change stays in memory until Save.
        checkBoxDay1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay1.isChecked())
                {
                    Day1 = 1;
                }
                else
                {
                    Day1 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay2.isChecked())
                {
                    Day2 = 1;
                }
                else
                {
                    Day2 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay3.isChecked())
                {
                    Day3 = 1;
                }
                else
                {
                    Day3 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay4.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay4.isChecked())
                {
                    Day4 = 1;
                }
                else
                {
                    Day4 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay5.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay5.isChecked())
                {
                    Day5 = 1;
                }
                else
                {
                    Day5 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay6.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay6.isChecked())
                {
                    Day6 = 1;
                }
                else
                {
                    Day6 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay7.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay7.isChecked())
                {
                    Day7 = 1;
                }
                else
                {
                    Day7 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay8.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay8.isChecked())
                {
                    Day8 = 1;
                }
                else
                {
                    Day8 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay9.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay9.isChecked())
                {
                    Day9 = 1;
                }
                else
                {
                    Day9 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay10.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay10.isChecked())
                {
                    Day10 = 1;
                }
                else
                {
                    Day10 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay11.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay11.isChecked())
                {
                    Day11 = 1;
                }
                else
                {
                    Day11 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay12.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay12.isChecked())
                {
                    Day12 = 1;
                }
                else
                {
                    Day12 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay13.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay13.isChecked())
                {
                    Day13 = 1;
                }
                else
                {
                    Day13 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay14.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay14.isChecked())
                {
                    Day14 = 1;
                }
                else
                {
                    Day14 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay15.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay15.isChecked())
                {
                    Day15 = 1;
                }
                else
                {
                    Day15 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay16.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay16.isChecked())
                {
                    Day16 = 1;
                }
                else
                {
                    Day16 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay17.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay17.isChecked())
                {
                    Day17 = 1;
                }
                else
                {
                    Day17 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay18.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay18.isChecked())
                {
                    Day18 = 1;
                }
                else
                {
                    Day18 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay19.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay19.isChecked())
                {
                    Day19 = 1;
                }
                else
                {
                    Day19 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay20.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay20.isChecked())
                {
                    Day20 = 1;
                }
                else
                {
                    Day20 = 0;
                }
                 attendancePecent();
            }
        });
        checkBoxDay21.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (checkBoxDay21.isChecked())
                {
                    Day21 = 1;
                }
                else
                {
                    Day21 = 0;
                }
                 attendancePecent();
            }
        });




       final Button buttonBack = (Button) findViewById(R.id.buttonBack);



        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts BenInClass with the class extras without saving anything, so box changes
                // not yet saved are not written. This screen is not finished, so it stays on the
                // back stack.
                Intent myIntent = new Intent(AttendanceLog.this, BenInClass.class);

                myIntent.putExtra("classId",classId);

                myIntent.putExtra("fclassName",fclassName);
                AttendanceLog.this.startActivity(myIntent);
            }
        });

        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All 21 current flags are passed in day order, followed by the CWAC id, the
                // device id, a fixed 0 and beneficiaryUuid. Only a true result plays the sound,
                // shows the toast and leaves for BenInClass. On false the screen stays open with
                // the edits still in place.
                if(db.updatAttlog(classId,beneHHID,Day1,Day2,Day3,Day4,Day5,Day6,Day7,
                        Day8,Day9,Day10,Day11,Day12,Day13,Day14,Day15,Day16,Day17,Day18,Day19,Day20,Day21,
                        Storedcwacid, androidId, 0, beneficiaryUuid) == true){
                    playNotificationSound();
                    Toast.makeText(AttendanceLog.this, "Log Updated ", Toast.LENGTH_LONG).show();
                    Intent myIntent = new Intent(AttendanceLog.this, BenInClass.class);
                    myIntent.putExtra("classId",classId);

                    myIntent.putExtra("fclassName",fclassName);
                    AttendanceLog.this.startActivity(myIntent);
                }


            }
        });

        final Button buttonDelete = (Button) findViewById(R.id.buttonRemove);
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the confirmation; no data changes here, and the removal itself is in
                // doPositiveClick.
                showAlertDialog();

            }
        });



    }



    /**
     * Sums the 21 flags and refreshes the rate label. The text view is looked up again on each
     * call, so the first call from onCreate works even though tvattRate is not assigned anywhere
     * else.
     */
    public void attendancePecent() {

        DaysPresent= Day1+Day2+Day3+Day4+Day5+Day6+Day7+Day8+Day9+Day10+Day11+Day12+Day13+Day14+Day15+Day16+Day17+Day18+Day19+Day20+Day21;

         // The multiply and divide are integer arithmetic, so the result is truncated before it is
         // widened to float. For example, 10 present days give 1000/21 = 47, shown as "Attendance
         // Rate 47.0%". All 21 days give 2100/21 = 100, and 0 days give 0.
         attPercentage =((DaysPresent *100)/21);

        tvattRate=(TextView)findViewById(R.id.textViewAttRate);
        tvattRate.setText("Attendance Rate " + attPercentage + "%");
    }



    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item opens MainActivity without saving the log. Any other item falls through to
        // the default handling.
        if (id == R.id.gohome){
            Intent homeIntent = new Intent(AttendanceLog.this, MainActivity.class);
            AttendanceLog.this.startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private  void  showAlertDialog() {

        FragmentManager fm = getSupportFragmentManager();
        // The dialog is shown through the support fragment manager under the tag "fragment_alert"
        // and carries only the title and message text.
        YesNoConfirmationDialog alertDialog = YesNoConfirmationDialog.newInstance(
                "Are You Sure?", "you want to remove this beneficiary from this class");
        alertDialog.show(fm, "fragment_alert");
    }
    /**
     * Removes her from this class only (classId and beneficiaryUuid). On false nothing happens
     * and the screen stays open.
     */
    public void doPositiveClick () {

        // On success the user is sent to TrainingMain, not back to BenInClass as Save and Back do.
        if(db.removeMemClass(classId, beneficiaryUuid) == true){
            playNotificationSound();
            Toast.makeText(getBaseContext(), "Beneficiary Removed", Toast.LENGTH_LONG).show();
            Intent myIntent = new Intent(AttendanceLog.this, TrainingMain.class);
            startActivity(myIntent);
        }

    }
    /**
     * Plays the raw resource insight.mp3 through an android.resource URI built from the package
     * name. An exception is caught and printed, which includes the one raised when getRingtone
     * returns null for a resource it cannot open. A sound failure therefore does not interrupt the
     * save or remove step that called this method.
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


}
