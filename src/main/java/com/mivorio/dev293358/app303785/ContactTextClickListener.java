/*
 * When clicked, calls ContactActions.handleAction with the contact activity and the stored text;
 * the view argument goes unused.
 */
package com.mivorio.dev293358.app303785;

import android.view.View;

final class ContactTextClickListener implements View.OnClickListener {
    final ContactActivity contact;
    final String text;

    ContactTextClickListener(final ContactActivity contact, final String text) {
        this.contact = contact;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        ContactActions.handleAction(contact, text);
    }
}
