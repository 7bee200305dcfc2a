/*
 * Opens the matching content screen at the tapped grid position. The activity class is looked up
 * by name, and the position goes in the index_position extra. FLAG_ACTIVITY_CLEAR_TOP closes any
 * activities above an existing instance in the task.
 */
package com.mivorio.dev293358.app303785;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery29201ItemClickListener implements AdapterView.OnItemClickListener {

  final Gallery29201 gallery;

  Gallery29201ItemClickListener(Gallery29201 gallery) {
    this.gallery = gallery;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      // If the class lookup fails, the click does nothing.
      Class<?> cls = Class.forName("com.mivorio.dev293358.app303785.Gallery29201_Content");
      Intent intent = new Intent(gallery, cls);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      gallery.startActivity(intent);
    } catch (ClassNotFoundException ignored) {
    }
  }
}
