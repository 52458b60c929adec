/*
 * Plain holder for one player choice: a display name, a drawable resource id for its icon, and the
 * package name.
 */
package app.tv.ui.model;

/**
 * A video player the user can choose, by its package name.
 */
public class PlayerInfo {
    public String name;
    public int imageRes;
    public String packageName;

    public PlayerInfo(String name, int imageRes, String packageName) {
        this.name = name;
        this.imageRes = imageRes;
        this.packageName = packageName;
    }
}
