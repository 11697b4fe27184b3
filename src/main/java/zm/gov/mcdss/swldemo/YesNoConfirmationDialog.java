package zm.gov.mcdss.swldemo;

import android.support.v4.app.FragmentActivity;

/**
 * Asks "Are You Sure?" before a removal, deletion or restore (the title and message come from the
 * caller). "Yes" calls the showing screen's doPositiveClick(); "No" only closes the dialog.
 */
public class YesNoConfirmationDialog extends ConfirmationDialog {

    public YesNoConfirmationDialog() {
        super("Yes", "No");
    }

    public static YesNoConfirmationDialog newInstance(String title, String message) {
        return withText(new YesNoConfirmationDialog(), title, message);
    }

    @Override
    protected void doPositiveClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof Admin) {
            ((Admin) activity).doPositiveClick();
        } else if (activity instanceof AttendanceLog) {
            ((AttendanceLog) activity).doPositiveClick();
        } else if (activity instanceof BenInClass) {
            ((BenInClass) activity).doPositiveClick();
        } else if (activity instanceof SGUpdating) {
            ((SGUpdating) activity).doPositiveClick();
        } else if (activity instanceof UpdateCbv) {
            ((UpdateCbv) activity).doPositiveClick();
        } else if (activity instanceof ViewPaymentEnrollments) {
            ((ViewPaymentEnrollments) activity).doPositiveClick();
        } else if (activity instanceof ViewPaymentEnrollmentForReupload) {
            ((ViewPaymentEnrollmentForReupload) activity).doPositiveClick();
        } else {
            throw noCallback();
        }
    }
}
