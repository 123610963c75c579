/*
 * Chooses reel stops: uniformly at random on each reel, or from a gaffe. Gaffed bonus spins fall
 * back to random stops when the gaffe's list is absent or used up.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Gaffe;

import java.util.Random;

public class ReelStops {

	public static int[] randomStops(Random rng, int numberOfReels, byte[][] reelStrips) {
		int[] stops = new int[numberOfReels];
		for (int i = 0; i < numberOfReels; i++) {
			stops[i] = rng.nextInt(reelStrips[i].length);
		}
		return stops;
	}

	/**
	 * Returns the gaffe's own array as given.
	 */
	public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] reelStrips) {
		return gaffe.getBaseStops();
	}

	public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] reelStrips, int spin, Random rng, int numberOfReels) {
		// spin is the zero-based bonus spin index; with two gaffed entries, spins 0 and 1 use them
		// and spin 2 draws at random.
		if (gaffe.getBonusStops() != null && spin < gaffe.getBonusStops().length) {
			return gaffe.getBonusStops()[spin];
		}
		return randomStops(rng, numberOfReels, reelStrips);
	}
}
