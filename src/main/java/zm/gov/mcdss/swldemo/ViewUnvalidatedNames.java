package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.database.Cursor;

/**
 * Lists the registered people of the stored CWAC and phase whose community validation result is
 * still "not validated". Tapping one opens unvalidatedNameReason to record why.
 */
public class ViewUnvalidatedNames extends SelfRegList {

    @Override
    int layout() {
        return R.layout.view_unvalidated_names;
    }

    @Override
    Cursor rows(DatabaseHelper db, String cwacid, String phase) {
        // getUnvalidated gives the same 25 columns as getForSelfReg, with the person's names from
        // selfreg in columns 3 and 4.
        return db.getUnvalidated(cwacid, Integer.parseInt(phase));
    }

    @Override
    Intent open(ForSelfRegistration person) {
        Intent intent = new Intent(getBaseContext(), unvalidatedNameReason.class);
        intent.putExtra("Uniquehouseholdid", person.getUniquehouseholdid());
        intent.putExtra("Householdname", person.getHouseholdname());
        return intent;
    }

    @Override
    Class<?> back() {
        // unvalidatedNameReason reopens this list after each save, so Back starts the validation
        // screen rather than finishing into the reason form.
        return CommunityValidationMain.class;
    }
}
