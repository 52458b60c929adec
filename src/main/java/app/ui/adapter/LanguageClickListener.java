/*
 * Click handler for a language row. It takes the LanguageItem from the clicked view's tag, which
 * LanguageAdapter set during binding, and hands it to onLanguageSelected on the adapter's
 * listener. adapter.listener is read when the click happens, so a listener assigned after the rows
 * were created is still used.
 */
package app.ui.adapter;

import android.view.View;

import app.tv.ui.model.LanguageItem;
import app.ui.listeners.LanguageSelectedListener;

public class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter.LanguageViewHolder holder;
    private final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter languageAdapter) {
        this.holder = holder;
        this.adapter = languageAdapter;
    }

    @Override
    public void onClick(View v) {
        LanguageItem item = (LanguageItem) v.getTag();
        // A view that never got a tag yields null and the click is ignored. Otherwise the
        // adapter's listener must implement LanguageSelectedListener.
        if (item != null) {
            ((LanguageSelectedListener) adapter.listener).onLanguageSelected(item);
        }
    }
}
