/*
 * Converts a settings row click into an onItemClick call with the Setting id held in the row's
 * tag.
 */
package app.ui.adapter;

import android.view.View;

public class SettingsClickListener implements View.OnClickListener {
    public final SettingsAdapter.SettingsViewHolder holder;
    private final SettingsAdapter adapter;

    public SettingsClickListener(SettingsAdapter.SettingsViewHolder holder, SettingsAdapter settingsAdapter) {
        this.holder = holder;
        this.adapter = settingsAdapter;
    }

    /**
     * Unboxing the tag throws NullPointerException if the row was never tagged.
     */
    @Override
    public void onClick(View v) {
        // the row tag holds the setting id
        int id = (int) v.getTag();
        adapter.listener.onItemClick(id);
    }
}
