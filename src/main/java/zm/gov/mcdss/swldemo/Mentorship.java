package zm.gov.mcdss.swldemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class Mentorship extends Fragment {
    /**
     * Must stay public and take no arguments, because the framework recreates fragments through it
     * when restoring state.
     */
    public Mentorship() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mentorship, container, false);
    }
}
