/*
 * A one-method callback that receives a tapped item's position.
 */
package callbacks;

public interface SlideListener {
    void onItemClick(int position);
}
