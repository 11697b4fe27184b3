/*
 * Drives the home screen under Robolectric. Each test builds MainActivity and clicks a button.
 * Through click, it takes the Intent that button started and builds the target Activity from it.
 * The test then checks that the screen opens and what it writes to the default shared preferences.
 * Fixtures.district and chooseCwac seed the district, CWAC and preferences the screens read; the
 * settings test seeds none of them.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.EditTextPreferenceDialogFragmentCompat;
import android.support.v7.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the home screen, its buttons, the settings screen and the choice of CWAC. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Robolectric records started activities instead of launching them. getNextStartedActivity
     * takes the next one off that record, so each click is read before the next is made.
     */
    private Intent click(MainActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        Fixtures.district(2);
        Fixtures.chooseCwac();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays pair by index, so a button and its screen must sit at the same position.
        int[] buttons = {R.id.buttonTargeting, R.id.buttonTraining, R.id.buttonSavings,
                R.id.buttonPayment, R.id.buttonChangeCwac, R.id.buttonAdmin, R.id.buttonSettings};
        Class<?>[] screens = {TargetingMain.class, TrainingMain.class, SavingsMain.class,
                PaymentMain.class, ChangeCWAC.class, Admin.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent next = click(home, buttons[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building each target from the Intent it was sent shows the screen starts with what
            // the home screen passes it.
            assertNotNull(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup().get());
        }
    }

    @Test
    public void settingsScreenStoresWhatIsEntered() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                click(home, R.id.buttonSettings)).setup().get();
        AppSettingsFragment fragment = (AppSettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        Preference server = fragment.findPreference("serverAddress");
        server.performClick();
        // The preference's dialog is shown as a fragment; committing pending transactions lets the
        // loop below find it.
        settings.getSupportFragmentManager().executePendingTransactions();
        EditTextPreferenceDialogFragmentCompat dialog = null;
        for (android.support.v4.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditTextPreferenceDialogFragmentCompat) {
                // Keeps the last matching fragment; dialog stays null if none is found.
                dialog = (EditTextPreferenceDialogFragmentCompat) f;
            }
        }
        ((EditText) dialog.getDialog().findViewById(android.R.id.edit)).setText("127.0.0.1:8099/");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click queued on the main looper, so the value is stored before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("127.0.0.1:8099/", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString("serverAddress", null));
    }

    @Test
    public void changeCwacStoresTheCwacPicked() {
        Fixtures.district(2);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChangeCWAC change = Robolectric.buildActivity(ChangeCWAC.class,
                click(home, R.id.buttonChangeCwac)).setup().get();
        ListView list = (ListView) change.findViewById(R.id.listview);
        // One item, since Fixtures.district adds a single CWAC for the district.
        assertEquals(1, list.getCount());
        // Clicking position 0 with a real row view fires the list's item click handler, which
        // stores the pick and returns home.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Fixtures.CWAC, PreferenceManager.getDefaultSharedPreferences(change).getString("cwacid", null));
        assertEquals(Fixtures.CWAC_NAME, PreferenceManager.getDefaultSharedPreferences(change).getString("cwacname", null));
        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Rebuilding home from the returned Intent shows that the header now reads the stored CWAC
        // name.
        home = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(true, ((android.widget.TextView) home.findViewById(R.id.textViewCwac)).getText().toString().contains(Fixtures.CWAC_NAME));
    }
}
