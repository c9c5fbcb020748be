/*
 * Fetches pictures for a keyword on a background thread and paints two of them side by side, one
 * at the top left and one aligned to the right edge, moving through the list when asked.
 * loadImages starts a thread that asks GoogleImageKit for a Vector of images and stores it in the
 * volatile imageVector. paint and changeImage do nothing until that vector arrives, and getLength
 * needs it to be set already.
 */
package com.brametor.games.hangman;

import com.brametor.games.util.GameLogger;
import com.brametor.games.util.GoogleImageKit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.security.AccessControlException;
import java.util.Vector;

public class ImageBox
{
    public ImageBox(String keyword)
    {
        this.keyword=keyword;
    }
    
    final static int kMAXIMAGES=20;
    
    String keyword;
    volatile Vector imageVector=null; 
    
    /**
     * This flag is static, so it is shared by every instance: once one fetch hits an
     * AccessControlException, no later ImageBox starts a fetch thread.
     */
    static volatile boolean securityAccessErrorOccured = false;
    
    public void loadImages()
    {
        Thread thread = new Thread()
        {
            public void run()
            {
                GameLogger.log("checking google for images on" + keyword);
                GoogleImageKit googleImageKit = new GoogleImageKit(keyword);
                try
                {
                    imageVector = googleImageKit.fetchVectorOfImages();
                }
                catch (AccessControlException ace)
                {
                    System.out.println("securityAccessErrorOccured - User has not accepted certificate,\n"+
                        "or certificate has expired - Will function without querrying for images.");
                    securityAccessErrorOccured = true;
                }
            }
        };
        // The flag is read when loadImages is called, before the new thread runs. The thread
        // object is always built, but it is started only while no security error has been seen.
        if (!securityAccessErrorOccured)
        {
            thread.start();
        }
    }

    private int counter=0;
    
    public void paint(Graphics g, Dimension d, Component c)
    {
        if (imageVector!=null)
        {
            if (counter<imageVector.size() && imageVector.elementAt(counter)!=null)
                g.drawImage((Image)imageVector.elementAt(counter), 50, 50, null);
            if (counter+1<imageVector.size() && imageVector.elementAt(counter+1)!=null)
            {
                Image tempImage = (Image)imageVector.elementAt(counter+1);
                // The right image's x position is the panel width minus a 50-pixel margin minus
                // the image width. AWT reports the width as -1 while it is still unknown.
                g.drawImage(tempImage, (int)d.getWidth()-50-tempImage.getWidth(c), 50, null);
            }
        }
    }
    
    public int getLength()
    {
        return imageVector.size();
    }
    
    public void changeImage()
    {
        if (imageVector!=null)
        {
            // The counter wraps at size-2, so the right-hand image at counter+1 always has an
            // index. With 5 images the counter goes 0,1,2,3 and then back to 0.
            if (counter>=imageVector.size()-2)
                counter = 0;
            else
                counter++;
        }
    }
}
