/*
 * Picks random word indexes, returns upper-cased keywords and lists the letter codes 65..90
 * ('A'..'Z') for the letter picker. The index range spans the totals of three tables, while lookup
 * goes to Dict_A.
 */
package com.brametor.games.dict;

import java.util.Random;

public class Dictionary {
	private static Random random = new Random();
	public static int MAX_SIZE = (Dict_A.targetKeywordsTotalLength + Dict_B.targetKeywordsTotalLength + Dict_C.targetKeywordsTotalLength);
	
	public synchronized static int getRandomIndex() {
		// abs maps the signed remainder into 0..MAX_SIZE-1.
		return Math.abs(random.nextInt() % MAX_SIZE);
	}
	
	public static String getTargetKeyword(int index) {
		return Dict_A.getTargetKeyword(index);
	}
	
	public synchronized static String getTargetKeywordToUpper(int index) {
		return getTargetKeyword(index).toUpperCase();
	}
	
	public synchronized static int[] getTargetLanguageUpperCharSet() {
		int size = 26;
		int offset = 65;
		int[] arr = new int[size];
		for(int i=0; i<arr.length; i++){
			arr[i] = offset+i;
		}
		return arr;
	}
}
