/*
 * Opens the channel list for a tapped category: logs the open through HomeFragment, then starts
 * ChannelsActivity with the Category under the extra "paramItem". Items that are not Category
 * objects are ignored.
 */
package app.screens;

import android.content.Intent;

import app.ui.adapter.CategoryAdapter;
import app.tv.ui.model.Category;
import best.albanian.television.ui.ChannelsActivity;

public class CategoryOpenListener implements CategoryAdapter.OnCategoryClickListener {
    public final HomeFragment homeFragment;

    public CategoryOpenListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(Object model) {
        if (model instanceof Category) {
            final Category category = (Category) model;

            HomeFragment.logCategoryOpen(homeFragment, category.id, category.name);

            Intent intent = new Intent(homeFragment.getActivity(), ChannelsActivity.class);
            // The Category travels inside the intent, so it has to be Parcelable or Serializable
            // for this putExtra overload.
            intent.putExtra("paramItem", category);
            homeFragment.startActivity(intent);
        }
    }
}
