/*
 * Dialog button handler that always dismisses the dialog. When built with finishActivity true, it
 * also finishes the activity held by AdHelper's fallbackCallback and ends the process with
 * System.exit(0).
 */
package com.app.utils;

import android.content.DialogInterface;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean finishActivity;
    public final AdHelper adHelper;

    public ExitDialogClickListener(AdHelper adAdHelper, boolean z) {
        this.adHelper = adAdHelper;
        this.finishActivity = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (this.finishActivity) {
            this.adHelper.fallbackCallback.activity.finish();
            System.exit(0);
        }
    }
}
