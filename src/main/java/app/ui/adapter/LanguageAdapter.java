/*
 * RecyclerView adapter for a single-choice language list. It reuses the player row layout and its
 * view ids. selectByName sets selectedPosition, and onBindViewHolder checks the radio only on that
 * row. Each holder's row gets a LanguageClickListener once. At click time that listener reads the
 * LanguageItem that onBindViewHolder put in the row's tag and passes it to the adapter's listener
 * field.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.tv.ui.model.LanguageItem;

import java.util.List;

/**
 * Tints each item icon with the primary color
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to read the tint color.
     */
    public Context context;
    /**
     * Null until a caller assigns it. It is read only when a row is clicked, so it has to be set
     * before the first click.
     */
    public OnLanguageClickListener listener;
    /**
     * Index of the checked row. -1 means none, and it stays so until selectByName finds a match.
     */
    public int selectedPosition = -1;
    public int tintColor;
    /**
     * May be null. getItemCount then reports 0 rows.
     */
    public List<LanguageItem> items;

    public LanguageAdapter(Context context, List<LanguageItem> items) {
        this.context = context;
        this.items = items;
        // Read once at construction and applied to every row icon.
        tintColor = ContextCompat.getColor(context, R.color.primary);
    }

    /**
     * Checks the first item whose code matches, ignoring case. With no match, a null code, or a
     * null or empty list, the previous selection stays.
     */
    public void selectByName(String code) {
        // Every item checked before a match must have a non-null code, or equalsIgnoreCase is
        // called on null. For example, with codes "en" and "sq", selectByName("SQ") sets
        // selectedPosition to 1.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                LanguageItem item = items.get(i);
                if (item.code.equalsIgnoreCase(code)) {
                    selectedPosition = i;
                    // A full refresh, because both the previously checked row and the new one must
                    // be rebound.
                    notifyDataSetChanged();
                    // Stops at the first match, so when codes are duplicated the earliest row
                    // wins.
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter is really the view type, and it is not used. attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_select_player, viewGroup, false);
        return new LanguageViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        LanguageItem item = items.get(position);
        // A null entry leaves the holder's texts, check and tags as they were from its previous
        // binding.
        if (item != null) {
            holder.name.setText(item.name);
            holder.image.setImageResource(item.imageRes);
            ImageViewCompat.setImageTintList(holder.image, ColorStateList.valueOf(tintColor));
            // Set on each bind of a non-null item, so a recycled row does not keep a stale check.
            holder.radio.setChecked(selectedPosition == position);
            holder.radio.setTag(item);
            // The row's tag is what LanguageClickListener reads. A row that was never bound has no
            // tag, so clicking it does nothing.
            holder.row.setTag(item);
        }
    }

    /**
     * Has no methods. Whatever is assigned must implement LanguageSelectedListener for clicks to
     * work.
     */
    public interface OnLanguageClickListener {

    }

    /**
     * An inner, non-static class, so it can pass LanguageAdapter.this to the click listener.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RadioButton radio;
        public ImageView image;
        public View row;

        public LanguageViewHolder(View v) {
            super(v);
            row = v;
            name = v.findViewById(R.id.tvPlayerName);
            radio = v.findViewById(R.id.rbSelectPlayer);
            image = v.findViewById(R.id.imgPlayer);
            // One listener per holder, made when the holder is created, not on each bind. It still
            // acts on the right item because it reads the tag at click time.
            row.setOnClickListener(new LanguageClickListener(this, LanguageAdapter.this));
        }
    }
}
