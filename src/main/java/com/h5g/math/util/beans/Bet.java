/*
 * Holds the credit multiplier and the paylines played; LinesEvaluation scores the first
 * linesPlayed paylines and multiplies each pay by multiplier.
 */
package com.h5g.math.util.beans;

public class Bet {

	private int multiplier;
	private int linesPlayed;

	public int getMultiplier() {
		return multiplier;
	}

	public int getLinesPlayed() {
		return linesPlayed;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public void setLinesPlayed(int linesPlayed) {
		this.linesPlayed = linesPlayed;
	}
}
