package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each read method returns an open Cursor and leaves the database open, because the cursor reads
 * from it; the caller must close the cursor. Each write method closes the database before
 * returning. The cwac column is cwackey in tbsavingsgroup, sgactivity and tbpaymentenrollment, and
 * cwac_key in the other tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public Cursor getNoneMemberSgroup(String cwac_key,String memberuuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key,memberuuid};
        Cursor c = db.rawQuery("Select * from tbsgmembers \n" +
                "where tbsgmembers.cwac_key=? and tbsgmembers.memberuuid=? and tbsgmembers.swlben=0", params);
        return c;
    }

    public Cursor getunsyncedSavingsGroup(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key};
        Cursor c = db.rawQuery("SELECT * FROM tbsavingsgroup WHERE  syncode < 2 and cwackey =  ? ", params);
        return c;
    }

    public boolean updateSavingsGroupsyncCod(String sguuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbsavingsgroup set syncode = 2 where sguuid = ?";
        // Always returns true, even when no row has this sguuid, because execSQL reports no row
        // count. Syncode 2 marks the row as synced, which drops it from getunsyncedSavingsGroup
        // (syncode < 2).
        db.execSQL(sql, new Object[]{sguuid});
        db.close();
        return true;

    }

    public long addNONSWLMember(String memberuuid, String membernames, String nrc, String gender, String phone, String dob, String address,
                               String nextofkinname, String nextofkinphone, String deviceid, int syncode, String cwac_key) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("memberuuid", memberuuid);
        contentValues.put("membernames", membernames);
        contentValues.put("nrc", nrc);
        contentValues.put("gender", gender);
        contentValues.put("phone", phone);
        contentValues.put("dob", dob);
        contentValues.put("address", address);
        contentValues.put("nextofkinname", nextofkinname);
        contentValues.put("nextofkinphone", nextofkinphone);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        contentValues.put("cwac_key", cwac_key);

        // insert returns the new row id, or -1 when the insert fails, so callers test for -1
        // rather than for a boolean.
        long success = db.insert("tbnonswlmembers", null, contentValues);


        db.close();
        return success;
    }

    public boolean UpdateNONSWLMember(String memberuuid, String membernames, String nrc, String gender, String phone, String dob, String address,
                                     String nextofkinname, String nextofkinphone, String deviceid, int syncode, String cwac_key) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {memberuuid};
        ContentValues contentValues = new ContentValues();
        contentValues.put("memberuuid", memberuuid);
        contentValues.put("membernames", membernames);
        contentValues.put("nrc", nrc);
        contentValues.put("gender", gender);
        contentValues.put("phone", phone);
        contentValues.put("dob", dob);
        contentValues.put("address", address);
        contentValues.put("nextofkinname", nextofkinname);
        contentValues.put("nextofkinphone", nextofkinphone);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        contentValues.put("cwac_key", cwac_key);

        // memberuuid is both the key and one of the written values, so it stays unchanged. Returns
        // true when at least one row matched.
        long success = db.update("tbnonswlmembers", contentValues, "memberuuid=?", params);


        db.close();
        return success > 0;
    }

    public Cursor getNONSWLMember(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key};
        Cursor c = db.rawQuery("SELECT * from tbnonswlmembers where cwac_key= ? order by membernames ", params);
        return c;
    }

    public Cursor getNONSWLMember4Update(String memberuuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {memberuuid};
        Cursor c = db.rawQuery("SELECT * from tbnonswlmembers where memberuuid= ?", params);
        return c;
    }

    public Cursor getunsyncedNoneSWLBen(String cwackey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwackey};
        // syncode 0 and 1 both count as unsynced here; updateNoneSWLBenSyncCod moves a row to 2.
        Cursor c = db.rawQuery(" Select * from tbnonswlmembers where cwac_key = ? and syncode<=1 ", params);
        return c;
    }

    public boolean updateNoneSWLBenSyncCod(String memberuuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbnonswlmembers set syncode=2 where memberuuid=?";
        db.execSQL(sql, new Object[]{memberuuid});
        db.close();
        return true;

    }

    public boolean addSGMember(String sguuid, String memberuuid, String cwac_key, int swlben, int memberActive) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();


        contentValues.put("sguuid", sguuid);
        contentValues.put("memberuuid", memberuuid);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("swlben", swlben);
        contentValues.put("memberActive", memberActive);
        // insert returns -1 on failure, so any positive row id counts as success.
        long success = db.insert("tbsgmembers", null, contentValues);
        db.close();
        return success > 0;


    }

    public Cursor getunsyncedSGMember(String cwac_key, String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The query has three placeholders, and cwac_key fills both the first and the third, so
        // this order must match the WHERE clause.
        String[] params = {cwac_key, sguuid, cwac_key};
        // This is an inner join on memberuuid = uniquehouseholdid, so a member with no
        // tbselectedbeneficiaries row in the same cwac is left out even when unsynced. Rows with
        // syncode 0 or 1 are returned.
        Cursor c = db.rawQuery("select tbsgmembers.sguuid,tbsgmembers.memberuuid,tbselectedbeneficiaries.beneficiaryUuid,tbsgmembers.cwac_key,tbsgmembers.swlben,tbsgmembers.memberActive,tbsgmembers.syncode,tbsgmembers.comment from tbsgmembers,tbselectedbeneficiaries where tbsgmembers.memberuuid=tbselectedbeneficiaries.uniquehouseholdid and  tbsgmembers.cwac_key=? and tbsgmembers.sguuid = ? and tbselectedbeneficiaries.cwac_key=? and tbsgmembers.syncode<=1 ", params);

        return c;
    }

    public Cursor getClassMembersIds(String classId,String cwacKey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {classId,cwacKey};
        // The join on hhid drops class beneficiaries that have no tbselectedbeneficiaries row.
        Cursor c = db.rawQuery("Select tbclassbeneficiary.hhid,tbselectedbeneficiaries.uniquehouseholdid,tbselectedbeneficiaries.beneficiaryUuid from\n" +
                "tbclassbeneficiary,tbselectedbeneficiaries where tbclassbeneficiary.classId=? and tbclassbeneficiary.cwac_key=?\n" +
                " and tbclassbeneficiary.hhid=tbselectedbeneficiaries.hhid", params);

        return c;
    }

    public Cursor getSGMember(String memberuuid, String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {memberuuid, sguuid};
        Cursor c = db.rawQuery(" Select * from tbsgmembers where memberuuid=? and sguuid = ?", params);
        return c;
    }

    public boolean updateSGMembersyncCode(String sguuid, String memberuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbsgmembers set syncode=2 where sguuid=? and memberuuid=?";
        // A member is keyed by the pair (sguuid, memberuuid); only that pairing is marked synced,
        // not the member's rows in other groups.
        db.execSQL(sql, new Object[]{sguuid, memberuuid});
        db.close();
        return true;
    }

    public boolean updateSGMemberStatus(String sguuid, String memberuuid, String statusComment,
                                        int activeStatus) {
        int status = activeStatus;
        SQLiteDatabase db = this.getWritableDatabase();
        // activeStatus is an int and is written straight into the SQL text; the comment and both
        // keys are bound. Setting syncode to 1 queues the status change for
        // getunsyncedmembersStatus, which selects exactly syncode=1.
        String sql = "update tbsgmembers set syncode=1,memberActive=" + (status) +
                ",comment=? where sguuid=? and memberuuid=?";
        db.execSQL(sql, new Object[]{statusComment, sguuid, memberuuid});
        db.close();
        return true;
    }

    public boolean addSGActivity(String sgactivityuuid, String sguuid, String activitydate,
                                 int activityweek, String activitymonth, String activitytype,
                                 int nopresent, int sessionnumber, double totalsavings,
                                 int howmanysaved, double totalloanstaken, int howmanytookloans,
                                 double totalloansrepaid, int howmanyrepaid, String deviceid,
                                 int syncode, String cwackey,double socialfundsaved,double socialfundused,double educationfundsaved,double educationfundused) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();


        contentValues.put("sgactivityuuid", sgactivityuuid);
        contentValues.put("sguuid", sguuid);
        contentValues.put("activitydate", activitydate);
        contentValues.put("activityweek", activityweek);
        contentValues.put("activitymonth", activitymonth);
        contentValues.put("activitytype", activitytype);
        contentValues.put("nopresent", nopresent);
        contentValues.put("sessionnumber", sessionnumber);
        contentValues.put("totalsavings", totalsavings);
        contentValues.put("howmanysaved", howmanysaved);
        contentValues.put("totalloanstaken", totalloanstaken);
        contentValues.put("howmanytookloans", howmanytookloans);
        contentValues.put("totalloansrepaid", totalloansrepaid);
        contentValues.put("howmanyrepaid", howmanyrepaid);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        contentValues.put("cwackey", cwackey);
        contentValues.put("socialfundsaved", socialfundsaved);
        contentValues.put("socialfundused", socialfundused);
        contentValues.put("educationfundsaved", educationfundsaved);
        contentValues.put("educationfundused", educationfundused);

        long success = db.insert("sgactivity", null, contentValues);
        db.close();
        return success > 0;
    }

    public boolean updateSGActivity(String sgactivityuuid, String activitydate,
                                 int activityweek, String activitymonth, String activitytype,
                                 int nopresent, int sessionnumber, double totalsavings,
                                 int howmanysaved, double totalloanstaken, int howmanytookloans,
                                 double totalloansrepaid, int howmanyrepaid, String deviceid,
                                 int syncode, String cwackey,double socialfundsaved,double socialfundused,double educationfundsaved,double educationfundused) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {sgactivityuuid};
        ContentValues contentValues = new ContentValues();


        // sguuid is not in the update set, so an edited activity stays with its original group.
        // All other columns are overwritten, including syncode as passed in.
        contentValues.put("activitydate", activitydate);
        contentValues.put("activityweek", activityweek);
        contentValues.put("activitymonth", activitymonth);
        contentValues.put("activitytype", activitytype);
        contentValues.put("nopresent", nopresent);
        contentValues.put("sessionnumber", sessionnumber);
        contentValues.put("totalsavings", totalsavings);
        contentValues.put("howmanysaved", howmanysaved);
        contentValues.put("totalloanstaken", totalloanstaken);
        contentValues.put("howmanytookloans", howmanytookloans);
        contentValues.put("totalloansrepaid", totalloansrepaid);
        contentValues.put("howmanyrepaid", howmanyrepaid);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        contentValues.put("cwackey", cwackey);
        contentValues.put("socialfundsaved", socialfundsaved);
        contentValues.put("socialfundused", socialfundused);
        contentValues.put("educationfundsaved", educationfundsaved);
        contentValues.put("educationfundused", educationfundused);

        // Returns true only when a row with this sgactivityuuid exists.
        long success = db.update("sgactivity", contentValues, "sgactivityuuid=?", params);
        db.close();
        return success > 0;
    }

    public Cursor getSGActivitiesInCWAC(String cwacid, String sguuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwacid, sguuid};

        // activitydate is compared as stored, so the order is chronological only if the stored
        // format sorts that way.
        Cursor c = db.rawQuery(" Select * from sgactivity where cwackey = ? and sguuid = ? order by activitydate", params);

        return c;
    }

    public Cursor getSGActivity(String SelectedSGAuuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {SelectedSGAuuid};
        Cursor c = db.rawQuery("SELECT * from sgactivity where sgactivityuuid= ?", params);
        return c;
    }

    public Cursor getunsyncedSGActivity(String cwackey) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] params = {cwackey};

        // Any syncode below 2 counts as pending. updateSGActivitySyncCod sets it to 2 after
        // upload.
        Cursor c = db.rawQuery(" Select * from sgactivity where cwackey = ? and syncode <2 ", params);

        return c;
    }

    public boolean updateSGActivitySyncCod(String sgactivityuuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update sgactivity set syncode=2 where sgactivityuuid=?";
        db.execSQL(sql, new Object[]{sgactivityuuid});
        db.close();
        return true;
    }

    public boolean updateSGActivityId(String sgactivityuuid,String newsgactivityId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // This rewrites the row's own key. Later calls to getSGActivity, updateSGActivity or
        // updateSGActivitySyncCod must use newsgactivityId. It returns true even when no row had
        // the old id.
        String sql = "update sgactivity set sgactivityuuid=? where sgactivityuuid=?";
        db.execSQL(sql, new Object[]{newsgactivityId, sgactivityuuid});
        db.close();
        return true;
    }

    public Cursor getSgSummary(String sguuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = { sguuid};

        // An aggregate with no GROUP BY always yields exactly one row. With no activities the
        // count is 0 and the three sums are NULL. count(activitytype) skips rows whose
        // activitytype is NULL.
        Cursor c = db.rawQuery("select  count(activitytype),sum(sgactivity.totalsavings),sum(sgactivity.totalloanstaken),sum(sgactivity.totalloansrepaid)\n" +
                "from sgactivity  where sgactivity.sguuid= ?", params);
        return c;

    }
    public Cursor getSgMembers(String sguuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = { sguuid};

        // This returns every sgactivity row of the group, not tbsgmembers rows.
        Cursor c = db.rawQuery("select * \n" +
                "from sgactivity  where sgactivity.sguuid= ?", params);
        return c;

    }

    public Cursor getCountSgMembersActive(String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params ={sguuid};
        // The matching rows are returned, not a number; the count is the cursor's row count.
        Cursor c= db.rawQuery("Select * from tbsgmembers where sguuid= ? and memberActive=1",params);
        return c;
    }

    public Cursor getunsyncedmembersStatus(String cwackey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwackey};
        // Only syncode=1 is matched, the value updateSGMemberStatus sets. New members with syncode
        // 0 are not included.
        Cursor c= db.rawQuery("Select * from tbsgmembers where cwac_key= ? and syncode=1",params);

        return c;
    }

    public boolean addSCTRaw(String provinceId, String provincename, String districtId,
                             String districtName, String idward, String wardname, String cwac_key,
                             String cwacname, String uniquehouseholdid, String firstname,
                             String lastname, String gender, String nrc, String dob, double age,
                             int hholdsize, String househead, String headnrc, String headfirstname,
                             String headlastname, String deputynrc, String deputyfirstname,
                             String deputylastname, String mainnrc, int eligibleperhh,
                             int noeligibepercwac, int noofhh, String householdname, String hhid,
                             int recno, int syncode, int selfregistered) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("provinceId", provinceId);
        contentValues.put("provincename", provincename);
        contentValues.put(" districtId", districtId);
        contentValues.put("districtName", districtName);
        contentValues.put("idward", idward);
        contentValues.put(" wardname", wardname);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("cwacname", cwacname);
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("firstname", firstname);
        contentValues.put("lastname", lastname);
        contentValues.put("gender", gender);
        contentValues.put("nrc", nrc);
        contentValues.put("dob", dob);
        contentValues.put("age", age);
        contentValues.put(" hholdsize", hholdsize);
        contentValues.put("househead", househead);
        contentValues.put("headnrc", headnrc);
        contentValues.put("headfirstname", headfirstname);
        contentValues.put("headlastname", headlastname);
        contentValues.put("deputynrc", deputynrc);
        contentValues.put("deputyfirstname", deputyfirstname);
        contentValues.put("deputylastname", deputylastname);
        contentValues.put("mainnrc", mainnrc);
        contentValues.put(" eligibleperhh", eligibleperhh);
        contentValues.put(" noeligibepercwac", noeligibepercwac);
        contentValues.put("noofhh", noofhh);
        contentValues.put("householdname", householdname);
        contentValues.put("hhid", hhid);
        contentValues.put(" recno", recno);
        contentValues.put("syncode", syncode);
        contentValues.put(" selfregistered", selfregistered);

        long success = db.insert("sct_raw", null, contentValues);
        db.close();
        return success > 0;
    }

    public boolean deleteFromtbsavingsgroup(String cwac_key) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {cwac_key};
        String sql = "DELETE FROM tbsavingsgroup where cwackey=?";
        // This deletes every savings group of the cwac, synced or not.
        db.execSQL(sql, params);
        db.close();
        return true;
    }

    public boolean deleteFromSCTRaw(String cwac_key) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {cwac_key};
        String sql = "DELETE FROM sct_raw where cwac_key=?";
        // This deletes every sct_raw row of the cwac, including rows not yet self-registered.
        db.execSQL(sql, params);
        db.close();
        return true;
    }

    //SCT update

    public Cursor getForRosterUpdate(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        // Only household heads (hhhead=1) that are still unsynced (syncode=0) are listed.
        Cursor c = db.rawQuery("select * from scthhroster where cwac_key= ? and hhhead=1 and syncode=0 order by lastname", params);
        return c;
    }

    public Cursor getRosterUpdated(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        // Rows with memberupdated 2 or above are treated as updated.
        Cursor c = db.rawQuery("select * from scthhroster where cwac_key= ? and memberupdated >=2 order by lastname", params);
        return c;
    }

    public Cursor getHhMembers(String uniquehouseholdid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {uniquehouseholdid};
        // This returns every roster member of the household, ordered by the relation column.
        Cursor c = db.rawQuery("select * from scthhroster where uniquehouseholdid= ?  order by relation", params);
        return c;
    }

    //Self registered
    public Cursor getForSelfReg(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        Cursor c = db.rawQuery("select cwac_key,  cwacname,  uniquehouseholdid,  firstname,  lastname,  gender,  nrc,  dob,  age,  hholdsize,  househead,  headnrc,  headfirstname,  headlastname,  deputynrc,  deputyfirstname,  deputylastname,  mainnrc,  eligibleperhh,  noeligibepercwac,  noofhh,  householdname,  hhid,  recno,  selfregistered\n" +
                "from sct_raw where cwac_key= ? and selfregistered=0 order by headlastname", params);
        return c;
    }

    public Cursor getForPaymentEnrollment(String cwac,String phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac,phase};
        // enrolled=0 limits the list to beneficiaries of this phase who are not yet enrolled.
        Cursor c = db.rawQuery("select  * from tbeligiblepayenrollment  where cwac_key= ? and enrolled =0  and phase=? order by beneficiaryfullname", params);
        return c;
    }

    public Cursor getForPaymentEnrollmentCBVs(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        Cursor c = db.rawQuery("select  * \n" +
                "from tbcbvs  where cwac_key= ? and payenroll =0  order by cbvFname", params);
        return c;
    }

    public Cursor getPaymentEnrollments(String cwac,String phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac,phase};
        Cursor c = db.rawQuery("select  * \n" +
                "from tbpaymentenrollment  where cwackey= ?  " +
                " and phase=? order by beneficiaryname", params);
        return c;
    }

    public boolean updateImageSyncCode(String beneficiaryUuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbimages set syncode=1 where id =?";
        // The id column of tbimages is matched against the beneficiary uuid. Syncode 1 marks the
        // image as uploaded.
        db.execSQL(sql, new Object[]{beneficiaryUuid});
        db.close();
        return true;

    }

    public boolean updateImageReupload(String beneficiaryUuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbimages set syncode=0 where id =?";
        // Resetting syncode to 0 queues the image for upload again.
        db.execSQL(sql, new Object[]{beneficiaryUuid});
        db.close();
        return true;

    }

    public Cursor getCBVPaymentEnrollments(String cwac,String phase,String enrollmenttype) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac,phase,enrollmenttype};
        Cursor c = db.rawQuery("select  * \n" +
                "from tbpaymentenrollment  where cwackey= ?  " +
                " and phase=? and enrollmenttype=?  order by beneficiaryname", params);
        return c;
    }

}
