/*
 * Carries a channel across an Intent as a Parcelable. Its nine strings are written by
 * writeToParcel and read back by the Parcel constructor in the same order. Android rebuilds
 * instances through CREATOR. The fields are filled by the channel loaders, which take categoryId
 * and category from the current Category.
 */
package app.tv.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV channel, passed between screens as the "paramChannel" extra.
 */
public class Channel implements Parcelable {
    /**
     * category holds the category's name and categoryId holds its id, as the channel loaders
     * assign them. id and channelId are separate values.
     */
    public String id, channelId, name, url, format, image, category, categoryId, description;

    public Channel() {
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel wrote them. If one is out of
     * place, every later value lands in the wrong field without any error.
     */
    protected Channel(Parcel in) {
        id = in.readString();
        channelId = in.readString();
        name = in.readString();
        url = in.readString();
        format = in.readString();
        image = in.readString();
        category = in.readString();
        categoryId = in.readString();
        description = in.readString();
    }

    /**
     * Returns the category name, not categoryId.
     */
    public String getCategory() {
        return category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(channelId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(format);
        dest.writeString(image);
        dest.writeString(category);
        dest.writeString(categoryId);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
