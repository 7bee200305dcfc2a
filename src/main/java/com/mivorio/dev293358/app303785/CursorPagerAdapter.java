/*
 * Builds one fragment per cursor row for a ViewPager and keys each fragment by the row's _id
 * column. instantiateItem records fragment-to-id pairs in itemIds, and destroyItem removes them.
 * getItemPosition turns a fragment's id back into a position through positionIds. Without a cursor
 * the adapter reports zero pages.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Set;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {

    protected Cursor cursor;
    protected Context context;
    protected int idColumn;
    protected boolean cursorValid;
    protected HashMap itemIds = new HashMap();
    protected SparseIntArray positionIds;

    public CursorPagerAdapter(final Context context, final FragmentManager fm, final Cursor cursor) {
        super(fm);
        final boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.cursorValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id column.
        this.idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    public abstract Fragment createFragment(final Cursor cursor);

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        itemIds.remove(object);
        super.destroyItem(container, position, object);
    }

    public final Set getEntries() {
        return itemIds.entrySet();
    }

    @Override
    public int getCount() {
        return cursorValid ? cursor.getCount() : 0;
    }

    @Override
    public Fragment getItem(final int position) {
        if (cursorValid) {
            cursor.moveToPosition(position);
            return createFragment(cursor);
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        if (cursorValid && cursor.moveToPosition(position)) {
            // The int id is widened to long; FragmentPagerAdapter uses this id in each fragment's
            // tag, so fragments are looked up by row id rather than by position.
            return cursor.getInt(idColumn);
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(final Object object) {
        final Integer wantedId = (Integer) itemIds.get(object);
        // A fragment that was not instantiated here, or a null positionIds, yields POSITION_NONE,
        // which makes the ViewPager drop and recreate that page.
        return wantedId != null && positionIds != null ? positionIds.get(wantedId, POSITION_NONE) : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        int id = cursor.getInt(idColumn);
        Object item = super.instantiateItem(container, position);
        // The id is boxed to an Integer, which matches the cast in getItemPosition.
        itemIds.put(item, id);
        return item;
    }

}
