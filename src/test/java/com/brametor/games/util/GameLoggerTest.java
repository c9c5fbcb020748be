/*
 * Catches System.out in a buffer for the whole class, constructs an applet and logs an exception.
 * It then checks that the console starts with the constructor's line and holds the header, the
 * message and the stack trace.
 */
package com.brametor.games.util;

import static org.junit.Assert.assertTrue;

import com.brametor.games.hangman.HangmanApplet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs in a JVM of its own (see the build), so the console is caught before anything logs.
 */
public class GameLoggerTest {
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private static PrintStream out;

	@BeforeClass
	public static void catchTheConsole(){
		out = System.out;
		// Autoflush is on, so written lines reach the buffer at once.
		System.setOut(new PrintStream(console, true));
	}

	@AfterClass
	public static void giveBackTheConsole(){
		System.setOut(out);
	}

	@Test
	public void logLinesReachTheConsoleWithTheHeader(){
		new HangmanApplet();
		GameLogger.log("no picture", new IOException("gp0.jpg"));
		String nl = System.lineSeparator();
		String logged = console.toString();
		assertTrue(logged, logged.startsWith("[Hangman:] applet constructed" + nl));
		// The stack trace follows the message, and its first frame line starts with a tab and "at
		// ".
		assertTrue(logged, logged.contains("[Hangman:] no picture" + nl + "java.io.IOException: gp0.jpg" + nl + "\tat "));
	}
}
