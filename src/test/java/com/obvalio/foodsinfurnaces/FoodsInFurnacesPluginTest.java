package com.obvalio.foodsinfurnaces;

import static org.junit.Assert.assertEquals;

import com.hypixel.hytale.server.core.plugin.HytaleServer;

import java.util.List;

import org.junit.Test;

public class FoodsInFurnacesPluginTest {

    @Test
    public void furnaceMovesOnToTheFullestFoodRecipe() throws Exception {
        // Each line is read after one more item goes in: meat alone gives the cooked recipe, then
        // with an onion held the kebab, which needs more inputs, wins.
        assertEquals(List.of(
                "Food_Wildmeat_Raw -> FoodsInFurnaces_Wildmeat_Cooked",
                "Plant_Crop_Onion_Item -> FoodsInFurnaces_Kebab_Meat",
                "Food_Wildmeat_Raw -> FoodsInFurnaces_Kebab_Meat"),
                HytaleServer.run("Furnace", "Food_Wildmeat_Raw", "Plant_Crop_Onion_Item", "Food_Wildmeat_Raw"));
        assertEquals(List.of("Food_Wildmeat_Raw -> no recipe"), HytaleServer.run("Campfire", "Food_Wildmeat_Raw"));
    }
}
