/*
 * Runs a local HTTP server and names it as the proxy, so the image kit's requests reach answer,
 * which serves result pages and 10 x 10 PNG tiles in three colours. One test loads the pictures
 * for "THREE" into an ImageBox and checks which two it paints at each step. The other checks which
 * page entries GoogleImageKit keeps.
 */
package com.brametor.games.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brametor.games.util.GoogleImageKit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pictures of the word, fetched through a small image search that answers here as the proxy.
 */
public class ImageBoxTest {
	private static final Color[] kCOLOURS = {Color.red, Color.green, Color.blue};
	private static HttpServer server;
	private static HangmanApplet applet;

	@BeforeClass
	public static void startSearch() throws IOException {
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ImageBoxTest::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// The applet is given its stub but is never started. It serves only as the component for
		// MediaTracker and as the image observer when painting.
		applet = TestHost.hosted();
	}

	@AfterClass
	public static void stopSearch(){
		server.stop(0);
	}

	/**
	 * "q=tbn:N" gives a 10 x 10 picture in colour N; "q=THREE" a page of three entries,
	 * "q=NOWIDTH" one entry without width before one with, anything else a page of none.
	 */
	private static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		byte[] body;
		if (query.startsWith("q=tbn:")){
			BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			// The digit after "q=tbn:" picks the colour, so only tbn:0 to tbn:2 are served.
			g.setColor(kCOLOURS[query.charAt(6) - '0']);
			g.fillRect(0, 0, 10, 10);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			body = out.toByteArray();
		}else{
			String page = "<html><body>";
			if (query.startsWith("q=THREE")){
				for (int n = 0; n < 3; n++){
					page += "<img src=/images?q=tbn:" + n + " width=10 height=10>";
				}
			}else if (query.startsWith("q=NOWIDTH")){
				page += "<img src=/images?q=tbn:0 height=10><img src=/images?q=tbn:1 width=10 height=10>";
			}
			body = (page + "</body></html>").getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()){
			os.write(body);
		}
	}

	/**
	 * Waits up to ten seconds for every image in the vector and fails if any failed to load, so
	 * the pixel reads below see finished pictures.
	 */
	private static void loadAll(Vector images) throws InterruptedException {
		MediaTracker tracker = new MediaTracker(applet);
		for (Object image : images){
			tracker.addImage((Image)image, 0);
		}
		tracker.waitForAll(10000);
		assertFalse(tracker.isErrorAny());
	}

	@Test
	public void thePicturesOfTheWordArePaintedAndMoveOn() throws InterruptedException {
		ImageBox box = new ImageBox("THREE");
		box.loadImages();
		// Polls imageVector every 100 ms, for up to about ten seconds, until it is set.
		for (int i = 0; i < 100 && box.imageVector == null; i++){
			Thread.sleep(100);
		}
		assertEquals(3, box.getLength());
		loadAll(box.imageVector);

		Dimension d = new Dimension(TestHost.kWIDTH, TestHost.kHEIGHT);
		BufferedImage screen = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		// Left and right picture at each step; with three pictures the pair wraps after two.
		int[][] shown = {{0, 1}, {1, 2}, {0, 1}};
		for (int[] pair : shown){
			box.paint(screen.getGraphics(), d, applet);
			// Pixels 55 in from the left and right edges at y 55 are read as the left and right
			// pictures.
			assertEquals(kCOLOURS[pair[0]].getRGB(), screen.getRGB(55, 55));
			assertEquals(kCOLOURS[pair[1]].getRGB(), screen.getRGB(d.width - 55, 55));
			box.changeImage();
		}
	}

	@Test
	public void onlyEntriesWithAWidthArePictures() throws InterruptedException {
		assertEquals(0, new GoogleImageKit("NONE").fetchVectorOfImages().size());
		// The NOWIDTH page has tbn:0 without a width, then tbn:1 with one, so only the green tbn:1
		// picture is kept.
		Vector images = new GoogleImageKit("NOWIDTH").fetchVectorOfImages();
		assertEquals(1, images.size());
		loadAll(images);
		BufferedImage screen = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		screen.getGraphics().drawImage((Image)images.get(0), 0, 0, null);
		assertEquals(Color.green.getRGB(), screen.getRGB(5, 5));
	}
}
