/*
 * The language list's click target. OnLanguageClickListener declares no method, so
 * LanguageClickListener casts to this class to reach onLanguageSelected. The choice is stored on
 * the activity before saveLanguage runs, so the save sees the new language.
 */
package app.ui.listeners;

import best.albanian.television.ui.ChangeLanguageActivity;

import app.tv.ui.model.LanguageItem;
import app.ui.adapter.LanguageAdapter;

/**
 * Remembers the picked language and saves it.
 */
public class LanguageSelectedListener implements LanguageAdapter.OnLanguageClickListener {
    public final ChangeLanguageActivity activity;

    public LanguageSelectedListener(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    public void onLanguageSelected(LanguageItem language) {
        ChangeLanguageActivity.setSelectedLanguage(activity, language);
        activity.saveLanguage();
    }
}
