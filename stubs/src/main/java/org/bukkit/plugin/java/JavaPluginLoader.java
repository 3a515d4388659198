// Stand-in for the server's plug-in loader: reads plugin.yml from a plug-in's jar or classes
// folder and builds its main class in a class loader of its own, so each load starts afresh.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    // What the plug-in being built is given.
    static Server server;
    static String name;
    static File dataFolder;
    static Map<String, Command> commands;

    private JavaPluginLoader() {
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin loadPlugin(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPluginLoader.class.getClassLoader()) {
            // The plug-in's own classes come from its file, even where the server's class path
            // holds them too.
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded == null) {
                        try {
                            loaded = findClass(className);
                        } catch (ClassNotFoundException e) {
                            return super.loadClass(className, resolve);
                        }
                    }
                    return loaded;
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPluginLoader.server = server;
        name = (String) description.get("name");
        dataFolder = new File(server.getWorldContainer(), "plugins/" + name);
        commands = new HashMap<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((commandName, properties) -> {
            Command command = new Command();
            commands.put(commandName, command);
            if (properties != null) {
                for (Object alias : (List<Object>) properties.getOrDefault("aliases", List.of())) {
                    commands.put(String.valueOf(alias), command);
                }
            }
        });
        return (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
    }
}
