/*
 * Binds Library entries to text-only rows showing a title and an author. Clicks go to
 * LibraryClickListener, which reads the Library from the row tag and casts the adapter's listener
 * to LibrariesSelectedListener. The object assigned to the public listener field therefore has to
 * implement that interface as well as OnLibraryClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.tv.ui.model.Library;

import java.util.ArrayList;

/**
 * Handles the data feeding to the {@link Library} list items
 */
public class LibraryAdapter extends RecyclerView.Adapter {
    public ArrayList<Library> items;
    public OnLibraryClickListener listener;
    public Context context;

    public LibraryAdapter(Context context, ArrayList<Library> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_library, viewGroup, false);
        return new LibraryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LibraryViewHolder holder = (LibraryViewHolder) viewHolder;
        Library item = items.get(i);
        // Null entries are skipped, so the row's text and tag are not touched for them.
        if (item != null) {
            holder.title.setText(item.getTitle());
            holder.author.setText(item.author);
            holder.row.setTag(item);
        }
    }

    /**
     * Declares no methods and only gives the listener field a type; the click path casts that
     * field to LibrariesSelectedListener.
     */
    public interface OnLibraryClickListener {

    }

    class LibraryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView author;
        public View row;

        public LibraryViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tvName);
            author = v.findViewById(R.id.tvAuthor);
            row = v;
            row.setOnClickListener(new LibraryClickListener(this, LibraryAdapter.this));
        }
    }

}
