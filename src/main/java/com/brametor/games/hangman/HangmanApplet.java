/*
 * Sets up and drives the hangman applet. init builds the game model from the applet size, then
 * loads the gallows images and wraps them with the model in one panel that fills the applet. start
 * begins a round in both model and panel, and stop halts the panel's animation.
 */
package com.brametor.games.hangman;

import com.brametor.games.util.GameLogger;
import com.brametor.games.util.ImageLoader;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.io.IOException;

public class HangmanApplet extends Applet {
	private Image[] gpImageArray;
	private Image gpHunged;
	
	private HangmanPanel hangmanPanel;
	private HangmanGame hangmanGame;
	
	public static HangmanApplet hangmanApplet;
	
	public HangmanApplet() {
		GameLogger.log("applet constructed");
		hangmanApplet = this;
	}

	public void init() {
		super.init();
		// initGame must run first, because the panel built in initGraphics takes the game object.
		initGame();
		initGraphics();
		
	}
	
	private void initGraphics(){
		this.setBackground(Color.black);
		loadGraphics();
		Dimension dimen = new Dimension(getWidth(), getHeight());
		
		GameLogger.log("width="+getWidth()+" height="+getHeight());
		
		hangmanPanel = new HangmanPanel(dimen, hangmanGame, gpImageArray, gpHunged);
		this.setLayout(new GridLayout(1, 1, 5, 5));
		this.add(hangmanPanel);
		this.setVisible(true);
	}

	public void start() {
		super.start();
		GameLogger.log("applet started");
		playGame();
	}

	private void initGame(){
		GameLogger.log("making the game");
		hangmanGame = new HangmanGame(this.getSize());
	}
	
	public void playGame(){
		GameLogger.log("playing the game");
		hangmanGame.startGame();
		hangmanPanel.startGame();
	}

	public void stop() {
		super.stop();
		GameLogger.log("stop called");
		hangmanPanel.stop();
	}

	public void destroy() {
		super.destroy();
		GameLogger.log("destroy called");
	}
	
	private void loadGraphics(){
		gpImageArray = new Image[8];
		int i = 0;
		try {
			// Eight images gp0..gp7 let the array be indexed by tries left, 0 to kMAX_TRIES (7);
			// an IOException stops the loop and leaves later entries null.
			for(i=0; i<gpImageArray.length; i++){
				gpImageArray[i] = ImageLoader.loadImage("resources/images/gp"+i+".jpg", this);
			}
			
			gpHunged      = ImageLoader.loadImage("images/gpH.jpg", this); 		
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
	}
	
}
