/*
 * Tests the ad dialog the game shows at launch, answering its request for /android.php from a
 * local HTTP server on port 80. serve starts that server, and its handler holds each answer until
 * start counts the latch down after the activity is set up, so the test can first check that no
 * dialog exists. start then pumps the main Looper until a dialog shows, a log under tag EX
 * appears, or 1000 rounds pass. An answer of message and URL joined by a bar gives a dialog whose
 * positive button views that URL.
 */
package org.VelraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The ad server ads.example is this machine (see the hosts file in surefire's argLine); the test answers for it. */
public class AdTest extends GameTest {
	/**
	 * Null when a test never served or dropped its server, so stopServer skips it.
	 */
	HttpServer server;
	/**
	 * Counted down once per test; a second start in the same test finds it at zero already, and
	 * later awaits return at once.
	 */
	final CountDownLatch launched = new CountDownLatch(1);

	/** Each test launches the game itself, once its server is up. */
	@Override
	public void launch() {
	}

	/**
	 * Runs after each test so the next one can bind port 80 again; stop(0) does not wait for open
	 * exchanges.
	 */
	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	void serve(String answer) throws IOException {
		// A backlog of 0 asks for the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/android.php", exchange -> {
			try {
				// The result is ignored, so after 5 s the handler answers even if start never ran.
				launched.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// The handler may throw only IOException, so the interruption is wrapped.
				throw new IOException(e);
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The server answers only once the game has started, as the ad is fetched off the main thread. */
	AlertDialog start() throws InterruptedException {
		// Without these resets, a dialog or EX log left by an earlier start in the same test would
		// end the wait at once.
		ShadowAlertDialog.reset();
		ShadowLog.clear();
		// Builds without the launcher intent, replacing the controller that GameTest would keep.
		controller = Robolectric.buildActivity(VelraRex.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launched.countDown();
		// Each round sleeps 10 ms of real time so the background fetch can progress, then runs
		// what it posted to the main Looper; the limit is about 10 s.
		for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestAlertDialog() == null
				&& ShadowLog.getLogsForTag("EX").isEmpty(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		// Null when the wait ended on an EX log or ran out.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	AlertDialog startWithAd(String answer) throws IOException, InterruptedException {
		serve(answer);
		return start();
	}

	@Test
	public void adDialogYesOpensTheUrl() throws IOException, InterruptedException {
		AlertDialog dialog = startWithAd("New tracks|http://ads.example/more");
		assertEquals("New tracks", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent opened = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://ads.example/more", opened.getDataString());
	}

	@Test
	public void adDialogNoClosesIt() throws IOException, InterruptedException {
		AlertDialog dialog = startWithAd("New tracks|http://ads.example/more");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	/**
	 * A malformed answer, then no server at all, must both leave the game running to the menu.
	 */
	@Test
	public void anAnswerWithoutBarOrNoServerShowsNoDialogAndTheGameGoesOn() throws IOException, InterruptedException {
		assertNull(startWithAd("no separator here"));
		assertNotNull(waitFor(MainMenuScene.class));
		// Dropping the server makes the second launch's connection fail, and the null keeps
		// stopServer from stopping it twice.
		server.stop(0);
		server = null;
		assertNull(start());
		// Right after the failed fetch the splash layer is still up; the menu follows later.
		assertTrue(layer() instanceof FirstLayer);
		assertNotNull(waitFor(MainMenuScene.class));
	}
}
