/*
 * Stand-in for com.basgeekball.awesomevalidation.AwesomeValidation (the AwesomeValidation
 * library), which no registry here serves: a small working replacement written from this app's
 * calls. It offers only what the app uses:
 *   new AwesomeValidation(ValidationStyle.BASIC)
 *   addValidation(Activity, int viewId, String regex, int errorStringId)
 *   validate()
 * Each registered field's whole text must match its regex (Pattern.matches). validate() puts the
 * error string on every field that fails (TextView.setError), clears the error of every field
 * whose rules all pass, moves the focus to the first failing field, and answers whether all
 * fields passed. Fields are checked whether visible or not.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private static final class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final String errorMessage;

        Rule(Activity activity, int viewId, Pattern pattern, String errorMessage) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.errorMessage = errorMessage;
        }
    }

    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<Rule>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    /** Registers a rule: the whole text of the view viewId in activity must match regex. */
    public void addValidation(Activity activity, int viewId, String regex, int errorStringId) {
        if (activity == null) {
            throw new IllegalArgumentException("addValidation needs an Activity");
        }
        rules.add(new Rule(activity, viewId, Pattern.compile(regex),
                activity.getString(errorStringId)));
    }

    /**
     * Checks every rule. A field that fails shows the first failing rule's message; a field whose
     * rules all pass has its error cleared. Answers true when every rule passed.
     */
    public boolean validate() {
        // One entry per field, in registration order; the value is the first failing message or
        // null when all of the field's rules pass.
        Map<TextView, String> results = new LinkedHashMap<TextView, String>();
        for (Rule rule : rules) {
            TextView field = findField(rule);
            String text = field.getText() == null ? "" : field.getText().toString();
            boolean ok = rule.pattern.matcher(text).matches();
            if (!results.containsKey(field)) {
                results.put(field, ok ? null : rule.errorMessage);
            } else if (!ok && results.get(field) == null) {
                results.put(field, rule.errorMessage);
            }
        }
        boolean allPassed = true;
        TextView firstFailed = null;
        for (Map.Entry<TextView, String> entry : results.entrySet()) {
            TextView field = entry.getKey();
            String message = entry.getValue();
            if (message == null) {
                field.setError(null);
            } else {
                allPassed = false;
                field.setError(message);
                if (firstFailed == null) {
                    firstFailed = field;
                }
            }
        }
        if (firstFailed != null) {
            firstFailed.requestFocus();
        }
        return allPassed;
    }

    private static TextView findField(Rule rule) {
        View view = rule.activity.findViewById(rule.viewId);
        if (view == null) {
            throw new IllegalStateException("AwesomeValidation: no view with id 0x"
                    + Integer.toHexString(rule.viewId) + " in "
                    + rule.activity.getClass().getSimpleName());
        }
        if (!(view instanceof TextView)) {
            throw new IllegalStateException("AwesomeValidation: view 0x"
                    + Integer.toHexString(rule.viewId) + " is a "
                    + view.getClass().getSimpleName() + ", not a text field");
        }
        return (TextView) view;
    }
}
