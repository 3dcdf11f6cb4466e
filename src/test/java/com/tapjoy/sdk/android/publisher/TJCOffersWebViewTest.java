/*
 * Opens TJCOffersWebView with different intent extras and checks the price and balance labels, the
 * URL its WebView loaded, the offline layout, and what the buy button does with too few and with
 * enough points. Each test calls h.setBalance before opening the page, because the balance label
 * and the buy outcome follow that value. Helpers find the first WebView in the decor tree, read
 * TextViews by id and count exact log lines. The last test captures System.err to see which thread
 * reports a failed statistics post.
 */
package com.tapjoy.sdk.android.publisher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.AppConfig;
import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TJCOffersWebViewTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Every test starts from setBalance(0); tests that need another value call it again before
		// opening the page.
		h.setBalance(0);
	}

	private TJCOffersWebView open(Intent intent) {
		return Robolectric.buildActivity(TJCOffersWebView.class, intent).setup().get();
	}

	private TJCOffersWebView openOffers() {
		return open(new Intent(app, TJCOffersWebView.class).putExtra("URL_PARAMS", "app_id=7")
				.putExtra("USER_ID", "u1"));
	}

	private static WebView webView(View v) {
		// Depth-first search that returns the first WebView in child order, or null if there is
		// none.
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = webView(((ViewGroup) v).getChildAt(i));
				if (w != null) return w;
			}
		return null;
	}

	private static String text(TJCOffersWebView page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Counts log lines for the tag whose message equals msg exactly, so repeated identical lines
	 * each add one.
	 */
	private static int logged(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(msg)) n++;
		return n;
	}

	@Test
	public void showsPricePointsOffersAndBuyButton() {
		h.setBalance(30);
		TJCOffersWebView page = openOffers();
		assertEquals(String.valueOf(AppConfig.themePrice), text(page, R.id.coinsnum));
		// The balance is shown with one space of padding on each side.
		assertEquals(" 30 ", text(page, R.id.usercoin));
		assertTrue(page.findViewById(R.id.buytheme).isEnabled());
		WebView web = webView(page.getWindow().getDecorView());
		// The offers URL is built from URL_PARAMS, followed by publisher_user_id taken from
		// USER_ID.
		assertEquals("https://ws.tapjoyads.com/get_offers/webpage?app_id=7&publisher_user_id=u1",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void displayAdUrlIsOpenedWithSpacesEncoded() {
		TJCOffersWebView page = open(new Intent(app, TJCOffersWebView.class)
				.putExtra("DISPLAY_AD_URL", "http://127.0.0.1/ad?a=b c"));
		// Only the space is encoded, as %20; the rest of the URL stays as given.
		assertEquals("http://127.0.0.1/ad?a=b%20c",
				shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
	}

	@Test
	public void noExtrasStillOpensThePage() {
		TJCOffersWebView page = open(new Intent(app, TJCOffersWebView.class));
		assertEquals(String.valueOf(AppConfig.themePrice), text(page, R.id.coinsnum));
		// Without extras the labels still fill in, but nothing is loaded into the WebView.
		assertNull(shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
	}

	@Test
	public void offlineShowsErrorLayout() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		TJCOffersWebView page = openOffers();
		// Offline, the normal layout is never shown, so the buy button is absent and the content
		// holds a single view whose first child shows the no-network text.
		assertNull(page.findViewById(R.id.buytheme));
		ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, content.getChildCount());
		TextView msg = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(app.getString(R.string.tapjoy_no_net), msg.getText().toString());
	}

	@Test
	public void tooFewPointsShowsMessageAndEnablesButtonAgain() {
		// One point short of the price.
		h.setBalance(AppConfig.themePrice - 1);
		TJCOffersWebView page = openOffers();
		Button buy = (Button) page.findViewById(R.id.buytheme);
		buy.performClick();
		// The button is disabled on click and enabled again once the looper runs, with the
		// not-enough-coins dialog shown, no broadcast sent and the page left open.
		assertFalse(buy.isEnabled());
		shadowOf(page.getMainLooper()).idle();
		assertTrue(buy.isEnabled());
		assertEquals(app.getString(R.string.tapjoy_no_enough_coins),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page.isFinishing());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void enoughPointsSpendsRefreshesBroadcastsAndCloses() {
		// The price plus 20 leaves 20 after the spend, which is what the label then shows.
		h.setBalance(AppConfig.themePrice + 20);
		TJCOffersWebView page = openOffers();
		page.findViewById(R.id.buytheme).performClick();
		shadowOf(page.getMainLooper()).idle();
		assertEquals(" 20 ", text(page, R.id.usercoin));
		// the spend's answer and the coins refresh each report the balance left
		assertEquals(2, logged("EASY_APP", "pointTotal: 20"));
		// The first broadcast carries the success state for the purchase, after which the page
		// finishes.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.evrotia.goscreenlock.action.getJarResponse", sent.getAction());
		assertEquals("success", sent.getStringExtra("state"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void statisticsPostRunsOffThePageAndFailureChangesNothing() throws Exception {
		h.setBalance(40);
		TJCOffersWebView page = openOffers();
		final Set<Thread> writers = ConcurrentHashMap.newKeySet();
		final StringBuffer err = new StringBuffer();
		PrintStream old = System.err;
		// Every byte written to System.err records its thread, so the test can tell which thread
		// reported the failed post.
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				writers.add(Thread.currentThread());
				err.append((char) b);
			}
		}, true));
		try {
			// Calls a with 0, 1, 1 and the price, then waits up to 20 s, 400 × 50 ms, for error
			// output that names the host.
			page.a(0, 1, 1, AppConfig.themePrice);
			for (int i = 0; i < 400 && err.indexOf("store.example") < 0; i++) Thread.sleep(50);
		} finally {
			// Restored in finally, so later tests print to the real stream.
			System.setErr(old);
		}
		// the post failed (host unreachable) on a thread of its own
		assertTrue(err.toString(), err.indexOf("store.example") >= 0);
		assertFalse(writers.contains(Thread.currentThread()));
		boolean built = false;
		// The zj log line is checked only at its ends: the product id first, then the package
		// name, the four values passed to a, and seven -1 fields.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zj"))
			built |= item.msg.startsWith(AppConfig.productId + "||")
					&& item.msg.endsWith("||" + page.getPackageName() + "||0||1||1||"
							+ AppConfig.themePrice + "||-1||-1||-1||-1||-1||-1||-1||");
		assertTrue(built);
		// After the failed post, the balance label, the enabled button and the open page are all
		// unchanged.
		shadowOf(page.getMainLooper()).idle();
		assertEquals(" 40 ", text(page, R.id.usercoin));
		assertTrue(page.findViewById(R.id.buytheme).isEnabled());
		assertFalse(page.isFinishing());
	}
}
