/*
 * Builds and registers the mod's creative tab as pog:pog_tab, using ModItems.POG for both its icon
 * and its twenty entries. The tab is registered in POG_TAB's static initializer, so calling
 * registerItemGroups, which only logs, is what makes that run.
 */
package fr.dallavan.pog.item;

import fr.dallavan.pog.Pog;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    public static final class_1761 POG_TAB = class_2378.method_10230(class_7923.field_44687,
            new class_2960("pog", "pog_tab"),
            FabricItemGroup.builder().method_47321(class_2561.method_43471("itemgroup.pogtab"))
                    .method_47320(ModItemGroups::createIconItemStack).method_47317((displayContext, entries) -> {
                        // One pickaxe per level, each with the matching model
                        for(int i = 1; i < 21; i++) {
                            // A fresh stack is made on every pass so each entry keeps its own tag;
                            // for example, i = 5 gives a pickaxe with Level 5 and CustomModelData
                            // 5.
                            var stack = new class_1799(ModItems.POG);

                            stack.method_7948().method_10569("Level", i);
                            stack.method_7948().method_10569("CustomModelData", i);

                            entries.method_45420(stack);
                        }
                    }).method_47324());

    private static class_1799 createIconItemStack() {
        var it = new class_1799(ModItems.POG);
        // 13 lies within the 1–20 range the entries use, so the icon shows the same model as the
        // thirteenth entry.
        it.method_7948().method_10569("CustomModelData", 13);
        return it;
    }

    public static void registerItemGroups() {
        Pog.LOGGER.info("Registering Item Groups for POG");
    }
}
