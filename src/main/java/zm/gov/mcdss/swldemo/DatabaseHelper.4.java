package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Data access for the monitoring, feedback and savings group tables. Each write opens the
 * database, runs one statement and closes it. Each read returns an open Cursor that the caller
 * must close. A syncode of 2 marks a row as sent; the unsynced queries pick up any row with
 * syncode 0 or 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Sets synCode to 1 on the class and beneficiary link rows that match. execSQL does not report
     * how many rows it touched, so this returns true even when nothing matched.
     */
    public boolean updateClassBenyncCode(String classId, String beneficiaryUuid) {
        SQLiteDatabase sq = this.getWritableDatabase();
        String sql = "update tbclassbeneficiary set synCode=1 where classId=? and beneficiaryUuid=?";
        sq.execSQL(sql, new Object[]{classId, beneficiaryUuid});
        sq.close();
        return true;
    }

    /**
     * Inserts one visit row. SQLiteDatabase.insert returns -1 on failure and the new rowid
     * otherwise, so true means a row was written. The caller picks visitid, for example by adding
     * to the value from getLastMonitorId.
     */
    public boolean addProgressMonitoring(int visitid, String visituuid, String classId, String cwac_key, String dateofvisit, int attendance, String lessontopic, String monitornames, String monitorphone, String briefupdate, String deviceid, int syncode, int class_hygiene, int lessons_order_ok, int class_start_ontime, int late_start_reason, String other_late_start_reason, int moduleAvailableWithNotes, int supportingMaterials_use, int numInteractiveActivities, int participants_engagement, int lessontime, int logsfilled) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visitid", visitid);
        cv.put("visituuid", visituuid);
        cv.put("classId", classId);
        cv.put("cwac_key", cwac_key);
        cv.put("dateofvisit", dateofvisit);
        cv.put("attendance", attendance);
        cv.put("lessontopic", lessontopic);
        cv.put("monitornames", monitornames);
        cv.put("monitorphone", monitorphone);
        cv.put("briefupdate", briefupdate);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("class_hygiene", class_hygiene);
        cv.put("lessons_order_ok", lessons_order_ok);
        cv.put("class_start_ontime", class_start_ontime);
        cv.put("late_start_reason", late_start_reason);
        cv.put("other_late_start_reason", other_late_start_reason);
        cv.put("moduleAvailableWithNotes", moduleAvailableWithNotes);
        cv.put("supportingMaterials_use", supportingMaterials_use);
        cv.put("numInteractiveActivities", numInteractiveActivities);
        cv.put("participants_engagement", participants_engagement);
        cv.put("lessontime", lessontime);
        cv.put("logsfilled", logsfilled);

        long success = db.insert("tbprogressmonitoring", null, cv);

        db.close();
        return success > 0 ? true : false;
    }

    // mark a progress monitoring visit as synced
    public boolean updateProgressMonitoringSyncCod(String uuid) {
        SQLiteDatabase sq = this.getWritableDatabase();
        // Moves the visit out of the syncode <= 1 set read by getunsyncedProgressMonitoring, so it
        // is not sent again. This always returns true, even when no row has this visituuid.
        String sql = "update tbprogressmonitoring set syncode=2 where visituuid=?";
        sq.execSQL(sql, new Object[]{uuid});
        sq.close();
        return true;
    }

    /**
     * Returns one row with one column. With visitid values 1, 2 and 4 for this cwac_key and
     * classId, the value is 4. When nothing matches there is still one row, but its value is NULL,
     * so check isNull before reading a number.
     */
    public Cursor getLastMonitorId(String cwac_key, String classId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};
        Cursor c = db.rawQuery("select max(visitid) from tbprogressmonitoring where cwac_key = ? and classId=?", params);
        return c;
    }

    /**
     * Same shape as getLastMonitorId, but for sessionno in the mentorship table. It yields a
     * single NULL value when the class has no sessions.
     */
    public Cursor getLastMentorshipId(String cwac_key, String classId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};
        Cursor c = db.rawQuery("select max(sessionno) from mentorship where cwac_key = ? and classId=?", params);
        return c;
    }

    /**
     * Returns every visit for this cwac_key that is still pending (syncode 0 or 1). Rows already
     * marked 2 are left out.
     */
    public Cursor getunsyncedProgressMonitoring(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        Cursor c = db.rawQuery("SELECT * FROM tbprogressmonitoring WHERE  syncode <=1 and cwac_key =  ? ", params);
        return c;
    }

    public Cursor getMonitorVisitsInClass(String cwacId, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacId, classId};
        Cursor c = db.rawQuery("SELECT distinct tbprogressmonitoring.visitid,tbprogressmonitoring.visituuid, tbprogressmonitoring.cwac_key, tbprogressmonitoring.classId,class.cbvId,tbcbvs.cbvFname,tbcbvs.cbvLName from class\n" +
                "                inner join tbprogressmonitoring on tbprogressmonitoring.classId=class.classId and tbcbvs.cbvId=class.cbvId  and tbprogressmonitoring.classId = ?\n" +
                "                inner join tbcbvs on tbcbvs.cwac_key=tbprogressmonitoring.cwac_key and class.cwac_key = ?", params);
        return c;
    }

    public Cursor getVisitsInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};
        // DISTINCT drops rows that repeat the same visitid, visituuid and monitornames.
        Cursor c = db.rawQuery("SELECT distinct tbprogressmonitoring.visitid,tbprogressmonitoring.visituuid,tbprogressmonitoring.monitornames from tbprogressmonitoring where classId= ?", params);
        return c;
    }

    public Cursor getMonitoringVisit(String uuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{uuid};
        Cursor c = db.rawQuery(" Select * from tbprogressmonitoring where visituuid = ?", params);
        return c;
    }

    public Cursor getMentorshipVisitsInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};
        // Columns come back in this order: sessionno, mentorshipDate, attendance, mentorshipuuid.
        // Code that reads by index depends on that order.
        Cursor c = db.rawQuery("select distinct sessionno,mentorshipDate,attendance,mentorshipuuid from mentorship where classId= ?", params);
        return c;
    }

    /**
     * Overwrites every listed column of the row found by visituuid, including syncode. The caller
     * decides whether the edited visit counts as unsynced again. It returns false when no row has
     * that visituuid.
     */
    public boolean UpdateProgressMonitoring(int visitid, String visituuid, String classId, String cwac_key, String dateofvisit, int attendance, String lessontopic, String monitornames, String monitorphone, String briefupdate, String deviceid, int syncode, int class_hygiene, int lessons_order_ok, int class_start_ontime, int late_start_reason, String other_late_start_reason, int moduleAvailableWithNotes, int supportingMaterials_use, int numInteractiveActivities, int participants_engagement, int lessontime, int logsfilled) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{visituuid};
        ContentValues cv = new ContentValues();
        cv.put("visitid", visitid);
        cv.put("visituuid", visituuid);
        cv.put("classId", classId);
        cv.put("cwac_key", cwac_key);
        cv.put("dateofvisit", dateofvisit);
        cv.put("attendance", attendance);
        cv.put("lessontopic", lessontopic);
        cv.put("monitornames", monitornames);
        cv.put("monitorphone", monitorphone);
        cv.put("briefupdate", briefupdate);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("class_hygiene", class_hygiene);
        cv.put("lessons_order_ok", lessons_order_ok);
        cv.put("class_start_ontime", class_start_ontime);
        cv.put("late_start_reason", late_start_reason);
        cv.put("other_late_start_reason", other_late_start_reason);
        cv.put("moduleAvailableWithNotes", moduleAvailableWithNotes);
        cv.put("supportingMaterials_use", supportingMaterials_use);
        cv.put("numInteractiveActivities", numInteractiveActivities);
        cv.put("participants_engagement", participants_engagement);
        cv.put("lessontime", lessontime);
        cv.put("logsfilled", logsfilled);

        long success = db.update("tbprogressmonitoring", cv, "visituuid=?", params);

        db.close();
        return success > 0 ? true : false;
    }

//start feedback table

    // add class feedback
    public long addFeedback(int feedbackno, String feedbackuuid, String classId, String trainingmodule, int noofparticipants, String nameofassessor, String positionofassesor, String dateofassessement, String hhid, int instructionclear, int materialapplicable, int makeuseofmaterial, int timeoftrainingok, int trainnerstarttimeok, int locationok, int locationsafe, String newknowledgeaquired, String areas4improvement, String how2improve, String cwac_key, String deviceid, int syncode, int tSatisfaction, String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("feedbackno", feedbackno);
        cv.put("feedbackuuid", feedbackuuid);
        cv.put("classId", classId);
        cv.put("trainingmodule", trainingmodule);
        cv.put("noofparticipants", noofparticipants);
        cv.put("nameofassessor", nameofassessor);
        cv.put("positionofassesor", positionofassesor);
        cv.put("dateofassessement", dateofassessement);
        cv.put("hhid", hhid);
        cv.put("instructionclear", instructionclear);
        cv.put("materialapplicable", materialapplicable);
        cv.put("makeuseofmaterial", makeuseofmaterial);
        cv.put("timeoftrainingok", timeoftrainingok);
        cv.put("trainnerstarttimeok", trainnerstarttimeok);
        cv.put("locationok", locationok);
        cv.put("locationsafe", locationsafe);
        cv.put("newknowledgeaquired", newknowledgeaquired);
        cv.put("areas4improvement", areas4improvement);
        cv.put("how2improve", how2improve);
        cv.put("cwac_key", cwac_key);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("tSatisfaction", tSatisfaction);
        cv.put("beneficiaryUuid", beneficiaryUuid);

        long success = db.insert("tbfeedbackgarthering", null, cv);

        db.close();
        return success;
    }

    /**
     * Writes all listed columns except beneficiaryUuid. It returns true only when update reports
     * at least one changed row.
     */
    public boolean UpdateFeedback(int feeadbackno, String feedbackuuid, String classId, String trainingmodule, int noofparticipants, String nameofassessor, String positionofassesor, String dateofassessement, String hhid, int instructionclear, int materialapplicable, int makeuseofmaterial, int timeoftrainingok, int trainnerstarttimeok, int locationok, int locationsafe, String newknowledgeaquired, String areas4improvement, String how2improve, String cwac_key, String deviceid, int syncode, int tSatisfaction) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{feedbackuuid};
        ContentValues cv = new ContentValues();
        cv.put("feedbackno", feeadbackno);
        cv.put("feedbackuuid", feedbackuuid);
        cv.put("classId", classId);
        cv.put("trainingmodule", trainingmodule);
        cv.put("noofparticipants", noofparticipants);
        cv.put("nameofassessor", nameofassessor);
        cv.put("positionofassesor", positionofassesor);
        cv.put("dateofassessement", dateofassessement);
        cv.put("hhid", hhid);
        cv.put("instructionclear", instructionclear);
        cv.put("materialapplicable", materialapplicable);
        cv.put("makeuseofmaterial", makeuseofmaterial);
        cv.put("timeoftrainingok", timeoftrainingok);
        cv.put("trainnerstarttimeok", trainnerstarttimeok);
        cv.put("locationok", locationok);
        cv.put("locationsafe", locationsafe);
        cv.put("newknowledgeaquired", newknowledgeaquired);
        cv.put("areas4improvement", areas4improvement);
        cv.put("how2improve", how2improve);
        cv.put("cwac_key", cwac_key);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("tSatisfaction", tSatisfaction);

        // The WHERE column is beneficiaryUuid, and the value bound to it is the feedbackuuid
        // argument.
        long success = db.update("tbfeedbackgarthering", cv, "beneficiaryUuid=?", params);

        db.close();
        return success > 0 ? true : false;
    }

    //get all unsynced feedback
    public Cursor getunsyncedFeedback(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // Same pending rule as the progress monitoring query: syncode 0 or 1, filtered by
        // cwac_key.
        Cursor c = db.rawQuery("SELECT * FROM tbfeedbackgarthering WHERE  syncode <=1 and cwac_key =  ? ", params);
        return c;
    }

    public Cursor getFeedback(String Uuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{Uuid};
        Cursor c = db.rawQuery(" Select * from tbfeedbackgarthering where feedbackuuid = ?", params);
        return c;
    }

    public Cursor getFeedbackInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};
        Cursor c = db.rawQuery(" Select * from tbfeedbackgarthering where classId = ? order by feedbackno", params);
        return c;
    }

    public Cursor getFeedbackInClassId(String cwac_key, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};
        // Returns one value, the highest feedbackno for this cwac_key and classId, not a list of
        // feedback rows. It is NULL when the class has no feedback yet.
        Cursor c = db.rawQuery("select max(feedbackno) from tbfeedbackgarthering where cwac_key = ? and classId=?", params);
        return c;
    }

    public Cursor getFeedbacktoUpdate(String Uuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{Uuid};
        // Same filter as getFeedback, but rows are ordered by feedbackno.
        Cursor c = db.rawQuery(" Select * from tbfeedbackgarthering where feedbackuuid = ? order by feedbackno", params);
        return c;
    }

    // mark a feedback record as synced
    public boolean updateFeedbackSyncCod(String feedbackuuid) {
        SQLiteDatabase sq = this.getWritableDatabase();
        // Takes the record out of the getunsyncedFeedback set. This always returns true, whether
        // or not a row matched.
        String sql = "update tbfeedbackgarthering set syncode=2 where feedbackuuid=?";
        sq.execSQL(sql, new Object[]{feedbackuuid});
        sq.close();
        return true;
    }

    //start savings group table
    // add Savings Group
    public boolean addSavingsGroup(int sgid, String sguuid, String cwackey, String dateofformation, String cbvuuid, int noinitialmembership, int currentmembership, String sgmodel, String managementinplace, String constitutioninplace, String deviceid, int syncode, String sgname, int sgactive, String shareoutdate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sgid", sgid);
        cv.put("sguuid", sguuid);
        cv.put("cwackey", cwackey);
        cv.put("dateofformation", dateofformation);
        cv.put("cbvuuid", cbvuuid);
        cv.put("noinitialmembership", noinitialmembership);
        cv.put("currentmembership", currentmembership);
        cv.put("sgmodel", sgmodel);
        cv.put("managementinplace", managementinplace);
        cv.put("constitutioninplace", constitutioninplace);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("sgname", sgname);
        cv.put("sgactive", sgactive);
        cv.put("shareoutdate", shareoutdate);


        long success = db.insert("tbsavingsgroup", null, cv);

        db.close();
        return success > 0 ? true : false;
    }

    /**
     * Writes sgid and cbvuuid but not sgname, so the stored name stays as it was.
     */
    public boolean UpdateSavingsGroup(int sgid, String sguuid, String cwackey, String dateofformation, String cbvuuid, int noinitialmembership, int currentmembership, String sgmodel, String managementinplace, String constitutioninplace, String deviceid, int syncode, int sgactive, String shareoutdate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{sguuid};
        ContentValues cv = new ContentValues();
        cv.put("sgid", sgid);
        cv.put("sguuid", sguuid);
        cv.put("cwackey", cwackey);
        cv.put("dateofformation", dateofformation);
        cv.put("cbvuuid", cbvuuid);
        cv.put("noinitialmembership", noinitialmembership);
        cv.put("currentmembership", currentmembership);
        cv.put("sgmodel", sgmodel);
        cv.put("managementinplace", managementinplace);
        cv.put("constitutioninplace", constitutioninplace);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("sgactive", sgactive);
        cv.put("shareoutdate", shareoutdate);

        long success = db.update("tbsavingsgroup", cv, "sguuid=?", params);

        db.close();
        return success > 0 ? true : false;
    }

    /**
     * The other way round from UpdateSavingsGroup: this writes sgname but leaves sgid and cbvuuid
     * unchanged. Pick the overload by which columns must stay put.
     */
    public boolean UpdateSavingGroup(String sguuid, String cwackey, String dateofformation, int noinitialmembership, int currentmembership, String sgmodel, String managementinplace, String constitutioninplace, String deviceid, int syncode, int sgactive, String shareoutdate, String SGName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{sguuid};
        ContentValues cv = new ContentValues();
        cv.put("sguuid", sguuid);
        cv.put("cwackey", cwackey);
        cv.put("dateofformation", dateofformation);
        cv.put("noinitialmembership", noinitialmembership);
        cv.put("currentmembership", currentmembership);
        cv.put("sgmodel", sgmodel);
        cv.put("managementinplace", managementinplace);
        cv.put("constitutioninplace", constitutioninplace);
        cv.put("deviceid", deviceid);
        cv.put("syncode", syncode);
        cv.put("sgactive", sgactive);
        cv.put("shareoutdate", shareoutdate);
        cv.put("sgname", SGName);
        long success = db.update("tbsavingsgroup", cv, "sguuid=?", params);

        db.close();
        return success > 0 ? true : false;
    }

    public Cursor getLastSGId(String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // The column on this table is cwackey, without an underscore. It yields a single NULL
        // value when the cwac has no groups.
        Cursor c = db.rawQuery("select max(sgid) from tbsavingsgroup where cwackey = ?", params);
        return c;
    }

    public Cursor getSavingsGroups(String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // LEFT JOIN keeps groups that have no matching tbcbvs row. For those rows, cbvName is
        // NULL, because concatenating NULL in SQLite gives NULL. Rows are ordered by sgid.
        Cursor c = db.rawQuery(" select tbsavingsgroup.sgid,tbsavingsgroup.sguuid,tbsavingsgroup.dateofformation,tbsavingsgroup.cbvuuid,   tbcbvs.cbvFname|| ' ' || tbcbvs.cbvLName as cbvName from tbsavingsgroup LEFT JOIN tbcbvs ON  tbsavingsgroup.cbvuuid=tbcbvs.cbvuuid where tbsavingsgroup.cwackey = ? order by tbsavingsgroup.sgid", params);
        return c;
    }

    public Cursor getSavingsGroup(String uuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{uuid};
        Cursor c = db.rawQuery(" select *  from tbsavingsgroup where sguuid = ?", params);
        return c;
    }

    /**
     * Removes only this group's rows from tbsgmembers. The tbsavingsgroup row itself is left in
     * place.
     */
    public boolean deleteSG(String uuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{uuid};
        // rawQuery does not run the statement until the cursor is first moved.
        Cursor c = db.rawQuery("Delete FROM tbsgmembers where sguuid= ?", params);
        // Moving the cursor is what actually runs the DELETE. Without this call, no rows are
        // removed.
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * The argument is bound to tbsgmembers.sguuid, so pass a savings group uuid. Members are
     * matched to tbselectedbeneficiaries through uniquehouseholdid, and members with no match
     * there are not returned.
     */
    public Cursor getSavingsGroupMembers(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        Cursor c = db.rawQuery("Select tbsgmembers.memberuuid,tbselectedbeneficiaries.beneficiary from tbsgmembers,tbselectedbeneficiaries\n" +
                "where tbsgmembers.sguuid=? and tbsgmembers.memberuuid=tbselectedbeneficiaries.uniquehouseholdid", params);
        return c;
    }

    /**
     * The argument is a savings group uuid here too. Only members found in tbnonswlmembers are
     * returned.
     */
    public Cursor getSavingsGroupNoneMembers(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        Cursor c = db.rawQuery("Select tbsgmembers.memberuuid,tbnonswlmembers.membernames from tbsgmembers,tbnonswlmembers\n" +
                "where tbsgmembers.sguuid=? and tbsgmembers.memberuuid=tbnonswlmembers.memberuuid", params);
        return c;
    }
}
