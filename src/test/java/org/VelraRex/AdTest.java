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

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ad server ads.example is this machine (see the hosts file in surefire's argLine); the test answers for it. */
public class AdTest extends GameTest {
	HttpServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	void serve(String answer) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/android.php", exchange -> {
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	AlertDialog start() {
		ShadowAlertDialog.reset();
		controller = Robolectric.buildActivity(VelraRex.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	AlertDialog startWithAd(String answer) throws IOException {
		serve(answer);
		return start();
	}

	@Test
	public void adDialogYesOpensTheUrl() throws IOException {
		AlertDialog dialog = startWithAd("New tracks|http://ads.example/more");
		assertEquals("New tracks", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent opened = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://ads.example/more", opened.getDataString());
	}

	@Test
	public void adDialogNoClosesIt() throws IOException {
		AlertDialog dialog = startWithAd("New tracks|http://ads.example/more");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void anAnswerWithoutBarOrNoServerShowsNoDialogAndTheGameGoesOn() throws IOException {
		assertNull(startWithAd("no separator here"));
		assertNotNull(waitFor(MainMenuScene.class));
		server.stop(0);
		server = null;
		assertNull(start());
		assertTrue(layer() instanceof FirstLayer);
		assertNotNull(waitFor(MainMenuScene.class));
	}
}
