/*
 * Shows a fixed list of three licence entries and opens one entry's licence text in
 * CreditsActivity. onCreate builds the Library objects and hands them to a LibraryAdapter, which
 * gets a LibrariesSelectedListener built with this activity. openCredits packs a title and text
 * into the paramTitle and paramLicenceText extras that CreditsActivity reads.
 */
package best.albanian.television.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.ui.adapter.LibraryAdapter;
import app.ui.listeners.LibrariesSelectedListener;
import app.tv.ui.model.Library;

import java.util.ArrayList;

public class LibrariesActivity extends AppCompatActivity {
    public RecyclerView librariesList;
    public LibraryAdapter librariesAdapter;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_licences);
        Toolbar toolbar = findViewById(R.id.licences1);
        librariesList = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.str_title_libraries));

        librariesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        librariesList.setItemAnimator(new DefaultItemAnimator());

        ArrayList<Library> sampleList = new ArrayList<>();
        // The first and third entries get full licence text from string resources. The middle
        // entry is built with true and a link resource instead of licence text.
        Library material = new Library("Material Icons", "Apache License", false);
        material.setLicenceText(getString(R.string.lic_material_icon));

        Library freepik = new Library("Freepik",getString(R.string.html_author_freepik), true);
        freepik.link = getString(R.string.lic_link_freepik);

        Library undraw = new Library("Undraw MIT Licence", "Lena Sample", false);
        undraw.setLicenceText(getString(R.string.lic_undraw));

        // The order of addition sets the order shown in the list.
        sampleList.add(material);
        sampleList.add(freepik);
        sampleList.add(undraw);

        librariesAdapter = new LibraryAdapter(this, sampleList);
        librariesList.setAdapter(librariesAdapter);

        // Attached after setAdapter; the listener receives this activity.
        librariesAdapter.listener = new LibrariesSelectedListener(this);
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
     * Show licence text of library
     */
    public void openCredits(String title,String description){
        // Uses the same keys that CreditsActivity reads. An empty title there falls back to
        // "Credits", and empty text leaves the body as the layout set it.
        Intent intent=new Intent(this, CreditsActivity.class);
        intent.putExtra("paramTitle",title);
        intent.putExtra("paramLicenceText",description);
        startActivity(intent);

    }
}
