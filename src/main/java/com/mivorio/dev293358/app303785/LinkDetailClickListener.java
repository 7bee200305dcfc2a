/*
 * On click, opens the stored url through ContactActions.openLink; when the url is empty it shows
 * the HTML as plain text with ContactActions.showText.
 */
package com.mivorio.dev293358.app303785;

import android.text.Html;
import android.view.View;

final class LinkDetailClickListener implements View.OnClickListener {
    final ContactActivity contact;
    final String title;
    final String html;
    final String url;

    LinkDetailClickListener(final ContactActivity contact, final String title, final String html, final String url) {
        this.contact = contact;
        this.title = title;
        this.html = html;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        String titleText = title;
        // An empty title falls back to the HTML converted to plain text, so both branches get a
        // title.
        if (titleText.equals("")) {
            titleText = Html.fromHtml(html).toString();
        }
        if (!url.equals("")) {
            ContactActions.openLink(contact, url, titleText);
        } else {
            ContactActions.showText(contact, Html.fromHtml(html).toString(), titleText);
        }
    }
}
