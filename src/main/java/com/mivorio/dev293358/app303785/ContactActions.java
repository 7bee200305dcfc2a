/*
 * Static helpers that the contact card's listeners call to turn a row into an intent: view a URI,
 * compose an e-mail, open a URL directly or through a chooser, or show text in a dialog. None of
 * them keeps any state.
 */
package com.mivorio.dev293358.app303785;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The actions behind the contact card's rows. handleAction shows a toast when no app takes the
 * uri; openUrl leaves ActivityNotFoundException to its caller.
 */
final class ContactActions
{
	/**
	 * Private, so the class is never instantiated.
	 */
	private ContactActions()
	{
	}

	static void handleAction(ContactActivity contact, String uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		try
		{
			contact.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(contact, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		}
	}

	static void composeEmail(Context context, String to, String subject, String body)
	{
		// ACTION_SENDTO with a mailto: URI offers only mail apps; the address is appended as
		// given, without encoding.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(intent);
	}

	static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	static void openLink(Context context, String url, String title)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The chooser is shown on every call, titled with title, even when only one app can open
		// the URL.
		context.startActivity(Intent.createChooser(intent, title));
	}

	static void showText(Context context, String text, String title)
	{
		// The OK button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(text)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
}
