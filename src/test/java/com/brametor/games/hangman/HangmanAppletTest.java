/*
 * Runs the applet through TestHost, which shows it in a window and calls init and start before
 * each test, then stop and destroy after it. One test checks the first game the applet deals and
 * paints. The other checks that stop then start ends the old repaint thread and deals a new word.
 */
package com.brametor.games.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brametor.games.dict.Dictionary;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The applet in its host: init and start, then stop and start again.
 */
public class HangmanAppletTest {
	private HangmanApplet applet;

	@Before
	public void startApplet(){
		applet = TestHost.start();
	}

	@After
	public void closeApplet(){
		TestHost.close(applet);
	}

	@Test
	public void startDealsADictionaryWordAndPaintsTheGame(){
		HangmanGame game = TestHost.panel(applet).hangmanGame;
		String word = game.getHiddenKeyword().getHiddenValue();
		assertTrue(word, word.matches("[A-Z]{5,}"));
		boolean held = false;
		// Scans every flat dictionary index for the dealt word in upper case, and stops at the
		// first match.
		for (int i = 0; i < Dictionary.MAX_SIZE && !held; i++){
			held = word.equals(Dictionary.getTargetKeywordToUpper(i));
		}
		assertTrue(word, held);
		assertEquals(HangmanGame.kMAX_TRIES, game.getTriesNumberLeft());
		assertFalse(game.isGameOver());

		BufferedImage frame = new BufferedImage(TestHost.kWIDTH, TestHost.kHEIGHT, BufferedImage.TYPE_INT_RGB);
		TestHost.panel(applet).paint(frame.getGraphics());
		assertEquals(Color.gray.getRGB(), frame.getRGB(10, 100));
		assertEquals(Color.white.getRGB(), frame.getRGB(game.getLetterBox().rect.x + 2, game.getLetterBox().rect.y + 2));
	}

	@Test
	public void stopEndsTheRepaintLoopAndStartDealsANewGame() throws InterruptedException {
		HangmanPanel panel = TestHost.panel(applet);
		Thread repaint = panel.animThread;
		HiddenKeyword first = panel.hangmanGame.getHiddenKeyword();
		applet.stop();
		applet.start();
		// Waits at most two seconds for the old thread, so a loop that never ends fails the next
		// assert instead of hanging the run.
		repaint.join(2000);
		assertFalse(repaint.isAlive());
		assertNotSame(first, panel.hangmanGame.getHiddenKeyword());
		assertTrue(panel.animThread.isAlive());
	}
}
