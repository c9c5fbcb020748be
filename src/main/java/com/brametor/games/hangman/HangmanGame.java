/*
 * Holds one round's state (the hidden word, letter picker, image box and tries left) plus running
 * won and lost totals. startGame calls initialise to pick a fresh word and rebuild the letter
 * picker and image box, then launches a timer thread that cycles the image while the round lasts.
 * The panel drives play through decreaseTriesLeft, setGameOver, congratulations and gameOver, and
 * reads the rest through getters.
 */
package com.brametor.games.hangman;

import com.brametor.games.dict.Dictionary;
import com.brametor.games.util.GameLogger;
import com.brametor.games.util.Rect;

import java.awt.Dimension;

public class HangmanGame {
    public static int kMAX_TRIES   = 7;
   
	private HiddenKeyword hiddenKeyword;
	private LetterBox letterBox;
	ImageBox imageBox;
	
	
	/**
	 * Counts down from kMAX_TRIES; reaching 0 ends the round, and the panel uses the value as an
	 * image index.
	 */
	private int triesNumberLeft = kMAX_TRIES;
	boolean gameOver = false;
	
	private static final int offsetX = 20;
	private static final int offsetY = 50;
	private static final int absWidth = 408;
	private static final int absHeight = 455;
	
	private static final int width  = 368;  // absWidth - (2x20)
	private static final int height = 375; // absHeight - 80
	
	
	Rect rect = new Rect(offsetX, offsetY, width, height);
	Dimension dimension;
	
	private int gamesWon = 0;
	private int gamesLost = 0;
	
	public HangmanGame(Dimension size){
		dimension = size;
		// Replaces the field's fixed rect with one inset by the offsets from the given size; for
		// example, 408x455 gives 368 by 355.
		rect = new Rect(offsetX, offsetY, size.width-(2*offsetX), size.height-(2*offsetY));
		letterBox = new LetterBox(new Rect((size.width/2)-120, (size.height/2)+50, 270, 90), Dictionary.getTargetLanguageUpperCharSet());
	}
	
	
	public void decreaseTriesLeft(){
		triesNumberLeft = triesNumberLeft-1;
		if (triesNumberLeft <= 0){
			gameOver = true;
		}
	}
	
	public void setGameOver(boolean gameOver){
		this.gameOver = gameOver;
	}
    public void resetTriesLeft(){
    	triesNumberLeft = kMAX_TRIES;
    }
    
	public int getTriesNumberLeft(){
		return triesNumberLeft;
	}
	
	public boolean isGameOver(){
		return gameOver;
	}
	
	public LetterBox getLetterBox(){
		return letterBox;
	}
	
	public ImageBox getImageBox(){
		return imageBox;
	}
	
	public HiddenKeyword getHiddenKeyword(){
		return hiddenKeyword;
	}
	
	private boolean lettersOnlyAZ(String st){
		for(int i=0; i<st.length(); i++){
			if ((st.charAt(i) < 'A') || (st.charAt(i) > 'Z')){
				return false;
			}
		}
		
		return true;
	}
	public void initialise(){
		letterBox = new LetterBox(new Rect((int)dimension.getWidth()/2-120,(int)dimension.getHeight()/2+50, 270, 90),  Dictionary.getTargetLanguageUpperCharSet());		
		triesNumberLeft = kMAX_TRIES;
		
		int positionOfSourceWord = Dictionary.getRandomIndex();
		String hiddenWord = getTargetKeyword(positionOfSourceWord);
		
		// Redraws until the word is only A-Z and at least 5 letters long; if no such word is
		// drawn, the loop never ends.
		while (!lettersOnlyAZ(hiddenWord) || (hiddenWord.length() < 5)){
			positionOfSourceWord = Dictionary.getRandomIndex();
			hiddenWord = getTargetKeyword(positionOfSourceWord);
			GameLogger.log("hangman trying to find keyword");
		}
		
		hiddenKeyword = new HiddenKeyword(hiddenWord);
		GameLogger.log("Just set the hiddenkeyword"+hiddenWord);
		GameLogger.log("hidden keyword:"+hiddenWord);
		GameLogger.log("starting ImageBox"+hiddenWord);
		imageBox = new ImageBox(hiddenWord);
		imageBox.loadImages();
	}
    
    long millisRunning = 0;
    volatile Thread timer;
    
    public void startGame(){
       initialise();
       gameOver = false;
       
       // changes the image every 5 seconds while the game runs
       timer = new Thread(){
			public void run() {
				int oldValue = 0;
				// timer == this makes a previous loop exit at its next check once startGame
				// installs a new thread.
				while (!gameOver && timer == this) {
					long millisStarting = System.currentTimeMillis();

					pause(500);

					long millisEnding = System.currentTimeMillis();
					millisRunning = millisRunning + (millisEnding - millisStarting);
					// The cast binds before the division. millisRunning keeps counting across
					// rounds, and oldValue starts at 0, so with a fresh count the first change
					// comes after 5 s (5000 ms gives i=1).
					int i = (int)millisRunning/5000; 
					int newValue = i%20;
					if (newValue != oldValue){
					    oldValue = newValue;
					    imageBox.changeImage();
					}
				}

			}
		};
		
		timer.start();
    }
    
   
    
    private String getTargetKeyword(int positionOfSourceWord) {
		return Dictionary.getTargetKeywordToUpper(positionOfSourceWord);
	}
    
    
    public void congratulations(){
    	gamesWon++;
    }
    
    public void gameOver(){
    	gamesLost++;
    }
    
    public int getGamesWon(){
        return gamesWon ;
    }
    
    
    public int getGamesLost(){
        return gamesLost ;
    }
    
    
    public void pause(int mil) {

	    try {
	      // Interruptions are swallowed, so the loop only exits through its condition.
	      Thread.currentThread().sleep(mil);
	    } catch (Exception ex) {}
	}
}
