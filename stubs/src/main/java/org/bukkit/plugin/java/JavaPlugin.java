// Stand-in for the Bukkit API's JavaPlugin: a plug-in's main class. What it is built with comes
// from the JavaPluginLoader, so its data folder is known from its constructor on.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final Server server = JavaPluginLoader.server;
    private final String name = JavaPluginLoader.name;
    private final File dataFolder = JavaPluginLoader.dataFolder;
    private final Map<String, Command> commands = JavaPluginLoader.commands;
    private final Logger logger = Logger.getLogger(name);

    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    /**
     * A command of plugin.yml, by its name or one of its aliases.
     */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
