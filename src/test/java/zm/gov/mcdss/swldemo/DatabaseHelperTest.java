/*
 * Checks DatabaseHelper on a fresh database. Rows written by its add and update methods are read
 * back through its query methods at the column positions their readers use. The validation queries
 * must return only rows of the requested CWAC and phase. Each test opens its database through
 * Fixtures.db; the second test also seeds households through Fixtures.household and
 * TargetingJobsTest.registeredEligible.
 */
package zm.gov.mcdss.swldemo;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new install's tables take what the insert methods write, at the positions their readers use. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void insertsComeBackAtTheirReadersPositions() {
        DatabaseHelper db = Fixtures.db();
        db.addCBV(1, "cbv-uuid", Fixtures.CWAC, "CBV1", "Ann", "Phiri", "123456/11/1", "0977000000", 2,
                "1990-01-01", "Plot 1", "Kin", "0966000000", "2024-02-01", 0, "dev", 1);
        // SelectCBV builds a Cbv from positions 0 to 13; UpdateCbv reads syncode at 14, the state at 16.
        Cursor c = db.getCBVsInCWAC(Fixtures.CWAC);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals("cbv-uuid", c.getString(1));
        assertEquals("CBV1", c.getString(3));
        assertEquals("123456/11/1", c.getString(6));
        assertEquals(2, c.getInt(8));
        assertEquals("0966000000", c.getString(12));
        assertEquals("2024-02-01", c.getString(13));
        assertEquals(0, c.getInt(14));
        assertEquals(1, c.getInt(16));
        c.close();

        // ForPaymentEnrollmentMain reads positions 6 to 17 of the households still to enroll.
        db.eligibeForPayment("1", "Lusaka", Fixtures.DISTRICT, "Chongwe", "W1", "Ward 1", Fixtures.CWAC,
                Fixtures.CWAC_NAME, 2, "H1", "P1", "U1", "Mary Banda", "111111/11/1", "0977111111", "12", "ben-uuid");
        c = db.getForPaymentEnrollment(Fixtures.CWAC, "2");
        assertTrue(c.moveToFirst());
        assertEquals(Fixtures.CWAC, c.getString(6));
        assertEquals(Fixtures.CWAC_NAME, c.getString(7));
        assertEquals(2, c.getInt(8));
        assertEquals("H1", c.getString(9));
        assertEquals("P1", c.getString(10));
        assertEquals("U1", c.getString(11));
        assertEquals("Mary Banda", c.getString(12));
        assertEquals("0977111111", c.getString(14));
        // The text "12" comes back as the int 12 through SQLite's conversion.
        assertEquals(12, c.getInt(15));
        // 0 is not among the values passed, so position 16 gets its value from the table, not from
        // the insert.
        assertEquals(0, c.getInt(16));
        assertEquals("ben-uuid", c.getString(17));
        c.close();
    }

    @Test
    public void updatesAndValidationQueriesKeepToTheirDistrictCwacPhaseAndHousehold() {
        DatabaseHelper db = Fixtures.db();
        db.addDistrict("1", "Lusaka", Fixtures.DISTRICT, "Chongwe");
        // The update matches the row by district id and replaces only the name.
        db.UpdateDistrict("1", "Lusaka", Fixtures.DISTRICT, "Chongwe East");
        Cursor c = db.getDistrictsInProvince("1");
        assertTrue(c.moveToFirst());
        assertEquals("Chongwe East", c.getString(1));
        c.close();

        // Households 1 and 2 registered, each woman as member 1 of her household, both unvalidated.
        for (int n = 1; n <= 2; n++) {
            Fixtures.household(n);
            TargetingJobsTest.registeredEligible(n);
        }
        // Setting recno and memberno to 1 makes each woman member 1 of her household, the pairing
        // getUnvalidated relies on.
        db.getWritableDatabase().execSQL("update sct_raw set recno=1");
        db.getWritableDatabase().execSQL("update selfreg set memberno=1");
        c = db.getUnvalidated(Fixtures.CWAC, 2);
        assertEquals(2, c.getCount());
        while (c.moveToNext()) {
            // Position 21 holds the household name "HH<n>", which is the woman's first name
            // "Mary<n>" at position 3 with Mary replaced. So each row joins to its own household.
            assertEquals(c.getString(3).replace("Mary", "HH"), c.getString(21));
        }
        c.close();

        // Only household 1's result of this CWAC and phase is still to upload.
        db.getWritableDatabase().execSQL("update tbcommunityvalidationresults set syncode=2 where uniquehouseholdid='U2'");
        // Both extra rows fall outside the query: the first has phase 1, the second belongs to
        // CWAC C9.
        db.preInsertAddCommnunityValidation(Fixtures.CWAC, 1, "U1", "dev", "U1-1");
        db.preInsertAddCommnunityValidation("C9", 2, "U9", "dev", "U9");
        c = db.getunsyncedCommunityValidation(Fixtures.CWAC, 2);
        assertTrue(c.moveToFirst());
        assertEquals("U1", c.getString(3));
        // One row: household 1's unsynced phase 2 result for CWAC C1.
        assertEquals(1, c.getCount());
        c.close();
    }
}
