package zm.gov.mcdss.swldemo;

import android.support.v4.app.FragmentActivity;

/**
 * Shows the self-registration or enrollment details for the enumerator to read aloud and confirm
 * with the respondent before anything is stored.
 */
public class SelRegConfirmationDialog extends ConfirmationDialog {

    public SelRegConfirmationDialog() {
        super("Confirm", "Edit");
    }

    public static SelRegConfirmationDialog newInstance(String title, String message) {
        return withText(new SelRegConfirmationDialog(), title, message);
    }

    @Override
    protected void doPositiveClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AddSelfReg) {
            ((AddSelfReg) activity).doPositiveClick();
        } else if (activity instanceof AddBeneficiaryEnrollment) {
            ((AddBeneficiaryEnrollment) activity).doPositiveClick();
        } else {
            throw noCallback();
        }
    }
}
