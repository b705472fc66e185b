/*
 * Shows the category list for photo content (contentType 0) or other content. onCreateView makes
 * one of two cached AppState lists the active categoryList and builds the category request URL. It
 * then either starts a CategoryLoadTask with a CategoryLoadCallback or fills the list at once
 * through populateList. Row taps go to ItemClickListener kind 0, which indexes the same
 * AppState.categoryList, so the adapter and that list must stay in step.
 */
package app.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;

import actions.ActionRunnable;
import app.wallpaper.gallery.CategoryAdapter2;
import model.CategoryItem;
import loader.CategoryLoadTask;

public final class CategoryFragment extends Fragment {
    public AdHelper adHelper;
    /**
     * The empty default makes the URL end its page part as "&cpage=" with no value.
     */
    public String page = "";
    /**
     * The default 0 means photo mode unless the value is set before the view is created.
     */
    public int contentType;
    public CategoryItem selectedCategory;
    public ProgressDialog progressDialog;
    public ListView listView;

    @Override
    public final android.view.View onCreateView(LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        com.app.utils.AppState.isCategoryScreen = true;
        android.view.View rootView = layoutInflater.inflate(R.layout.layout_category, viewGroup, false);
        listView = rootView.findViewById(R.id.lsv_allphotos);
        // The AdHelper gets an ActionRunnable holding this fragment with code 7. ItemClickListener
        // later calls its showAdWithLoading on each tap.
        AdHelper adHelper = new AdHelper(getActivity(), new ActionRunnable(this, 7));
        this.adHelper = adHelper;
        listView.setOnItemClickListener(new ItemClickListener(this, 0));
        // contentType 0 yields "&ctype=P&auto", and any other value yields "&ctype=M&auto".
        String typeParam = contentType == 0 ? "&ctype=P" : "&ctype=M";
        boolean isPhoto = contentType == 0;
        // This assigns a reference, so categoryList and the chosen cache are the same list and a
        // load that fills one fills the other.
        com.app.utils.AppState.categoryList = isPhoto ? com.app.utils.AppState.photoCategoryList : com.app.utils.AppState.otherCategoryList;
        String typeQuery = typeParam.concat("&auto");
        StringBuilder sb = new StringBuilder();
        sb.append(com.app.utils.AppState.baseUrl);
        sb.append(com.app.utils.AppState.apiPath);
        sb.append(com.app.utils.AppState.apiQuery);
        sb.append("&catlist&cpage=");
        // For example, with an empty page and photo mode the URL is
        // baseUrl+apiPath+apiQuery+"&catlist&cpage=&ctype=P&auto".
        com.app.utils.AppState.categoryUrl = sb.append(this.page).append(typeQuery).toString();
        // An empty cache starts a network load as attempt 0; otherwise the cached list is
        // shown at once with no request.
        if (com.app.utils.AppState.categoryList.isEmpty()) {
            new CategoryLoadTask(getActivity(), new CategoryLoadCallback(this, Boolean.valueOf(isPhoto), 0)).execute(new String[]{com.app.utils.AppState.categoryUrl});
        } else {
            populateList();
        }
        com.app.wallpaper.greetings.Activity.NavigationDrawerMain.hideAds(Boolean.FALSE);
        return rootView;
    }

    public final void populateList() {
        adHelper.hasStoragePermission().booleanValue();
        // The adapter wraps AppState.categoryList, the list that ItemClickListener reads by tapped
        // position.
        listView.setAdapter(new CategoryAdapter2(getActivity(), com.app.utils.AppState.categoryList));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
