/*
 * Shared state runs through static fields. AD_SERVER_LINK must be set before the launcher activity
 * is built, and TapStartActivity.AdData keeps the promoted apps that are read back afterwards.
 * Robolectric records started intents without launching them, so each screen is built by hand from
 * the intent that leads to it and run through setup.
 */
package arrow.memorable.photo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.StubAdServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, not a test: Robolectric hosts the app. It starts the stand-in ad server with
 * stubs/adserver/answer.json, copies the pictures of -Dpictures=FOLDER (if given) into the creations
 * folder, launches the manifest's launcher activity, prints what it shows, then taps "Tap to start".
 * Run: mvn test -Dtest=AppStart [-Dpictures=FOLDER]; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		String answer = new String(Files.readAllBytes(Paths.get("stubs/adserver/answer.json")), StandardCharsets.UTF_8);
		StubAdServer server = new StubAdServer(answer, new File("stubs/adserver"));
		arrowconst.AD_SERVER_LINK = server.adLink();
		String pictures = System.getProperty("pictures");
		if (pictures != null) {
			File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					UtillBitmap.app_name);
			folder.mkdirs();
			// Copies each entry under its own name. If -Dpictures is not a directory, listFiles
			// gives null and the loop throws, and a name already in the folder makes Files.copy
			// throw.
			for (File picture : new File(pictures).listFiles())
				Files.copy(picture.toPath(), new File(folder, picture.getName()).toPath());
		}

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolves the ACTION_MAIN and CATEGORY_LAUNCHER activity within this package;
		// activityInfo.name is a fully qualified class name, so Class.forName can load it.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
				.setup().get();
		ImageView icon1 = activity.findViewById(R.id.appicon1);
		// Polls at most 100 times, each advancing the main looper's clock 100 ms and sleeping 20
		// ms of real time, so it gives up after about 10 s of looper time and 2 s of real time. It
		// stops as soon as appicon1 has a drawable, and printing goes on either way.
		for (int i = 0; i < 100 && (icon1 == null || icon1.getDrawable() == null); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			icon1 = activity.findViewById(R.id.appicon1);
		}
		System.out.println("Screen: " + launcher);
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.app_name)).getText());
		System.out.println("Button: " + ((TextView) activity.findViewById(R.id.btnTapStart)).getText());
		// Takes the most recently created alert dialog, expected here to be the rate prompt that
		// the start screen opens.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog open: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
				+ " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
				+ "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		int icons = 0;
		List<String> names = new ArrayList<String>();
		for (TapStartActivity.AdData ad : TapStartActivity.AdData.getArrAdData())
			names.add(ad.getApp_name());
		for (int id : new int[] {R.id.appicon1, R.id.appicon2}) {
			ImageView icon = activity.findViewById(id);
			// Counts an icon only when it exists in this layout, is shown with all its ancestors
			// visible and holds a drawable, so the count is at most 2.
			if (icon != null && icon.isShown() && icon.getDrawable() != null)
				icons++;
		}
		System.out.println("Promoted app icons shown: " + icons + " (" + String.join(", ", names) + ")");

		dialog.dismiss();
		activity.findViewById(R.id.btnTapStart).performClick();
		// getNextStartedActivity returns the intent the click recorded, or null if none, in which
		// case next.getComponent throws.
		Intent next = shadowOf(activity).getNextStartedActivity();
		Activity creations = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		System.out.println("Tap to start opened: " + next.getComponent().getClassName() + ", pictures in the grid: "
				+ ((GridView) creations.findViewById(R.id.gridView)).getCount());
		server.stop();
	}
}
