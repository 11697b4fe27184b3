/*
 * Holds fourteen values fixed once by the constructor, with no setters: three identifiers (id,
 * serial and uuid), a cwac_key, names, NRC, phone, a numeric gender, birth date, address,
 * next-of-kin name and phone, and an engagement date. Getters expose each value unchanged.
 * getcbvdet builds a short one-line label from three of the fields, and toString lists every
 * field.
 */
package zm.gov.mcdss.swldemo;

public class Cbv {
    private String cbvId;
    private int cbvserial;
    private String cbvuuid;
    private String  cwac_key;

    public int getCbvserial() {
        return cbvserial;
    }
    public String getCbvuuid() {
        return cbvuuid;
    }
    public String getCwac_key() {
        return cwac_key;
    }
    public String getCbvId() {
        return cbvId;
    }
    public String getCbvFname() {
        return cbvFname;
    }
    public String getCbvLName() {
        return cbvLName;
    }
    public String getCbvNRC() {
        return cbvNRC;
    }
    public String getCbvPhone() {
        return cbvPhone;
    }
    public int getCbvGender() {
        return cbvGender;
    }
    public String getCbvsdob() {
        return cbvsdob;
    }
    public String getCbvAddress() {
        return cbvAddress;
    }
    public String getCbvsNextOfKin() {
        return cbvsNextOfKin;
    }
    public String getCbvsNextOfKinPhone() {
        return cbvsNextOfKinPhone;
    }
    public String getCbvdateOfEngagement() {
        return cbvdateOfEngagement;
    }

    /**
     * These fields are declared after the getters that read them, but they are still ordinary
     * instance fields that the constructor sets.
     */
    private String  cbvFname;
    private String  cbvLName;
    private String  cbvNRC;
    private String  cbvPhone;
    /**
     * Gender is kept as a numeric code, so toString prints it without quotes, unlike the string
     * fields.
     */
    private int cbvGender;
    private String cbvsdob;
    private String cbvAddress;
    private String cbvsNextOfKin;
    private String cbvsNextOfKinPhone;
    private String cbvdateOfEngagement;



    /**
     * Arguments run serial, uuid, cwac_key, id and then the personal fields. Most of them are
     * adjacent Strings, so a call that swaps two of them still compiles and silently stores the
     * values in the wrong fields.
     */
    public Cbv(int cbvserial,String cbvuuid,String cwac_key,String cbvId, String cbvFname, String cbvLName, String cbvNRC, String cbvPhone, int cbvGender, String cbvsdob, String cbvAddress, String cbvsNextOfKin, String cbvsNextOfKinPhone, String cbvdateOfEngagement) {
        this.cbvId = cbvId;
        this.cbvserial=cbvserial;
        this.cbvuuid=cbvuuid;
        this.cwac_key = cwac_key;
        this.cbvId = cbvId;
        this.cbvFname = cbvFname;
        this.cbvLName = cbvLName;
        this.cbvNRC = cbvNRC;
        this.cbvPhone= cbvPhone;
        this.cbvGender=cbvGender;
        this.cbvsdob = cbvsdob;
        this.cbvAddress=cbvAddress;
        this.cbvsNextOfKin=cbvsNextOfKin;
        this.cbvsNextOfKinPhone=cbvsNextOfKinPhone;
        this.cbvdateOfEngagement=cbvdateOfEngagement;
    }

    /**
     * Joins first name, last name and birth date, for example "A", "B", "2000-01-01" gives "- A
     * B-DOB:2000-01-01". A null field appears as the text "null".
     */
    public String getcbvdet(){
        return "- " + cbvFname + " "+cbvLName+"-DOB:" + cbvsdob  ;
    }


    @Override
    public String toString() {
        // The serial is quoted here even though it is an int.
        return "Cbv{" +
                "cbvserial='"+cbvserial+'\'' +
                ", cbvuuid='"+cbvuuid+'\'' +
                ", cwac_key='"+ cwac_key + '\'' +
                ", cbvId='" + cbvId + '\'' +
                ", cbvFname='" + cbvFname + '\'' +
                ", cbvLName='" + cbvLName + '\'' +
                ", cbvNRC='" + cbvNRC + '\'' +
                ", cbvPhone='" + cbvPhone + '\'' +
                ", cbvGender=" + cbvGender +
                ", cbvsdob='" + cbvsdob + '\'' +
                ", cbvAddress='" + cbvAddress + '\'' +
                ", cbvsNextOfKin='" + cbvsNextOfKin + '\'' +
                ", cbvsNextOfKinPhone='" + cbvsNextOfKinPhone + '\'' +
                ", cbvdateOfEngagement='" + cbvdateOfEngagement + '\'' +
                '}';
    }


}
