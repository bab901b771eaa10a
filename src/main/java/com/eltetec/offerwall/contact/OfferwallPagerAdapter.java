/*
 * Serves fragments built in advance to a ViewPager2 by position, with the page count equal to the
 * size of the list.
 */
package com.eltetec.offerwall.contact;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class OfferwallPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments;

    public OfferwallPagerAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
