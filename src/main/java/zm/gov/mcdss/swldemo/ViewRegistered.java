package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.database.Cursor;

/**
 * Lists the people self-registered in the stored CWAC and phase. Tapping one opens
 * registeredBenDetails, which looks the registration up again from the extras passed here.
 */
public class ViewRegistered extends SelfRegList {

    @Override
    int layout() {
        return R.layout.view_registered;
    }

    @Override
    Cursor rows(DatabaseHelper db, String cwacid, String phase) {
        // getRegistered gives the same 25 columns as getForSelfReg, with the registered person's
        // names from selfreg in columns 3 and 4.
        return db.getRegistered(cwacid, phase);
    }

    @Override
    Intent open(ForSelfRegistration person) {
        Intent intent = new Intent(getBaseContext(), registeredBenDetails.class);
        intent.putExtra("Uniquehouseholdid", person.getUniquehouseholdid());
        intent.putExtra("Householdname", person.getHouseholdname());
        intent.putExtra("Hhid", person.getHhid());
        intent.putExtra("fname", person.getFirstname());
        intent.putExtra("lname", person.getLastname());
        return intent;
    }

    @Override
    Class<?> back() {
        return SelfRegistrationMain.class;
    }
}
