/*
 * An empty click handler: taps on the view it is set on are consumed and go no further, and the
 * constructor stores nothing.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.MainActivity;

/**
 * Swallows clicks on the popup so they do not reach the screen below it.
 */
public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
