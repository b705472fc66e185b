/*
 * When the consent information update fails, ignores the error and continues startup through the
 * manager callback's initializeSdks, without setting useAdmob.
 */
package com.app.utils;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentManager manager;



    public ConsentInfoFailureListener(ConsentManager consentManager) {

        this.manager = consentManager;

    }



    @Override

    public final void onConsentInfoUpdateFailure(FormError formError) {

        this.manager.callback.initializeSdks();

    }

}
