/*
 * Base for the app's pagers: a state-saving fragment pager that also tracks which page fragments
 * are currently attached, keyed by position, so callers can reach a live page through getFragment.
 */
package com.t101.android3.recon.adapters.viewPagers;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class T101PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Entries exist only between instantiateItem and destroyItem for a position, so getFragment
     * returns null for pages not currently created.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    T101PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, f);
        return f;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
