/*
 * Serves a 3×2 PNG from a local HTTP server and lets ImageLoader display it in one view. It then
 * stops the server and displays the same URL in a second view, which must get the identical Bitmap
 * object, so the second call reuses the kept result without fetching.
 */
package app.CYRATRA.imageloadOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void showsTheServedImageAndThenServesItFromTheCache() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		// Port 0 lets the system pick a free port, which the URL reads back from getAddress(); the
		// handler answers every path with the same bytes, so /img/icon.png needs no route.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/icon.png";

		Context context = RuntimeEnvironment.getApplication();
		ImageLoader loader = new ImageLoader(context);
		ImageView first = new ImageView(context);
		try {
			loader.DisplayImage(url, 0, first);
			// The loop both waits and runs queued main-looper messages, up to 250 rounds of 20 ms
			// (about 5 s), until the view has a drawable.
			for (int i = 0; i < 250 && first.getDrawable() == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop(0);
		}
		Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
		assertEquals(3, shown.getWidth());

		// The server is gone: the second view gets the kept bitmap at once.
		ImageView second = new ImageView(context);
		loader.DisplayImage(url, 0, second);
		assertSame(shown, ((BitmapDrawable) second.getDrawable()).getBitmap());
	}
}
