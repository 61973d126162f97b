/*
 * Supplies the pages of a ViewPager2 hosted by ProfileFragment, creating a new fragment each time
 * the pager asks for a page.
 */
package com.android.sdk.agiprima.main.profile;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.sdk.agiprima.main.profile.account.AccountFragment;
import com.android.sdk.agiprima.main.profile.favorite.FavoriteFragment;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public ProfilePagerAdapter(ProfileFragment profileFragment) {
        super(profileFragment);
    }

    @Override
    public final int getItemCount() {
        // Must stay in step with createFragment, which returns AccountFragment for every position
        // other than 0.
        return 2;
    }

    @Override
    public final Fragment createFragment(int pos) {
        // Position 0 gives FavoriteFragment and position 1 gives AccountFragment.
        return pos == 0 ? new FavoriteFragment() : new AccountFragment();
    }
}
