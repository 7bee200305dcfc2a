/*
 * Drives ContactActivity by tapping its rows and the children of its detail list, then checks the
 * intents Robolectric records, the toasts and the dialogs. Before each test, setUp builds a fresh
 * activity. Every tap then drains the main looper, so work the activity posts has finished before
 * anything is asserted.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private ContactActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The index is the child's position inside the contact_details container, counted from zero.
     */
    private void tapDetail(int index) {
        ((ViewGroup) activity.findViewById(R.id.contact_details)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric removes each started intent as it returns it, so successive calls walk through
     * the intents in the order they started, and a call returns null once none are left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarted(String action, String uri) {
        Intent intent = next();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void eachRowStartsItsIntent() {
        tap(R.id.contact_address);
        assertStarted(Intent.ACTION_VIEW,
                "geo:0,0?q=" + Uri.encode(activity.getString(R.string.contact_address)));
        tap(R.id.contact_phone);
        assertStarted(Intent.ACTION_VIEW, "tel:" + activity.getString(R.string.contact_phone));
        tap(R.id.contact_sms);
        assertStarted(Intent.ACTION_VIEW, "sms:" + activity.getString(R.string.contact_sms));
        tap(R.id.contact_email);
        // Email is the only row that uses ACTION_SENDTO rather than ACTION_VIEW.
        assertStarted(Intent.ACTION_SENDTO, "mailto:" + activity.getString(R.string.contact_email));
        tap(R.id.contact_website);
        assertStarted(Intent.ACTION_VIEW, activity.getString(R.string.contact_website));

        // A detail with a URL is opened through a chooser titled with the detail's own title. The
        // wrapped intent views entry 1 of contact_detail_urls.
        tapDetail(1);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("About us", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(activity.getResources().getStringArray(R.array.contact_detail_urls)[1],
                target.getDataString());
    }

    @Test
    public void noAppToTakeTheIntent_showsToastForWebsiteAndHandledRows() {
        // With activity checking on, starting an intent that no activity resolves fails, so each
        // tap below is expected to show the no-app toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        String message = activity.getString(R.string.no_app_found_to_open_url);

        tap(R.id.contact_website);
        // The toast count grows by one per failed tap: 1 after the website row, 2 after the phone
        // row.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        tap(R.id.contact_phone);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // No intent is recorded, because none of the taps could start one.
        assertNull(next());
    }

    @Test
    public void detailWithoutUrl_showsItsPlainTextInADialog() {
        // Detail 0 has no URL, so it opens a dialog showing its title and text and starts no
        // activity.
        tapDetail(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Opening hours", shadowOf(dialog).getTitle().toString());
        assertEquals("Monday to Friday, 9:00 to 17:00", shadowOf(dialog).getMessage().toString());
        assertNull(next());
    }

    @Test
    public void detailWithoutTitle_takesThePlainTextOfItsHtmlAsTitle() {
        // Detail 2 has no title of its own, so the chooser title comes from the plain text of its
        // HTML.
        tapDetail(2);
        Intent chooser = next();
        assertEquals("Find us on the map", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    }
}
