/*
 * Routes a tapped row id from the More screen's settings list to what that row opens. Ids 106 and
 * 110 start a screen directly, 108 and 109 start WebPageActivity with a title string and a link
 * read from settings, and 107 hands off to StoreHelper's store listing. Any other id falls through
 * the switch and does nothing.
 */
package app.ui.listeners;

import android.content.Intent;

import best.albanian.television.R;
import best.albanian.television.ui.AboutActivity;
import best.albanian.television.ui.LibrariesActivity;
import best.albanian.television.ui.MoreActivity;
import best.albanian.television.ui.WebPageActivity;

import app.ui.adapter.SettingsAdapter;
import melterio.StoreHelper;

/**
 * Maps MoreActivity's row ids to their screens, with the ids SettingsFragment uses.
 */
public class MoreSelectedListener implements SettingsAdapter.OnSettingsClickListener {
    public final MoreActivity activity;

    public MoreSelectedListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int id) {
        Intent intent;
        switch (id) {
            case 106:
                activity.startActivity(new Intent(activity, LibrariesActivity.class));
                break;
            case 108:
                intent = new Intent(activity, WebPageActivity.class);
                intent.putExtra("paramTitle", activity.getString(R.string.str_privacy_policy));
                // The link is read at click time, so a changed privacyPolicyUrl setting takes
                // effect on the next tap; paramTitle and paramWebLink are the extras
                // SettingsFragmentTest also expects for these pages.
                intent.putExtra("paramWebLink", StoreHelper.getStringPreference(activity, "privacyPolicyUrl"));
                activity.startActivity(intent);
                break;
            case 109:
                intent = new Intent(activity, WebPageActivity.class);
                intent.putExtra("paramTitle", activity.getString(R.string.str_terms_condition));
                intent.putExtra("paramWebLink", StoreHelper.getStringPreference(activity, "tnCUrl"));
                activity.startActivity(intent);
                break;
            case 110:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case 107:
                StoreHelper.openMarketListing(activity);
                break;
        }
    }
}
