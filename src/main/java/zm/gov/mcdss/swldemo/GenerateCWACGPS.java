/*
 * Shows a GPS position for the CWAC saved in preferences and stores it through
 * DatabaseHelper.AddCwaclocation when Save is pressed. onCreate either asks for fine location
 * permission or, if it is already granted, calls startLocationUpdates, which the permission answer
 * also calls on a grant. Every fix passes through showLocation, which keeps it in currentLocation
 * and enables Save. Updates are removed in onDestroy. With permission denied or GPS off, a message
 * replaces the position and Save does nothing, since no fix is ever kept.
 */
package zm.gov.mcdss.swldemo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Records the stored CWAC's position from the device's GPS. The last known fix is shown at once
 * if there is one, and each new fix replaces it; Save stores the shown position with
 * AddCwaclocation and returns to PaymentMain, which then shows its payment menu.
 */
public class GenerateCWACGPS extends AppCompatActivity implements LocationListener {
    public static final String PREF_CWAC_ID = "cwacid";
    public static final String PREF_CWAC_NAME = "cwacname";
    /**
     * Request code sent with the permission request and checked in onRequestPermissionsResult to
     * recognise its answer.
     */
    static final int REQUEST_LOCATION = 102;

    private DatabaseHelper db;
    private LocationManager locationManager;
    /**
     * null until the first fix arrives; Save reads it, so it holds the position last shown.
     */
    private Location currentLocation;
    String Storedcwacid;
    String StoredcwacName;
    TextView tvLocation;
    Button buttonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_cwac_gps);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Storedcwacid = SP.getString(PREF_CWAC_ID, "Non");
        // The CWAC name is only displayed; the id is what the location is saved under.
        StoredcwacName = SP.getString(PREF_CWAC_NAME, "Non");

        tvLocation = (TextView) findViewById(R.id.textViewLocation);
        buttonSave = (Button) findViewById(R.id.buttonSaveLocation);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The location permission is asked for at run time; updates start once it is granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            startLocationUpdates();
        }

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any fix there is nothing to save, so the tap is ignored without a
                // message.
                if (currentLocation == null) {
                    return;
                }
                // Latitude and longitude are stored as text in decimal degrees, as String.valueOf
                // formats each double.
                if (db.AddCwaclocation(Storedcwacid, String.valueOf(currentLocation.getLatitude()),
                        String.valueOf(currentLocation.getLongitude()))) {
                    Toast.makeText(getApplicationContext(), "CWAC location saved", Toast.LENGTH_SHORT).show();
                    // This screen is not finished here, so it stays on the back stack under
                    // PaymentMain.
                    startActivity(new Intent(GenerateCWACGPS.this, PaymentMain.class));
                } else {
                    Toast.makeText(getApplicationContext(), "The location could not be saved", Toast.LENGTH_LONG).show();
                }
            }
        });

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GenerateCWACGPS.this, PaymentMain.class));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // An interrupted request can return empty results, so the length is checked before the
            // first result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                // currentLocation stays null here, so Save remains a no-op.
                tvLocation.setText("Location permission denied: the CWAC position cannot be recorded.");
            }
        }
    }

    private void startLocationUpdates() {
        try {
            // Updates start only from onCreate or the permission answer, so turning GPS on later
            // needs the screen opened again, as the message says.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                tvLocation.setText("GPS is off. Turn on the device's location (GPS) and open this screen again.");
                return;
            }
            // null on a device with no earlier GPS fix; the screen then waits for the first
            // update.
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                showLocation(last);
            }
            // Requests updates with a 1000 ms interval and no minimum distance, so a device
            // standing still keeps refreshing the shown accuracy.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void showLocation(Location location) {
        currentLocation = location;
        // Accuracy is the fix's estimated radius in metres, shown so the user can wait for a
        // closer fix before saving.
        tvLocation.setText("CWAC: " + StoredcwacName + System.getProperty("line.separator")
                + "Latitude: " + location.getLatitude() + System.getProperty("line.separator")
                + "Longitude: " + location.getLongitude() + System.getProperty("line.separator")
                + "Accuracy: " + location.getAccuracy() + " m");
        // Any fix enables Save, including a last known one, however old it is.
        buttonSave.setEnabled(true);
    }

    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
    }

    /**
     * The status and provider callbacks are required by LocationListener and do nothing, so a
     * provider switched off while the screen is open leaves the last fix shown and savable.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes this activity so the LocationManager stops calling into it once it is gone.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.gohome) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
