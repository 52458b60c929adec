/*
 * Displays a block of licence text under a title, both taken from the launching intent.
 * paramLicenceText fills the body only when it is non-empty. paramTitle replaces the default title
 * "Credits" only when it is present and non-empty. The up button goes back.
 */
package best.albanian.television.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import best.albanian.television.R;

public class CreditsActivity extends AppCompatActivity {

    public TextView licenceText;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licences_credits);
        licenceText = findViewById(R.id.tvLicenceText);
        Toolbar toolbar = findViewById(R.id.licences2);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // With a null intent neither the text nor the title is set here, so the layout's text and
        // the activity's default title remain.
        if (intent != null) {
            if (intent.hasExtra("paramLicenceText")) {
                String text = intent.getStringExtra("paramLicenceText");
                // An empty or null text leaves the body text the layout already had.
                if (text != null && text.length() > 0){
                    licenceText.setText(text);
                }
            }

            // Default title; e.g. an intent whose paramTitle is "" still shows "Credits".
            String title = "Credits";
            if (intent.hasExtra("paramTitle")) {
                String paramTitle = intent.getStringExtra("paramTitle");
                if (paramTitle != null && paramTitle.length() > 0){
                    title = paramTitle;
                }
            }

            setTitle(title);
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

}
