package zm.gov.mcdss.swldemo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether community validation and beneficiary selection are complete; after "Yes" the final
 * list is locked.
 * "Yes" calls the showing screen's doPositiveClick(); "No" only closes the dialog. The
 * screens declare doPositiveClick() without a shared interface, so the call is dispatched on the
 * screens that show this dialog: CommunityValidationMain, AdminCommunityValidationMain.
 */
public class ConfirmationDialogCompletion extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public ConfirmationDialogCompletion() {
        // Required empty public constructor; the title and message travel as arguments, so they
        // survive the dialog being recreated.
    }

    public static ConfirmationDialogCompletion newInstance(String title, String message) {
        ConfirmationDialogCompletion dialog = new ConfirmationDialogCompletion();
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
        if (activity instanceof CommunityValidationMain) {
            ((CommunityValidationMain) activity).doPositiveClick();
        } else if (activity instanceof AdminCommunityValidationMain) {
            ((AdminCommunityValidationMain) activity).doPositiveClick();
        } else {
            // A screen showing this dialog must be added above.
            throw new IllegalStateException("ConfirmationDialogCompletion has no callback for " + activity);
        }
    }
}
