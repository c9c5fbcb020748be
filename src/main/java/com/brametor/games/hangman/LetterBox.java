package com.brametor.games.hangman;

import com.brametor.games.util.GameLogger;
import com.brametor.games.util.Rect;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/*************************************************************
*   LetterBox - Represents the area that is part
*   of the hangman game, that keeps track of previous
*   letters. The size stays constant.
**************************************************************/
public class LetterBox 
{
    protected Font largeFont = new Font("Arial", Font.PLAIN, 18);
    protected Font smallFont = new Font("Arial", Font.PLAIN, 10);

    protected int largeFontHeight = 14;
    protected int smallFontHeight = 10;

    /**
     * A 9 by 3 grid gives 27 cells; a cell whose index is at or past availableCharSet.length stays
     * blank and reports no hit.
     */
    private static final int kMAX_LETTER_BOX_NUM_X = 9;
    private static final int kMAX_LETTER_BOX_NUM_Y = 3;
    
    /**
     * Keeps a record of all letters typed in the interface.
     */
    private char lbox[] = new char[26];
    
    /**
     * Contains the character value of all successful letters.
     */
    private int successes[] = new int[26];
    /**
     * Count of filled slots in successes and failures; only that prefix is searched. Each array
     * holds 26 values, so each letter may be added at most once.
     */
    private int scounter, fcounter;
    
    /**
     * Contains the character value of all faulty letters.
     */
    private int failures[] = new int[26];
    /**
     * Character values laid out row by row, so the index of an entry is its cell in the grid.
     */
    private int [] availableCharSet;
    
    /**
     * Number of filled slots in lbox.
     */
    private int counter=0;
    
    Rect rect;
    
    public LetterBox(Rect rect, int [] availCharSet)
    {
        this.rect = rect;
        availableCharSet = availCharSet;
    }
    
    /**
     * Checks if a specific letter (sent in as a character value)
     * belongs to the set of faulty letters. It does this by matching
     * the value against the 'failures' array.
     */
    public boolean belongsToFailed(int c)
    {
        // Returns false when nothing has failed yet, as fcounter is then zero.
        for (int i=0; i<fcounter; i++)
        {
            if (failures[i] == c)
                return true;    
        }
        return false;
    }
    
    /**
     * Checks if a specific letter (sent in as a character value)
     * belongs to the set of successful letters. It does this by matching
     * the value against the 'successes' array.
     */
    public boolean belongsToSuccess(int c)
    {
        for (int i=0; i<scounter; i++)
        {
            if (successes[i] == c)
                return true;    
        }
        return false;
    }
    
    /**
     * When a successful letter compared to the available
     * set of letters is passed in to be added to the
     * existing list of successes.
     */
    public void addToSuccesses(char c)
    {
        successes[scounter] = c;
        scounter++;
    }
    
    /**
     * Adds a faulty letter, stored as its character value,
     * to the existing list of failures.
     */
    public void addToFailures(char c)
    {
        failures[fcounter] = c;
        fcounter++;
    }
    
    /**
     * Returns whether a certain letter has been input before;
     * if not, the letter is recorded.
     */
    public boolean contains(char c)
    {
        for (int i=0; i<counter; i++) 
        {
            if (lbox[i] == c)
                return true;
        }
        // Recording happens here, so a second call with the same char returns true. lbox holds 26
        // chars, which caps the distinct letters at 26.
        lbox[counter] = c;
        counter++;
        return false;
    }

    /**
     * Method to reinstall the available char set.
     */
    public void changeAvailableCharSet(int [] availableCharSet)
    {
        this.availableCharSet = availableCharSet;
    }
    
    /**
     * Returns all the letters that have been input into the interface.
     */
    public String toString()
    {
        String st = "";
        for (int i=0; i<counter; i++) 
            st += lbox[i];
        return st;
    }

    /**
     * Returns the character that was hit inside the letterbox,
     * given the x,y coordinates of the mouse-hit.
     */
    public int isHit(int x, int y)
    {
        int target = -1;
        // Integer division: a width of 200 gives a step of 22, so the nine columns cover 198 px.
        int stepX = rect.width / kMAX_LETTER_BOX_NUM_X;
        int stepY = rect.height / kMAX_LETTER_BOX_NUM_Y;
        // Strict comparisons, so points on the border return -1.
        if (x>rect.x && x<rect.x+rect.width && y>rect.y && y<rect.y+rect.height)
        {
            int row = (y-rect.y)/stepY;
            int col = (x-rect.x)/stepX;
            // Row-major index: row 1, column 2 gives 11.
            int posIdx = row*kMAX_LETTER_BOX_NUM_X+col;
            if (col < kMAX_LETTER_BOX_NUM_X && posIdx < availableCharSet.length)
                target = availableCharSet[posIdx];
            else
                target = -1;
        }
        return target;
    }

    /**
     * -1 means no cell is highlighted.
     */
    private int currentSelection=-1;
    
    public void select(int ch)
    {
        currentSelection=ch;
    }

    public void unselect()
    {
        currentSelection=-1;
    }
    
    /**
     * Order matters: background, grid, then per cell the selection fill, the red or green fill
     * over it, and the letter on top.
     */
    public void paint(Graphics g)
    {
        this.toString();

        g.setFont(largeFont);
        g.setColor(Color.black);

        g.setColor(Color.white);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);

        g.setColor(Color.black);
        g.drawRect(rect.x, rect.y, rect.width, rect.height);

        int stepX = rect.width / kMAX_LETTER_BOX_NUM_X;
        int stepY = rect.height / kMAX_LETTER_BOX_NUM_Y;
        
        for (int x=0; x<kMAX_LETTER_BOX_NUM_X; x++)
        {
            g.drawLine(rect.x + x*stepX, rect.y, rect.x + x*stepX, rect.y2); 
        }
        
        for (int y=0; y<kMAX_LETTER_BOX_NUM_Y; y++)
        {
            g.drawLine(rect.x, rect.y + y*stepY, rect.x2, rect.y + y*stepY); 

            int tempInt=-1;
            for (int x=0; x<kMAX_LETTER_BOX_NUM_X; x++)
            {
                int posIdx = x+y*kMAX_LETTER_BOX_NUM_X;
                if (posIdx < availableCharSet.length)
                {
                    tempInt = availableCharSet[posIdx];
                    
                    if (tempInt == currentSelection)
                    {
                        g.setColor(Color.black);
                        g.fillRect(rect.x + x*stepX, rect.y + y*stepY,
                             stepX, stepY);
                        // A selected letter is drawn white on black, unless a failure or success
                        // fill below resets the colour to black.
                        g.setColor(Color.white); 
                    }
                        
                    // Failures are checked first, so a letter in both lists shows red.
                    if (belongsToFailed(tempInt))
                    {
                        g.setColor(new Color(0xcc0000));
                        g.fillRect(rect.x + x*stepX+1, rect.y + y*stepY+1,
                             stepX-1, stepY); 
                        g.setColor(Color.black); 
                    }
                    else if (belongsToSuccess(tempInt))
                    {
                        g.setColor(new Color(0xcc00));
                        g.fillRect(rect.x + x*stepX+1, rect.y + y*stepY+1,
                             stepX-1, stepY); 
                        g.setColor(Color.black); 
                    }
                    
                    // Baseline sits 8 px above the bottom of the cell and 10 px in from its left.
                    g.drawString((char)tempInt+"", rect.x+10+x*stepX, rect.y-3+stepY-5+y*stepY);
                    
                    // Reset so the next cell does not draw its letter in white.
                    g.setColor(Color.black); 
                }
            }
        }
    }
    
    /**
     * Prints out all the letters with which the user has interacted.
     */
    public void print()
    {
        // Output goes through GameLogger.
        GameLogger.log("\nLetterBox:");
        for (int i=0; i<counter; i++)
        {
            GameLogger.log(lbox[i]+"");
        }
        GameLogger.log("");
        
        GameLogger.log("\nSuccesses:");
        for (int i=0; i<scounter; i++)
        {
            GameLogger.log((char)successes[i]+",");
        }
        GameLogger.log("");

        GameLogger.log("\nFailures:");
        for (int i=0; i<fcounter; i++)
        {
            GameLogger.log((char)failures[i]+",");
        }
        GameLogger.log("");
    }
}
