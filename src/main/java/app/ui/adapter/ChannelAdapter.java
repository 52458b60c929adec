/*
 * Shows Channel objects in a RecyclerView, one row per entry with its name and a Picasso-loaded
 * image. Each holder gets a ChannelClickListener once, when it is created. The bound Channel is
 * kept in the row tag and forwarded on click to the listener, which callers assign through
 * setListener before any row is clicked.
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

import app.tv.ui.model.Channel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {
    public ArrayList<Channel> items;
    public OnChannelClickListener listener;
    public Context context;

    public ChannelAdapter(Context context, ArrayList<Channel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_channel, viewGroup, false);
        return new ChannelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Channel item = items.get(i);
        holder.title.setText(item.name);
        // Every channel image goes through Picasso, and the placeholder stays until the image has
        // loaded.
        RequestCreator load = Picasso.get().load(item.image);
        load.placeholder(R.drawable.twotone_live_tv_black_48);
        load.into(holder.image);
        // The tag is reset on each bind because a recycled row keeps the listener that was built
        // when its holder was created.
        holder.row.setTag(item);
    }

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public interface OnChannelClickListener {
        void onItemClick(Object item);

    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View row;

        public ChannelViewHolder(View v) {
            super(v);
            row = v;
            image = v.findViewById(R.id.imgItem);
            title = v.findViewById(R.id.tvName);
            row.setOnClickListener(new ChannelClickListener(this, ChannelAdapter.this));
        }

    }

}
