/*
 * Handles the tap on a dialog button that offers a rewarded ad. It closes that dialog, shows a
 * blocking progress dialog, then tries an AdMob rewarded ad, falls back to an AppLovin MAX
 * rewarded ad, or completes with no ad. Every path that doesn't hand off to an ad listener calls
 * callback.onAdComplete with the stored position and type, so the caller's action goes on whether
 * or not an ad plays. State is shared through static AppState fields and AdHelper.rewardedDialog,
 * which the ad listeners dismiss later.
 */
package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Activity.MyApplication;

public final class AdShowClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AdHelper adHelper;
    public final int position;
    public final String type;

    public AdShowClickListener(AdHelper adAdHelper, AlertDialog alertDialog, int i, String str) {
        this.adHelper = adAdHelper;
        this.dialog = alertDialog;
        this.position = i;
        this.type = str;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        AdHelper adAdHelper = this.adHelper;
        Context activityContext = adAdHelper.getActivityContext();
        // When the app is in the background or there is no activity context, no progress dialog is
        // created and the last line completes at once.
        if (MyApplication.isForeground && activityContext != null) {
            AdHelper adAdHelper2 = this.adHelper;
            adAdHelper2.rewardedDialog = new ProgressDialog(activityContext, R.style.ProgressDialogStyle);
            // The flag is reset before any ad runs, so a reward from an earlier ad can't count for
            // this one.
            AppState.rewardEarned = false;
            adAdHelper2.callback.onStart();
            adAdHelper2.rewardedDialog.setIndeterminate(true);
            // The spinner can't be cancelled by the user; it closes only through dismissDialog,
            // here or in the ad listeners.
            adAdHelper2.rewardedDialog.setCancelable(false);
            adAdHelper2.rewardedDialog.show();
            // Foreground is checked again after the dialog is shown; if the app has left the
            // foreground, the dialog is closed and the flow completes with no ad.
            if (!MyApplication.isForeground) {
                AdHelper adAdHelper3 = this.adHelper;
                AdHelper.dismissDialog(adAdHelper3.rewardedDialog);
                adAdHelper3.callback.onAdComplete(this.position, this.type);
                return;
            }
            // With skipAdmobRewarded set, AdMob is bypassed: MAX is used if it is enabled,
            // otherwise there is no ad.
            if (AppState.skipAdmobRewarded) {
                AdHelper adAdHelper4 = this.adHelper;
                if (AppState.maxRewardedEnabled) {
                    adAdHelper4.showMaxRewardedAd(this.position, this.type);
                    return;
                } else {
                    AdHelper.dismissDialog(adAdHelper4.rewardedDialog);
                    adAdHelper4.callback.onAdComplete(this.position, this.type);
                    return;
                }
            }
            AdHelper adAdHelper5 = this.adHelper;
            Context activityContext2 = adAdHelper5.getActivityContext();
            if (activityContext2 == null) {
                adAdHelper5.callback.onAdComplete(this.position, this.type);
                return;
            }
            // A preloaded AdMob ad is shown with FullScreenAdListener variant 0, which closes
            // rewardedDialog and reports completion when the ad ends.
            if (AppState.rewardedAd != null && MyApplication.isForeground) {
                AppState.rewardedAd.setFullScreenContentCallback(new FullScreenAdListener(adAdHelper5, this.position, this.type, 0));
                AppState.rewardedAd.show((Activity) activityContext2, new actions.ActionRunnable(adAdHelper5, 1));
                return;
            }
            // With no cached ad, a load starts for the next click while this click falls back to
            // MAX or completes at once.
            adAdHelper5.loadAdmobRewarded();
            if (AppState.maxRewardedEnabled) {
                adAdHelper5.showMaxRewardedAd(this.position, this.type);
                return;
            }
            AdHelper.dismissDialog(adAdHelper5.rewardedDialog);
            adAdHelper5.callback.onAdComplete(this.position, this.type);
            return;
        }
        this.adHelper.callback.onAdComplete(this.position, this.type);
    }
}
