package com.brametor.games.util;

import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;

/**
 * Loads images based on whether it an application or an applet.
 * <p>
 * It is an approach to handling code differences between the
 * applet and application in a single place.
 */ 
public class ImageLoader
{
    /**
     * Set this to false so it functions as an applet.
     */
    static boolean runAsApplication = false;
    
    /**
     * As an application this blocks on a MediaTracker until the image has loaded; as an applet
     * relName is resolved against the code base and the image returns without waiting.
     */
    public static Image loadImage(String relName, Applet thisApplet) throws IOException
    {
        if (runAsApplication == true)
        {
            MediaTracker tracker = new MediaTracker(thisApplet);
		    Image imtexture = Toolkit.getDefaultToolkit().getImage(relName);
		    tracker.addImage(imtexture, 0);
            try
            {
                tracker.waitForID(0);
                imtexture.getWidth(thisApplet);
                imtexture.getHeight(thisApplet);
            }
            catch (InterruptedException e)
            {   
                // The image is still returned when the wait is interrupted, possibly not fully
                // loaded.
                GameLogger.log("Interrupted Exception on Image-Texture Loading", e);
            }
		    return imtexture;
        }
        else
            return thisApplet.getImage(thisApplet.getCodeBase(), relName);
    }
}
