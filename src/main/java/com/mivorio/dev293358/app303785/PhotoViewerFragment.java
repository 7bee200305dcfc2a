package com.mivorio.dev293358.app303785;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a gallery's photo pager: the zoomable photo with a sliding title and caption
 * overlay. Taps and long presses on the photo go to the hosting activity.
 */
public class PhotoViewerFragment extends Fragment {

  String path;
  String title;
  String caption;
  boolean overlayVisible;
  /** 0 no overlay, 1 title and caption. */
  int overlayOption;
  PhotoPagerImageView imageView;
  SlidingPanel panel;
  PagerImageHolder holder;

  public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean overlayVisible, int overlayOption) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString("path", path);
    args.putString("title", title);
    args.putString("caption", caption);
    args.putBoolean("overlayVisible", overlayVisible);
    args.putInt("overlayOption", overlayOption);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    path = args.getString("path");
    title = args.getString("title");
    caption = args.getString("caption");
    overlayVisible = args.getBoolean("overlayVisible");
    overlayOption = args.getInt("overlayOption");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.gallery_photo, container, false);
    imageView = (PhotoPagerImageView) view.findViewById(R.id.gallery_photo_image);
    panel = (SlidingPanel) view.findViewById(R.id.gallery_photo_panel);
    ((TextView) view.findViewById(R.id.gallery_photo_title)).setText(title);
    ((TextView) view.findViewById(R.id.gallery_photo_caption)).setText(caption);

    // The activity toggles the overlay on a tap and offers the wallpaper menu on a long press.
    imageView.setOnClickListener((View.OnClickListener) getActivity());
    getActivity().registerForContextMenu(imageView);

    // The pager adds its pages to itself, so the container is the PhotoViewPager.
    holder = new PagerImageHolder((PhotoViewPager) container);
    holder.setImageView(imageView);

    // The tag names the photo the view waits for; WeakTagBitmapCallback checks it.
    imageView.setTag(path);
    BitmapDrawable drawable = ImageLoader.getInstance(getActivity()).loadDrawable(path, new WeakTagBitmapCallback(imageView, path));
    if (drawable != null) {
      imageView.setImageBitmapReset(drawable.getBitmap());
      imageView.setTag(null);
    }
    // The pager may have made this the shown page before its view existed.
    if (getUserVisibleHint()) {
      holder.notifyShown();
    }
    return view;
  }

  /**
   * The panel restores its own open state with the page's saved views; the overlay state this
   * page was given or told last wins over it.
   */
  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    panel.setOpen(overlayOption != 0 && overlayVisible, false);
  }

  /**
   * The pager calls this when the page becomes the shown one or stops being it.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (holder != null) {
      if (isVisibleToUser) {
        holder.notifyShown();
      } else {
        holder.notifyHidden();
      }
    }
  }

  /**
   * Opens or closes the overlay; with overlayOption 0 it stays closed.
   */
  final void showOverlay(boolean visible) {
    overlayVisible = visible;
    getArguments().putBoolean("overlayVisible", visible);
    if (panel != null) {
      panel.setOpen(overlayOption != 0 && visible, true);
    }
  }
}
