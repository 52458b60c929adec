/*
 * Parses the HTTP category response for HomeFragment. Every JSON key it reads (root array, status
 * marker, id, name and image) is taken from stored preferences rather than fixed in code. Parsed
 * categories go into the activity's categories list, then progress is hidden and showCategories
 * rebuilds the grid. A request failure instead marks no data and refreshes the status views
 * without rebuilding the grid.
 */
package app.screens;

import java.util.Locale;

import melterio.StoreHelper;
import app.tv.ui.model.Category;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesResponseHandler extends AsyncHttpResponseHandler {
    public final HomeFragment fragment;

    public CategoriesResponseHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Decoded with the platform default charset.
        final String sResponse = new String(response);
        try {
            JSONObject object = new JSONObject(sResponse);
            // getJSONArray throws JSONException when the key is missing or not an array, which
            // jumps straight to the catch.
            JSONArray categoryArray = object.getJSONArray(StoreHelper.getStringPreference(HomeFragment.getMainActivity(fragment), "respRootArray"));

            HomeFragment.getMainActivity(fragment).initCategories(categoryArray.length());

            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryObject = categoryArray.getJSONObject(i);

                // Objects that carry the status key are skipped. A root array of three objects,
                // one with that key, gives two categories.
                if (!categoryObject.has(StoreHelper.getStringPreference(HomeFragment.getMainActivity(fragment), "respStatus"))) {

                    Category category = new Category();
                    category.id = categoryObject.getString(StoreHelper.getStringPreference(HomeFragment.getMainActivity(fragment), "respCategoryID"));
                    category.name = categoryObject.getString(StoreHelper.getStringPreference(HomeFragment.getMainActivity(fragment), "respCategoryName"));
                    // The image is the preference prefix followed by the stored value: prefix
                    // "img/" and value "a.png" give "img/a.png".
                    category.image = String.format(Locale.US, "%s%s", StoreHelper.getStringPreference(HomeFragment.getMainActivity(fragment), "imagePrefix"), categoryObject.getString(StoreHelper.getStringPreference(HomeFragment.getMainActivity(fragment), "respCategoryImage")));

                    HomeFragment.getMainActivity(fragment).categories.add(category);
                }
            }

            // Reached only when every element parsed; a JSONException from any element lands in
            // the catch, which sets it false.
            HomeFragment.setHasData(fragment, true);
        } catch (JSONException e) {
            // Categories added before the failing element stay in the list.
            e.printStackTrace();

            HomeFragment.setProgressVisible(fragment, false);
            HomeFragment.setHasData(fragment, false);
        }

        // Runs on both paths, so after a parse error showCategories still builds a grid from any
        // categories already added.
        HomeFragment.setProgressVisible(fragment, false);
        HomeFragment.showCategories(fragment);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // Unlike onSuccess, no grid rebuild happens here; only the status views change.
        HomeFragment.setProgressVisible(fragment, false);
        HomeFragment.setHasData(fragment, false);
        HomeFragment.refreshStatusViews(fragment);
    }
}
