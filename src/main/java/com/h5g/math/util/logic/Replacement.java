/*
 * Splits each reel into regionsPerReel equal bands of rows and handles a flat replacement with one
 * entry per band: a symbol, or -1 to leave the band as spun. The draw first picks a schema by
 * weight, then gives each band the schema marks a symbol from that schema's weights.
 * performRegionReplacement paints those symbols onto the window.
 */
package com.h5g.math.util.logic;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.IntUnaryOperator;

public class Replacement {

	public static byte[] getSingleRegionSchema(byte[][] schemas, int numberOfReels, int regionsPerReel, int index) {
		// Copies the chosen schema, truncated or zero-padded to one entry per region, for use as a
		// fixed replacement.
		return Arrays.copyOf(schemas[index], numberOfReels * regionsPerReel);
	}

	public static byte[] randomRegionReplacement(Random rng, int numberOfReels, byte[][] schemas, int regionsPerReel, short[][][] perturbs,
			List<Integer> schemaWeights) {
		int schema = weightedDraw(rng, schemaWeights.size(), i -> schemaWeights.get(i));
		byte[] replacement = new byte[numberOfReels * regionsPerReel];
		for (int i = 0; i < replacement.length; i++) {
			short[] symbolWeights = perturbs[schema][i];
			// Regions the schema marks negative stay -1; the others get a symbol index drawn from
			// that region's weights.
			replacement[i] = schemas[schema][i] < 0 ? -1 : (byte) weightedDraw(rng, symbolWeights.length, j -> symbolWeights[j]);
		}
		return replacement;
	}

	/**
	 * Returns index i with probability weights(i) / total. With weights 0,3,1 the total is 4:
	 * picks 0 to 2 give index 1, pick 3 gives index 2, and index 0 is never chosen. The total must
	 * be positive for nextInt.
	 */
	private static int weightedDraw(Random rng, int length, IntUnaryOperator weights) {
		int total = 0;
		for (int i = 0; i < length; i++) {
			total += weights.applyAsInt(i);
		}
		int pick = rng.nextInt(total);
		int index = 0;
		while (pick >= weights.applyAsInt(index)) {
			pick -= weights.applyAsInt(index++);
		}
		return index;
	}

	public static void performRegionReplacement(byte[][] window, byte[] replacement, int regionsPerReel) {
		// With 4 rows and 2 regions each band is 2 rows tall; remainder rows are never painted.
		int regionHeight = window[0].length / regionsPerReel;
		for (int i = 0; i < replacement.length; i++) {
			if (replacement[i] >= 0) {
				for (int j = 0; j < regionHeight; j++) {
					// Entry i maps to reel i / regionsPerReel and band i % regionsPerReel; entry 3
					// fills reel 1, rows 2 and 3.
					window[i / regionsPerReel][i % regionsPerReel * regionHeight + j] = replacement[i];
				}
			}
		}
	}
}
