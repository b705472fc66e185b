/*
 * Runs AdHelper's errorReport.fetch on an AsyncTask background thread with the first execute
 * argument and a new empty HashMap; nothing is returned to the UI thread.
 */
package com.app.utils;

import android.os.AsyncTask;

import java.util.HashMap;

public final class DataFetchTask extends AsyncTask<String, Void, Void> {
    public final AdHelper adHelper;

    public DataFetchTask(AdHelper adAdHelper) {
        this.adHelper = adAdHelper;
    }

    @Override
    public final Void doInBackground(String... strArr) {
        String str = strArr[0];
        HashMap hashMap = new HashMap();
        this.adHelper.errorReport.fetch(str, hashMap);
        return null;
    }
}
