/*
 * Forwards its stored text and the contact activity to ContactActions.handleAction when clicked;
 * the clicked view itself is ignored.
 */
package com.mivorio.dev293358.app303785;

import android.view.View;

final class ContactAddressClickListener implements View.OnClickListener {
    final ContactActivity contact;
    final String text;

    ContactAddressClickListener(final ContactActivity contact, final String text) {
        this.contact = contact;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        ContactActions.handleAction(contact, text);
    }

}
