/*
 * Receives the result of the Parse category query started by HomeFragment and turns each
 * ParseObject into a Category in the activity's categories list. On success it hides progress and
 * shows the grid. An error or an empty result instead hides progress, marks no data and refreshes
 * the status views.
 */
package app.screens;

import app.tv.ui.model.Category;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.List;

public class CategoriesFindCallback implements FindCallback<ParseObject> {
    public final HomeFragment fragment;

    public CategoriesFindCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> categories, ParseException exception) {

        if (exception == null && categories != null && categories.size() > 0) {
            // Called with the result count before any category is added to the list.
            HomeFragment.getMainActivity(fragment).initCategories(categories.size());

            for (ParseObject object : categories) {
                Category category = new Category();
                category.setId(object.getString("categoryId"));
                category.setName(object.getString("categoryTitle"));

                ParseFile file = object.getParseFile("categoryImage");
                // A category without an image file gets an empty string rather than null.
                category.setImage(file != null ? file.getUrl() : "");

                HomeFragment.getMainActivity(fragment).categories.add(category);
            }

            HomeFragment.setProgressVisible(fragment, false);
            HomeFragment.showCategories(fragment);
        } else {
            // An empty or null result is handled the same as a query error.
            HomeFragment.setProgressVisible(fragment, false);
            HomeFragment.setHasData(fragment, false);
            HomeFragment.refreshStatusViews(fragment);
        }
    }
}
