package com.mivorio.dev293358.app303785;

import android.view.View;

/**
 * Click handler that passes its stored text and two empty strings to ContactActions.composeEmail;
 * the view is ignored.
 */
final class ContactMailClickListener implements View.OnClickListener {
    final ContactActivity contact;
    final String text;

    ContactMailClickListener(final ContactActivity contact, final String text) {
        this.contact = contact;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        ContactActions.composeEmail(contact, text, "", "");
    }

}
