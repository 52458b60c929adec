/*
 * Shows the settings screen as a list of menu entries inside MainActivity and runs the action
 * behind each entry. onCreate keeps the host as activity when it is a MainActivity and sets the
 * title. onViewCreated then registers this fragment as the host's listener and builds the list, so
 * activity must already be set by then. The public static helpers take the fragment as an
 * argument, log an event through activity, and then start a screen, open a dialog or hand the work
 * to the host. Rating uses a smiley dialog, and showImprovementDialog collects written feedback
 * tagged with a rating value.
 */
package app.screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import best.albanian.television.R;
import best.albanian.television.smileRating.SmileRating;
import best.albanian.television.ui.AboutActivity;
import best.albanian.television.ui.ChangeLanguageActivity;
import best.albanian.television.ui.LibrariesActivity;
import best.albanian.television.ui.MainActivity;
import best.albanian.television.ui.PurchaseActivity;
import best.albanian.television.ui.RequestChannelActivity;
import best.albanian.television.ui.SelectPlayerActivity;
import best.albanian.television.ui.WebPageActivity;

import app.ui.adapter.SettingsAdapter;
import melterio.StoreHelper;
import app.tv.core.settings.SettingsListener;
import app.tv.ui.model.Setting;

import java.util.ArrayList;

public class SettingsFragment extends Fragment implements SettingsListener {

    public RecyclerView recyclerView;
    public SettingsAdapter adapter;
    /**
     * Host cast to MainActivity in onCreate. It stays null when the fragment sits in any other
     * activity, and the static helpers read it through the fragment for logging and navigation.
     */
    public MainActivity activity;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Relies on onCreate having set activity, since the lifecycle calls onCreate before
        // onViewCreated.
        activity.setListener(this);
        setupList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MainActivity) {
            activity = ((MainActivity) getActivity());
            // The title is set once when the fragment is created, not each time the view is
            // rebuilt.
            activity.setTitle(getString(R.string.title_settings));
        }
    }

    public final void setupList() {

        // The layout manager, animator and divider are attached only while the fragment has an
        // activity; the adapter below is set either way.
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // Entries are shown in the order they are added here, not sorted by their numeric ids.
        // When the remove-ads entry is left out, every later entry moves up one position.
        ArrayList<Setting> listSetting = new ArrayList<>();
        listSetting.add(new Setting(101, getString(R.string.str_settings_join_telegram), R.drawable.ic_telegram));

        // The remove-ads entry is listed only while the stored prefIsSubscribedForAd flag is
        // false, so a subscribed user sees eight entries instead of nine.
        boolean isSubscribedForAd = StoreHelper.getBooleanPreference(activity, "prefIsSubscribedForAd");
        if (!isSubscribedForAd) {
            listSetting.add(new Setting(105, getString(R.string.str_settings_remove_ads), R.drawable.ic_gradient_red_500_24dp));
        }

        listSetting.add(new Setting(106, getString(R.string.str_libraries), R.drawable.ic_library_books_red_500_24dp));

        listSetting.add(new Setting(111, getString(R.string.str_disclaimer), R.drawable.ic_description_red_500_24dp));
        listSetting.add(new Setting(112, getString(R.string.str_copyright_policy), R.drawable.ic_description_red_500_24dp));
        listSetting.add(new Setting(108, getString(R.string.str_privacy_policy), R.drawable.ic_description_red_500_24dp));
        listSetting.add(new Setting(109, getString(R.string.str_terms_condition), R.drawable.ic_description_red_500_24dp));

        listSetting.add(new Setting(110, getString(R.string.str_about_us), R.drawable.ic_domain_red_500_24dp));
        listSetting.add(new Setting(107, getString(R.string.str_rate_us), R.drawable.ic_star_red_500_24dp));

        adapter = new SettingsAdapter(getActivity(), listSetting);
        recyclerView.setAdapter(adapter);
        // The click listener wraps this fragment rather than the activity, which matches the
        // static helpers below that take the fragment as their first argument.
        adapter.setListener(new SettingsMenuListener(this));
    }

    /**
     * Passes the review text straight to the host; unlike the navigation helpers it has no
     * attached-activity check.
     */
    public static void submitReview(SettingsFragment fragment, String value) {
        fragment.activity.submitReview(value);
    }

    /**
     * Logs the tap, then opens the link stored under telegramLink through StoreHelper. Nothing
     * happens while the fragment is detached.
     */
    public static void joinTelegram(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("join telegram", "joinTelegramClick");
            String telegramLink = StoreHelper.getStringPreference(fragment.activity, "telegramLink");
            StoreHelper.openUrl(fragment.getActivity(), telegramLink);
        }
    }

    /**
     * The navigation helpers share one pattern: skip when detached, log a named event through the
     * host, then start the target activity with no extras.
     */
    public static void openPlayerSelection(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("select player", "playerSelectionClick");
            Intent intent = new Intent(fragment.getActivity(), SelectPlayerActivity.class);
            fragment.startActivity(intent);
        }
    }

    public static void openAboutUs(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("about us click", "aboutUsClick");
            Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
            fragment.startActivity(intent);
        }
    }

    public static void openRequestChannel(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("request channel", "requestChannelClick");
            Intent intent = new Intent(fragment.getActivity(), RequestChannelActivity.class);
            fragment.startActivity(intent);
        }
    }

    public static void openLibraries(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("libraries", "librariesClick");
            Intent intent = new Intent(fragment.getActivity(), LibrariesActivity.class);
            fragment.startActivity(intent);
        }
    }

    /**
     * Guards on the cached activity field instead of getActivity(), so it does nothing when the
     * host is not a MainActivity.
     */
    public static void openRemoveAds(SettingsFragment fragment) {
        MainActivity activity = fragment.activity;
        if (activity != null) {
            activity.logViewItemByName("remove ads", "removeAdsClick");
            Intent intent = new Intent(fragment.getActivity(), PurchaseActivity.class);
            fragment.startActivity(intent);
        }
    }

    public static void openChangeLanguage(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("change language", "changeLanguageClick");
            Intent intent = new Intent(fragment.getActivity(), ChangeLanguageActivity.class);
            fragment.startActivity(intent);
        }
    }

    /**
     * Uses logRateAppEvent rather than logViewItemByName, which keeps rating events apart from
     * plain navigation events.
     */
    public static void openRateUsDialog(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {

            fragment.activity.logRateAppEvent("rate us open", "rateUsClick");

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity());
            // Inflated with a null parent, so the dialog supplies the layout parameters when it
            // places the view.
            View view = fragment.getLayoutInflater().inflate(R.layout.dialog_rating, null);

            SmileRating smileRating = view.findViewById(R.id.ratingBar);
            // Preselects the smile at index 4 so the dialog opens with a rating already chosen.
            // The OK listener is given the SmileRating view itself, not a copied value.
            smileRating.setSelectedSmile(4);


            builder.setView(view);
            builder.setMessage("How was the help you received?");
            builder.setPositiveButton(fragment.getString(R.string.str_ok), new RateDialogPositiveListener(fragment, smileRating));
            builder.setNegativeButton(fragment.getString(R.string.str_cancel), new RateDialogCancelListener(fragment));
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Leaves the disclaimer entirely to the host; no event is logged here.
     */
    public static void openDisclaimer(SettingsFragment fragment) {
        MainActivity activity = fragment.activity;
        if (activity != null) {
            activity.showDisclaimer();
        }
    }


    /**
     * Builds the feedback dialog for a given rating. rateValue is only written into the text
     * header: for example, 2 starts the text as "Rating Level: 2" followed by a newline.
     */
    public final void showImprovementDialog(int rateValue) {

        // Uses the framework AlertDialog rather than the Material builder from openRateUsDialog.
        // It sets no dialog buttons, so submitting goes only through btnSubmit in the custom
        // layout.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        LayoutInflater layoutInflater = getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.dialog_needs_improvment, null);

        CheckBox cbChallan = view.findViewById(R.id.cbChallan);
        CheckBox cbImprovement = view.findViewById(R.id.cbImprovement);
        CheckBox cbAds = view.findViewById(R.id.cbAds);
        CheckBox cbUI = view.findViewById(R.id.cbUI);
        CheckBox cbDataUsage = view.findViewById(R.id.cbDataUsage);
        CheckBox cbWrongInfo = view.findViewById(R.id.cbWrongInfo);

        EditText etAnyOther = view.findViewById(R.id.etAnyOther);

        Button btnSubmit = view.findViewById(R.id.btnSubmit);

        // The builder is handed to FeedbackSubmitListener already holding the rating header. A new
        // one is made on each call, which keeps each dialog's text separate.
        StringBuilder text = new StringBuilder();

        alert.setView(view);

        // The dialog is created before the submit listener so the listener can be given the dialog
        // instance.
        AlertDialog alertDialog = alert.create();

        text.append("Rating Level: ").append(rateValue).append("\n");

        btnSubmit.setOnClickListener(new FeedbackSubmitListener(SettingsFragment.this
                , cbChallan
                , text
                , cbImprovement
                , cbAds
                , cbUI
                , cbDataUsage
                , cbWrongInfo
                , etAnyOther
                , alertDialog
        ));

        alertDialog.show();
    }

    public static void openCopyrightPolicy(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("copy right", "copyRightPolicyClick");
            Intent intent = new Intent(fragment.getActivity(), WebPageActivity.class);
            intent.putExtra("paramTitle", fragment.getString(R.string.str_copyright_policy));
            intent.putExtra("paramWebLink", StoreHelper.getStringPreference(fragment.activity, "copyRightPolicyUrl"));
            fragment.startActivity(intent);
        }
    }

    public static void openPrivacyPolicy(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("privacy policy", "privacyPolicyClick");
            Intent intent = new Intent(fragment.getActivity(), WebPageActivity.class);
            intent.putExtra("paramTitle", fragment.getString(R.string.str_privacy_policy));
            intent.putExtra("paramWebLink", StoreHelper.getStringPreference(fragment.activity, "privacyPolicyUrl"));
            fragment.startActivity(intent);
        }
    }

    public static void openTermsAndConditions(SettingsFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.activity.logViewItemByName("terms and condition", "termConditionClick");
            Intent intent = new Intent(fragment.getActivity(), WebPageActivity.class);
            intent.putExtra("paramTitle", fragment.getString(R.string.str_terms_condition));
            intent.putExtra("paramWebLink", StoreHelper.getStringPreference(fragment.activity, "tnCUrl"));
            fragment.startActivity(intent);
        }
    }

    /**
     * Static bridge to showImprovementDialog for callers that hold only the fragment.
     */
    public static void openImprovementDialog(SettingsFragment fragment, int rateValue) {
        fragment.showImprovementDialog(rateValue);
    }

    /**
     * Returns the cached host, which is null when the fragment was created under another activity.
     */
    public static MainActivity getMainActivity(SettingsFragment fragment) {
        return fragment.activity;
    }
}
