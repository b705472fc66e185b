/*
 * Shared click listener whose behaviour is chosen by the action value. target and extra are plain
 * Objects that are cast according to action, so the constructor arguments must match the action.
 * The two-argument constructor fixes action 2, the rating button, with a Context as target and a
 * SharedPreferences.Editor as extra.
 */
package com.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.AngleApp.FathersDayWishesMessages.R;
import com.safedk.android.utils.Logger;

import rating.RatingDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    // 0: dismiss a dialog, 1: drawer item click, otherwise: open the store page to rate the app
    public final int action;
    public final Object extra;
    public final Object target;

    public DialogActionClickListener(Context context, SharedPreferences.Editor editor) {
        this.action = 2;
        this.extra = editor;
        this.target = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((AlertDialog) this.target).dismiss();
                return;
            case 1:
                drawer.NavigationDrawerCallbacks navigationDrawerCallbacks = ((drawer.DrawerAdapter) this.extra).callbacks;
                // If the adapter has no callbacks, a drawer click does nothing.
                if (navigationDrawerCallbacks != null) {
                    navigationDrawerCallbacks.onItemSelected(((drawer.DrawerViewHolder) this.target).getPosition());
                    return;
                }
                return;
            default:
                Context context = (Context) this.target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.extra;
                Dialog dialog = RatingDialog.dialog;
                // The market URL resource is a format string whose placeholder is filled with this
                // app's package name, so the store opens this app's own listing.
                safeStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.appirator_market_url), context.getPackageName()))));
                // A null editor still opens the store, but the click is not recorded. commit
                // writes the "rateclicked" flag synchronously.
                if (editor != null) {
                    editor.putBoolean("rateclicked", true);
                    editor.commit();
                }
                // Uses the static dialog from RatingDialog, which must already be showing.
                RatingDialog.dialog.dismiss();
        }
    }

    public DialogActionClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.extra = obj;
        this.target = obj2;
    }

    /**
     * Logs the call through the SafeDK Logger, then starts the activity; a null intent is silently
     * ignored. If no app can handle the intent, startActivity still throws
     * ActivityNotFoundException.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
