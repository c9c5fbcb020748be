/*
 * Drives the game with mouse events on the panel, placed by the letter grid's geometry, and checks
 * hits, misses, a win, a loss and the reset. Two tests use LetterBox and HiddenKeyword on their
 * own.
 */
package com.brametor.games.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brametor.games.dict.Dictionary;
import com.brametor.games.util.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game as the applet joins it: letters and the "start again" button clicked on the panel.
 */
public class HangmanPanelTest {
	private HangmanApplet applet;
	private HangmanPanel panel;
	private HangmanGame game;

	@Before
	public void startApplet(){
		applet = TestHost.start();
		panel = TestHost.panel(applet);
		game = panel.hangmanGame;
	}

	@After
	public void closeApplet(){
		TestHost.close(applet);
	}

	/**
	 * The x of a letter's cell centre in a grid of nine columns: 'A' in a 270-wide box at x 84
	 * gives 84 + 0 + 15 = 99.
	 */
	private int cellX(char ch){
		Rect r = game.getLetterBox().rect;
		return r.x + ((ch - 'A') % 9) * (r.width / 9) + r.width / 18;
	}

	/**
	 * The y of the cell centre over three rows: 'K' is index 10, so row 1, and a 90-high box at y
	 * 277 gives 277 + 30 + 15 = 322.
	 */
	private int cellY(char ch){
		Rect r = game.getLetterBox().rect;
		return r.y + ((ch - 'A') / 9) * (r.height / 3) + r.height / 6;
	}

	private void clickLetter(char ch){
		TestHost.click(panel, cellX(ch), cellY(ch));
	}

	private String word(){
		return game.getHiddenKeyword().getHiddenValue();
	}

	/**
	 * Clicks letters from 'A' onward that the word lacks, until seven have been clicked, so each
	 * click is a miss.
	 */
	private void missSevenTimes(){
		int misses = 0;
		for (char ch = 'A'; misses < 7; ch++){
			if (word().indexOf(ch) < 0){
				clickLetter(ch);
				misses++;
			}
		}
	}

	@Test
	public void aGuessShowsALetterOrCostsATry(){
		char hit = word().charAt(0);
		clickLetter(hit);
		// Every other letter of the word turns to '_', so "APPLE" with the hit 'A' expects
		// "A____".
		assertEquals(word().replaceAll("[^" + hit + "]", "_"), game.getHiddenKeyword().getPrintValue().toString());
		assertTrue(game.getLetterBox().belongsToSuccess(hit));
		assertEquals(7, game.getTriesNumberLeft());

		char miss = 'A';
		while (word().indexOf(miss) >= 0) miss++;
		clickLetter(miss);
		assertTrue(game.getLetterBox().belongsToFailed(miss));
		assertEquals(6, game.getTriesNumberLeft());

		// The same letter again, then a press on one letter released on another: nothing changes.
		clickLetter(miss);
		// A neighbour of the missed letter, 'Y' for 'Z' because no letter follows it.
		char other = (char)(miss == 'Z' ? 'Y' : miss + 1);
		TestHost.pressRelease(panel, cellX(other), cellY(other), cellX(miss), cellY(miss));
		assertEquals(6, game.getTriesNumberLeft());
		// The box lists its guessed letters in order, and neither the repeat nor the dragged press
		// added one.
		assertEquals("" + hit + miss, game.getLetterBox().toString());
		assertFalse(game.getLetterBox().belongsToFailed(other));
	}

	@Test
	public void findingEveryLetterWins(){
		for (char ch : word().toCharArray()){
			clickLetter(ch);
		}
		assertTrue(game.getHiddenKeyword().found());
		assertTrue(game.isGameOver());
		assertEquals(1, game.getGamesWon());
		assertEquals(0, game.getGamesLost());
	}

	@Test
	public void theSeventhMissLoses(){
		missSevenTimes();
		assertEquals(0, game.getTriesNumberLeft());
		assertTrue(game.isGameOver());
		assertFalse(game.getHiddenKeyword().found());
		assertEquals(1, game.getGamesLost());
		assertEquals(0, game.getGamesWon());
	}

	@Test
	public void startAgainDealsANewWordAndKeepsTheTally(){
		missSevenTimes();
		HiddenKeyword lost = game.getHiddenKeyword();
		// The middle of the "start again" button.
		TestHost.click(panel, TestHost.kWIDTH / 2 + 5, TestHost.kHEIGHT / 2 + 134);
		assertFalse(game.isGameOver());
		assertNotSame(lost, game.getHiddenKeyword());
		assertTrue(game.getHiddenKeyword().getPrintValue().toString().matches("_{5,}"));
		assertEquals(7, game.getTriesNumberLeft());
		assertEquals("", game.getLetterBox().toString());
		// The tally survives the reset, so the lost game still counts.
		assertEquals(1, game.getGamesLost());
	}

	@Test
	public void theLetterBoxHitsOnlyInsideItsLetterCells(){
		LetterBox box = new LetterBox(new Rect(84, 277, 270, 90), Dictionary.getTargetLanguageUpperCharSet());
		assertEquals('A', box.isHit(99, 292));
		// 'Z' is index 25, so column 7 and row 2, which is the point (309, 352).
		assertEquals('Z', box.isHit(84 + 7 * 30 + 15, 277 + 2 * 30 + 15));
		// x 84 is the box's own left edge and y 367 its bottom edge, and both count as outside.
		assertEquals(-1, box.isHit(84, 292));
		assertEquals(-1, box.isHit(99, 277 + 90));
		// The 27th cell holds no letter.
		assertEquals(-1, box.isHit(84 + 8 * 30 + 15, 277 + 2 * 30 + 15));
	}

	@Test
	public void aLetterThatOccursTwiceShowsInBothPlaces(){
		HiddenKeyword keyword = new HiddenKeyword("LETTER");
		assertTrue(keyword.guess('T'));
		assertEquals("__TT__", keyword.getPrintValue().toString());
		assertFalse(keyword.guess('Q'));
		assertTrue(keyword.guess('E'));
		assertTrue(keyword.guess('L'));
		assertFalse(keyword.found());
		assertTrue(keyword.guess('R'));
		assertTrue(keyword.found());
		assertEquals("LETTER", keyword.getPrintValue().toString());
	}
}
