package pairing;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the player's round screen, one fragment per tab in the given order. The list is
 * kept as passed, and the pager asks for its pages by position.
 */
public class RoundPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public RoundPagerAdapter(List<Fragment> fragments, Fragment fragment) {
        super(fragment);
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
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
