package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Most methods open the database, work, and close it before returning. Methods that return a
 * Cursor leave it open because the cursor still reads from it, and the caller must close that
 * cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Counts tbcbvs rows for one cwac_key. getCount() runs the query, so it must come before
     * db.close(); closing first would leave the cursor with no open database to read from.
     */
    public int RecountCBV(String cwacid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = cwacid;
        Cursor c = db
                .rawQuery("SELECT * FROM tbcbvs where cwac_key =   ?", params);
        int recordCount = c.getCount();
        db.close();
        return recordCount;
    }

    /**
     * Counts all tbcbvs rows with a COUNT query instead of loading them; the database is left
     * open.
     */
    public long counttbcbv1() {
        SQLiteDatabase db = this.getWritableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, "tbcbvs");
        return count;
    }

    public long numberOfRows(){
        String tbCBV = "tbcbvs";
        SQLiteDatabase db = this.getReadableDatabase();
        long numRows = (int) DatabaseUtils.queryNumEntries(db, tbCBV);
        return numRows;
    }

    public int getCBVCount() {
        String tbCBV = "tbcbvs";
        String countQuery = "SELECT  count(*) FROM " + tbCBV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Returns true whether or not any row matched cwacid.
     */
    public boolean deletFromCBV(String cwacid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = cwacid;
        Cursor c = db.rawQuery("Delete FROM tbcbvs where cwac_key = ?", params);
        // rawQuery is lazy; moving the cursor runs the statement
        c.moveToFirst();
        db.close();
        return true;
    }



    /**
     * Runs the delete the same way as deletFromCBV and returns true even if no CBV has this
     * cbvuuid.
     */
    public boolean deleteCBV(String cbvuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = cbvuuid;
        Cursor c = db.rawQuery("Delete FROM tbcbvs where cbvuuid = ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * Removes the beneficiary from all classes it belongs to, not just one.
     */
    public boolean removeMemClass(String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = beneficiaryUuid;
        Cursor c = db.rawQuery("Delete FROM tbclassbeneficiary where beneficiaryUuid = ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    public boolean deleteClass(String classid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = classid;
        Cursor c = db.rawQuery("Delete FROM class where classId = ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * Removes every membership row of the class; the class row itself stays until deleteClass
     * runs.
     */
    public boolean deleteClassMembers(String classid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = classid;
        Cursor c = db.rawQuery("Delete FROM tbclassbeneficiary where classId = ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    public boolean deleteSavingsGroup(String sguuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = sguuid;
        Cursor c = db.rawQuery("Delete FROM tbsavingsgroup where sguuid = ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * Empties tblocation completely; every district and province row is gone after this.
     */
    public boolean deleteLocation() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM tblocation";
        db.execSQL(sql);
        db.close();
        return true;
    }

    /**
     * Deletes every tblocation row whose provinceId matches, removing all districts of that
     * province together.
     */
    public boolean deleteDistrict(String provinceid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "DELETE FROM tblocation where provinceId = ?";
        db.execSQL(sql, new Object[]{provinceid});
        db.close();
        return true;
    }

    /**
     * Empties tbsavingsgroup completely, unlike deleteSavingsGroup, which removes one group.
     */
    public boolean deletetbsavingsgroups() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM tbsavingsgroup";
        db.execSQL(sql);
        db.close();
        return true;
    }




    /**
     * Only creates scthhroster when it is absent; oldVersion and newVersion are not consulted and
     * no existing table is altered or dropped. IF NOT EXISTS lets this run on every upgrade
     * without failing. SQLite ignores the (11) widths and gives int(11) columns integer affinity.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sqlCreateScthhrosterUpdate = "CREATE TABLE IF NOT EXISTS scthhroster (\n" +
                "  recno int(11) NOT NULL,\n" +
                "  provincename text,\n" +
                "  districtname text,\n" +
                "  districtid text,\n" +
                "  wardname text,\n" +
                "  cwacname text,\n" +
                "  cwacid text,\n" +
                "  cwac_key text,\n" +
                "  uniquehouseholdid text,\n" +
                "  hhid text,\n" +
                "  householdname text,\n" +
                "  hholdsize int(11) DEFAULT NULL,\n" +
                "  firstname text,\n" +
                "  lastname text,\n" +
                "  gender int(11) DEFAULT NULL,\n" +
                "  birthdate date DEFAULT NULL,\n" +
                "  nrc text,\n" +
                "  highestgrade int(11) DEFAULT NULL,\n" +
                "  relation int(11) DEFAULT NULL,\n" +
                "  age double DEFAULT NULL,\n" +
                "  hhhead int(11) DEFAULT NULL,\n" +
                "  memberstatus int(11) DEFAULT 0,\n" +
                "  memberupdated int(11) DEFAULT '0',\n" +
                "  updatedate date DEFAULT NULL,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  addedmember int DEFAULT 0,\n" +
                "  PRIMARY KEY (recno,uniquehouseholdid)\n" +
                ");\n";

        db.execSQL(sqlCreateScthhrosterUpdate);
    }

    /*DISTRICTS*/
    public boolean addDistrict(String provinceId, String provinceName, String districtId, String districtName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("provinceId", provinceId);
        contentValues.put("provinceName", provinceName);
        contentValues.put("districtId", districtId);
        contentValues.put("districtName", districtName);
        db.insert("tblocation", null, contentValues);
        db.close();
        return true;
    }

    public boolean UpdateDistrict(String provinceId, String provinceName, String districtId, String districtName){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("provinceId", provinceId);
        contentValues.put("provinceName", provinceName);
        contentValues.put("districtId", districtId);
        contentValues.put("districtName", districtName);
        db.update("tblocation", contentValues, "Idcwac_key" + "=" + "districtId", null);
        db.close();
        return true;
    }

    /**
     * Sets syncode to whatever the caller passes; returns true even when no row has this cbvuuid.
     */
    public boolean updateCBVSyncCode(String cbvuuid, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncode", status);
        db.update("tbcbvs", contentValues, "cbvuuid=?", new String[]{cbvuuid});
        db.close();
        return true;
    }

    public boolean updateCBVSyncCod(String cbvuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbcbvs set syncode=2 where cbvuuid=?";
        db.execSQL(sql, new Object[]{cbvuuid});
        db.close();
        return true;
    }

    /**
     * Marks the row as syncode 2, the same value updateCBVSyncCod uses for tbcbvs.
     */
    public boolean updateSelectedBenSyncCod(String uniquehouseholdid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbselectedbeneficiaries set syncode=2 where uniquehouseholdid=?";
        db.execSQL(sql, new Object[]{uniquehouseholdid});
        db.close();
        return true;
    }

    public boolean updateCommunityValidationBenSyncCod(String uniquehouseholdid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbcommunityvalidationresults set syncode=2 where uniquehouseholdid=?";
        db.execSQL(sql, new Object[]{uniquehouseholdid});
        db.close();
        return true;
    }

    public boolean updateMentorshipSyncCod(String mentorshipuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update mentorship set syncode=2 where mentorshipuuid=?";
        db.execSQL(sql, new Object[]{mentorshipuuid});
        db.close();
        return true;
    }

    /**
     * Puts syncode back to 0, undoing updateCBVSyncCod, which sets it to 2.
     */
    public boolean reverseCBVSyncCod(String cbvuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbcbvs set syncode=0 where cbvuuid=?";
        db.execSQL(sql, new Object[]{cbvuuid});
        db.close();
        return true;
    }

    /**
     * id is an int, so it is concatenated straight into the WHERE clause. Also sets status, which
     * getUnsyncedDistricts filters on.
     */
    public boolean updatName(int id, String districtName,String uuid,int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("districtName", districtName);
        contentValues.put("uuid", uuid);
        contentValues.put("status", status);
        db.update("tblocation", contentValues, "id" + "=" + id, null);
        db.close();
        return true;
    }

    public Cursor getDistricts() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM tblocation ORDER BY id ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * Returns only rows whose status is still 0.
     */
    public Cursor getUnsyncedDistricts() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM tblocation WHERE status = 0;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * Returns districtId and districtName, in that column order, for each row of the province.
     */
    public Cursor getDistrictsInProvince(String proId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = proId;
        Cursor c = db.rawQuery("SELECT districtId,districtName FROM tblocation WHERE provinceId =  ?", params);
        return c;
    }

    /**
     * Returns one row per tblocation row, so a province appears once for each of its districts.
     */
    public Cursor getAllProvinces() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT provinceId,provinceName FROM tblocation order by provinceName;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * Loads every tblocation row just to count them; the count is read before the database is
     * closed.
     */
    public int RecountDistricts() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "SELECT * FROM tblocation";
        Cursor c = db.rawQuery(sql, null);
        int recordCount = c.getCount();
        db.close();
        return recordCount;
    }
    /*CWAC*/
    public boolean addCWAC(String Iddistrict, String idward, String Ward,String Idcwac_key,String cwac) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Iddistrict", Iddistrict);
        contentValues.put("idward", idward);
        contentValues.put("Ward", Ward);
        contentValues.put("Idcwac_key", Idcwac_key);
        contentValues.put("cwac", cwac);
        db.insert("tbcwac", null, contentValues);
        db.close();
        return true;
    }

    /**
     * Inserts exactly the same columns into tbcwac as addCWAC.
     */
    public boolean addCWAC1(String Iddistrict, String idward, String Ward,String Idcwac_key,String cwac) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Iddistrict", Iddistrict);
        contentValues.put("idward", idward);
        contentValues.put("Ward", Ward);
        contentValues.put("Idcwac_key", Idcwac_key);
        contentValues.put("cwac", cwac);
        db.insert("tbcwac", null, contentValues);
        db.close();
        return true;
    }
    public boolean updatCWAC(String Iddistrict, String idward, String Ward,String Idcwac_key,String cwac) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Iddistrict", Iddistrict);
        contentValues.put("idward", idward);
        contentValues.put("Ward", Ward);
        contentValues.put("Idcwac_key", Idcwac_key);
        contentValues.put("cwac", cwac);
        db.update("tbcwac", contentValues, "Idcwac_key=?", new String[]{Idcwac_key});
        db.close();
        return true;
    }
    /**
     * Same as updatCWAC except the cwac name column is left unchanged.
     */
    public boolean updatCWAC1(String Iddistrict, String idward, String Ward,String Idcwac_key,String cwac) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Iddistrict", Iddistrict);
        contentValues.put("idward", idward);
        contentValues.put("Ward", Ward);
        contentValues.put("Idcwac_key", Idcwac_key);
        db.update("tbcwac", contentValues, "Idcwac_key=?", new String[]{Idcwac_key});
        db.close();
        return true;
    }
    /**
     * DISTINCT collapses repeated (Idcwac_key, cwac) pairs; results are sorted by CWAC name.
     */
    public Cursor getCWACsInDistrict(String districtId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = districtId;
        Cursor c = db.rawQuery("SELECT distinct Idcwac_key,cwac FROM tbcwac WHERE Iddistrict = ? order by cwac", params);
        return c;
    }

    public Cursor getCWACsInDistrictPhase(String districtId, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = districtId;
        // The inner join keeps only CWACs that have a cwacquota row for this phase. phase is an
        // int, so it is concatenated into the SQL while districtId is bound.
        Cursor c = db.rawQuery("SELECT distinct cwacquota.Idcwac_key,tbcwac.cwac FROM tbcwac,cwacquota WHERE " +
                "tbcwac.Idcwac_key=cwacquota.Idcwac_key and tbcwac.Iddistrict = ? and cwacquota.phase="+ phase+" order by tbcwac.cwac", params);
        return c;
    }

    /**
     * Counts tbcwac rows the same way, reading the count before closing.
     */
    public int CountCWACS() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "SELECT * FROM tbcwac";
        Cursor c = db.rawQuery(sql, null);
        int recordCount = c.getCount();
        db.close();
        return recordCount;
    }
    /*CWAC QUOTA*/
    public boolean addCWACQuota(String Iddistrict,String Idcwac_key, int phase,int quota) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Iddistrict", Iddistrict);
        contentValues.put("Idcwac_key", Idcwac_key);
        contentValues.put("phase", phase);
        contentValues.put("quota", quota);
        db.insert("cwacquota", null, contentValues);
        db.close();
        return true;
    }
    /**
     * Returns quota rows for every phase of this CWAC.
     */
    public Cursor getcwacquota(String Idcwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = Idcwac_key;
        Cursor c = db.rawQuery("SELECT * FROM cwacquota WHERE Idcwac_key =  ?", params);
        return c;
    }

    /**
     * Unlike the other quota queries, phase is bound here as a text parameter instead of being
     * concatenated.
     */
    public Cursor getcwacphasequota(String Idcwac_key, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[2];
        params[0] = Idcwac_key;
        params[1] = String.valueOf(phase);
        Cursor c = db.rawQuery("SELECT quota FROM cwacquota WHERE Idcwac_key =  ? and phase=?", params);
        return c;
    }

    /**
     * Unlike addCWACQuota, the parameter order here is quota then phase. The row is matched on
     * district, key and phase, so it never moves a quota to another phase. Returns true only when
     * at least one row was updated.
     */
    public boolean updatCwacquota(String Iddistrict,String Idcwac_key, int quota,int phase) {
        long success;
        String[] params = new String[2];
        params[0] = Iddistrict;
        params[1] = Idcwac_key;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Iddistrict", Iddistrict);
        contentValues.put("Idcwac_key", Idcwac_key);
        contentValues.put("phase", phase);
        contentValues.put("quota", quota);
        success = db.update("cwacquota", contentValues, "Iddistrict=? and Idcwac_key=? and phase="+phase, params);
        db.close();
        if(success > 0){
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Returns the number of rows deleted, 0 when the district has no quota for that phase. The
     * database is left open.
     */
    public int deleteFromCwacquota(String districtid, int phase) {
        SQLiteDatabase db = this.getWritableDatabase();
        String phase1=String.valueOf(phase);
        String[] ss={districtid,phase1};
        return db.delete("cwacquota", "Iddistrict=? and phase=?", ss);
    }

    /**
     * Counts quota rows, not distinct keys, for the district and phase; a key with two rows counts
     * twice.
     */
    public long CountCWACwithQuota(String districtid,int phase) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {String.valueOf(districtid)};
        int phas=phase;
        String sql="SELECT Idcwac_key from cwacquota where Iddistrict=? and phase="+phas;
        Cursor c = db.rawQuery(sql, params);
        long recordCount = c.getCount();
        db.close();
        return recordCount;
    }

    /**
     * Returns the number of matching quota rows, so a result above 0 means this CWAC already has a
     * quota for the district and phase.
     */
    public long CheckCWACQuota(String districtid, int phase, String Idcwac_key) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {String.valueOf(districtid), String.valueOf(Idcwac_key)};
        int phas = phase;
        String sql = "SELECT Idcwac_key from cwacquota where Iddistrict=? and phase=" + phas + " and Idcwac_key=?";
        Cursor c = db.rawQuery(sql, params);
        long recordCount = c.getCount();
        db.close();
        return recordCount;
    }

    /**
     * Returns all columns of the district's quota rows for one phase; the caller closes the
     * cursor.
     */
    public Cursor getcwacquotaInDistrict(String districtid,int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {String.valueOf(districtid)};
        int phas=phase;
        Cursor c = db.rawQuery("SELECT * from cwacquota where Iddistrict=? and phase="+ phas, params);
        return c;
    }

     /*CBV*/
    //ADD CVB
    public long addCBV(int cbvserial, String cbvuuid, String cwac_key, String cbvId, String cbvFname, String cbvLName,
                       String cbvNRC, String cbvPhone, int cbvGender, String cbvsdob, String cbvAddress, String cbvsNextOfKin,
                       String cbvsNextOfKinPhone, String cbvdateOfEngagement,int syncode, String deviceId,int cbvState) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cbvserial", cbvserial);
        contentValues.put("cbvuuid", cbvuuid);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("cbvId", cbvId);
        contentValues.put("cbvFname", cbvFname);
        contentValues.put("cbvLName", cbvLName);
        contentValues.put("cbvNRC", cbvNRC);
        contentValues.put("cbvPhone", cbvPhone);
        contentValues.put("cbvGender", cbvGender);
        contentValues.put("cbvsdob ", cbvsdob);
        contentValues.put("cbvAddress", cbvAddress);
        contentValues.put("cbvsNextOfKin", cbvsNextOfKin);
        contentValues.put("cbvsNextOfKinPhone", cbvsNextOfKinPhone);
        contentValues.put("cbvdateOfEngagement", cbvdateOfEngagement);
        contentValues.put("syncode", syncode);
        contentValues.put("deviceId", deviceId);
        contentValues.put("cbvactive", cbvState);
        long test = db.insert("tbcbvs", null, contentValues);
        db.close();
        return test;
    }

    /**
     * The row is found by cbvuuid and every column is overwritten, cbvuuid included with the same
     * value. Returns true only if a row was updated.
     */
    public boolean updateCBV(int cbvserial, String cbvuuid, String cwac_key, String cbvId, String cbvFname, String cbvLName,
                             String cbvNRC, String cbvPhone, int cbvGender, String cbvsdob, String cbvAddress, String cbvsNextOfKin,
                             String cbvsNextOfKinPhone, String cbvdateOfEngagement,int syncode, String deviceId,int cbvState) {
        long success;
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = cbvuuid;
        ContentValues contentValues = new ContentValues();
        contentValues.put("cbvserial", cbvserial);
        contentValues.put("cbvuuid", cbvuuid);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("cbvId", cbvId);
        contentValues.put("cbvFname", cbvFname);
        contentValues.put("cbvLName", cbvLName);
        contentValues.put("cbvNRC", cbvNRC);
        contentValues.put("cbvPhone", cbvPhone);
        contentValues.put("cbvGender", cbvGender);
        contentValues.put("cbvsdob ", cbvsdob);
        contentValues.put("cbvAddress", cbvAddress);
        contentValues.put("cbvsNextOfKin", cbvsNextOfKin);
        contentValues.put("cbvsNextOfKinPhone", cbvsNextOfKinPhone);
        contentValues.put("cbvdateOfEngagement", cbvdateOfEngagement);
        contentValues.put("syncode", syncode);
        contentValues.put("deviceId", deviceId);
        contentValues.put("cbvactive", cbvState);

        success = db.update("tbcbvs", contentValues, "cbvuuid=?", params);

        db.close();
        if (success > 0) {
            return true;
        } else {
            return false;
        }

    }
    //ELIGIBE FOR	PAYMENT	ENROLLMENT
    public long eligibeForPayment(String idprovince, String province,String iddistrict,String district,String idward, String ward,String cwac_key,String cwac,int phase,
                                  String hhid,String pwrid,String uniqueHouseholdId, String beneficiaryfullname,String nrc,String phonenumber,String daysattended,
                                  String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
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
        long test = db.insert("tbeligiblepayenrollment", null, contentValues);
        db.close();
        return test;
    }
}
