/*
 * Pager adapter over a list of lazy fragments that hides pages instead of destroying them.
 * instantiateItem shows the fragment that the base class returns, and destroyItem only hides it.
 * Fragments that leave the screen therefore stay attached to the manager.
 */
package com.lorretec;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public List<BaseLazyFragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<BaseLazyFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = this.fragments.get(position);
        // The base destroyItem is not called, so the fragment is not detached.
        // commitAllowingStateLoss lets the hide run even after state has been saved.
        this.fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        List<BaseLazyFragment> list = this.fragments;
        // A null list gives zero pages.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
