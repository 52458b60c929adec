/*
 * Sets up the Parse client from string resources in Application.onCreate, which runs before any
 * activity, so the Parse lookups the player callbacks answer have a configured server.
 */
package best.albanian.television;

import android.app.Application;

import com.parse.Parse;

public class TVApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
