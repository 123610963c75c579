/*
 * Optional forced spin data from a request: fixed base stops, bonus stops per spin, and a fixed
 * region replacement.
 */
package com.h5g.math.util.beans;

public class Gaffe {

	private int[] baseStops;
	private int[][] bonusStops;
	private byte[] replacement;

	public int[] getBaseStops() {
		return baseStops;
	}

	public int[][] getBonusStops() {
		return bonusStops;
	}

	public byte[] getReplacement() {
		return replacement;
	}
}
