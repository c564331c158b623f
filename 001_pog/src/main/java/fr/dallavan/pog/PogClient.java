package fr.dallavan.pog;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint; currently sets up nothing.
 */
public class PogClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// This entrypoint is suitable for setting up client-specific logic, such as rendering.
	}
}
