package zm.gov.mcdss.swldemo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * What the app's confirmation dialogs share: a title and a message, passed as arguments so that
 * they survive the dialog being recreated, a positive button that calls the showing screen's
 * doPositiveClick() through the subclass, and a negative button that only closes the dialog.
 * The screens declare doPositiveClick() without a shared interface, so each subclass dispatches
 * the call on the screens that show it.
 */
public abstract class ConfirmationDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    private final String positiveText;
    private final String negativeText;

    protected ConfirmationDialog(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    protected static <T extends ConfirmationDialog> T withText(T dialog, String title, String message) {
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
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doPositiveClick();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /** Calls doPositiveClick() on the showing screen; a screen missing there is a fault. */
    protected abstract void doPositiveClick();

    protected IllegalStateException noCallback() {
        return new IllegalStateException(getClass().getSimpleName() + " has no callback for " + getActivity());
    }
}
