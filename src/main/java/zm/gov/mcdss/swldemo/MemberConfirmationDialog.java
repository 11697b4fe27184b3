package zm.gov.mcdss.swldemo;

import android.support.v4.app.FragmentActivity;

/**
 * Shows the household member's details for the enumerator to read aloud and confirm with the
 * respondent before the roster is saved.
 */
public class MemberConfirmationDialog extends ConfirmationDialog {

    public MemberConfirmationDialog() {
        super("Confirm", "Edit");
    }

    public static MemberConfirmationDialog newInstance(String title, String message) {
        return withText(new MemberConfirmationDialog(), title, message);
    }

    @Override
    protected void doPositiveClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AddFamilyMember) {
            ((AddFamilyMember) activity).doPositiveClick();
        } else {
            throw noCallback();
        }
    }
}
