/*
 * Shows one button that opens an email app addressed to the support address stored under
 * "supportMailId". The button is handed to RequestChannelClickListener together with this
 * activity.
 */
package best.albanian.television.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import best.albanian.television.R;

import app.ui.listeners.RequestChannelClickListener;
import melterio.StoreHelper;

import com.google.android.material.button.MaterialButton;

public class RequestChannelActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_channel);

        MaterialButton sendDesign = findViewById(R.id.sendDesign);
        sendDesign.setOnClickListener(new RequestChannelClickListener(this));
    }

    public void sendSupportEmail() {
        String supportMailId = StoreHelper.getStringPreference(this, "supportMailId");
        String[] to = { supportMailId };
        // ACTION_SENDTO with a bare "mailto:" URI limits handling to email apps. The recipient is
        // passed in EXTRA_EMAIL as a one-element array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        // When no installed app can handle the intent, nothing happens. This avoids the
        // ActivityNotFoundException that startActivity would throw.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }
}
