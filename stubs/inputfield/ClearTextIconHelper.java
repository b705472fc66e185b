// Stand-in for a dependency of a dead library copy: the clear-text end icon of ClickHandler kind 4.
package inputfield;

import android.widget.EditText;

public class ClearTextIconHelper {
    public EditText editText;

    public void updateClearIcon() {
    }
}
