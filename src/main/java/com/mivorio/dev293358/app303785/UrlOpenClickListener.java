/*
 * Opens the stored url through ContactActions.openUrl on click.
 */
package com.mivorio.dev293358.app303785;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class UrlOpenClickListener implements View.OnClickListener {
    final ContactActivity contact;
    final String url;

    UrlOpenClickListener(final ContactActivity contact, final String url) {
        this.contact = contact;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        try {
            ContactActions.openUrl(contact, url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(contact, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        }
    }
}
