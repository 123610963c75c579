/*
 * Plays one slot round and builds a text report of the game's math. doSpin picks reel stops and a
 * region-replacement pattern, forced by the request's gaffe when one is present and random
 * otherwise. It applies the replacement to the visible window and scores the window for line wins
 * and bonus scatters. A triggered bonus then plays the awarded spins on the bonus strips, with
 * wilds locked across spins and a running multiplier. calculate reports base hit probabilities and
 * a bonus credits-out table built by enumerating every stop combination, and both methods need the
 * setters called first.
 */
package com.h5g.math.games.pearlbay;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Multiplier;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;

public class PearlBay extends SlotEngine {

	/**
	 * Line pays for the base game, passed with paytable to LinesEvaluation; bonusPays and
	 * bonusPaytable play the same roles in bonus spins and in bonusCalculate.
	 */
	private short[][] pays;
	private short[][] bonusPays;
	private EvalStruct[][][][][][] paytable;
	private EvalStruct[][][][][][] bonusPaytable;

	// Region Replacement Configuration

	private byte[][] schemas;
	/**
	 * Together with schemas and schemaWeights, this feeds Replacement.randomRegionReplacement for
	 * each ungaffed base spin and the base hit probability calculation.
	 */
	private short[][][] perturbs;
	private ArrayList<Integer> schemaWeights;
	/**
	 * Used twice: as the scatter symbol that decides the bonus trigger and award, and in bonus
	 * spins as the symbol whose appearances raise the multiplier.
	 */
	private int bonusSymbolType;
	private int numberOfReplacementRegionsPerReel;
	/**
	 * Multiplier in force before the first bonus spin adds its bonus symbols.
	 */
	private int startingMultiplier;
	/**
	 * Schema used for a gaffed spin whose gaffe carries no replacement of its own.
	 */
	private int defaultSchemaIndex;
	private int[] bonusSpinAwards; // the number of bonus spins awarded for getting the corresponding number of scatter symbols

	public EngineResponse doSpin(EngineRequest spinRequest) {

		EngineResponse spinResponse = new EngineResponse();
		SpinRecord fSpin;
		int[] fReelStops = spinRequest.getGaffe() != null ? ReelStops.gaffeBaseStops(spinRequest.getGaffe(), getReelStrips()) : ReelStops.randomStops(getRng(),
				getNumberOfReels(), getReelStrips());
		// Three cases: a gaffe with a replacement uses it as is, a gaffe without one uses the
		// single-region schema from defaultSchemaIndex, and an ungaffed spin draws a weighted
		// random replacement.
		byte[] fReplacement = spinRequest.getGaffe() != null ? spinRequest.getGaffe().getReplacement() != null ? spinRequest.getGaffe().getReplacement()
				: Replacement.getSingleRegionSchema(getSchemas(), getNumberOfReels(), getNumberOfReplacementRegionsPerReel(), getDefaultSchemaIndex())
				: Replacement.randomRegionReplacement(getRng(), getNumberOfReels(), getSchemas(), getNumberOfReplacementRegionsPerReel(), getPerturbs(),
						getSchemaWeights());
		byte[][] fVisibleWindow = VisibleWindow.generateVisibleWindow(fReelStops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
		// Replacement must happen before both evaluations so line and scatter wins see the
		// replaced symbols; the record stores the stops together with the replacement used.
		Replacement.performRegionReplacement(fVisibleWindow, fReplacement, getNumberOfReplacementRegionsPerReel());
		
		fSpin = new SpinRecord(fReelStops, fReplacement);
		fSpin.addOutcomes(LinesEvaluation.evaluate(fVisibleWindow, spinRequest.getBet(), getPaylines(), getPaytable(), getPays()));
		fSpin.addOutcomes(ScattersEvaluation.evaluateBonus(fVisibleWindow, getSymbols(), getBonusSymbolType(), getBonusSpinAwards()));

		spinResponse.addSpin(fSpin);

		if (fSpin.bonusTriggered()) {
			int currentMultiplier = getStartingMultiplier();
			// Created once per round and shared by every bonus spin, so a wild locked in one spin
			// stays locked in the later ones.
			boolean[][] accumulatedWilds = new boolean[getNumberOfReels()][getNumberOfStops()];
			for (int i = 0; i < fSpin.getSpinsWon(); i++) {
				// Under a gaffe, the stops for bonus spin i come from the gaffe, with the spin
				// index and rng passed along.
				fReelStops = spinRequest.getGaffe() != null ? ReelStops.gaffeBonusStops(spinRequest.getGaffe(), getBonusReelStrips(), i, getRng(), getNumberOfReels())
						: ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());
				fVisibleWindow = VisibleWindow.generateVisibleWindow(fReelStops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
				SpinRecord bonusSpin = new SpinRecord(fReelStops);
				bonusSpin.setIsBonus();
				// Locking runs after the window is built and before evaluation, so wilds locked
				// earlier count toward this spin's line wins.
				VisibleWindow.lockWilds(fVisibleWindow, accumulatedWilds);
				bonusSpin.addOutcomes(LinesEvaluation.evaluate(fVisibleWindow, spinRequest.getBet(), getPaylines(), getBonusPaytable(), getBonusPays()));
				// The multiplier accumulates over the round: starting at 1, a spin showing 2 bonus
				// symbols pays at 3, and a following spin showing 1 more pays at 4.
				currentMultiplier += VisibleWindow.countSymbolAppearances(fVisibleWindow, getBonusSymbolType());
				Multiplier.multiplyAllWins(bonusSpin, currentMultiplier);
				spinResponse.addSpin(bonusSpin);
			}
		}

		return spinResponse;
	}

	public String calculate() {
		StringBuilder theString = new StringBuilder();

		theString.append("BASE HIT PROBABILITIES:\n");
		theString.append(ArrayHelper.prettyPrintHitsTable(LinesCalculation.calculateWithRegionReplacement(getNumberOfSymbols(), getMaxOfAKind(),
				getNumberOfReplacementRegionsPerReel(), getReelStrips(), getSchemas(), getPaytable(), getPerturbs(), getSchemaWeights())));

		theString.append("\nBONUS COIN OUT BY STATE:\n");

		// Arguments 3, 1, 3 give columns for 0 to 2 multiplier symbols and make reels 1 to 3
		// lockable, giving 2^3 = 8 lock-state rows.
		theString.append(bonusCalculate(getBonusReelStrips(), getBonusPays(), getBonusPaytable(), getPaylines(), getNumberOfStops(), getBonusSymbolType(), 3, 1, 3));
		
		return theString.toString();
	}

	// credits out for every bonus reel stop combination, per set of locked wild reels and per multiplier symbol count
	private static String bonusCalculate(byte[][] reelStrips, short[][] pays, EvalStruct[][][][][][] paytable, byte[][] paylines, int reelHeight, int multiplierSymbol,
			int numberOfMultipliers, int firstLockableReel, int lastLockableReel) {

		int[] reelStops;
		byte[] multiplierStates;
		long[][] totalCreditsOutByState;
		byte[][] visibleWindow;
		Bet bet = new Bet();

		reelStops = new int[reelStrips.length];
		// One 0/1 lock flag per lockable reel; for reels 1 to 3 that is 3 flags.
		multiplierStates = new byte[lastLockableReel - firstLockableReel + 1];
		// Rows are lock states, and the column index is the count of multiplier symbols in the
		// window, so that count must stay below numberOfMultipliers.
		totalCreditsOutByState = new long[(int) Math.pow(2.0, multiplierStates.length)][numberOfMultipliers];

		// initialize the bet to one credit on one line
		bet.setMultiplier(1);
		bet.setLinesPlayed(1);
		int wildState = 0; // 0 means no reels locked
		while (true) { // walk through all reel stops

			visibleWindow = VisibleWindow.generateVisibleWindow(reelStops, reelStrips, reelStrips.length, reelHeight);
			// Each flagged reel gets symbol 0 in the row crossed by payline 0, the only line
			// played with this bet.
			for (int i = 0; i < multiplierStates.length; i++) {
				if (multiplierStates[i] == 1) {
					visibleWindow[firstLockableReel + i][paylines[0][firstLockableReel + i]] = 0;
				}
			}

			for (Outcome o : LinesEvaluation.evaluate(visibleWindow, bet, paylines, paytable, pays)) {
				// Credits are summed per lock state and multiplier-symbol count with no multiplier
				// applied.
				totalCreditsOutByState[wildState][VisibleWindow.countSymbolAppearances(visibleWindow, multiplierSymbol)] += o.getCreditsValue();
			}

			// When iterateStops has no next combination, the lock flags advance as a two-valued
			// counter and wildState moves to the next row, so rows follow the order symbolIncr
			// visits states; the walk ends when symbolIncr has none left.
			if (!LinesCalculation.iterateStops(reelStops, reelStrips)) {
				wildState++;
				if (!LinesCalculation.symbolIncr(multiplierStates, multiplierStates.length, 2)) {
					break;
				}
			}

		}

		StringBuilder tableText = new StringBuilder();

		// One text line per lock state, each with tab-separated totals for each multiplier-symbol
		// count.
		for (int i = 0; i < totalCreditsOutByState.length; i++) {
			for (int j = 0; j < totalCreditsOutByState[i].length; j++) {
				tableText.append(totalCreditsOutByState[i][j]).append("\t");
			}
			tableText.append("\n");
		}

		return tableText.toString();
	}

	public short[][] getPays() {
		return pays;
	}

	public short[][] getBonusPays() {
		return bonusPays;
	}

	public EvalStruct[][][][][][] getPaytable() {
		return paytable;
	}

	public EvalStruct[][][][][][] getBonusPaytable() {
		return bonusPaytable;
	}

	public byte[][] getSchemas() {
		return schemas;
	}

	public short[][][] getPerturbs() {
		return perturbs;
	}

	public ArrayList<Integer> getSchemaWeights() {
		return schemaWeights;
	}

	public int getBonusSymbolType() {
		return bonusSymbolType;
	}

	public int getNumberOfReplacementRegionsPerReel() {
		return numberOfReplacementRegionsPerReel;
	}

	public int getStartingMultiplier() {
		return startingMultiplier;
	}

	public int[] getBonusSpinAwards() {
		return bonusSpinAwards;
	}
	
	public int getDefaultSchemaIndex() {
		return defaultSchemaIndex;
	}
	
	/**
	 * The setters store the given arrays and list by reference, without checks.
	 */
	public void setPays(short[][] pays) {
		this.pays = pays;
	}

	public void setBonusPays(short[][] bonusPays) {
		this.bonusPays = bonusPays;
	}

	public void setPaytable(EvalStruct[][][][][][] paytable) {
		this.paytable = paytable;
	}

	public void setBonusPaytable(EvalStruct[][][][][][] bonusPaytable) {
		this.bonusPaytable = bonusPaytable;
	}

	public void setSchemas(byte[][] schemas) {
		this.schemas = schemas;
	}

	public void setPerturbs(short[][][] perturbs) {
		this.perturbs = perturbs;
	}

	public void setSchemaWeights(ArrayList<Integer> schemaWeights) {
		this.schemaWeights = schemaWeights;
	}

	public void setBonusSymbolType(int bonusSymbolType) {
		this.bonusSymbolType = bonusSymbolType;
	}

	public void setNumberOfReplacementRegionsPerReel(int numberOfReplacementRegionsPerReel) {
		this.numberOfReplacementRegionsPerReel = numberOfReplacementRegionsPerReel;
	}

	public void setStartingMultiplier(int startingMultiplier) {
		this.startingMultiplier = startingMultiplier;
	}

	public void setBonusSpinAwards(int[] bonusSpinAwards) {
		this.bonusSpinAwards = bonusSpinAwards;
	}
	
	public void setDefaultSchemaIndex(int index) {
		this.defaultSchemaIndex = index;
	}
	
}
