/*
 * Renders the hangman game into an offscreen image and turns mouse presses into guesses. startGame
 * makes the buffer and a thread that calls repaint about every 10 ms; paint redraws the whole
 * scene into the buffer and copies it to the screen. A letter counts only when the press and the
 * release land on the same letter box entry; processHit then updates the letter picker, tries and
 * totals on the shared HangmanGame. Once the round is over, releasing on the start button starts a
 * new round on the same game.
 */
package com.brametor.games.hangman;

import com.brametor.games.gfx.GButton;
import com.brametor.games.util.GameLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class HangmanPanel extends Panel implements MouseListener {
	protected Font largeFont = new Font("Arial",Font.PLAIN,36);
	protected Font smallFont = new Font("Arial",Font.PLAIN,22);
	protected Font verysmallFont = new Font("Arial",Font.PLAIN,14);
	
	HangmanGame hangmanGame;
	
	/**
	 * Indexed by tries left, so it needs kMAX_TRIES+1 entries.
	 */
	private Image[] gpImageArray;
	private Image gpHunged;
	
	private Dimension dimension;
	
	/**
	 * Letter code from the last press, compared on release.
	 */
	private int currentSelection;
	
    Graphics bufferGraphics;
    Image offscreen;
	GButton startGameButton;
    
	boolean playing = true;
	Thread animThread;
	
    long millisRunning;
	
	public HangmanPanel(Dimension dimen, HangmanGame hg, Image[] gpImageArray, Image gpHunged){
		this.setBackground(Color.black);
		dimension = dimen;
		
		hangmanGame = hg;
		
		this.gpImageArray = gpImageArray;
		this.gpHunged = gpHunged;
		
		this.addMouseListener(this);
		// Sits 35 px left of centre and 120 px below the middle; it is painted and hit-tested only
		// while the game is over.
		startGameButton = new GButton((int)dimen.getWidth()/2 - 35, (int)dimen.getHeight()/2+120, 80, 28, "start again");
		
	}
	
	public Dimension getPreferredSize(){
		return dimension;
	}
	
	public void paintNetworkImage(Graphics g){
		hangmanGame.getImageBox().paint(g, getSize(), this);
	}
	
	
	public void startGame(){
	   // Must run before paint can draw anything, since paint skips all drawing into the buffer
	   // while bufferGraphics is null.
	   offscreen = createImage(dimension.width, dimension.height);
       bufferGraphics = offscreen.getGraphics();
       
      playing = true;
  		
      // Repaints about every 10 ms while playing is true and this is still animThread; stop ends
      // the loop.
      animThread = new Thread(){
		public void run(){
			millisRunning = 0;
			while(playing && animThread == this){
				
				
				long millisStarting = System.currentTimeMillis();
				
				
				pause(10);
		        repaint();
		        
		        long millisEnding = System.currentTimeMillis();
		        millisRunning = millisRunning + (millisEnding - millisStarting);
			  
		       
		        
			}
		}
	};
	
	animThread.start();
  	
	
	
	}
	
	public void stop(){
		// Clearing animThread makes the running loop fail its animThread == this check and exit.
		playing = false;
        animThread = null;		
	}
		
	
	public void paint(Graphics g){
		if (bufferGraphics != null){
		   // Order matters: each step draws over the previous one, and the background fill clears
		   // the last frame.
		   paintBack(bufferGraphics);
		   paintKeyword(bufferGraphics);
		   paintGallow(bufferGraphics);
		   // An exception from the image box is printed, so the rest of the frame still draws.
		   try{
		       paintNetworkImage(bufferGraphics);
		   }catch(Exception e){
			   e.printStackTrace();
		   }
		   
		   if (hangmanGame.isGameOver()){
			   paintGameOver(bufferGraphics);
		   }else{
			   hangmanGame.getLetterBox().paint(bufferGraphics);
		   }
		}
		
		if (g != null){
           g.drawImage(offscreen, 0, 0, this);
		}
	}
	
	private void paintGameOver(Graphics g){
		
		int x_center = getWidth()/2, y_center = (getHeight()/2)+(getHeight()/10);
		
		FontMetrics fmS = g.getFontMetrics(smallFont);
		FontMetrics fmL = g.getFontMetrics(largeFont);
		
		
		int width;
		String st ;
		// A win shows the score as tries left out of kMAX_TRIES; a loss reveals the full word.
		if (hangmanGame.getHiddenKeyword().found()){
		    g.setFont(largeFont);
		    g.setColor(Color.yellow);
		    st = "Congratulations";
		    width = fmL.stringWidth(st);
		    g.drawString(st, x_center - width/2, y_center);
		    g.setFont(smallFont);
		    st = "Score: "+hangmanGame.getTriesNumberLeft()+"/"+hangmanGame.kMAX_TRIES;
		    width = fmS.stringWidth(st);
		    g.drawString(st, x_center - width/2, y_center+50);
		    
		    
		}else{
			g.setFont(largeFont);
	        g.setColor(new Color(0xcc0000));
	        st = "Game Over";
	        width = fmL.stringWidth(st);
	        g.drawString(st, x_center - width/2, y_center);
	        
	        st = hangmanGame.getHiddenKeyword().getHiddenValue();
			g.setFont(smallFont);
			width = fmS.stringWidth(st);
			g.setColor(Color.white);
			g.drawString(st, x_center - width/2, y_center+40);
			
		}
        
        startGameButton.paint(g);
	}
	
	
	private void paintGallow(Graphics g){
		
	    FontMetrics fm = g.getFontMetrics(smallFont);
	    
	    // The index is tries left, 7 down to 0; a found word always shows image kMAX_TRIES, the
	    // one shown before any miss.
	    if ((gpImageArray[hangmanGame.getTriesNumberLeft()] != null) && (hangmanGame.getHiddenKeyword() != null)){
	        if (hangmanGame.getHiddenKeyword().found()){
	        	g.drawImage(gpImageArray[hangmanGame.kMAX_TRIES], (getWidth()/2)-48, 12, 96, 189, this);
	        }else{
	        	g.drawImage(gpImageArray[hangmanGame.getTriesNumberLeft()], (getWidth()/2)- 48, 12, 96, 189, this);	
	        }
	    }
	    
	    g.setColor(Color.white);
	    g.setFont(smallFont);
	    // Shows misses: with 4 tries left it prints 3 / 7.
	    g.drawString((hangmanGame.kMAX_TRIES - hangmanGame.getTriesNumberLeft())+" / "+hangmanGame.kMAX_TRIES, (getWidth()/2) + 25, 35);
	    
	    g.setColor(new Color(0x00cc00));
	    
	    String fullString = hangmanGame.getGamesWon()+" / "+hangmanGame.getGamesLost();
	    int width = fm.stringWidth(fullString);
	    int width2 = fm.stringWidth(hangmanGame.getGamesWon()+" / ");
	    int width3 = fm.stringWidth(hangmanGame.getGamesWon()+" ");
	    int leftOffset = getWidth() - width - 25;
	    
	    g.drawString(hangmanGame.getGamesWon()+" ", leftOffset, 35);
	    g.setColor(Color.white);
	    g.drawString("/ ", leftOffset+width3, 35);
	    g.setColor(Color.red);
        g.drawString(hangmanGame.getGamesLost()+"", leftOffset + width2, 35);
	}
	
	private void paintKeyword(Graphics g){
		FontMetrics fm = g.getFontMetrics(largeFont);
		
		if (hangmanGame.getHiddenKeyword() != null){
			String st = hangmanGame.getHiddenKeyword().getPrintValue().toString();
		    g.setColor(Color.white);
		    Font tempFont = g.getFont();
		    g.setFont(largeFont);
		    int width = fm.stringWidth(st);
		    g.drawString(st, (getWidth()/2) - (width/2), getHeight()/2);
		    g.setFont(tempFont);
		}
	}
	
	private void paintBack(Graphics grBuffer){
		if (grBuffer != null){
			FontMetrics fmS = grBuffer.getFontMetrics(verysmallFont);
			grBuffer.setColor(Color.black);
			grBuffer.fillRect(0, 0,getWidth(), getHeight());
			grBuffer.setColor(Color.gray);
			grBuffer.drawRect(10, 10, getWidth()-20, getHeight()-20);
			
			grBuffer.setColor(Color.gray);
			grBuffer.setFont(verysmallFont);
			String st = "Copyright'2006 www.gamesite.example";
			int width = fmS.stringWidth(st);
			grBuffer.drawString(st, getWidth()/2-(width/2), getHeight()-30);
		}
		
	}
	
	public void processHit(int letterSel){
		char ch = (char)letterSel;
		// A letter the picker already holds is ignored and costs no try.
		if (hangmanGame.getLetterBox().contains(ch)){
			GameLogger.log("Try again, you've already used letter "+ch);
		}else if (hangmanGame.getHiddenKeyword().guess(ch)){
			hangmanGame.getLetterBox().addToSuccesses(ch);
			GameLogger.log("Success, you have found letter "+ch);
		}else{
		    hangmanGame.getLetterBox().addToFailures(ch);
		    hangmanGame.decreaseTriesLeft();
		}
		
		// Loss is checked before win; a correct guess never lowers tries, so one hit cannot count
		// as both.
		if (hangmanGame.isGameOver()){
			GameLogger.log("GAME OVER");
			hangmanGame.gameOver();
		}
		
		if (hangmanGame.getHiddenKeyword().found()){
			hangmanGame.setGameOver(true);
			hangmanGame.congratulations();
			GameLogger.log("Congratulations");
		}
		
			
	}
	
	public void mouseClicked(MouseEvent e){
		
	    
	}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	
	public void mousePressed(MouseEvent e){
		if (!hangmanGame.isGameOver()){
			int result = -1;
			// isHit returns a letter code above 0 on a hit; anything else is treated as a miss.
			if ((result = hangmanGame.getLetterBox().isHit(e.getX(), e.getY())) > 0){
				currentSelection = result;
				hangmanGame.getLetterBox().select(result);
			}
		}else{
			//game over
			if (startGameButton.isHit(e.getX(), e.getY())){
				startGameButton.setStatus(startGameButton.kSTATUS_FOCUSED);
			}
				
		}
	}
	
	public void mouseReleased(MouseEvent e){
		if (!hangmanGame.isGameOver()){
			int result = -1;
			if ((result = hangmanGame.getLetterBox().isHit(e.getX(), e.getY())) > 0){
			     // Releasing on a different letter cancels the guess but still clears the
			     // selection.
			     if (result == currentSelection){
			         processHit(result);
			     } 
				 hangmanGame.getLetterBox().unselect();
			}
			
			hangmanGame.getLetterBox().print();
			
			GameLogger.log("hV:"+hangmanGame.getHiddenKeyword().getHiddenValue());
		
		}else{
			//game over
			if (startGameButton.isHit(e.getX(), e.getY())){
				startGameButton.setStatus(startGameButton.kSTATUS_NORMAL);
				// Restarts the model only; the animation thread keeps repainting, so the new round
				// appears on the next frame.
				hangmanGame.startGame();
			}
		}
		
		
		
	}
	
	/**
	 * Skips the default background clear before paint, so frames copy straight from the buffer
	 * without flicker.
	 */
	public void update(Graphics g){
		paint(g);
	}
	
	
	 public void pause(int mil) {

	    try {
	      Thread.currentThread().sleep(mil);
	    } catch (Exception ex) {}
	 }
	
}
