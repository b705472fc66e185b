package drawer;

/**
 * Receives the position of the tapped drawer row.
 */
public interface NavigationDrawerCallbacks {
    void onItemSelected(int position);
}
