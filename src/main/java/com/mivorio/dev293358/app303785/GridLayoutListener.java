package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

//<editor-fold defaultstate="collapsed" desc="Anonymous Classes">
final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  // Property fields
  final RssActivity activity;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param rssactivity RssActivity
   */
  GridLayoutListener(RssActivity rssactivity) {
    activity = rssactivity;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Event Handlers">
  // Event Handlers
  @Override public final void onGlobalLayout() {
    GridView gridview = (GridView)activity.findViewById(R.id.gridview);
    if(gridview != null) {
      // Three density-independent pixels are converted to pixels and rounded, e.g. density 2.0
      // gives 6. The result is doubled below as the total padding.
      int padding = (int)(0.5F + activity.getResources().getDisplayMetrics().density * 3F);
      int totalPadding = 2 * padding;
      int availableWidth = gridview.getWidth() - totalPadding;
      // In landscape, cells are also limited by a third of the display height.
      if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int availableHeight = display.getHeight() - totalPadding;
        activity.cellSize = Math.min(availableWidth / 3, availableHeight / 3);
      } else {
        activity.cellSize = Math.min(availableWidth / 3, availableWidth / 3);
      }
      activity.numColumns = availableWidth / activity.cellSize;
      // Round the column count to the nearest whole number
      if(0.5 + activity.numColumns < (double)availableWidth / activity.cellSize) {
        ++activity.numColumns;
      }
      // Cells are widened so the columns fill the whole grid width, e.g. width 730 over 3 columns
      // gives 243.
      activity.cellSize = gridview.getWidth() / activity.numColumns;
      if(activity.gridAdapter != null) {
        activity.gridAdapter.setItemSize(activity.cellSize, activity.cellSize);
      }
      // The listener removes itself, so the column count is computed on the first layout only.
      gridview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      gridview.setNumColumns(activity.numColumns);
      activity.refreshGrid();
      // The adapter is attached only after the column count and item size are set.
      if(activity.gridAdapter != null) {
        gridview.setAdapter(activity.gridAdapter);
      }
    }
  }
  //</editor-fold>
}
//</editor-fold>
