package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share item of the action bar: its submenu lists the apps that take the share intent, and
 * picking one starts the intent there.
 */
public final class ShareActionProvider extends ActionProvider {
  static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.xml";
  final Context context;
  String historyFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
  ShareAvailability shareAvailability;
  private Intent shareIntent;

  public ShareActionProvider(Context context) {
    super(context);
    this.context = context;
  }

  public final void setShareIntent(Intent intent) {
    shareIntent = intent;
  }

  /**
   * No view of its own: the item shows its title and icon and opens the submenu.
   */
  @Override public final View onCreateActionView() {
    return null;
  }

  @Override public final boolean hasSubMenu() {
    return true;
  }

  @Override public final void onPrepareSubMenu(SubMenu subMenu) {
    subMenu.clear();
    if (!new ShareGateImpl(this, (byte) 0).canShare()) {
      return;
    }
    ShareIntentBuilder builder = ShareIntentBuilder.get(context, historyFileName);
    builder.setIntent(shareIntent);
    PackageManager packageManager = context.getPackageManager();
    ShareItemClickListener listener = new ShareItemClickListener(this, (byte) 0);
    // The item id is the target's index, which ShareItemClickListener hands back to the builder.
    for (int i = 0; i < builder.getTargetCount(); i++) {
      ResolveInfo target = builder.getTarget(i);
      subMenu.add(Menu.NONE, i, i, target.loadLabel(packageManager))
          .setIcon(target.loadIcon(packageManager))
          .setOnMenuItemClickListener(listener);
    }
  }
}
