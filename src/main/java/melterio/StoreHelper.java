/*
 * Static helpers for sharing the app, prompting to install a missing player app, opening store
 * pages or URLs, checking network state and installed packages, parsing and formatting numbers,
 * and storing values. The intent helpers other than shareApp call resolveActivity first, so a
 * missing handler leads to a toast or to nothing rather than an ActivityNotFoundException. Every
 * preference helper opens the same private "settings" file, so keys written by one helper are read
 * by the others.
 */
package melterio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import best.albanian.television.R;

import java.util.Locale;

public class StoreHelper {

    public static void doNothing(){}

    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text resource is used as a format string, with this app's package name as its
        // only argument.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.text_share), context.getPackageName()));
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * The message reads "<playerName> is not available in your device...". Install cancels the
     * dialog and opens the store page for packageName, while Cancel has no listener and so only
     * dismisses the dialog.
     */
    public static void showInstallDialog(Context context, String packageName, String playerName){
        String dialogText = String.format("%s %s", playerName, "is not available in your device. Click the install button below to download it or choose some other player.");
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        dialogBuilder.setTitle(playerName);
        dialogBuilder.setMessage(dialogText);
        InstallClickListener installListener = new InstallClickListener(context, packageName);
        dialogBuilder.setPositiveButton("Install", installListener);
        dialogBuilder.setNegativeButton("Cancel", null);
        dialogBuilder.show();
    }


    /**
     * A null context is ignored silently.
     */
    public static void showToast(Context context, String message){
        if(context != null){
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openPlayStore(Context context, String packageName){
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds a web store page URL for the given package and shows a toast when nothing can
        // handle it.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showToast(context, "Install application manually");
        }
    }

    public static void openMarketListing(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the market scheme with this app's own package; when no app resolves it, the method
        // simply returns.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }


    public static void openUrl(Context ctx, String url){
        // A null url is ignored, and a URL no app can open shows an error toast.
        if(url != null){
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse(url));
            if (myIntent.resolveActivity(ctx.getPackageManager()) != null) {
                ctx.startActivity(myIntent);
            } else {
                StoreHelper.showToast(ctx, "Sorry! There is some error to perform this action.");
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and counts a network that is still
        // connecting as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isNotEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " gives false.
        return value != null && value.trim().length() > 0;
    }

    public static Integer parseIntOrZero(String value) {
        int parsed = 0;
        try {
            // The check trims but the parse does not, so null gives 0, "42" gives 42, and both
            // "abc" and " 12" throw inside parseInt and give 0.
            if (value != null && value.trim().length() > 0) {
                parsed = Integer.parseInt(value);
            }
        } catch (Exception e) {

        }

        return parsed;
    }

    public static Boolean getBooleanPreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A key that was never stored reads as false.
        return preferences.getBoolean(key, false);
    }

    public static boolean saveStringPreference(Context context, String value, String key) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null or blank value is stored as "", and commit writes synchronously and returns
        // whether the write succeeded.
        editor.putString(key, !StoreHelper.isNotEmpty(value) ? "" : value);

        return editor.commit();
    }

    public static String getStringPreference(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A missing key returns "", so a missing value and an empty one look the same.
        return preferences.getString(key, "");
    }

    public static boolean saveBoolean(Context context, Boolean value, String key) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        editor.putBoolean(key, value);

        return editor.commit();
    }

    public static boolean saveLong(Context context, long value, String key) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);

        return editor.commit();
    }

    public static boolean isPackageInstalled(Context context, String packageName){
        boolean found = true;
        try
        {
            // Only NameNotFoundException marks the package as missing; any other exception
            // propagates to the caller.
            context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            found = false;
        }
        return found;
    }

    public static String formatSeconds(int seconds) {
        // One-digit values get a leading zero, so 5 gives "05 Sec" and 12 gives "12 Sec";
        // Locale.US keeps the digits ASCII.
        String formattedDuration = seconds > 9 ? String.format(Locale.US, "%d Sec", seconds)
                : String.format(Locale.US, "0%d Sec", seconds);
        return formattedDuration;
    }
}
