package com.brametor.games.hangman;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * A small applet host for the tests: the code base is target/, where the build puts the pictures
 * the applet reads, and images come from the toolkit.
 */
class TestHost implements AppletStub, AppletContext {
	static final int kWIDTH = 408;
	static final int kHEIGHT = 455;

	/**
	 * Gives the applet its stub, as a host does before anything else.
	 */
	static HangmanApplet hosted(){
		HangmanApplet applet = new HangmanApplet();
		applet.setStub(new TestHost());
		return applet;
	}

	/**
	 * Sizes and shows the applet in a window, then calls init and start.
	 */
	static HangmanApplet start(){
		HangmanApplet applet = hosted();
		Frame frame = new Frame("Hangman");
		frame.setLayout(null);
		frame.setSize(kWIDTH + 20, kHEIGHT + 40);
		applet.setBounds(0, 0, kWIDTH, kHEIGHT);
		frame.add(applet);
		frame.setVisible(true);
		applet.init();
		applet.validate();
		applet.start();
		return applet;
	}

	static void close(HangmanApplet applet){
		applet.stop();
		applet.destroy();
		((Frame)applet.getParent()).dispose();
	}

	static HangmanPanel panel(Applet applet){
		return (HangmanPanel)applet.getComponent(0);
	}

	/**
	 * Presses the mouse at one point and releases it at another, as a player does.
	 */
	static void pressRelease(HangmanPanel panel, int x1, int y1, int x2, int y2){
		long now = System.currentTimeMillis();
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, now, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, now, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
	}

	static void click(HangmanPanel panel, int x, int y){
		pressRelease(panel, x, y, x, y);
	}

	public boolean isActive(){ return true; }
	public URL getDocumentBase(){ return getCodeBase(); }
	public URL getCodeBase(){
		try {
			return new File("target").getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
	public String getParameter(String name){ return null; }
	public AppletContext getAppletContext(){ return this; }
	public void appletResize(int width, int height){}

	public AudioClip getAudioClip(URL url){ return null; }
	public Image getImage(URL url){ return Toolkit.getDefaultToolkit().createImage(url); }
	public Applet getApplet(String name){ return null; }
	public Enumeration<Applet> getApplets(){ return Collections.emptyEnumeration(); }
	public void showDocument(URL url){}
	public void showDocument(URL url, String target){}
	public void showStatus(String status){}
	public void setStream(String key, InputStream stream){}
	public InputStream getStream(String key){ return null; }
	public Iterator<String> getStreamKeys(){ return Collections.emptyIterator(); }
}
