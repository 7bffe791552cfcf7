/*
 * Contract for items that expose an int id, a title and an int type.
 */
package app.model;

public interface ItemInfo {

    int getId();

    String getTitle();

    int getType();

}
