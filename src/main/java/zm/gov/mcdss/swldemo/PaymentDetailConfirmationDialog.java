package zm.gov.mcdss.swldemo;

import android.support.v4.app.FragmentActivity;

/**
 * Shows the payment enrollment details for the enumerator to read aloud and confirm with the
 * beneficiary or CBV before going on to the signature.
 */
public class PaymentDetailConfirmationDialog extends ConfirmationDialog {

    public PaymentDetailConfirmationDialog() {
        super("Confirm", "Edit");
    }

    public static PaymentDetailConfirmationDialog newInstance(String title, String message) {
        return withText(new PaymentDetailConfirmationDialog(), title, message);
    }

    @Override
    protected void doPositiveClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AddPaymentEnrollement) {
            ((AddPaymentEnrollement) activity).doPositiveClick();
        } else if (activity instanceof AddCBVPaymentEnrollement) {
            ((AddCBVPaymentEnrollement) activity).doPositiveClick();
        } else {
            throw noCallback();
        }
    }
}
