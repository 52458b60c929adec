/*
 * Loads the home category grid and switches between the grid and a status panel. onCreate keeps
 * the host MainActivity. onViewCreated finds the views, sizes the grid by orientation and either
 * reuses loaded categories or calls fetchCategories, and swipe-to-refresh calls fetchCategories
 * again with refreshing set. The request callbacks report back through the static helpers, which
 * set hasData and call populateCategories or updateStatusViews. updateStatusViews shows exactly
 * one of the grid and the status panel and ends a pull-to-refresh.
 */
package app.screens;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.CategoryAdapter;
import melterio.StoreHelper;
import app.common.core.crypto.ResourceCipher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import best.albanian.television.R;
import best.albanian.television.ui.MainActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.loopj.android.http.AsyncHttpClient;

/**
 * Home category grid. Categories come from an HTTP request or a Parse query, chosen by preference
 * "versionType", and are kept in mainActivity.categories so later visits reuse them.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public CategoryAdapter categoryAdapter;

    /**
     * refreshing is true from onRefresh until updateStatusViews clears it; hasData decides whether
     * the grid or the status panel is visible.
     */
    public boolean refreshing, hasData;

    public MainActivity mainActivity;

    public ContentLoadingProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout statusLayout;
    public TextView statusTitle, statusDescription;
    public ImageView statusImage;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Logs through MainActivity.logViewItem with the fixed source label "home_grid_item".
     */
    public static void logCategoryOpen(HomeFragment fragment, String categoryId, String categoryTitle) {
        fragment.mainActivity.logViewItem(categoryId, categoryTitle, "home_grid_item");
    }

    /**
     * These static wrappers give the callback classes in this package access to the fragment's
     * fields and methods.
     */
    public static void setProgressVisible(HomeFragment fragment, boolean visible) {
        if (visible) {
            fragment.progressBar.show();
        } else {
            fragment.progressBar.hide();
        }
    }

    public static MainActivity getMainActivity(HomeFragment fragment) {
        return fragment.mainActivity;
    }

    /**
     * Returns the value it stores; the callers here ignore it.
     */
    public static boolean setHasData(HomeFragment fragment, boolean hasData) {
        fragment.hasData = hasData;
        return hasData;
    }

    public static void showCategories(HomeFragment fragment) {
        fragment.populateCategories();
    }

    public static void refreshStatusViews(HomeFragment fragment) {
        fragment.updateStatusViews();
    }

    /**
     * Builds an adapter only when categories has entries; otherwise hasData keeps its current
     * value. The status views are refreshed either way.
     */
    public final void populateCategories() {
        if (mainActivity.categories != null && mainActivity.categories.size() > 0) {
            categoryAdapter = new CategoryAdapter(getActivity(), mainActivity.categories);

            recyclerView.setAdapter(categoryAdapter);

            categoryAdapter.listener = new CategoryOpenListener(this);

            hasData = true;
        }
        updateStatusViews();
    }

    public final void fetchCategories() {
        // Only "api" and "parse" start a request; any other value leaves progress and status views
        // as they are.
        String preferredVersion = StoreHelper.getStringPreference(mainActivity, "versionType");
        if (preferredVersion.equals("api")) {
            if (!StoreHelper.isNetworkAvailable(mainActivity)) {
                showNoInternet();
            } else {
                // During a pull the swipe spinner is already showing, so the progress bar appears
                // only for non-refresh loads.
                showProgress(!refreshing);

                AsyncHttpClient client = new AsyncHttpClient();
                // A new client is created for each fetch, and the URL comes from the "requestUrl"
                // preference.
                client.get(StoreHelper.getStringPreference(mainActivity, "requestUrl"), new CategoriesResponseHandler(this));
            }
        } else if (preferredVersion.equals("parse")) {
            if (!StoreHelper.isNetworkAvailable(mainActivity)) {
                showNoInternet();
            } else {
                showProgress(!refreshing);

                // Stays null when decoding throws, which selects the no-data branch below.
                String parseClassName = null;
                try {
                    // The Parse class name comes from a decoded string resource. If decoding
                    // fails, the empty status is shown and no query is sent.
                    parseClassName = ResourceCipher.decode(getString(R.string.google_login_hash_key_2));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (parseClassName == null) {
                    showProgress(false);
                    hasData = false;
                    updateStatusViews();
                } else {
                    ParseQuery<ParseObject> query = new ParseQuery<>(parseClassName);
                    // Queries the network first and falls back to the locally cached result when
                    // the network call fails.
                    query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    // Only categories with categoryStatus 1 are fetched, in ascending
                    // categoryOrderId order.
                    query.whereEqualTo("categoryStatus", 1);
                    query.orderByAscending("categoryOrderId");
                    query.findInBackground(new CategoriesFindCallback(this));
                }
            }
        }
    }

    public final void updateStatusViews() {
        // With hasData false the grid is GONE and the status panel VISIBLE; with true it is the
        // reverse.
        recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        statusLayout.setVisibility(!hasData ? View.VISIBLE : View.GONE);

        // refreshing is cleared only here, so a pull keeps spinning until a callback or the
        // no-internet path reaches this method.
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        statusLayout = view.findViewById(R.id.llStatus);
        progressBar = view.findViewById(R.id.progressBar);
        statusImage = view.findViewById(R.id.imgStatus);
        statusTitle = view.findViewById(R.id.tvStatusTitle);
        statusDescription = view.findViewById(R.id.tvStatusDescription);

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);

        // Without an activity the grid gets no layout manager at this point.
        if (getActivity() != null) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            }

            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // Reuse categories already loaded by the activity, otherwise fetch them
        if (mainActivity.categories != null && mainActivity.categories.size() > 0) {
            // Set before populateCategories so its updateStatusViews call shows the grid.
            hasData = true;

            showProgress(false);

            populateCategories();
        } else {
            fetchCategories();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mainActivity is set only when getActivity() is a MainActivity; the other methods use it
        // without a null check.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
            mainActivity.setTitle(getString(R.string.app_name));
        }
    }

    @Override
    public void onRefresh() {
        // Set before the fetch so showProgress(!refreshing) skips the full-screen bar.
        refreshing = true;
        fetchCategories();
    }

    public final void showProgress(boolean show) {
        if (show) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }

    public final void showNoInternet() {
        // Marks no data and ends any pull-to-refresh through updateStatusViews, then replaces the
        // status image and texts with the no-internet ones.
        hasData = false;
        showProgress(false);
        updateStatusViews();

        statusImage.setImageResource(R.drawable.img_undraw_void);
        statusTitle.setText(R.string.msg_no_internet_title);
        statusDescription.setText(R.string.msg_no_internet);
    }
}
