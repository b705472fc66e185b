package app.fragments;

import callback.LoadCallback;

/**
 * Holds the fragment, content mode and attempt for a category load; attempt is 0 when started
 * from CategoryFragment.
 */
public final class CategoryLoadCallback implements LoadCallback {
    public final Boolean photoMode;
    public final CategoryFragment owner;
    public final int attempt;

    public CategoryLoadCallback(CategoryFragment owner, Boolean photoMode, int attempt) {
        this.attempt = attempt;
        this.owner = owner;
        this.photoMode = photoMode;
    }
}
