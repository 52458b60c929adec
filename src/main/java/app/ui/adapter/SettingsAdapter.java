/*
 * Shows Setting entries as rows with an icon and a title, and reports clicks as a Setting id. Each
 * holder gets a SettingsClickListener once. Binding stores the entry's id as an Integer in the row
 * tag, and the click listener unboxes it and calls the listener set through setListener.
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

import app.tv.ui.model.Setting;

import java.util.ArrayList;

/**
 * Adapter class that feeds to the Setting list items.
 */
public class SettingsAdapter extends RecyclerView.Adapter {
    public ArrayList<Setting> items;
    public OnSettingsClickListener listener;
    public Context context;

    public SettingsAdapter(Context context, ArrayList<Setting> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_settings, viewGroup, false);
        return new SettingsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
        Setting item = items.get(i);
        if (item != null) {
            holder.title.setText(item.title);
            // item.icon is used as a drawable resource id.
            holder.image.setImageResource(item.icon);
            // Only the id is tagged, not the Setting, so the click callback receives an int rather
            // than the model object.
            holder.row.setTag(Integer.valueOf(item.id));
        }
    }

    public void setListener(OnSettingsClickListener listener) {
        this.listener = listener;
    }

    public interface OnSettingsClickListener {
        /**
         * Receives the id of the clicked Setting, as stored in the row tag.
         */
        void onItemClick(int id);
    }

    class SettingsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View row;

        public SettingsViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imgItem);
            title = v.findViewById(R.id.tvName);
            row = v;
            row.setOnClickListener(new SettingsClickListener(this, SettingsAdapter.this));
        }
    }
}
