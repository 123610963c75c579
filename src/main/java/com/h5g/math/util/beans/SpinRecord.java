/*
 * Records one spin: its stops, optional replacement and the outcomes appended to it. The spins won
 * summed over those outcomes decide whether the spin triggered a bonus. Multiplier later scales
 * credits in place on the same outcome objects.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {

	private int[] stops;
	private byte[] replacement;
	private boolean isBonus;
	private List<Outcome> outcomes = new ArrayList<>();

	public SpinRecord(int[] stops, byte[] replacement) {
		this.stops = stops;
		this.replacement = replacement;
	}

	public SpinRecord(int[] stops) {
		// A null replacement means none is recorded for this spin.
		this(stops, null);
	}

	public int[] getStops() {
		return stops;
	}

	public byte[] getReplacement() {
		return replacement;
	}

	public void addOutcomes(List<Outcome> newOutcomes) {
		outcomes.addAll(newOutcomes);
	}

	public List<Outcome> getOutcomes() {
		return outcomes;
	}

	public int getSpinsWon() {
		int spinsWon = 0;
		for (Outcome o : outcomes) {
			spinsWon += o.getSpinsWon();
		}
		return spinsWon;
	}

	/**
	 * True when any outcome awards spins; credit-only wins give false.
	 */
	public boolean bonusTriggered() {
		return getSpinsWon() > 0;
	}

	/**
	 * Can only be set to true, and there is no getter here, so the flag is seen only through
	 * field-level serialization.
	 */
	public void setIsBonus() {
		isBonus = true;
	}
}
