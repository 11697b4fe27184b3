/*
 * Stores the app's field records in one on-device SQLite file and gives the rest of the app a
 * ready-made method for each insert, update, delete, list or count it needs. The records cover
 * location and quota lookups, CBVs, classes and attendance, selection and community validation,
 * self registration, payment enrollment, savings groups, monitoring, feedback, mentorship, images
 * and the household roster. The first open runs onCreate, which builds the tables and then calls
 * onUpgrade, so the roster table is made the same way on new and on upgraded files. Progress is
 * kept in flag columns rather than in separate tables. Methods such as updateSCTRAW,
 * updateEligiblebenCode, updatePaymentErollmentCode, updateCBVPaymentErollmentCode and updatedHH
 * each flip one flag, and the matching list and Count queries test that flag, so a household or
 * person leaves one list and enters the next as each step is recorded.
 */
package zm.gov.mcdss.swldemo;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Opens the app's local SQLite database and holds the column and table names used to build SQL
 * against it. Several constants share one value, so renaming a column in the schema can mean
 * changing more than one constant here.
 *
 * Most methods open the database, work, and close it before returning. Methods that return a
 * Cursor leave it open because the cursor still reads from it, and the caller must close that
 * cursor.
 *
 * Local SQLite access for CBVs, selected beneficiaries, classes, attendance and validation
 * results. Methods that return a Cursor leave the database open, and the caller must close the
 * cursor. Methods that write close the database before returning. In every query that reads sync
 * state, syncode/synCode 0 or 1 counts as pending.
 *
 * Data access for the monitoring, feedback and savings group tables. Each write opens the
 * database, runs one statement and closes it. Each read returns an open Cursor that the caller
 * must close. A syncode of 2 marks a row as sent; the unsynced queries pick up any row with
 * syncode 0 or 1.
 *
 * Each read method returns an open Cursor and leaves the database open, because the cursor reads
 * from it; the caller must close the cursor. Each write method closes the database before
 * returning. The cwac column is cwackey in tbsavingsgroup, sgactivity and tbpaymentenrollment, and
 * cwac_key in the other tables.
 *
 * Every query binds its filters as ? arguments. Read methods hand back an open Cursor that the
 * caller must close, and they leave the database open. Write methods close the database after
 * their single statement.
 *
 * Write methods open the database and close it before returning. Cursor-returning methods leave it
 * open because the cursor still reads from it, so the caller closes the cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * The file name SQLiteOpenHelper opens inside the app's database directory. Changing it makes
     * the helper create a fresh, empty file through onCreate and leaves any file under the old
     * name where it is.
     */
    public static final String DB_NAME = "SWLDBDEMO";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file on the first open.
     * A higher number runs onUpgrade; a lower one fails with a downgrade error, because
     * onDowngrade is not overridden. onUpgrade holds a single CREATE TABLE IF NOT EXISTS, so edits
     * made only to the CREATE strings in onCreate reach new installs and never an existing file.
     */
    private static final int DB_VERSION = 14;


    /**
     * Opens nothing yet: the file is created or opened on the first getReadableDatabase or
     * getWritableDatabase call, and that is when onCreate or onUpgrade run. The null argument
     * selects the default cursor factory.
     */
    public DatabaseHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The COLUMNr_ names are per-instance fields rather than static constants. The roster writers
     * addscthhroster, addscthhrosterInitial and updatescthhroster use them as ContentValues keys,
     * so each value has to equal a column of the roster table built in onUpgrade, or those writes
     * fail on an unknown column.
     */
    String COLUMNr_recno = "recno";
    String COLUMNr_provincename = "provincename";
    String COLUMNr_districtname = "districtname";
    String COLUMNr_districtid = "districtid";
    String COLUMNr_wardname = "wardname";
    String COLUMNr_cwacname = "cwacname";
    String COLUMNr_cwacid = "cwacid";
    /**
     * getMemberLocations returns cwacid and cwac_key side by side, while every roster filter in
     * this class, such as getForRosterUpdate and updatescthhroster, tests cwac_key.
     */
    String COLUMNr_cwac_key = "cwac_key";
    /**
     * Together with recno this forms the roster table's primary key. addscthhroster or
     * addscthhrosterInitial given a recno and household id pair that is already stored gets -1
     * from insert and returns false.
     */
    String COLUMNr_uniquehouseholdid = "uniquehouseholdid";
    /**
     * The roster methods key households on uniquehouseholdid. hhid is stored beside it and
     * returned by SELECT *, but no roster query in this class filters on it.
     */
    String COLUMNr_hhid = "hhid";
    String COLUMNr_householdname = "householdname";
    String COLUMNr_hholdsize = "hholdsize";
    String COLUMNr_firstname = "firstname";
    String COLUMNr_lastname = "lastname";
    String COLUMNr_gender = "gender";
    /**
     * The roster table declares birthdate as date, which gives it numeric affinity in SQLite. A
     * value that does not read as a number, such as text in yyyy-MM-dd form, is kept as the text
     * the caller passed.
     */
    String COLUMNr_birthdate = "birthdate";
    String COLUMNr_nrc = "nrc";
    String COLUMNr_highestgrade = "highestgrade";
    String COLUMNr_relation = "relation";
    /**
     * The roster table declares age as double, so the int the roster writers pass is stored as a
     * real number under REAL affinity; reading it with getInt still gives the whole number.
     */
    String COLUMNr_age = "age";
    /**
     * hhhead is 1 for the member that getForRosterUpdate lists and getHHeadRecNo looks up.
     * updatedHH changes it to 2, which takes the household off getForRosterUpdate and into the
     * CountUpdatedHH count.
     */
    String COLUMNr_hhhead = "hhhead";
    /**
     * memberstatus is stored as the caller passes it. CountUnupdatedMemberInFamily counts the
     * members of a household where it is still 0, which is also the column default.
     */
    String COLUMNr_memberstatus = "memberstatus";
    /**
     * The field name and the column name differ: the stored column is "memberupdated", not
     * "updated".
     *
     * Stored under the name "memberupdated", which getunsyncedRosterUpdate filters by its literal
     * name; renaming one without the other silently drops uploads.
     */
    String COLUMNr_updated = "memberupdated";
    /**
     * addscthhroster and updatescthhroster fill this with the device's current date, formatted
     * yyyy-MM-dd. addscthhrosterInitial does not set it, so loaded rows keep NULL until they are
     * edited.
     */
    String COLUMNr_updatedate= "updatedate";
    /**
     * addscthhroster writes 1 here for a member created on the device, and addscthhrosterInitial
     * writes 0 for a loaded one. updatescthhroster leaves the stored value alone, so an added
     * member stays marked after later edits.
     */
    String COLUMNr_addedmember= "addedmember";

    /**
     * The COLUMN_ and TABLE_ constants are public and static, so other classes can build SQL with
     * them. The statements in this class spell their table and column names as literals. Changing
     * a constant here therefore does not change what these methods read or write, and editing a
     * literal below does not change the constant.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UUID = "uuid";
    public static final String COLUMN_provinceId = "provinceId";
    public static final String COLUMN_districtId = " districtId";
    public static final String COLUMN_recno = " recno";
    /**
     * provinceName and districtName are the display names in tblocation; COLUMN_districtName
     * carries the same text as COLUMN_DISTRICT.
     */
    public static final String COLUMN_PROVINCE = "provinceName";
    public static final String COLUMN_DISTRICT = "districtName";
    /**
     * Same text as COLUMN_provinceId, so both name the one tblocation column.
     */
    public static final String COLUMN_PROVINCEID = "provinceId";
    public static final String COLUMN_DISTRICTID = "districtId";
    /**
     * Iddistrict is how tbcwac and cwacquota store the district. COLUMN_iddistrict differs only in
     * letter case, and SQLite matches column names without regard to case, so either string
     * reaches that column and also the iddistrict column of tbeligiblepayenrollment.
     */
    public static final String COLUMN_Iddistrict = "Iddistrict";
    public static final String COLUMN_districtName = "districtName";
    public static final String COLUMN_wardname = " wardname";
    /**
     * cwac is a name column, in tbcwac and in the payment tables' copy. The key a row is filed
     * under is cwackey or cwac_key, depending on the table.
     */
    public static final String COLUMN_cwac= "cwac";
    /**
     * The same text is a column of tbselectedbeneficiaries, written by Addselectedbeneficiaries,
     * and also the name of the quota table held in TABLE_CWACQUOTA.
     */
    public static final String COLUMN_cwacquota = "cwacquota";
    public static final String COLUMN_provincename = "provincename";
    public static final String COLUMN_districtid = "districtid";
    public static final String COLUMN_district = "district";
    public static final String COLUMN_idprovince = "idprovince";
    public static final String COLUMN_province = "province";
    public static final String COLUMN_cwacname = "cwacname";
    public static final String COLUMN_idward = "idward";
    public static final String COLUMN_ward = "ward";
    public static final String COLUMN_iddistrict = "iddistrict";
    public static final String COLUMN_cwackey = "cwackey";
    public static final String COLUMN_cwac_key = "cwac_key";
    /**
     * Only letter case separates these two, so SQLite treats them as one column name.
     * tbeligiblepayenrollment and tbpaymentenrollment declare the camel-case form; the other
     * tables use the lower-case one.
     */
    public static final String COLUMN_uniquehouseholdid = "uniquehouseholdid";
    public static final String COLUMN_uniqueHouseholdId = "uniqueHouseholdId";
    public static final String COLUMN_hhid = "hhid";
    public static final String COLUMN_householdname= "householdname";
    public static final String COLUMN_hholdsize = " hholdsize";
    public static final String COLUMN_firstname = "firstname";
    public static final String COLUMN_lastname = "lastname";
    /**
     * househead is a sct_raw column; the roster table records who heads a household in hhhead
     * instead.
     */
    public static final String COLUMN_househead = "househead";
    public static final String COLUMN_nrc = "nrc";
    public static final String COLUMN_mainnrc = "mainnrc";
    public static final String COLUMN_phone = "phone";
    public static final String COLUMN_noofhh = "noofhh";
    public static final String COLUMN_totalloanstaken= "totalloanstaken";
    public static final String COLUMN_eligible= "eligible";
    public static final String COLUMN_noeligibepercwac = " noeligibepercwac";
    public static final String COLUMN_selfregistered = " selfregistered";
    /**
     * visitid is the per-class sequence number whose maximum getLastMonitorId returns. visituuid
     * is the key that getMonitoringVisit, UpdateProgressMonitoring and
     * updateProgressMonitoringSyncCod match.
     */
    public static final String COLUMN_visitid = "visitid";
    public static final String COLUMN_visituuid = "visituuid";
    /**
     * In tbsgmembers, memberuuid holds either a tbnonswlmembers memberuuid or a
     * tbselectedbeneficiaries uniquehouseholdid. getSavingsGroupNoneMembers joins it to the first;
     * getSavingsGroupMembers and getunsyncedSGMember join it to the second.
     */
    public static final String COLUMN_memberuuid = "memberuuid";
    public static final String COLUMN_paymentaccount = "paymentaccount";
    public static final String COLUMN_eligibleperhh = " eligibleperhh";
    public static final String COLUMN_nextofkinname = "nextofkinname";
    public static final String COLUMN_nextofkinphone = "nextofkinphone";
    public static final String COLUMN_panno = "panno";
    public static final String COLUMN_walletnumber = "walletnumber";
    public static final String COLUMN_accountnumber = "accountnumber";
    public static final String COLUMN_address = "address";
    public static final String COLUMN_benVillage = "village";
    public static final String COLUMN_dob= "dob";
    public static final String COLUMN_gender = "gender";
    public static final String COLUMN_nopresent = "nopresent";
    public static final String COLUMN_regdate = "regdate";
    public static final String COLUMN_regplace = "regplace";
    public static final String COLUMN_age = "age";
    /**
     * Same text as COLUMN_dob; both name the dob column.
     */
    public static final String COLUMN_bendob = "dob";
    /**
     * Most tables spell this column syncode, while class and tbclassbeneficiary declare synCode.
     * SQLite ignores case in column names, so either spelling reaches either table's column.
     */
    public static final String COLUMN_syncode = "syncode";
    /**
     * getNoneMemberSgroup lists only tbsgmembers rows where swlben is 0, which is also the column
     * default.
     */
    public static final String COLUMN_swlben = "swlben";
    public static final String COLUMN_sgid = "sgid";
    public static final String COLUMN_sgname = "sgname";
    public static final String COLUMN_deviceid = "deviceid";
    /**
     * In tblocation, status is the flag getUnsyncedDistricts tests for 0. It starts at 0 through
     * the column default, and only updatName writes it.
     */
    public static final String COLUMN_STATUS = "status";
    /**
     * A CBV stays in getForPaymentEnrollmentCBVs and CountCBVsTobeRegisteredForPayment while
     * payenroll is 0. updateCBVPaymentErollmentCode sets it to 1; addCBV and updateCBV never write
     * it.
     */
    public static final String COLUMN_payenroll = "payenroll";
    /**
     * A tbeligiblepayenrollment row with enrolled 0 is listed and counted as still to enroll by
     * getForPaymentEnrollment, CountUnRegisteredForPayment and CountTobeRegisteredForPayment.
     * updatePaymentErollmentCode sets it to 1.
     */
    public static final String COLUMN_enrolled = "enrolled";
    /**
     * validated and selected are flags in tbcommunityvalidationresults that the validation queries
     * test with =0 and =1. UpdateCommnunityReValidation and UpdateCommnunityValidationResults
     * clear them for a whole cwac_key and phase.
     */
    public static final String COLUMN_validated = "validated";
    /**
     * unvalidatedreason defaults to 0, and unvalidatedCountWithNoReason counts only rows where it
     * is above 0.
     */
    public static final String COLUMN_unvalidatedreason = "unvalidatedreason";
    public static final String COLUMN_phonenumber = "phonenumber";
    public static final String COLUMN_pwrid = "pwrid";
    public static final String COLUMN_deviceId = "deviceId";
    public static final String COLUMN_enrollmentdate = "enrollmentdate";
    public static final String COLUMN_imagepath = "imagepath";
    /**
     * The payment queries compare enrollmenttype with the literals 'Beneficiary' and 'CBV'.
     * SQLite's = on text is case-sensitive, so only values stored with exactly those spellings are
     * found.
     */
    public static final String COLUMN_enrollmenttype= "enrollmenttype";
    /**
     * classId ties class, tbclassbeneficiary, tbprogressmonitoring, tbfeedbackgarthering and
     * mentorship rows to one class.
     */
    public static final String COLUMN_classId = "classId";
    public static final String COLUMN_classStartDate = "classStartDate";
    public static final String COLUMN_classEndDate= "classEndDate";
    public static final String COLUMN_classLocation = "classLocation";
    public static final String COLUMN_cdaname = "cdaname";
    public static final String COLUMN_lessontime= "lessontime";
    /**
     * This text is both a column of the class table and, through TABLE_CLASS, the name of that
     * table.
     */
    public static final String COLUMN_class= "class";
    public static final String COLUMN_lessontopic = "lessontopic";
    /**
     * attendance is a single count in tbprogressmonitoring and mentorship. Per-person, per-day
     * attendance lives in the Day columns of tbclassbeneficiary.
     */
    public static final String COLUMN_attendance = "attendance";
    public static final String COLUMN_daysattended = "daysattended";
    public static final String COLUMN_beneficiary = "beneficiary";
    public static final String COLUMN_beneficiaryUuid = "beneficiaryUuid";
    public static final String COLUMN_benphoto = "benphoto";
    public static final String COLUMN_benphotonrcfront = "benphotonrcfront";
    public static final String COLUMN_benphotonrcback = "benphotonrcback";
    /**
     * Same text as COLUMN_nrc, just as COLUMN_benphonenumber repeats COLUMN_phonenumber.
     */
    public static final String COLUMN_bennrc = "nrc";
    public static final String COLUMN_benphonenumber = "phonenumber";
    public static final String COLUMN_benfname = "benfname";
    public static final String COLUMN_benlname = "benlname";
    public static final String COLUMN_beneficiaryname = "beneficiaryname";
    public static final String COLUMN_numInteractiveActivities = "numInteractiveActivities";
    public static final String COLUMN_locationsafe = "locationsafe";
    public static final String COLUMN_materialapplicable = "materialapplicable";
    public static final String COLUMN_makeuseofmaterial = "makeuseofmaterial";
    public static final String COLUMN_supportingMaterials_use= "supportingMaterials_use";
    public static final String COLUMN_participants_engagement= "participants_engagement";
    public static final String COLUMN_enoughtimeforsession = "enoughtimeforsession";
    public static final String COLUMN_moduleAvailableWithNotes = "moduleAvailableWithNotes";
    public static final String COLUMN_membernames= "membernames";
    public static final String COLUMN_benchallenges= "benchallenges";
    public static final String COLUMN_benachievedments = "benachievedments";
    public static final String COLUMN_briefupdate = "briefupdate";
    public static final String COLUMN_projectnumber = "projectnumber";
    public static final String COLUMN_enumeratorname = "enumeratorname";
    public static final String COLUMN_enumeratorposition= "enumeratorposition";
    public static final String COLUMN_enumeratorphone = "enumeratorphone";
    public static final String COLUMN_projectphoneimei = "projectphoneimei";
    public static final String COLUMN_gpslatitude = "gpslatitude";
    public static final String COLUMN_gpslongitude = "gpslongitude";

    public static final String COLUMN_memberActive = "memberActive";
    public static final String COLUMN_deputyfirstname= "deputyfirstname";
    public static final String COLUMN_deputylastname= "deputylastname";
    public static final String COLUMN_deputynrc= "deputynrc";
    public static final String COLUMN_sgactive = "sgactive";
    public static final String COLUMN_participantsengaged = "participantsengaged";
    public static final String COLUMN_noofparticipants = "noofparticipants";
    public static final String COLUMN_nameofassessor = "nameofassessor";
    public static final String COLUMN_positionofassesor= "positionofassesor";
    public static final String COLUMN_constitutioninplace = "constitutioninplace";
    public static final String COLUMN_managementinplace = "managementinplace";
    public static final String COLUMN_logsfilled = "logsfilled";
    public static final String COLUMN_educationfundsaved = "educationfundsaved";
    public static final String COLUMN_educationfundused = "educationfundused";
    public static final String COLUMN_socialfundsaved = "socialfundsaved";
    public static final String COLUMN_socialfundused = "socialfundused";
    public static final String COLUMN_howmanytookloans= "howmanytookloans";
    public static final String COLUMN_howmanyrepaid= "howmanyrepaid";
    public static final String COLUMN_totalsavings= "totalsavings";
    public static final String COLUMN_shareoutdate= "shareoutdate";
    public static final String COLUMN_noinitialmembership = "noinitialmembership";
    public static final String COLUMN_dateofassessement = "dateofassessement";
    public static final String COLUMN_phase = "phase";
    public static final String COLUMN_asknrc= "asknrc";
    public static final String COLUMN_fitforwork= "fitforwork";
    public static final String COLUMN_numkids= "numkids";
    public static final String COLUMN_duration_stay= "duration_stay";
    public static final String COLUMN_newknowledgeaquired= "newknowledgeaquired";
    public static final String COLUMN_confirmation= "confirmation";
    public static final String COLUMN_trainingmodule = "trainingmodule";
    public static final String COLUMN_sessionno= "sessionno";
    public static final String COLUMN_trainnerstarttimeok= "trainnerstarttimeok";
    public static final String COLUMN_timeoftrainingok= "timeoftrainingok";
    public static final String COLUMN_class_hygiene= "class_hygiene";
    public static final String COLUMN_lessons_order_ok = "lessons_order_ok";
    public static final String COLUMN_areas4improvement = "areas4improvement";
    public static final String COLUMN_tSatisfaction = "tSatisfaction";
    public static final String COLUMN_benexperiencedchallenges= "benexperiencedchallenges";
    public static final String COLUMN_instructionclear= "instructionclear";
    public static final String COLUMN_class_start_ontime= "class_start_ontime";
    public static final String COLUMN_late_start_reason = "late_start_reason";
    public static final String COLUMN_mentorshipuuid= "mentorshipuuid";
    public static final String COLUMN_mentorshipDate= "mentorshipDate";
    public static final String COLUMN_dateofvisit= "dateofvisit";
    public static final String COLUMN_activitytype= "activitytype";
    public static final String COLUMN_sessionnumber= "sessionnumber";
    public static final String COLUMN_notenoughtimeexplanation = "notenoughtimeexplanation";
    public static final String COLUMN_otherunvalidatedreason = "otherunvalidatedreason";
    public static final String COLUMN_sgactivityuuid= "sgactivityuuid";
    public static final String COLUMN_activityweek= "activityweek";
    public static final String COLUMN_activitymonth= "activitymonth";
    public static final String COLUMN_activitydate= "activitydate";
    public static final String COLUMN_monitorphone = "monitorphone";
    public static final String COLUMN_monitornames= "monitornames";
    public static final String COLUMN_sguuid = "sguuid";
    public static final String COLUMN_sgmodel = "sgmodel";
    public static final String COLUMN_cbvuuid = "cbvuuid";
    public static final String COLUMN_memberno = "memberno";
    public static final String COLUMN_feedbackno = "feedbackno";
    public static final String COLUMN_currentmembership= "currentmembership";
    public static final String COLUMN_howmanysaved= "howmanysaved";
    public static final String COLUMN_submissionuuid = "submissionuuid";
    public static final String COLUMN_personalphone = "personalphone";
    public static final String COLUMN_Marital_Status = "Marital_Status";
    public static final String COLUMN_Work_Status = "Work_Status";
    public static final String COLUMN_Work_Status_other = "Work_Status_other";
    /**
     * Day1 to Day21 are the 21 attendance flags of tbclassbeneficiary, each written in full by
     * addbentoclass, AddAttlog and updatAttlog. getunsyncedClasssAttlog selects them as [day1] to
     * [day21], which works because SQLite matches column names without regard to case.
     */
    public static final String COLUMN_Day1 = "Day1";
    public static final String COLUMN_Day2 = "Day2";
    public static final String COLUMN_Day3 = "Day3";
    public static final String COLUMN_Day4 = "Day4";
    public static final String COLUMN_Day5 = "Day5";
    public static final String COLUMN_Day6 = "Day6";
    public static final String COLUMN_Day7 = "Day7";
    public static final String COLUMN_Day8 = "Day8";
    public static final String COLUMN_Day9 = "Day9";
    public static final String COLUMN_Day10 = "Day10";
    public static final String COLUMN_Day11 = "Day11";
    public static final String COLUMN_Day12 = "Day12";
    public static final String COLUMN_Day13 = "Day13";
    public static final String COLUMN_Day14 = "Day14";
    public static final String COLUMN_Day15 = "Day15";
    public static final String COLUMN_Day16 = "Day16";
    public static final String COLUMN_Day17 = "Day17";
    public static final String COLUMN_Day18 = "Day18";
    public static final String COLUMN_Day19 = "Day19";
    public static final String COLUMN_Day20 = "Day20";
    public static final String COLUMN_Day21 = "Day21";
    /**
     * Same text as COLUMN_Idcwac_key. Idcwac_key is the key column of tbcwac and cwacquota, and
     * getCWACsInDistrictPhase joins the two tables on it.
     */
    public static final String COLUMN_Idcwac_key = "Idcwac_key";
    public static final String COLUMN_IDCWAC_KEY = "Idcwac_key";
    public static final String COLUMN_anypublicOfficerSharingOnlinkages = "anypublicOfficerSharingOnlinkages";
    public static final String COLUMN_ben_has_personal_phone = "ben_has_personal_phone";
    public static final String COLUMN_ben_personnel_phone = "ben_personnel_phone";
    public static final String COLUMN_beneficiaryfullname = "beneficiaryfullname";
    public static final String COLUMN_bw_age = "bw_age";
    public static final String COLUMN_bw_birth = "bw_birth";
    public static final String COLUMN_bw_nrc = "bw_nrc";
    public static final String COLUMN_bwfname = "bwfname";
    public static final String COLUMN_bwgender = "bwgender";
    public static final String COLUMN_bwlname = "bwlname";
    public static final String COLUMN_cbvAddress = "cbvAddress";
    public static final String COLUMN_cbvFname = "cbvFname";
    public static final String COLUMN_cbvGender = "cbvGender";
    public static final String COLUMN_cbvId = "cbvId";
    public static final String COLUMN_cbvLName = "cbvLName";
    public static final String COLUMN_cbvNRC = "cbvNRC";
    public static final String COLUMN_cbvPhone = "cbvPhone";
    /**
     * The constant's name speaks of state, but its value is the cbvactive column. addCBV and
     * updateCBV store their cbvState argument there.
     */
    public static final String COLUMN_cbvState = "cbvactive";
    public static final String COLUMN_cbvccomplishments = "cbvccomplishments";
    public static final String COLUMN_cbvchallenges = "cbvchallenges";
    public static final String COLUMN_cbvdateOfEngagement = "cbvdateOfEngagement";
    public static final String COLUMN_cbvpreparedness = "cbvpreparedness";
    public static final String COLUMN_cbvsNextOfKin = "cbvsNextOfKin";
    public static final String COLUMN_cbvsNextOfKinPhone = "cbvsNextOfKinPhone";
    public static final String COLUMN_cbvsdob = "cbvsdob ";
    public static final String COLUMN_cbvserial = "cbvserial";
    public static final String COLUMN_dateofformation = "dateofformation";
    public static final String COLUMN_experiencedachievedments = "experiencedachievedments";
    public static final String COLUMN_feedbackuuid = "feedbackuuid";
    public static final String COLUMN_filepath = "filepath";
    public static final String COLUMN_headfirstname = "headfirstname";
    public static final String COLUMN_headlastname = "headlastname";
    public static final String COLUMN_headnrc = "headnrc";
    public static final String COLUMN_how2improve = "how2improve";
    public static final String COLUMN_inforonlinkagesshared = "inforonlinkagesshared";
    public static final String COLUMN_inforonlinkagessharedbycbv = "inforonlinkagessharedbycbv";
    public static final String COLUMN_locationok = "locationok";
    public static final String COLUMN_mentorshiptopic = "mentorshiptopic";
    public static final String COLUMN_onsct = "onsct";
    public static final String COLUMN_other_late_start_reason = "other_late_start_reason";
    public static final String COLUMN_psp = "psp";
    public static final String COLUMN_selected = "selected";
    public static final String COLUMN_synCode = "synCode";
    public static final String COLUMN_totalloansrepaid = "totalloansrepaid";
    public static final String COLUMN_validationdate = "validationdate";





    /**
     * Rows arrive through Addselectedbeneficiaries. They leave through deleteSelected, which
     * removes only one phase's rows still at syncode 0, or through delFrombSelectedbeneficiaries,
     * which removes a whole cwac_key.
     */
    public static final String TABLE_SELECTEDBEN = "tbselectedbeneficiaries";
    public static final String TABLE_COMMUNITY_VALIDATION = "tbcommunityvalidationresults";
    public static final String TABLE_PAYMENT_ENROLLMENT = "tbpaymentenrollment";
    /**
     * tbimages can hold several rows per id, one per image path. updateImagepathSyncode and
     * UpdateAddImagePath act on one path; updateImageSyncCode and updateImageReupload act on all
     * of an id's images.
     */
    public static final String TABLE_IMAGES = "tbimages";
    public static final String TABLE_SG_MEMBER = "tbsgmembers";
    /**
     * The quota per Idcwac_key and phase is read back by getcwacphasequota and getcwacQuota.
     * validationCompleted is set to 1 by RegisterCVLCompletion and back to 0 by
     * unDoValidationCompletion.
     */
    public static final String TABLE_CWACQUOTA = "cwacquota";
    public static final String TABLE_FEEDBACKGARTHERING = "tbfeedbackgarthering";
    public static final String TABLE_SELF_REG = "selfreg";
    public static final String TABLE_CWAC = "tbcwac";
    /**
     * Each row pairs one class with one member and carries that member's 21 day flags.
     */
    public static final String TABLE_CLASSBENE = "tbclassbeneficiary";
    /**
     * Each tblocation row is one district with its province; getAllProvinces and
     * getDistrictsInProvince both read these same rows.
     */
    public static final String TABLE_LOCATION = "tblocation";
    /**
     * mentorship rows are keyed by mentorshipuuid and numbered per class by sessionno, whose
     * maximum getLastMentorshipId returns.
     */
    public static final String TABLE_MENTORSHIP = "mentorship";
    public static final String TABLE_CLASS = "class";
    /**
     * Savings groups are filed under cwackey, not cwac_key. Their members and activities point
     * back to them through sguuid.
     */
    public static final String TABLE_SG = "tbsavingsgroup";
    public static final String TABLE_SG_ACTIVITY = "sgactivity";
    public static final String TABLE_PROGRESSMONITORING = "tbprogressmonitoring";
    /**
     * tbeligiblepayenrollment lists who may enroll for payment, with enrolled marking who is done.
     * The enrollment records themselves go into TABLE_PAYMENT_ENROLLMENT.
     */
    public static final String TABLE_ELIGIBLE_FOR_PAYMENT = "tbeligiblepayenrollment";
    public static final String TABLE_CBV = "tbcbvs";
    public static final String TABLE_NONSWLMEMBER = "tbnonswlmembers";
    public static final String TABLE_CWAC_COORDINATES = "tbcwaccoordinates";
    /**
     * Unlike the other tables, scthhroster is created in onUpgrade rather than directly in
     * onCreate.
     */
    public static final String TABLE_SCT_ROSTER = "scthhroster";
    /**
     * sct_raw is the household list that self registration works through. Rows with selfregistered
     * 0 feed getForSelfReg; rows with 1 feed the selection and validation joins.
     */
    public static final String TABLE_SCTRAW = "sct_raw";

    /**
     * Returns the highest cbvserial stored for one cwac_key, 0 when there is none, so a new CBV
     * never takes the number of one still there after a delete. The value is read before
     * db.close(); closing first would leave the cursor with no open database to read from.
     */
    public int RecountCBV(String cwacid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = cwacid;
        // ifnull turns the NULL that max() yields for a cwac_key with no CBVs into 0, so the one
        // result row always holds a number. With serials 1, 2 and 4 stored, the value is 4, and
        // the next CBV can take 5.
        Cursor c = db
                .rawQuery("SELECT ifnull(max(cbvserial), 0) FROM tbcbvs where cwac_key =   ?", params);
        c.moveToFirst();
        int highestSerial = c.getInt(0);
        db.close();
        return highestSerial;
    }

    /**
     * Counts every row of tbcbvs across all cwac keys; DatabaseUtils.queryNumEntries runs a SELECT
     * COUNT(*) for it. The handle is left open.
     */
    public long counttbcbv1() {
        SQLiteDatabase db = this.getWritableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, "tbcbvs");
        return count;
    }

    /**
     * Another whole-table count of tbcbvs, taken through the read handle. The count passes through
     * an int on its way to the long result.
     */
    public long numberOfRows(){
        String tbCBV = "tbcbvs";
        SQLiteDatabase db = this.getReadableDatabase();
        long numRows = (int) DatabaseUtils.queryNumEntries(db, tbCBV);
        return numRows;
    }

    /**
     * count(*) returns exactly one row even on an empty table, so moveToFirst always succeeds and
     * the value is then 0. The cursor is closed here; the database handle is not.
     */
    public int getCBVCount() {
        String tbCBV = "tbcbvs";
        String countQuery = "SELECT  count(*) FROM " + tbCBV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }


    /**
     * Deletes every CBV filed under the cwac_key, whatever its syncode, and returns true whether
     * or not any row matched.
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
     * Deletes one CBV by cbvuuid. Classes, savings groups and mentorship rows that still name this
     * CBV are not touched.
     */
    public boolean deleteCBV(String cbvuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[1];
        params[0] = cbvuuid;
        Cursor c = db.rawQuery("Delete FROM tbcbvs where cbvuuid = ?", params);
        // As in deletFromCBV, this moveToFirst is what makes the DELETE run.
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * Removes the beneficiary from one class; her rows in other classes stay.
     */
    public boolean removeMemClass(String classId, String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The array follows the placeholder order: classId first, beneficiaryUuid second.
        String[] params = new String[]{classId, beneficiaryUuid};
        Cursor c = db.rawQuery("Delete FROM tbclassbeneficiary where classId = ? and beneficiaryUuid = ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * Deletes the class row only. Its tbclassbeneficiary rows stay until deleteClassMembers runs
     * with the same classId, and its monitoring, feedback and mentorship rows are kept.
     */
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
     * Removes every member row of the class, with all their day flags, across all cwac keys; the
     * class row itself stays.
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

    /**
     * Deletes the group row only. Its tbsgmembers rows are removed separately by deleteSG, and its
     * sgactivity rows are kept.
     */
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
     * Empties tblocation. AUTOINCREMENT ids are never reused, so districts added afterwards take
     * ids above the highest one ever issued, and an id a caller held from before no longer matches
     * any row in updatName.
     */
    public boolean deleteLocation() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM tblocation";
        // execSQL runs the statement at once, unlike the rawQuery deletes above, so no cursor step
        // is needed.
        db.execSQL(sql);
        db.close();
        return true;
    }

    /**
     * Removes every district of the given province.
     */
    public boolean deleteDistrict(String provinceid) {
        // getReadableDatabase normally hands back the same writable connection as
        // getWritableDatabase, which is why a DELETE can run through it.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "DELETE FROM tblocation where provinceId = ?";
        db.execSQL(sql, new Object[]{provinceid});
        db.close();
        return true;
    }

    /**
     * Empties tbsavingsgroup for every cwac key; deleteFromtbsavingsgroup limits the same delete
     * to one key. Member and activity rows stay.
     */
    public boolean deletetbsavingsgroups() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM tbsavingsgroup";
        db.execSQL(sql);
        db.close();
        return true;
    }




    /**
     * Runs once, when the database file does not exist yet, and creates every table the helper
     * reads and writes. Several screens read SELECT * cursors by position (cursor.getString(3)),
     * so each table's column order is part of its contract: add new columns at the end only.
     * Flag and sync columns that the queries test with =0 or <=1 default to 0, because some
     * insert methods leave them unset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // updatName and getDistricts address rows by id, UpdateDistrict by districtId. Idcwac_key
        // is declared but no method writes it.
        String sqlCreateLocation = "CREATE TABLE IF NOT EXISTS tblocation (\n" +
                "  id integer PRIMARY KEY AUTOINCREMENT,\n" +
                "  uuid text,\n" +
                "  provinceId text,\n" +
                "  provinceName text,\n" +
                "  districtId text,\n" +
                "  districtName text,\n" +
                "  status int DEFAULT 0,\n" +
                "  Idcwac_key text\n" +
                ");\n";
        db.execSQL(sqlCreateLocation);

        // tbcwac has no key, so every addCWAC call adds a row, even for an Idcwac_key already
        // stored. getCWACsInDistrict and getCWACsInDistrictPhase use DISTINCT so such repeats show
        // once, CountCWACS counts them all, and updatCWAC changes every copy.
        String sqlCreateCwac = "CREATE TABLE IF NOT EXISTS tbcwac (\n" +
                "  Iddistrict text,\n" +
                "  idward text,\n" +
                "  Ward text,\n" +
                "  Idcwac_key text,\n" +
                "  cwac text\n" +
                ");\n";
        db.execSQL(sqlCreateCwac);

        // Quota rows have no key either. phase and quota default to NULL, and a NULL phase never
        // equals the number in the phase= filters, so a row is found by those queries only once
        // addCWACQuota has given it a phase.
        String sqlCreateCwacquota = "CREATE TABLE IF NOT EXISTS cwacquota (\n" +
                "  Iddistrict text,\n" +
                "  Idcwac_key text,\n" +
                "  phase int DEFAULT NULL,\n" +
                "  quota int DEFAULT NULL,\n" +
                "  validationCompleted int DEFAULT 0\n" +
                ");\n";
        db.execSQL(sqlCreateCwacquota);

        // SelectCBV builds a Cbv from columns 0 to 13; UpdateCbv reads 14 (syncode) and 16
        // (cbvactive); ForPaymentEnrollmentCBVMain reads 17 (payenroll).
        String sqlCreateCbvs = "CREATE TABLE IF NOT EXISTS tbcbvs (\n" +
                "  cbvserial int DEFAULT NULL,\n" +
                "  cbvuuid text,\n" +
                "  cwac_key text,\n" +
                "  cbvId text,\n" +
                "  cbvFname text,\n" +
                "  cbvLName text,\n" +
                "  cbvNRC text,\n" +
                "  cbvPhone text,\n" +
                "  cbvGender int DEFAULT NULL,\n" +
                "  cbvsdob text,\n" +
                "  cbvAddress text,\n" +
                "  cbvsNextOfKin text,\n" +
                "  cbvsNextOfKinPhone text,\n" +
                "  cbvdateOfEngagement text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  deviceId text,\n" +
                "  cbvactive int DEFAULT NULL,\n" +
                "  payenroll int DEFAULT 0\n" +
                ");\n";
        db.execSQL(sqlCreateCbvs);

        // The class row names its CBV by cbvId rather than by cbvuuid. getunsyncedClasssInCWAC and
        // getCBVResponsibleIdforClasssInCWAC reach the uuid by joining tbcbvs on cbvId.
        String sqlCreateClass = "CREATE TABLE IF NOT EXISTS class (\n" +
                "  cwac_key text,\n" +
                "  classId text,\n" +
                "  class text,\n" +
                "  classStartDate text,\n" +
                "  classEndDate text,\n" +
                "  classLocation text,\n" +
                "  cbvId text,\n" +
                "  deviceId text,\n" +
                "  synCode int DEFAULT 0\n" +
                ");\n";
        db.execSQL(sqlCreateClass);

        // AttendanceLog reads Day1..Day21 from columns 2 to 22.
        String sqlCreateClassBeneficiary = "CREATE TABLE IF NOT EXISTS tbclassbeneficiary (\n" +
                "  classId text,\n" +
                "  hhid text,\n" +
                "  Day1 int DEFAULT 0,\n" +
                "  Day2 int DEFAULT 0,\n" +
                "  Day3 int DEFAULT 0,\n" +
                "  Day4 int DEFAULT 0,\n" +
                "  Day5 int DEFAULT 0,\n" +
                "  Day6 int DEFAULT 0,\n" +
                "  Day7 int DEFAULT 0,\n" +
                "  Day8 int DEFAULT 0,\n" +
                "  Day9 int DEFAULT 0,\n" +
                "  Day10 int DEFAULT 0,\n" +
                "  Day11 int DEFAULT 0,\n" +
                "  Day12 int DEFAULT 0,\n" +
                "  Day13 int DEFAULT 0,\n" +
                "  Day14 int DEFAULT 0,\n" +
                "  Day15 int DEFAULT 0,\n" +
                "  Day16 int DEFAULT 0,\n" +
                "  Day17 int DEFAULT 0,\n" +
                "  Day18 int DEFAULT 0,\n" +
                "  Day19 int DEFAULT 0,\n" +
                "  Day20 int DEFAULT 0,\n" +
                "  Day21 int DEFAULT 0,\n" +
                "  cwac_key text,\n" +
                "  deviceId text,\n" +
                "  synCode int DEFAULT 0,\n" +
                "  beneficiaryUuid text\n" +
                ");\n";
        db.execSQL(sqlCreateClassBeneficiary);

        // The screens build a Beneficiary from columns 0 to 12 in this order.
        String sqlCreateSelectedBen = "CREATE TABLE IF NOT EXISTS tbselectedbeneficiaries (\n" +
                "  cwac_key text,\n" +
                "  cwacquota int DEFAULT NULL,\n" +
                "  hhid text,\n" +
                "  beneficiary text,\n" +
                "  nrc int DEFAULT NULL,\n" +
                "  phonenumber text,\n" +
                "  dob text,\n" +
                "  village text,\n" +
                "  phase int DEFAULT NULL,\n" +
                "  uniquehouseholdid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  deviceId text,\n" +
                "  beneficiaryUuid text\n" +
                ");\n";
        db.execSQL(sqlCreateSelectedBen);

        // The validation screens read beneficiaryUuid from column 10, and unvalidatedNameReason
        // reads the reason and its comment from columns 8 and 9. One row per beneficiary: the
        // validation screens call AddCommnunityValidation and then UpdateCommnunityValidation for
        // every ticked name, so the insert must fail once the name has its row.
        String sqlCreateCommunityValidation = "CREATE TABLE IF NOT EXISTS tbcommunityvalidationresults (\n" +
                "  cwac_key text,\n" +
                "  validationdate text,\n" +
                "  phase int DEFAULT NULL,\n" +
                "  uniquehouseholdid text,\n" +
                "  validated int DEFAULT 0,\n" +
                "  selected int DEFAULT 0,\n" +
                "  deviceId text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  unvalidatedreason int DEFAULT 0,\n" +
                "  otherunvalidatedreason text,\n" +
                "  beneficiaryUuid text UNIQUE\n" +
                ");\n";
        db.execSQL(sqlCreateCommunityValidation);

        // registeredBenDetails and the validation screens read this table by position; its first
        // 25 columns are also the order that getValidatedNames lists.
        String sqlCreateSelfReg = "CREATE TABLE IF NOT EXISTS selfreg (\n" +
                "  cwac_key text,\n" +
                "  uniquehouseholdid text,\n" +
                "  householdname text,\n" +
                "  hhid text,\n" +
                "  memberno int DEFAULT NULL,\n" +
                "  bwgender int DEFAULT NULL,\n" +
                "  bwfname text,\n" +
                "  bwlname text,\n" +
                "  bw_birth text,\n" +
                "  bw_age int DEFAULT NULL,\n" +
                "  asknrc int DEFAULT NULL,\n" +
                "  bw_nrc int DEFAULT NULL,\n" +
                "  ben_has_personal_phone int DEFAULT NULL,\n" +
                "  ben_personnel_phone int DEFAULT NULL,\n" +
                "  Marital_Status int DEFAULT NULL,\n" +
                "  numkids int DEFAULT NULL,\n" +
                "  fitforwork int DEFAULT NULL,\n" +
                "  Work_Status int DEFAULT NULL,\n" +
                "  Work_Status_other text,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  regdate text,\n" +
                "  regplace text,\n" +
                "  duration_stay int DEFAULT NULL,\n" +
                "  eligible int DEFAULT 0,\n" +
                "  phase int DEFAULT NULL,\n" +
                "  districtid text,\n" +
                "  onsct int DEFAULT NULL,\n" +
                "  address text,\n" +
                "  beneficiaryUuid text\n" +
                ");\n";
        db.execSQL(sqlCreateSelfReg);

        // sct_raw rows come from addSCTRaw. updateSCTRAW or updateSCTRAWHHID move selfregistered
        // from 0 to 1. That takes a household out of getForSelfReg and CountUnRegisteredHH and
        // lets it into the selfregistered=1 joins of getSelected, getUnvalidated and
        // getRegistered.
        String sqlCreateSctRaw = "CREATE TABLE IF NOT EXISTS sct_raw (\n" +
                "  provinceId text,\n" +
                "  provincename text,\n" +
                "  districtId text,\n" +
                "  districtName text,\n" +
                "  idward text,\n" +
                "  wardname text,\n" +
                "  cwac_key text,\n" +
                "  cwacname text,\n" +
                "  uniquehouseholdid text,\n" +
                "  firstname text,\n" +
                "  lastname text,\n" +
                "  gender text,\n" +
                "  nrc text,\n" +
                "  dob text,\n" +
                "  age double DEFAULT NULL,\n" +
                "  hholdsize int DEFAULT NULL,\n" +
                "  househead text,\n" +
                "  headnrc text,\n" +
                "  headfirstname text,\n" +
                "  headlastname text,\n" +
                "  deputynrc text,\n" +
                "  deputyfirstname text,\n" +
                "  deputylastname text,\n" +
                "  mainnrc text,\n" +
                "  eligibleperhh int DEFAULT NULL,\n" +
                "  noeligibepercwac int DEFAULT NULL,\n" +
                "  noofhh int DEFAULT NULL,\n" +
                "  householdname text,\n" +
                "  hhid text,\n" +
                "  recno int DEFAULT NULL,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  selfregistered int DEFAULT 0\n" +
                ");\n";
        db.execSQL(sqlCreateSctRaw);

        // ForPaymentEnrollmentMain reads columns 6 to 17 by position, with enrolled at 16 and
        // beneficiaryUuid at 17; SignatureActivity reads 0, 1, 4, 5 and 10.
        String sqlCreateEligibleForPayment = "CREATE TABLE IF NOT EXISTS tbeligiblepayenrollment (\n" +
                "  idprovince text,\n" +
                "  province text,\n" +
                "  iddistrict text,\n" +
                "  district text,\n" +
                "  idward text,\n" +
                "  ward text,\n" +
                "  cwac_key text,\n" +
                "  cwac text,\n" +
                "  phase int DEFAULT NULL,\n" +
                "  hhid text,\n" +
                "  pwrid text,\n" +
                "  uniqueHouseholdId text,\n" +
                "  beneficiaryfullname text,\n" +
                "  nrc text,\n" +
                "  phonenumber text,\n" +
                "  daysattended int DEFAULT NULL,\n" +
                "  enrolled int DEFAULT 0,\n" +
                "  beneficiaryUuid text\n" +
                ");\n";
        db.execSQL(sqlCreateEligibleForPayment);

        // ViewPaymentEnrollments and ViewPaymentEnrollmentForReupload read columns 13 to 34 by
        // position.
        String sqlCreatePaymentEnrollment = "CREATE TABLE IF NOT EXISTS tbpaymentenrollment (\n" +
                "  enrollmentdate text,\n" +
                "  deviceid text,\n" +
                "  submissionuuid text,\n" +
                "  enumeratorname text,\n" +
                "  enumeratorposition text,\n" +
                "  enumeratorphone text,\n" +
                "  enrollmenttype text,\n" +
                "  idprovince text,\n" +
                "  province text,\n" +
                "  districtid text,\n" +
                "  district text,\n" +
                "  idward text,\n" +
                "  ward text,\n" +
                "  cwackey text,\n" +
                "  cwac text,\n" +
                "  phase int DEFAULT NULL,\n" +
                "  hhid text,\n" +
                "  pwrid text,\n" +
                "  uniqueHouseholdId text,\n" +
                "  beneficiaryUuid text,\n" +
                "  beneficiaryname text,\n" +
                "  nrc int DEFAULT NULL,\n" +
                "  benphotonrcfront text,\n" +
                "  benphotonrcback text,\n" +
                "  benfname text,\n" +
                "  benlname text,\n" +
                "  personalphone int DEFAULT NULL,\n" +
                "  projectnumber int DEFAULT NULL,\n" +
                "  projectphoneimei text,\n" +
                "  benphoto text,\n" +
                "  psp text,\n" +
                "  accountnumber text,\n" +
                "  panno int DEFAULT NULL,\n" +
                "  walletnumber int DEFAULT NULL,\n" +
                "  paymentaccount text,\n" +
                "  confirmation text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  gpslatitude text,\n" +
                "  gpslongitude text,\n" +
                "  regplace text\n" +
                ");\n";
        db.execSQL(sqlCreatePaymentEnrollment);

        // id holds a beneficiary uuid, and one beneficiary can have several images.
        String sqlCreateImages = "CREATE TABLE IF NOT EXISTS tbimages (\n" +
                "  id text,\n" +
                "  cwackey text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  imagepath text\n" +
                ");\n";
        db.execSQL(sqlCreateImages);

        // The payment screens read the latitude from column 1 and the longitude from column 2.
        String sqlCreateCwacCoordinates = "CREATE TABLE IF NOT EXISTS tbcwaccoordinates (\n" +
                "  cwac_key text,\n" +
                "  gpslatitude text,\n" +
                "  gpslongitude text\n" +
                ");\n";
        db.execSQL(sqlCreateCwacCoordinates);

        // SGUpdating reads columns 0, 3 to 9, 12 and 14 by position.
        String sqlCreateSavingsGroup = "CREATE TABLE IF NOT EXISTS tbsavingsgroup (\n" +
                "  sgid int DEFAULT NULL,\n" +
                "  sguuid text,\n" +
                "  cwackey text,\n" +
                "  dateofformation text,\n" +
                "  cbvuuid text,\n" +
                "  noinitialmembership int DEFAULT NULL,\n" +
                "  currentmembership int DEFAULT NULL,\n" +
                "  sgmodel text,\n" +
                "  managementinplace text,\n" +
                "  constitutioninplace text,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  sgname text,\n" +
                "  sgactive int DEFAULT NULL,\n" +
                "  shareoutdate text\n" +
                ");\n";
        db.execSQL(sqlCreateSavingsGroup);

        // sg_member_edit reads memberActive from column 4 and comment from column 6.
        String sqlCreateSgMembers = "CREATE TABLE IF NOT EXISTS tbsgmembers (\n" +
                "  sguuid text,\n" +
                "  memberuuid text,\n" +
                "  cwac_key text,\n" +
                "  swlben int DEFAULT 0,\n" +
                "  memberActive int DEFAULT NULL,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  comment text\n" +
                ");\n";
        db.execSQL(sqlCreateSgMembers);

        // memberuuid is what UpdateNONSWLMember and the member queries match on, but the column is
        // not unique. addNONSWLMember with a uuid already present adds a second row, which both
        // would then see.
        String sqlCreateNonSwlMembers = "CREATE TABLE IF NOT EXISTS tbnonswlmembers (\n" +
                "  memberuuid text,\n" +
                "  membernames text,\n" +
                "  nrc text,\n" +
                "  gender text,\n" +
                "  phone text,\n" +
                "  dob text,\n" +
                "  address text,\n" +
                "  nextofkinname text,\n" +
                "  nextofkinphone text,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  cwac_key text\n" +
                ");\n";
        db.execSQL(sqlCreateNonSwlMembers);

        // The amount columns are double, so getSgSummary can add up savings, loans and repayments
        // with fractional values. Each activity points to its group by sguuid and to its area by
        // cwackey.
        String sqlCreateSgActivity = "CREATE TABLE IF NOT EXISTS sgactivity (\n" +
                "  sgactivityuuid text,\n" +
                "  sguuid text,\n" +
                "  activitydate text,\n" +
                "  activityweek int DEFAULT NULL,\n" +
                "  activitymonth text,\n" +
                "  activitytype text,\n" +
                "  nopresent int DEFAULT NULL,\n" +
                "  sessionnumber int DEFAULT NULL,\n" +
                "  totalsavings double DEFAULT NULL,\n" +
                "  howmanysaved int DEFAULT NULL,\n" +
                "  totalloanstaken double DEFAULT NULL,\n" +
                "  howmanytookloans int DEFAULT NULL,\n" +
                "  totalloansrepaid double DEFAULT NULL,\n" +
                "  howmanyrepaid int DEFAULT NULL,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  cwackey text,\n" +
                "  socialfundsaved double DEFAULT NULL,\n" +
                "  socialfundused double DEFAULT NULL,\n" +
                "  educationfundsaved double DEFAULT NULL,\n" +
                "  educationfundused double DEFAULT NULL\n" +
                ");\n";
        db.execSQL(sqlCreateSgActivity);

        // ProgressMonitoringUpdate parses columns 12 to 15 and 17 to 22 as integers, so they are
        // int columns.
        String sqlCreateProgressMonitoring = "CREATE TABLE IF NOT EXISTS tbprogressmonitoring (\n" +
                "  visitid int DEFAULT NULL,\n" +
                "  visituuid text,\n" +
                "  classId text,\n" +
                "  cwac_key text,\n" +
                "  dateofvisit text,\n" +
                "  attendance int DEFAULT NULL,\n" +
                "  lessontopic text,\n" +
                "  monitornames text,\n" +
                "  monitorphone text,\n" +
                "  briefupdate text,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  class_hygiene int DEFAULT NULL,\n" +
                "  lessons_order_ok int DEFAULT NULL,\n" +
                "  class_start_ontime int DEFAULT NULL,\n" +
                "  late_start_reason int DEFAULT NULL,\n" +
                "  other_late_start_reason text,\n" +
                "  moduleAvailableWithNotes int DEFAULT NULL,\n" +
                "  supportingMaterials_use int DEFAULT NULL,\n" +
                "  numInteractiveActivities int DEFAULT NULL,\n" +
                "  participants_engagement int DEFAULT NULL,\n" +
                "  lessontime int DEFAULT NULL,\n" +
                "  logsfilled int DEFAULT NULL\n" +
                ");\n";
        db.execSQL(sqlCreateProgressMonitoring);

        // FeedbackGatheringMain reads syncode from column 21; FeedbackGatheringUpdate reads
        // columns 1 to 18 and tSatisfaction from column 22.
        String sqlCreateFeedback = "CREATE TABLE IF NOT EXISTS tbfeedbackgarthering (\n" +
                "  feedbackno int DEFAULT NULL,\n" +
                "  feedbackuuid text,\n" +
                "  classId text,\n" +
                "  trainingmodule text,\n" +
                "  noofparticipants int DEFAULT NULL,\n" +
                "  nameofassessor text,\n" +
                "  positionofassesor text,\n" +
                "  dateofassessement text,\n" +
                "  hhid text,\n" +
                "  instructionclear int DEFAULT NULL,\n" +
                "  materialapplicable int DEFAULT NULL,\n" +
                "  makeuseofmaterial int DEFAULT NULL,\n" +
                "  timeoftrainingok int DEFAULT NULL,\n" +
                "  trainnerstarttimeok int DEFAULT NULL,\n" +
                "  locationok int DEFAULT NULL,\n" +
                "  locationsafe int DEFAULT NULL,\n" +
                "  newknowledgeaquired text,\n" +
                "  areas4improvement text,\n" +
                "  how2improve text,\n" +
                "  cwac_key text,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  tSatisfaction int DEFAULT NULL,\n" +
                "  beneficiaryUuid text\n" +
                ");\n";
        db.execSQL(sqlCreateFeedback);

        // MentorshipActivityUpdate reads columns 1 to 22 by position, syncode at 21 and cdaname at
        // 22.
        String sqlCreateMentorship = "CREATE TABLE IF NOT EXISTS mentorship (\n" +
                "  mentorshipuuid text,\n" +
                "  mentorshipDate text,\n" +
                "  attendance int DEFAULT NULL,\n" +
                "  sessionno int DEFAULT NULL,\n" +
                "  cwac_key text,\n" +
                "  classId text,\n" +
                "  cbvuuid text,\n" +
                "  mentorshiptopic text,\n" +
                "  cbvpreparedness int DEFAULT NULL,\n" +
                "  participantsengaged int DEFAULT NULL,\n" +
                "  enoughtimeforsession int DEFAULT NULL,\n" +
                "  notenoughtimeexplanation text,\n" +
                "  benexperiencedchallenges int DEFAULT NULL,\n" +
                "  benchallenges text,\n" +
                "  experiencedachievedments int DEFAULT NULL,\n" +
                "  benachievedments text,\n" +
                "  inforonlinkagessharedbycbv int DEFAULT NULL,\n" +
                "  anypublicOfficerSharingOnlinkages int DEFAULT NULL,\n" +
                "  cbvccomplishments text,\n" +
                "  cbvchallenges text,\n" +
                "  deviceid text,\n" +
                "  syncode int DEFAULT 0,\n" +
                "  cdaname text\n" +
                ");\n";
        db.execSQL(sqlCreateMentorship);

        // onUpgrade only creates scthhroster when it is absent, so calling it here gives a new
        // install the same roster table as an upgraded one.
        onUpgrade(db, 0, DB_VERSION);
    }
    /**
     * Runs when DB_VERSION is above the version stored in the file, and also from onCreate with an
     * old version of 0. Neither version argument is read, so every call runs the same single
     * statement whatever versions are involved.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLite accepts int(11) and gives such columns integer affinity, just as for int. The '0'
        // default of memberupdated is written as text but is stored as the integer 0 under that
        // affinity, so the memberupdated=0 and >=2 tests compare numbers.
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

        // Once the table exists this runs as a no-op, so later version bumps add no columns to an
        // existing roster table.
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

    /**
     * Matches rows on districtId and writes that same districtId back. It can rename a district or
     * move it to another province but cannot change its id, and every row with that districtId is
     * changed.
     */
    public boolean UpdateDistrict(String provinceId, String provinceName, String districtId, String districtName){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("provinceId", provinceId);
        contentValues.put("provinceName", provinceName);
        contentValues.put("districtId", districtId);
        contentValues.put("districtName", districtName);
        db.update("tblocation", contentValues, "districtId=?", new String[]{districtId});
        db.close();
        return true;
    }

    /**
     * Stores whatever status the caller gives: 0 or 1 keeps the CBV in getunsyncedCBVsInCWAC, and
     * 2 or more takes it out.
     */
    public boolean updateCBVSyncCode(String cbvuuid, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("syncode", status);
        db.update("tbcbvs", contentValues, "cbvuuid=?", new String[]{cbvuuid});
        db.close();
        return true;
    }

    /**
     * Writes the fixed code 2, the first value above the <=1 test of getunsyncedCBVsInCWAC;
     * reverseCBVSyncCod writes 0 to undo it.
     */
    public boolean updateCBVSyncCod(String cbvuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbcbvs set syncode=2 where cbvuuid=?";
        db.execSQL(sql, new Object[]{cbvuuid});
        db.close();
        return true;
    }

    /**
     * Marks every tbselectedbeneficiaries row carrying the household id, including rows of other
     * phases or cwac keys that share it, so all of them leave getunsyncedSelectedBen at once.
     */
    public boolean updateSelectedBenSyncCod(String uniquehouseholdid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbselectedbeneficiaries set syncode=2 where uniquehouseholdid=?";
        db.execSQL(sql, new Object[]{uniquehouseholdid});
        db.close();
        return true;
    }

    /**
     * If several selfreg rows share the household id, the validation rows of all those
     * beneficiaries are marked 2 in this one statement. A household with no selfreg row changes
     * nothing, and the method still returns true.
     */
    public boolean updateCommunityValidationBenSyncCod(String uniquehouseholdid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The validation screens store each row under its beneficiaryUuid only, so the household
        // is found through selfreg.
        String sql = "update tbcommunityvalidationresults set syncode=2 where beneficiaryUuid in (select beneficiaryUuid from selfreg where uniquehouseholdid=?)";
        db.execSQL(sql, new Object[]{uniquehouseholdid});
        db.close();
        return true;
    }

    /**
     * 2 takes the session out of getunsyncedMentorship, whose filter is syncode<=1.
     */
    public boolean updateMentorshipSyncCod(String mentorshipuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update mentorship set syncode=2 where mentorshipuuid=?";
        db.execSQL(sql, new Object[]{mentorshipuuid});
        db.close();
        return true;
    }

    /**
     * Writing 0 puts the CBV back into getunsyncedCBVsInCWAC.
     */
    public boolean reverseCBVSyncCod(String cbvuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbcbvs set syncode=0 where cbvuuid=?";
        db.execSQL(sql, new Object[]{cbvuuid});
        db.close();
        return true;
    }

    /**
     * Finds one tblocation row by its autoincrement id, the first column of getDistricts, and sets
     * its name, uuid and status. A status other than 0 takes the row out of getUnsyncedDistricts.
     */
    public boolean updatName(int id, String districtName,String uuid,int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("districtName", districtName);
        contentValues.put("uuid", uuid);
        contentValues.put("status", status);
        // id is an int, so joining it into the WHERE text can only add digits; the other values
        // travel through ContentValues and are bound.
        db.update("tblocation", contentValues, "id" + "=" + id, null);
        db.close();
        return true;
    }

    /**
     * Returns whole rows in declared order (id, uuid, provinceId, provinceName, districtId,
     * districtName, status, Idcwac_key), sorted by id, which is insertion order.
     */
    public Cursor getDistricts() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM tblocation ORDER BY id ASC;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * Rows whose status is still 0: addDistrict stored them and updatName has not since given them
     * another status.
     */
    public Cursor getUnsyncedDistricts() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM tblocation WHERE status = 0;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * Returns districtId, then districtName. There is no ORDER BY, so rows come in whatever order
     * SQLite reads them.
     */
    public Cursor getDistrictsInProvince(String proId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = proId;
        Cursor c = db.rawQuery("SELECT districtId,districtName FROM tblocation WHERE provinceId =  ?", params);
        return c;
    }

    /**
     * Not DISTINCT: tblocation holds one row per district, so a province with four districts comes
     * back four times with the same id and name. A caller that wants each province once has to
     * skip the repeats.
     */
    public Cursor getAllProvinces() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT provinceId,provinceName FROM tblocation order by provinceName;";
        Cursor c = db.rawQuery(sql, null);
        return c;
    }

    /**
     * getCount runs the query and counts its rows before db.close() runs, so the count is taken
     * while the handle is still open.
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
     * Runs the same insert as addCWAC, column for column.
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
    /**
     * Every tbcwac copy of the key takes the new district, ward and name. Idcwac_key is written
     * back unchanged, so the key itself cannot move.
     */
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
     * Like updatCWAC, except the cwac name column is not written, so the stored name is kept.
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
     * DISTINCT on the key and name pair shows a CWAC once even when addCWAC stored it several
     * times; results are sorted by name.
     */
    public Cursor getCWACsInDistrict(String districtId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = districtId;
        Cursor c = db.rawQuery("SELECT distinct Idcwac_key,cwac FROM tbcwac WHERE Iddistrict = ? order by cwac", params);
        return c;
    }

    /**
     * Only CWACs that have a cwacquota row for the phase come back. The district is bound, and the
     * phase, an int, is joined into the SQL, so it can only add digits.
     */
    public Cursor getCWACsInDistrictPhase(String districtId, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = districtId;
        Cursor c = db.rawQuery("SELECT distinct cwacquota.Idcwac_key,tbcwac.cwac FROM tbcwac,cwacquota WHERE " +
                "tbcwac.Idcwac_key=cwacquota.Idcwac_key and tbcwac.Iddistrict = ? and cwacquota.phase="+ phase+" order by tbcwac.cwac", params);
        return c;
    }

    /**
     * Counts rows, not keys, so a CWAC inserted twice by addCWAC counts twice.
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
     * Returns whole rows (Iddistrict, Idcwac_key, phase, quota, validationCompleted), one per
     * phase stored for the key.
     */
    public Cursor getcwacquota(String Idcwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[1];
        params[0] = Idcwac_key;
        Cursor c = db.rawQuery("SELECT * FROM cwacquota WHERE Idcwac_key =  ?", params);
        return c;
    }

    /**
     * The phase is bound as text. The phase column has integer affinity, so SQLite turns text such
     * as "2" into the number 2 before comparing, and the match behaves as if a number had been
     * bound.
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
     * Argument order is quota then phase, the reverse of addCWACQuota. Returns true only when a
     * row already existed for the district, key and phase; it never inserts one.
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
     * Returns the number of quota rows removed for the district and phase, 0 if there were none.
     * The handle is left open.
     */
    public int deleteFromCwacquota(String districtid, int phase) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs={districtid,String.valueOf(phase)};
        return db.delete("cwacquota", "Iddistrict=? and phase=?", whereArgs);
    }

    /**
     * Counts quota rows for the district and phase. String.valueOf turns a null district id into
     * the text "null", which is bound as that string and so matches only a row storing that text.
     */
    public long CountCWACwithQuota(String districtid,int phase) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {String.valueOf(districtid)};
        String sql="SELECT Idcwac_key from cwacquota where Iddistrict=? and phase="+phase;
        Cursor c = db.rawQuery(sql, params);
        long recordCount = c.getCount();
        db.close();
        return recordCount;
    }

    /**
     * Returns how many quota rows exist for the key in the district and phase. 0 means none; more
     * than 1 appears when addCWACQuota ran twice for the same pair.
     */
    public long CheckCWACQuota(String districtid, int phase, String Idcwac_key) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {String.valueOf(districtid), String.valueOf(Idcwac_key)};
        String sql = "SELECT Idcwac_key from cwacquota where Iddistrict=? and phase=" + phase + " and Idcwac_key=?";
        Cursor c = db.rawQuery(sql, params);
        long recordCount = c.getCount();
        db.close();
        return recordCount;
    }

    /**
     * Whole cwacquota rows for one district and phase, in the column order listed for
     * getcwacquota.
     */
    public Cursor getcwacquotaInDistrict(String districtid,int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {String.valueOf(districtid)};
        Cursor c = db.rawQuery("SELECT * from cwacquota where Iddistrict=? and phase="+ phase, params);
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
     * Overwrites every written column of the CBV found by cbvuuid, syncode included, so passing 0
     * or 1 puts it back among the unsynced. payenroll is not written and keeps its value. Returns
     * false when no row has the uuid.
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

    /**
     * Matches on household id and phase. If two members of one household share a phase, both rows
     * receive this one person's name, nrc, phone and uuid. Returns the number of rows changed, 0
     * when none matched; it does not insert.
     */
    public long updateeligibeForPayment(String idprovince, String province, String iddistrict,
                                        String district, String idward, String ward, String cwac_key, String cwac,
                                        int phase, String hhid, String pwrid, String uniqueHouseholdId,
                                        String beneficiaryfullname, String nrc, String phonenumber,
                                        String daysattended, String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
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
        long test = db.update("tbeligiblepayenrollment", contentValues, "uniqueHouseholdId=? and phase=?", params);

        db.close();
        return test;
    }

    /**
     * Ordered by cbvserial, the number whose maximum RecountCBV reads within one cwac_key.
     */
    public Cursor getCBVsInCWAC(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        String q = "SELECT * FROM tbcbvs WHERE cwac_key =  ? order by cbvserial";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Whole tbcbvs row for one uuid; the cursor is empty when the uuid is not stored.
     */
    public Cursor getCBV(String cbvUuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cbvUuid};
        String q = "SELECT * FROM tbcbvs WHERE cbvuuid =  ?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Picks up codes 0 and 1, so a CBV stays here until updateCBVSyncCod or updateCBVSyncCode
     * moves it to 2 or above.
     */
    public Cursor getunsyncedCBVsInCWAC(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};

        String q = "SELECT * FROM tbcbvs WHERE cwac_key =  ? and syncode <=1";
        return db.rawQuery(q, params);
    }

    /**
     * Removes every selected beneficiary of the cwac_key, whatever its phase or syncode, unlike
     * deleteSelected.
     */
    public boolean delFrombSelectedbeneficiaries(String cwac_key) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{cwac_key};

        String q = "Delete from tbselectedbeneficiaries where cwac_key = ?";
        db.execSQL(q, params);


        db.close();
        return true;
    }


    public boolean ResetSelectedbeneficiaries(String cwac_key, int phase) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{cwac_key};


        db.close();
        return true;
    }

    /**
     * Removes only the phase's rows still at syncode 0; rows at 1 or 2 stay. Returns how many were
     * deleted and leaves the handle open. A null phase throws NullPointerException when
     * Integer.toString unboxes it.
     */
    public Integer deleteSelected(Integer phase, String cwac_key) {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.delete("tbselectedbeneficiaries", "phase= ? and cwac_key=? and syncode=0  ",
                new String[]{Integer.toString(phase), cwac_key});
    }

    /**
     * insert returns -1 on failure and a rowid of 1 or more on success, so success > 0 tells
     * exactly whether the row was added.
     */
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
        contentValues.put("nrc", bennrc);
        contentValues.put("phonenumber", benphonenumber);
        contentValues.put("dob", bendob);
        contentValues.put("village", benVillage);
        contentValues.put("phase", phase);
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("syncode", syncode);
        contentValues.put("deviceId", deviceId);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);
        long success = db.insert("tbselectedbeneficiaries", null, contentValues);
        db.close();
        return (success > 0);
    }

    /**
     * Whole tbselectedbeneficiaries rows of the cwac_key with syncode 0 or 1, across all phases.
     */
    public Cursor getunsyncedSelectedBen(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        String q = "SELECT * FROM tbselectedbeneficiaries WHERE cwac_key =  ? and syncode <=1";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedEditSelectedBen(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // syncode 0 and 1 both count as pending, as in getunsyncedSelectedBen.
        String q = "SELECT * FROM tbselectedbeneficiaries WHERE cwac_key =  ? and syncode <=1";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Validation rows of the cwac_key and phase with syncode 0 or 1; rows at 4 belong to
     * getunsyncedCommunityValidationEdit instead. The left join is on household id, so a result
     * whose household has several selfreg rows comes back once per row, and one with no selfreg
     * row comes back with a NULL beneficiaryUuid.
     */
    public Cursor getunsyncedCommunityValidation(String cwac_key, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // Column indexes 0 to 9 follow the table's own order. Index 10 is the beneficiaryUuid
        // taken from selfreg, not the one stored on the validation row.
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
                " where tbcommunityvalidationresults.cwac_key =  ? and tbcommunityvalidationresults.syncode <=1" +
                " and tbcommunityvalidationresults.phase=" + phase;

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    public Cursor getunsyncedCommunityValidationEdit(String cwac_key, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // Rows with syncode 4 (edited in AdminCommunityValidationMain) of the cwac and phase. The
        // rows hold only the beneficiaryUuid, so the household id comes from selfreg.
        String q = "\n" +
                "select tbcommunityvalidationresults.cwac_key,tbcommunityvalidationresults.validationdate," +
                "tbcommunityvalidationresults.phase," +
                "selfreg.uniquehouseholdid," +
                "tbcommunityvalidationresults.validated," +
                "tbcommunityvalidationresults.selected," +
                "tbcommunityvalidationresults.deviceId," +
                "tbcommunityvalidationresults.syncode," +
                "tbcommunityvalidationresults.unvalidatedreason," +
                "tbcommunityvalidationresults.otherunvalidatedreason," +
                "selfreg.beneficiaryUuid from tbcommunityvalidationresults left join selfreg on " +
                "tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid" +
                " where tbcommunityvalidationresults.cwac_key =  ? and tbcommunityvalidationresults.syncode = 4" +
                " and tbcommunityvalidationresults.phase=" + phase;

        // Column positions match getunsyncedCommunityValidation, so the same reader can take
        // either result; only the source of the household id differs.
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Whole rows of every phase and sync state for the cwac_key, with no ORDER BY.
     */
    public Cursor getSelectedBenInCwac(String cwacId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacId};

        String q = "SELECT * FROM tbselectedbeneficiaries WHERE cwac_key =  ?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Filters on hhid alone, so rows from other cwac keys or phases that share the hhid come back
     * too.
     */
    public Cursor getSelectedBen(String hhid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{hhid};

        String q = "SELECT * FROM tbselectedbeneficiaries WHERE hhid =  ?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }


    /**
     * Returns the new rowid, or -1 when the insert fails. The synCode the caller passes decides
     * whether getunsyncedClasssInCWAC lists the class.
     */
    public long addClass(String cwac_key, String classId, String className, String classStartDate,
                         String classEndDate, String classLocation, String cbvId, String deviceId, int synCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("classId", classId);
        contentValues.put("class", className);
        contentValues.put("classStartDate", classStartDate);
        contentValues.put("classEndDate", classEndDate);
        contentValues.put("classLocation", classLocation);
        contentValues.put("cbvId", cbvId);
        contentValues.put("deviceId", deviceId);
        contentValues.put("synCode", synCode);
        long success = db.insert("class", null, contentValues);
        db.close();
        return success;
    }

    /**
     * The inner join drops a class whose cbvId has no tbcbvs row in the same cwac_key, and repeats
     * the class once per matching CBV. Column 9 carries that CBV's cbvuuid after the nine class
     * columns.
     */
    public Cursor getunsyncedClasssInCWAC(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};

        String q = "SELECT class.cwac_key,class.classId,class.class,class.classStartDate,class.classEndDate,class.classLocation \n" +
                ",class.cbvId,class.deviceId,class.synCode,tbcbvs.cbvuuid\n" +
                "  FROM class,tbcbvs WHERE class.cwac_key=tbcbvs.cwac_key and   \n" +
                "class.cbvId=tbcbvs.cbvId\n" +
                "  and class.synCode <=1 and class.cwac_key =  ?\n";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * The cwac_key filter applies to the class. tbcbvs is joined by cbvId alone, so every CBV row
     * carrying that cbvId comes back, whichever cwac_key it is filed under.
     */
    public Cursor getCBVResponsibleIdforClasssInCWAC(String classid, String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classid, cwac_key};

        String q = "select tbcbvs.cbvuuid from tbcbvs,class where tbcbvs.cbvId=class.cbvId " +
                "and class.classId=? and class.cwac_key=?";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Sets 2 on every class row with the classId, taking them out of getunsyncedClasssInCWAC.
     */
    public boolean updateClassyncCod(String classId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "update class set synCode=2 where classId=?";
        db.execSQL(sql, new Object[]{classId});

        db.close();
        return true;

    }

    /**
     * Inserts a new attendance row without checking for one already stored for the class and
     * beneficiary. A second call leaves two rows, which AddAttlog and updatAttlog would then both
     * change. Returns the rowid or -1.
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
        long success = db.insert("tbclassbeneficiary", null, contentValues);
        db.close();
        return success;

    }

    /**
     * Because of the inner joins, a class appears only once it has at least one tbclassbeneficiary
     * row. DISTINCT folds the one row per member into one row per class and CBV name.
     */
    public Cursor getClassInCWAC(String cwacId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacId};
        String q = "SELECT distinct  tbclassbeneficiary.cwac_key, tbclassbeneficiary.classId,class.cbvId,tbcbvs.cbvFname,tbcbvs.cbvLName from class\n" +
                "inner join tbclassbeneficiary on tbclassbeneficiary.classId=class.classId and tbcbvs.cbvId=class.cbvId \n" +
                "inner join tbcbvs on tbcbvs.cwac_key=tbclassbeneficiary.cwac_key and class.cwac_key = ? ";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Members are matched to selected beneficiaries by cwac_key and hhid, not by uuid. DISTINCT
     * drops the repeats that several matching rows would give, and rows are sorted by hhid.
     */
    public Cursor getBenInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};

        String q = "SELECT distinct tbselectedbeneficiaries.hhid,tbselectedbeneficiaries.beneficiary," +
                "tbselectedbeneficiaries.beneficiaryUuid from tbselectedbeneficiaries\n" +
                " inner join tbclassbeneficiary\n" +
                " on tbclassbeneficiary.cwac_key=tbselectedbeneficiaries.cwac_key and " +
                "tbclassbeneficiary.hhid=tbselectedbeneficiaries.hhid and tbclassbeneficiary.classId = ? " +
                "ORDER BY tbselectedbeneficiaries.hhid";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * The array puts classId first to match the first placeholder, the reverse of the argument
     * order.
     */
    public Cursor getAttendanceLog(String beneficiaryUuid, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId, beneficiaryUuid};

        String q = " Select * from tbclassbeneficiary where classId = ? and beneficiaryUuid=?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * As in getAttendanceLog, classId is bound first even though it is the second argument.
     */
    public Cursor getBeneficiaryUuuid(String hhid, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId, hhid};

        String q = " Select beneficiaryUuid from tbclassbeneficiary where classId = ? and hhid=?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Tests synCode=0 only, not <=1, so a row that updateClassBenyncCode has set to 1 no longer
     * appears.
     */
    public Cursor getunsyncedClasssAttendance(String cwac_key, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};

        String q = " Select * from tbclassbeneficiary where cwac_key=? and classId = ? and synCode=0 ";

        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * The phase is bound as text and compared under the column's integer affinity, as in
     * getcwacphasequota.
     */
    public Cursor getBenenficiaryUuid(String hhid, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{hhid, String.valueOf(phase)};

        String q = "select beneficiaryUuid from tbselectedbeneficiaries where hhid = ? and phase=?";
        Cursor c = db.rawQuery(q, params);
        return c;
    }

    /**
     * Result columns: 0 classId, 1 hhid, 2 to 22 the 21 day flags, 23 cwac_key, 24 deviceId, 25
     * synCode, 26 uniquehouseholdid, 27 beneficiaryUuid. The join on beneficiaryUuid drops
     * attendance rows with no selected-beneficiary row and repeats any row whose uuid several
     * selected rows hold.
     */
    public Cursor getunsyncedClasssAttlog(String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};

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


    /**
     * Despite the name, this only updates. It rewrites all columns of the rows matching class,
     * beneficiaryUuid and cwac_key, and returns false when none matched; addbentoclass is what
     * creates rows.
     */
    public boolean AddAttlog(String classId, String hhid, int Day1, int Day2, int Day3, int Day4,
                             int Day5, int Day6, int Day7, int Day8, int Day9, int Day10, int Day11,
                             int Day12, int Day13, int Day14, int Day15, int Day16, int Day17,
                             int Day18, int Day19, int Day20, int Day21, String cwac_key, String deviceId,
                             int synCode, String beneficiaryUuid) {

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
        int affectedRows = db.update("tbclassbeneficiary", contentValues,
                "classId=? and beneficiaryUuid =? and cwac_key =?", params);
        db.close();
        return affectedRows > 0 ? true : updated;
    }


    /**
     * Same rewrite as AddAttlog, but the row is found by hhid instead of beneficiaryUuid, so the
     * stored beneficiaryUuid is replaced by the one passed in.
     */
    public boolean updatAttlog(String classId,
                               String hhid, int Day1, int Day2, int Day3, int Day4, int Day5, int Day6,
                               int Day7, int Day8, int Day9, int Day10, int Day11, int Day12, int Day13,
                               int Day14, int Day15, int Day16, int Day17, int Day18,
                               int Day19, int Day20, int Day21, String cwac_key, String deviceId,
                               int synCode, String beneficiaryUuid) {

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
        int affectedRows = db.update("tbclassbeneficiary", contentValues,
                "classId=? and hhid =? and cwac_key =?", params);
        db.close();
        return affectedRows > 0 ? true : updated;
    }

    /**
     * Writes 1, which is enough to take the row out of getunsyncedClasssAttendance and
     * getunsyncedClasssAttlog, since both test synCode=0.
     */
    public boolean updateClassBenyncCode(String classId, String beneficiaryUuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbclassbeneficiary set synCode=1 where classId=? and beneficiaryUuid=?";
        db.execSQL(sql, new Object[]{classId, beneficiaryUuid});
        db.close();
        return true;
    }

    /**
     * Returns true only when insert gave a rowid, since it returns -1 on failure.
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
        SQLiteDatabase db = this.getWritableDatabase();
        // 2 takes the visit out of getunsyncedProgressMonitoring, whose filter is syncode<=1.
        String sql = "update tbprogressmonitoring set syncode=2 where visituuid=?";
        db.execSQL(sql, new Object[]{uuid});
        db.close();
        return true;
    }

    /**
     * max() over no rows still returns one row holding NULL, so the cursor is never empty.
     * Android's SQLite cursor reads that NULL through getInt as 0, so a class with no visits gives
     * 0.
     */
    public Cursor getLastMonitorId(String cwac_key, String classId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};
        Cursor c = db.rawQuery("select max(visitid) from tbprogressmonitoring where cwac_key = ? and classId=?", params);
        return c;
    }

    /**
     * Same single-row max() shape as getLastMonitorId, over the mentorship sessionno of one class.
     */
    public Cursor getLastMentorshipId(String cwac_key, String classId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};
        Cursor c = db.rawQuery("select max(sessionno) from mentorship where cwac_key = ? and classId=?", params);
        return c;
    }

    /**
     * Whole rows of the cwac_key with syncode 0 or 1.
     */
    public Cursor getunsyncedProgressMonitoring(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        Cursor c = db.rawQuery("SELECT * FROM tbprogressmonitoring WHERE  syncode <=1 and cwac_key =  ? ", params);
        return c;
    }

    /**
     * Parameters are bound classId first, then cwac_key, matching where the two placeholders fall
     * in the SQL.
     */
    public Cursor getMonitorVisitsInClass(String cwacId, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId, cwacId};
        Cursor c = db.rawQuery("SELECT distinct tbprogressmonitoring.visitid,tbprogressmonitoring.visituuid, tbprogressmonitoring.cwac_key, tbprogressmonitoring.classId,class.cbvId,tbcbvs.cbvFname,tbcbvs.cbvLName from class\n" +
                "                inner join tbprogressmonitoring on tbprogressmonitoring.classId=class.classId and tbcbvs.cbvId=class.cbvId  and tbprogressmonitoring.classId = ?\n" +
                "                inner join tbcbvs on tbcbvs.cwac_key=tbprogressmonitoring.cwac_key and class.cwac_key = ?", params);
        return c;
    }

    /**
     * Filters on classId only, so visits filed under other cwac keys with the same classId come
     * back too.
     */
    public Cursor getVisitsInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};
        Cursor c = db.rawQuery("SELECT distinct tbprogressmonitoring.visitid,tbprogressmonitoring.visituuid,tbprogressmonitoring.monitornames from tbprogressmonitoring where classId= ?", params);
        return c;
    }

    /**
     * Whole row for one visit, in the column order of tbprogressmonitoring.
     */
    public Cursor getMonitoringVisit(String uuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{uuid};
        Cursor c = db.rawQuery(" Select * from tbprogressmonitoring where visituuid = ?", params);
        return c;
    }

    /**
     * No ORDER BY, so sessions come in storage order; DISTINCT removes rows that repeat all four
     * values.
     */
    public Cursor getMentorshipVisitsInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};
        Cursor c = db.rawQuery("select distinct sessionno,mentorshipDate,attendance,mentorshipuuid from mentorship where classId= ?", params);
        return c;
    }

    /**
     * Replaces every written column of the visit found by visituuid, syncode included. Returns
     * false when no row has that uuid.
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

        // The rowid from insert, or -1 on failure, is passed straight back to the caller.
        long success = db.insert("tbfeedbackgarthering", null, cv);

        db.close();
        return success;
    }

    /**
     * beneficiaryUuid is not among the values written, so the stored one is kept. Returns false
     * when no row has the feedbackuuid.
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

        long success = db.update("tbfeedbackgarthering", cv, "feedbackuuid=?", params);

        db.close();
        return success > 0 ? true : false;
    }

    //get all unsynced feedback
    public Cursor getunsyncedFeedback(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        // syncode 0 or 1 counts as pending; updateFeedbackSyncCod moves a row to 2.
        Cursor c = db.rawQuery("SELECT * FROM tbfeedbackgarthering WHERE  syncode <=1 and cwac_key =  ? ", params);
        return c;
    }

    /**
     * Whole row for one feedback record, or an empty cursor for an unknown uuid.
     */
    public Cursor getFeedback(String Uuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{Uuid};
        Cursor c = db.rawQuery(" Select * from tbfeedbackgarthering where feedbackuuid = ?", params);
        return c;
    }

    /**
     * Every feedback row of the class in feedbackno order, across cwac keys.
     */
    public Cursor getFeedbackInClass(String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{classId};
        Cursor c = db.rawQuery(" Select * from tbfeedbackgarthering where classId = ? order by feedbackno", params);
        return c;
    }

    /**
     * Single-row max() of feedbackno for the class, NULL when it has no feedback yet, as in
     * getLastMonitorId.
     */
    public Cursor getFeedbackInClassId(String cwac_key, String classId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, classId};
        Cursor c = db.rawQuery("select max(feedbackno) from tbfeedbackgarthering where cwac_key = ? and classId=?", params);
        return c;
    }

    /**
     * Same rows as getFeedback. Because feedbackuuid picks out one record, the ORDER BY only
     * matters when a uuid was stored twice.
     */
    public Cursor getFeedbacktoUpdate(String Uuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{Uuid};
        Cursor c = db.rawQuery(" Select * from tbfeedbackgarthering where feedbackuuid = ? order by feedbackno", params);
        return c;
    }

    // mark a feedback record as synced
    public boolean updateFeedbackSyncCod(String feedbackuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // 2 is above the <=1 filter of getunsyncedFeedback.
        String sql = "update tbfeedbackgarthering set syncode=2 where feedbackuuid=?";
        db.execSQL(sql, new Object[]{feedbackuuid});
        db.close();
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


        // Returns true only for a real rowid. The sgid passed in is stored as given, and
        // getLastSGId reads its maximum back.
        long success = db.insert("tbsavingsgroup", null, cv);

        db.close();
        return success > 0 ? true : false;
    }

    /**
     * sgname is not among the values written, so the stored name is kept; UpdateSavingGroup is the
     * variant that writes it. Returns false when no group has the sguuid.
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
     * Writes sgname but not sgid or cbvuuid, so the group keeps its number and its CBV. Returns
     * false when no group has the sguuid.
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

    /**
     * Single-row max() of sgid for the cwackey, NULL when the key has no groups.
     */
    public Cursor getLastSGId(String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        Cursor c = db.rawQuery("select max(sgid) from tbsavingsgroup where cwackey = ?", params);
        return c;
    }

    /**
     * The left join keeps groups whose cbvuuid has no tbcbvs row; their cbvName is NULL. It is
     * also NULL when either name part is NULL, since || with NULL gives NULL.
     */
    public Cursor getSavingsGroups(String cwac_key) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key};
        Cursor c = db.rawQuery(" select tbsavingsgroup.sgid,tbsavingsgroup.sguuid,tbsavingsgroup.dateofformation,tbsavingsgroup.cbvuuid,   tbcbvs.cbvFname|| ' ' || tbcbvs.cbvLName as cbvName from tbsavingsgroup LEFT JOIN tbcbvs ON  tbsavingsgroup.cbvuuid=tbcbvs.cbvuuid where tbsavingsgroup.cwackey = ? order by tbsavingsgroup.sgid", params);
        return c;
    }

    /**
     * Whole group row in declared column order.
     */
    public Cursor getSavingsGroup(String uuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{uuid};
        Cursor c = db.rawQuery(" select *  from tbsavingsgroup where sguuid = ?", params);
        return c;
    }

    /**
     * Deletes the group's tbsgmembers rows, not the group itself; deleteSavingsGroup removes the
     * tbsavingsgroup row.
     */
    public boolean deleteSG(String uuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = new String[]{uuid};
        Cursor c = db.rawQuery("Delete FROM tbsgmembers where sguuid= ?", params);
        c.moveToFirst();
        db.close();
        return true;
    }

    /**
     * Members are matched by memberuuid against uniquehouseholdid, so a household with
     * selected-beneficiary rows in several phases is returned once per row.
     */
    public Cursor getSavingsGroupMembers(String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{sguuid};
        Cursor c = db.rawQuery("Select tbsgmembers.memberuuid,tbselectedbeneficiaries.beneficiary from tbsgmembers,tbselectedbeneficiaries\n" +
                "where tbsgmembers.sguuid=? and tbsgmembers.memberuuid=tbselectedbeneficiaries.uniquehouseholdid", params);
        return c;
    }

    /**
     * Lists the group's members whose memberuuid is a tbnonswlmembers uuid, with their stored
     * names.
     */
    public Cursor getSavingsGroupNoneMembers(String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{sguuid};
        Cursor c = db.rawQuery("Select tbsgmembers.memberuuid,tbnonswlmembers.membernames from tbsgmembers,tbnonswlmembers\n" +
                "where tbsgmembers.sguuid=? and tbsgmembers.memberuuid=tbnonswlmembers.memberuuid", params);
        return c;
    }

    /**
     * Whole tbsgmembers rows for one member in a cwac_key, limited to swlben 0. The member shows
     * up once per group it belongs to.
     */
    public Cursor getNoneMemberSgroup(String cwac_key,String memberuuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key,memberuuid};
        Cursor c = db.rawQuery("Select * from tbsgmembers \n" +
                "where tbsgmembers.cwac_key=? and tbsgmembers.memberuuid=? and tbsgmembers.swlben=0", params);
        return c;
    }

    /**
     * syncode < 2 on an integer column picks the same rows as <=1.
     */
    public Cursor getunsyncedSavingsGroup(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key};
        Cursor c = db.rawQuery("SELECT * FROM tbsavingsgroup WHERE  syncode < 2 and cwackey =  ? ", params);
        return c;
    }

    /**
     * 2 takes the group out of getunsyncedSavingsGroup.
     */
    public boolean updateSavingsGroupsyncCod(String sguuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbsavingsgroup set syncode = 2 where sguuid = ?";
        db.execSQL(sql, new Object[]{sguuid});
        db.close();
        return true;

    }

    /**
     * Returns the new rowid or -1; nothing stops a second row with the same memberuuid.
     */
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

        long success = db.insert("tbnonswlmembers", null, contentValues);


        db.close();
        return success;
    }

    /**
     * Rewrites every column of all rows with the memberuuid, and returns true when at least one
     * matched.
     */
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

        long success = db.update("tbnonswlmembers", contentValues, "memberuuid=?", params);


        db.close();
        return success > 0;
    }

    /**
     * Whole rows of the cwac_key, sorted by membernames.
     */
    public Cursor getNONSWLMember(String cwac_key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key};
        Cursor c = db.rawQuery("SELECT * from tbnonswlmembers where cwac_key= ? order by membernames ", params);
        return c;
    }

    /**
     * Whole row or rows for one memberuuid.
     */
    public Cursor getNONSWLMember4Update(String memberuuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {memberuuid};
        Cursor c = db.rawQuery("SELECT * from tbnonswlmembers where memberuuid= ?", params);
        return c;
    }

    /**
     * syncode 0 or 1 counts as pending; updateNoneSWLBenSyncCod moves a row to 2.
     */
    public Cursor getunsyncedNoneSWLBen(String cwackey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwackey};
        Cursor c = db.rawQuery(" Select * from tbnonswlmembers where cwac_key = ? and syncode<=1 ", params);
        return c;
    }

    /**
     * 2 takes the member out of getunsyncedNoneSWLBen.
     */
    public boolean updateNoneSWLBenSyncCod(String memberuuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbnonswlmembers set syncode=2 where memberuuid=?";
        db.execSQL(sql, new Object[]{memberuuid});
        db.close();
        return true;

    }

    /**
     * syncode and comment are not written, so the row starts at syncode 0 with a NULL comment
     * until updateSGMemberStatus sets them.
     */
    public boolean addSGMember(String sguuid, String memberuuid, String cwac_key, int swlben, int memberActive) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();


        contentValues.put("sguuid", sguuid);
        contentValues.put("memberuuid", memberuuid);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("swlben", swlben);
        contentValues.put("memberActive", memberActive);
        long success = db.insert("tbsgmembers", null, contentValues);
        db.close();
        return success > 0;


    }

    /**
     * cwac_key is passed twice because tbsgmembers and tbselectedbeneficiaries are both filtered
     * on it. The inner join keeps only members whose memberuuid is a selected household id, so
     * tbnonswlmembers members never come back here. Columns: sguuid, memberuuid, beneficiaryUuid,
     * cwac_key, swlben, memberActive, syncode, comment.
     */
    public Cursor getunsyncedSGMember(String cwac_key, String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac_key, sguuid, cwac_key};
        Cursor c = db.rawQuery("select tbsgmembers.sguuid,tbsgmembers.memberuuid,tbselectedbeneficiaries.beneficiaryUuid,tbsgmembers.cwac_key,tbsgmembers.swlben,tbsgmembers.memberActive,tbsgmembers.syncode,tbsgmembers.comment from tbsgmembers,tbselectedbeneficiaries where tbsgmembers.memberuuid=tbselectedbeneficiaries.uniquehouseholdid and  tbsgmembers.cwac_key=? and tbsgmembers.sguuid = ? and tbselectedbeneficiaries.cwac_key=? and tbsgmembers.syncode<=1 ", params);

        return c;
    }

    /**
     * Class members are joined to selected beneficiaries by hhid alone, so each member comes back
     * once per selected row sharing the hhid, whatever its cwac key or phase.
     */
    public Cursor getClassMembersIds(String classId,String cwacKey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {classId,cwacKey};
        Cursor c = db.rawQuery("Select tbclassbeneficiary.hhid,tbselectedbeneficiaries.uniquehouseholdid,tbselectedbeneficiaries.beneficiaryUuid from\n" +
                "tbclassbeneficiary,tbselectedbeneficiaries where tbclassbeneficiary.classId=? and tbclassbeneficiary.cwac_key=?\n" +
                " and tbclassbeneficiary.hhid=tbselectedbeneficiaries.hhid", params);

        return c;
    }

    /**
     * Whole membership row or rows for one member in one group.
     */
    public Cursor getSGMember(String memberuuid, String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {memberuuid, sguuid};
        Cursor c = db.rawQuery(" Select * from tbsgmembers where memberuuid=? and sguuid = ?", params);
        return c;
    }

    /**
     * 2 takes the membership out of getunsyncedSGMember and getunsyncedmembersStatus.
     */
    public boolean updateSGMembersyncCode(String sguuid, String memberuuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbsgmembers set syncode=2 where sguuid=? and memberuuid=?";
        db.execSQL(sql, new Object[]{sguuid, memberuuid});
        db.close();
        return true;
    }

    /**
     * Sets syncode to 1, so the change is listed by getunsyncedmembersStatus, which tests
     * syncode=1, and by getunsyncedSGMember. activeStatus is an int joined into the SQL, while the
     * comment and ids are bound.
     */
    public boolean updateSGMemberStatus(String sguuid, String memberuuid, String statusComment,
                                        int activeStatus) {
        int status = activeStatus;
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbsgmembers set syncode=1,memberActive=" + (status) +
                ",comment=? where sguuid=? and memberuuid=?";
        db.execSQL(sql, new Object[]{statusComment, sguuid, memberuuid});
        db.close();
        return true;
    }

    /**
     * Stores the activity with the amounts as given; returns true only when insert gave a rowid.
     */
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

    /**
     * sguuid is not among the values written, so the activity stays with its group; sgactivityuuid
     * is used only to find the row. Returns false when no row has it.
     */
    public boolean updateSGActivity(String sgactivityuuid, String activitydate,
                                 int activityweek, String activitymonth, String activitytype,
                                 int nopresent, int sessionnumber, double totalsavings,
                                 int howmanysaved, double totalloanstaken, int howmanytookloans,
                                 double totalloansrepaid, int howmanyrepaid, String deviceid,
                                 int syncode, String cwackey,double socialfundsaved,double socialfundused,double educationfundsaved,double educationfundused) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {sgactivityuuid};
        ContentValues contentValues = new ContentValues();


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

        long success = db.update("sgactivity", contentValues, "sgactivityuuid=?", params);
        db.close();
        return success > 0;
    }

    /**
     * Sorted by activitydate as text, which gives date order only when dates are stored in a form
     * such as yyyy-MM-dd.
     */
    public Cursor getSGActivitiesInCWAC(String cwacid, String sguuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwacid, sguuid};

        Cursor c = db.rawQuery(" Select * from sgactivity where cwackey = ? and sguuid = ? order by activitydate", params);

        return c;
    }

    /**
     * Whole row for one activity uuid.
     */
    public Cursor getSGActivity(String SelectedSGAuuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {SelectedSGAuuid};
        Cursor c = db.rawQuery("SELECT * from sgactivity where sgactivityuuid= ?", params);
        return c;
    }

    /**
     * syncode below 2, so 0 and 1 both count as pending.
     */
    public Cursor getunsyncedSGActivity(String cwackey) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] params = {cwackey};

        Cursor c = db.rawQuery(" Select * from sgactivity where cwackey = ? and syncode <2 ", params);

        return c;
    }

    /**
     * 2 takes the activity out of getunsyncedSGActivity.
     */
    public boolean updateSGActivitySyncCod(String sgactivityuuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update sgactivity set syncode=2 where sgactivityuuid=?";
        db.execSQL(sql, new Object[]{sgactivityuuid});
        db.close();
        return true;
    }

    /**
     * Replaces an activity's uuid. The column is not unique, so if the new id is already used,
     * both rows share it afterwards, and getSGActivity and updateSGActivity then act on both.
     */
    public boolean updateSGActivityId(String sgactivityuuid,String newsgactivityId) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update sgactivity set sgactivityuuid=? where sgactivityuuid=?";
        db.execSQL(sql, new Object[]{newsgactivityId, sgactivityuuid});
        db.close();
        return true;
    }

    /**
     * Aggregates always return one row. count(activitytype) counts rows whose type is not NULL,
     * and the sums are NULL when the group has no activities. Two activities saving 100.0 and 50.5
     * give 2 and 150.5 in the first two columns.
     */
    public Cursor getSgSummary(String sguuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = { sguuid};

        Cursor c = db.rawQuery("select  count(activitytype),sum(sgactivity.totalsavings),sum(sgactivity.totalloanstaken),sum(sgactivity.totalloansrepaid)\n" +
                "from sgactivity  where sgactivity.sguuid= ?", params);
        return c;

    }
    /**
     * Returns the group's sgactivity rows, the same rows getSgSummary aggregates, not tbsgmembers
     * rows.
     */
    public Cursor getSgMembers(String sguuid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = { sguuid};

        Cursor c = db.rawQuery("select * \n" +
                "from sgactivity  where sgactivity.sguuid= ?", params);
        return c;

    }

    /**
     * Returns the rows themselves; the caller gets the number of active members from getCount.
     */
    public Cursor getCountSgMembersActive(String sguuid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params ={sguuid};
        Cursor c= db.rawQuery("Select * from tbsgmembers where sguuid= ? and memberActive=1",params);
        return c;
    }

    /**
     * syncode=1 exactly, the value updateSGMemberStatus writes; rows left at 0 by addSGMember are
     * not included.
     */
    public Cursor getunsyncedmembersStatus(String cwackey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwackey};
        Cursor c= db.rawQuery("Select * from tbsgmembers where cwac_key= ? and syncode=1",params);

        return c;
    }

    /**
     * Stores one household member row as given. The selfregistered value decides whether the
     * household shows in getForSelfReg (0) or in the selfregistered=1 joins. Returns true only for
     * a real rowid.
     */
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

    /**
     * Removes the savings groups of one cwackey; their members and activities are left as they
     * are.
     */
    public boolean deleteFromtbsavingsgroup(String cwac_key) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {cwac_key};
        String sql = "DELETE FROM tbsavingsgroup where cwackey=?";
        db.execSQL(sql, params);
        db.close();
        return true;
    }

    /**
     * Removes every sct_raw row of the cwac_key, which also empties that key's getForSelfReg list
     * and its counts.
     */
    public boolean deleteFromSCTRaw(String cwac_key) {

        SQLiteDatabase db = this.getWritableDatabase();
        String[] params = {cwac_key};
        String sql = "DELETE FROM sct_raw where cwac_key=?";
        db.execSQL(sql, params);
        db.close();
        return true;
    }

    //SCT update

    public Cursor getForRosterUpdate(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        Cursor c = db.rawQuery("select * from scthhroster where cwac_key= ? and hhhead=1 and syncode=0 order by lastname", params);
        return c;
    }

    /**
     * memberupdated 2 comes from addscthhroster and 3 from updatescthhroster, so >=2 lists members
     * that were added or edited on the device.
     */
    public Cursor getRosterUpdated(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        Cursor c = db.rawQuery("select * from scthhroster where cwac_key= ? and memberupdated >=2 order by lastname", params);
        return c;
    }

    /**
     * Every member of one household, ordered by relation code.
     */
    public Cursor getHhMembers(String uniquehouseholdid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {uniquehouseholdid};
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

    /**
     * Rows not yet enrolled for the phase; updatePaymentErollmentCode sets enrolled to 1, which
     * drops them. The phase is bound as text and compared under integer affinity.
     */
    public Cursor getForPaymentEnrollment(String cwac,String phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac,phase};
        Cursor c = db.rawQuery("select  * from tbeligiblepayenrollment  where cwac_key= ? and enrolled =0  and phase=? order by beneficiaryfullname", params);
        return c;
    }

    /**
     * CBVs of the cwac_key with payenroll still 0, sorted by first name.
     */
    public Cursor getForPaymentEnrollmentCBVs(String cwac) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac};
        Cursor c = db.rawQuery("select  * \n" +
                "from tbcbvs  where cwac_key= ? and payenroll =0  order by cbvFname", params);
        return c;
    }

    /**
     * Every enrollment of the cwac key and phase, of both beneficiary and CBV type, sorted by
     * name.
     */
    public Cursor getPaymentEnrollments(String cwac,String phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac,phase};
        Cursor c = db.rawQuery("select  * \n" +
                "from tbpaymentenrollment  where cwackey= ?  " +
                " and phase=? order by beneficiaryname", params);
        return c;
    }

    /**
     * Marks all images of the id, not one path. getUnsyncdImages tests syncode=0, so they all
     * leave that list.
     */
    public boolean updateImageSyncCode(String beneficiaryUuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbimages set syncode=1 where id =?";
        db.execSQL(sql, new Object[]{beneficiaryUuid});
        db.close();
        return true;

    }

    /**
     * Setting 0 puts all of the id's images back into getUnsyncdImages.
     */
    public boolean updateImageReupload(String beneficiaryUuid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "update tbimages set syncode=0 where id =?";
        db.execSQL(sql, new Object[]{beneficiaryUuid});
        db.close();
        return true;

    }

    /**
     * Enrollments of one type, matched with =, so the type text must be stored with the same
     * spelling.
     */
    public Cursor getCBVPaymentEnrollments(String cwac,String phase,String enrollmenttype) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {cwac,phase,enrollmenttype};
        Cursor c = db.rawQuery("select  * \n" +
                "from tbpaymentenrollment  where cwackey= ?  " +
                " and phase=? and enrollmenttype=?  order by beneficiaryname", params);
        return c;
    }

    /**
     * syncode=1 is the value updatePaymentErollmentSyncCode and updateCBVPaymentErollmentSyncCode
     * write; updatePaymentErollmentReupload sets 0 to send a row back into the unsynced lists.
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
      * Whole eligibility row for one beneficiary and phase, whether or not enrolled.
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

    /**
     * DISTINCT folds the many household rows of a cwac_key into one row per province and ward
     * combination. provinceid matches the provinceId column because SQLite ignores case in names.
     */
    public Cursor getcwacdetails(String cwackey) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select  distinct provinceid,provincename,idward,wardname  \n" +
                "from sct_raw " +
                " where cwac_key = ? ";
        String[] args = {cwackey};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * The WHERE tests on tbcommunityvalidationresults and sct_raw columns reject any selfreg row
     * whose left joins found no match. Only people with a selected=1 result for the phase in a
     * self-registered household come back. Because a household has several sct_raw member rows,
     * DISTINCT removes rows that repeat every column.
     */
    public Cursor getSelected(String cwac, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String phaseText = String.valueOf(phase);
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
        String[] args = {cwac, phaseText};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * This lists people whose validation result still has validated=0. Rows are joined on cwac and
     * beneficiaryUuid, and sct_raw.recno=selfreg.memberno with the household id pins each person to
     * their own sct_raw member row.
     */
    public Cursor getUnvalidated(String cwac, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String phaseText = String.valueOf(phase);
        String selectQuery = "select distinct selfreg.cwac_key,  sct_raw.cwacname,  sct_raw.uniquehouseholdid,selfreg.bwfname,  \n" +
                "selfreg.bwlname,  selfreg.bwgender,   selfreg.bw_nrc,  selfreg.bw_birth,  selfreg.bw_age,  sct_raw.hholdsize, \n" +
                " sct_raw.househead,  sct_raw.headnrc,    sct_raw.headfirstname,  sct_raw.headlastname,  sct_raw.deputynrc,  \n" +
                " sct_raw.deputyfirstname,  sct_raw.deputylastname,    sct_raw.mainnrc,  sct_raw.eligibleperhh,  sct_raw.noeligibepercwac, \n" +
                "  sct_raw.noofhh,  sct_raw.householdname,  sct_raw.hhid,    sct_raw.recno,  sct_raw.selfregistered from tbcommunityvalidationresults, \n" +
                "  selfreg,sct_raw \n" +
                "    where tbcommunityvalidationresults.cwac_key=selfreg.cwac_key and sct_raw.cwac_key=selfreg.cwac_key  and tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid \n" +
                "  and tbcommunityvalidationresults.validated=0 and selfreg.cwac_key= ? and sct_raw.recno=selfreg.memberno and sct_raw.uniquehouseholdid=selfreg.uniquehouseholdid and sct_raw.selfregistered=1  \n" +
                "and   selfreg.phase=?   order by sct_raw.headlastname";
        // The phase is bound as text and compared under integer affinity, as in getcwacphasequota.
        String[] args = {cwac, phaseText};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * sct_raw.recno=selfreg.memberno pins each selfreg row to its own member row of the household.
     * The test on sct_raw.selfregistered drops selfreg rows whose household has no such row.
     * Unlike getSelected, this ignores validation results.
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

    /**
     * uniquehouseholdid is compared with LIKE, so the caller may pass a pattern with % or _.
     * Without them it is an equality test that ignores ASCII letter case. The other four filters
     * are exact.
     */
    public Cursor getSelfRegistered(String cwac, String phase, String hhid, String uniquehouseholdid, String fname) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from selfreg where cwac_key=? and phase=? and hhid=? and uniquehouseholdid like ? and bwfname=?";
        String[] args = {cwac, phase, hhid, uniquehouseholdid, fname};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * Whole selfreg rows with eligible=1 for the cwac_key and phase, sorted by household name.
     */
    public Cursor getEligible(String cwac, int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String phaseText = String.valueOf(phase);
        String selectQuery = "select * from selfreg where eligible=1 and cwac_key=? and phase= ? order by householdname";
        String[] args = {cwac, phaseText};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * Returns the new rowid or -1.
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
        // String.valueOf stores Date.toString text in the device's default time zone rather than a
        // yyyy-MM-dd string, and a null date becomes the text "null".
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
     * The appended % makes this a prefix match: for "H12" the pattern "H12%" also marks "H120" and
     * "H12A". An _ inside the id matches any single character, and LIKE ignores ASCII letter case.
     */
    public boolean updateEligiblebenCode(String uniquehouseholdid) {

        StringBuilder hhidPattern = new StringBuilder();
        hhidPattern.append(uniquehouseholdid);
        hhidPattern.append("%");
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set eligible=1 where uniquehouseholdid like ?";
        db.execSQL(query1, new Object[]{hhidPattern.toString()});
        db.close();
        return true;

    }

    /**
     * Despite the parameter name, the value is matched exactly against uniquehouseholdid, so
     * unlike updateEligiblebenCode no longer ids are marked.
     */
    public boolean updateEligiblebenCodeUsHHID(String hhid) {
        String uniquehouseholdid = String.valueOf(hhid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set eligible=1 where uniquehouseholdid=?";
        db.execSQL(query1, new Object[]{uniquehouseholdid});
        db.close();
        return true;

    }
    /**
     * Marks one selfreg person by uuid rather than a whole household.
     */
    public boolean updateEligiblebenCodeUsingUuid(String beneficiaryUuid) {
        beneficiaryUuid = String.valueOf(beneficiaryUuid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set eligible=1 where beneficiaryUuid=?";
        db.execSQL(query1, new Object[]{beneficiaryUuid});
        db.close();
        return true;

    }

    /**
     * Marks every sct_raw member row of the household as self registered.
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
     * Sets the same flag as updateSCTRAW but finds rows by hhid; every row with that hhid is
     * marked, whatever its cwac key.
     */
    public boolean updateSCTRAWHHID(String hhid) {

        String hhidText = String.valueOf(hhid);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update sct_raw set selfregistered=1 where hhid=?";
        db.execSQL(query1, new Object[]{hhidText});
        db.close();
        return true;

    }

    /**
     * COUNT(DISTINCT hhid) counts households not yet self registered and ignores NULL hhids; the
     * cursor holds one row with the number.
     */
    public Cursor CountUnRegisteredHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT hhid) " +
                " FROM sct_raw where cwac_key =? and selfregistered=0";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Counts households with at least one member added or edited on the device (memberupdated 2 or
     * 3).
     */
    public Cursor CountUnUpdatedHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =? and memberupdated >=2";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Households of the cwac and phase still listed with enrolled=0.
     */
    public Cursor CountUnRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM tbeligiblepayenrollment where cwac_key =? and phase=? and enrolled=0";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Counts distinct hhid values in selfreg for the cwac_key, across all phases.
     */
    public Cursor CountRegisteredHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT hhid) " +
                " FROM selfreg where cwac_key =?";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Counts households whose head updatedHH has marked 2.
     */
    public Cursor CountUpdatedHH(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =? and hhhead=2";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Counts households with a 'Beneficiary' enrollment record for the phase, synced or not.
     */
    public Cursor CountRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM tbpaymentenrollment where cwackey =? and phase=? and enrollmenttype='Beneficiary' ";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Counts distinct beneficiaryUuid values among the 'CBV' enrollment rows of the cwac and
     * phase.
     */
    public Cursor CountCBVRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT beneficiaryUuid) " +
                " FROM tbpaymentenrollment where enrollmenttype='CBV' and cwackey =? and phase=?";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * All households of the cwac_key in sct_raw, registered or not; together with
     * CountUnRegisteredHH it gives the registered share.
     */
    public Cursor CountTobeRegistered(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT hhid) " +
                " FROM sct_raw where cwac_key =?";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * All households in the roster for the cwac_key.
     */
    public Cursor CountforHHRosterUpdate(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =?";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Households with at least one member at memberupdated 0, which includes every member loaded
     * by addscthhrosterInitial and not edited since.
     */
    public Cursor CountforHHRoster(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM scthhroster where cwac_key =? and memberupdated=0";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Same query as CountUnRegisteredForPayment.
     */
    public Cursor CountTobeRegisteredForPayment(String cwacid, String phase) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM tbeligiblepayenrollment where cwac_key =? and phase=? and enrolled=0";
        String[] args = {cwacid, phase};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * CBVs of the cwac_key still at payenroll 0.
     */
    public Cursor CountCBVsTobeRegisteredForPayment(String cwacid) {

        SQLiteDatabase db = this.getReadableDatabase();
        final String SQL_STATEMENT = "SELECT  COUNT (DISTINCT cbvuuid) " +
                " FROM tbcbvs where cwac_key =? and payenroll=0";
        String[] args = {cwacid};
        Cursor cursor = db.rawQuery(SQL_STATEMENT, args);
        return cursor;
    }

    /**
     * Despite the name, the cursor holds a single count of households with syncode 0, not the
     * rows; getunsyncedSelfReg returns the rows.
     */
    public Cursor getunsyncedSelfRegistration(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  COUNT (DISTINCT uniquehouseholdid) " +
                " FROM selfreg where cwac_key =? and syncode=0";
        String[] args = {cwacid};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;
    }

    /**
     * Only syncode 0. Rows set to 2 by updateSelfRegSyncCode leave, and
     * updateSelfRegSyncCodeForReupload puts a cwac and phase back.
     */
    public Cursor getunsyncedSelfReg(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM selfreg where cwac_key =? and syncode=0";
        String[] args = {cwacid};
        Cursor c = db.rawQuery(selectQuery, args);
        return c;

    }

    /**
     * The value is matched against hhid, not uniquehouseholdid, so every selfreg row with that
     * hhid is marked 2.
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
     * Sets every selfreg row of the cwac and phase back to 0, so getunsyncedSelfReg lists them
     * again.
     */
    public boolean updateSelfRegSyncCodeForReupload(String cwac_key, int phase) {
        cwac_key = String.valueOf(cwac_key);
        SQLiteDatabase db = this.getWritableDatabase();
        String query1 = "update selfreg set syncode=0 where cwac_key=? and phase=" + phase;
        db.execSQL(query1, new Object[]{cwac_key});
        db.close();
        return true;
    }

    /**
     * Returns true only when insert gave a rowid.
     */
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
        return result > 0;
    }

    /**
     * Rewrites every column of the session found by mentorshipuuid, syncode included. Returns
     * false when no row has the uuid.
     */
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

        long result = db.update("mentorship", contentValues, "mentorshipuuid=?", args);
        db.close();
        return result > 0;
    }

    /**
     * Whole row for one session.
     */
    public Cursor getMentorship(String mentorshipuuid) {
        SQLiteDatabase db = getReadableDatabase();
        String[] params = new String[]{mentorshipuuid};
        Cursor c = db.rawQuery("select * \n" +
                "from mentorship  where mentorshipuuid= ?", params);
        return c;
    }



    /**
     * syncode 0 or 1 counts as pending; updateMentorshipSyncCod moves a row to 2.
     */
    public Cursor getunsyncedMentorship(String cwackey){
        SQLiteDatabase db = getReadableDatabase();
        String [] params={cwackey};
        Cursor c=db.rawQuery(" Select * from mentorship where cwac_key = ? and syncode<=1 ",params);
        return c;
    }
    /**
     * uniquehouseholdid, unvalidatedreason and otherunvalidatedreason are not written, so the row
     * gets NULL, 0 and NULL. On a beneficiaryUuid already stored, insert returns -1 instead of
     * throwing and this returns false. A NULL uuid is not refused, since SQLite lets several NULLs
     * share a UNIQUE column.
     */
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
        return success>0;

    }
    /**
     * Found by beneficiaryUuid alone, so cwac_key and phase are overwritten with the values passed
     * rather than used to narrow the match.
     */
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

        long success = db.update("tbcommunityvalidationresults",contentValues, whereClause, whereArgs);
        db.close(); // Closing database connection
        return success>0;

    }
    /**
     * Clears selected on every row of the cwac_key and phase; returns true when at least one row
     * existed.
     */
    public boolean UpdateCommnunityValidationResults(String cwac_key, int phase){
        String whereClause = "cwac_key=?";
        String[] whereArgs = new String[] {cwac_key};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("phase", phase);
        contentValues.put("selected", 0);

        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }
    /**
     * Clears validated on every row of the cwac_key and phase, returning them all to the lists
     * that test validated=0.
     */
    public boolean UpdateCommnunityReValidation(String cwac_key, int phase){
        String whereClause = "cwac_key=?";
        String[] whereArgs = new String[] {cwac_key};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("phase", phase);
        contentValues.put("validated", 0);

        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }
    /**
     * Matches on uniquehouseholdid, so it finds only rows that have one stored, such as those from
     * preInsertAddCommnunityValidation or preUpdateCommunityValidationU. Rows added by
     * AddCommnunityValidation alone hold NULL there and are not changed.
     */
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


        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }


    /**
     * The value written equals the one matched, so the row's data stays as it was. The result
     * tells whether a row exists for the uuid in that cwac_key and phase.
     */
    public boolean preUpdateCommunityValidation(String cwac_key, int phase, String beneficiaryUuid) {
        String whereClause = "cwac_key=? and beneficiaryUuid=?";
        String[] whereArgs = new String[] {cwac_key, beneficiaryUuid};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("beneficiaryUuid", beneficiaryUuid);

        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }

    /**
     * Writes the uuid onto the row found by household id. beneficiaryUuid is UNIQUE, so if another
     * row already holds that uuid, or two rows share the household id, the update throws a
     * constraint exception instead of returning false.
     */
    public boolean preUpdateCommunityValidationU(String cwac_key, int phase, String uniquehouseholdid, String beneficiaryUuid){
        String whereClause = "cwac_key=? and uniquehouseholdid=?";
        String[] whereArgs = new String[] {cwac_key, uniquehouseholdid};

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("uniquehouseholdid", uniquehouseholdid);
        contentValues.put("beneficiaryUuid", beneficiaryUuid);

        long success = db.update("tbcommunityvalidationresults",contentValues,
                whereClause+" and phase="+phase, whereArgs);
        db.close(); // Closing database connection
        return success>0;
    }

    /**
     * Inserts a row with household id and uuid set, and with validated, selected, syncode and
     * unvalidatedreason at their default 0. A repeated uuid is refused, and the method returns
     * false.
     */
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

        long success = db.insert("tbcommunityvalidationresults",null, contentValues);
        db.close(); // Closing database connection
        return success>0;

    }
    /**
     * Whole validation rows for one household, cwac_key and phase: the rows
     * UpdateUnvalidatedReason would change.
     */
    public Cursor getunValidatedName(String cwac_key,String Uniquehouseholdid,int phase) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwac_key, Uniquehouseholdid};
        Cursor c = db.rawQuery("SELECT * FROM tbcommunityvalidationresults WHERE cwac_key =  ? and uniquehouseholdid=? and phase=" + phase, params);
        return c;
    }

    /**
     * Counts distinct households with validated=0 through getCount, before the close.
     */
    public int unvalidatedNamesCount(String cwackey,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwackey)};

        String sql="SELECT distinct (tbcommunityvalidationresults.uniquehouseholdid) from tbcommunityvalidationresults,selfreg where tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid and " +
                "  tbcommunityvalidationresults.validated=0 and tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.phase="+phase;
        Cursor c=db.rawQuery(sql,params);
        int recordCount=c.getCount();
        db.close();
        return recordCount;
    }

    /**
     * Counts rows still at validated=0 that have a reason above 0; rows never given a reason keep
     * the default 0 and are left out. count(*) always gives one row, so the moveToFirst check only
     * guards an empty cursor.
     */
    public int unvalidatedCountWithNoReason(String cwackey,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwackey)};

        String sql="SELECT count(*) from tbcommunityvalidationresults,selfreg where tbcommunityvalidationresults.beneficiaryUuid=selfreg.beneficiaryUuid and " +
                "  tbcommunityvalidationresults.validated=0 and tbcommunityvalidationresults.unvalidatedreason >0 and tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.phase="+phase;
        Cursor c=db.rawQuery(sql,params);
        int recordCount=0;
        if(c.moveToFirst()){
            recordCount= c.getInt(0);
        }
        db.close();
        return recordCount;
    }

    /**
     * Returns quota, then validationCompleted, for the cwac_key and phase; the cursor is empty
     * when no quota row exists.
     */
    public Cursor getcwacQuota(String cwackey,int phase){

        SQLiteDatabase db=this.getReadableDatabase();
        int loadedphase=phase;
        String[] params=new String[]{cwackey};
        String sql="SELECT quota,validationCompleted FROM cwacquota WHERE Idcwac_key=?"+" and phase="+loadedphase;
        Cursor c=db.rawQuery(sql,params);
        return c;
    }
    /**
     * Sets validationCompleted back to 0 on the cwac_key's quota rows for the phase.
     */
    public boolean unDoValidationCompletion(String cwac, int phase){

        Object[] params={String.valueOf(cwac)};
        SQLiteDatabase db = this.getWritableDatabase();
        String sql="update cwacquota set validationCompleted=0 where Idcwac_key=? and phase="+phase;
        db.execSQL(sql,params);
        db.close();
        return true;

    }
    /**
     * Returns the number of validation rows removed for the cwac_key and phase; the handle is left
     * open.
     */
    public int deletFromCommunityValidation(String cwac_key,int phase){

        SQLiteDatabase db=this.getWritableDatabase();
        String s="'" + cwac_key + "'";
        String[] whereArgs={cwac_key, String.valueOf(phase)};
        return db.delete("tbcommunityvalidationresults", "cwac_key=? and phase=?", whereArgs);
    }

    /**
     * Deletes rather than updates: it removes the same rows as deletFromCommunityValidation and
     * returns their number.
     */
    public int updateCommunityValidation(String cwac_key,int phase){

        SQLiteDatabase db=this.getWritableDatabase();
        String s="'" + cwac_key + "'";
        String[] whereArgs={cwac_key, String.valueOf(phase)};
        return db.delete("tbcommunityvalidationresults", "cwac_key=? and phase=?", whereArgs);
    }
    /**
     * Returns how many quota rows were removed for the key and phase.
     */
    public int deletFromQuota(String cwac,int phase){

        SQLiteDatabase db=this.getWritableDatabase();
        String s="'" + cwac + "'";
        String[] whereArgs={cwac,String.valueOf(phase)};
        return db.delete("cwacquota", "Idcwac_key=? and phase=?", whereArgs);

    }

    /**
     * Whole validation rows with validated=1 for the cwac_key and phase.
     */
    public Cursor getAllCommunityValidation(String cwackey,int phase){

        SQLiteDatabase db=this.getReadableDatabase();
        int loadedphase=phase;
        String[] params=new String[]{cwackey};
        String sql="SELECT * FROM tbcommunityvalidationresults  WHERE  cwac_key=? and validated=1 and phase="+loadedphase;
        Cursor c=db.rawQuery(sql,params);
        return c;
    }

    /**
     * Whole validation rows with selected=1; UpdateCommnunityValidationResults empties this list
     * by clearing the flag.
     */
    public Cursor getAlreadySelected(String cwackey,int phase){

        SQLiteDatabase db=this.getReadableDatabase();
        int loadedphase=phase;
        String[] params=new String[]{cwackey};
        String sql="SELECT * FROM tbcommunityvalidationresults  WHERE  cwac_key=? and selected=1 and phase="+loadedphase;
        Cursor c=db.rawQuery(sql,params);
        return c;
    }
    /**
     * The cwacquota join is on cwac only, and the phase filter applies to cwacquota, not to
     * selfreg. Each eligible selfreg row of the cwac, of any phase, is counted once per quota row
     * of that phase. Three eligible rows and one quota row give 3; with no quota row the result is
     * 0.
     */
    public long  CountEligibleBenInCWAC(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};

        String sql="select selfreg.uniquehouseholdid from selfreg,cwacquota where selfreg.cwac_key=cwacquota.Idcwac_key AND selfreg.cwac_key=?"+ " AND cwacquota.phase="+phase+ " AND selfreg.eligible=1";
        Cursor c=db.rawQuery(sql,params);
        long recordCount=c.getCount();
        db.close();
        return recordCount;


    }
    /**
     * Counts validated rows for the cwac_key and phase through getCount.
     */
    public long  CountValidatedBenInCWAC(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};

        String sql="select beneficiaryUuid from tbcommunityvalidationresults where cwac_key=?"+ " AND phase="+phase+ " AND validated=1";
        Cursor c=db.rawQuery(sql,params);
        long recordCount=c.getCount();
        db.close();
        return recordCount;


    }
    /**
     * Counts selected rows for the cwac_key and phase.
     */
    public long  CountSelectedBenInCWAC(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};

        String sql="select uniquehouseholdid from tbcommunityvalidationresults where cwac_key=?"+" AND phase="+phase+" AND selected=1";
        Cursor c=db.rawQuery(sql,params);
        long recordCount=c.getCount();
        db.close();
        return recordCount;


    }

    /**
     * Highest recno stored for the cwac_key, read before the close. max() of no rows is NULL,
     * which getInt reads as 0.
     */
    public long  CountFMembers(String cwac_key){
        SQLiteDatabase db = this.getWritableDatabase();
        String[] params={String.valueOf(cwac_key)};

        Cursor c=db.rawQuery("select max(recno) from scthhroster where cwac_key=?",params);
        int highestRecno=0;
        if(c.moveToFirst()){
            highestRecno= c.getInt(0);
        }
        db.close();
        return highestRecno;


    }
    /**
     * Columns 0 to 24 follow selfreg's own order, 25 is validated and 26 is beneficiaryUuid. Only
     * rows with validated=1 for the cwac_key and phase are listed.
     */
    public Cursor getValidatedNames(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String cwackey="'"+cwac_key+"'";

        String [] params={cwac_key};
        Cursor c=db.rawQuery("Select selfreg.cwac_key,selfreg.uniquehouseholdid,selfreg.householdname,selfreg.hhid,selfreg.memberno,selfreg.bwgender,selfreg.bwfname,selfreg.bwlname,selfreg.bw_birth,selfreg.bw_age,selfreg.asknrc,selfreg.bw_nrc,selfreg.ben_has_personal_phone,selfreg.ben_personnel_phone,selfreg.Marital_Status,selfreg.numkids,selfreg.fitforwork,selfreg.Work_Status,selfreg.Work_Status_other,selfreg.deviceid,selfreg.syncode,selfreg.regdate,selfreg.regplace,selfreg.duration_stay,selfreg.eligible,\n" +
                "tbcommunityvalidationresults.validated,selfreg.beneficiaryUuid from selfreg,tbcommunityvalidationresults where \n" +
                "selfreg.beneficiaryUuid=tbcommunityvalidationresults.beneficiaryUuid and tbcommunityvalidationresults.validated=1 and \n" +
                " tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.phase="+phase,params);


        return c;
    }


    /**
     * Same columns as getValidatedNames, narrowed to validation rows at syncode 4.
     */
    public Cursor geteditedValidatedNames(String cwac_key,int phase){
        SQLiteDatabase db = this.getWritableDatabase();
        String cwacid="'"+cwac_key+"'";

        String [] params={cwac_key};
        Cursor c=db.rawQuery("Select selfreg.cwac_key,selfreg.uniquehouseholdid,selfreg.householdname,selfreg.hhid,selfreg.memberno,selfreg.bwgender,selfreg.bwfname,selfreg.bwlname,selfreg.bw_birth,selfreg.bw_age,selfreg.asknrc,selfreg.bw_nrc,selfreg.ben_has_personal_phone,selfreg.ben_personnel_phone,selfreg.Marital_Status,selfreg.numkids,selfreg.fitforwork,selfreg.Work_Status,selfreg.Work_Status_other,selfreg.deviceid,selfreg.syncode,selfreg.regdate,selfreg.regplace,selfreg.duration_stay,selfreg.eligible,\n" +
                "tbcommunityvalidationresults.validated,selfreg.beneficiaryUuid from selfreg,tbcommunityvalidationresults where \n" +
                "selfreg.beneficiaryUuid=tbcommunityvalidationresults.beneficiaryUuid and tbcommunityvalidationresults.validated=1 and \n" +
                " tbcommunityvalidationresults.cwac_key=? and tbcommunityvalidationresults.syncode=4 and tbcommunityvalidationresults.phase="+phase,params);

        return c;
    }
    /**
     * Sets validationCompleted to 1, which getcwacQuota reports back; unDoValidationCompletion
     * reverses it.
     */
    public boolean RegisterCVLCompletion(String cwac, int phase){

        Object[] params={String.valueOf(cwac)};
        SQLiteDatabase db = this.getWritableDatabase();
        String sql="update cwacquota set validationCompleted=1 where Idcwac_key=? and phase="+phase;
        db.execSQL(sql,params);
        db.close();
        return true;

    }

    /**
     * Several rows may share one id, one per path. Returns true only for a real rowid.
     */
    public boolean AddImagePath(String id, String cwac_key, int syncode,String imagepath){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("cwackey", cwac_key);
        contentValues.put("syncode", syncode);
        contentValues.put("imagepath", imagepath);
        long success = db.insert("tbimages",null, contentValues);
        db.close(); // Closing database connection
        return success>0;

    }
    /**
     * Images of the cwac key still at syncode 0.
     */
    public Cursor getUnsyncdImages(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacid};
        Cursor c = db.rawQuery("SELECT *  FROM tbimages where cwackey =? and syncode=0",params);
        return c;
    }

    /**
     * Narrower than updateImageSyncCode: only the one path of the id is marked 1.
     */
    public boolean updateImagepathSyncode(String id,String path){

        Object[] params={String.valueOf(id), String.valueOf(path)};
        SQLiteDatabase db=this.getWritableDatabase();
        String sql="update tbimages set syncode=1 where id=?"+ " and imagepath =?";
        db.execSQL(sql,params);
        db.close();
        return true;

    }

    /**
     * Inserts a new coordinate row on each call. A cwac_key saved twice has two rows, and
     * getCWACLocation returns both in storage order.
     */
    public boolean AddCwaclocation(String cwac_key, String latitude, String longitude){

        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues contentValues = new ContentValues();
        contentValues.put("gpslongitude", longitude);
        contentValues.put("cwac_key", cwac_key);
        contentValues.put("gpslatitude", latitude);

        long success = db.insert("tbcwaccoordinates",null, contentValues);
        db.close(); // Closing database connection
        return success>0;

    }
    /**
     * Whole rows: cwac_key, gpslatitude, gpslongitude.
     */
    public Cursor getCWACLocation(String cwacid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = new String[]{cwacid};
        Cursor c = db.rawQuery("SELECT *  FROM tbcwaccoordinates where cwac_key =?",params);
        return c;
    }
    /**
     * Returns the new rowid, or -1 on failure. The table has no constraint against a second
     * enrollment for the same beneficiaryUuid and phase.
     */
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
        long test = db.insert("tbpaymentenrollment", null, contentValues);
        db.close();
        return test;

    }
    /**
     * Takes the person out of getForPaymentEnrollment and out of the enrollment counts that test
     * enrolled=0. Phase is not in the filter, so it applies to every phase at once.
     */
    public boolean updatePaymentErollmentCode(String beneficiaryUuid){
        Object[] params={String.valueOf(beneficiaryUuid)};
        SQLiteDatabase db = this.getWritableDatabase();

        String sql="update tbeligiblepayenrollment set enrolled=1 where beneficiaryUuid =?";
        db.execSQL(sql,params);

        db.close();
        return true;

    }
    /**
     * Takes the CBV out of getForPaymentEnrollmentCBVs and CountCBVsTobeRegisteredForPayment.
     */
    public boolean updateCBVPaymentErollmentCode(String cbvuuid){
        Object[] params={String.valueOf(cbvuuid)};
        SQLiteDatabase db = this.getWritableDatabase();

        String sql="update tbcbvs set payenroll=1 where cbvuuid =?";
        db.execSQL(sql,params);

        db.close();
        return true;

    }

 /**
  * Sets 1 on every enrollment row with the uuid, in every phase and of either type. That takes
  * them out of the syncode=0 lists and into getCBVPaymentEnrollmentsReupload.
  */
 public boolean updatePaymentErollmentSyncCode (String beneficiaryUuid) {
  String beneficiaryUuidText = String.valueOf(beneficiaryUuid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update tbpaymentenrollment set syncode=1 where beneficiaryUuid =?";
  db.execSQL(sql, new Object[]{beneficiaryUuidText});
  db.close();
  return true;
 }
 /**
  * 0 puts the rows back into getunsyncedPaymentEnrollment or getunsyncedCBVPaymentEnrollment.
  */
 public boolean updatePaymentErollmentReupload (String beneficiaryUuid) {
  String beneficiaryUuidText = String.valueOf(beneficiaryUuid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update tbpaymentenrollment set syncode=0 where beneficiaryUuid =?";
  db.execSQL(sql, new Object[]{beneficiaryUuidText});
  db.close();
  return true;
 }
 /**
  * Same statement as updatePaymentErollmentSyncCode; the enrollment type is not part of the match.
  */
 public boolean updateCBVPaymentErollmentSyncCode (String beneficiaryUuid) {
  String beneficiaryUuidText = String.valueOf(beneficiaryUuid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update tbpaymentenrollment set syncode=1 where beneficiaryUuid =?";
  db.execSQL(sql, new Object[]{beneficiaryUuidText});
  db.close();
  return true;
 }
 /**
  * Beneficiary enrollments at syncode 0; CBV enrollments come from
  * getunsyncedCBVPaymentEnrollment.
  */
 public Cursor getunsyncedPaymentEnrollment(String cwac_key){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {cwac_key};
  Cursor c = db.rawQuery(" Select * from tbpaymentenrollment where cwackey=? and syncode=0 and enrollmenttype='Beneficiary' ", params);

  return c;
 }
 /**
  * memberupdated above 1 means added (2) or edited (3). syncode 0 keeps only rows not yet marked
  * by updaterostersyncode, and updatescthhroster resets it to 0 on each edit.
  */
 public Cursor getunsyncedRosterUpdate(String cwac_key){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {cwac_key};
  Cursor c = db.rawQuery(" Select * from scthhroster where cwac_key=? and memberupdated >1 and syncode=0 ", params);

  return c;
 }
 /**
  * CBV enrollments at syncode 0.
  */
 public Cursor getunsyncedCBVPaymentEnrollment(String cwac_key){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {cwac_key};
  Cursor c = db.rawQuery(" Select * from tbpaymentenrollment where cwackey=? and syncode=0 and enrollmenttype='CBV' ", params);

  return c;
 }
 /**
  * DISTINCT over the location columns and household size. Members whose hholdsize differs produce
  * separate rows; householdSize prevents that by giving them all one value.
  */
 public Cursor getMemberLocations (String Uniquehouseholdid){
  SQLiteDatabase db = this.getReadableDatabase();

  String[] params = {Uniquehouseholdid};
  Cursor c = db.rawQuery(" Select distinct provincename, districtname, districtid, wardname, cwacname, cwacid, cwac_key,hholdsize from scthhroster where uniquehouseholdid=? ", params);

  return c;
 }



 /**
  * Found by cwackey, uuid and phase, and every column, syncode included, is replaced. Returns
  * false when no row matched; it never inserts.
  */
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

  long success = db.update("tbpaymentenrollment", contentValues, "cwackey=? and beneficiaryUuid=? and phase="+phase, params);
  db.close();

  return (success > 0) ? true : false;
 }


 /**
  * Found by cwackey, id and path, and writes those same three back, so only syncode actually
  * changes. Returns false when the path is not stored.
  */
 public boolean UpdateAddImagePath(String id, String cwackey, int syncode, String imagepath) {
  String[] params = {cwackey, id, imagepath};
  SQLiteDatabase db = this.getWritableDatabase();
  ContentValues contentValues = new ContentValues();
  contentValues.put("id", id);
  contentValues.put("cwackey", cwackey);
  contentValues.put("syncode", syncode);
  contentValues.put("imagepath", imagepath);

  long success = db.update("tbimages", contentValues, "cwackey=? and id=? and imagepath=?", params);
  db.close();

  return (success > 0) ? true : false;
 }

 /**
  * Stores a member added on the device with memberupdated 2, addedmember 1, today's date and
  * syncode 0, which puts it into getRosterUpdated and getunsyncedRosterUpdate. A recno already
  * used in the household makes insert fail, and this returns false.
  */
 public boolean addscthhroster (int recno, String provincename, String districtname, String districtid, String wardname, String cwacname,
                                        String cwacid, String cwac_key, String uniquehouseholdid, String hhid, String householdname, int hholdsize,
                                        String firstname, String lastname, int gender, String birthdate, String nrc, int highestgrade,
                                        int relation, int age, int hhhead, int memberstatus){
  SQLiteDatabase db = this.getWritableDatabase();
  java.util.Date Today = new java.util.Date();
  // SimpleDateFormat uses the default locale and time zone, so the stored date is the device's
  // local date.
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
  contentValues.put(COLUMNr_updated,2);
  contentValues.put(COLUMNr_updatedate,updateDate);
  contentValues.put("syncode",0);
  contentValues.put(COLUMNr_addedmember,1);

  long success = db.insert("scthhroster",null, contentValues);
  db.close();

  return (success > 0) ? true : false;
 }

 /**
  * Loads a member as received: memberupdated 0, addedmember 0, syncode 0 and no updatedate. It is
  * counted by CountforHHRoster but appears in none of the updated lists.
  */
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
  contentValues.put(COLUMNr_updated,0);
  contentValues.put("syncode",0);
  contentValues.put(COLUMNr_addedmember,0);

  long success = db.insert("scthhroster",null, contentValues);
  db.close();

  return (success > 0) ? true : false;
 }

 /**
  * Found by cwac key, household id and recno. Sets memberupdated 3 and syncode 0, so an edited row
  * returns to getunsyncedRosterUpdate even after updaterostersyncode marked it. addedmember is not
  * written.
  */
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
  contentValues.put(COLUMNr_updated,3);
  contentValues.put(COLUMNr_updatedate,updateDate);
  contentValues.put("syncode",0);

  // recno is an int, so joining it into the WHERE text can only add digits; the two ids are bound.
  long success = db.update("scthhroster",contentValues, COLUMNr_cwac_key+"=? and uniquehouseholdid=? and recno="+recno,params);
  db.close();

  return (success > 0) ? true : false;
 }

 /**
  * 1 takes the member out of getunsyncedRosterUpdate and, for a head, out of getForRosterUpdate,
  * since both test syncode=0.
  */
 public boolean updaterostersyncode(String uniquehouseholdid, int recno){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update scthhroster set syncode=1 where uniquehouseholdid =? and recno=" + recno;
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }

 /**
  * Sets every member's hholdsize to the household's largest stored size plus one. With sizes 4, 4
  * and 4, all become 5; a second call makes them 6, so each call adds one.
  */
 public boolean householdSize(String uniquehouseholdid){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update scthhroster set hholdsize= (select max(hholdsize)+1 from scthhroster where uniquehouseholdid =?)where uniquehouseholdid =?";
  db.execSQL(sql, new Object[]{uniquehouseholdid1, uniquehouseholdid1});
  db.close();
  return true;
 }
 /**
  * Counts, through getCount, the members whose memberstatus is still 0.
  */
 public int CountUnupdatedMemberInFamily(String uniquehouseholdid){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "SELECT * FROM scthhroster where memberstatus = 0 and uniquehouseholdid=?";
  int recordCount = db.rawQuery(sql, new String[]{uniquehouseholdid1}).getCount();
  db.close();
  return recordCount;
 }
 /**
  * Returns the recno of the member with hhhead=1, or 0 when there is none. If two members are
  * heads, whichever row SQLite returns first is used. After updatedHH changes the head to 2, this
  * returns 0.
  */
 public int getHHeadRecNo(String uniquehouseholdid){
  SQLiteDatabase db = this.getWritableDatabase();
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  Cursor c = db.rawQuery("SELECT recno from scthhroster where hhhead=1 and uniquehouseholdid=?", new String[]{uniquehouseholdid1});
  int headRecno=0;
  if (c.moveToFirst()) {
   headRecno =c.getInt(0);
  }
  db.close();
  return headRecno;
 }

 /**
  * Sets hhhead to 2 for one member. That takes the household off getForRosterUpdate, makes
  * getHHeadRecNo return 0 and adds the household to CountUpdatedHH.
  */
 public boolean updatedHH(String uniquehouseholdid, int recno){
  String uniquehouseholdid1 = String.valueOf(uniquehouseholdid);
  SQLiteDatabase db = this.getWritableDatabase();
  String sql = "update scthhroster set hhhead=2 where uniquehouseholdid =? and recno=" + recno;
  db.execSQL(sql, new Object[]{uniquehouseholdid1});
  db.close();
  return true;
 }
}
