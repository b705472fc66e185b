/*
 * Receives Mobile Ads initialization completion and, for every type, records it in
 * AppState.admobInitDone. Type 0 also casts its owner to ConsentManager and continues startup
 * through the callback's initializeSdks.
 */
package com.app.utils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {

    public final int type;

    public final Object owner;



    public InitializationListener(Object obj, int i) {

        this.type = i;

        this.owner = obj;

    }



    @Override

    public final void onInitializationComplete(InitializationStatus initializationStatus) {

        switch (this.type) {

            case 0:

                AppState.admobInitDone = true;

                ((ConsentManager) this.owner).callback.initializeSdks();

                return;

            default:

                AppState.admobInitDone = true;

                return;

        }

    }

}
