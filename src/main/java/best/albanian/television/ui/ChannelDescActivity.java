/*
 * Shows one channel's name as the screen title and its description as body text, taken from the
 * Channel parcel in the paramChannel extra. Only a non-empty name and a non-empty description are
 * applied, so missing values leave the layout's defaults in place. The toolbar's up button goes
 * back.
 */
package best.albanian.television.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import best.albanian.television.R;

import app.tv.ui.model.Channel;

public class ChannelDescActivity extends AppCompatActivity {

    public TextView descriptionText;
    public Channel channel;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licences_credits);
        descriptionText = findViewById(R.id.tvLicenceText);
        Toolbar toolbar = findViewById(R.id.licences2);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, channel stays null and nothing below is applied.
            if (intent.hasExtra("paramChannel")) {
                channel = intent.getParcelableExtra("paramChannel");
            }

            // Name and description are checked separately, e.g. a channel with a name but an empty
            // description still gets its title set.
            if (channel != null){
                String title = channel.name;
                if (title != null && title.length() > 0){
                    setTitle(title);
                }
                String description = channel.description;
                if (description != null && description.length() > 0){
                    setDescription(description);
                }
            }
        }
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
     * Show channel description
     */
    public void setDescription(String description){
        // Relies on descriptionText, which onCreate assigns before calling this method.
        descriptionText.setText(description);
    }
}
