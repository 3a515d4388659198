// Stand-in server console: starts the stand-in server in a folder, loads the plug-in from its jar
// or classes folder, enables it, and disables it on stop.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Console {

    private final Server server;
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Console(File folder, File pluginFile, PrintStream out) throws Exception {
        this.out = out;
        server = new Server(folder);
        Bukkit.setServer(server);
        plugin = JavaPluginLoader.loadPlugin(server, pluginFile);
        plugin.onEnable();
        out.println("Enabled " + plugin.getName());
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
        server.getScheduler().cancelTasks(plugin);
        server.getPluginManager().unregisterEvents(plugin);
        out.println("Disabled " + plugin.getName());
    }
}
