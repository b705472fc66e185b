/*
 * Routes list-row taps by kind. Kind 0 records the tapped category on the fragment and in
 * AppState, then asks the fragment's AdHelper to show an ad before the next step.
 */
package app.fragments;

import android.util.Log;
import android.widget.AdapterView;

import model.CategoryItem;

/**
 * Kind 0 handles row taps of a CategoryFragment's list, whose target is cast without checking; any
 * other kind does nothing.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onItemClick(AdapterView adapterView, android.view.View view, int position, long id) {
        switch (kind) {
        case 0:
            CategoryFragment categoryFragment = (CategoryFragment) target;
            // The tapped position indexes AppState.categoryList, the list behind the adapter from
            // populateList. A position outside it throws.
            categoryFragment.selectedCategory = (CategoryItem) com.app.utils.AppState.categoryList.get(position);
            CategoryItem selectedCategory = categoryFragment.selectedCategory;
            com.app.utils.AppState.selectedCategoryId = selectedCategory.id;
            Log.e("cat_id", "" + selectedCategory.id);
            // The call passes the tapped position, the "cats" tag and categoryAdsEnabled as the
            // last flag.
            categoryFragment.adHelper.showAdWithLoading(position, "cats", true, true, com.app.utils.AppState.categoryAdsEnabled);
            return;
        default:
        }
    }

    public ItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
