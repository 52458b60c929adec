package app.ui.adapter;

import android.view.View;

import app.tv.ui.model.LanguageItem;
import app.ui.listeners.LanguageSelectedListener;

public class TintedPlayerClickListener implements View.OnClickListener {
    public final TintedPlayerAdapter.TintedPlayerViewHolder holder;
    private final TintedPlayerAdapter adapter;

    public TintedPlayerClickListener(TintedPlayerAdapter.TintedPlayerViewHolder holder, TintedPlayerAdapter tintedPlayerAdapter) {
        this.holder = holder;
        this.adapter = tintedPlayerAdapter;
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
