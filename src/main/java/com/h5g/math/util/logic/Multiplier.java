/*
 * Scales the credits of the outcomes already on a spin record in place; outcomes added afterward
 * keep their value.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;

public class Multiplier {

	public static void multiplyAllWins(SpinRecord spin, int multiplier) {
		for (Outcome o : spin.getOutcomes()) {
			o.setCreditsValue(o.getCreditsValue() * multiplier);
		}
	}
}
