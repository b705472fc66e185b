// Stand-in for a dependency of a dead library copy: the dropdown end icon of ClickHandler kind 5.
package inputfield;

public class DropdownIconHelper {
    public void toggleDropdown() {
    }
}
