/*
 * Callback handed the full list plus the clicked index within it.
 */
package app.wallpaper.gallery;

import java.util.List;

public interface ItemClickListener {
    void onItemClick(List wishListSuggest, int position);
}
