/*
 * Drives the plug-in through the Console with scripted player lines and checks the printed
 * transcript. Three tests take one output string from ServerTestBase.run, which stops the server
 * at the end, and assert on parts of it. The last test keeps the console open and reads the
 * plug-in's static list of spin views through reflection, so it can watch that list change when
 * the view is closed.
 */
package at.pelrarex.advancedluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Console;
import org.junit.jupiter.api.Test;

/**
 * Right-clicking, placing, clicking and closing, done by players in the stand-in server console.
 */
class ListenerTest extends ServerTestBase {

    @Test
    void rightClickSpinsWithAKeyAndOpensWhenSneaking() throws Exception {
        // The first rightclick comes before the give line and meets the missing-key message; the
        // second, not sneaking, spins; after close and sneak on, the third opens the block's view.
        String output = run("join steve op", "steve hold diamond", "steve /alb add red 3", "steve /alb get red", "steve rightclick",
                "steve /alb give red steve floating", "steve rightclick", "steve close", "steve sneak on", "steve rightclick", "steve inventory");

        assertTrue(output.contains("steve: You don't have the key in order to open lucky block Red.\n"), output);
        assertTrue(output.contains("steve: You spinned the lucky block Red.\n"), output);
        assertTrue(output.contains("steve: You opened the lucky block: Red!\n"), output);
        assertTrue(output.contains("steve: [Inventory]\nsteve:   0: DIAMOND x1\nsteve: [Lucky Block Red]\n"), output);
    }

    @Test
    void placingAPlaceableLuckyBlockDropsAPrizeOrIsCancelledWithNoItems() throws Exception {
        String output = run("join steve op", "join alex op", "alex hold diamond", "alex /alb add red 3", "alex /alb give red steve placeable",
                "steve place", "look", "alex /alb delete red", "alex /alb give red steve placeable", "steve place", "look", "steve inventory");

        // Placing from spawn (0.5, 64, 0.5) puts the block at floor x plus one, 1 64 0, so the
        // prize drops there.
        assertTrue(output.contains("steve: You won the item with id 0!\ndropped DIAMOND x1 at 1.0 64.0 0.0\n"), output);
        // Dropped items pile up in the world, so the second look lists the first diamond again,
        // and the cancelled place leaves the head in the inventory.
        assertTrue(output.contains("steve: The lucky block Red doesn't have any items.\ndropped DIAMOND x1 at 1.0 64.0 0.0\n"
                + "steve: [Inventory]\nsteve:   0: PLAYER_HEAD x1 \"Red\""), output);
        assertFalse(output.contains("block PLAYER_HEAD"), output);
    }

    @Test
    void clicksAreCancelledInTheItemViewAndTheSpinView() throws Exception {
        String output = run("join steve op", "steve hold diamond", "steve /alb add red 3", "steve /alb open red", "steve click 0",
                "steve /alb give red steve floating", "steve /alb spin red", "tick", "steve click 13", "steve inventory");

        // Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts every
        // match: "aXbX" gives 3 pieces, which is 2 matches.
        assertEquals(2, output.split("steve: the click was cancelled\n", -1).length - 1, output);
        assertTrue(output.endsWith("steve: [Lucky Block Red]\nsteve:   13: DIAMOND x1\nDisabled AdvancedLuckyBlock\n"), output);
    }

    @Test
    void closingASpinViewForgetsIt() throws Exception {
        Console console = start();
        for (String line : List.of("join steve op", "steve hold diamond", "steve /alb add red 3", "steve /alb give red steve floating",
                "steve /alb spin red")) {
            console.handle(line);
        }
        // The lookup goes through the plug-in's own class loader to reach the static list the
        // loaded plug-in uses, not a separate copy of the class.
        List<?> spinViews = (List<?>) Class.forName("at.pelrarex.advancedluckyblock.utilities.LuckyBlockSpinInventory", true,
                console.getPlugin().getClass().getClassLoader()).getMethod("getLuckyBlockSpinInventories").invoke(null);
        assertEquals(1, spinViews.size());

        console.handle("steve close");

        // The list fetched before close is checked again, so this relies on the getter returning
        // the live list rather than a copy.
        assertEquals(0, spinViews.size());
    }
}
