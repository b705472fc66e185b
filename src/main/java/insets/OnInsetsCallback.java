/*
 * Marker interface with no methods; it carries only a type.
 */
package insets;

public interface OnInsetsCallback {
}
