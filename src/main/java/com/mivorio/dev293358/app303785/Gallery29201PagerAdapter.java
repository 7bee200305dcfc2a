/*
 * Feeds the photo pager of one gallery's content screen with one PhotoViewerFragment per entry of
 * the photo-files array. Each fragment gets its title, its caption and the screen's current
 * overlay settings. The state-saving base adapter owns fragment lifetimes. This class only keeps
 * weak references by position, set in instantiateItem and cleared in destroyItem, so getFragmentAt
 * can reach a live page without keeping it alive.
 */
package com.mivorio.dev293358.app303785;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery29201PagerAdapter extends FragmentStatePagerAdapter {

  final Gallery29201_Content content;
  /**
   * Maps a boxed position to a WeakReference to the fragment last instantiated there; entries are
   * cleared but never removed.
   */
  private Map fragmentRefs = new HashMap();

  public Gallery29201PagerAdapter(Gallery29201_Content content, FragmentManager fm) {
    super(fm);
    this.content = content;
  }

  /**
   * Get currently instantiated fragment at index, if available
   *
   * @param index index position
   * @return fragment or null if not instantiated or swiped away
   */
  public final Fragment getFragmentAt(int index) {
    WeakReference ref = (WeakReference) fragmentRefs.get(index);
    return (ref != null ? (Fragment) ref.get() : null);
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    WeakReference ref = (WeakReference) fragmentRefs.get(position);
    // Clearing instead of removing makes getFragmentAt return null for a page the pager has
    // dropped.
    if (ref != null) {
      ref.clear();
    }
  }

  public final int getCount() {
    Resources resources = content.getResources();
    // Read on every call, so the count follows the photo-files resource.
    return resources.getStringArray(R.array.Gallery29201_photo_files).length;
  }

  public final Fragment getItem(int position) {
    Resources resources = content.getResources();
    PhotoViewerFragment frag = null;
    if (resources != null) {
      String[] files = resources.getStringArray(R.array.Gallery29201_photo_files);
      String[] titles = resources.getStringArray(R.array.Gallery29201_photo_titles);
      String[] captions = resources.getStringArray(R.array.Gallery29201_photo_captions);
      if (files != null && titles != null && captions != null) {
        // position must be a valid index in the titles and captions arrays as well as in files;
        // the overlay values are captured when the page is created.
        frag = PhotoViewerFragment.newInstance("Gallery29201/gallery_303785_293358_29201/" + files[position], titles[position], captions[position], content.overlayVisible, content.overlayOption);
      }
    }
    return frag;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    Object item = super.instantiateItem(container, position);
    if (item != null){
      PhotoViewerFragment frag = (PhotoViewerFragment)item;
      // The base adapter may hand back an existing or restored fragment, so any older reference is
      // cleared before the new one is stored.
      WeakReference ref = (WeakReference) fragmentRefs.get(position);
      if (ref != null) {
        ref.clear();
      }
      fragmentRefs.put(position, new WeakReference(frag));
    }
    return item;
  }
}
