/*
 * Feeds synthetic MotionEvents to a PhotoPagerImageView laid out as a 400x400 square with a
 * 200x100 bitmap, then checks the scale and the drawn bitmap rectangle after pinches, double taps,
 * drags, flings, taps and long presses. touch advances the shared clock, time, before each event,
 * so the gaps between events are under the test's control. The pinch helpers build two-pointer
 * events on a horizontal line through the view's centre, so zooming keeps the image centred. The
 * last drag test also calls PhotoViewPager.setImageActive to reset a zoomed image.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ZoomAnimator and CenterAnimator time themselves by System.currentTimeMillis, which Robolectric
 * leaves real: idleFor runs their reposted frames until the real duration is over, and the last
 * frame lands exactly on the target, so the results do not depend on the machine's speed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
    private Activity activity;
    private PhotoPagerImageView view;
    /**
     * Event time of the latest synthetic event; it starts at uptime after layout, and each touch
     * adds its delay before sending.
     */
    private long time;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PhotoPagerImageView(activity, null);
        // Set before the view has a size: shown once it is laid out, a 400x200 image centred.
        view.setImageBitmapReset(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 400, 400);
        time = SystemClock.uptimeMillis();
    }

    /** Sends an event after ms; xy holds one (x, y) pair per pointer. */
    private void touch(int action, long ms, float... xy) {
        time += ms;
        // Pointer ids follow array order, so the first (x, y) pair is pointer 0 and the second is
        // pointer 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both the current clock value; both precisions are 1, and
        // the meta, button, device, edge, source and flags fields are 0.
        view.onTouchEvent(MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers on a horizontal line through (200, 200), at distance span apart. */
    private void pinchMove(float span) {
        touch(MotionEvent.ACTION_MOVE, 20, 200 - span / 2, 200, 200 + span / 2, 200);
    }

    private void pinchStart(float span) {
        touch(MotionEvent.ACTION_DOWN, 0, 200 - span / 2, 200);
        // Index 1 is packed into the action through ACTION_POINTER_INDEX_SHIFT, so the event
        // reports that pointer 1 went down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10,
                200 - span / 2, 200, 200 + span / 2, 200);
    }

    private void pinchEnd() {
        // The lift uses fixed points 200 apart, whatever span the pinch ended on, then the first
        // finger goes up half a second later.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500, 100, 200, 300, 200);
        touch(MotionEvent.ACTION_UP, 500, 100, 200);
    }

    private void assertRect(float left, float top, float right, float bottom) {
        RectF rect = view.getBitmapRect();
        assertEquals(left, rect.left, 0.5f);
        assertEquals(top, rect.top, 0.5f);
        assertEquals(right, rect.right, 0.5f);
        assertEquals(bottom, rect.bottom, 0.5f);
    }

    @Test
    public void pinchScalesBySpanWithinBounds() {
        assertEquals(1f, view.getScale(), 0f);
        // At fit, the 2:1 image fills the 400-pixel width, so it is 400x200 with 100 pixels above
        // and below: (0,100)-(400,300).
        assertRect(0, 100, 400, 300);
        pinchStart(100);
        pinchMove(150);
        // Scale follows the ratio of spans: 150 / 100 = 1.5.
        assertEquals(1.5f, view.getScale(), 1e-3f);
        assertTrue(view.scaling);
        pinchMove(300);
        pinchMove(900);
        // A span of 900 would ask for 9, so the scale is clamped to getMaxZoom.
        assertEquals(view.getMaxZoom(), view.getScale(), 1e-3f);
        // Pinching in stops at 0.9, the image staying centred.
        pinchMove(30);
        // A span of 30 would ask for 0.3, held at 0.9 instead; a 360x180 image centred in 400x400
        // gives left 20 and top 110.
        assertEquals(0.9f, view.getScale(), 1e-3f);
        assertRect(20, 110, 380, 290);
        pinchEnd();
        assertFalse(view.scaling);
        // A new pinch goes on from the kept scale.
        pinchStart(100);
        pinchMove(200);
        // The scale builds on the kept 0.9: 0.9 × 200 / 100 = 1.8.
        assertEquals(1.8f, view.getScale(), 1e-3f);
    }

    @Test
    public void doubleTapZoomsInStepsThenBackToFit() {
        // Successive double taps step the scale 1 → 2 → 3, and from 3 back to fit at 1.
        float[] expected = {2f, 3f, 1f};
        for (float scale : expected) {
            // The 1000 ms gap separates each double tap from the last one, while the taps within a
            // pair are 50 ms apart.
            touch(MotionEvent.ACTION_DOWN, 1000, 100, 200);
            touch(MotionEvent.ACTION_UP, 50, 100, 200);
            touch(MotionEvent.ACTION_DOWN, 50, 100, 200);
            touch(MotionEvent.ACTION_UP, 50, 100, 200);
            // 400 ms of idling lets the zoom animation reach its target, as the class comment
            // explains.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(scale, view.getScale(), 1e-3f);
        }
        assertRect(0, 100, 400, 300);
    }

    @Test
    public void dragPansOnlyWhenZoomedAndFlingStopsAtEdge() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 500, 300, 250);
        touch(MotionEvent.ACTION_UP, 500, 300, 250);
        // At fit the drag leaves the rectangle unchanged, and neither direction can scroll.
        assertRect(0, 100, 400, 300);
        assertFalse(view.canScrollHorizontally(1));
        assertFalse(view.canScrollHorizontally(-1));

        pinchStart(100);
        pinchMove(200);
        pinchEnd();
        // At scale 2 the image is 800x400 and centred: left -200, top 0.
        assertRect(-200, 0, 600, 400);
        assertTrue(view.canScrollHorizontally(1));
        assertTrue(view.canScrollHorizontally(-1));
        touch(MotionEvent.ACTION_DOWN, 0, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 500, 250, 200);
        // The finger moved 150 to the right, so left moves from -200 to -50.
        assertRect(-50, 0, 750, 400);
        touch(MotionEvent.ACTION_MOVE, 500, 400, 200);
        touch(MotionEvent.ACTION_UP, 500, 400, 200);
        // Moving to 400 would put left at +100, but the pan stops at 0; direction 1 can no longer
        // scroll while -1 still can.
        assertRect(0, 0, 800, 400);
        assertFalse(view.canScrollHorizontally(1));
        assertTrue(view.canScrollHorizontally(-1));

        // A quick swipe left glides on after the finger lifts, to the right edge.
        touch(MotionEvent.ACTION_DOWN, 1000, 300, 200);
        touch(MotionEvent.ACTION_MOVE, 10, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 10, 200, 200);
        touch(MotionEvent.ACTION_UP, 10, 150, 200);
        // Only the two moves pan, 50 each, to -100; the lift at 150 adds nothing, and the fling
        // then carries the image to -400, where the image's right edge meets the view's.
        assertRect(-100, 0, 700, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertRect(-400, 0, 400, 400);
        assertFalse(view.canScrollHorizontally(-1));

        // A page swiped away goes back to fit.
        PhotoViewPager pager = new PhotoViewPager(activity, null);
        pager.setImageActive(view, true);
        // Activating the page keeps the zoom at 2; deactivating resets it to fit.
        assertEquals(2f, view.getScale(), 1e-3f);
        pager.setImageActive(view, false);
        assertEquals(1f, view.getScale(), 0f);
        assertRect(0, 100, 400, 300);
        assertFalse(view.canScrollHorizontally(-1));
        pinchStart(100);
        pinchMove(150);
        // After the reset, a new pinch scales from 1 again, so 150 / 100 gives 1.5.
        assertEquals(1.5f, view.getScale(), 1e-3f);
    }

    @Test
    public void tapClicksAndLongPressLongClicks() {
        // Counters for the listeners: index 0 counts clicks, index 1 long clicks; the
        // pre-increment makes the long-click listener return true.
        int[] clicks = new int[2];
        view.setOnClickListener(v -> clicks[0]++);
        view.setOnLongClickListener(v -> ++clicks[1] > 0);
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_UP, 50, 200, 200);
        // Idling a second lets any pending tap or long-press callback run: a quick down and up
        // counts as one click and no long click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, clicks[0]);
        assertEquals(0, clicks[1]);
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        // A down with no up, held for a second, fires the long click and no further click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, clicks[1]);
        assertEquals(1, clicks[0]);
    }
}
