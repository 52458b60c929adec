/*
 * Sits between the settings list and the fragment. The list reports a clicked row only as an int,
 * and this listener turns it into a call to one static SettingsFragment method, passing along the
 * fragment it was built with. It holds no other state, so one instance serves every row.
 */
package app.screens;

import app.ui.adapter.SettingsAdapter;

/**
 * Maps settings menu ids 101 to 112 to SettingsFragment actions.
 */
public class SettingsMenuListener implements SettingsAdapter.OnSettingsClickListener {
    /**
     * Passed explicitly to every action, because the SettingsFragment actions are static methods
     * that take the fragment as their argument.
     */
    public final SettingsFragment settings;

    public SettingsMenuListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onItemClick(int menuItemId) {
        // These numbers are the only link between a menu row and its action, so renumbering a row
        // means renumbering it here. Any other id is ignored.
        switch (menuItemId) {
            // Every case ends with break. Without it, one click would also run every action listed
            // below it.
            case 101:
                SettingsFragment.joinTelegram(settings);
                break;
            case 102:
                SettingsFragment.openPlayerSelection(settings);
                break;
            case 103:
                SettingsFragment.openChangeLanguage(settings);
                break;
            case 104:
                SettingsFragment.openRequestChannel(settings);
                break;
            case 105:
                SettingsFragment.openRemoveAds(settings);
                break;
            case 106:
                SettingsFragment.openLibraries(settings);
                break;
            case 107:
                SettingsFragment.openRateUsDialog(settings);
                break;
            case 108:
                SettingsFragment.openPrivacyPolicy(settings);
                break;
            case 109:
                SettingsFragment.openTermsAndConditions(settings);
                break;
            case 110:
                SettingsFragment.openAboutUs(settings);
                break;
            case 111:
                SettingsFragment.openDisclaimer(settings);
                break;
            case 112:
                SettingsFragment.openCopyrightPolicy(settings);
                break;
        }
    }
}
