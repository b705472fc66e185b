package app.fragments;

import callback.LoadCallback;

/**
 * Holds the fragment, content mode and position for a category load; position is 0 when started
 * from CategoryFragment.
 */
public final class CategoryLoadCallback implements LoadCallback {
    public final Boolean photoMode;
    public final CategoryFragment owner;
    public final int position;

    public CategoryLoadCallback(CategoryFragment owner, Boolean photoMode, int position) {
        this.position = position;
        this.owner = owner;
        this.photoMode = photoMode;
    }
}
