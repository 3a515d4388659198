/*
 * Gives each test a fresh temporary server folder and one output buffer, and loads the plug-in
 * from target/classes. The file helpers seed or read YAML in the plug-in's data folder.
 */
package at.pelrarex.advancedluckyblock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Console;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plug-in as the stand-in server console loads it from target/classes, in a server folder
 * of its own, and gives back what the console printed.
 */
abstract class ServerTestBase {

    @TempDir
    File folder;

    /**
     * Every start in one test shares this buffer, so a second run returns the first run's printout
     * too.
     */
    ByteArrayOutputStream output = new ByteArrayOutputStream();

    Console start() throws Exception {
        return new Console(folder, new File("target/classes"), new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    String run(String... lines) throws Exception {
        Console console = start();
        for (String line : lines) {
            console.handle(line);
        }
        // Stopping first makes the disable line part of the returned text.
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
}
