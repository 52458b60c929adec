/*
 * Keeps channels marked as favourites in one SQLite table and reads them back as Channel objects.
 * One shared helper comes from getInstance, built on the application context. onCreate builds the
 * schema, and for databases at version 1 onUpgrade adds the channel_formate column. getFavourites
 * returns the rows whose is_favourite is 1, setFavourite rewrites that flag for rows matching a
 * channel id, and getFavouriteStatus reports whether a row exists and whether its flag is 1. None
 * of these methods inserts rows, so setFavourite changes only rows already in the table.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.tv.ui.model.Channel;
import app.common.core.model.FavouriteStatus;

import java.util.ArrayList;
import java.util.Locale;

public class FavouriteDb extends SQLiteOpenHelper {

    /**
     * Table name shared by the schema statement and every query below.
     */
    private static final String TABLE_FAVOURITE = "table_favourite";

    /**
     * Filled lazily by getInstance; the constructor is also public, so other helpers for the same
     * file can still be created directly.
     */
    public static FavouriteDb instance = null;

    public FavouriteDb(Context context) {
        // Schema version 2; an existing database opened at version 1 is passed to onUpgrade with
        // from equal to 1.
        super(context, "albania.db", null, 2);
    }

    /**
     * Synchronized so two threads calling it first cannot each create a helper; the application
     * context keeps the shared helper from holding on to an activity.
     */
    public static synchronized FavouriteDb getInstance(Context context) {
        if (instance == null) {
            instance = new FavouriteDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // channel_id has no unique constraint, so several rows can carry the same id; is_favourite
        // holds 1 for a favourite, as the readers below expect.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAVOURITE + "(" +
                "id integer primary key autoincrement, " +
                "channel_id text, " +
                "channel_name text, " +
                "channel_url text, " +
                "channel_formate text, " +
                "channel_image text, " +
                "channel_category text, " +
                "is_favourite integer " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int from, int to) {
        // Only an upgrade from version 1 changes anything. An SQLiteException from the ALTER, such
        // as the column already being present, is dropped so the upgrade still completes.
        if (from == 1) {
            try {
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_FAVOURITE + " ADD COLUMN channel_formate text");
            } catch (SQLiteException e) {
            }
        }
    }

    public ArrayList<Channel> getFavourites() {
        ArrayList<Channel> favourites = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        // Locale.US keeps %d as ASCII digits. GROUP BY channel_name folds rows with the same name
        // into one, so two favourite rows named "News" yield a single Channel.
        Cursor cursor = db.rawQuery(String.format(Locale.US, "SELECT * FROM %s WHERE %s = %d GROUP BY %s;", TABLE_FAVOURITE, "is_favourite", 1, "channel_name"), null);
        // An empty result skips the do-while, which would otherwise read from a cursor with no
        // row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Channel favourite = new Channel();
                // getColumnIndex returns -1 for a missing column; any read failure is printed and
                // the channel is still added with whatever fields were set before it.
                try {
                    String channelId = cursor.getString(cursor.getColumnIndex("channel_id"));
                    String channelName = cursor.getString(cursor.getColumnIndex("channel_name"));
                    String channelUrl = cursor.getString(cursor.getColumnIndex("channel_url"));
                    String channelFormate = cursor.getString(cursor.getColumnIndex("channel_formate"));
                    String channelImage = cursor.getString(cursor.getColumnIndex("channel_image"));
                    String channelCategory = cursor.getString(cursor.getColumnIndex("channel_category"));

                    // Both id and channelId take the stored channel_id.
                    favourite.id = channelId;
                    favourite.channelId = channelId;
                    favourite.name = channelName;
                    favourite.url = channelUrl;
                    favourite.format = channelFormate;
                    favourite.image = channelImage;
                    favourite.category = channelCategory;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                favourites.add(favourite);

            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // Closes the shared helper's database; the next getReadableDatabase or getWritableDatabase
        // call opens it again.
        db.close();

        return favourites;
    }

    /**
     * The status is written as given; when no row has this channel id, update changes zero rows
     * and nothing else happens.
     */
    public void setFavourite(String channelId, int status) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_favourite", status);

        db.update(TABLE_FAVOURITE, values, "channel_id = ?", new String[]{channelId});

        db.close();
    }

    /**
     * exists and favourite are set only when a row is found; otherwise the object keeps the values
     * FavouriteStatus starts with.
     */
    public FavouriteStatus getFavouriteStatus(String channelId) {
        FavouriteStatus favouriteStatus = new FavouriteStatus();

        SQLiteDatabase db = getReadableDatabase();

        // The channel id is bound as an argument so it is never parsed as SQL
        Cursor cursor = db.rawQuery(String.format("SELECT %s FROM %s WHERE %s = ?;", "is_favourite", TABLE_FAVOURITE, "channel_id"), new String[]{channelId});
        if (cursor != null) {
            // Only the first matching row is read when several rows share the id.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int favouriteValue = cursor.getInt(cursor.getColumnIndex("is_favourite"));

                favouriteStatus.exists = true;
                // Any stored value other than 1, including 0, counts as not favourite.
                favouriteStatus.favourite = favouriteValue == 1;

                if (!cursor.isClosed()) {
                    cursor.close();
                }

                db.close();
            } else {
                cursor.close();
            }
        } else {
            db.close();
        }

        db.close();

        return favouriteStatus;
    }
}
