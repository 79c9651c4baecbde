/*
 * Drives TapStartActivity against a new StubAdServer for each start call, whose fixed answer
 * decides which ad branch runs: no ads, one or two promoted apps, or no network at all. Each test
 * then reads views and dialogs and checks the intents that clicks record.
 */
package arrow.memorable.photo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adserver.StubAdServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TapStartActivityTest {
	/**
	 * An answer with success 0; with it the start screen adds nothing to adView.
	 */
	private static final String NO_ADS = "{\"success\":0}";
	/**
	 * StubAdServer replaces {server} with its own address, so the icon links point at its /icons
	 * path, served from stubs/adserver.
	 */
	private static final String APP1 = "{\"app_name\":\"Sunny Collage\",\"package_name\":\"com.example.sunny\",\"app_icon\":\"{server}/icons/icon1.png\"}";
	private static final String APP2 = "{\"app_name\":\"Night Sky\",\"package_name\":\"com.example.night\",\"app_icon\":\"{server}/icons/icon2.png\"}";
	/**
	 * Every server made by start, in order. adAnswerBranches reads the third by index, and all are
	 * stopped after each test.
	 */
	private final List<StubAdServer> servers = new ArrayList<StubAdServer>();

	@Before
	public void runFetchInPlace() {
		// Makes AsyncTask background work run at once on the calling thread, so the ad fetch
		// finishes inside start.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServers() {
		for (StubAdServer server : servers)
			server.stop();
	}

	private TapStartActivity start(String answer) throws IOException {
		StubAdServer server = new StubAdServer(answer, new File("stubs/adserver"));
		servers.add(server);
		arrowconst.AD_SERVER_LINK = server.adLink();
		TapStartActivity activity = Robolectric.buildActivity(TapStartActivity.class).setup().get();
		// Runs main-looper work queued during setup before the caller inspects the screen.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A button click can post work such as the dialog's dismiss; idling runs it before the
		// caller checks isShowing or started intents.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startScreenShowsTitleAndOpensMyCreations() throws IOException {
		TapStartActivity activity = start(NO_ADS);
		TextView title = activity.findViewById(R.id.app_name);
		assertEquals("Memorable Photo Frame", title.getText().toString());
		assertNotNull(title.getTypeface());
		TextView button = activity.findViewById(R.id.btnTapStart);
		assertEquals("Tap to start", button.getText().toString());
		button.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ratePromptOpensTheStorePageOrCloses() throws IOException {
		TapStartActivity activity = start(NO_ADS);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		click(rate, AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(arrowconst.RATE_APP_LINK, intent.getDataString());
		assertFalse(rate.isShowing());

		// A second start builds a new activity and server, and getLatestAlertDialog then gives
		// that activity's prompt.
		activity = start(NO_ADS);
		rate = ShadowAlertDialog.getLatestAlertDialog();
		click(rate, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(rate.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExit() throws IOException {
		TapStartActivity activity = start(NO_ADS);
		// Each back press opens a new exit dialog. Neutral opens MORE_APPS_LINK, negative closes
		// the dialog and keeps the activity, and positive finishes it.
		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(arrowconst.MORE_APPS_LINK, shadowOf(activity).getNextStartedActivity().getDataString());

		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void promotedAppsShowAndOpenTheirStorePage() throws Exception {
		TapStartActivity activity = start("{\"success\":1,\"data\":[" + APP1 + "," + APP2 + "]}");
		ImageView icon1 = activity.findViewById(R.id.appicon1);
		ImageView icon2 = activity.findViewById(R.id.appicon2);
		// Icons come from the server's icon path after setup, so this polls at most 100 times,
		// advancing the looper 100 ms and sleeping 20 ms each, until both have drawables.
		for (int i = 0; i < 100 && (icon1.getDrawable() == null || icon2.getDrawable() == null); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertNotNull(icon1.getDrawable());
		assertNotNull(icon2.getDrawable());
		assertEquals(View.VISIBLE, icon2.getVisibility());

		icon1.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sunny Collage", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.sunny",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void adAnswerBranches() throws IOException {
		TapStartActivity oneApp = start("{\"success\":1,\"data\":[" + APP1 + "]}");
		// With a single app in data, the second icon and view1 are hidden.
		assertEquals(View.GONE, oneApp.findViewById(R.id.appicon2).getVisibility());
		assertEquals(View.GONE, oneApp.findViewById(R.id.view1).getVisibility());

		RelativeLayout adView = start(NO_ADS).findViewById(R.id.adView);
		assertEquals(0, adView.getChildCount());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the third start, servers.get(2), must receive no POST at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start("{\"success\":1,\"data\":[" + APP1 + "]}");
		assertEquals(0, servers.get(2).postCount());
	}
}
