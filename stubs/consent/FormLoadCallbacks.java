// Stand-in for a dependency of a dead library copy: the form load callbacks of ActionRunnable kind 9.
package consent;

import com.google.android.ump.FormError;

public interface FormLoadCallbacks {
    void onConsentFormLoadFailure(FormError error);
}
