package at.pelrarex.advancedluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.pelrarex.advancedluckyblock.enums.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * The plug-in as the stand-in server loads it from target/classes, in a server folder of its own.
 */
class StartTest {

    @TempDir
    File folder;

    String run(String... lines) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Console console = new Console(folder, new File("target/classes"), new PrintStream(output, true, StandardCharsets.UTF_8));
        console.stop();
        return output.toString(StandardCharsets.UTF_8);
    }

    File file(String name) {
        return new File(folder, "plugins/AdvancedLuckyBlock/" + name);
    }

    void write(String name, String text) throws IOException {
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }

    Map<String, Object> read(String name) throws IOException {
        return new Yaml().load(Files.readString(file(name).toPath()));
    }

    @Test
    void anEmptyFolderGetsMessagesYmlWithEveryDefault() throws Exception {
        run();

        Map<String, Object> messages = read("messages.yml");
        for (Message message : Message.values()) {
            assertTrue(messages.containsKey(message.label), message.label);
        }
    }

    @Test
    void aMessageEditedInMessagesYmlIsKept() throws Exception {
        write("messages.yml", "usage: 'Try %usage%'\n");

        run();

        assertEquals("Try %usage%", read("messages.yml").get("usage"));
        assertTrue(read("messages.yml").containsKey("help-menu"));
    }

    @Test
    void luckyBlockItemsAreReadAtStartAndWrittenBackAtStop() throws Exception {
        String items = "'0':\n  probability-value: 5\n  item: {type: DIAMOND, amount: 2, name: Shiny}\n"
                + "'1':\n  probability-value: 1\n  item: {type: APPLE, amount: 1, name: Snack}\n";
        write("LuckyBlocks/RED.yml", items);

        run();

        assertEquals(new Yaml().load(items), read("LuckyBlocks/RED.yml"));
        assertEquals(Map.of(), read("luckyblocks.yml"));
    }
}
