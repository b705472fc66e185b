package app.fragments;

import android.util.Log;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import models.CategoryItem;
import widgets.DropdownTextView;

/**
 * One listener class for two targets: kind 0 expects a CategoryFragment, any other kind expects a
 * DropdownTextView, and target is cast without checking.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onItemClick(AdapterView adapterView, android.view.View view, int position, long id) {
        final ListPopupWindow listPopupWindow;
        switch (kind) {
        case 0:
            CategoryFragment categoryFragment = (CategoryFragment) target;
            // position indexes the shared category list, so the list set for this screen must
            // match the adapter rows.
            categoryFragment.selectedCategory = (CategoryItem) com.app.utils.AppState.categoryList.get(position);
            CategoryItem selectedCategory = categoryFragment.selectedCategory;
            com.app.utils.AppState.selectedCategoryId = selectedCategory.id;
            Log.e("cat_id", "" + selectedCategory.id);
            categoryFragment.adHelper.showAdWithLoading(position, "cats", true, true, com.app.utils.AppState.categoryAdsEnabled);
            return;
        default:
            DropdownTextView textView = (DropdownTextView) target;
            // A negative position means no row was passed, so the popup's current selection is
            // applied instead.
            DropdownTextView.applySelection(textView,
                    position < 0 ? textView.listPopup.getSelectedItem() : textView.getAdapter().getItem(position));
            AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
            listPopupWindow = textView.listPopup;
            if (onItemClickListener != null) {
                // No usable row from the click: take the popup's current selection instead
                if (view == null || position < 0) {
                    view = listPopupWindow.getSelectedView();
                    position = listPopupWindow.getSelectedItemPosition();
                    id = listPopupWindow.getSelectedItemId();
                }
                onItemClickListener.onItemClick(listPopupWindow.getListView(), view, position, id);
            }
            // The popup is dismissed even when no outer listener is set.
            listPopupWindow.dismiss();
        }
    }

    public ItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
