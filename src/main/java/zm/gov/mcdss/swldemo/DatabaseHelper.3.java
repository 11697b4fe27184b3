package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite access for CBVs, selected beneficiaries, classes, attendance and validation
 * results. Methods that return a Cursor leave the database open, and the caller must close the
 * cursor. Methods that write close the database before returning. In every query that reads sync
 * state, syncode/synCode 0 or 1 counts as pending.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public long updateeligibeForPayment(String idprovince, String province, String iddistrict,
                                        String district, String idward, String ward, String cwac_key, String cwac,
                                        int phase, String hhid, String pwrid, String uniqueHouseholdId,
                                        String beneficiaryfullname, String nrc, String phonenumber,
                                        String daysattended, String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The order must follow the WHERE clause: uniqueHouseholdId first, then phase.
        String[] params = new String[]{uniqueHouseholdId, String.valueOf(phase)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("idprovince", idprovince);
        contentValues.put("province", province);
        contentValues.put("iddistrict", iddistrict);
        contentValues.put("district", district);
        contentValues.put("idward", idward);
        contentValues.put("ward", ward);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("cwac", cwac);
        contentValues.put("phase", phase);
        contentValues.put("hhid", hhid);
        contentValues.put("pwrid", pwrid);
        contentValues.put("uniqueHouseholdId", uniqueHouseholdId);
        contentValues.put("beneficiaryfullname", beneficiaryfullname);
        contentValues.put("nrc", nrc);
        contentValues.put("phonenumber", phonenumber);
        contentValues.put("daysattended", daysattended);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        // The update matches on both uniqueHouseholdId and phase, with phase bound as its decimal
        // text. It returns the number of rows changed, and 0 means no row matched and nothing was
        // inserted.
        long test = db.update("tbeligiblepayenrollment", contentValues, "uniqueHouseholdId=? and phase=?", params);

        db.close();
        return test;
    }

    public Cursor getCBVsInCWAC(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        String q = "SELECT * FROM tbcbvs WHERE cwac_key =  ? order by cbvserial";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getCBV(String cbvUuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cbvUuid};
        String q = "SELECT * FROM tbcbvs WHERE cbvuuid =  ?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedCBVsInCWAC(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};

        // syncode 0 and 1 both count as not yet sent.
        String q = "SELECT * FROM tbcbvs WHERE cwac_key =  ? and syncode <=1";
        return db.rawQuery(q, params);
    }

    public boolean delFrombSelectedbeneficiaries(String cwac_key) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{cwac_key};

        // This removes every row for the CWAC in all phases, whatever its syncode.
        String q = "Delete from tbselectedbeneficiaries where cwac_key = ?";
        db.execSQL(q, params);


        db.close();
        // This is always true. A failing execSQL throws before this point.
        return true;
    }


    public boolean ResetSelectedbeneficiaries(String cwac_key, int phase) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{cwac_key};


        db.close();
        return true;
    }

    public Integer deleteSelected(Integer phase, String cwac_key) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only rows with syncode 0 in the given phase are deleted. Rows at syncode 1 or above are
        // kept. The result is the number of rows removed, which is 0 when nothing matched.
        return db.delete("tbselectedbeneficiaries", "phase= ? and cwac_key=? and syncode=0  ",
                new String[]{Integer.toString(phase), cwac_key});
    }

    public boolean Addselectedbeneficiaries(String cwac_key, int cwacquota,
                                            String hhid, String beneficiary, int bennrc, String benphonenumber,
                                            String bendob, String benVillage, int phase,
                                            String uniquehouseholdid, int syncode, String deviceId,
                                            String beneficiaryUuid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("cwacquota", cwacquota);
        contentValues.put("hhid", hhid);
        contentValues.put("beneficiary", beneficiary);
        // The NRC arrives as an int and is stored in column nrc in that form.
        contentValues.put("nrc", bennrc);
        contentValues.put("phonenumber", benphonenumber);
        contentValues.put("dob", bendob);
        contentValues.put("village", benVillage);
        contentValues.put("phase", phase);
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("syncode", syncode);
        contentValues.put("deviceId", deviceId);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        // insert returns -1 on failure, so any positive row id means the row was stored.
        long success = db.insert("tbselectedbeneficiaries", null, contentValues);
        db.close();
        return (success > 0);
    }

    public Cursor getunsyncedSelectedBen(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // syncode 0 and 1 both count as pending, matching the CBV query.
        String q = "SELECT * FROM tbselectedbeneficiaries WHERE cwac_key =  ? and syncode <=1";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedEditSelectedBen(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // There is no syncode filter here, so every row for the CWAC is returned, including ones
        // already synced.
        String q = "SELECT * FROM tbselectedbeneficiaries WHERE cwac_key =  ? ";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedCommunityValidation(String cwac_key, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // cwac_key is bound as a parameter, while phase is appended as the decimal text of an int.
        // The joined beneficiaryUuid comes from selfreg through uniquehouseholdid.
        String q = "\n" +
                "select tbcommunityvalidationresults.cwac_key,tbcommunityvalidationresults.validationdate," +
                "tbcommunityvalidationresults.phase," +
                "tbcommunityvalidationresults.uniquehouseholdid," +
                "tbcommunityvalidationresults.validated," +
                "tbcommunityvalidationresults.selected," +
                "tbcommunityvalidationresults.deviceId," +
                "tbcommunityvalidationresults.syncode," +
                "tbcommunityvalidationresults.unvalidatedreason," +
                "tbcommunityvalidationresults.otherunvalidatedreason," +
                "selfreg.beneficiaryUuid from tbcommunityvalidationresults left join selfreg on " +
                "tbcommunityvalidationresults.uniquehouseholdid=selfreg.uniquehouseholdid" +
                " and tbcommunityvalidationresults.cwac_key =  ? and tbcommunityvalidationresults.syncode <=1" +
                " and tbcommunityvalidationresults.phase=" + phase;

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedCommunityValidationEdit(String cwac_key, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // This is the same query as getunsyncedCommunityValidation, except that it selects syncode
        // = 4 rather than syncode <= 1.
        String q = "\n" +
                "select tbcommunityvalidationresults.cwac_key,tbcommunityvalidationresults.validationdate," +
                "tbcommunityvalidationresults.phase," +
                "tbcommunityvalidationresults.uniquehouseholdid," +
                "tbcommunityvalidationresults.validated," +
                "tbcommunityvalidationresults.selected," +
                "tbcommunityvalidationresults.deviceId," +
                "tbcommunityvalidationresults.syncode," +
                "tbcommunityvalidationresults.unvalidatedreason," +
                "tbcommunityvalidationresults.otherunvalidatedreason," +
                "selfreg.beneficiaryUuid from tbcommunityvalidationresults left join selfreg on " +
                "tbcommunityvalidationresults.uniquehouseholdid=selfreg.uniquehouseholdid" +
                " and tbcommunityvalidationresults.cwac_key =  ? and tbcommunityvalidationresults.syncode = 4" +
                " and tbcommunityvalidationresults.phase=" + phase;

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getSelectedBenInCwac(String cwacId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacId};

        String q = "SELECT * FROM tbselectedbeneficiaries WHERE cwac_key =  ?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getSelectedBen(String hhid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{hhid};

        String q = "SELECT * FROM tbselectedbeneficiaries WHERE hhid =  ?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }


    public long addClass(String cwac_key, String classId, String className, String classStartDate,
                         String classEndDate, String classLocation, String cbvId, String deviceId, int synCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("classId", classId);
        // The class name is stored in a column named class, the same as the table name.
        contentValues.put("class", className);
        contentValues.put("classStartDate", classStartDate);
        contentValues.put("classEndDate", classEndDate);
        contentValues.put("classLocation", classLocation);
        contentValues.put("cbvId", cbvId);
        contentValues.put("deviceId", deviceId);
        contentValues.put("synCode", synCode);
        // This returns the new row id, or -1 if the insert failed.
        long success = db.insert("class", null, contentValues);
        db.close();
        return success;
    }

    public Cursor getunsyncedClasssInCWAC(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};

        // This is an inner join on both cwac_key and cbvId. A class whose CBV is not in tbcbvs for
        // the same CWAC is never returned for sync.
        String q = "SELECT class.cwac_key,class.classId,class.class,class.classStartDate,class.classEndDate,class.classLocation \n" +
                ",class.cbvId,class.deviceId,class.synCode,tbcbvs.cbvuuid\n" +
                "  FROM class,tbcbvs WHERE class.cwac_key=tbcbvs.cwac_key and   \n" +
                "class.cbvId=tbcbvs.cbvId\n" +
                "  and class.synCode <=1 and class.cwac_key =  ?\n";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getCBVResponsibleIdforClasssInCWAC(String classid, String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classid, cwac_key};

        // tbcbvs is matched only on cbvId. The CWAC filter applies to class, not to tbcbvs.
        String q = "select tbcbvs.cbvuuid from tbcbvs,class where tbcbvs.cbvId=class.cbvId " +
                "and class.classId=? and class.cwac_key=?";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public boolean updateClassyncCod(String classId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Setting synCode to 2 takes the class out of getunsyncedClasssInCWAC (synCode <= 1). It
        // affects every class row with this classId, whatever its CWAC. The method always returns
        // true, because execSQL throws on failure instead of reporting it.
        String sql = "update class set synCode=2 where classId=?";
        db.execSQL(sql, new Object[]{classId});

        db.close();
        return true;

    }

    /**
     * Each of Day1..Day21 is stored in its own column of the same name in tbclassbeneficiary.
     */
    public long addbentoclass(String classId, String hhid, int Day1, int Day2, int Day3, int Day4,
                              int Day5, int Day6, int Day7, int Day8, int Day9, int Day10, int Day11,
                              int Day12, int Day13, int Day14, int Day15, int Day16, int Day17,
                              int Day18, int Day19, int Day20, int Day21, String cwac_key, String deviceId,
                              int synCode, String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("classId", classId);
        contentValues.put("hhid", hhid);
        contentValues.put("Day1", Day1);
        contentValues.put("Day2", Day2);
        contentValues.put("Day3", Day3);
        contentValues.put("Day4", Day4);
        contentValues.put("Day5", Day5);
        contentValues.put("Day6", Day6);
        contentValues.put("Day7", Day7);
        contentValues.put("Day8", Day8);
        contentValues.put("Day9", Day9);
        contentValues.put("Day10", Day10);
        contentValues.put("Day11", Day11);
        contentValues.put("Day12", Day12);
        contentValues.put("Day13", Day13);
        contentValues.put("Day14", Day14);
        contentValues.put("Day15", Day15);
        contentValues.put("Day16", Day16);
        contentValues.put("Day17", Day17);
        contentValues.put("Day18", Day18);
        contentValues.put("Day19", Day19);
        contentValues.put("Day20", Day20);
        contentValues.put("Day21", Day21);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("deviceId", deviceId);
        contentValues.put("synCode", synCode);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        // This returns the new row id, or -1 on failure. The result is not checked for an existing
        // row with the same classId and beneficiary.
        long success = db.insert("tbclassbeneficiary", null, contentValues);
        db.close();
        return success;

    }

    public Cursor getClassInCWAC(String cwacId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacId};
        String q = "SELECT distinct  tbclassbeneficiary.cwac_key, tbclassbeneficiary.classId,class.cbvId,tbcbvs.cbvFname,tbcbvs.cbvLName from class\n" +
                "inner join tbclassbeneficiary on tbclassbeneficiary.classId=class.classId and tbcbvs.cbvId=class.cbvId \n" +
                "inner join tbcbvs on tbcbvs.cwac_key=tbclassbeneficiary.cwac_key and class.cwac_key = ? ";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getBenInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};

        // distinct folds the duplicates produced when several tbclassbeneficiary rows share a CWAC
        // and hhid. Rows are ordered by hhid.
        String q = "SELECT distinct tbselectedbeneficiaries.hhid,tbselectedbeneficiaries.beneficiary," +
                "tbselectedbeneficiaries.beneficiaryUuid from tbselectedbeneficiaries\n" +
                " inner join tbclassbeneficiary\n" +
                " on tbclassbeneficiary.cwac_key=tbselectedbeneficiaries.cwac_key and " +
                "tbclassbeneficiary.hhid=tbselectedbeneficiaries.hhid and tbclassbeneficiary.classId = ? " +
                "ORDER BY tbselectedbeneficiaries.hhid";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getAttendanceLog(String beneficiaryUuid, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // classId is bound first because it is the first placeholder, even though the method takes
        // beneficiaryUuid first.
        String[] params = new String[]{classId, beneficiaryUuid};

        String q = " Select * from tbclassbeneficiary where classId = ? and beneficiaryUuid=?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getBeneficiaryUuuid(String hhid, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // As above, classId comes first to match the query, and hhid comes second.
        String[] params = new String[]{classId, hhid};

        String q = " Select beneficiaryUuid from tbclassbeneficiary where classId = ? and hhid=?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedClasssAttendance(String cwac_key, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};

        // Only synCode 0 counts as pending here, unlike the <= 1 used for classes and CBVs.
        String q = " Select * from tbclassbeneficiary where cwac_key=? and classId = ? and synCode=0 ";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getBenenficiaryUuid(String hhid, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        // phase is bound as text. SQLite compares it against an integer column through type
        // affinity.
        String[] params = new String[]{hhid, String.valueOf(phase)};

        String q = "select beneficiaryUuid from tbselectedbeneficiaries where hhid = ? and phase=?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedClasssAttlog(String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};

        // Square brackets are SQLite's quoted-identifier syntax. day1..day21 resolve to the
        // Day1..Day21 columns because SQLite identifiers are case-insensitive. Rows are paired
        // with tbselectedbeneficiaries by beneficiaryUuid, so attendance rows with no matching
        // selected beneficiary are left out.
        String q = "Select tbclassbeneficiary.[classId],tbclassbeneficiary.hhid,tbclassbeneficiary.[day1],tbclassbeneficiary.[day2],tbclassbeneficiary.[day3],tbclassbeneficiary.[day4],\n" +
                "tbclassbeneficiary.[day5],tbclassbeneficiary.[day6],tbclassbeneficiary.[day7],tbclassbeneficiary.[day8],tbclassbeneficiary.[day9],tbclassbeneficiary.[day10],\n" +
                "tbclassbeneficiary.[day11],tbclassbeneficiary.[day12],tbclassbeneficiary.[day13],tbclassbeneficiary.[day14],tbclassbeneficiary.[day15],tbclassbeneficiary.[day16],\n" +
                "tbclassbeneficiary.[day17],tbclassbeneficiary.[day18],tbclassbeneficiary.[day19],tbclassbeneficiary.[day20],tbclassbeneficiary.[day21],\n" +
                "tbclassbeneficiary.[cwac_key],tbclassbeneficiary.[deviceId],tbclassbeneficiary.[synCode],tbselectedbeneficiaries.[uniquehouseholdid],tbselectedbeneficiaries.[beneficiaryUuid] from\n" +
                "tbclassbeneficiary,tbselectedbeneficiaries where\n" +
                "tbclassbeneficiary.beneficiaryUuid=tbselectedbeneficiaries.beneficiaryUuid and  tbclassbeneficiary.synCode=0 and tbclassbeneficiary.cwac_key=?";

        Cursor c = db.rawQuery(q, params);
        return c;
    }


    public boolean AddAttlog(String classId, String hhid, int Day1, int Day2, int Day3, int Day4,
                             int Day5, int Day6, int Day7, int Day8, int Day9, int Day10, int Day11,
                             int Day12, int Day13, int Day14, int Day15, int Day16, int Day17,
                             int Day18, int Day19, int Day20, int Day21, String cwac_key, String deviceId,
                             int synCode, String beneficiaryUuid) {

        // The order must follow the placeholders: classId, beneficiaryUuid, cwac_key. This differs
        // from the order of the method's parameters.
        String[] params = new String[]{classId, beneficiaryUuid, cwac_key};
        boolean updated = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("classId", classId);
        contentValues.put("hhid", hhid);
        contentValues.put("Day1", Day1);
        contentValues.put("Day2", Day2);
        contentValues.put("Day3", Day3);
        contentValues.put("Day4", Day4);
        contentValues.put("Day5", Day5);
        contentValues.put("Day6", Day6);
        contentValues.put("Day7", Day7);
        contentValues.put("Day8", Day8);
        contentValues.put("Day9", Day9);
        contentValues.put("Day10", Day10);
        contentValues.put("Day11", Day11);
        contentValues.put("Day12", Day12);
        contentValues.put("Day13", Day13);
        contentValues.put("Day14", Day14);
        contentValues.put("Day15", Day15);
        contentValues.put("Day16", Day16);
        contentValues.put("Day17", Day17);
        contentValues.put("Day18", Day18);
        contentValues.put("Day19", Day19);
        contentValues.put("Day20", Day20);
        contentValues.put("Day21", Day21);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("deviceId", deviceId);
        contentValues.put("synCode", synCode);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        // Despite the name, this only updates and never inserts. It matches on classId,
        // beneficiaryUuid and cwac_key, so a row that doesn't exist yet is not created and the
        // method returns false.
        int affectedRows = db.update("tbclassbeneficiary", contentValues,
                "classId=? and beneficiaryUuid =? and cwac_key =?", params);
        db.close();
        // updated is never changed, so this returns true only when at least one row was rewritten.
        return affectedRows > 0 ? true : updated;
    }


    public boolean updatAttlog(String classId,
                               String hhid, int Day1, int Day2, int Day3, int Day4, int Day5, int Day6,
                               int Day7, int Day8, int Day9, int Day10, int Day11, int Day12, int Day13,
                               int Day14, int Day15, int Day16, int Day17, int Day18,
                               int Day19, int Day20, int Day21, String cwac_key, String deviceId,
                               int synCode, String beneficiaryUuid) {

        // The order must follow the placeholders in the WHERE clause: classId, hhid, cwac_key.
        String[] params = new String[]{classId, hhid, cwac_key};
        boolean updated = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("classId", classId);
        contentValues.put("hhid", hhid);
        contentValues.put("Day1", Day1);
        contentValues.put("Day2", Day2);
        contentValues.put("Day3", Day3);
        contentValues.put("Day4", Day4);
        contentValues.put("Day5", Day5);
        contentValues.put("Day6", Day6);
        contentValues.put("Day7", Day7);
        contentValues.put("Day8", Day8);
        contentValues.put("Day9", Day9);
        contentValues.put("Day10", Day10);
        contentValues.put("Day11", Day11);
        contentValues.put("Day12", Day12);
        contentValues.put("Day13", Day13);
        contentValues.put("Day14", Day14);
        contentValues.put("Day15", Day15);
        contentValues.put("Day16", Day16);
        contentValues.put("Day17", Day17);
        contentValues.put("Day18", Day18);
        contentValues.put("Day19", Day19);
        contentValues.put("Day20", Day20);
        contentValues.put("Day21", Day21);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("deviceId", deviceId);
        contentValues.put("synCode", synCode);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        // This is keyed on hhid rather than beneficiaryUuid. Every matching row gets the
        // beneficiaryUuid passed in, which can replace the one already stored.
        int affectedRows = db.update("tbclassbeneficiary", contentValues,
                "classId=? and hhid =? and cwac_key =?", params);
        db.close();
        return affectedRows > 0 ? true : updated;
    }

}
