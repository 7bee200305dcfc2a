package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the dialog Website184669 shows as dialog 0 when a page fails to load.
 */
final class DialogFactory {
    private DialogFactory() {
    }

    static Dialog createDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.website184669_load_error)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
