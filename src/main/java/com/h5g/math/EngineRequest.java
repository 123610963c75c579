/*
 * Carries one spin request's bet and optional gaffe, filled from JSON by Main's field-level
 * mapper.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;

public class EngineRequest {

	private Bet bet;
	private Gaffe gaffe;

	public Bet getBet() {
		return bet;
	}

	public Gaffe getGaffe() {
		return gaffe;
	}
}
