// Stand-in for a dependency of a dead library copy: the password toggle end icon of ClickHandler's default kind.
package inputfield;

import android.widget.EditText;

public class PasswordToggleIconHelper {
    public EditText textView;

    public void updatePasswordIcon() {
    }
}
