package com.brametor.games.util;

/**
 * Logger class. Should be used by
 * all classes that need to output various messages, including
 * stack traces, for debugging purposes.
 */
public class GameLogger
{
    /**
     * Writes to the console, each entry headed "[Hangman:] ".
     */
    private static Logger logger = new Logger(System.out, "Hangman", true);
    
    /**
     * Logs a string.
     */
    public static void log(String msg)
    {
        if (logger != null)
        {
            logger.log(msg);
        }
    }
    
    /**
     * Logs a thrown object.
     */
    public static void log(Throwable t)
    {
        if (logger != null)
        {
            logger.log(t);
        }
    }
    
    /**
     * Logs a message and a thrown object.
     */
    public static void log(String msg, Throwable t)
    {
        if (logger != null)
        {
            logger.log(msg, t);
        }
    }
}
