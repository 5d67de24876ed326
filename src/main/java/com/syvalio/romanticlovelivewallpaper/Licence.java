/*
 * Shows a two-tab screen, "Licence" and "Terms", whose tabs switch the pages of a ViewPager filled
 * by TabPagerAdapter, and makes the action-bar home arrow behave like Back. Tab taps move the
 * pager through onTabSelected; onCreate must add the tabs before building the adapter because the
 * adapter is sized from the tab count.
 */
package com.syvalio.romanticlovelivewallpaper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class Licence extends AppCompatActivity implements TabLayout.OnTabSelectedListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and page indexes line up because the adapter is built with the tab count,
        // so tapping "Terms" (position 1) shows page 1.
        viewPager.setCurrentItem(tab.getPosition());

    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            getSupportActionBar().setTitle(getResources().getString(R.string.licence));

        }

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Licence"));
        tabLayout.addTab(tabLayout.newTab().setText("Terms"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        // getTabCount() is 2 here, so the two tabs added above must already be in place when the
        // adapter is created.
        final TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        getSupportActionBar().setHomeButtonEnabled(true);
        viewPager.setAdapter(adapter);

        // The listener is attached last, once the pager has its adapter, so a tab callback never
        // reaches a pager without pages.
        tabLayout.setOnTabSelectedListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in onCreate goes through the same Back handling as the
            // hardware key.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
