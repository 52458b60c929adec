/*
 * Forwards a row click to the adapter's listener with the Category stored in the clicked row's
 * tag; if the listener field was never set, the call throws a NullPointerException.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Handles the click listeners for any category item clicked
 */
public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;
    private final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter categoryAdapter) {
        this.holder = holder;
        this.adapter = categoryAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v.getTag());
    }
}
