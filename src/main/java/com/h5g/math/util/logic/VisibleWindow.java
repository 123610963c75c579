/*
 * Builds the reel-by-row symbol window from stops, carries wild positions from one call to the
 * next, and counts how often a symbol appears.
 */
package com.h5g.math.util.logic;

public class VisibleWindow {

	public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels, int numberOfRows) {
		byte[][] window = new byte[numberOfReels][numberOfRows];
		for (int i = 0; i < numberOfReels; i++) {
			for (int j = 0; j < numberOfRows; j++) {
				// Rows wrap past the strip end; stop 8 on a 9-stop strip shows stops 8, 0 and 1.
				window[i][j] = reelStrips[i][(stops[i] + j) % reelStrips[i].length];
			}
		}
		return window;
	}

	/**
	 * lockedWilds is both input and output. Marked cells are forced to wild 0, then the mask is
	 * rewritten to every cell now wild, so wilds build up across calls that share one mask.
	 */
	public static void lockWilds(byte[][] window, boolean[][] lockedWilds) {
		for (int i = 0; i < window.length; i++) {
			for (int j = 0; j < window[i].length; j++) {
				if (lockedWilds[i][j]) {
					window[i][j] = 0;
				}
				lockedWilds[i][j] = window[i][j] == 0;
			}
		}
	}

	public static int countSymbolAppearances(byte[][] window, int symbol) {
		int count = 0;
		for (byte[] reel : window) {
			for (byte s : reel) {
				if (s == symbol) {
					count++;
				}
			}
		}
		return count;
	}
}
