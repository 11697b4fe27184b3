/*
 * A Yes/No dialog whose Yes hands control to doPositiveClick() of whichever community validation
 * screen is showing it; the locking is done there.
 */
package zm.gov.mcdss.swldemo;

import android.support.v4.app.FragmentActivity;

/**
 * Asks whether community validation and beneficiary selection are complete; after "Yes" the final
 * list is locked.
 */
public class ConfirmationDialogCompletion extends ConfirmationDialog {

    /**
     * The public no-argument constructor lets the framework recreate the fragment; title and
     * message come back from the arguments set in newInstance.
     */
    public ConfirmationDialogCompletion() {
        super("Yes", "No");
    }

    public static ConfirmationDialogCompletion newInstance(String title, String message) {
        return withText(new ConfirmationDialogCompletion(), title, message);
    }

    @Override
    protected void doPositiveClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CommunityValidationMain) {
            ((CommunityValidationMain) activity).doPositiveClick();
        } else if (activity instanceof AdminCommunityValidationMain) {
            ((AdminCommunityValidationMain) activity).doPositiveClick();
        } else {
            throw noCallback();
        }
    }
}
