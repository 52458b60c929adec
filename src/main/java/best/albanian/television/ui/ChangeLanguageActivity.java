/*
 * Lets the user pick the app language from a fixed two-entry list and applies it at once. onCreate
 * builds the list, reads the saved code from prefSelectedLanguage and highlights it through the
 * adapter. setSelectedLanguage is the hook that records a picked item. saveLanguage then stores
 * that item's code, switches the default Locale and the resources' configuration, and leaves the
 * screen. Because saveLanguage reads selectedLanguage, an item must be recorded before it is
 * called.
 */
package best.albanian.television.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.ui.adapter.LanguageAdapter;
import app.ui.listeners.LanguageSelectedListener;
import app.tv.ui.model.LanguageItem;
import melterio.StoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChangeLanguageActivity extends AppCompatActivity {
    public RecyclerView languageList;
    public LanguageAdapter languageAdapter;
    public String selectedLanguageCode;
    public LanguageItem selectedLanguage;


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player);
        Toolbar toolbar = findViewById(R.id.licences1);
        languageList = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.str_settings_language));


        // May be null or empty when nothing has been saved yet; updateSelection checks for both
        // cases.
        selectedLanguageCode = StoreHelper.getStringPreference(this,"prefSelectedLanguage");
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        languageList.setItemAnimator(new DefaultItemAnimator());

        // Each item carries a display name, an image resource and the language code that is saved
        // and later passed to Locale, for example "sq" or "en".
        List<LanguageItem> sampleList = new ArrayList<>();
        sampleList.add(new LanguageItem("Albanian",R.drawable.img_lang_albanian, "sq"));
        sampleList.add(new LanguageItem("English",R.drawable.img_lang_english, "en"));


        languageAdapter = new LanguageAdapter(this, sampleList);
        languageList.setAdapter(languageAdapter);

        // Runs after setAdapter so the adapter exists when selectByName is called; the listener is
        // attached only afterwards.
        updateSelection();

        languageAdapter.listener = new LanguageSelectedListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Update language selection if any
     */
    public void updateSelection() {
        // Guards against a missing saved code, so selectByName is only ever called with a
        // non-empty code.
        if (selectedLanguageCode != null && selectedLanguageCode.length() > 0) {
            languageAdapter.selectByName(selectedLanguageCode);
        }
    }

    /**
     * Save and apply the selected language
     */
    public void saveLanguage() {
        // Throws NullPointerException if no item was recorded through setSelectedLanguage first.
        selectedLanguageCode = selectedLanguage.code;
        languageAdapter.selectByName(selectedLanguageCode);

        // Hands the code and the prefSelectedLanguage key to StoreHelper; onCreate reads that key
        // back on the next visit.
        StoreHelper.saveStringPreference(this,selectedLanguageCode, "prefSelectedLanguage");

        //now set the language
        String language = selectedLanguageCode;
        //construct the preference default getter
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        //save data to shared prefs
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Locale.Helper.Selected.Language",language);
        // apply writes asynchronously, so the value may reach disk after the locale change below
        // has already taken effect.
        editor.apply();

        // Both branches set the JVM default Locale and push it into this activity's resources.
        // From API 24 (N) setLocale is used; before that, the locale field is assigned directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale myLocale = new Locale(language);
            Locale.setDefault(myLocale);

            Configuration config = getResources().getConfiguration();
            config.setLocale(myLocale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        } else {
            Locale myLocale = new Locale(language);
            Locale.setDefault(myLocale);
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        // Returns to the previous screen right after the language is applied.
        this.onBackPressed();
    }

    /**
     * Remember the language picked in the list
     */
    public static LanguageItem setSelectedLanguage(ChangeLanguageActivity activity, LanguageItem language) {
        // Only stores the item; nothing is saved or applied until saveLanguage runs. Returns the
        // same item.
        activity.selectedLanguage = language;
        return language;
    }
}
