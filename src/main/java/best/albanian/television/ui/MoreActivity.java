/*
 * Shows a fixed vertical list, with dividers, of libraries, privacy policy, terms, about and rate
 * entries, built once in onCreate and handed to SettingsAdapter, with item selections going to
 * MoreSelectedListener.
 */
package best.albanian.television.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.ui.adapter.SettingsAdapter;
import app.tv.ui.model.Setting;
import app.ui.listeners.MoreSelectedListener;

import java.util.ArrayList;

public class MoreActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SettingsAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration divider = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(divider);

        // Initialize
        ArrayList<Setting> settings = new ArrayList<>();
        // Each entry carries a numeric id from 106 to 110 along with its label and icon; the ids
        // do not follow list order, since 107 (rate us) is added last.
        settings.add(new Setting(106, getString(R.string.str_libraries),
                R.drawable.ic_library_books_red_500_24dp));
        settings.add(new Setting(108, getString(R.string.str_privacy_policy),
                R.drawable.ic_description_red_500_24dp));

        settings.add(new Setting(109, getString(R.string.str_terms_condition),
                R.drawable.ic_description_red_500_24dp));

        settings.add(new Setting(110, getString(R.string.str_about_us),
                R.drawable.ic_description_red_500_24dp));

        settings.add(new Setting(107, getString(R.string.str_rate_us),
                R.drawable.ic_star_red_500_24dp));

        // The adapter receives this activity and the finished list; its listener is set right
        // after it is attached to the RecyclerView.
        adapter = new SettingsAdapter(this, settings);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new MoreSelectedListener(this));
    }
}
