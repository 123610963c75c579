/*
 * Maps every five-symbol line to the single win it pays, with symbol 0 acting as wild, and uses
 * that map to score a window. generatePaytable runs once per pays table. evaluate then reads each
 * played payline's symbols, looks up the win and prices it from pays times the bet multiplier.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.calculators.LinesCalculation;

import java.util.ArrayList;
import java.util.List;

public class LinesEvaluation {

	public static List<Outcome> evaluate(byte[][] window, Bet bet, byte[][] paylines, EvalStruct[][][][][][] paytable, short[][] pays) {
		List<Outcome> outcomes = new ArrayList<>();
		for (int i = 0; i < bet.getLinesPlayed(); i++) {
			byte[] line = paylines[i];
			// Window is indexed by reel, then row; each payline entry is the row used on its reel.
			for (EvalStruct e : paytable[window[0][line[0]]][window[1][line[1]]][window[2][line[2]]][window[3][line[3]]][window[4][line[4]]]) {
				// Line wins award no spins; a pay of 10 at multiplier 2 gives 20 credits.
				outcomes.add(new Outcome(e.getSymbol(), e.getCount(), pays[e.getSymbol()][e.getCount()] * bet.getMultiplier(), 0));
			}
		}
		return outcomes;
	}

	// the run of the first symbol that is not wild, or of the leading wilds alone where they pay more
	public static EvalStruct[][][][][][] generatePaytable(short[][] pays) {
		int n = pays.length;
		// One entry for each of the n^5 lines; pays rows need six columns because counts reach 5.
		EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
		byte[] line = new byte[5];
		do {
			int wilds = 0;
			// For 0,0,0,2,3 this counts three leading wilds.
			while (wilds < line.length && line[wilds] == 0) {
				wilds++;
			}
			// An all-wild line uses symbol 0 itself.
			int symbol = wilds < line.length ? line[wilds] : 0;
			int count = wilds;
			// Wilds also extend the run: 0,0,0,2,3 gives symbol 2 a count of 4, stopped by the 3.
			while (count < line.length && (line[count] == symbol || line[count] == 0)) {
				count++;
			}
			// A tie goes to the symbol run; when wilds is 0 the test compares with pays[0][0].
			EvalStruct e = pays[0][wilds] > pays[symbol][count] ? new EvalStruct(0, wilds) : new EvalStruct(symbol, count);
			// Non-paying lines get an empty array rather than null, so callers loop without
			// checks.
			paytable[line[0]][line[1]][line[2]][line[3]][line[4]] = pays[e.getSymbol()][e.getCount()] > 0 ? new EvalStruct[] { e } : new EvalStruct[0];
		} while (LinesCalculation.symbolIncr(line, line.length, n));
		return paytable;
	}
}
