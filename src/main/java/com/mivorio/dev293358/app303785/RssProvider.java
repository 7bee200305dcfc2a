package com.mivorio.dev293358.app303785;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The stored feed items: one SQLite table behind CONTENT_URI, queried, written and deleted with the
 * caller's selection, arguments and sort order.
 */
public class RssProvider extends ContentProvider {
  public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev293358.app303785.rss/items");

  public static final String ID = "_id";
  public static final String FEED_ID = "feed_id";
  public static final String TITLE = "title";
  public static final String LINK = "link";
  public static final String MEDIA_LINK = "media_link";
  public static final String DESCRIPTION = "description";
  public static final String CONTENT = "content";
  public static final String PUBDATE = "pubdate";
  public static final String UPDATED = "updated";
  public static final String THUMB = "thumb";
  public static final String ENCODED = "encoded";
  public static final String CHANNEL_IMAGE = "channel_image";

  static final String TABLE = "items";

  private DatabaseHelper helper;

  //<editor-fold defaultstate="collapsed" desc="Overrides">
  @Override public boolean onCreate() {
    helper = new DatabaseHelper(getContext());
    return true;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                String sortOrder) {
    Cursor cursor = helper.getReadableDatabase()
                    .query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    // Observers of the cursor hear of every later write to the items.
    cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
    return cursor;
  }

  @Override public String getType(Uri uri) {
    return "vnd.android.cursor.dir/vnd.com.mivorio.dev293358.app303785.rss.item";
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    long id = helper.getWritableDatabase().insert(TABLE, null, values);
    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
    return ContentUris.withAppendedId(CONTENT_URI, id);
  }

  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
    return count;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
    return count;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Database">
  static final class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(Context context) {
      super(context, "rss.db", null, 1);
    }

    @Override public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                 + FEED_ID + " INTEGER, " + TITLE + " TEXT, " + LINK + " TEXT, " + MEDIA_LINK + " TEXT, "
                 + DESCRIPTION + " TEXT, " + CONTENT + " TEXT, " + PUBDATE + " TEXT, " + UPDATED + " TEXT, "
                 + THUMB + " TEXT, " + ENCODED + " TEXT, " + CHANNEL_IMAGE + " TEXT)");
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
  //</editor-fold>
}
