/*
 * Shows the installed app's version name on an about screen. onCreate inflates the layout and
 * caches the version TextView, then calls showVersion, which looks the name up in the package
 * manager and formats it into the str_version string.
 */
package best.albanian.television.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import best.albanian.television.R;

public class AboutActivity extends AppCompatActivity {

    public TextView versionText;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // versionText must be assigned before showVersion runs, because showVersion writes into
        // it.
        versionText = findViewById(R.id.tvVersion);

        showVersion();
    }

    /**
     * Show app version
     */
    public void showVersion() {
        try {
            String pkgName = getPackageName();
            PackageManager pkgManager = getApplicationContext().getPackageManager();
            // If the lookup throws NameNotFoundException, the stack trace is printed and the view
            // keeps whatever text the layout gave it.
            PackageInfo packageInfo = pkgManager.getPackageInfo(pkgName, 0);
            String versionName = packageInfo.versionName;
            // str_version is used as a format pattern, with versionName as its single argument.
            String version = String.format(getString(R.string.str_version),versionName);
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
