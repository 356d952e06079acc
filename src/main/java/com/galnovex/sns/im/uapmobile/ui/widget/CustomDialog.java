/*
 * Builds a dialog from the yyim_custom_dialog layout in the yyim_DialogStyle theme. The Builder
 * collects a title, a message and up to two buttons, each given as a string resource id with a
 * listener. create() inflates the layout, fills the two text views and sets up the right
 * (positive) and left (negative) buttons. A button whose text id is left at 0 is hidden. A shown
 * button calls its listener, if any, with the dialog and its which value, then dismisses the
 * dialog; create() does not show it.
 */
package com.galnovex.sns.im.uapmobile.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * A dialog with a title, a message and up to two buttons; a button closes it after its listener.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Activity activity) {
		super(activity, ResourceUtil.getStyleId(activity, "yyim_DialogStyle"));
	}

	public static class Builder {
		private final Activity activity;
		private CharSequence title;
		private CharSequence message;
		/**
		 * String resource ids for the button texts; 0, the default, hides that button.
		 */
		private int positive;
		private int negative;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(int title) {
			// Resolved at once, so the Builder keeps the text rather than the id.
			this.title = activity.getString(title);
			return this;
		}

		public Builder setMessage(int message) {
			this.message = activity.getString(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			positive = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			negative = text;
			negativeListener = listener;
			return this;
		}

		/**
		 * Sets up one button found by its id name: hidden when text is 0, otherwise labelled and
		 * wired to its listener and dismiss.
		 */
		private void button(final CustomDialog dialog, String id, int text, final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) dialog.findViewById(ResourceUtil.getId(activity, id));
			button.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
			if (text != 0) {
				button.setText(text);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The listener runs before dismiss, so it sees the dialog still showing;
						// with a null listener the button only closes it.
						if (listener != null) listener.onClick(dialog, which);
						dialog.dismiss();
					}
				});
			}
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(activity);
			// Content has to be set before the findViewById lookups below, which search this
			// layout.
			dialog.setContentView(ResourceUtil.getLayoutId(activity, "yyim_custom_dialog"));
			((TextView) dialog.findViewById(ResourceUtil.getId(activity, "yyim_dialog_title"))).setText(title);
			((TextView) dialog.findViewById(ResourceUtil.getId(activity, "yyim_dialog_msg"))).setText(message);
			button(dialog, "dialog_right_btn", positive, positiveListener, DialogInterface.BUTTON_POSITIVE);
			button(dialog, "dialog_left_btn", negative, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}
	}
}
