// Stand-in for the Bukkit API's Plugin: a plug-in as the server knows it.
package org.bukkit.plugin;

public interface Plugin {
}
