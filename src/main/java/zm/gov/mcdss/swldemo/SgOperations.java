/*
 * Hosts a two-tab pager for one savings group, with the group name from the launching intent as
 * the heading. onCreate adds the Savings and Mentorship tabs, builds a MyAdapter from the tab
 * count and wires pager and tabs to follow each other. The group uuid from the intent is kept in a
 * field.
 */
package zm.gov.mcdss.swldemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class SgOperations extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvheading;
    TextView tvselection;
    String selectedSG;
    String selectedSGUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sgoperations);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        selectedSG = intent.getStringExtra("SavingsGroupName");
        selectedSGUuid = intent.getStringExtra("SavingsGroupUuid");

        tvheading = (TextView) findViewById(R.id.textViewHeading);
        tvheading.setText(selectedSG);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The order of these calls sets positions 0 and 1, which the pager pages follow by
        // position. The tabs are added before the adapter is created, so getTabCount returns 2.
        tabLayout.addTab(tabLayout.newTab().setText("Savings"));
        tabLayout.addTab(tabLayout.newTab().setText("Mentorship"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final MyAdapter adapter = new MyAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        // Swiping the pager selects the tab at the same position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Tapping a tab moves the pager to the same position; unselect and reselect do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_backhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.gohome) {

            Intent homeIntent = new Intent(SgOperations.this, MainActivity.class);
            startActivity(homeIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
