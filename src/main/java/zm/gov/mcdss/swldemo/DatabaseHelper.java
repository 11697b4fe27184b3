package zm.gov.mcdss.swldemo;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local SQLite database and holds the column and table names used to build SQL
 * against it. Several constants share one value, so renaming a column in the schema can mean
 * changing more than one constant here.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * This is the database file name in the app's private database directory. Changing it makes
     * the helper open a new, empty file, and existing rows stay behind in the old one.
     */
    public static final String DB_NAME = "SWLDBDEMO";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file when it is first opened.
     * A higher value runs onUpgrade on existing installs. A lower value runs onDowngrade, which by
     * default throws, so the number should only ever go up.
     */
    private static final int DB_VERSION = 14;


    /**
     * Construction does not touch the disk. The file is created or upgraded on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context)
    {
        // A null CursorFactory means queries return the platform's default cursor type.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * These COLUMNr_ names are package-private instance fields, not static or final. Each helper
     * gets its own copy, code outside the class needs an instance to read them, and any code in
     * the package can reassign them.
     */
    String COLUMNr_recno = "recno";
    String COLUMNr_provincename = "provincename";
    String COLUMNr_districtname = "districtname";
    String COLUMNr_districtid = "districtid";
    String COLUMNr_wardname = "wardname";
    String COLUMNr_cwacname = "cwacname";
    String COLUMNr_cwacid = "cwacid";
    /**
     * Same value as COLUMN_cwac_key below, so both refer to one column name.
     */
    String COLUMNr_cwac_key = "cwac_key";
    String COLUMNr_uniquehouseholdid = "uniquehouseholdid";
    String COLUMNr_hhid = "hhid";
    String COLUMNr_householdname = "householdname";
    String COLUMNr_hholdsize = "hholdsize";
    String COLUMNr_firstname = "firstname";
    String COLUMNr_lastname = "lastname";
    String COLUMNr_gender = "gender";
    String COLUMNr_birthdate = "birthdate";
    String COLUMNr_nrc = "nrc";
    String COLUMNr_highestgrade = "highestgrade";
    String COLUMNr_relation = "relation";
    String COLUMNr_age = "age";
    String COLUMNr_hhhead = "hhhead";
    String COLUMNr_memberstatus = "memberstatus";
    /**
     * The field name and the column name differ: the stored column is "memberupdated", not
     * "updated".
     */
    String COLUMNr_updated = "memberupdated";
    String COLUMNr_updatedate= "updatedate";
    String COLUMNr_addedmember= "addedmember";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UUID = "uuid";
    /**
     * Same value as COLUMN_PROVINCEID, so either constant addresses the same column.
     */
    public static final String COLUMN_provinceId = "provinceId";
    public static final String COLUMN_districtId = " districtId";
    public static final String COLUMN_recno = " recno";
    public static final String COLUMN_PROVINCE = "provinceName";
    public static final String COLUMN_DISTRICT = "districtName";
    public static final String COLUMN_PROVINCEID = "provinceId";
    /**
     * SQLite matches ASCII identifiers without regard to case. In SQL text this and
     * COLUMN_districtid ("districtid") refer to the same column, but as Java strings they are not
     * equal.
     */
    public static final String COLUMN_DISTRICTID = "districtId";
    public static final String COLUMN_Iddistrict = "Iddistrict";
    /**
     * Same value as COLUMN_DISTRICT, so both constants name one column.
     */
    public static final String COLUMN_districtName = "districtName";
    public static final String COLUMN_wardname = " wardname";
    public static final String COLUMN_cwac= "cwac";
    public static final String COLUMN_cwacquota = "cwacquota";
    public static final String COLUMN_provincename = "provincename";
    public static final String COLUMN_districtid = "districtid";
    public static final String COLUMN_district = "district";
    public static final String COLUMN_idprovince = "idprovince";
    public static final String COLUMN_province = "province";
    public static final String COLUMN_cwacname = "cwacname";
    public static final String COLUMN_idward = "idward";
    public static final String COLUMN_ward = "ward";
    /**
     * Equal to COLUMN_Iddistrict apart from case, so SQLite treats the two as one identifier.
     */
    public static final String COLUMN_iddistrict = "iddistrict";
    public static final String COLUMN_cwackey = "cwackey";
    public static final String COLUMN_cwac_key = "cwac_key";
    public static final String COLUMN_uniquehouseholdid = "uniquehouseholdid";
    /**
     * Equal to COLUMN_uniquehouseholdid apart from case. A table cannot declare both, because
     * SQLite would see a duplicate column.
     */
    public static final String COLUMN_uniqueHouseholdId = "uniqueHouseholdId";
    public static final String COLUMN_hhid = "hhid";
    public static final String COLUMN_householdname= "householdname";
    public static final String COLUMN_hholdsize = " hholdsize";
    public static final String COLUMN_firstname = "firstname";
    public static final String COLUMN_lastname = "lastname";
    public static final String COLUMN_househead = "househead";
    public static final String COLUMN_nrc = "nrc";
    public static final String COLUMN_mainnrc = "mainnrc";
    public static final String COLUMN_phone = "phone";
    public static final String COLUMN_noofhh = "noofhh";
    public static final String COLUMN_totalloanstaken= "totalloanstaken";
    public static final String COLUMN_eligible= "eligible";
    public static final String COLUMN_noeligibepercwac = " noeligibepercwac";
    public static final String COLUMN_selfregistered = " selfregistered";
    public static final String COLUMN_visitid = "visitid";
    public static final String COLUMN_visituuid = "visituuid";
    public static final String COLUMN_memberuuid = "memberuuid";
    public static final String COLUMN_paymentaccount = "paymentaccount";
    public static final String COLUMN_eligibleperhh = " eligibleperhh";
    public static final String COLUMN_nextofkinname = "nextofkinname";
    public static final String COLUMN_nextofkinphone = "nextofkinphone";
    public static final String COLUMN_panno = "panno";
    public static final String COLUMN_walletnumber = "walletnumber";
    public static final String COLUMN_accountnumber = "accountnumber";
    public static final String COLUMN_address = "address";
    /**
     * The field is named benVillage but the stored column is "village".
     */
    public static final String COLUMN_benVillage = "village";
    public static final String COLUMN_dob= "dob";
    public static final String COLUMN_gender = "gender";
    public static final String COLUMN_nopresent = "nopresent";
    public static final String COLUMN_regdate = "regdate";
    public static final String COLUMN_regplace = "regplace";
    public static final String COLUMN_age = "age";
    /**
     * Same value as COLUMN_dob, so both constants refer to one "dob" column.
     */
    public static final String COLUMN_bendob = "dob";
    public static final String COLUMN_syncode = "syncode";
    public static final String COLUMN_swlben = "swlben";
    public static final String COLUMN_sgid = "sgid";
    public static final String COLUMN_sgname = "sgname";
    public static final String COLUMN_deviceid = "deviceid";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_payenroll = "payenroll";
    public static final String COLUMN_enrolled = "enrolled";
    public static final String COLUMN_validated = "validated";
    public static final String COLUMN_unvalidatedreason = "unvalidatedreason";
    public static final String COLUMN_phonenumber = "phonenumber";
    public static final String COLUMN_pwrid = "pwrid";
    /**
     * Equal to COLUMN_deviceid apart from case, so both resolve to the same identifier in SQL.
     */
    public static final String COLUMN_deviceId = "deviceId";
    public static final String COLUMN_enrollmentdate = "enrollmentdate";
    public static final String COLUMN_imagepath = "imagepath";
    public static final String COLUMN_enrollmenttype= "enrollmenttype";
    public static final String COLUMN_classId = "classId";
    public static final String COLUMN_classStartDate = "classStartDate";
    public static final String COLUMN_classEndDate= "classEndDate";
    public static final String COLUMN_classLocation = "classLocation";
    public static final String COLUMN_cdaname = "cdaname";
    public static final String COLUMN_lessontime= "lessontime";
    public static final String COLUMN_class= "class";
    public static final String COLUMN_lessontopic = "lessontopic";
    public static final String COLUMN_attendance = "attendance";
    public static final String COLUMN_daysattended = "daysattended";
    public static final String COLUMN_beneficiary = "beneficiary";
    public static final String COLUMN_beneficiaryUuid = "beneficiaryUuid";
    public static final String COLUMN_benphoto = "benphoto";
    public static final String COLUMN_benphotonrcfront = "benphotonrcfront";
    public static final String COLUMN_benphotonrcback = "benphotonrcback";
    /**
     * Same value as COLUMN_nrc. A table holding beneficiary NRC data uses the plain "nrc" column.
     */
    public static final String COLUMN_bennrc = "nrc";
    /**
     * Same value as COLUMN_phonenumber, so this and that constant name one column.
     */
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
     * Day1 to Day21 are 21 separate columns, one per day, not one column holding a list. Adding a
     * day means adding a column and raising DB_VERSION.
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
     * COLUMN_IDCWAC_KEY has the same value, so either constant may be used for this column.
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
     * The field is named cbvState but the stored column is "cbvactive".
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
    /**
     * Equal to COLUMN_syncode apart from case, so SQLite treats both as the same column name.
     */
    public static final String COLUMN_synCode = "synCode";
    public static final String COLUMN_totalloansrepaid = "totalloansrepaid";
    public static final String COLUMN_validationdate = "validationdate";





    /**
     * Table names are fixed once a database file exists on a device. Changing a value here without
     * a matching rename in onUpgrade makes SQL target a table that existing installs do not have.
     */
    public static final String TABLE_SELECTEDBEN = "tbselectedbeneficiaries";
    public static final String TABLE_COMMUNITY_VALIDATION = "tbcommunityvalidationresults";
    public static final String TABLE_PAYMENT_ENROLLMENT = "tbpaymentenrollment";
    public static final String TABLE_IMAGES = "tbimages";
    public static final String TABLE_SG_MEMBER = "tbsgmembers";
    /**
     * This table name is also the value of COLUMN_cwacquota. SQLite allows a table and a column to
     * share a name, so this is not a conflict.
     */
    public static final String TABLE_CWACQUOTA = "cwacquota";
    public static final String TABLE_FEEDBACKGARTHERING = "tbfeedbackgarthering";
    public static final String TABLE_SELF_REG = "selfreg";
    public static final String TABLE_CWAC = "tbcwac";
    public static final String TABLE_CLASSBENE = "tbclassbeneficiary";
    public static final String TABLE_LOCATION = "tblocation";
    public static final String TABLE_MENTORSHIP = "mentorship";
    /**
     * This table name is the same string as COLUMN_class. The same identifier can appear as a
     * table in FROM clauses and as a column elsewhere.
     */
    public static final String TABLE_CLASS = "class";
    public static final String TABLE_SG = "tbsavingsgroup";
    public static final String TABLE_SG_ACTIVITY = "sgactivity";
    public static final String TABLE_PROGRESSMONITORING = "tbprogressmonitoring";
    public static final String TABLE_ELIGIBLE_FOR_PAYMENT = "tbeligiblepayenrollment";
    public static final String TABLE_CBV = "tbcbvs";
    public static final String TABLE_NONSWLMEMBER = "tbnonswlmembers";
    public static final String TABLE_CWAC_COORDINATES = "tbcwaccoordinates";
    public static final String TABLE_SCT_ROSTER = "scthhroster";
    public static final String TABLE_SCTRAW = "sct_raw";


}
