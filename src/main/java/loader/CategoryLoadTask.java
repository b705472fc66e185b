/*
 * Loads a category list from a JSON endpoint on a background thread and hands it to a
 * CategoryFragment, with one automatic retry. onPreExecute shows a non-cancelable progress dialog
 * on the first attempt, and doInBackground fills the categories field from the "HDwallpaper"
 * array. onPostExecute publishes that list to the shared AppState fields and calls populateList. A
 * failed first attempt switches the base url and starts a fresh task with attempt 1; a failed
 * retry logs the failure and finishes the hosting activity. The attempt number, owner fragment and
 * photoMode flag all travel in the CategoryLoadCallback.
 */
package loader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.utils.JsonClient;

import app.fragments.CategoryFragment;
import app.fragments.CategoryLoadCallback;

import callback.LoadCallback;

import model.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryLoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask runs those two in that order,
     * so the list is complete before it is published. It holds CategoryItem objects in a raw
     * ArrayList.
     */
    public ArrayList categories;
    public final JsonClient client;
    public final AdHelper helper;
    /**
     * Declared as LoadCallback, but every use casts it back to CategoryLoadCallback; the cast
     * holds because the constructor accepts only that type.
     */
    public final LoadCallback listener;

    public CategoryLoadTask(Activity activity, CategoryLoadCallback loadCallback) {
        this.listener = loadCallback;
        this.client = new JsonClient(0);
        this.helper = new AdHelper(activity);
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        CategoryLoadCallback loadCallback = (CategoryLoadCallback) this.listener;
        // Only the first attempt, attempt 0, opens the blocking dialog; the retry reuses the
        // dialog that is already showing.
        switch (loadCallback.attempt) {
            case 0:
                CategoryFragment categoryFragment = loadCallback.owner;
                // The dialog is stored on the fragment so that onPostExecute, of this task or of
                // the retry task, can dismiss it.
                ProgressDialog dialog = new ProgressDialog(categoryFragment.getActivity(), R.style.ProgressDialogStyle);
                categoryFragment.progressDialog = dialog;
                dialog.setIndeterminate(true);
                categoryFragment.progressDialog.setCancelable(false);
                categoryFragment.progressDialog.show();
                break;
            default:
                break;
        }
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    public Boolean doInBackground(String... urls) {
        String[] args = {urls[0]};
        this.categories = new ArrayList();
        // Only the first url is used and any further arguments are ignored; an empty HashMap is
        // passed as fetch's second argument.
        JSONObject response = this.client.fetch(args[0], new HashMap());
        AdHelper adHelper = this.helper;
        if (response == null) {
            adHelper.sendErrorLog("LoadCategory", "JSON", "jsonObject Null");
            return false;
        }
        try {
            // getJSONArray and each getString below throw JSONException when a key is absent, so
            // one element lacking any of the four keys fails the whole load. The partly filled
            // list is then never published, because onPostExecute copies it only on success.
            JSONArray categoryArray = response.getJSONArray("HDwallpaper");
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryObject = categoryArray.getJSONObject(i);
                CategoryItem categoryItem = new CategoryItem();
                String categoryName = categoryObject.getString("category_name");
                String categoryId = categoryObject.getString("cid");
                String categoryImage = categoryObject.getString("category_image");
                String categoryType = categoryObject.getString("cattype");
                categoryItem.name = categoryName;
                categoryItem.id = categoryId;
                categoryItem.thumbnail = categoryImage;
                categoryItem.type = categoryType;
                this.categories.add(categoryItem);
            }
            // An empty "HDwallpaper" array still returns true, with an empty list.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            adHelper.sendErrorLog("LoadCategory", "JSON", e.getMessage());
            return false;
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Boolean success) {
        boolean booleanValue = success.booleanValue();
        ArrayList loadedCategories = this.categories;
        CategoryLoadCallback categoryLoadCallback = (CategoryLoadCallback) this.listener;
        int attempt = categoryLoadCallback.attempt;
        CategoryFragment categoryFragment = categoryLoadCallback.owner;
        Boolean photoMode = categoryLoadCallback.photoMode;
        // attempt 0 is the first attempt and any other value is the retry; this keeps the retry
        // from looping.
        switch (attempt) {
            case 0:
                if (booleanValue) {
                    categoryFragment.progressDialog.dismiss();
                    // photoMode picks which per-mode cache receives the list. categoryList always
                    // receives it as well, so it mirrors whichever mode loaded last.
                    if (photoMode.booleanValue()) {
                        AppState.photoCategoryList = loadedCategories;
                    } else {
                        AppState.otherCategoryList = loadedCategories;
                    }
                    AppState.categoryList = loadedCategories;
                    categoryFragment.populateList();
                    break;
                }
                // Retry once with the fallback url after switching the base url
                categoryFragment.adHelper.getClass();
                // The base url is switched before the retry starts; the retry itself uses
                // AppState.categoryUrl.
                AdHelper.switchBaseUrl();
                // The retry passes attempt 1, so a second failure takes the default branch and
                // finishes the activity.
                new CategoryLoadTask(categoryFragment.getActivity(), new CategoryLoadCallback(categoryFragment, photoMode, 1)).execute(new String[]{AppState.categoryUrl});
                break;
            default:
                // The retry dismisses the dialog that the first attempt opened, whether the retry
                // succeeds or fails.
                categoryFragment.progressDialog.dismiss();
                if (booleanValue) {
                    if (photoMode.booleanValue()) {
                        AppState.photoCategoryList = loadedCategories;
                    } else {
                        AppState.otherCategoryList = loadedCategories;
                    }
                    AppState.categoryList = loadedCategories;
                    categoryFragment.populateList();
                    break;
                }
                categoryFragment.adHelper.sendErrorLog("Fragment_Category", "LoadCategory", "LoadCategory_Failed");
                // getActivity() returns null if the fragment has already detached by the time
                // this runs; then there is no screen left to close.
                if (categoryFragment.getActivity() != null) {
                    categoryFragment.getActivity().finish();
                }
                break;
        }
        super.onPostExecute(success);
    }
}
