// Stand-in for a dependency of a dead library copy: the consent form load error of ActionRunnable kind 9.
package consent;

import com.google.android.ump.FormError;

public class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
