/*
 * Registers the single POG item as pog:pickaxe_of_the_gods and adds it to an existing vanilla
 * creative group. POG is registered when this class initializes, so calling registerModItems both
 * triggers that registration and hooks up the group listener.
 */
package fr.dallavan.pog.item;

import fr.dallavan.pog.Pog;
import fr.dallavan.pog.item.custom.PogItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    public static final class_1792 POG = registerItem("pickaxe_of_the_gods", new PogItem());

    private static void addItemsToIngredientItemGroup(FabricItemGroupEntries entries) {
        entries.method_45421(POG);
    }

    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("pog", name), item);
    }

    public static void registerModItems() {
        Pog.LOGGER.info("Registering Mod Items for POG");

        // The listener runs whenever the entries of the group named by class_7706.field_41062 are
        // built, adding POG to them.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(ModItems::addItemsToIngredientItemGroup);
    }
}
