/*
 * Plain holder for one credited library. The constructor sets title, author and isLink.
 * licenceText stays null until setLicenceText is called, and link has no setter, so it is assigned
 * directly.
 */
package app.tv.ui.model;

/**
 * A credited library: an entry with isLink true opens its link, any other shows its licence text.
 */
public class Library {
    public String title;
    public String author;
    public boolean isLink;
    public String licenceText;
    public String link;

    public Library(String title, String author, boolean isLink) {
        this.title = title;
        this.author = author;
        this.isLink = isLink;
    }

    public String getTitle() {
        return title;
    }

    public void setLicenceText(String licenceText) {
        this.licenceText = licenceText;
    }
}
