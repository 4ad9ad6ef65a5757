package com.zentadex.profile;

import android.support.design.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

/*
 * Custom implementation of TabListener that adds the tab's
 * fragment to the container when the tab is selected and
 * removes it again when the tab is unselected.
 */
public class CustomTabListener implements ActionBar.TabListener{

	private Fragment fragment;
    
    /**
     * Holds one fragment for the lifetime of the tab; the same instance is added and removed on
     * each selection change.
     */
    public CustomTabListener(Fragment fragment) {
        this.fragment = fragment;
    }
    
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Added with no tag into R.id.container, the single area that the tabs share.
        ft.add(R.id.container, fragment, null);
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        ft.remove(fragment);
    }

    /**
     * Does nothing, so a second tap does not add the fragment twice.
     */
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        //donothing
    }
}
