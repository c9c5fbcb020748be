package com.brametor.games.hangman;

/**
 * The word being guessed, and the part of it the player has found so far.
 */
public class HiddenKeyword {
	private String hiddenValue;
	private StringBuffer printValue;
	
	public HiddenKeyword(String word){
		hiddenValue = word;
		printValue = new StringBuffer();
		for(int i=0; i<word.length(); i++){
			printValue.append('_');
		}
	}
	
	/**
	 * Shows every place of the letter in the word; true when there is one.
	 */
	public boolean guess(char ch){
		boolean b = false;
		for(int i=0; i<hiddenValue.length(); i++){
			if (hiddenValue.charAt(i) == ch){
				printValue.setCharAt(i, ch);
				b = true;
			}
		}
		return b;
	}
	
	public boolean found(){
		return printValue.indexOf("_") < 0;
	}
	
	/**
	 * The word as the player sees it, '_' for each letter not found yet.
	 */
	public StringBuffer getPrintValue(){
		return printValue;
	}
	
	public String getHiddenValue(){
		return hiddenValue;
	}
}
