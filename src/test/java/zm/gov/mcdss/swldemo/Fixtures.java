package zm.gov.mcdss.swldemo;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Base data for the tests. The app has no screen for districts, CWACs, quotas or SCT households,
 * so they are loaded through DatabaseHelper's own add methods, as the programme's data load does.
 */
public class Fixtures {

    public static final String DISTRICT = "101";
    public static final String CWAC = "C1";
    public static final String CWAC_NAME = "Kanakantapa";

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static DatabaseHelper db() {
        return new DatabaseHelper(context());
    }

    /** The district set in the settings, and one CWAC of it with its quota for phase 2. */
    public static void district(int quota) {
        DatabaseHelper db = db();
        db.addDistrict("1", "Lusaka", DISTRICT, "Chongwe");
        db.addCWAC(DISTRICT, "W1", "Ward 1", CWAC, CWAC_NAME);
        db.addCWACQuota(DISTRICT, CWAC, 2, quota);
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("districtId", DISTRICT).putString("districtName", "Chongwe")
                .putString("phase", "2").commit();
    }

    /** The CWAC as ChangeCWAC stores it once picked. */
    public static void chooseCwac() {
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("cwacid", CWAC).putString("cwacname", CWAC_NAME).commit();
    }

    /**
     * An SCT household "HH<n>" with its woman (recno n) in sct_raw, and a head and that woman in
     * scthhroster.
     */
    public static void household(int n) {
        DatabaseHelper db = db();
        String uid = "U" + n, hhid = "H" + n;
        db.addSCTRaw("1", "Lusaka", DISTRICT, "Chongwe", "W1", "Ward 1", CWAC, CWAC_NAME, uid,
                "Mary" + n, "Banda" + n, "2", "11111" + n + "/11/1", "1990-01-01", 35, 2,
                "Head" + n, "22222" + n + "/11/1", "John" + n, "Banda" + n, "", "", "", "",
                1, 10, 5, "HH" + n, hhid, n, 0, 0);
        db.addscthhrosterInitial(100 + n, "Lusaka", "Chongwe", DISTRICT, "Ward 1", CWAC_NAME,
                CWAC, CWAC, uid, hhid, "HH" + n, 2, "John" + n, "Banda" + n, 1, "1980-01-01",
                "22222" + n + "/11/1", 3, 1, 45, 1, 1);
        db.addscthhrosterInitial(n, "Lusaka", "Chongwe", DISTRICT, "Ward 1", CWAC_NAME,
                CWAC, CWAC, uid, hhid, "HH" + n, 2, "Mary" + n, "Banda" + n, 2, "1990-01-01",
                "11111" + n + "/11/1", 3, 2, 35, 0, 1);
    }
}
