/*
 * Downloads an image-search results page for a keyword and scrapes image paths out of its HTML.
 * Each path becomes an Image through the applet's getImage. The constructor builds the query URL.
 * fetchVectorOfImages reads the whole page into a buffer, scans it for the match string, and
 * returns this instance's vector of images. Download errors are only printed, so a failed fetch
 * returns the vector with nothing added.
 */
package com.brametor.games.util;

import com.brametor.games.hangman.HangmanApplet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

/**
 * This class, given the url prefix to google image search, 
 * parses and returns the list of images within the search result.
 * Takes the Web Query as a parameter
 *
*/
public class GoogleImageKit 
{
    private Vector images = new Vector();
    
    static final String searchString = "http://images.google.com/images?q=";
    static final String googleMatchString = "img src=/images?";
    
    private String pageurl = "";

    public GoogleImageKit(String keyword)
    {
        // Appends the keyword as the q parameter, followed by the safe-search parameter.
        pageurl = searchString + keyword + "&safe=active";
    }

    public Vector fetchVectorOfImages()
    {
        int temp, pos = 0, tempPos=0;
        StringBuffer sb = new StringBuffer();
        BufferedReader webData = null;
        try      
        {
            URL url = new URL(pageurl);
            URLConnection con = url.openConnection();
            con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
            webData = new BufferedReader(new InputStreamReader(con.getInputStream()));
            while ((temp=webData.read())!=-1)
            {
                sb.append((char)temp);
            }
        }
        catch (MalformedURLException mue)
        {
            System.err.println("Invalid URL");
        }
        catch (IOException ioe)
        {
            System.err.println("I/O Error - " + ioe);
        }
        finally
        {
            // Closes the reader whether or not the read succeeded, and ignores any error from
            // close.
            try { if (webData != null) webData.close(); } catch (IOException ioe) {}
        }
        // The scan stops when there are no more matches. A match at index 0 also ends it, because
        // the test is greater than zero.
        while ((tempPos=sb.indexOf(googleMatchString, pos))>0)
        {
           int endPos = sb.indexOf(">", tempPos);
           if (endPos < 0)
               break;
           // Takes the tag from the match up to, but not including, the character just before the
           // closing '>'.
           String imageUrl = sb.substring(tempPos, endPos-1); 
           int widthPos = imageUrl.indexOf("width", 0);
           if (widthPos > 0)
           {
               // skip the leading "img src=" to keep only the image path
               String imagePath = imageUrl.substring(8, widthPos);
               String fixedURL = "http://images.google.com" + imagePath;  

               try
               {
                   // Requires HangmanApplet.hangmanApplet to be set. The applet's getImage returns
                   // without waiting for the image to load.
                   images.add(HangmanApplet.hangmanApplet.getImage(new URL(fixedURL)));
               }
               catch (MalformedURLException e)
               {
                   e.printStackTrace();
               }
           }

           // Moves the search start past this tag so the next indexOf finds the following match.
           pos = tempPos + imageUrl.length();
        }
        return images;
    }
}
