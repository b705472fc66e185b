/*
 * Routes clicks from several unrelated screens through one listener. The action number picks the
 * behavior, and the target is cast to the type that behavior expects, so a mismatched pair throws
 * ClassCastException on click. Action 0 calls onBackPressed and then finish on the privacy screen.
 * Action 1 opens the store listing, 2 crops the image and starts setting it as wallpaper, and 3
 * toggles the detail bottom sheet along with the action bar. Any other value flips a picker
 * between two modes. Activity launches go through startActivitySafely, which logs every call and
 * starts nothing for a null intent.
 */
package app.wallpaper.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.AngleApp.FathersDayWishesMessages.R;
import com.safedk.android.utils.Logger;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target comes first and the action second, which is the reverse of the field order.
     */
    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.app.wallpaper.greetings.Activity.Activity_Privacy activity_Privacy = (com.app.wallpaper.greetings.Activity.Activity_Privacy) obj;
                activity_Privacy.onBackPressed();
                activity_Privacy.finish();
                return;
            case 1:
                // The market URL is tried first. When no app can handle it, the
                // ActivityNotFoundException sends the same activity to the web URL instead.
                try {
                    startActivitySafely((com.app.wallpaper.greetings.Activity.Activity_Updated) obj, new Intent(Intent.ACTION_VIEW, Uri.parse(com.app.utils.AppState.storeMarketUrl)));
                    return;
                } catch (android.content.ActivityNotFoundException unused) {
                    startActivitySafely((com.app.wallpaper.greetings.Activity.Activity_Updated) obj, new Intent(Intent.ACTION_VIEW, Uri.parse(com.app.utils.AppState.storeWebUrl)));
                    return;
                }
            case 2:
                com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity cropImageActivity = (com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity) obj;
                // The crop is taken before any dialog appears, so both paths below use the same
                // bitmap.
                android.graphics.Bitmap croppedImage = cropImageActivity.cropView.getCroppedImage();
                cropImageActivity.progressDialog = new android.app.ProgressDialog(cropImageActivity, R.style.ProgressDialogStyle);
                cropImageActivity.progressDialog.setIndeterminate(true);
                cropImageActivity.progressDialog.setCancelable(false);
                // From Android N, the user first picks a target screen from screenOptions with
                // nothing preselected (-1), and SetWallpaperClickListener receives the cropped
                // bitmap. On older versions the progress dialog is shown and the wallpaper is set
                // at once. The progress dialog is built on both paths, but this method only shows
                // it on the older one.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(cropImageActivity);
                    android.text.SpannableString spannableString = new android.text.SpannableString("Choose:");
                    // Span 0..7 covers the whole "Choose:" title.
                    spannableString.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.BLACK), 0, 7, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setTitle(spannableString);
                    SetWallpaperClickListener setWallpaperClickListener = new SetWallpaperClickListener(cropImageActivity, croppedImage);
                    builder.setSingleChoiceItems(cropImageActivity.screenOptions, -1, setWallpaperClickListener);
                    cropImageActivity.dialog = builder.create();
                    cropImageActivity.dialog.show();
                    return;
                }
                cropImageActivity.progressDialog.show();
                com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity.setAsWallpaper(cropImageActivity, croppedImage);
                return;
            case 3:
                app.wallpaper.details.ImagePagerAdapter imagePagerAdapter = (app.wallpaper.details.ImagePagerAdapter) obj;
                com.google.android.material.bottomsheet.BottomSheetBehavior bottomSheetBehavior = imagePagerAdapter.activity.bottomSheetBehavior;
                // State 4 is BottomSheetBehavior's collapsed state and 5 its hidden state. A
                // collapsed sheet is hidden together with the action bar; a sheet in any other
                // state is collapsed and the action bar is shown.
                if (bottomSheetBehavior.getState() == 4) {
                    bottomSheetBehavior.setState(5);
                    imagePagerAdapter.activity.getSupportActionBar().hide();
                    return;
                } else {
                    bottomSheetBehavior.setState(4);
                    imagePagerAdapter.activity.getSupportActionBar().show();
                    return;
                }
            default:
                com.google.android.material.datepicker.n_2 picker = (com.google.android.material.datepicker.n_2) obj;
                int mode = picker.g;
                // Value 2 is switched to 1 and 1 is switched to 2 through e; any other value
                // leaves the picker untouched.
                if (mode == 2) {
                    picker.e(1);
                    return;
                } else {
                    if (mode == 1) {
                        picker.e(2);
                        return;
                    }
                    return;
                }
        }
    }
}
