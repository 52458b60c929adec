package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import e.b.b.b.S;

/**
 * Stand-in for the ExoPlayer media player's view. It draws no video: it shows a plain placeholder,
 * the word "Player" on a dark background.
 */
public class PlayerView extends FrameLayout {
    /**
     * Unlike ExoPlayer's view, this reads no attributes and shows no playback controls.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView placeholder = new TextView(context);
        placeholder.setText("Player");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Attaches the player; there is no video for the placeholder to show. */
    public void setPlayer(S player) {}
}
