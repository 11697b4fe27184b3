/*
 * A mutable record of one beneficiary's payment-enrollment details. It holds the CWAC, household
 * ids, name parts, NRC, phase, phone, psp, account number, days attended and an enrolled flag. The
 * constructor fills every field except householdname at once, and the setters change fields one by
 * one. toString builds a short multi-line summary whose second part depends on the enrolled flag.
 */
package zm.gov.mcdss.swldemo;

public class ForSelfPaymentEnrollment {

    private String cwac_key;
    private String cwacname;
    private String uniquehouseholdid;
    private String beneficiaryfullname;
    private String nrc;
    private int phase;
    private String phonenumber;
    private String pwrid;
    private int daysattended;
    private String hhid;
    /**
     * toString treats only the value 1 as enrolled; 0 or any other value makes it print the
     * household id instead of the phone, psp and account lines.
     */
    private int enrolled;
    private String beneficiaryUuid;
    private String psp;
    private String accno;
    private String fname;
    private String lname;
    public String getCwac_key() {
        return cwac_key;
    }
    public void setCwac_key(String cwac_key) {
        this.cwac_key = cwac_key;
    }
    public String getCwacname() {
        return cwacname;
    }
    public String getlname() {
        return lname;
    }
    public String getfname() {
        return fname;
    }
    public void setCwacname(String cwacname) {
        this.cwacname = cwacname;
    }
    public void setlname(String lname) {
        this.lname = lname;
    }
    public void setfname(String fname) {
        this.fname = fname;
    }
    public void setPsp(String psp) {
        this.psp = psp;
    }
    public void setaccno(String accno) {
        this.accno = accno;
    }
    public String getUniquehouseholdid() {
        return uniquehouseholdid;
    }
    public String getPsp() {
        return psp;
    }
    public String getaccno() {
        return accno;
    }

    public void setUniquehouseholdid(String uniquehouseholdid) {
        this.uniquehouseholdid = uniquehouseholdid;
    }
    public String getbeneficiaryfullname() { return beneficiaryfullname; }
    public void setbeneficiaryfullname(String beneficiaryfullname) {
        this.beneficiaryfullname = beneficiaryfullname;
    }

    public String getbeneficiaryUuid() { return beneficiaryUuid; }
    public void setbeneficiaryUuid(String beneficiaryUuid) {
        this.beneficiaryUuid = beneficiaryUuid;
    }

    public String getNrc() {
        return nrc;
    }
    public void setNrc(String nrc) {
        this.nrc = nrc;
    }
    /**
     * Unlike the other accessors this one has no get prefix, so callers must use this exact name.
     */
    public String phonenumber() { return phonenumber; }
    public void setphonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }
    public int getphase() { return phase; }
    public void setphase(int phase) {
        this.phase = phase;
    }
    public String getpwrid() { return pwrid; }
    public void setpwrid(String pwrid) {
        this.pwrid = pwrid;
    }

    public int getdaysattended() { return daysattended; }
    public void setdaysattended(int daysattended) {
        this.daysattended = daysattended;
    }
    public String getHouseholdname() {
        return householdname;
    }
    public void setHouseholdname(String householdname) {
        this.householdname = householdname;
    }
    public String getHhid() {
        return hhid;
    }
    public void setHhid(String hhid) { this.hhid = hhid; }
    public int getenrolled() { return enrolled; }
    public void setenrolled(int enrolled) {
        this.enrolled = enrolled;
    }
    /**
     * The constructor does not set this field, so it stays null until setHouseholdname is called.
     */
    private String householdname;

    @Override
    public String toString() {

        // Uses the running system's line separator, so the summary breaks lines the way that
        // platform expects.
        String LINE_SEPARATOR = System.getProperty("line.separator");

        StringBuilder sb = new StringBuilder();

        // StringBuilder appends a null field as the text "null", so a missing name or NRC shows up
        // literally.
        sb.append(this.beneficiaryfullname);


        sb.append(" ");
        sb.append(" NRC:");
        sb.append(this.nrc).append(LINE_SEPARATOR);
        // With enrolled 1 the result is four lines: name and NRC, Phone, PSP, AccountNo. With
        // enrolled 0 it is two lines: name and NRC, then Householdid.
        if(enrolled == 1)
        {
            sb.append("Phone: ");
            sb.append(this.phonenumber);
            sb.append(LINE_SEPARATOR);
            sb.append("PSP: ");
            sb.append(this.psp);
            sb.append(LINE_SEPARATOR);
            sb.append("AccountNo: ");
            sb.append(this.accno);
        }
        else
        {
            sb.append("Householdid: ");
            sb.append(this.hhid);
        }

        return sb.toString();
    }
    /**
     * The parameter order differs from the field order: phonenumber comes before phase, and hhid
     * and enrolled come before daysattended. Callers must pass arguments in exactly this order,
     * because neighbouring String or int parameters can be swapped without a compile error.
     */
    public ForSelfPaymentEnrollment(String cwac_key,String cwacname,String uniquehouseholdid,String beneficiaryfullname,String nrc,
                                     String phonenumber,int phase,String pwrid,String hhid,int enrolled,int daysattended,String beneficiaryUuid,String psp,String accno, String fname,String lname){

        this.cwac_key = cwac_key;
        this.cwacname = cwacname;
        this.uniquehouseholdid = uniquehouseholdid;
        this.beneficiaryfullname = beneficiaryfullname;
        this.nrc = nrc;
        this.phase = phase;
        this.phonenumber = phonenumber;
        this.pwrid = pwrid;
        this.daysattended = daysattended;
        this.hhid = hhid;
        this.enrolled = enrolled;
        this.beneficiaryUuid = beneficiaryUuid;
        this.psp = psp;
        this.accno = accno;
        this.fname = fname;
        this.lname = lname;

    }}
