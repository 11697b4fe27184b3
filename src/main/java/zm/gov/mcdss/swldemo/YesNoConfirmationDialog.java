package zm.gov.mcdss.swldemo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Asks "Are You Sure?" before a removal, deletion or restore (the title and message come from the
 * caller).
 * "Yes" calls the showing screen's doPositiveClick(); "No" only closes the dialog. The
 * screens declare doPositiveClick() without a shared interface, so the call is dispatched on the
 * screens that show this dialog: Admin, AttendanceLog, BenInClass, SGUpdating, UpdateCbv, ViewPaymentEnrollments, ViewPaymentEnrollmentForReupload.
 */
public class YesNoConfirmationDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public YesNoConfirmationDialog() {
        // Required empty public constructor; the title and message travel as arguments, so they
        // survive the dialog being recreated.
    }

    public static YesNoConfirmationDialog newInstance(String title, String message) {
        YesNoConfirmationDialog dialog = new YesNoConfirmationDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doPositiveClick();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    private void doPositiveClick() {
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
            // A screen showing this dialog must be added above.
            throw new IllegalStateException("YesNoConfirmationDialog has no callback for " + activity);
        }
    }
}
