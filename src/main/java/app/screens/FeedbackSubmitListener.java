/*
 * Builds a feedback message from the topics checked in a dialog and its free-text field, passes it
 * to SettingsFragment.submitReview and closes the dialog. Checked topics are appended in a fixed
 * order, each followed by a newline, and the text field comes last.
 */
package app.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final SettingsFragment settings;

    public final CheckBox channelRelatedBox;
    public final CheckBox improvementsBox;
    public final CheckBox adsBox;
    public final CheckBox uiBox;
    public final CheckBox dataUsageBox;
    public final CheckBox wrongInfoBox;

    public final EditText otherText;

    /**
     * Supplied by the caller and only appended to here, so anything it already holds is sent ahead
     * of the new topics.
     */
    public final StringBuilder message;

    public final AlertDialog dialog;

    public FeedbackSubmitListener(SettingsFragment settings, CheckBox channelRelatedBox, StringBuilder message, CheckBox improvementsBox, CheckBox adsBox, CheckBox uiBox, CheckBox dataUsageBox, CheckBox wrongInfoBox, EditText otherText, AlertDialog dialog) {
        this.settings = settings;
        this.channelRelatedBox = channelRelatedBox;
        this.message = message;
        this.improvementsBox = improvementsBox;
        this.adsBox = adsBox;
        this.uiBox = uiBox;
        this.dataUsageBox = dataUsageBox;
        this.wrongInfoBox = wrongInfoBox;
        this.otherText = otherText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With Ads and Data Usage checked and "slow" typed, the message ends as "Ads\nData
        // Usage\nAnything else: slow".
        if (channelRelatedBox.isChecked()) {
            message.append("Channel Related").append("\n");
        }

        if (improvementsBox.isChecked()) {
            message.append("Improvements").append("\n");
        }

        if (adsBox.isChecked()) {
            message.append("Ads").append("\n");
        }

        if (uiBox.isChecked()) {
            message.append("User Interface").append("\n");
        }

        if (dataUsageBox.isChecked()) {
            message.append("Data Usage").append("\n");
        }

        if (wrongInfoBox.isChecked()) {
            message.append("Wrong Info").append("\n");
        }

        // The label is added whenever getText() is non-null, so an empty field still contributes
        // "Anything else: " with nothing after it.
        if (otherText.getText() != null) {
            message.append("Anything else: ").append(otherText.getText().toString());
        }

        // The message is sent before the dialog is dismissed.
        SettingsFragment.submitReview(settings, message.toString());

        dialog.dismiss();
    }
}
