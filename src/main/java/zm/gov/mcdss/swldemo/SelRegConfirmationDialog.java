package zm.gov.mcdss.swldemo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Shows the self-registration or enrollment details for the enumerator to read aloud and confirm
 * with the respondent before anything is stored.
 * "Confirm" calls the showing screen's doPositiveClick(); "Edit" only closes the dialog. The
 * screens declare doPositiveClick() without a shared interface, so the call is dispatched on the
 * screens that show this dialog: AddSelfReg, AddBeneficiaryEnrollment.
 */
public class SelRegConfirmationDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public SelRegConfirmationDialog() {
        // Required empty public constructor; the title and message travel as arguments, so they
        // survive the dialog being recreated.
    }

    public static SelRegConfirmationDialog newInstance(String title, String message) {
        SelRegConfirmationDialog dialog = new SelRegConfirmationDialog();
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
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doPositiveClick();
                    }
                })
                .setNegativeButton("Edit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    private void doPositiveClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AddSelfReg) {
            ((AddSelfReg) activity).doPositiveClick();
        } else if (activity instanceof AddBeneficiaryEnrollment) {
            ((AddBeneficiaryEnrollment) activity).doPositiveClick();
        } else {
            // A screen showing this dialog must be added above.
            throw new IllegalStateException("SelRegConfirmationDialog has no callback for " + activity);
        }
    }
}
