package zm.gov.mcdss.swldemo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The ViewPager adapter of SgOperations. Positions follow the order in which SgOperations adds
 * its tabs: 0 is "Savings", 1 is "Mentorship". Both fragments read the group from shared
 * preferences, so they take no arguments. The context is not needed and is not kept.
 */
public class MyAdapter extends FragmentPagerAdapter {

    private final int totalTabs;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Savings();
            case 1:
                return new Mentorship();
            default:
                throw new IllegalArgumentException("No tab at position " + position);
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
