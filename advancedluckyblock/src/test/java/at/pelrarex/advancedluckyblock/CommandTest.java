/*
 * Each test scripts players joining, holding items, typing /alb subcommands, ticking time and
 * looking around, then searches the text that run returns, in which every line starts with the
 * speaker's name. Tests share no state: each run call starts from its own script, so items and
 * keys from one test never carry into another.
 */
package at.pelrarex.advancedluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each /alb subcommand, typed by players into the stand-in server console.
 */
class CommandTest extends ServerTestBase {

    /**
     * Each fragment is checked on its own, so the order between fragments is not checked; a
     * fragment that spans several lines does check order within it.
     */
    void assertContains(String output, String... expected) {
        for (String text : expected) {
            assertTrue(output.contains(text), "missing \"" + text + "\" in\n" + output);
        }
    }

    @Test
    void help() throws Exception {
        assertContains(run("join steve op", "steve /alb help"),
                "steve: AdvancedLuckyBlock - Help\n", "steve: /alb removeitem <color> <item-id>\n", "steve: /alb give <color> <player> <type>\n");
    }

    @Test
    void get() throws Exception {
        // The floating block is placed at steve's own location, so look reports its armor stand
        // there wearing a player head.
        assertContains(run("join steve op", "steve /alb get red", "look"), "armor stand \"Red\" at 0.5 64.0 0.5 yaw 0.0 helmet PLAYER_HEAD");
    }

    @Test
    void removeTakesTheNearbyBlockAndThenFindsNone() throws Exception {
        // The look between the two removes must show no armor stand, and the second remove then
        // finds nothing within range.
        String output = run("join steve op", "steve /alb get red", "steve /alb remove", "look", "steve /alb remove");

        assertContains(output, "steve: You removed a Red lucky block!\n", "steve: No lucky block was found nearby!\n");
        assertFalse(output.contains("armor stand"), output);
    }

    @Test
    void addTakesTheItemInHandButNotAnEmptyHandOrANonNumber() throws Exception {
        // alex holds nothing, so his add fails on the empty hand, and "ten" fails to parse as a
        // number, which shows the add usage.
        List<String> lines = new ArrayList<>(List.of("join steve op", "join alex op", "steve hold diamond 2", "steve /alb add red 10",
                "steve /alb open red", "alex /alb add red 10", "steve /alb add red ten"));
        // The view has 54 slots; a 55th item is added too.
        lines.addAll(Collections.nCopies(54, "steve /alb add red 10"));
        String output = run(lines.toArray(new String[0]));

        // The diamond is the only item, so its weight of 10 is the whole total and shows as 100%.
        assertContains(output, "steve: You successfully added an item to lucky block: Red!\n", "steve:   0: DIAMOND x2 P: 100% | ID: 0\n",
                "alex: You need to have an item in hand!\n", "steve: Usage: /alb add <color> <probability-value>\n");
        // Splitting on the phrase yields one more piece than it has matches: the first add plus 54
        // copies gives 55, while alex's add and the "ten" add give none.
        assertEquals(55, output.split("successfully added").length - 1, output);
    }

    @Test
    void openShowsTheItemsWithTheirChances() throws Exception {
        // The weights 3 and 1 total 4, so the diamond shows 3/4 = 75% and the apple 1/4 = 25%.
        assertContains(run("join steve op", "steve hold diamond", "steve /alb add red 3", "steve hold apple", "steve /alb add red 1",
                "steve /alb open red"),
                "steve: [Lucky Block Red]\nsteve:   0: DIAMOND x1 P: 75% | ID: 0\nsteve:   1: APPLE x1 P: 25% | ID: 1\n",
                "steve: You opened the lucky block: Red!\n");
    }

    @Test
    void removeItemShiftsTheLaterItemsAndRefusesAnIdPastTheEnd() throws Exception {
        // Removing id 0 shifts the apple down to id 0, so only one item remains and id 1 equals
        // the list size, which is refused.
        assertContains(run("join steve op", "steve hold diamond", "steve /alb add red 3", "steve hold apple", "steve /alb add red 1",
                "steve /alb removeitem red 0", "steve /alb open red", "steve /alb removeitem red 1", "steve /alb removeitem red one"),
                "steve: The item with the item id 0 was removed.\n", "steve:   0: APPLE x1 P: 100% | ID: 0\n",
                "steve: The item with the item id 1 does not exist!\n", "steve: Usage: /alb removeitem <color> <item-id>\n");
    }

    @Test
    void deleteEmptiesABlockAndRefusesAnEmptyOne() throws Exception {
        // Both messages sit in one fragment, so the second delete must come right after the first,
        // finding the red block already empty.
        assertContains(run("join steve op", "steve hold diamond", "steve /alb add red 3", "steve /alb delete red", "steve /alb delete red"),
                "steve: The items of lucky block Red were deleted.\nsteve: The lucky block Red doesn't have any items.\n");
    }

    @Test
    void spinTakesTheKeyAndGivesThePrizeAfterTheTicks() throws Exception {
        // The apple's weight of 0 leaves the diamond, id 1, as the only possible prize; tick 80
        // lets the spin finish before close, and blue's only item has weight 0, so its total is
        // below 1.
        String output = run("join steve op", "steve hold apple", "steve /alb add red 0", "steve hold diamond", "steve /alb add red 3",
                "steve hold dirt", "steve /alb give red steve floating", "steve /alb spin red", "steve inventory", "tick 80", "steve close",
                "steve inventory", "steve /alb spin red", "steve /alb add blue 0", "steve /alb spin blue");

        // Cutting the output at the spin message ignores the key shown before the spin, so no
        // NAME_TAG afterwards means the key was spent.
        String afterSpin = output.substring(output.indexOf("steve: You spinned the lucky block Red."));
        assertFalse(afterSpin.contains("NAME_TAG"), output);
        assertContains(afterSpin, "steve: You won the item with id 1!\n", "steve: [Inventory]\nsteve:   0: DIRT x1\nsteve:   1: DIAMOND x1\n",
                "steve: You don't have the key in order to open lucky block Red.\n", "steve: The lucky block Blue doesn't have any items.\n");

        // 65 keys fill a stack of 64 and one more; a spin takes one key in all.
        List<String> lines = new ArrayList<>(List.of("join steve op"));
        lines.addAll(Collections.nCopies(65, "steve /alb give red steve floating"));
        lines.addAll(List.of("steve /alb spin red", "steve inventory"));
        output = run(lines.toArray(new String[0]));
        // lastIndexOf picks the inventory printed after the spin, where the full stack of 64 has
        // dropped to 63 and the 65th key still sits alone.
        assertContains(output.substring(output.lastIndexOf("steve: [Inventory]")), "  0: NAME_TAG x63 ", "  1: NAME_TAG x1 ");
    }

    @Test
    void giveHandsOverAKeyOrAPlaceableBlockButNoUnknownType() throws Exception {
        // alex has no op but can still receive items, and "cube" names no lucky block type.
        assertContains(run("join steve op", "join alex", "steve /alb give red alex floating", "steve /alb give red alex placeable",
                "alex inventory", "steve /alb give red alex cube"),
                "steve: You gave a key for lucky block Red to alex.\nalex: You received a key for lucky block Red from steve.\n",
                "steve: You gave a Red lucky block to alex.\nalex: You received a Red lucky block from steve.\n",
                "alex:   0: NAME_TAG x1 \"Red Key\" This is a key | for the Red | Lucky Block\n",
                "alex:   1: PLAYER_HEAD x1 \"Red\" This is a | Red breakable | lucky block\n",
                "steve: The third argument has to be a valid lucky block type!\n");
    }

    @Test
    void giveToAPlayerNotOnlineNamesThem() throws Exception {
        assertContains(run("join steve op", "steve /alb give red ghost floating"), "steve: The player ghost is currently not online!\n");
    }

    @Test
    void guardsTurnAwayTheConsoleAWrongCountNoPermissionAndAnUnknownColor() throws Exception {
        // The bare "/alb help" comes from the console, and "get" without a color has the wrong
        // argument count.
        assertContains(run("join steve op", "join alex", "/alb help", "steve /alb get", "alex /alb help", "steve /alb get pink"),
                "console: Only players are allowed to execute this command!\n", "steve: Usage: /alb get <color>\n",
                "alex: You are not allowed to execute this command!\n", "steve: The second argument must be a valid lucky block color!\n");
    }

    @Test
    void tabCompletesSubcommandsPlayersAndTypes() throws Exception {
        // "g" matches get and give in the suggestion list's order, an empty third argument after
        // give lists every online player, and "f" matches FLOATING.
        assertContains(run("join steve op", "join alex", "steve tab /alb g", "steve tab /alb give red ", "steve tab /alb give red alex f"),
                "steve tab: get, give\n", "steve tab: steve, alex\n", "steve tab: FLOATING\n");
    }
}
