/*
 * Plain holder for one settings row: an int id, a title, and an icon given as a resource id.
 */
package app.tv.ui.model;

/**
 * One row of a settings list: its id picks the action.
 */
public class Setting {
    public int id;
    public String title;
    public int icon;

    public Setting(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
