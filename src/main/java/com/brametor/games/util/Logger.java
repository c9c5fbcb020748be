package com.brametor.games.util;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Logs output to some output stream.
 *
 */
class Logger
{
    private static final String kEMPTY_STRING = "";

    /**
     * I/O stream to write output to.
     */
    private PrintWriter writer;

    @SuppressWarnings({"FieldCanBeLocal"})
    private String header;

    private boolean outputHeader;

    /**
     * Leaves writer null, so the log methods must not be called on such an instance.
     */
    public Logger()
    {
    }

    /**
     * When outputTheHeader is false the header is kept but never printed.
     */
    public Logger(OutputStream stream, String headermsg,
        boolean outputTheHeader)
    {
        // The PrintWriter does not flush on its own; every log method flushes, so each entry
        // reaches the stream at once.
        writer = new PrintWriter(stream);
        header = headermsg;
        outputHeader = outputTheHeader;
    }

    /**
     * This is the same as calling Logger(stream, headermsg, false).
     */
    public Logger(OutputStream stream, String headermsg)
    {
        this(stream, headermsg, false);
    }

    /**
     * Logs just a message string.
     */
    public void log(String msg)
    {
        writer.print(getHeader());
        writer.println(msg);
        writer.flush();
    }

    /**
     * Logs a message and stack trace of a throwable object.
     */
    public void log(String msg, Throwable t)
    {
        writer.print(getHeader());
        writer.println(msg);
        // The trace goes to the same writer, right after the message.
        t.printStackTrace(writer);
        writer.flush();
    }

    /**
     * Logs a stack trace of a throwable object.
     */
    public void log(Throwable t)
    {
        writer.print(getHeader());
        t.printStackTrace(writer);
        writer.flush();
    }

    /**
     * Gets the header for this log message. This will be
     * kEMPTY_STRING unless outputHeader is set to true.
     */
    private String getHeader()
    {
        // With header "Hangman" this gives "[Hangman:] ".
        if (outputHeader)
        {
            StringBuffer buf = new StringBuffer("[");
            buf.append(header);
            buf.append(":");
            buf.append("] ");
            return buf.toString();
        }
        else
        {
            return kEMPTY_STRING;
        }
    }
}
