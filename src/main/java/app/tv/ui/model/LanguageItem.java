/*
 * Plain holder for one language. name is shown in the row, imageRes is a drawable resource id for
 * the icon, and code is what LanguageAdapter.selectByName compares, ignoring case.
 */
package app.tv.ui.model;

/**
 * A language the app can be shown in, by its locale code.
 */
public class LanguageItem {
    public String name;
    public int imageRes;
    public String code;

    public LanguageItem(String name, int imageRes, String code) {
        this.name = name;
        this.imageRes = imageRes;
        this.code = code;
    }
}
