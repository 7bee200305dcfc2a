package com.mivorio.dev293358.app303785;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The share targets for one share intent, one builder per history file name. The targets are kept
 * in the order they were listed, so a submenu item's id picks its target.
 */
final class ShareIntentBuilder {
  private static final HashMap builders = new HashMap();
  private final PackageManager packageManager;
  private Intent intent;
  private final List targets = new ArrayList();

  private ShareIntentBuilder(Context context) {
    packageManager = context.getPackageManager();
  }

  static ShareIntentBuilder get(Context context, String historyFileName) {
    synchronized (builders) {
      ShareIntentBuilder builder = (ShareIntentBuilder) builders.get(historyFileName);
      if (builder == null) {
        builder = new ShareIntentBuilder(context.getApplicationContext());
        builders.put(historyFileName, builder);
      }
      return builder;
    }
  }

  /**
   * Lists the activities that take this intent; they stay the targets until the next call.
   */
  final void setIntent(Intent intent) {
    this.intent = intent;
    targets.clear();
    if (intent != null) {
      targets.addAll(packageManager.queryIntentActivities(intent, 0));
    }
  }

  final int getTargetCount() {
    return targets.size();
  }

  final ResolveInfo getTarget(int index) {
    return (ResolveInfo) targets.get(index);
  }

  /**
   * The share intent aimed at the target listed at this index, or null when there is none.
   */
  final Intent intentForItem(int index) {
    if (intent == null || index < 0 || index >= targets.size()) {
      return null;
    }
    ActivityInfo activity = getTarget(index).activityInfo;
    Intent chosen = new Intent(intent);
    chosen.setComponent(new ComponentName(activity.packageName, activity.name));
    return chosen;
  }
}
