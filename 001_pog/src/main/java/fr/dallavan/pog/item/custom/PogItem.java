/*
 * Item type built from default class_1793 settings, adding no behavior.
 */
package fr.dallavan.pog.item.custom;

import net.minecraft.class_1792;

public class PogItem extends class_1792 {
    public PogItem() {
        super(new class_1792.class_1793());
    }
}
