package com.mivorio.dev293358.app303785;

import android.view.View;

/**
 * Click handler that passes its stored address and two empty strings to ContactActions.composeEmail;
 * the view is ignored.
 */
final class ContactMailClickListener implements View.OnClickListener {
    final ContactActivity contact;
    final String address;

    ContactMailClickListener(final ContactActivity contact, final String address) {
        this.contact = contact;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        ContactActions.composeEmail(contact, address, "", "");
    }

}
