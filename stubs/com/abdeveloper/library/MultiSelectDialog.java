/*
 * Stand-in for com.abdeveloper.library.MultiSelectDialog (the MultiSelectDialog library), which
 * no registry here serves: a small working replacement written from this app's calls
 * (CommunityValidationMain, AdminCommunityValidationMain). A support DialogFragment, set up
 * builder-style, that lists the names of the MultiSelectModels with check boxes:
 *   - the ids given to preSelectIDsList are ticked when it opens;
 *   - ticking past setMaxSelectionLimit is refused (the box stays clear, a toast says why);
 *   - the positive button refuses (toast, dialog stays open) while fewer than
 *     setMinSelectionLimit are ticked; otherwise it closes the dialog and hands the ticked ids
 *     and names, in list order, to SubmitCallbackListener.onSelected, with the names joined by
 *     ", " as dataString;
 *   - the negative button, back or a touch outside closes it and calls onCancel().
 */
package com.abdeveloper.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MultiSelectDialog extends DialogFragment {

    /** What the dialog reports back. */
    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames,
                        String dataString);

        void onCancel();
    }

    private String title = "";
    private float titleSize = 0f;
    private String positiveText = "OK";
    private String negativeText = "Cancel";
    private int minSelectionLimit = 0;
    private int maxSelectionLimit = Integer.MAX_VALUE;
    private ArrayList<Integer> preSelectedIds = new ArrayList<Integer>();
    private ArrayList<MultiSelectModel> models = new ArrayList<MultiSelectModel>();
    private SubmitCallbackListener listener;

    private boolean[] checked = new boolean[0];

    public MultiSelectDialog() {
    }

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    /** Title text size in sp; 0 or less keeps the platform's size. */
    public MultiSelectDialog titleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
        return this;
    }

    public MultiSelectDialog setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> ids) {
        this.preSelectedIds = ids == null ? new ArrayList<Integer>() : ids;
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        this.models = list == null ? new ArrayList<MultiSelectModel>() : list;
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Set<Integer> pre = new HashSet<Integer>(preSelectedIds);
        CharSequence[] names = new CharSequence[models.size()];
        checked = new boolean[models.size()];
        for (int i = 0; i < models.size(); i++) {
            MultiSelectModel model = models.get(i);
            names[i] = model.getName();
            checked[i] = pre.contains(model.getId());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Count the others: the platform may already have ticked 'which' in the
                        // shared array before calling us.
                        int others = countChecked() - (checked[which] ? 1 : 0);
                        if (isChecked && others >= maxSelectionLimit) {
                            // Refuse the tick: undo it in our state (the array the list reads) and
                            // in the list view.
                            checked[which] = false;
                            ListView list = ((AlertDialog) dialog).getListView();
                            if (list != null) {
                                list.setItemChecked(which, false);
                            }
                            toast("You can select at most " + maxSelectionLimit);
                            return;
                        }
                        checked[which] = isChecked;
                    }
                })
                // The positive button's real handler is set in onStart so that it can keep the
                // dialog open when too few are ticked.
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing through the button does not count as a cancel, so report it here.
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog instanceof AlertDialog)) {
            return;
        }
        AlertDialog alert = (AlertDialog) dialog;
        if (titleSize > 0) {
            int titleId = getResources().getIdentifier("alertTitle", "id", "android");
            View titleView = titleId == 0 ? null : alert.findViewById(titleId);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
        }
        Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back key or a touch outside.
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void submit() {
        int count = countChecked();
        if (count < minSelectionLimit) {
            toast("Select at least " + minSelectionLimit);
            return;
        }
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ArrayList<String> names = new ArrayList<String>();
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < checked.length && i < models.size(); i++) {
            if (checked[i]) {
                MultiSelectModel model = models.get(i);
                ids.add(model.getId());
                names.add(model.getName());
                if (data.length() > 0) {
                    data.append(", ");
                }
                data.append(model.getName());
            }
        }
        dismiss();
        if (listener != null) {
            listener.onSelected(ids, names, data.toString());
        }
    }

    private int countChecked() {
        int count = 0;
        for (boolean b : checked) {
            if (b) {
                count++;
            }
        }
        return count;
    }

    private void toast(String message) {
        Context context = getActivity();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
