/*
 * A mutable record of one person listed for self-registration. It holds the CWAC, household ids,
 * name, gender, NRC, date of birth and age, household size, head and deputy details, several
 * counts, a record number and a self-registered flag. All 25 fields are set by one constructor,
 * and fromRow builds an instance directly from a database cursor row whose columns follow that
 * constructor's order. toString gives a two-line summary of name, date of birth and household
 * name.
 */
package zm.gov.mcdss.swldemo;

public class ForSelfRegistration {

    private String cwac_key;
    private String cwacname;
    private String uniquehouseholdid;
    private String firstname;
    private String lastname;
    private String gender;
    private String nrc;
    /**
     * The date of birth is kept as unparsed text, and age is a separate int that nothing here
     * derives from it, so callers must keep the two consistent.
     */
    private String dob;
    private int age;
    private int hholdsize;
    private String househead;
    private String headnrc;
    private String headfirstname;
    private String headlastname;
    private String deputynrc;
    private String deputyfirstname;
    private String deputylastname;
    private String mainnrc;
    private int eligibleperhh;
    private int noeligibepercwac;
    private int inoofhh;
    /**
     * toString prints this field under the HouseholdHead label.
     */
    private String householdname;
    private String hhid;
    private int recno;
    private int selfregistered;

    public String getCwac_key() {
        return cwac_key;
    }
    public void setCwac_key(String cwac_key) {
        this.cwac_key = cwac_key;
    }
    public String getCwacname() {
        return cwacname;
    }
    public void setCwacname(String cwacname) {
        this.cwacname = cwacname;
    }
    public String getUniquehouseholdid() {
        return uniquehouseholdid;
    }

    public void setUniquehouseholdid(String uniquehouseholdid) {
        this.uniquehouseholdid = uniquehouseholdid;
    }
    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getGender() {
        return gender;
    }
    public String getNrc() {
        return nrc;
    }
    public void setNrc(String nrc) {
        this.nrc = nrc;
    }
    public String getDob() { return dob; }
    public void setDob(String dob) {
        this.dob = dob;
    }

    public int getAge() { return age; }
    public void setAge(int age) {
        this.age = age;
    }

    public int getHholdsize() {
        return hholdsize;
    }
    public void setHholdsize(int hholdsize) {
        this.hholdsize = hholdsize;
    }
    public String getHousehead() {
        return househead;
    }
    public void setHousehead(String househead) {
        this.househead = househead;
    }
    public String getHeadnrc() {
        return headnrc;
    }
    public void setHeadnrc(String headnrc) { this.headnrc = headnrc; }

    public String getHeadfirstname() {
        return headfirstname;
    }
    public void setHeadfirstname(String headfirstname) {
        this.headfirstname = headfirstname;
    }

    public String getHeadlastname() {
        return headlastname;
    }
    public void setHeadlastname(String headlastname) {
        this.headlastname = headlastname;
    }

    public String getDeputynrc() {
        return deputynrc;
    }
    public void setDeputynrc(String deputynrc) {
        this.deputynrc = deputynrc;
    }

    public String getDeputyfirstname() {
        return deputyfirstname;
    }
    public void setDeputyfirstname(String deputyfirstname) { this.deputyfirstname = deputyfirstname; }

    public String getDeputylastname() {
        return deputylastname;
    }
    public void setDeputylastname(String deputylastname) {
        this.deputylastname = deputylastname;
    }

    public String getMainnrc() {
        return mainnrc;
    }
    public void setMainnrc(String mainnrc) {
        this.mainnrc = mainnrc;
    }

    public int getEligibleperhh() {
        return eligibleperhh;
    }
    public void setEligibleperhh(int eligibleperhh) {
        this.eligibleperhh = eligibleperhh;
    }

    public int getNoeligibepercwac() {
        return noeligibepercwac;
    }
    public void setNoeligibepercwac(int noeligibepercwac) {
        this.noeligibepercwac = noeligibepercwac;
    }
    public int getInoofhh() {
        return inoofhh;
    }
    public void setInoofhh(int inoofhh) { this.inoofhh = inoofhh; }
    public String getHouseholdname() {
        return householdname;
    }
    public void setHouseholdname(String householdname) { this.householdname = householdname; }

    public String getHhid() {
        return hhid;
    }
    public void setHhid(String hhid) {
        this.hhid = hhid;
    }
    public int getRecno() { return recno; }
    public void setRecno(int recno) {
        this.recno = recno;
    }
    public int getSelfregistered() { return selfregistered; }
    public void setSelfregistered(int selfregistered) {
        this.selfregistered = selfregistered;
    }

    @Override
    public String toString() {
        // Uses the platform line separator so the two summary lines break the way the running
        // system expects.
        String LINE_SEPARATOR = System.getProperty("line.separator");

        StringBuilder sb = new StringBuilder();

        // A null first name, last name or date of birth is appended as the text "null".
        sb.append(this.firstname);
        sb.append(" ");
        sb.append(this.lastname);
        sb.append(" DOB:");
        sb.append(this.dob);
        sb.append(LINE_SEPARATOR );


        // The second line shows householdname. The househead, headfirstname and headlastname
        // fields do not appear in this summary.
        sb.append("HouseholdHead: ");
        sb.append(this.householdname);

        return sb.toString();
    }
    /**
     * The parameters follow the field declaration order exactly, and fromRow relies on that order.
     * Inserting, removing or moving a parameter shifts every column index there. Because many
     * neighbouring parameters share a type, a shift still compiles but quietly puts values into
     * the wrong fields.
     */
    public ForSelfRegistration(String cwac_key,String cwacname,String uniquehouseholdid,String firstname,String lastname,String gender,String nrc,
                String dob,int age,int hholdsize,String househead,String headnrc,String headfirstname,String headlastname,String deputynrc,
                String deputyfirstname, String deputylastname, String mainnrc,int eligibleperhh, int noeligibepercwac,int inoofhh, String householdname,String hhid,int recno,int selfregistered){

        this.cwac_key = cwac_key;
        this.cwacname = cwacname;
        this.uniquehouseholdid = uniquehouseholdid;
        this.firstname = firstname;
        this.lastname = lastname;
        this.gender = gender;
        this.nrc = nrc;
        this.dob = dob;
        this.age = age;
        this.hholdsize = hholdsize;
        this.househead = househead;
        this.headnrc = headnrc;
        this.headfirstname = headfirstname;
        this.headlastname = headlastname;
        this.deputynrc = deputynrc;
        this.deputyfirstname = deputyfirstname;
        this.deputylastname = deputylastname;
        this.mainnrc = mainnrc;
        this.eligibleperhh = eligibleperhh;
        this.noeligibepercwac = noeligibepercwac;
        this.inoofhh = inoofhh;
        this.householdname = householdname;
        this.hhid = hhid;
        this.recno = recno;
        this.selfregistered = selfregistered;

    }

    /** The row of a cursor whose 25 columns stand in this constructor's order (getForSelfReg). */
    static ForSelfRegistration fromRow(android.database.Cursor c) {
        // getInt is used for columns 8, 9, 18, 19, 20, 23 and 24 (age, hholdsize, eligibleperhh,
        // noeligibepercwac, inoofhh, recno, selfregistered) and getString for the rest, so the
        // query must return those columns in that order. The cursor must already be on a row. This
        // method neither moves it nor closes it, so the caller still owns the cursor.
        return new ForSelfRegistration(c.getString(0), c.getString(1), c.getString(2),
                c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7),
                c.getInt(8), c.getInt(9), c.getString(10), c.getString(11), c.getString(12),
                c.getString(13), c.getString(14), c.getString(15), c.getString(16),
                c.getString(17), c.getInt(18), c.getInt(19), c.getInt(20), c.getString(21),
                c.getString(22), c.getInt(23), c.getInt(24));
    }
}
