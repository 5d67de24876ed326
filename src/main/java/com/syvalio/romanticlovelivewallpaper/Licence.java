package com.syvalio.romanticlovelivewallpaper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

public class Licence extends android.support.v7.a.d implements TabLayout.b {


    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void a(TabLayout.e tab) {
        // The pager switches to match the selected tab, so tab order and page order must line up.
        viewPager.setCurrentItem(tab.c());

    }
    @Override
    public void b(TabLayout.e tab) {

    }
    @Override
    public void c(TabLayout.e tab) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        if (f() != null) {
            f().b(true);
            f().a(true);
            f().c(true);

            f().a(getResources().getString(R.string.licence));

        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tabs are added before the adapter is built, since the adapter takes its page count from
        // getTabCount().
        tabLayout.a(tabLayout.a().a("Licence"));
        tabLayout.a(tabLayout.a().a("Terms"));
        tabLayout.setTabGravity(0);

        viewPager = (ViewPager) findViewById(R.id.pager);
        final TabPagerAdapter adapter = new TabPagerAdapter
                (e(), tabLayout.getTabCount());
        f().f(true);
        viewPager.setAdapter(adapter);

        // Registered last so viewPager is already assigned when the first selection callback
        // arrives.
        tabLayout.setOnTabSelectedListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
