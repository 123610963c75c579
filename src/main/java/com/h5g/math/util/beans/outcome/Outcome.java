/*
 * One win: the symbol and count that formed it, its credits and any spins awarded. Credits stay
 * mutable so wins can be scaled after evaluation.
 */
package com.h5g.math.util.beans.outcome;

public class Outcome {

	private int symbol;
	private int count;
	private long creditsValue;
	private int spinsWon;

	public Outcome(int symbol, int count, long creditsValue, int spinsWon) {
		this.symbol = symbol;
		this.count = count;
		this.creditsValue = creditsValue;
		this.spinsWon = spinsWon;
	}

	public long getCreditsValue() {
		return creditsValue;
	}

	public void setCreditsValue(long creditsValue) {
		this.creditsValue = creditsValue;
	}

	public int getSpinsWon() {
		return spinsWon;
	}
}
