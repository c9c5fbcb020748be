/*
 * Checks the flat index of Dictionary.getTargetKeyword: 0 and the length of list A give the first
 * words of two lists, and indexes outside 0 to MAX_SIZE - 1 give "keyword".
 */
package com.brametor.games.dict;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DictionaryTest {
	@Test
	public void aFlatIndexRunsThroughAllTheWordLists(){
		assertEquals("abacus", Dictionary.getTargetKeyword(0));
		assertEquals("babble", Dictionary.getTargetKeyword(Dict_A.targetKeywordsArrayA.length));
		assertEquals("gab", Dictionary.getTargetKeyword(Dict_A.targetKeywordsTotalLength));
		assertEquals("zucchini", Dictionary.getTargetKeyword(Dictionary.MAX_SIZE - 1));
		assertEquals("keyword", Dictionary.getTargetKeyword(Dictionary.MAX_SIZE));
		assertEquals("keyword", Dictionary.getTargetKeyword(-1));
	}
}
