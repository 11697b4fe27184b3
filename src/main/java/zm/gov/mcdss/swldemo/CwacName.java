package zm.gov.mcdss.swldemo;

/**
 * One CWAC of the district as listed by ChangeCWAC: its key (Idcwac_key, column 0 of
 * DatabaseHelper.getCWACsInDistrict) and its name (cwac, column 1).
 */
public class CwacName {
    private final String cwacid;
    private final String cwacName;

    public CwacName(String cwacid, String cwacName) {
        this.cwacid = cwacid;
        this.cwacName = cwacName;
    }

    public String getcwacid() {
        return cwacid;
    }

    public String getcwacName() {
        return cwacName;
    }
}
