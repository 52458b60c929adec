/*
 * Bottom navigation handler for MainActivity. Each known tab id makes a new fragment and passes it
 * to MainActivity.addFragment, and that call's result is returned to the BottomNavigationView. A
 * true result marks the tab as selected, and false leaves the selection unchanged.
 */
package app.ui.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import best.albanian.television.R;
import best.albanian.television.ui.MainActivity;

import app.screens.FavouritesFragment;
import app.screens.HomeFragment;
import app.screens.SettingsFragment;

/**
 * Bottom navigation: each tab replaces the main container with its fragment.
 */
public class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navigation_home) {
            // Every selection creates a new fragment instance, so state from the tab's previous
            // instance is not carried over.
            return MainActivity.addFragment(activity, new HomeFragment());
        } else if (id == R.id.navigation_favourites) {
            return MainActivity.addFragment(activity, new FavouritesFragment());
        } else if (id == R.id.navigation_settings) {
            return MainActivity.addFragment(activity, new SettingsFragment());
        }
        // An id that matches no tab returns false, so that item is not shown as selected.
        return false;
    }
}
