/*
 * Builds the chosen activity through its full lifecycle, lets the main looper run, waits, then
 * runs it again to pick up work posted from background threads. If the window was never laid out,
 * it forces a 480 by 800 layout so the decor view has a size to draw. It then paints the decor
 * view into a bitmap, saves that as a PNG and prints the title. Last, it walks the view tree depth
 * first and prints every non-empty text on a visible path.
 */
package com.mivorio.dev293358.app303785;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric from its launcher activity (or the activity named by
 * -Dlaunch.activity=SimpleName), writes a picture of its window to target/screen.png and prints the
 * texts on screen. Not part of the default test run: mvn -B -ntp test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    String name = System.getProperty("launch.activity", "DashboardActivity");
    // The property must be a simple class name in this test's package; an unknown name fails in
    // forName and a class that is not an Activity fails in asSubclass.
    Class<? extends Activity> type =
        Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(500); // icons and photos load on background threads
    // The second idle runs the callbacks that the background loads posted while the thread slept.
    shadowOf(Looper.getMainLooper()).idle();

    View decor = activity.getWindow().getDecorView();
    // A decor view that was never laid out has zero width, and createBitmap rejects a zero size,
    // so a fixed 480 by 800 layout is forced first.
    if (decor.getWidth() == 0) {
      decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      decor.layout(0, 0, 480, 800);
    }
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File("target/screen.png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument has no effect here.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen " + name + " drawn to " + png.getAbsolutePath());
    System.out.println("Title: " + activity.getTitle());
    printTexts(decor);
  }

  private static void printTexts(View view) {
    // The return comes before the recursion, so a hidden or gone view also hides its whole
    // subtree; for example, a gone layout holding a TextView prints nothing.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
