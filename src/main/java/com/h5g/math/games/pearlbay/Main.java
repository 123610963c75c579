/*
 * Loads the Pearl Bay game from a JSON resource next to its class and builds base and bonus
 * paytables from their pay arrays. It then either prints the calculate report or reads one
 * EngineRequest from standard input and prints the doSpin response as JSON.
 */
package com.h5g.math.games.pearlbay;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.evaluators.LinesEvaluation;

import java.io.IOException;

// Stands in for the game server that hosts the engine: prints the report or answers one spin request.
public class Main {

	/**
	 * Field visibility ANY lets the mapper read and write private fields directly, which the beans
	 * need because most of them lack setters.
	 */
	static final ObjectMapper MAPPER = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

	public static PearlBay load() throws IOException {
		PearlBay game = MAPPER.readValue(PearlBay.class.getResource("PearlBay.json"), PearlBay.class);
		// Both paytables are built right after reading, before any spin or report uses them.
		game.setPaytable(LinesEvaluation.generatePaytable(game.getPays()));
		game.setBonusPaytable(LinesEvaluation.generatePaytable(game.getBonusPays()));
		return game;
	}

	public static void main(String[] args) throws IOException {
		PearlBay game = load();
		// Only a first argument of exactly "calculate" selects the report; any other case waits
		// for a request on standard input.
		if (args.length > 0 && args[0].equals("calculate")) {
			System.out.print(game.calculate());
		} else {
			System.out.println(MAPPER.writeValueAsString(game.doSpin(MAPPER.readValue(System.in, EngineRequest.class))));
		}
	}
}
