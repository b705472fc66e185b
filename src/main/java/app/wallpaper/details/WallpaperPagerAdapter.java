package app.wallpaper.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragment.PageFragment;

/**
 * Pager with a fixed two pages, each a PageFragment told its index through the "pos" argument.
 */
public final class WallpaperPagerAdapter extends FragmentPagerAdapter {
    @Override
    public final Fragment getItem(int i) {

        Fragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        // PageFragment reads its index back from this "pos" key, so the key and the index must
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
