/*
 * After a successful consent information update, loads and shows the consent form if one is
 * available, with a type 0 ConsentFormListener handling its dismissal. With no form available, it
 * goes straight to the manager callback's initializeSdks.
 */
package com.app.utils;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentManager manager;



    public ConsentInfoSuccessListener(ConsentManager consentManager) {

        this.manager = consentManager;

    }



    @Override

    public final void onConsentInfoUpdateSuccess() {

        ConsentManager consentManager = this.manager;

        if (consentManager.consentInformation.isConsentFormAvailable()) {

            // The cast requires the manager's context to be an Activity; any other Context throws
            // ClassCastException.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) consentManager.context,

                    new ConsentFormListener(consentManager, 0));

        } else {

            consentManager.callback.initializeSdks();

        }

    }

}
