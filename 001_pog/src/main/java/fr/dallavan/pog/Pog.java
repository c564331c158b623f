/*
 * Entry point of the Fabric mod: on initialization it registers the mod items first, then the item
 * groups, and it holds a shared logger named pog.
 */
package fr.dallavan.pog;

import fr.dallavan.pog.item.ModItemGroups;
import fr.dallavan.pog.item.ModItems;

import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Pog implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("pog");

    @Override
    public void onInitialize() {
        ModItems.registerModItems();
        ModItemGroups.registerItemGroups();
    }
}
