/*
 * Feeds Category objects to a RecyclerView, one row per entry with a name and an image. Each
 * holder is created once with a CategoryClickListener. Every bind stores the Category in the row
 * tag, and the click listener passes that tag to the public listener field, which must be set
 * before any row is clicked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.tv.ui.model.Category;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Handles the data feeding to the {@link Category} list items
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    public ArrayList<Category> items;
    public OnCategoryClickListener listener;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the layout's params apply while leaving
        // the attaching to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_category, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Category item = items.get(i);
        holder.title.setText(item.name);
        // A null or empty image string skips the network load and shows a bundled icon instead;
        // otherwise Picasso loads the image and shows a placeholder until it arrives.
        if (item.image != null && item.image.length() > 0) {
            RequestCreator load = Picasso.get().load(item.image);
            load.placeholder(R.drawable.twotone_live_tv_black_48);
            load.into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_live_tv_red_500_24dp);
        }
        // A recycled row keeps the click listener it was created with, so the tag is refreshed on
        // every bind to make a click report the Category now shown.
        holder.row.setTag(item);
    }

    public interface OnCategoryClickListener {
        void onItemClick(Object model);

    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View row;

        public CategoryViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imgItem);
            title = v.findViewById(R.id.tvName);
            row = v;
            row.setOnClickListener(new CategoryClickListener(this, CategoryAdapter.this));
        }


    }

}
