/*
 * Tests Pearl Bay end to end through Main's loader and mapper. spin builds a request with one
 * payline and an optional gaffe, runs doSpin and returns its records. Results are compared as
 * compact JSON value lists, so the expected strings depend on the field order in the beans. Other
 * tests check paytable lookups, region painting, the report's shape and the exact hit calculation.
 */
package com.h5g.math.games.pearlbay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.logic.Replacement;
import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PearlBayTest {

	private static List<SpinRecord> spin(int multiplier, String gaffe) throws IOException {
		// Single quotes are turned into double quotes before parsing; the string null gives a
		// request with no gaffe.
		String request = "{'bet':{'multiplier':" + multiplier + ",'linesPlayed':1},'gaffe':" + gaffe + "}";
		return Main.load().doSpin(Main.MAPPER.readValue(request.replace('\'', '"'), EngineRequest.class)).getSpins();
	}

	// the values alone: symbol, count, then credits and spins won
	private static String json(Object value) throws IOException {
		return Main.MAPPER.writeValueAsString(value).replaceAll("\"\\w+\":", "");
	}

	@Test
	public void randomSpin() throws IOException {
		SpinRecord spin = spin(1, null).get(0);
		for (int stop : spin.getStops()) {
			assertTrue(stop < 9);
		}
		// A random spin records one replacement entry per region, five here.
		assertEquals(5, spin.getReplacement().length);
	}

	@Test
	public void gaffedSpinUsesItsReplacementOrTheDefaultSchema() throws IOException {
		SpinRecord replaced = spin(2, "{'baseStops':[0,0,0,0,0],'replacement':[-1,0,0,-1,-1]}").get(0);
		SpinRecord byDefault = spin(1, "{'baseStops':[0,4,0,0,0]}").get(0);
		// The same three 3s pay 20 at multiplier 2 with the gaffed replacement and 10 at
		// multiplier 1 with the default schema.
		assertEquals("[{3,3,20,0}][{3,3,10,0}]", json(replaced.getOutcomes()) + json(byDefault.getOutcomes()));
	}

	@Test
	public void bonusRoundLocksWildsAndGrowsTheMultiplier() throws IOException {
		List<SpinRecord> spins = spin(1, "{'baseStops':[3,3,3,0,0],'replacement':[-1,-1,-1,-1,-1],"
				+ "'bonusStops':[[0,0,0,0,0],[1,1,1,1,1]]}");
		assertEquals(6, spins.size());
		// 5 times 1 + 1 bonus symbol, then the locked wild makes four 3s: 20 times 1 + 2
		assertEquals("[{2,3,10,0}][{3,4,60,0}]", json(spins.get(1).getOutcomes()) + json(spins.get(2).getOutcomes()));
	}

	@Test
	public void paytableAndRegionRules() throws IOException {
		EvalStruct[][][][][][] paytable = Main.load().getPaytable();
		// Three wilds before a 2 resolve to the wild run {0,3}; two wilds before two 5s make four
		// 5s; a 2 followed by a 3 pays nothing and maps to an empty array.
		assertEquals("[{0,3}][{5,4}][]", json(paytable[0][0][0][2][3]) + json(paytable[0][0][5][5][3]) + json(paytable[2][3][2][2][2]));
		byte[][] window = new byte[2][4];
		Replacement.performRegionReplacement(window, new byte[] { -1, -1, -1, 4 }, 2);
		// Entry 3 is reel 1's lower band, so its rows 2 and 3 become 4 while the other cells keep
		// 0.
		assertEquals("[0, 0, 4, 4]", Arrays.toString(window[1]));
	}

	@Test
	public void report() throws IOException {
		String[] rows = Main.load().calculate().split("\n");
		assertEquals(17, rows.length);
		assertEquals(3, rows[9].split("\t").length);
		assertTrue(Long.parseLong(rows[16].split("\t")[0]) > Long.parseLong(rows[9].split("\t")[0]));
	}

	@Test
	public void hitProbabilityOverSchemas() {
		short[][] pays = new short[3][6];
		pays[1][5] = 1;
		byte[][] strips = { { 1, 2 }, { 1, 2 }, { 1, 2 }, { 1, 2 }, { 1, 2 } };
		short[][][] perturbs = { {}, { { 0, 3, 1 } } };
		// With one region per reel, schema 1 replaces only reel 0's top symbol using weights
		// 0,3,1. Schema 0 replaces nothing, so its empty perturb list is never read. Only five 1s
		// pay.
		double[][] hits = LinesCalculation.calculateWithRegionReplacement(3, 5, 1, strips, new byte[][] { { -1, -1, -1, -1, -1 }, { 1, -1, -1, -1, -1 } },
				LinesEvaluation.generatePaytable(pays), perturbs, Arrays.asList(1, 1));
		// half the time (1/2)^5, half the time 3/4 * (1/2)^4
		assertEquals(5.0 / 128, hits[1][5], 1e-12);
	}
}
