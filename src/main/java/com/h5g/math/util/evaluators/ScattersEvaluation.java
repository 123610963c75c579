/*
 * Counts every window cell whose symbol type equals the bonus type, anywhere on the grid. It
 * returns one zero-credit outcome when the award table gives spins for that count, else an empty
 * list.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation {

	public static List<Outcome> evaluateBonus(byte[][] window, byte[] symbols, int bonusSymbolType, int[] bonusSpinAwards) {
		int count = 0;
		for (byte[] reel : window) {
			for (byte s : reel) {
				if (symbols[s] == bonusSymbolType) {
					count++;
				}
			}
		}
		List<Outcome> outcomes = new ArrayList<>();
		// bonusSpinAwards needs an entry for every count up to the number of window cells.
		if (bonusSpinAwards[count] > 0) {
			outcomes.add(new Outcome(bonusSymbolType, count, 0, bonusSpinAwards[count]));
		}
		return outcomes;
	}
}
