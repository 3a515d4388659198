// Stand-in for the Bukkit API's Command, as a plug-in declares it in plugin.yml: hands what is
// typed on to the plug-in's executor and tab completer.
package org.bukkit.command;

import java.util.List;

public class Command {

    private TabExecutor executor;
    private TabExecutor tabCompleter;

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabExecutor tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
