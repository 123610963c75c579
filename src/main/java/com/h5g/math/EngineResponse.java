/*
 * Collects the spin records from one doSpin call in the order they were added, for Main to write
 * back as JSON.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

public class EngineResponse {

	private List<SpinRecord> spins = new ArrayList<>();

	public void addSpin(SpinRecord spin) {
		spins.add(spin);
	}

	public List<SpinRecord> getSpins() {
		return spins;
	}
}
