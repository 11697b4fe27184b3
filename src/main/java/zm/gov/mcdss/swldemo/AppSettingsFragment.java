/*
 * Settings screen whose preferences are loaded from the apppreferences XML resource, starting at
 * rootKey when one is given.
 */
package zm.gov.mcdss.swldemo;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class AppSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.apppreferences, rootKey);
    }

    @Override
    public  void onStart() {
        super.onStart();
        getView();

    }
}
