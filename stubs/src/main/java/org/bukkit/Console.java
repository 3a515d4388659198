// Stand-in server console: starts the stand-in server in a folder, loads the plug-in from its jar
// or classes folder and enables it, then passes on what players type and do, runs ticks, and
// disables the plug-in on stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.util.Vector;

public class Console {

    private final Server server;
    private final World world;
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Console(File folder, File pluginFile, PrintStream out) throws Exception {
        this.out = out;
        server = new Server(folder);
        world = server.getWorld("world");
        Bukkit.setServer(server);
        plugin = JavaPluginLoader.loadPlugin(server, pluginFile);
        plugin.onEnable();
        out.println("Enabled " + plugin.getName());
    }

    /**
     * Starts the server in the current folder with the plug-in jar named first, and reads lines
     * from standard input until stop or its end.
     */
    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), new File(args[0]), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.handle(line)) {
        }
        console.stop();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Does what one line says; false after stop.
     */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "":
                    return true;
                case "stop":
                    return false;
                case "join":
                    // No join event is fired here, unlike a Bukkit server, which calls
                    // PlayerJoinEvent for each player who joins.
                    Player joined = new Player(words[1], world.getSpawnLocation(), words.length > 2 && words[2].equals("op"), out);
                    server.players.put(joined.getName(), joined);
                    out.println(joined.getName() + " joined the game");
                    return true;
                case "tick":
                    for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                        server.getScheduler().tick();
                    }
                    return true;
                case "look":
                    look();
                    return true;
            }
            Player player = server.players.get(words[0]);
            if (words[0].startsWith("/")) {
                dispatch(message -> out.println("console: " + ChatColor.stripColor(message)), line.trim());
            } else if (player == null || words.length < 2) {
                out.println("Unknown line: " + line);
            } else if (words[1].startsWith("/")) {
                dispatch(player, line.substring(line.indexOf('/')));
            } else {
                act(player, words, line);
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.substring(1).split(" +");
        Command command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return;
        }
        try {
            // The returned boolean is ignored here, unlike Bukkit, which sends the command's usage
            // message when the executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private void act(Player player, String[] words, String line) {
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "tab": {
                // A line ending in a space completes a new, empty argument.
                String[] typed = line.substring(line.indexOf('/') + 1).split(" +", -1);
                Command command = plugin.getCommand(typed[0].toLowerCase());
                List<String> completions = command == null ? List.of()
                        : command.tabComplete(player, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
                out.println(player.getName() + " tab: " + ChatColor.stripColor(String.join(", ", completions)));
                return;
            }
            case "hold":
                inventory.setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
                return;
            case "sneak":
                player.setSneaking(words[2].equals("on"));
                return;
            case "rightclick": {
                ArmorStand armorStand = (ArmorStand) world.getEntities().stream().filter(entity -> entity instanceof ArmorStand)
                        .min(Comparator.comparingDouble(entity -> entity.getLocation().distanceSquared(player.getLocation()))).orElse(null);
                if (armorStand == null) {
                    out.println(player.getName() + ": there is no armor stand to click");
                    return;
                }
                double y = words.length > 2 ? Double.parseDouble(words[2]) : 1.6;
                PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, armorStand, new Vector(0, y, 0));
                server.getPluginManager().callEvent(event);
                // Clicked at its head, an armor stand swaps its helmet with the item in hand.
                if (!event.isCancelled() && y >= 1.6) {
                    ItemStack helmet = armorStand.getHelmet();
                    armorStand.setHelmet(inventory.getItemInHand());
                    inventory.setItemInHand(helmet);
                }
                return;
            }
            case "place": {
                ItemStack hand = inventory.getItemInHand();
                Location location = player.getLocation();
                // The block goes one step along x from the player's feet whichever way they face,
                // unlike a real server, which places at the block face the player aims at; from
                // (0.5, 64, 0.5) that is (1, 64, 0).
                Block block = world.getBlockAt((int) Math.floor(location.getX()) + 1, (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
                if (hand == null || !hand.getType().isBlock() || block.getType() != Material.AIR) {
                    out.println(player.getName() + ": nothing can be placed here");
                    return;
                }
                block.setType(hand.getType());
                BlockPlaceEvent event = new BlockPlaceEvent(block, hand, player);
                server.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    block.setType(Material.AIR);
                } else {
                    hand.setAmount(hand.getAmount() - 1);
                    if (hand.getAmount() == 0) {
                        inventory.setItemInHand(null);
                    }
                }
                return;
            }
            case "click": {
                Inventory open = player.getOpenInventory();
                if (open == null) {
                    out.println(player.getName() + ": no inventory is open");
                    return;
                }
                int slot = Integer.parseInt(words[2]);
                // The event carries only the open inventory, not the clicked slot or the click
                // type that Bukkit's InventoryClickEvent gives, so a listener cannot tell which
                // slot was clicked.
                InventoryClickEvent event = new InventoryClickEvent(open);
                server.getPluginManager().callEvent(event);
                // Not cancelled, the click takes the slot's item into the player's inventory.
                if (event.isCancelled()) {
                    out.println(player.getName() + ": the click was cancelled");
                } else if (open.getItem(slot) != null) {
                    inventory.addItem(open.getItem(slot));
                    open.setItem(slot, null);
                }
                return;
            }
            case "close":
                player.closeInventory();
                return;
            case "inventory":
                player.show(inventory);
                if (player.getOpenInventory() != null) {
                    player.show(player.getOpenInventory());
                }
                return;
            default:
                out.println("Unknown line: " + line);
        }
    }

    /**
     * Lists the world's entities, its blocks and the items dropped in it.
     */
    private void look() {
        for (Entity entity : world.getEntities()) {
            ArmorStand armorStand = (ArmorStand) entity;
            out.println("armor stand \"" + ChatColor.stripColor(armorStand.getCustomName()) + "\" at " + armorStand.getLocation()
                    + " yaw " + armorStand.getLocation().getYaw() + " helmet " + armorStand.getHelmet());
        }
        for (Block block : world.blocks.values()) {
            if (block.getType() != Material.AIR) {
                out.println("block " + block.getType() + " at " + block.getLocation());
            }
        }
        for (Map.Entry<Location, ItemStack> droppedItem : world.droppedItems) {
            out.println("dropped " + droppedItem.getValue() + " at " + droppedItem.getKey());
        }
    }

    public void stop() {
        plugin.onDisable();
        server.getScheduler().cancelTasks(plugin);
        server.getPluginManager().unregisterEvents(plugin);
        out.println("Disabled " + plugin.getName());
    }
}
