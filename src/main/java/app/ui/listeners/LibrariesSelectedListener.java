/*
 * Click target for the libraries list. It casts the clicked Object to Library. A link entry goes
 * to StoreHelper.openUrl with its link field. Any other entry goes to openCredits with its title
 * and licence text.
 */
package app.ui.listeners;

import best.albanian.television.ui.LibrariesActivity;

import app.tv.ui.model.Library;
import app.ui.adapter.LibraryAdapter;
import melterio.StoreHelper;

/**
 * A link entry opens its link; any other opens its licence text.
 */
public class LibrariesSelectedListener implements LibraryAdapter.OnLibraryClickListener {
    public final LibrariesActivity activity;

    public LibrariesSelectedListener(LibrariesActivity activity) {
        this.activity = activity;
    }

    public void onLibrarySelected(Object item) {
        Library library = (Library) item;
        if (library.isLink) {
            StoreHelper.openUrl(activity, library.link);
        } else {
            // licenceText stays null unless setLicenceText was called, and it is passed on
            // unchanged.
            activity.openCredits(library.getTitle(), library.licenceText);
        }
    }
}
