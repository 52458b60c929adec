/*
 * Turns a library row click into an onLibrarySelected call that carries the row's tagged Library.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.listeners.LibrariesSelectedListener;

public class LibraryClickListener implements View.OnClickListener {
    public final LibraryAdapter.LibraryViewHolder holder;
    private final LibraryAdapter adapter;

    public LibraryClickListener(LibraryAdapter.LibraryViewHolder holder, LibraryAdapter libraryAdapter) {
        this.holder = holder;
        this.adapter = libraryAdapter;
    }

    /**
     * The cast throws ClassCastException if the assigned listener does not implement
     * LibrariesSelectedListener, and a NullPointerException if no listener was set.
     */
    @Override
    public void onClick(View v) {
        ((LibrariesSelectedListener) adapter.listener).onLibrarySelected(v.getTag());
    }
}
