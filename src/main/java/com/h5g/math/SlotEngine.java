/*
 * Abstract base for a slot game that leaves doSpin and calculate to subclasses. It holds one
 * shared SecureRandom and the game data: reel strips, bonus strips, paylines, symbol types and
 * stop count. These fields have no setters, so only field access, such as a mapper with field
 * visibility, can fill them.
 */
package com.h5g.math;

import java.security.SecureRandom;
import java.util.Random;

public abstract class SlotEngine {

	private final Random rng = new SecureRandom();
	private byte[][] reelStrips;
	private byte[][] bonusReelStrips;
	private byte[][] paylines;
	private byte[] symbols;
	private int numberOfStops;

	public abstract EngineResponse doSpin(EngineRequest spinRequest);

	public abstract String calculate();

	public Random getRng() {
		return rng;
	}

	public byte[][] getReelStrips() {
		return reelStrips;
	}

	public byte[][] getBonusReelStrips() {
		return bonusReelStrips;
	}

	public byte[][] getPaylines() {
		return paylines;
	}

	public byte[] getSymbols() {
		return symbols;
	}

	/**
	 * Throws if symbols was never filled.
	 */
	public int getNumberOfSymbols() {
		return symbols.length;
	}

	public int getNumberOfReels() {
		return reelStrips.length;
	}

	public int getNumberOfStops() {
		return numberOfStops;
	}

	/**
	 * Equals the reel count, so hit tables sized maxOfAKind + 1 cover run lengths from 0 to the
	 * number of reels.
	 */
	public int getMaxOfAKind() {
		return reelStrips.length;
	}
}
