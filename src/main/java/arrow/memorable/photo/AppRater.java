/*
 * Builds and shows a two-button rate prompt titled with the app name. The positive button
 * dismisses it and opens RATE_APP_LINK with an ACTION_VIEW intent, and the negative button only
 * dismisses it.
 */
package arrow.memorable.photo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app; the rate button opens the app's store page.
 */
public class AppRater {
	public static void rateNow(final Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Rate "+UtillBitmap.app_name);
		builder.setMessage("If you enjoy using "+UtillBitmap.app_name+", please take a moment to rate it. Thanks for your support!")
		.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// The link is parsed as given, so the intent's data string equals RATE_APP_LINK
				// exactly, as the rate test checks.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(arrowconst.RATE_APP_LINK)));
			}
		})
		.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
