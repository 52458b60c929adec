/*
 * Plain holder of two flags. Both are false until a caller sets them.
 */
package app.common.core.model;

/**
 * Whether a channel has a favourites row, and whether that row is marked favourite.
 */
public class FavouriteStatus {
    public boolean exists;
    public boolean favourite;
}
