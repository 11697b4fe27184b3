package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Write methods open the database and close it before returning. Cursor-returning methods leave it
 * open because the cursor still reads from it, so the caller closes the cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public Cursor getMentorship(String mentorshipuuid) {
        SQLiteDatabase db = getReadableDatabase();
        String[] params = new String[]{mentorshipuuid};
        Cursor c = db.rawQuery("select * \n" +
                "from mentorship  where mentorshipuuid= ?", params);
        return c;
    }



    public Cursor getunsyncedMentorship(String cwackey){
        SQLiteDatabase db = getReadableDatabase();
        String [] params={cwackey};
        // Rows with syncode 0, 1 or below count as not yet synced.
        Cursor c=db.rawQuery(" Select * from mentorship where cwac_key = ? and syncode<=1 ",params);
        return c;
    }
    public boolean AddCommnunityValidation(String cwac_key, String validationdate, int phase, String beneficiaryUuid,
                                           int validated, int selected, int syncode, String deviceId){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("validationdate", validationdate);
        contentValues.put("phase", phase);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        contentValues.put("validated", validated);
        contentValues.put("selected", selected);
        contentValues.put("syncode", syncode);
        contentValues.put("deviceId", deviceId);

        long success = db.insert("tbcommunityvalidationresults",null, contentValues);
        db.close(); // Closing database connection
        // insert returns the new row id, or -1 on failure. SQLite row ids start at 1, so > 0 means
        // the row was written.
        return success>0;

    }
    public boolean UpdateCommnunityValidation(String cwac_key, String validationdate, int phase, String beneficiaryUuid,
                                              int validated, int selected, int syncode, String deviceId){

        String whereClause = "beneficiaryUuid=?";
        String[] whereArgs = new String[] { beneficiaryUuid };

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("validationdate", validationdate);
        contentValues.put("phase", phase);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        contentValues.put("validated", validated);
        contentValues.put("selected", selected);
        contentValues.put("syncode", syncode);
        contentValues.put("deviceId", deviceId);

        // Matches on beneficiaryUuid alone, so every row for that beneficiary is overwritten in
        // every cwac and phase. If no row exists, nothing is inserted and the method returns
        // false.
        long success = db.update("tbcommunityvalidationresults",contentValues, whereClause, whereArgs);
        db.close(); // Closing database connection
        return success>0;

    }
    public boolean UpdateCommnunityValidationResults(String cwac_key, int phase){
        String whereClause = "cwac_key=?";
        String[] whereArgs = new String[] {cwac_key};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("phase", phase);
        contentValues.put("selected", 0);

        // phase is an int, so concatenation adds only digits and an optional minus sign. Phase 2
        // gives "cwac_key=? and phase=2". All rows of the cwac and phase get selected=0. cwac_key
        // and phase are rewritten with the values they were matched on.
        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }
    public boolean UpdateCommnunityReValidation(String cwac_key, int phase){
        String whereClause = "cwac_key=?";
        String[] whereArgs = new String[] {cwac_key};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("phase", phase);
        contentValues.put("validated", 0);

        // Same shape as UpdateCommnunityValidationResults, but clears validated instead of
        // selected for every row of the cwac and phase.
        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }
    public boolean UpdateUnvalidatedReason(String cwac_key, int phase,String uniquehouseholdid,int unvalidatedreason, String otherunvalidatedreason,String validationdate){
        String whereClause = "cwac_key=? and uniquehouseholdid=?";
        String[] whereArgs = new String[] {cwac_key,uniquehouseholdid};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("phase", phase);
        contentValues.put("unvalidatedreason", unvalidatedreason);
        contentValues.put("otherunvalidatedreason", otherunvalidatedreason);
        contentValues.put("validationdate", validationdate);


        // Keyed by household within cwac and phase, so every member row of that household gets the
        // same reason and date.
        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }


    public boolean preUpdateCommunityValidation(String cwac_key, int phase, String beneficiaryUuid) {
        String whereClause = "cwac_key=? and beneficiaryUuid=?";
        String[] whereArgs = new String[] {cwac_key, beneficiaryUuid};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("beneficiaryUuid", beneficiaryUuid);

        // This writes back the same beneficiaryUuid it matched on, so row content does not change.
        // SQLite still counts matched rows as changed, so the result is true exactly when a row
        // exists for this cwac, phase and beneficiary.
        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }

    public boolean preUpdateCommunityValidationU(String cwac_key, int phase, String uniquehouseholdid, String beneficiaryUuid){
        String whereClause = "cwac_key=? and uniquehouseholdid=?";
        String[] whereArgs = new String[] {cwac_key, uniquehouseholdid};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);

        // uniquehouseholdid is rewritten with the value it was matched on; only beneficiaryUuid
        // really changes. The result is false when no row exists for this household, cwac and
        // phase, and then nothing is inserted.
        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }

    public boolean preInsertAddCommnunityValidation(String cwac_key, int phase, String uniquehouseholdid,
                                                    String deviceId, String beneficiaryUuid){


        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("phase", phase);
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("deviceId", deviceId);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);

        // validated, selected, syncode and the reason columns are not set here, so they take the
        // table's declared defaults, or NULL where none is declared.
        long success = db.insert("tbcommunityvalidationresults",null, contentValues);
        db.close(); // Closing database connection
        return success>0;

    }
    public Cursor getunValidatedName(String cwac_key,String Uniquehouseholdid,int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, Uniquehouseholdid};
        // The phase int is concatenated into the query; cwac and household go through bound
        // parameters.
        Cursor c = db.rawQuery("SELECT * FROM tbcommunityvalidationresults WHERE cwac_key =  ? and uniquehouseholdid=? and phase=" + phase, params);
        return c;
    }

    public int unvalidatedNamesCount(String cwackey,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwackey)};
        int phas=phase;

        // DISTINCT counts households, not members. Two unvalidated members of one household give
        // 1. Rows with no matching selfreg beneficiary are not counted.
        String sql="SELECT distinct (tbcommunityvalidationresults.uniquehouseholdid) from tbcommunityvalidationresults,selfreg where tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid and " +
                "  tbcommunityvalidationresults.validated=0 and tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.phase="+phas;
        Cursor c=db.rawQuery(sql,params);
        int recordCount=c.getCount();
        db.close();
        return recordCount;
    }

    public int unvalidatedCountWithNoReason(String cwackey,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwackey)};
        int phas=phase;

        // Counts rows, not households, that are unvalidated and have unvalidatedreason above 0.
        // Rows whose reason is 0 or NULL are left out, because NULL > 0 is not true in SQL.
        String sql="SELECT count(*) from tbcommunityvalidationresults,selfreg where tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid and " +
                "  tbcommunityvalidationresults.validated=0 and tbcommunityvalidationresults.unvalidatedreason >0 and tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.phase="+phas;
        Cursor c=db.rawQuery(sql,params);
        int recordCount=0;
        // count(*) always yields one row. The guard keeps 0 if the cursor is empty.
        if(c.moveToFirst()){
            recordCount= c.getInt(0);
        }
        db.close();
        return recordCount;
    }

    public Cursor getcwacQuota(String cwackey,int phase){

        SQLiteDatabase db=this.getReadableDatabase();
        int loadedphase=phase;
        String[] params=new String[]{cwackey};
        // The quota table keys the cwac in Idcwac_key. Expect at most one row per cwac and phase,
        // holding quota and validationCompleted.
        String sql="SELECT quota,validationCompleted FROM cwacquota WHERE Idcwac_key=?"+" and phase="+loadedphase;
        Cursor c=db.rawQuery(sql,params);
        return c;
    }
    public boolean unDoValidationCompletion(String cwac, int phase){

        Object[] params={String.valueOf(cwac)};
        SQLiteDatabase db = this.getWritableDatabase();
        String sql="update cwacquota set validationCompleted=0 where Idcwac_key=? and phase="+phase;
        // execSQL reports no affected-row count, so true is returned even when no quota row
        // matched.
        db.execSQL(sql,params);
        db.close();
        return true;

    }
    public int deletFromCommunityValidation(String districtid,int phase){

        SQLiteDatabase db=this.getWritableDatabase();
        String s="'" + districtid + "'";
        String phase1=String.valueOf(phase);
        String[] whereArgs={districtid, phase1};
        // Returns the number of rows deleted; 0 when none match.
        return db.delete("tbcommunityvalidationresults", "cwac_key=? and phase=?", whereArgs);
    }

    public int updateCommunityValidation(String districtid,int phase){

        SQLiteDatabase db=this.getWritableDatabase();
        String s="'" + districtid + "'";
        String phase1=String.valueOf(phase);
        String[] whereArgs={districtid, phase1};
        // Despite the name, this deletes every result row for the cwac and phase, exactly as
        // deletFromCommunityValidation does.
        return db.delete("tbcommunityvalidationresults", "cwac_key=? and phase=?", whereArgs);
    }
    public int deletFromQuota(String cwac,int phase){

        SQLiteDatabase db=this.getWritableDatabase();
        String s="'" + cwac + "'";
        String phase1=String.valueOf(phase);
        String[] whereArgs={cwac,phase1};
        // Removes the quota row for the cwac and phase. getcwacQuota returns no row afterwards.
        return db.delete("cwacquota", "Idcwac_key=? and phase=?", whereArgs);

    }

    public Cursor getAllCommunityValidation(String cwackey,int phase){

        SQLiteDatabase db=this.getReadableDatabase();
        int loadedphase=phase;
        String[] params=new String[]{cwackey};
        String sql="SELECT * FROM tbcommunityvalidationresults  WHERE  cwac_key=? and validated=1 and phase="+loadedphase;
        Cursor c=db.rawQuery(sql,params);
        return c;
    }

    public Cursor getAlreadySelected(String cwackey,int phase){

        SQLiteDatabase db=this.getReadableDatabase();
        int loadedphase=phase;
        String[] params=new String[]{cwackey};
        String sql="SELECT * FROM tbcommunityvalidationresults  WHERE  cwac_key=? and selected=1 and phase="+loadedphase;
        Cursor c=db.rawQuery(sql,params);
        return c;
    }
    public long  CountEligibleBenInCWAC(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};
        int phas=phase;

        // Each eligible selfreg row is repeated once per matching cwacquota row. Two quota rows
        // for the same cwac and phase would give 10 for 5 eligible households.
        String sql="select selfreg.uniquehouseholdid from selfreg,cwacquota where selfreg.cwac_key=cwacquota.Idcwac_key AND selfreg.cwac_key=?"+ " AND cwacquota.phase="+phas+ " AND selfreg.eligible=1";
        Cursor c=db.rawQuery(sql,params);
        long recordCount=c.getCount();
        db.close();
        return recordCount;


    }
    public long  CountValidatedBenInCWAC(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};
        int phas=phase;

        String sql="select beneficiaryUuid from tbcommunityvalidationresults where cwac_key=?"+ " AND phase="+phas+ " AND validated=1";
        Cursor c=db.rawQuery(sql,params);
        // Counts rows, not distinct beneficiaries, with validated=1.
        long recordCount=c.getCount();
        db.close();
        return recordCount;


    }
    public long  CountSelectedBenInCWAC(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};
        int phas=phase;

        String sql="select uniquehouseholdid from tbcommunityvalidationresults where cwac_key=?"+" AND phase="+phas+" AND selected=1";
        Cursor c=db.rawQuery(sql,params);
        // Counts rows with selected=1. Several members of one household each add 1.
        long recordCount=c.getCount();
        db.close();
        return recordCount;


    }

    public long  CountFMembers(String cwac_key){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};

        // This returns the highest recno, not a row count. recno values 1, 2 and 5 give 5. max()
        // always yields one row, holding NULL when nothing matches.
        Cursor c=db.rawQuery("select max(recno) from scthhroster where cwac_key=?",params);
        int recordCount=0;
        if(c.moveToFirst()){
            recordCount= c.getInt(0);
        }
        db.close();
        return recordCount;


    }
    public Cursor getValidatedNames(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String cwackey="'"+cwac_key+"'";
        int phas=phase;

        String [] params={cwac_key};
        // Inner join: only validated=1 results whose beneficiary also exists in selfreg are
        // returned.
        Cursor c=db.rawQuery("Select selfreg.cwac_key,selfreg.uniquehouseholdid,selfreg.householdname,selfreg.hhid,selfreg.memberno,selfreg.bwgender,selfreg.bwfname,selfreg.bwlname,selfreg.bw_birth,selfreg.bw_age,selfreg.asknrc,selfreg.bw_nrc,selfreg.ben_has_personal_phone,selfreg.ben_personnel_phone,selfreg.Marital_Status,selfreg.numkids,selfreg.fitforwork,selfreg.Work_Status,selfreg.Work_Status_other,selfreg.deviceid,selfreg.syncode,selfreg.regdate,selfreg.regplace,selfreg.duration_stay,selfreg.eligible,\n" +
                "tbcommunityvalidationresults.validated,selfreg.beneficiaryUuid from selfreg,tbcommunityvalidationresults where \n" +
                "selfreg.beneficiaryUuid=tbcommunityvalidationresults.beneficiaryUuid and tbcommunityvalidationresults.validated=1 and \n" +
                " tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.phase="+phas,params);


        return c;
    }


    public Cursor geteditedValidatedNames(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String cwacid="'"+cwac_key+"'";
        int phas=phase;

        String [] params={cwac_key};
        // Same columns as getValidatedNames, narrowed to result rows whose syncode is 4.
        Cursor c=db.rawQuery("Select selfreg.cwac_key,selfreg.uniquehouseholdid,selfreg.householdname,selfreg.hhid,selfreg.memberno,selfreg.bwgender,selfreg.bwfname,selfreg.bwlname,selfreg.bw_birth,selfreg.bw_age,selfreg.asknrc,selfreg.bw_nrc,selfreg.ben_has_personal_phone,selfreg.ben_personnel_phone,selfreg.Marital_Status,selfreg.numkids,selfreg.fitforwork,selfreg.Work_Status,selfreg.Work_Status_other,selfreg.deviceid,selfreg.syncode,selfreg.regdate,selfreg.regplace,selfreg.duration_stay,selfreg.eligible,\n" +
                "tbcommunityvalidationresults.validated,selfreg.beneficiaryUuid from selfreg,tbcommunityvalidationresults where \n" +
                "selfreg.beneficiaryUuid=tbcommunityvalidationresults.beneficiaryUuid and tbcommunityvalidationresults.validated=1 and \n" +
                " tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.syncode=4 and tbcommunityvalidationresults.phase="+phas,params);

        return c;
    }
    public boolean RegisterCVLCompletion(String cwac, int phase){

        Object[] params={String.valueOf(cwac)};
        SQLiteDatabase db = this.getWritableDatabase();
        String sql="update cwacquota set validationCompleted=1 where Idcwac_key=? and phase="+phase;
        // Same as unDoValidationCompletion but sets the flag to 1. The result is true whether or
        // not a quota row matched.
        db.execSQL(sql,params);
        db.close();
        return true;

    }

    public boolean AddImagePath(String id, String cwac_key, int syncode,String imagepath){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        // This table names the column cwackey, not cwac_key as in the other tables.
        contentValues.put("cwackey", cwac_key);
        contentValues.put("syncode", syncode);
        contentValues.put("imagepath", imagepath);
        long success = db.insert("tbimages",null, contentValues);
        db.close(); // Closing database connection
        return success>0;

    }
    public Cursor getUnsyncdImages(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacid};
        // syncode 0 marks an image still to be sent. updateImagepathSyncode sets it to 1, which
        // drops the image from this list.
        Cursor c = db.rawQuery("SELECT *  FROM tbimages where cwackey =? and syncode=0",params);
        return c;
    }

    public boolean updateImagepathSyncode(String id,String path){

        Object[] params={String.valueOf(id), String.valueOf(path)};
        SQLiteDatabase db=this.getWritableDatabase();
        // Both id and imagepath must match, so only that one image row is marked.
        String sql="update tbimages set syncode=1 where id=?"+ " and imagepath =?";
        db.execSQL(sql,params);
        db.close();
        return true;

    }

    public boolean AddCwaclocation(String cwac_key, String latitude, String longitude){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("gpslongitude", longitude);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("gpslatitude", latitude);

        // Every call adds a new row, so repeated captures for one cwac accumulate, and
        // getCWACLocation returns all of them.
        long success = db.insert("tbcwaccoordinates",null, contentValues);
        db.close(); // Closing database connection
        return success>0;

    }
    public Cursor getCWACLocation(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacid};
        Cursor c = db.rawQuery("SELECT *  FROM tbcwaccoordinates where cwac_key =?",params);
        return c;
    }
    public long addPaymentErollment(String enrollmentdate,String deviceid,String submissionuuid,String enumeratorname,String enumeratorposition,
                                    String enumeratorphone,String enrollmenttype,String idprovince,String province,String districtid,String district,
                                    String idward,String ward,String cwackey,String cwac,int phase,String hhid,String pwrid,String uniqueHouseholdId,
                                    String beneficiaryUuid,String beneficiaryname,int nrc, String benphotonrcfront,String benphotonrcback,String benfname,
                                    String benlname,int personalphone,int projectnumber,String projectphoneimei, String benphoto,String psp,String accountnumber,
                                    int panno,int walletnumber,String paymentaccount,String confirmation,int syncode,String gpslatitude,
                                    String gpslongitude,String regplace) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("enrollmentdate", enrollmentdate);
        contentValues.put("deviceid", deviceid);
        contentValues.put("submissionuuid", submissionuuid);
        contentValues.put("enumeratorname", enumeratorname);
        contentValues.put("enumeratorposition", enumeratorposition);
        contentValues.put("enumeratorphone", enumeratorphone);
        contentValues.put("enrollmenttype", enrollmenttype);
        contentValues.put("idprovince", idprovince);
        contentValues.put("province", province);
        contentValues.put("districtid", districtid);
        contentValues.put("district", district);
        contentValues.put("idward", idward);
        contentValues.put("ward", ward);
        // Payment enrollment also keys the cwac in a column named cwackey.
        contentValues.put("cwackey", cwackey);
        contentValues.put("cwac", cwac);
        contentValues.put("phase", phase);
        contentValues.put("hhid", hhid);
        contentValues.put("pwrid", pwrid);
        contentValues.put("uniqueHouseholdId", uniqueHouseholdId);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        contentValues.put("beneficiaryname", beneficiaryname);
        contentValues.put("nrc", nrc);
        contentValues.put("benphotonrcfront", benphotonrcfront);
        contentValues.put("benphotonrcback", benphotonrcback);
        contentValues.put("benfname", benfname);
        contentValues.put("benlname", benlname);
        contentValues.put("personalphone", personalphone);
        contentValues.put("projectnumber", projectnumber);
        contentValues.put("projectphoneimei", projectphoneimei);
        contentValues.put("benphoto", benphoto);
        contentValues.put("psp", psp);
        contentValues.put("accountnumber", accountnumber);
        contentValues.put("panno", panno);
        contentValues.put("walletnumber", walletnumber);
        contentValues.put("paymentaccount", paymentaccount);
        contentValues.put("confirmation", confirmation);
        contentValues.put("syncode", syncode);
        contentValues.put("gpslatitude", gpslatitude);
        contentValues.put("gpslongitude", gpslongitude);
        contentValues.put("regplace", regplace);
        // Unlike the boolean add methods, this hands back the raw row id, or -1 when the insert
        // fails.
        long test = db.insert("tbpaymentenrollment", null, contentValues);
        db.close();
        return test;

    }
    public boolean updatePaymentErollmentCode(String beneficiaryUuid){
        Object[] params={String.valueOf(beneficiaryUuid)};
        SQLiteDatabase db = this.getWritableDatabase();

        String sql="update tbeligiblepayenrollment set enrolled=1 where beneficiaryUuid =?";
        // No affected-row count is available from execSQL, so true does not mean a row was found.
        db.execSQL(sql,params);

        db.close();
        return true;

    }
    public boolean updateCBVPaymentErollmentCode(String cbvuuid){
        Object[] params={String.valueOf(cbvuuid)};
        SQLiteDatabase db = this.getWritableDatabase();

        String sql="update tbcbvs set payenroll=1 where cbvuuid =?";
        // As above, true is returned even when no cbv row matches cbvuuid.
        db.execSQL(sql,params);

        db.close();
        return true;

    }
}
