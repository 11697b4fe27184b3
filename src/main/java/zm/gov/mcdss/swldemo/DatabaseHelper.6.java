package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Date;

/**
 * Every query binds its filters as ? arguments. Read methods hand back an open Cursor that the
 * caller must close, and they leave the database open. Write methods close the database after
 * their single statement.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Returns enrolments for one cwac and phase whose syncode is 1, ordered by beneficiary name.
     * The filter columns here are cwackey and phase, not the cwac_key used by most other tables.
     */
    public Cursor getCBVPaymentEnrollmentsReupload(String cwac, String phase, String enrollmenttype) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select  * \n" +
                "from tbpaymentenrollment " +
                " where cwackey= ?  " +
                " and phase=? " +
                " and syncode=1  " +
                " order by beneficiaryname";
        String[] args = {cwac, phase};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

     /**
      * Both arguments must match for a row to come back. An empty cursor means no row has that
      * beneficiary in that phase.
      */
     public Cursor getEligibleBen(String beneficiaryUuid,String phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select  * \n" +
                "from tbeligiblepayenrollment " +
                " where beneficiaryUuid = ? and  phase =?";
        String[] args = {beneficiaryUuid,phase};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    public Cursor getcwacdetails(String cwackey) {
        SQLiteDatabase db = this.getReadableDatabase();
        // DISTINCT collapses the many sct_raw rows of one cwac into one row per province and ward
        // pair. More than one row comes back if a cwac spans more than one ward.
        String selectQuery = "select  distinct provinceid,provincename,idward,wardname  \n" +
                "from sct_raw " +
                " where cwac_key = ? ";
        String[] args = {cwackey};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * The phase is filtered on the validation results table, not on selfreg.
     */
    public Cursor getSelected(String cwac, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = String.valueOf(phase);
        // The WHERE conditions on tbcommunityvalidationresults and sct_raw drop every selfreg row
        // that has no match in those tables, so the left joins return only rows present in all
        // three. DISTINCT removes the copies that appear when a household matches several sct_raw
        // or result rows.
        String selectQuery = "select distinct selfreg.cwac_key,  sct_raw.cwacname,  selfreg.uniquehouseholdid,  selfreg.bwfname,  selfreg.bwlname,  selfreg.bwgender,  selfreg.bw_nrc,  selfreg.bw_birth,  selfreg.bw_age,  sct_raw.hholdsize,  sct_raw.househead,  sct_raw.headnrc,  sct_raw.headfirstname,  sct_raw.headlastname,  sct_raw.deputynrc,  sct_raw.deputyfirstname,  sct_raw.deputylastname,  sct_raw.mainnrc,  sct_raw.eligibleperhh,  sct_raw.noeligibepercwac,  sct_raw.noofhh,  sct_raw.householdname,  sct_raw.hhid,  sct_raw.recno,  sct_raw.selfregistered,\n" +
                "selfreg.ben_personnel_phone,selfreg.beneficiaryUuid\n" +
                "                from  selfreg\n" +
                "                left join tbcommunityvalidationresults on                 \n" +
                "selfreg.beneficiaryUuid=tbcommunityvalidationresults.beneficiaryUuid\n" +
                "                        left join sct_raw on \n" +
                "                      selfreg.uniquehouseholdid=sct_raw.uniquehouseholdid         \n" +
                "                where\n" +
                "                tbcommunityvalidationresults.selected=1 and sct_raw.selfregistered=1 and\n" +
                "                selfreg.cwac_key= ? and tbcommunityvalidationresults.phase=? order by selfreg.bwlname";
        String[] args = {cwac, s};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * This lists people whose validation result still has validated=0. Rows are joined on cwac and
     * beneficiaryUuid, and sct_raw.recno=selfreg.memberno pins each person to their own sct_raw
     * member row.
     */
    public Cursor getUnvalidated(String cwac, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = String.valueOf(phase);
        String selectQuery = "select distinct selfreg.cwac_key,  sct_raw.cwacname,  sct_raw.uniquehouseholdid,selfreg.bwfname,  \n" +
                "selfreg.bwlname,  selfreg.bwgender,   selfreg.bw_nrc,  selfreg.bw_birth,  selfreg.bw_age,  sct_raw.hholdsize, \n" +
                " sct_raw.househead,  sct_raw.headnrc,    sct_raw.headfirstname,  sct_raw.headlastname,  sct_raw.deputynrc,  \n" +
                " sct_raw.deputyfirstname,  sct_raw.deputylastname,    sct_raw.mainnrc,  sct_raw.eligibleperhh,  sct_raw.noeligibepercwac, \n" +
                "  sct_raw.noofhh,  sct_raw.householdname,  sct_raw.hhid,    sct_raw.recno,  sct_raw.selfregistered from tbcommunityvalidationresults, \n" +
                "  selfreg,sct_raw \n" +
                "    where tbcommunityvalidationresults.cwac_key=selfreg.cwac_key and sct_raw.cwac_key=selfreg.cwac_key  and tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid \n" +
                "  and tbcommunityvalidationresults.validated=0 and selfreg.cwac_key= ? and sct_raw.recno=selfreg.memberno and sct_raw.selfregistered=1  \n" +
                "and   selfreg.phase=?   order by sct_raw.headlastname";
        String[] args = {cwac, s};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * The condition recno=memberno narrows the joined household rows to the one member record.
     * Because that test sits in WHERE, selfreg rows without an sct_raw match are left out.
     */
    public Cursor getRegistered(String cwac, String phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select  selfreg.cwac_key,  sct_raw.cwacname,  sct_raw.uniquehouseholdid,selfreg.bwfname,  selfreg.bwlname,  selfreg.bwgender,  selfreg.bw_nrc,  selfreg.bw_birth,  selfreg.bw_age,  sct_raw.hholdsize,  sct_raw.househead,  sct_raw.headnrc,  sct_raw.headfirstname,  sct_raw.headlastname,  sct_raw.deputynrc,  sct_raw.deputyfirstname,  sct_raw.deputylastname,  sct_raw.mainnrc,  sct_raw.eligibleperhh,  sct_raw.noeligibepercwac,  sct_raw.noofhh,  sct_raw.householdname,  sct_raw.hhid,  sct_raw.recno,  sct_raw.selfregistered\n" +
                "from selfreg\n" +
                "left join sct_raw on\n" +
                "sct_raw.uniquehouseholdid=selfreg.uniquehouseholdid\n" +
                "where\n" +
                "selfreg.cwac_key= ? and sct_raw.recno=selfreg.memberno and sct_raw.selfregistered=1 and selfreg.phase=?  order by sct_raw.headlastname";
        String[] args = {cwac, phase};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    public Cursor getSelfRegistered(String cwac, String phase, String hhid, String uniquehouseholdid, String fname) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The uniquehouseholdid argument goes to LIKE, so any % or _ in it acts as a wildcard.
        // Without them, the test is an exact match that ignores ASCII case.
        String selectQuery = "select * from selfreg where cwac_key=? and phase=? and hhid=? and uniquehouseholdid like ? and bwfname=?";
        String[] args = {cwac, phase, hhid, uniquehouseholdid, fname};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    public Cursor getEligible(String cwac, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String s = String.valueOf(phase);
        String selectQuery = "select * from selfreg where eligible=1 and cwac_key=? and phase= ? order by householdname";
        String[] args = {cwac, s};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * Returns the new row id, or -1 if the insert fails. The database is closed either way.
     */
    public long addSelfReg(String cwac_key,
                           String uniquehouseholdid,
                           String householdname,
                           String hhid,
                           int memberno,
                           int bwgender,
                           String bwfname,
                           String bwlname,
                           String bw_birth,
                           int bw_age,
                           int asknrc,
                           int bw_nrc,
                           int ben_has_personal_phone,
                           int ben_personnel_phone,
                           int Marital_Status,
                           int numkids,
                           int fitforwork,
                           int Work_Status,
                           String Work_Status_other,
                           String deviceid,
                           int syncode,
                           Date regdate,
                           String regplace,
                           int duration_stay,
                           int eligible,
                           int phase,
                           String districtid,
                           int onsct,
                           String address,
                           String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("householdname", householdname);
        contentValues.put("hhid", hhid);
        contentValues.put("memberno", memberno);
        contentValues.put("bwgender", bwgender);
        contentValues.put("bwfname", bwfname);
        contentValues.put("bwlname", bwlname);
        contentValues.put("bw_birth", bw_birth);
        contentValues.put("bw_age", bw_age);
        contentValues.put("asknrc", asknrc);
        contentValues.put("bw_nrc", bw_nrc);
        contentValues.put("ben_has_personal_phone", ben_has_personal_phone);
        contentValues.put("ben_personnel_phone", ben_personnel_phone);
        contentValues.put("Marital_Status", Marital_Status);
        contentValues.put("numkids", numkids);
        contentValues.put("fitforwork", fitforwork);
        contentValues.put("Work_Status", Work_Status);
        contentValues.put("Work_Status_other", Work_Status_other);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        // The date is stored as the text of Date.toString(), not as a number or ISO text. Ordering
        // or comparing this column as text will not follow time order.
        contentValues.put("regdate", String.valueOf(regdate));
        contentValues.put("regplace", regplace);
        contentValues.put("duration_stay", duration_stay);
        contentValues.put("eligible", eligible);
        contentValues.put("phase", phase);
        contentValues.put("districtid", districtid);
        contentValues.put("onsct", onsct);
        contentValues.put("address", address);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);

        long success = db.insert("selfreg", null, contentValues);
        db.close();
        return success;
    }

    /**
     * Appending % turns the id into a prefix match. For example, "HH12" marks both "HH12" and
     * "HH123" as eligible, and an empty id becomes "%" and marks every row that has a household
     * id.
     */
    public boolean updateEligiblebenCode(String uniquehouseholdid) {

        StringBuilder hhidk = new StringBuilder();
        hhidk.append(uniquehouseholdid);
        hhidk.append("%");
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set eligible=1 where uniquehouseholdid like ?";
        db.execSQL(query1, new Object[]{hhidk.toString()});
        db.close();
        return true;

    }

    /**
     * Despite the parameter name, the value is compared with the uniquehouseholdid column, and it
     * must match exactly.
     */
    public boolean updateEligiblebenCodeUsHHID(String hhid) {
        String uniquehouseholdid = String.valueOf(hhid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set eligible=1 where uniquehouseholdid=?";
        db.execSQL(query1, new Object[]{uniquehouseholdid});
        db.close();
        return true;

    }
    public boolean updateEligiblebenCodeUsingUuid(String beneficiaryUuid) {
        // For a null id, String.valueOf yields the text "null", so the statement binds that string
        // instead of SQL NULL. The same holds in the other update methods that call
        // String.valueOf.
        beneficiaryUuid = String.valueOf(beneficiaryUuid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set eligible=1 where beneficiaryUuid=?";
        db.execSQL(query1, new Object[]{beneficiaryUuid});
        db.close();
        return true;

    }

    /**
     * Setting selfregistered to 1 takes the household out of CountUnRegisteredHH. It also makes
     * the household visible to getSelected, getUnvalidated and getRegistered, which require
     * selfregistered=1.
     */
    public boolean updateSCTRAW(String uniquehouseholdid) {

        uniquehouseholdid = String.valueOf(uniquehouseholdid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update sct_raw set selfregistered=1 where uniquehouseholdid=?";
        db.execSQL(query1, new Object[]{uniquehouseholdid});
        db.close();
        return true;

    }
    /**
     * This is the same flag as updateSCTRAW, but it matches on the hhid column, so every sct_raw
     * row sharing that hhid is updated.
     */
    public boolean updateSCTRAWHHID(String hhid) {

        String uniquehouseholdid = String.valueOf(hhid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update sct_raw set selfregistered=1 where hhid=?";
        db.execSQL(query1, new Object[]{uniquehouseholdid});
        db.close();
        return true;

    }

    /**
     * Each Count method returns a one-row, one-column cursor that holds the count. The count is 0,
     * not an empty cursor, when nothing matches.
     */
    public Cursor CountUnRegisteredHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT hhid) " +
                " FROM sct_raw where cwac_key =? and selfregistered=0";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountUnUpdatedHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        // This counts roster households with memberupdated of 2 or more. CountforHHRoster counts
        // those still at 0, so a value of 1 falls in neither count.
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =? and memberupdated >=2";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountUnRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM tbeligiblepayenrollment where cwac_key =? and phase=? and enrolled=0";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountRegisteredHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT hhid) " +
                " FROM selfreg where cwac_key =?";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountUpdatedHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =? and hhhead=2";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Only enrolments of type Beneficiary are counted, keyed by household. CBV enrolments are
        // counted by beneficiaryUuid in CountCBVRegisteredForPayment.
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM tbpaymentenrollment where cwackey =? and phase=? and enrollmenttype='Beneficiary' ";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountCBVRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT beneficiaryUuid) " +
                " FROM tbpaymentenrollment where enrollmenttype='CBV' and cwackey =? and phase=?";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountTobeRegistered(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT hhid) " +
                " FROM sct_raw where cwac_key =?";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountforHHRosterUpdate(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =?";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountforHHRoster(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =? and memberupdated=0";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountTobeRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM tbeligiblepayenrollment where cwac_key =? and phase=? and enrolled=0";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor CountCBVsTobeRegisteredForPayment(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT cbvuuid) " +
                " FROM tbcbvs where cwac_key =? and payenroll=0";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    public Cursor getunsyncedSelfRegistration(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // This counts households in selfreg that still have syncode=0. It is the same set that
        // getunsyncedSelfReg returns row by row.
        String selectQuery = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM selfreg where cwac_key =? and syncode=0";
        String[] args = {cwacid};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    public Cursor getunsyncedSelfReg(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM selfreg where cwac_key =? and syncode=0";
        String[] args = {cwacid};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;

    }

    /**
     * The value is matched against the hhid column, not uniquehouseholdid. Setting syncode to 2
     * removes those rows from the syncode=0 queries.
     */
    public boolean updateSelfRegSyncCode(String uniquehouseholdid) {
        uniquehouseholdid = String.valueOf(uniquehouseholdid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set syncode=2 where hhid=?";
        db.execSQL(query1, new Object[]{uniquehouseholdid});
        db.close();
        return true;
    }

    /**
     * This resets syncode to 0 for a whole cwac and phase so they are picked up again as unsynced.
     * The phase is an int, so it is inlined as a number, while cwac_key is bound.
     */
    public boolean updateSelfRegSyncCodeForReupload(String cwac_key, int phase) {
        cwac_key = String.valueOf(cwac_key);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set syncode=0 where cwac_key=? and phase=" + phase;
        db.execSQL(query1, new Object[]{cwac_key});
        db.close();
        return true;
    }

    public boolean addMentorship(
            String mentorshipuuid,
            String mentorshipDate,
            int attendance,
            int sessionno,
            String cwac_key,
            String classId,
            String cbvuuid,
            String mentorshiptopic,
            int cbvpreparedness,
            int participantsengaged,
            int enoughtimeforsession,
            String notenoughtimeexplanation,
            int benexperiencedchallenges,
            String benchallenges,
            int experiencedachievedments,
            String benachievedments,
            int inforonlinkagessharedbycbv,
            int anypublicOfficerSharingOnlinkages,
            String cbvccomplishments,
            String cbvchallenges,
            String deviceid,
            int syncode,
            String cdaname) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("mentorshipuuid", mentorshipuuid);
        contentValues.put("mentorshipDate", mentorshipDate);
        contentValues.put("attendance", attendance);
        contentValues.put("sessionno", sessionno);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("classId", classId);
        contentValues.put("cbvuuid", cbvuuid);
        contentValues.put("mentorshiptopic", mentorshiptopic);
        contentValues.put("cbvpreparedness", cbvpreparedness);
        contentValues.put("participantsengaged", participantsengaged);
        contentValues.put("enoughtimeforsession", enoughtimeforsession);
        contentValues.put("notenoughtimeexplanation", notenoughtimeexplanation);
        contentValues.put("benexperiencedchallenges", benexperiencedchallenges);
        contentValues.put("benchallenges", benchallenges);
        contentValues.put("experiencedachievedments", experiencedachievedments);
        contentValues.put("benachievedments", benachievedments);
        contentValues.put("inforonlinkagessharedbycbv", inforonlinkagessharedbycbv);
        contentValues.put("anypublicOfficerSharingOnlinkages", anypublicOfficerSharingOnlinkages);
        contentValues.put("cbvccomplishments", cbvccomplishments);
        contentValues.put("cbvchallenges", cbvchallenges);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        contentValues.put("cdaname", cdaname);

        long result = db.insert("mentorship", null, contentValues);
        db.close();
        // insert returns -1 on failure, and row ids start at 1, so the return value is true
        // exactly when a row was added.
        return result > 0;
    }

    public boolean updateMentorship(
            String mentorshipuuid,
            String mentorshipDate,
            int attendance,
            int sessionno,
            String cwac_key,
            String classId,
            String cbvuuid,
            String mentorshiptopic,
            int cbvpreparedness,
            int participantsengaged,
            int enoughtimeforsession,
            String notenoughtimeexplanation,
            int benexperiencedchallenges,
            String benchallenges,
            int experiencedachievedments,
            String benachievedments,
            int inforonlinkagessharedbycbv,
            int anypublicOfficerSharingOnlinkages,
            String cbvccomplishments,
            String cbvchallenges,
            String deviceid,
            int syncode,
            String cdaname) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {mentorshipuuid};
        ContentValues contentValues = new ContentValues();

        contentValues.put("mentorshipuuid", mentorshipuuid);
        contentValues.put("mentorshipDate", mentorshipDate);
        contentValues.put("attendance", attendance);
        contentValues.put("sessionno", sessionno);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("classId", classId);
        contentValues.put("cbvuuid", cbvuuid);
        contentValues.put("mentorshiptopic", mentorshiptopic);
        contentValues.put("cbvpreparedness", cbvpreparedness);
        contentValues.put("participantsengaged", participantsengaged);
        contentValues.put("enoughtimeforsession", enoughtimeforsession);
        contentValues.put("notenoughtimeexplanation", notenoughtimeexplanation);
        contentValues.put("benexperiencedchallenges", benexperiencedchallenges);
        contentValues.put("benchallenges", benchallenges);
        contentValues.put("experiencedachievedments", experiencedachievedments);
        contentValues.put("benachievedments", benachievedments);
        contentValues.put("inforonlinkagessharedbycbv", inforonlinkagessharedbycbv);
        contentValues.put("anypublicOfficerSharingOnlinkages", anypublicOfficerSharingOnlinkages);
        contentValues.put("cbvccomplishments", cbvccomplishments);
        contentValues.put("cbvchallenges", cbvchallenges);
        contentValues.put("deviceid", deviceid);
        contentValues.put("syncode", syncode);
        contentValues.put("cdaname", cdaname);

        // All columns are rewritten, including mentorshipuuid, which gets its own value back. The
        // method returns false when no row has that mentorshipuuid, and no row is created in that
        // case.
        long result = db.update("mentorship", contentValues, "mentorshipuuid=?", args);
        db.close();
        return result > 0;
    }
}
