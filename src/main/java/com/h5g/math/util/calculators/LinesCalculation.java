/*
 * Computes exact line-win probabilities under region replacement by enumerating symbol
 * combinations instead of sampling. For each schema it builds, for each reel, a distribution of
 * the top symbol, from the strip or from the schema's perturbation weights. Each combination's
 * probability is the product of these values, and the paytable entry for that combination decides
 * which symbol and run length receive it. The two counters step arrays like an odometer.
 */
package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.EvalStruct;

import java.util.List;

public class LinesCalculation {

	public static double[][] calculateWithRegionReplacement(int numberOfSymbols, int maxOfAKind, int regionsPerReel, byte[][] reelStrips,
			byte[][] schemas, EvalStruct[][][][][][] paytable, short[][][] perturbs, List<Integer> schemaWeights) {
		// Indexed by symbol, then run length 0..maxOfAKind; each cell sums probability, not
		// counts.
		double[][] hits = new double[numberOfSymbols][maxOfAKind + 1];
		int totalWeight = 0;
		for (int weight : schemaWeights) {
			totalWeight += weight;
		}
		for (int s = 0; s < schemas.length; s++) {
			// the top row lies in region 0 of each reel
			double[][] topSymbol = new double[reelStrips.length][numberOfSymbols];
			for (int i = 0; i < reelStrips.length; i++) {
				// Region index of reel i's top band in the flat schema array.
				int region = i * regionsPerReel;
				// A negative entry leaves the region as spun, so each strip stop is equally
				// likely; a symbol on 2 of 9 stops gets 2/9.
				if (schemas[s][region] < 0) {
					for (byte symbol : reelStrips[i]) {
						topSymbol[i][symbol] += 1.0 / reelStrips[i].length;
					}
				} else {
					// Otherwise the perturb weights are normalized; weights 0,3,1 give 0, 0.75 and
					// 0.25, and symbols beyond the weight list stay at 0.
					int total = 0;
					for (short weight : perturbs[s][region]) {
						total += weight;
					}
					for (int j = 0; j < perturbs[s][region].length; j++) {
						topSymbol[i][j] = (double) perturbs[s][region][j] / total;
					}
				}
			}
			// Starts at all zeros; symbolIncr visits all numberOfSymbols^reels combinations before
			// returning false, so the body runs once for each.
			byte[] line = new byte[reelStrips.length];
			do {
				// The schema's share of the total weight; weights 1 and 1 give each schema 0.5.
				double probability = (double) schemaWeights.get(s) / totalWeight;
				for (int i = 0; i < line.length; i++) {
					probability *= topSymbol[i][line[i]];
				}
				// The lookup takes five indices, so exactly five reels are assumed.
				for (EvalStruct e : paytable[line[0]][line[1]][line[2]][line[3]][line[4]]) {
					hits[e.getSymbol()][e.getCount()] += probability;
				}
			} while (symbolIncr(line, line.length, numberOfSymbols));
		}
		return hits;
	}

	/**
	 * Odometer over stops with reel 0 as the lowest digit, each wrapping at its strip length; with
	 * lengths 2 and 3, [1,0] becomes [0,1]. Returns false only after every digit wraps, leaving
	 * all stops at 0.
	 */
	public static boolean iterateStops(int[] stops, byte[][] reelStrips) {
		for (int i = 0; i < stops.length; i++) {
			if (++stops[i] < reelStrips[i].length) {
				return true;
			}
			stops[i] = 0;
		}
		return false;
	}

	/**
	 * Same odometer over the first length entries in the given base; with base 3, [2,2,0] becomes
	 * [0,0,1].
	 */
	public static boolean symbolIncr(byte[] states, int length, int base) {
		for (int i = 0; i < length; i++) {
			if (++states[i] < base) {
				return true;
			}
			states[i] = 0;
		}
		return false;
	}
}
