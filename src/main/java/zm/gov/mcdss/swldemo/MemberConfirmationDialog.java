package zm.gov.mcdss.swldemo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Shows the household member's details for the enumerator to read aloud and confirm with the
 * respondent before the roster is saved.
 * "Confirm" calls the showing screen's doPositiveClick(); "Edit" only closes the dialog. The
 * screens declare doPositiveClick() without a shared interface, so the call is dispatched on the
 * screens that show this dialog: AddFamilyMember.
 */
public class MemberConfirmationDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public MemberConfirmationDialog() {
        // Required empty public constructor; the title and message travel as arguments, so they
        // survive the dialog being recreated.
    }

    public static MemberConfirmationDialog newInstance(String title, String message) {
        MemberConfirmationDialog dialog = new MemberConfirmationDialog();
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
        if (activity instanceof AddFamilyMember) {
            ((AddFamilyMember) activity).doPositiveClick();
        } else {
            // A screen showing this dialog must be added above.
            throw new IllegalStateException("MemberConfirmationDialog has no callback for " + activity);
        }
    }
}
