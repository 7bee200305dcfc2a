/*
 * Handles clicks on share menu items by asking ShareIntentBuilder, for the provider's context and
 * history file, for the intent matching the clicked item's id and starting it when one is
 * returned.
 */
package com.mivorio.dev293358.app303785;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

//<editor-fold defaultstate="collapsed" desc="Anonymous Classes">
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
  // Property fields
  final ShareActionProvider provider;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param shareactionprovider ShareActionProvider
   */
  private ShareItemClickListener(ShareActionProvider shareactionprovider) {
    provider = shareactionprovider;
  }

  ShareItemClickListener(ShareActionProvider shareactionprovider, byte unused) {
    this(shareactionprovider);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Overrides">
  @Override public final boolean onMenuItemClick(MenuItem item) {
    ShareIntentBuilder builder = ShareIntentBuilder.get(provider.context, provider.historyFileName);
    int itemId = item.getItemId();
    Intent intent = builder.intentForItem(itemId);
    if(intent != null) {
      provider.context.startActivity(intent);
    }
    // True is returned even when no intent was found, so the click always counts as handled.
    return true;
  }
  //</editor-fold>
}
//</editor-fold>
