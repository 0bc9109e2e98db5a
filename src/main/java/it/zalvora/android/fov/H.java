/*
 * Stateless helpers shared by the screens: a modal wait dialog, debug logging under one tag, long
 * toasts, and checks on form fields. Only pd goes through the enum's single instance; the rest are
 * static.
 */
package it.zalvora.android.fov;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the screens.
 */
public enum H {
	INSTANCE;

	private static final String TAG = "FOV";

	public ProgressDialog pd(Context context) {
		return ProgressDialog.show(context, context.getString(R.string.pd_title), context.getString(R.string.pd_wait_message));
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns the hints of the empty fields, in the given order.
	 */
	public static List<String> checkEmptyEditTexts(EditText... editTexts) {
		List<String> empty = new ArrayList<String>();
		for (EditText editText : editTexts) {
			// Only zero length counts as empty, so a field holding only spaces counts as filled. A
			// missing hint becomes the text "null" through String.valueOf.
			if (editText.getText().length() == 0)
				empty.add(String.valueOf(editText.getHint()));
		}
		return empty;
	}

	public static boolean isEmailValid(EditText email) {
		// The whole text must match Android's email pattern, so a value that ends right after "@"
		// fails.
		return Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches();
	}

	public static View drawEmptyHeader(Context context) {
		// A plain View with no content and no layout params.
		return new View(context);
	}
}
