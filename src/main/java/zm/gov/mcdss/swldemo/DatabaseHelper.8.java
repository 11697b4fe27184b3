package zm.gov.mcdss.swldemo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;

public class DatabaseHelper extends SQLiteOpenHelper {


 String COLUMNr_recno = "recno";
 String COLUMNr_provincename = "provincename";
 String COLUMNr_districtname = "districtname";
 String COLUMNr_districtid = "districtid";
 String COLUMNr_wardname = "wardname";
 String COLUMNr_cwacname = "cwacname";
 String COLUMNr_cwacid = "cwacid";
 String COLUMNr_cwac_key = "cwac_key";
 String COLUMNr_uniquehouseholdid = "uniquehouseholdid";
 String COLUMNr_hhid = "hhid";
 String COLUMNr_householdname= "householdname";
 String COLUMNr_hholdsize = "hholdsize";
 String COLUMNr_firstname= "firstname";
 String COLUMNr_lastname= "lastname";
 String COLUMNr_gender = "gender";
 String COLUMNr_birthdate= "birthdate";
 String COLUMNr_nrc= "nrc";
 String COLUMNr_highestgrade= "highestgrade";
 String COLUMNr_relation= "relation";
 String COLUMNr_age= "age";
 String COLUMNr_hhhead= "hhhead";
 String COLUMNr_memberstatus= "memberstatus";
 /**
  * Stored under the name "memberupdated", which getunsyncedRosterUpdate filters by its literal
  * name; renaming one without the other silently drops uploads.
  */
 String COLUMNr_updated = "memberupdated";
 String COLUMNr_updatedate = "updatedate";
 String COLUMNr_addedmember = "addedmember";

 public boolean updatePaymentErollmentSyncCode (String beneficiaryUuid) {
  // String.valueOf turns a null id into the text "null", which is then bound as an ordinary value.
  // execSQL reports no row count, so true is returned even when nothing matched.
  String uniquehouseholdid1 = String.valueOf(beneficiaryUuid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update tbpaymentenrollment set syncode=1 where beneficiaryUuid =?";
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }
 public boolean updatePaymentErollmentReupload (String beneficiaryUuid) {
  String uniquehouseholdid1 = String.valueOf(beneficiaryUuid);
  SQLiteDatabase db = this.getWritableDatabase();
  // Putting syncode back to 0 makes the row show up again in getunsyncedPaymentEnrollment or
  // getunsyncedCBVPaymentEnrollment.
  String sql = "update tbpaymentenrollment set syncode=0 where beneficiaryUuid =?";
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }
 /**
  * Same statement as updatePaymentErollmentSyncCode: the row is found by beneficiaryUuid alone,
  * whatever its enrollmenttype.
  */
 public boolean updateCBVPaymentErollmentSyncCode (String beneficiaryUuid) {
  String uniquehouseholdid1 = String.valueOf(beneficiaryUuid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update tbpaymentenrollment set syncode=1 where beneficiaryUuid =?";
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }
 public Cursor getunsyncedPaymentEnrollment(String cwac_key){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {cwac_key};
  // The payment table's key column is cwackey, while the roster uses cwac_key. The cursor is
  // returned open and the caller must close it, so the database is left open here.
  Cursor c = db.rawQuery(" Select * from tbpaymentenrollment where cwackey=? and syncode=0 and enrollmenttype='Beneficiary' ", params);

  return c;
 }
 public Cursor getunsyncedRosterUpdate(String cwac_key){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {cwac_key};
  // Only rows with memberupdated 2 (added by addscthhroster) or 3 (edited by updatescthhroster)
  // qualify, so rows from addscthhrosterInitial (0) are never uploaded even though their syncode
  // is 0.
  Cursor c = db.rawQuery(" Select * from scthhroster where cwac_key=? and memberupdated >1 and syncode=0 ", params);

  return c;
 }
 public Cursor getunsyncedCBVPaymentEnrollment(String cwac_key){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {cwac_key};
  Cursor c = db.rawQuery(" Select * from tbpaymentenrollment where cwackey=? and syncode=0 and enrollmenttype='CBV' ", params);

  return c;
 }
 public Cursor getMemberLocations (String Uniquehouseholdid){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {Uniquehouseholdid};
  // Yields one row per distinct combination of location and hholdsize. householdSize keeps
  // hholdsize equal across a household's rows, so normally there is a single row.
  Cursor c = db.rawQuery(" Select distinct provincename, districtname, districtid, wardname, cwacname, cwacid, cwac_key,hholdsize from scthhroster where uniquehouseholdid=? ", params);

  return c;
 }



 public boolean UpdatePaymentEnrollment(String enrollmentdate, String deviceid, String submissionuuid,
                                        String enumeratorname, String enumeratorposition, String enumeratorphone,
                                        String enrollmenttype, String idprovince, String province, String districtid,
                                        String district, String idward, String ward, String cwackey,String cwac, int phase,
                                        String hhid, String pwrid,  String uniqueHouseholdId, String beneficiaryUuid,
                                        String beneficiaryname, int nrc, String benphotonrcfront, String benphotonrcback,
                                        String benfname, String benlname, int personalphone, int projectnumber,
                                        String projectphoneimei, String benphoto, String psp,  String accountnumber,
                                        int panno, int walletnumber, String paymentaccount, String confirmation, int syncode,
                                        String gpslatitude, String gpslongitude, String regplace) {
  String[] params = {cwackey, beneficiaryUuid};
  SQLiteDatabase db = this.getWritableDatabase();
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
  contentValues.put("cwackey", cwackey);
  contentValues.put("cwac",cwac);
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

  // phase is an int, so appending it to the clause cannot break the quoting. A row with a
  // different phase is not touched, and no row is inserted when nothing matches; the method then
  // returns false.
  long success = db.update("tbpaymentenrollment", contentValues, "cwackey=? and beneficiaryUuid=? and phase="+phase, params);
  db.close();

  return (success > 0) ? true : false;
 }


 public boolean UpdateAddImagePath(String id, String cwackey, int syncode, String imagepath) {
  String[] params = {cwackey, id, imagepath};
  SQLiteDatabase db = this.getWritableDatabase();
  ContentValues contentValues = new ContentValues();
  contentValues.put("id", id);
  contentValues.put("cwackey", cwackey);
  contentValues.put("syncode", syncode);
  contentValues.put("imagepath", imagepath);

  // The filter needs id, cwackey and imagepath to equal the arguments, so the only column this can
  // actually change is syncode.
  long success = db.update("tbimages", contentValues, "cwackey=? and id=? and imagepath=?", params);
  db.close();

  return (success > 0) ? true : false;
 }

 public boolean addscthhroster (int recno, String provincename, String districtname, String districtid, String wardname, String cwacname,
                                        String cwacid, String cwac_key, String uniquehouseholdid, String hhid, String householdname, int hholdsize,
                                        String firstname, String lastname, int gender, String birthdate, String nrc, int highestgrade,
                                        int relation, int age, int hhhead, int memberstatus){
  SQLiteDatabase db = this.getWritableDatabase();
  java.util.Date Today = new java.util.Date();
  // Uses the device's default time zone, giving a year-month-day string that is stored in
  // updatedate.
  SimpleDateFormat sdf_lower= new SimpleDateFormat("yyyy-MM-dd");
  System.out.println("Validation Date: " + sdf_lower.format(Today));
  String updateDate=sdf_lower.format(Today);
  System.out.println("update Date: " +updateDate);

  ContentValues contentValues = new ContentValues();

  contentValues.put(COLUMNr_recno,recno);
  contentValues.put(COLUMNr_provincename,provincename);
  contentValues.put(COLUMNr_districtname,districtname);
  contentValues.put(COLUMNr_districtid,districtid);
  contentValues.put(COLUMNr_wardname,wardname);
  contentValues.put(COLUMNr_cwacname,cwacname);
  contentValues.put(COLUMNr_cwacid,cwacid);
  contentValues.put(COLUMNr_cwac_key,cwac_key);
  contentValues.put(COLUMNr_uniquehouseholdid,uniquehouseholdid);
  contentValues.put(COLUMNr_hhid,hhid);
  contentValues.put(COLUMNr_householdname,householdname);
  contentValues.put(COLUMNr_hholdsize,hholdsize);
  contentValues.put(COLUMNr_firstname,firstname);
  contentValues.put(COLUMNr_lastname,lastname);
  contentValues.put(COLUMNr_gender,gender);
  contentValues.put(COLUMNr_birthdate,birthdate);
  contentValues.put(COLUMNr_nrc,nrc);
  contentValues.put(COLUMNr_highestgrade,highestgrade);
  contentValues.put(COLUMNr_relation,relation);
  contentValues.put(COLUMNr_age,age);
  contentValues.put(COLUMNr_hhhead,hhhead);
  contentValues.put(COLUMNr_memberstatus,memberstatus);
  // Marks the member as added on the device (2, with addedmember 1), and syncode 0 queues it for
  // upload through getunsyncedRosterUpdate.
  contentValues.put(COLUMNr_updated,2);
  contentValues.put(COLUMNr_updatedate,updateDate);
  contentValues.put("syncode",0);
  contentValues.put(COLUMNr_addedmember,1);

  // insert returns -1 on failure, so the result is false only when the row could not be written.
  long success = db.insert("scthhroster",null, contentValues);
  db.close();

  return (success > 0) ? true : false;
 }

 public boolean addscthhrosterInitial (int recno, String provincename, String districtname, String districtid, String wardname, String cwacname,
                                String cwacid, String cwac_key, String uniquehouseholdid, String hhid, String householdname, int hholdsize,
                                String firstname, String lastname, int gender, String birthdate, String nrc, int highestgrade,
                                int relation, int age, int hhhead, int memberstatus){
  SQLiteDatabase db = this.getWritableDatabase();
  ContentValues contentValues = new ContentValues();

  contentValues.put(COLUMNr_recno,recno);
  contentValues.put(COLUMNr_provincename,provincename);
  contentValues.put(COLUMNr_districtname,districtname);
  contentValues.put(COLUMNr_districtid,districtid);
  contentValues.put(COLUMNr_wardname,wardname);
  contentValues.put(COLUMNr_cwacname,cwacname);
  contentValues.put(COLUMNr_cwacid,cwacid);
  contentValues.put(COLUMNr_cwac_key,cwac_key);
  contentValues.put(COLUMNr_uniquehouseholdid,uniquehouseholdid);
  contentValues.put(COLUMNr_hhid,hhid);
  contentValues.put(COLUMNr_householdname,householdname);
  contentValues.put(COLUMNr_hholdsize,hholdsize);
  contentValues.put(COLUMNr_firstname,firstname);
  contentValues.put(COLUMNr_lastname,lastname);
  contentValues.put(COLUMNr_gender,gender);
  contentValues.put(COLUMNr_birthdate,birthdate);
  contentValues.put(COLUMNr_nrc,nrc);
  contentValues.put(COLUMNr_highestgrade,highestgrade);
  contentValues.put(COLUMNr_relation,relation);
  contentValues.put(COLUMNr_age,age);
  contentValues.put(COLUMNr_hhhead,hhhead);
  contentValues.put(COLUMNr_memberstatus,memberstatus);
  // An initial load is not counted as a change: memberupdated 0 and addedmember 0 keep it out of
  // the upload query, and updatedate is left unset.
  contentValues.put(COLUMNr_updated,0);
  contentValues.put("syncode",0);
  contentValues.put(COLUMNr_addedmember,0);

  long success = db.insert("scthhroster",null, contentValues);
  db.close();

  return (success > 0) ? true : false;
 }

 public boolean updatescthhroster (int recno, String provincename, String districtname, String districtid, String wardname, String cwacname,
                                          String cwacid, String cwac_key, String uniquehouseholdid, String hhid, String householdname, int hholdsize,
                                          String firstname, String lastname, int gender, String birthdate, String nrc, int highestgrade,
                                          int relation, int age, int hhhead, int memberstatus){
  String[] params = {cwac_key, uniquehouseholdid};
  java.util.Date Today = new java.util.Date();
  SimpleDateFormat sdf_lower= new SimpleDateFormat("yyyy-MM-dd");
  System.out.println("Validation Date: " + sdf_lower.format(Today));
  String updateDate=sdf_lower.format(Today);
  System.out.println("update Date: " +updateDate);
  SQLiteDatabase db = this.getWritableDatabase();
  ContentValues contentValues = new ContentValues();

  contentValues.put(COLUMNr_recno,recno);
  contentValues.put(COLUMNr_provincename,provincename);
  contentValues.put(COLUMNr_districtname,districtname);
  contentValues.put(COLUMNr_districtid,districtid);
  contentValues.put(COLUMNr_wardname,wardname);
  contentValues.put(COLUMNr_cwacname,cwacname);
  contentValues.put(COLUMNr_cwacid,cwacid);
  contentValues.put(COLUMNr_cwac_key,cwac_key);
  contentValues.put(COLUMNr_uniquehouseholdid,uniquehouseholdid);
  contentValues.put(COLUMNr_hhid,hhid);
  contentValues.put(COLUMNr_householdname,householdname);
  contentValues.put(COLUMNr_hholdsize,hholdsize);
  contentValues.put(COLUMNr_firstname,firstname);
  contentValues.put(COLUMNr_lastname,lastname);
  contentValues.put(COLUMNr_gender,gender);
  contentValues.put(COLUMNr_birthdate,birthdate);
  contentValues.put(COLUMNr_nrc,nrc);
  contentValues.put(COLUMNr_highestgrade,highestgrade);
  contentValues.put(COLUMNr_relation,relation);
  contentValues.put(COLUMNr_age,age);
  contentValues.put(COLUMNr_hhhead,hhhead);
  contentValues.put(COLUMNr_memberstatus,memberstatus);
  // Code 3 marks an edit, and syncode goes back to 0 so an edit made after an upload is sent
  // again.
  contentValues.put(COLUMNr_updated,3);
  contentValues.put(COLUMNr_updatedate,updateDate);
  contentValues.put("syncode",0);

  // recno is an int appended to the clause. The row is found by cwac_key, uniquehouseholdid and
  // recno together, so editing any of these identifying values through this method matches
  // nothing.
  long success = db.update("scthhroster",contentValues, COLUMNr_cwac_key+"=? and uniquehouseholdid=? and recno="+recno,params);
  db.close();

  return (success > 0) ? true : false;
 }

 public boolean updaterostersyncode(String uniquehouseholdid, int id){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  // Sets syncode to 1 only on the row with this recno in the household. The other members keep
  // their own state.
  String sql = "update scthhroster set syncode=1 where uniquehouseholdid =? and recno=" + id;
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }

 public boolean householdSize(String uniquehouseholdid){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  // Sets hholdsize on every row of the household to the old maximum plus one, e.g. rows holding 4
  // all become 5. Each call adds exactly one, and a household with no rows is left unchanged.
  String sql = "update scthhroster set hholdsize= (select max(hholdsize)+1 from scthhroster where uniquehouseholdid =?)where uniquehouseholdid =?";
  db.execSQL(sql, new Object[]{uniquehouseholdid1, uniquehouseholdid1});
  db.close();
  return true;
 }
 public int CountUnupdatedMemberInFamily(String uniquehouseholdid){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  // Counts the members whose memberstatus is still 0 and returns 0 when the household has none.
  String sql = "SELECT * FROM scthhroster where memberstatus = 0 and uniquehouseholdid=?";
  int recordCount = db.rawQuery(sql, new String[]{uniquehouseholdid1}).getCount();
  db.close();
  return recordCount;
 }
 public int getHHeadRecNo(String uniquehouseholdid){
  SQLiteDatabase db = this.getWritableDatabase();
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  // Only the first matching row is read. A result of 0 means either that no member has hhhead 1 or
  // that the head's recno is 0.
  Cursor c = db.rawQuery("SELECT recno from scthhroster where hhhead=1 and uniquehouseholdid=?", new String[]{uniquehouseholdid1});
  int recordCount=0;
  if (c.moveToFirst()) {
   recordCount =c.getInt(0);
  }
  db.close();
  return recordCount;
 }

 public boolean updatedHH(String uniquehouseholdid, int id){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  // Setting hhhead to 2 takes the row out of the hhhead=1 filter in getHHeadRecNo.
  String sql = "update scthhroster set hhhead=2 where uniquehouseholdid =? and recno=" + id;
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }

}
