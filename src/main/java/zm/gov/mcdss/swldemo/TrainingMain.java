/*
 * Training menu screen that holds no state: each of its six buttons only starts another activity.
 * Class creation opens SelectCBV with the "key" extra "CC", and Enter CBV opens CbvMain with no
 * extras. Attendance, progress monitoring, mentorship and feedback all open SelectClass, differing
 * only in the "key" string they send, so one screen serves four tasks.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class TrainingMain extends AppCompatActivity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button buttonEnterCBV = (Button) findViewById(R.id.buttonEnterCBV);
        buttonEnterCBV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TrainingMain.this, CbvMain.class);
                TrainingMain.this.startActivity(myIntent);
            }
        });

        Button buttonCreate = (Button) findViewById(R.id.buttonCreateClass);
        buttonCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sent under the same extra name "key" that the SelectClass buttons use; these are
                // case-sensitive literals, so changing one means changing the receiving side too.
                String cbv4class = "CC";
                Intent myIntent = new Intent(TrainingMain.this, SelectCBV.class);
                myIntent.putExtra("key", cbv4class);
                TrainingMain.this.startActivity(myIntent);
            }
        });

        Button buttonAttendancelog = (Button) findViewById(R.id.buttonAttendanceMain);
        buttonAttendancelog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attendance, progress, mentorship and feedback share this target; only the "key"
                // value ("attendanceLog", "progressMonitoring", "Mentorship",
                // "TrainingFeedbackGathering") tells them apart.
                Intent myIntent = new Intent(TrainingMain.this, SelectClass.class);
                myIntent.putExtra("key", "attendanceLog");
                TrainingMain.this.startActivity(myIntent);
            }
        });

        Button buttonProgressMonitoring = (Button) findViewById(R.id.buttonTrainingProgress);
        buttonProgressMonitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TrainingMain.this, SelectClass.class);
                myIntent.putExtra("key", "progressMonitoring");
                TrainingMain.this.startActivity(myIntent);
            }
        });

        Button buttonMentorship = (Button) findViewById(R.id.buttonMentorship);
        buttonMentorship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TrainingMain.this, SelectClass.class);
                myIntent.putExtra("key", "Mentorship");
                TrainingMain.this.startActivity(myIntent);
            }
        });

        Button buttonFeedback = (Button) findViewById(R.id.buttonTrainingFeedback);
        buttonFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(TrainingMain.this, SelectClass.class);
                myIntent.putExtra("key", "TrainingFeedbackGathering");
                TrainingMain.this.startActivity(myIntent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_backhome, menu);

        // Returning true makes the inflated menu appear; false would hide it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {

            // Home starts a new MainActivity on top of the stack instead of closing this screen;
            // unhandled ids are passed to the superclass.
            case R.id.gohome:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
