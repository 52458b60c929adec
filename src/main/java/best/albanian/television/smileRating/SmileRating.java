/*
 * Rating control built in code as five equal-width TextViews in a row. A tap maps the view's child
 * index to a selection, setSelectedSmile restyles every choice, and getRating turns the stored
 * index into a score from 1 to 5.
 */
package best.albanian.television.smileRating;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five tappable choices, Terrible to Great; the selected one is drawn in the accent colour.
 */
public class SmileRating extends LinearLayout implements View.OnClickListener {
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int SELECTED_COLOR = 0xFFF44336;

    private final TextView[] smileys = new TextView[NAMES.length];
    private ColorStateList textColors;
    private int selectedSmile = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 8 dp converted to pixels and truncated: at density 2.0 this is 16 px, at 1.5 it is 12
        // px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            TextView smiley = new TextView(context);
            smiley.setText(NAMES[i]);
            smiley.setGravity(Gravity.CENTER);
            smiley.setPadding(0, padding, 0, padding);
            smiley.setOnClickListener(this);
            // Width 0 with weight 1 gives each choice an equal share of the row.
            addView(smiley, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            smileys[i] = smiley;
        }
        // The default text colours are captured before any selection changes them, so deselected
        // choices return to exactly those colours.
        textColors = smileys[0].getTextColors();
    }

    @Override
    public void onClick(View v) {
        // Children are added in NAMES order, so the index is the choice: tapping the third child
        // gives 2, which getRating reports as 3.
        setSelectedSmile(indexOfChild(v));
    }

    /**
     * smile is 0 (Terrible) to 4 (Great).
     */
    public void setSelectedSmile(int smile) {
        // An index outside 0 to 4, such as the initial -1, leaves every choice unhighlighted.
        selectedSmile = smile;
        for (int i = 0; i < smileys.length; i++) {
            smileys[i].setBackgroundColor(i == smile ? SELECTED_COLOR : Color.TRANSPARENT);
            if (i == smile) {
                smileys[i].setTextColor(Color.WHITE);
            } else {
                smileys[i].setTextColor(textColors);
            }
        }
    }

    /**
     * The selected smile as 1 (Terrible) to 5 (Great).
     */
    public int getRating() {
        // With nothing selected, selectedSmile is still -1, so this returns 0.
        return selectedSmile + 1;
    }
}
