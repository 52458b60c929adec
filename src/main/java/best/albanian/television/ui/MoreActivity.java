package best.albanian.television.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.m;
import b.t.a.k;

import best.albanian.television.R;

import app.ui.adapter.SettingsAdapter;
import app.tv.core.models.Setting;
import app.ui.listeners.MoreSelectedListener;

import java.util.ArrayList;

public class MoreActivity extends m {
    public RecyclerView recyclerView;
    public SettingsAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new k());

        b.t.a.l divider = new b.t.a.l(this,
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(divider);

        // Initialize
        ArrayList<Setting> settings = new ArrayList<>();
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

        adapter = new SettingsAdapter(this, settings);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new MoreSelectedListener(this));
    }
}
