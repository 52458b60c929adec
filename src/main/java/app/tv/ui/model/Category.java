/*
 * Carries a category across an Intent as a Parcelable. writeToParcel writes id, name and image,
 * and the Parcel constructor reads them back in that same order. Android rebuilds instances
 * through CREATOR.
 */
package app.tv.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel category, passed to the channel list as the "paramItem" extra.
 */
public class Category implements Parcelable {
    /**
     * All three fields are null after the no-arg constructor until they are set.
     */
    public String id, name, image;

    public Category() {
    }

    /**
     * The read order must match writeToParcel exactly. Parcels carry no field names, so a new
     * field has to be added at the same position in both methods.
     */
    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
