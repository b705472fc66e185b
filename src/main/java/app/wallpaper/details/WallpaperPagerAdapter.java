package app.wallpaper.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import wallpaper.ListFragment;

/**
 * Pager with a fixed two pages, each a ListFragment told its index through the "pos" argument.
 */
public final class WallpaperPagerAdapter extends FragmentPagerAdapter {
    @Override
    public final Fragment getItem(int i) {

        Fragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        // ListFragment reads its index back from this "pos" key, so the key and the index must
        // stay in step.
        bundle.putInt("pos", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WallpaperPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return 2;
    }


}
