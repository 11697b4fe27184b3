/*
 * Serves as a menu screen whose buttons open other activities for CWAC GPS capture, community
 * validation, beneficiary and CBV enrollment, and enrollment re-upload. On creation it asks for
 * camera permission if it is not yet granted. It then reads district, device, phase and CWAC
 * values from the default shared preferences. Next it asks the local database for a stored
 * location of the saved CWAC: the menu is shown and the GPS button hidden only when at least one
 * row comes back. Two helpers turn an image file into a Base64 string, one by re-encoding it as
 * JPEG and the other by copying its raw bytes.
 */
package zm.gov.mcdss.swldemo;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

public class PaymentMain extends AppCompatActivity {
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    public static final String PREF_DISTRICT_ID = "districtId";
    public static final String PREF_DISTRICT_NAME = "districtName";
    public static String districtId = null;
    public static String cwacId = null;
    String PREF_deviceId = "deviceId";
    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    Button buttonSelfGetGPS;
    int cwacphasequota = 0;
    /**
     * Phase quota parsed from the "phase" preference, so it is 2 when nothing is stored; a stored
     * value that is not integer text makes parseInt throw in onCreate.
     */
    int pquota = 0;
    String phase;
    String Storeddistrictid;
    String StoreddistrictName;
    private LinearLayout LinearLayoutMenu;
    String Storedcwacid;
    String StoredDeviceId;


    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Button buttonCommValidation = (Button) findViewById(R.id.buttonCommunityValidation);
        Button buttonEnrollCBV = (Button) findViewById(R.id.buttonEnrollCBV);
        buttonSelfGetGPS = (Button) findViewById(R.id.buttonGetCWACGPS);
        LinearLayoutMenu = (LinearLayout) findViewById(R.id.LinearLayoutMenu);
        // The menu stays hidden until the CWAC location lookup below finds a row; until then only
        // the GPS capture button is reachable.
        LinearLayoutMenu.setVisibility(View.GONE);

        // The permission request is only issued when the camera is not granted, and onCreate does
        // not wait for the user's answer before continuing.
        try {
            int permCam = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA);
            if (permCam != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        101);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        db = new DatabaseHelper(this);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Unset preferences fall back to the text "Non", or "NotSet" for the device id, rather
        // than null, so later string use does not fail on missing values.
        Storeddistrictid = SP.getString(PREF_DISTRICT_ID, "Non");
        StoreddistrictName = SP.getString(PREF_DISTRICT_NAME, "Non");
        StoredDeviceId = SP.getString(PREF_UNIQUE_ID, "NotSet");
        phase = SP.getString("phase", "2");
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // For example, with no stored phase the default "2" gives pquota 2.
        pquota = Integer.parseInt(phase);

        // When no CWAC has been chosen, the lookup runs with the text "Non". Each row does the
        // same thing, so one row or many gives the same result, and zero rows leaves the menu
        // hidden and the GPS button visible.
        Cursor c = db.getCWACLocation(Storedcwacid);
        if (c.moveToFirst()) {
            do {
                LinearLayoutMenu.setVisibility(View.VISIBLE);
                buttonSelfGetGPS.setVisibility(View.GONE);
            } while (c.moveToNext());
        }
        // The helper is closed once the visibility decision is made; none of the button handlers
        // below use the database.
        db.close();

        Button buttonSelfReg = (Button) findViewById(R.id.buttonSelfRegistration);

        buttonSelfGetGPS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(PaymentMain.this, GenerateCWACGPS.class);
                startActivity(myIntent);
            }
        });


        // Community validation and "view selected names" both open ViewPaymentEnrollments and
        // differ only in the "enrollmenttype" extra, "CBV" here and "Beneficiary" below.
        buttonCommValidation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(PaymentMain.this, ViewPaymentEnrollments.class);
                myIntent.putExtra("enrollmenttype", "CBV");
                startActivity(myIntent);
            }
        });


        buttonSelfReg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(PaymentMain.this, BeneficiaryEnrollmentMain.class);
                startActivity(myIntent);
            }
        });

        Button buttonViewSelectedNames = (Button) findViewById(R.id.buttonViewSelectedNames);
        buttonViewSelectedNames.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(PaymentMain.this, ViewPaymentEnrollments.class);
                myIntent.putExtra("enrollmenttype", "Beneficiary");
                startActivity(myIntent);
            }
        });

        Button buttonViewEnableReUpload = (Button) findViewById(R.id.buttonViewEnableReUpload);
        buttonViewEnableReUpload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Re-upload uses its own activity, passing "Beneficiary" plus an "actiontype" of
                // "benreupload" that the other list buttons do not send.
                Intent myIntent = new Intent(PaymentMain.this, ViewPaymentEnrollmentForReupload.class);
                myIntent.putExtra("enrollmenttype", "Beneficiary");
                myIntent.putExtra("actiontype", "benreupload");
                startActivity(myIntent);
            }
        });

        buttonEnrollCBV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(PaymentMain.this, CBVEnrollmentMain.class);
                startActivity(myIntent);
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
        // The home item starts MainActivity and reports the event as handled; any other item falls
        // through to the default handling.
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes the file to a bitmap and recompresses it as JPEG at quality 100, so the bytes are
     * JPEG whatever the source format. On API 26 and above it uses java.util.Base64, which adds no
     * line breaks; older devices use android.util.Base64 DEFAULT, which wraps lines, so the text
     * differs by platform. Any exception, such as an unreadable file for which decodeFile returns
     * null and compress then throws, leaves the result null.
     */
    public String getBase64FromFile(String path) {
        String encodeString = null;
        try {
            Bitmap bmp = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] baat = baos.toByteArray();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                encodeString = Base64.getEncoder().encodeToString(baat);
            } else {
                encodeString = android.util.Base64.encodeToString(baat, android.util.Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * Copies the file's bytes unchanged in 8192-byte chunks and encodes them with the same
     * API-level split as getBase64FromFile. A missing file throws FileNotFoundException to the
     * caller. A read error is only printed, and whatever bytes were read before it are still
     * encoded. The result is also written to standard output.
     */
    private String encodeImage(String imagePath) throws FileNotFoundException {
        InputStream inputStream = new FileInputStream(imagePath);
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = output.toByteArray();
        String encodedString = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encodedString = Base64.getEncoder().encodeToString(bytes);
            System.out.println(encodedString);
        } else {
            encodedString = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
            System.out.println(encodedString);
        }
        return encodedString;
    }

}
