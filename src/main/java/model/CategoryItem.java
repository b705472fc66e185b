/*
 * Plain holder of four string fields for one category, set directly by callers.
 */
package model;

public class CategoryItem {
    public String name, id, thumbnail, type;
}
