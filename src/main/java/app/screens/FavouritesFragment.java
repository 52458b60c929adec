/*
 * Shows the favourite channels stored in FavouriteDb in a grid and opens a tapped one. onCreate
 * keeps the host MainActivity and sets the title. onViewCreated finds the views, takes the shared
 * database helper and sets up the grid. onResume reloads the list on every return to the screen,
 * so favourites changed elsewhere appear, and shows a status panel in place of the grid when the
 * list is empty.
 */
package app.screens;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ChannelAdapter;
import app.database.FavouriteDb;
import melterio.StoreHelper;
import app.tv.ui.model.Channel;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import best.albanian.television.R;
import best.albanian.television.ui.ChannelDescActivity;
import best.albanian.television.ui.MainActivity;
import best.albanian.television.ui.PlayerActivity;

import java.util.ArrayList;

public class FavouritesFragment extends Fragment {
    public RecyclerView recyclerView;
    public ContentLoadingProgressBar progressBar;
    public LinearLayout statusLayout;
    public TextView statusTitle, statusDescription;
    public ImageView statusImage;
    public ChannelAdapter channelAdapter;
    /**
     * Set by setupLayoutManager; it stays false when getActivity() was null at that time, so
     * onResume tries again.
     */
    public boolean layoutInitialized;
    public FavouriteDb favouriteDb;
    /**
     * Stays null when the host is not a MainActivity; openChannel passes it to StoreHelper for the
     * network check and the toast.
     */
    public MainActivity mainActivity;

    public FavouritesFragment() {
        // Required empty public constructor
    }

    /**
     * Offline, shows a toast and opens nothing. When preference "isPlayingApp" equals "1"
     * (case-insensitive) the channel goes straight to PlayerActivity tagged "fromHome"; otherwise
     * ChannelDescActivity opens. Nothing happens for a null channel or when getActivity() is null.
     */
    public static void openChannel(FavouritesFragment fragment, Channel channel) {
        if (!StoreHelper.isNetworkAvailable(fragment.mainActivity)) {
            StoreHelper.showToast(fragment.mainActivity, fragment.getString(R.string.msg_no_internet));
        } else {
            if (channel != null && fragment.getActivity() != null) {
                Intent intent;
                if (StoreHelper.getStringPreference(fragment.getActivity(), "isPlayingApp").equalsIgnoreCase("1")) {
                    intent = new Intent(fragment.getActivity(), PlayerActivity.class);
                    intent.putExtra("paramChannel", channel);
                    intent.putExtra("paramFrom", "fromHome");
                } else {
                    intent = new Intent(fragment.getActivity(), ChannelDescActivity.class);
                    intent.putExtra("paramChannel", channel);
                }

                fragment.startActivity(intent);
            }
        }
    }

    // Reloads the favourite channels into the grid
    @Override
    public void onResume() {
        super.onResume();

        // onViewCreated already ran setupLayoutManager; this repeat covers the case where the
        // activity was missing then.
        if (!layoutInitialized) {
            setupLayoutManager();
        }

        showProgress(true);

        // Read synchronously on the calling thread each time the fragment resumes.
        ArrayList<Channel> channels = favouriteDb.getFavourites();
        if (channels.size() > 0) {
            // A new adapter is built on every resume instead of updating the old one, so the grid
            // always matches the current table contents.
            channelAdapter = new ChannelAdapter(getActivity(), channels);
            recyclerView.setAdapter(channelAdapter);

            channelAdapter.setListener(new FavouriteChannelListener(this));

            recyclerView.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        } else {
            try {
                recyclerView.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);

                statusTitle.setText("No favourites yet!");
                statusDescription.setText("You haven't marked any channel as favourite");
                statusImage.setImageResource(R.drawable.img_empty_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showProgress(false);
    }

    public final void setupLayoutManager() {
        if (getActivity() == null) {
            return;
        }

        // Portrait gets 3 columns; landscape and any other orientation value get 5.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutInitialized = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        statusLayout = view.findViewById(R.id.llStatus);
        progressBar = view.findViewById(R.id.progressBar);
        statusImage = view.findViewById(R.id.imgStatus);
        statusTitle = view.findViewById(R.id.tvStatusTitle);
        statusDescription = view.findViewById(R.id.tvStatusDescription);

        // getInstance uses the application context, so holding the helper here does not keep this
        // activity alive.
        favouriteDb = FavouriteDb.getInstance(getActivity());

        setupLayoutManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
            mainActivity.setTitle(getString(R.string.title_favourite));
        }
    }

    /**
     * progressBar is assigned in onViewCreated, so this must not run before the view exists.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }
}
