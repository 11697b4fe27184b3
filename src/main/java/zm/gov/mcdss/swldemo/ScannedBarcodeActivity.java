/*
 * Scans a barcode with the camera and forwards the scanned value to one of two enrollment screens,
 * chosen by enrollmenttype. It forwards household, member and enrollment details received as
 * intent extras along with it. Each resume builds a fresh detector and camera source and hooks the
 * camera to the surface view, and each pause releases the camera source. The first frame that
 * holds a barcode plays a sound, starts the next screen and then shows the value on screen.
 * screenStarted keeps later frames from doing the same until the next resume, and the action
 * button acts only on a value a scan has already shown.
 */
package zm.gov.mcdss.swldemo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class ScannedBarcodeActivity extends AppCompatActivity {

    /**
     * Household and member details read from the launching intent in onCreate and copied unchanged
     * into the next screen's intent.
     */
    String Householdname, Uniquehouseholdid, fname, lname,memberno;

    /**
     * Enrollment details carried through the same way; scannedcode is first read from the intent,
     * then replaced by the value of the detected barcode before it is forwarded.
     */
    private String psp, beneficiaryUuid,accountNumber,phoneNumber,panNumber,scannedcode;
    public String Hhid, nrc;
    private String NrcFrontPath,NrcBackPath,enrollmentDate,enrollmentPlace,signaturepath,enrollmenttype;

    /**
     * Created once in onCreate from a raw resource and started on each first detection.
     */
    private MediaPlayer mp;

    TextView txtBarcodeValue;

    /**
     * Request code passed with the camera permission request and checked again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    SurfaceView surfaceView;
    /**
     * isEmail and intentData are written by the runnable posted after a detection and read by the
     * action button; intentData stays empty until a barcode has been shown.
     */
    boolean isEmail = false;
    String intentData = "";
    Button btnAction;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    String test =" ";
    /**
     * Read with a default of 0 when the launching intent has no UpdateEnrollment extra, and
     * forwarded under the same key.
     */
    int updateenroll;
    // Set by the first detection, which opens the enrollment screen, so the frames after it open
    // no more; cleared on each resume, when scanning starts again.
    boolean screenStarted;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);
        mp = MediaPlayer.create(this, R.raw.when);

        Intent intent = getIntent();
        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        memberno = intent.getStringExtra("memberno");
        nrc = intent.getStringExtra("nrc");

        Householdname = intent.getStringExtra("Householdname");
        Hhid = intent.getStringExtra("Hhid");
        Uniquehouseholdid = intent.getStringExtra("Uniquehouseholdid");
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        memberno = intent.getStringExtra("memberno");
        scannedcode = intent.getStringExtra("scannedcode");
        nrc = intent.getStringExtra("nrc");
        signaturepath=intent.getStringExtra("signaturepath");
        NrcBackPath=intent.getStringExtra("NrcBackPath");
        NrcFrontPath=intent.getStringExtra("NrcFrontPath");
        beneficiaryUuid=intent.getStringExtra("beneficiaryUuid");
        accountNumber=intent.getStringExtra("accountNumber");
        phoneNumber=intent.getStringExtra("phoneNumber");
        panNumber = intent.getStringExtra("panNumber");
        psp=intent.getStringExtra("psp");
        enrollmentPlace=intent.getStringExtra("enrollmentPlace");
        enrollmentDate=intent.getStringExtra("enrollmentDate");
        enrollmenttype=intent.getStringExtra("enrollmenttype");
        updateenroll=intent.getIntExtra("UpdateEnrollment",0);


        // Only the views are wired here; the detector and camera are built in onResume, which runs
        // after onCreate and again after each pause.
        initViews();
    }


    private void initViews() {
        txtBarcodeValue = findViewById(R.id.txtBarcodeValue);
        surfaceView = findViewById(R.id.surfaceView);
        btnAction = findViewById(R.id.btnAction);

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only after a scan has filled intentData. An email result opens
                // nothing; any other value is parsed as a URI and handed to ACTION_VIEW, when an app
                // can open it (a plain number or text has no scheme that one can).
                if (intentData.length() > 0) {
                    if (isEmail){
                        test=" ";
                    }
                    else{
                        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(intentData));
                        if (view.resolveActivity(getPackageManager()) != null)
                            startActivity(view);}
                }
            }
        });
    }

    /**
     * Builds a new detector and camera source on every resume, since onPause released the previous
     * camera source, and resets screenStarted so the new session may open one screen.
     */
    private void initialiseDetectorsAndSources() {

        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();
        screenStarted = false;

        // ALL_FORMATS lets any supported barcode type through, so the first code in view is taken
        // whatever its kind.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera starts here only if permission is already granted. Otherwise
                    // permission is requested under code 201, and onRequestPermissionsResult
                    // rebuilds the screen once it is granted.
                    if (ActivityCompat.checkSelfPermission(ScannedBarcodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScannedBarcodeActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away; the camera source itself is
                // released in onPause.
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections come keyed in a SparseArray; valueAt(0) takes the first entry, so
                // when several barcodes are in view only one of them is used.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames keep arriving while the next screen opens, so the flag is set before
                // anything else to let only the first barcode through.
                if (barcodes.size() != 0 && !screenStarted) {
                    screenStarted = true;
                    mp.start();
                    scannedcode = barcodes.valueAt(0).displayValue;
                    // matches treats its argument as a regular expression over the whole string,
                    // so only the exact values Beneficiary and CBV pick a screen, and both screens
                    // get the same extras. With any other value no screen opens, yet screenStarted
                    // stays set, so nothing more happens until the next resume.
                    if(enrollmenttype.matches("Beneficiary")){
                        Intent myIntent = new Intent(ScannedBarcodeActivity.this, AddPaymentEnrollement.class);
                        myIntent.putExtra("Householdname",Householdname);
                        myIntent.putExtra("Hhid",Hhid);
                        myIntent.putExtra("Uniquehouseholdid",Uniquehouseholdid);
                        myIntent.putExtra("fname", fname);
                        myIntent.putExtra("lname",lname);
                        myIntent.putExtra("scannedcode",scannedcode);
                        myIntent.putExtra("nrc",nrc);
                        myIntent.putExtra("memberno",memberno);
                        myIntent.putExtra("signaturepath",signaturepath);
                        myIntent.putExtra("NrcBackPath",NrcBackPath);
                        myIntent.putExtra("NrcFrontPath",NrcFrontPath);
                        myIntent.putExtra("beneficiaryUuid",beneficiaryUuid);
                        myIntent.putExtra("accountNumber",accountNumber);
                        myIntent.putExtra("phoneNumber",phoneNumber);
                        myIntent.putExtra("panNumber",panNumber);
                        myIntent.putExtra("psp",psp);
                        myIntent.putExtra("enrollmentPlace",enrollmentPlace);
                        myIntent.putExtra("enrollmentDate",enrollmentDate);
                        myIntent.putExtra("enrollmenttype",enrollmenttype);
                        myIntent.putExtra("UpdateEnrollment",updateenroll);
                        startActivity(myIntent);
                    }
                    if(enrollmenttype.matches("CBV")){
                        Intent myIntent = new Intent(ScannedBarcodeActivity.this, AddCBVPaymentEnrollement.class);
                        myIntent.putExtra("Householdname",Householdname);
                        myIntent.putExtra("Hhid",Hhid);
                        myIntent.putExtra("Uniquehouseholdid",Uniquehouseholdid);
                        myIntent.putExtra("fname", fname);
                        myIntent.putExtra("lname",lname);
                        myIntent.putExtra("scannedcode",scannedcode);
                        myIntent.putExtra("nrc",nrc);
                        myIntent.putExtra("memberno",memberno);
                        myIntent.putExtra("signaturepath",signaturepath);
                        myIntent.putExtra("NrcBackPath",NrcBackPath);
                        myIntent.putExtra("NrcFrontPath",NrcFrontPath);
                        myIntent.putExtra("beneficiaryUuid",beneficiaryUuid);
                        myIntent.putExtra("accountNumber",accountNumber);
                        myIntent.putExtra("phoneNumber",phoneNumber);
                        myIntent.putExtra("panNumber",panNumber);
                        myIntent.putExtra("psp",psp);
                        myIntent.putExtra("enrollmentPlace",enrollmentPlace);
                        myIntent.putExtra("enrollmentDate",enrollmentDate);
                        myIntent.putExtra("enrollmenttype",enrollmenttype);
                        myIntent.putExtra("UpdateEnrollment",updateenroll);
                        startActivity(myIntent);
                    }



                    // View.post runs the text and button updates on the main thread, where views
                    // may be changed.
                    txtBarcodeValue.post(new Runnable() {
                        @Override
                        public void run() {

                            // email is non-null only for barcodes that encode an email; then the
                            // address, not the raw value, is shown, and isEmail makes the button
                            // do nothing with it.
                            if (barcodes.valueAt(0).email != null) {
                                txtBarcodeValue.removeCallbacks(null);
                                intentData = barcodes.valueAt(0).email.address;
                                txtBarcodeValue.setText(intentData);
                                isEmail = true;
                                btnAction.setText("Processing..");
                            }

                            else {
                                isEmail = false;
                                btnAction.setText("Processing..");
                                // For every other barcode the display value is shown and kept for
                                // the button, which tries to open it as a URI.
                                intentData = barcodes.valueAt(0).displayValue;
                                txtBarcodeValue.setText(intentData);

                            }
                        }
                    });

                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The camera is let go while the screen is paused; onResume builds a fresh camera source
        // and detector after this.
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initialiseDetectorsAndSources();
    }

    /**
     * The surface already exists when camera permission is granted, so its callback will not start
     * the camera again; the screen is rebuilt, and its new surface starts it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/when.mp3");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
