/*
 * Lists PlayerInfo entries as rows with a name, an icon and a radio button, and checks only the
 * row at selectedPosition. selectByName moves that selection by matching a package name, then
 * refreshes every row. Clicks go through PlayerClickListener, which casts the listener field to
 * SelectPlayerListener, so the assigned object must implement it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.tv.ui.model.PlayerInfo;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public OnPlayerClickListener listener;
    /**
     * Index of the checked row; -1 means no row is checked.
     */
    public int selectedPosition = -1;
    public List<PlayerInfo> items;

    public PlayerAdapter(Context context, List<PlayerInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Compares code with each packageName, ignoring case, and stops at the first hit. For example,
     * with package names a, B and c and code "b", selectedPosition becomes 1. With no match, or
     * with a null or empty list, the selection stays as it was.
     */
    public void selectByName(String code) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                PlayerInfo info = items.get(i);
                if (info.packageName.equalsIgnoreCase(code)) {
                    selectedPosition = i;
                    // Every row is rebound so the old radio is cleared and the new one is checked.
                    notifyDataSetChanged();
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
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_select_player, viewGroup, false);
        return new PlayerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayerViewHolder holder = (PlayerViewHolder) viewHolder;
        PlayerInfo item = items.get(position);
        if (item != null) {
            holder.name.setText(item.name);
            holder.image.setImageResource(item.imageRes);
            // Set on every bind, true or false, so a recycled holder never keeps another row's
            // checked state.
            holder.radio.setChecked(selectedPosition == position);
            holder.radio.setTag(item);
            holder.row.setTag(item);
        }
    }

    public interface OnPlayerClickListener {

    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RadioButton radio;
        public ImageView image;
        public View row;

        public PlayerViewHolder(View v) {
            super(v);
            row = v;
            name = v.findViewById(R.id.tvPlayerName);
            radio = v.findViewById(R.id.rbSelectPlayer);
            image = v.findViewById(R.id.imgPlayer);
            row.setOnClickListener(new PlayerClickListener(this, PlayerAdapter.this));
        }
    }
}
