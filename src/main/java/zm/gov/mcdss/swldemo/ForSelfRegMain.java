package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.database.Cursor;

/**
 * Lists the people of the stored CWAC's households who are not yet self-registered. Tapping one
 * opens AddSelfReg for that person.
 */
public class ForSelfRegMain extends SelfRegList {

    @Override
    int layout() {
        return R.layout.forselfreg_main;
    }

    @Override
    Cursor rows(DatabaseHelper db, String cwacid, String phase) {
        // getForSelfReg selects the 25 sct_raw columns in the order of the ForSelfRegistration
        // constructor.
        return db.getForSelfReg(cwacid);
    }

    @Override
    Intent open(ForSelfRegistration person) {
        Intent intent = new Intent(getBaseContext(), AddSelfReg.class);
        intent.putExtra("Householdname", person.getHouseholdname());
        intent.putExtra("Hhid", person.getHhid());
        intent.putExtra("Uniquehouseholdid", person.getUniquehouseholdid());
        intent.putExtra("fname", person.getFirstname());
        intent.putExtra("lname", person.getLastname());
        // AddSelfReg reads memberno as a string and parses it when saving.
        intent.putExtra("memberno", String.valueOf(person.getRecno()));
        return intent;
    }

    @Override
    Class<?> back() {
        return SelfRegistrationMain.class;
    }
}
