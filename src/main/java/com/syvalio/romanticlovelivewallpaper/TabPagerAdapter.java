/*
 * Supplies the pages of a tabbed pager: every position gets a new text-only fragment, and the page
 * count is whatever number the caller passed in. The string resource id is chosen by position and
 * travels in the fragment's arguments under "text", so the fragment reads it back when it builds
 * its view.
 */
package com.syvalio.romanticlovelivewallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final int numTabs;

    public TabPagerAdapter(FragmentManager fragmentManager, int numTabs) {
        super(fragmentManager);
        this.numTabs = numTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new TextPage();
        page.setArguments(new Bundle());
        // Position 0 shows the licence text and every other position the terms text, so with three
        // tabs, pages 1 and 2 would both show the terms.
        page.getArguments().putInt("text", position == 0 ? R.string.licence_text : R.string.terms_text);
        return page;
    }

    @Override
    public int getCount() {
        return numTabs;
    }

    public static class TextPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            // The stored int is passed to setText as a string resource id, not as the text itself.
            text.setText(getArguments().getInt("text"));
            return text;
        }
    }
}
