/*
 * Lists the channels of one category in a grid and opens a tapped channel, optionally after a
 * full-screen ad. onCreate sets up the ads, the grid and the status views. It then loads the
 * channels for the category in the paramItem extra, either from an HTTP endpoint or from a Parse
 * query, as chosen by the versionType preference. The public static methods take the activity as
 * an argument, so other classes can update its loading state, selected channel and visibility, and
 * trigger showChannels. A selection goes through showAdThenOpen to openChannel, which reads
 * selectedChannel.
 */
package best.albanian.television.ui;

import shared.common.util.helper.TintHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.ui.adapter.ChannelAdapter;
import app.ui.listeners.ChannelSelectedListener;
import app.ui.listeners.ChannelsFindCallback;
import app.ui.listeners.ChannelsJsonResponseHandler;
import app.ui.listeners.InterstitialAdListener;
import app.tv.ui.model.Category;
import app.tv.ui.model.Channel;
import app.common.core.crypto.ResourceCipher;
import app.tv.ui.util.Tracker;
import melterio.StoreHelper;

import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import e.b.b.c.a.e_2;
import e.b.b.c.a.h_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class ChannelsActivity extends AppCompatActivity {

    public LinearLayout statusLayout;
    public ImageView statusImage;
    public TextView statusTitle;
    public TextView statusDescription;
    public ContentLoadingProgressBar progressBar;

    public Category category;
    public RecyclerView channelList;
    public ChannelAdapter channelAdapter;

    //will be required once the view is clicked
    public Channel selectedChannel;
    public Tracker tracker;

    //to get ads working
    public FrameLayout bannerContainer;
    public h_2 interstitialAd;
    /**
     * True only when the user is not subscribed for ads and isInterstitialAd is "1". While it is
     * false, interstitialAd stays null.
     */
    public boolean showInterstitial;
    /**
     * Stays false until set through setInterstitialLoaded; until then showAdThenOpen opens
     * channels directly.
     */
    public boolean interstitialLoaded;
    /**
     * Created empty in onCreate only when a non-null category arrives; showChannels reads its size
     * to decide between grid and status area.
     */
    public ArrayList<Channel> channels;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);

        Toolbar toolbar = findViewById(R.id.mainToolBar);

        statusLayout = findViewById(R.id.llStatus);
        statusImage = findViewById(R.id.imgStatus);
        statusTitle = findViewById(R.id.tvStatusTitle);
        statusDescription = findViewById(R.id.tvStatusDescription);
        progressBar = findViewById(R.id.progressBar);

        //check if we have to show ad and if so load it
        if (StoreHelper.getBooleanPreference(this,"prefIsSubscribedForAd")) {
            showInterstitial = false;
        }else{
            showInterstitial = StoreHelper.getStringPreference(this,"isInterstitialAd").equalsIgnoreCase("1");
            if (showInterstitial){
                //initialize ad
                interstitialAd = new h_2(this);
                interstitialAd.a(StoreHelper.getStringPreference(this,"adUnitInterstitialAd"));
                interstitialAd.a(new InterstitialAdListener(this));
                e.b.b.c.a.d_2.a_2 builder = new e.b.b.c.a.d_2.a_2();
                builder.a.d.add("394E34845EF7C9158DE77E9C1DB615B9");
                builder.a.d.add("8973C5FC42CF01789200D9CE5DB73C83");
                e.b.b.c.a.d_2 request = builder.a();
                interstitialAd.a.a(request.a);
            }
        }

        // Created before any loader starts, because the no-internet paths and showChannels call
        // into it.
        tracker = new Tracker(this);

        //initialize banner ad
        bannerContainer = findViewById(R.id.flBannerAd);

        // The banner takes its unit id from the prefBannerAdUnit preference and is inserted
        // centred at index 0 of flBannerAd, so it is drawn beneath any children already there.
        AdView bannerAd = new AdView(this);
        bannerAd.setAdSize(e_2.a);
        bannerAd.setAdUnitId(StoreHelper.getStringPreference(this,"prefBannerAdUnit"));
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.CENTER;

        bannerAd.setLayoutParams(bannerParams);
        bannerContainer.addView(bannerAd,0);
        TintHelper.loadBannerAd(bannerAd,bannerContainer);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        channelList = findViewById(R.id.recyclerView);

        // Portrait gets 3 columns; landscape or any other orientation gets 5. The choice is made
        // once here, so it only changes with rotation if the activity is re-created.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            channelList.setLayoutManager(new GridLayoutManager(this, 3));
        }else{
            channelList.setLayoutManager(new GridLayoutManager(this, 5));
        }

        channelList.setItemAnimator(new DefaultItemAnimator());

        Intent intent = getIntent();
        if (intent != null) {
            // Without a paramItem extra, or with a null category, nothing is loaded and channels
            // stays null.
            if (intent.hasExtra("paramItem")) {
                category = intent.getParcelableExtra("paramItem");
                if (category != null){
                    setTitle(category.name);
                    channels = new ArrayList<>();

                    String versionType = StoreHelper.getStringPreference(this,"versionType");

                    // versionType selects the data source: "api" fetches over HTTP, "parse"
                    // queries Parse, and any other value loads nothing.
                    if (versionType.equals("api")) {
                        if (!StoreHelper.isNetworkAvailable(this)) {
                            tracker.trackNoInternet("ChannelActivity");
                            showNoInternet();
                        } else {
                            setLoading(true);
                            AsyncHttpClient client = new AsyncHttpClient();
                            // Builds requestUrl?paramCategory=id; e.g. a paramCategory value of
                            // cat and an id of 7 give ...?cat=7. Locale.US keeps the formatting
                            // independent of the device locale.
                            String url = String.format(Locale.US,"%s?%s=%s",StoreHelper.getStringPreference(this,"requestUrl"),StoreHelper.getStringPreference(this,"paramCategory"),category.id);
                            // The request completes asynchronously, and the spinner shown above
                            // stays up until setLoading(false) is called, directly or through
                            // setActivityLoading.
                            client.get(url,new ChannelsJsonResponseHandler(this));
                        }
                    }
                    else if (versionType.equals("parse")) {
                        if (!StoreHelper.isNetworkAvailable(this)) {
                            tracker.trackNoInternet("ChannelActivity");
                            showNoInternet();
                        } else {
                            setLoading(true);
                            String tableName = null;
                            try {
                                // The table name comes from a string resource passed through
                                // ResourceCipher.decode; any exception there leaves it null.
                                tableName = ResourceCipher.decode(getString(R.string.google_login_hash_key_3));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // With no table name, loading stops and the status area replaces the
                            // list, with no status message set.
                            if (tableName == null) {
                                setLoading(false);
                                setListVisible(false);
                            } else {
                                ParseQuery<ParseObject> query = ParseQuery.getQuery(tableName);
                                // NETWORK_ELSE_CACHE tries the network first and falls back to
                                // cached results if that fails.
                                query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
                                String catId =category.id;
                                // whereMatches takes a regular expression, so quoting makes any
                                // regex metacharacters in the id match literally, and the anchors
                                // make it match the whole id, not ids that contain it.
                                catId = "^" + Pattern.quote(catId) + "$";
                                query.whereMatches("categoryId", catId);
                                query.whereEqualTo("channelStatus",1);//only active channels
                                //apply default order
                                query.orderByAscending("channelOrderId");

                                // Results are delivered to ChannelsFindCallback, which is handed
                                // this activity.
                                query.findInBackground(new ChannelsFindCallback(this));
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Open selected channel for playing
     */
    public void openChannel() {
        // Connectivity is checked again at tap time, because the list may have been loaded much
        // earlier; when offline, only a toast is shown.
        if (!StoreHelper.isNetworkAvailable(this)) {
            StoreHelper.showToast(this, getString(R.string.msg_no_internet));
        } else {
            if (selectedChannel != null) {
                //check if we should play or show description
               if (StoreHelper.getStringPreference(this,"isPlayingApp").equalsIgnoreCase("1")) {
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("paramChannel", selectedChannel);
                    intent.putExtra("paramFrom", "fromHome");
                    startActivity(intent);
                    //notify the analytics
                    tracker.trackChannelPlay(selectedChannel.categoryId, selectedChannel.name);
                } else {
                   Intent intent = new Intent(this, ChannelDescActivity.class);
                   intent.putExtra("paramChannel", selectedChannel);
                   startActivity(intent);
                }
            }
        }
    }

    /**
     * Show ad to the user before he opens the channel
     */
    public void showAdThenOpen(){
        // interstitialAd is null unless showInterstitial is true, so that flag is checked first,
        // followed by interstitialLoaded and the further check on the ad. When the ad is shown,
        // this method does not open the channel itself.
        if (showInterstitial && interstitialLoaded && interstitialAd.a.b()) {
            //display ad
            interstitialAd.a.c();
        }else {
            //open the channel directly
            openChannel();
        }
    }

    /**
     * Show loaded channels or the empty status
     */
    public static void showChannels(ChannelsActivity activity){
        boolean hasChannels;

        // An empty result skips the adapter and shows the status area instead of the grid.
        if (activity.channels.size() > 0){
            activity.tracker.trackCategoryView(activity.category.id,activity.category.name,"channelList");
            // A new adapter is built on every call, so calling again after channels changes
            // rebuilds the whole grid.
            activity.channelAdapter = new ChannelAdapter(activity,activity.channels);
            activity.channelList.setAdapter(activity.channelAdapter);
            //set our listener
            activity.channelAdapter.setListener(new ChannelSelectedListener(activity));
            hasChannels = true;
        }else {
            hasChannels = false;
        }

        activity.setListVisible(hasChannels);
    }

    /**
     * Static wrapper around setLoading for callers that hold the activity.
     */
    public static void setActivityLoading(ChannelsActivity activity, boolean isLoading) {
        activity.setLoading(isLoading);
    }

    /**
     * Stores the tapped channel for openChannel to read; returns it unchanged.
     */
    public static Channel setSelectedChannel(ChannelsActivity activity, Channel channel) {
        activity.selectedChannel = channel;
        return channel;
    }

    /**
     * Returns the activity's own list object, so items a caller adds to it are what showChannels
     * later displays.
     */
    public static ArrayList getChannels(ChannelsActivity activity) {
        return activity.channels;
    }

    /**
     * Records whether the interstitial has loaded, which showAdThenOpen reads; returns the value
     * passed in.
     */
    public static boolean setInterstitialLoaded(ChannelsActivity activity, boolean interstitialLoaded) {
        activity.interstitialLoaded = interstitialLoaded;
        return interstitialLoaded;
    }

    public static void setContentVisible(ChannelsActivity activity, boolean visible) {
        activity.setListVisible(visible);
    }

    /**
     * Set if our  list is visible to user
     */
    public final void setListVisible(boolean isVisible){
        // The list and the status area are always set opposite to each other, so exactly one of
        // them is visible.
        channelList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        statusLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Show or hide the loading indicator
     */
    public final void setLoading(boolean isLoading){
        if (isLoading){
            // ContentLoadingProgressBar may delay showing and keep itself visible for a minimum
            // time, so a very short load may never flash the spinner.
            progressBar.show();
        }else{
            progressBar.hide();
        }
    }

    /**
     * Notify user no internet
     */
    public final void showNoInternet(){
        // Stops the spinner and swaps in the status area with the no-internet image, title and
        // message.
        setLoading(false);
        setListVisible(false);
        statusImage.setImageResource(R.drawable.img_undraw_void);
        statusTitle.setText(R.string.msg_no_internet_title);
        statusDescription.setText(R.string.msg_no_internet);
    }

}
