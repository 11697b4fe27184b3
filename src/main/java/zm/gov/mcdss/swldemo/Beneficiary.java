/*
 * Holds one beneficiary household record as plain mutable fields, with a getter and setter for
 * each and a selection flag; the single constructor fills every field at once, and toString gives
 * a readable dump for logging.
 */
package zm.gov.mcdss.swldemo;

public class Beneficiary {

    private String cwac_key;
    /**
     * cwacquota, phase and syncode are ints, and their setters accept any int, including
     * negatives, without checks.
     */
    private int cwacquota;
    private String hhid;
    private String beneficiary;
    /**
     * nrc is stored as an int, so toString prints it as a number and any leading zeros of a source
     * value are not kept.
     */
    private int nrc;
    private String phonenumber;
    private String dob;
    private  String village;
    private int phase;
    private String uniquehouseholdid;
    private int syncode;
    private String deviceId;
    /**
     * Defaults to false, though the only constructor always overwrites it with its isSelected
     * argument.
     */
    private boolean isSelected =false;
    private String beneficiaryUuid;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Arguments are assigned one per field in the order given, with no checks, so null strings are
     * stored as they are and two swapped String arguments would not be detected.
     */
    public Beneficiary(String cwac_key, int cwacquota, String hhid, String beneficiary,
                       int nrc,String phonenumber, String dob, String village, int phase,
                       String uniquehouseholdid, int syncode, String deviceId, boolean isSelected,
                       String beneficiaryUuid) {
        this.cwac_key = cwac_key;
        this.cwacquota = cwacquota;
        this.hhid = hhid;
        this.beneficiary=beneficiary;
        this.nrc = nrc;
        this.phonenumber=phonenumber;
        this.dob = dob;
        this.village = village;
        this.phase=phase;
        this.uniquehouseholdid = uniquehouseholdid;
        this.syncode = syncode;
        this.deviceId = deviceId;
        this.isSelected = isSelected;
        this.beneficiaryUuid = beneficiaryUuid;
    }
    public String getCwac_key() {
        return cwac_key;
    }

    public int getCwacquota() {
        return cwacquota;
    }

    public void setCwacquota(int cwacquota) {
        this.cwacquota = cwacquota;
    }
    public String getHhid() {
        return hhid;
    }

    public void setHhid(String hhid) {
        this.hhid = hhid;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public int getNrc() {
        return nrc;
    }

    public void setNrc(int nrc) {
        this.nrc = nrc;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }
    public String getUniquehouseholdid() {
        return uniquehouseholdid;
    }
    public String getbeneficiaryUuid(){
        return beneficiaryUuid;
    }
    public void setUniquehouseholdid(String uniquehouseholdid) {
        this.uniquehouseholdid = uniquehouseholdid;
    }
    public void setbeneficiaryUuid(String beneficiaryUuid){
        this.beneficiaryUuid=beneficiaryUuid;
    }

    public int getSyncode() {
        return syncode;
    }

    public void setSyncode(int syncode) {
        this.syncode = syncode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCwac_key(String cwac_key) {
        this.cwac_key = cwac_key;
    }

    @Override
    public String toString() {
        // Covers twelve of the fourteen fields: isSelected and beneficiaryUuid are left out.
        // Strings are wrapped in single quotes and numbers printed bare, so a null village prints
        // as village='null'.
        return "Beneficiary{" +
                "cwac_key='" + cwac_key + '\'' +
                ", cwacquota=" + cwacquota +
                ", hhid='" + hhid + '\'' +
                ", beneficiary='" + beneficiary + '\'' +
                ", nrc=" + nrc +
                ", phonenumber='" + phonenumber + '\'' +
                ", dob='" + dob + '\'' +
                ", village='" + village + '\'' +
                ", phase=" + phase +
                ", uniquehouseholdid='" + uniquehouseholdid + '\'' +
                ", syncode=" + syncode +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
