/*
 * Holds one household roster member: location names and ids, household identifiers and size, and
 * the member's personal details and status codes. Each field has a plain getter and setter, except
 * getHouseholdname, which adds the birth date. toString turns the gender and relation codes into
 * text for a three-line summary. fromRow builds an instance from a cursor whose columns follow the
 * constructor's order.
 */
package zm.gov.mcdss.swldemo;

public class ForRosterUpdate  {


    private int recno;
    private String provincename;
    private String districtname;
    private String districtid;
    private String wardname;
    private String cwacname;
    private String cwacid;
    private String cwac_key;
    private String uniquehouseholdid;
    private String hhid;
    private String householdname;
           private int hholdsize;
           private String firstname;
           private String lastname;
           /**
            * Code read by toString: 1 is shown as Male, 2 as Female, and any other value as "Not
            * Updated".
            */
           private int gender;
    private  String birthdate;
    private String nrc;
            private int highestgrade;
            /**
             * Code read by toString: 1 to 17 map to relationship labels, and any other value,
             * including 0, is shown as "Not Updated".
             */
            private int relation;
            private int age;
            private int hhhead;
    private int memberstatus;

    public String getProvincename() {return provincename; }
    public void setProvincename(String provincename) {this.provincename = provincename; }

    public String getDistrictname() { return districtname;   }
    public void setDistrictname(String districtname) { this.districtname = districtname; }

    public String getDistrictid() {
        return districtid;
    }
    public void setDistrictid(String districtid){ this.districtid = districtid; }

    public String getWardname() { return wardname;   }
    public void setWardname(String wardname){ this.wardname = wardname; }

    public String getCwacname() { return cwacname;  }
    public void setCwacname(String cwacname){ this.cwacname = cwacname; }

    public String getCwacid() { return cwacid; }
    public void setCwacid(String cwacid){this.cwacid = cwacid; }

    public String getCwac_key() {return cwac_key;  }
    public void setCwac_key(String cwac_key){this.cwac_key = cwac_key; }

    public String getUniquehouseholdid() {return uniquehouseholdid; }
    public void setUniquehouseholdid(String uniquehouseholdid){this.uniquehouseholdid = uniquehouseholdid; }

    public String getHhid() {return hhid; }
    public void setHhid(String hhid){this.hhid = hhid; }

    /**
     * Unlike the other getters this one does not return the field alone: householdname "H" with
     * birthdate "b" gives "H DOB:b", and a null birthdate is added as the text "null".
     */
    public String getHouseholdname() { return householdname + " DOB:" + birthdate;  }
    public void setHouseholdname(String householdname){this.householdname = householdname; }

    public int getHholdsize()  {return hholdsize; }
    public void setHholdsize(int hholdsize){this.hholdsize = hholdsize; }

    public String getFirstname() { return firstname;   }
    public void setFirstname(String firstname){this.firstname = firstname; }

    public String getLastname() {return lastname; }
    public void setLastname(String lastname){this.lastname = lastname; }

    public int getGender() { return gender; }
    public void setGender(int gender){this.gender = gender; }

    public String getBirthdate() {
        return birthdate;  }
    public void setBirthdate(String birthdate){this.birthdate = birthdate; }

    public String getNrc() {return nrc; }
    public void setNrc(String nrc){this.nrc = nrc; }

    public int getHighestgrade()  {return highestgrade; }
    public void setHighestgrade(int highestgrade) {this.highestgrade = highestgrade; }

    public int getRelation() { return relation;   }
    public void setRelation(int relation){this.relation = relation; }

    public int getAge() {return age;     }
    public void setAge(int age){this.age = age; }

    public int getHhhead() {return hhhead;    }
    public void setHhhead(int hhhead){this.hhhead = hhhead; }

    public int getMemberstatus() {return memberstatus;    }
    public void setMemberstatus(int memberstatus) {this.memberstatus = memberstatus; }

    public int getRecno() {return recno;}
    public void setRecno(int recno){this.recno = recno; }

    // Constructor
    public ForRosterUpdate (int recno,String provincename, String districtname, String districtid,
                                   String wardname, String cwacname, String cwacid,String cwac_key,
                                   String uniquehouseholdid,String hhid, String householdname, int hholdsize,
                                   String firstname, String lastname, int gender, String birthdate,String nrc,
                                   int highestgrade, int relation, int age, int hhhead, int memberstatus) {

        // Each argument is stored unchanged in the field of the same name, with no checks on the
        // codes or for null.
        this.recno=recno;
        this.provincename=provincename;
        this.districtname=districtname;
        this.districtid=districtid;
        this.wardname=wardname;
        this.cwacname=cwacname;
        this.cwacid=cwacid;
        this.cwac_key = cwac_key;
        this.uniquehouseholdid=uniquehouseholdid;
        this.hhid=hhid;
        this.householdname=householdname;
        this.hholdsize=hholdsize;
        this.firstname=firstname;
        this.lastname=lastname;
        this.gender=gender;
        this.birthdate=birthdate;
        this.nrc=nrc;
        this.highestgrade=highestgrade;
       this.relation=relation;
       this.age=age;
       this.hhhead=hhhead;
       this.memberstatus=memberstatus;


    }


    @Override
    public String toString() {
        // The separator comes from the platform, so the summary lines break with whatever the
        // runtime uses.
        String lineSeparator=System.getProperty("line.separator");

        // Both labels keep "Not Updated" unless one of the equality tests below matches.
        String gend = "Not Updated";
        String rel = "Not Updated";
        // The tests are separate ifs rather than else-ifs, but each compares against a different
        // constant, so at most one of them sets the label.
        if (gender==1) { gend="Male";};if (gender==2) { gend="Female"; }
        // For example relation 7 sets rel to "Grandchild", and 18 matches nothing and stays "Not
        // Updated".
        if (relation==1) { rel="Head";};if (relation==2) { rel="Wife / husband"; }
        if (relation==3) { rel="Son / daughter";};if (relation==4) { rel="Step child"; }
        if (relation==5) { rel="Brother / sister";};if (relation==6) { rel="Brother-in-law / sister-in-law"; }
        if (relation==7) { rel="Grandchild";};if (relation==8) { rel="Nephew / niece"; }
        if (relation==9) { rel="Cousin";};if (relation==10) { rel="Father / mother"; }
        if (relation==11) { rel="Father-in-law / mother-in-law"; };if (relation==12) { rel="Uncle / aunt"; }
        if (relation==13) { rel="Grandparent"; };if (relation==14) { rel="Son-in-law / daughter-in-law"; }
        if (relation==15) { rel="Other relative"; };if (relation==16) { rel="Non-relative"; }
        if (relation==17) { rel="Domestic worker";}


        // With firstname "A", lastname "B", birthdate "b", gender 2 and relation 3 this gives "A B
        // DOB:b", then "Gender: Female", then "Relation: Son / daughter" on three lines.
        return firstname + " " + lastname +
                " DOB:" + birthdate + lineSeparator +
                "Gender: " + gend + lineSeparator +
                "Relation: " + rel;
    }

    /** The row of a cursor whose first 22 columns stand in this constructor's order (scthhroster). */
    static ForRosterUpdate fromRow(android.database.Cursor c) {
        // Positions 0, 11, 14 and 17 to 21 are read with getInt and all others with getString, so
        // the cursor needs at least 22 columns with the integer fields in those places.
        return new ForRosterUpdate(c.getInt(0), c.getString(1), c.getString(2),
                c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7),
                c.getString(8), c.getString(9), c.getString(10), c.getInt(11), c.getString(12),
                c.getString(13), c.getInt(14), c.getString(15), c.getString(16), c.getInt(17),
                c.getInt(18), c.getInt(19), c.getInt(20), c.getInt(21));
    }
}
