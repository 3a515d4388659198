/*
 * Checks what the plug-in reads and writes in its data folder across a start and a stop. It covers
 * message defaults and edits, the per-colour item files under LuckyBlocks, and luckyblocks.yml for
 * floating blocks that survive a restart.
 */
package at.pelrarex.advancedluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.pelrarex.advancedluckyblock.enums.Message;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class StartTest extends ServerTestBase {

    @Test
    void anEmptyFolderGetsMessagesYmlWithEveryDefault() throws Exception {
        run();

        Map<String, Object> messages = read("messages.yml");
        for (Message message : Message.values()) {
            assertTrue(messages.containsKey(message.label), message.label);
        }
    }

    @Test
    void aMessageEditedInMessagesYmlIsKeptAndTold() throws Exception {
        write("messages.yml", "no-permissions: Nope\n");

        String output = run("join alex", "alex /alb help");

        assertTrue(output.contains("alex: Nope\n"), output);
        // The edited value survives the save at stop, while keys missing from the file, such as
        // help-menu, are filled in from the defaults.
        assertEquals("Nope", read("messages.yml").get("no-permissions"));
        assertTrue(read("messages.yml").containsKey("help-menu"));
    }

    @Test
    void luckyBlockItemsAreReadAtStartAndWrittenBackAtStop() throws Exception {
        String items = "'0':\n  probability-value: 5\n  item: {type: DIAMOND, amount: 2, name: Shiny}\n"
                + "'1':\n  probability-value: 1\n  item: {type: APPLE, amount: 1, name: Snack}\n";
        write("LuckyBlocks/RED.yml", items);

        run("join steve op", "steve /alb removeitem red 0");

        // After removing id 0 from items '0' (diamond) and '1' (apple), only the apple is left and
        // it now sits under '0', so the remaining ids start again from zero.
        assertEquals(new Yaml().load("'0':\n  probability-value: 1\n  item: {type: APPLE, amount: 1, name: Snack}\n"),
                read("LuckyBlocks/RED.yml"));
        // With no block placed, the file must still be written as an empty map, since an empty
        // file would load as null.
        assertEquals(Map.of(), read("luckyblocks.yml"));
    }

    @Test
    void aFloatingLuckyBlockIsSavedAtStopAndStandsAgainAfterANewStart() throws Exception {
        run("join steve op", "steve /alb get red");

        assertEquals("RED", ((Map<?, ?>) read("luckyblocks.yml").get("0")).get("color"));
        // The second run reuses the folder, so the block saved at the first stop stands again at
        // the spawn point; the first run printed no look output, so the match comes from the
        // second run.
        assertTrue(run("look").contains("armor stand \"Red\" at 0.5 64.0 0.5"));
    }
}
