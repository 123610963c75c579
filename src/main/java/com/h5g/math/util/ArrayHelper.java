/*
 * Formats a hits table as text, one line per row: the row index, then each value preceded by a
 * tab.
 */
package com.h5g.math.util;

public class ArrayHelper {

	public static String prettyPrintHitsTable(double[][] hits) {
		StringBuilder tableText = new StringBuilder();
		for (int i = 0; i < hits.length; i++) {
			tableText.append(i);
			for (double hit : hits[i]) {
				tableText.append("\t").append(hit);
			}
			tableText.append("\n");
		}
		return tableText.toString();
	}
}
