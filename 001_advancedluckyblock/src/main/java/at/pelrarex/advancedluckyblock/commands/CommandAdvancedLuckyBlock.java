package at.pelrarex.advancedluckyblock.commands;

import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.LuckyBlockType;
import at.pelrarex.advancedluckyblock.enums.Message;
import at.pelrarex.advancedluckyblock.utilities.FloatingLuckyBlock;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockInventory;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockItem;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockSpinInventory;
import at.pelrarex.advancedluckyblock.utilities.PlaceableLuckyBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the plugin command for players only. Each subcommand must have the right number of
 * arguments, needs permission advancedluckyblock.<subcommand>, and takes a color as its second
 * argument where it has one.
 */
public class CommandAdvancedLuckyBlock implements TabExecutor {

    // Subcommands grouped by their total argument count (index = count - 1)
    private static List<List<String>> arguments = Arrays.asList(Arrays.asList("help", "remove"), Arrays.asList("get", "open", "delete", "spin"), Arrays.asList("add", "removeitem"), Arrays.asList("give"));
    private static Map<String, String> usages = new HashMap<String, String>() {{
        put("help", "/alb help");
        put("remove", "/alb remove");
        put("get", "/alb get <color>");
        put("open", "/alb open <color>");
        put("delete", "/alb delete <color>");
        put("spin", "/alb spin <color>");
        put("add", "/alb add <color> <probability-value>");
        put("removeitem", "/alb removeitem <color> <item-id>");
        put("give", "/alb give <color> <player> <type>");
    }};

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(Message.getMessage(Message.ONLY_PLAYERS));
            return true;
        }

        Player player = (Player) sender;

        // With no arguments this stays empty, and the usage lookup below falls back to the help
        // usage.
        String firstArg = "";

        if (args.length > 0)
            firstArg = args[0].toLowerCase();

        // A subcommand is accepted only with its exact argument count. For example, "get <color>"
        // has 2 args, so arguments.get(1) must contain "get". Counts above 4 are rejected before
        // get() could go out of range.
        if (args.length < 1 || args.length > arguments.size() || !arguments.get(args.length - 1).contains(firstArg)) {
            if (usages.containsKey(firstArg)) {
                player.sendMessage(Message.getMessage(Message.USAGE, "%usage%", usages.get(firstArg)));
            } else {
                player.sendMessage(Message.getMessage(Message.USAGE, "%usage%", usages.get("help")));
            }
            return true;
        }

        // The permission node is the lower-cased subcommand, for example advancedluckyblock.spin.
        if (!player.hasPermission("advancedluckyblock." + firstArg)) {
            player.sendMessage(Message.getMessage(Message.NO_PERMISSIONS));
            return true;
        }

        LuckyBlockColor luckyBlockColor = null;
        LuckyBlockInventory luckyBlockInventory = null;

        // For every subcommand with two or more arguments, the second one is a color. Upper-casing
        // makes the enum lookup case-insensitive, and an unknown name makes valueOf throw.
        if (args.length > 1) {
            String secondArg = args[1].toUpperCase();

            try {
                luckyBlockColor = LuckyBlockColor.valueOf(secondArg);

                if (LuckyBlockInventory.getLuckyBlockInventories().containsKey(luckyBlockColor)) {
                    luckyBlockInventory = LuckyBlockInventory.getLuckyBlockInventories().get(luckyBlockColor);
                } else {
                    luckyBlockInventory = new LuckyBlockInventory(luckyBlockColor);
                }

            } catch (IllegalArgumentException e) {
                player.sendMessage(Message.getMessage(Message.INVALID_COLOR));
                return true;
            }
        }

        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("help")) {
                List<String> helpMenu = Message.getMessageList(Message.HELP_MENU);
                for (String message : helpMenu)
                    player.sendMessage(message);
                return true;
            }

            if (args[0].equalsIgnoreCase("remove")) {
                // Bukkit treats these values as half-sizes, so the search covers a 6x6x6 box
                // centred on the player.
                Collection<Entity> nearbyEntities = player.getWorld().getNearbyEntities(player.getLocation(), 3, 3, 3);

                for (Entity entity : nearbyEntities) {
                    if (entity instanceof ArmorStand) {
                        ArmorStand armorStand = (ArmorStand) entity;

                        // This loops by index so the match can be removed by position. It returns
                        // right after the removal, so the list is never changed while the loop
                        // goes on.
                        for (int luckyBlock = 0; luckyBlock < FloatingLuckyBlock.getLuckyBlocks().size(); luckyBlock++) {

                            FloatingLuckyBlock currentLuckyBlock = FloatingLuckyBlock.getLuckyBlocks().get(luckyBlock);
                            ArmorStand luckyBlockArmorStand = currentLuckyBlock.getArmorStand();

                            if (armorStand.equals(luckyBlockArmorStand)) {
                                luckyBlockArmorStand.remove();

                                // The color is read from the entry before the entry is removed
                                // from the list.
                                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_REMOVED, currentLuckyBlock.getLuckyBlockColor()));
                                FloatingLuckyBlock.getLuckyBlocks().remove(luckyBlock);
                                return true;
                            }
                        }
                    }
                }

                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_FOUND));
                return true;
            }

            player.sendMessage(Message.getMessage(Message.USAGE));
            return true;
        }

        if (args.length == 2) {
            if (args[0].equalsIgnoreCase("get")) {
                new FloatingLuckyBlock(player.getLocation(), luckyBlockColor);
                return true;
            }

            if (args[0].equalsIgnoreCase("open")) {
                player.openInventory(luckyBlockInventory.getLuckyBlockInventory());
                player.sendMessage(Message.getMessage(Message.OPENED_LUCKY_BLOCK, luckyBlockColor));
                return true;
            }

            if (args[0].equalsIgnoreCase("delete")) {
                if (luckyBlockInventory.getLuckyBlockInventoryItems().size() == 0) {
                    player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_EXISTS, luckyBlockColor));
                    return true;
                }

                // Probabilities are recomputed so they match the now-empty item list.
                luckyBlockInventory.getLuckyBlockInventoryItems().clear();
                luckyBlockInventory.refreshProbabilities();
                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_DELETED, luckyBlockColor));
                return true;
            }

            if (args[0].equalsIgnoreCase("spin")) {

                ItemStack key = FloatingLuckyBlock.getKey(luckyBlockColor);

                if (luckyBlockInventory.getLuckyBlockInventoryItems().size() == 0) {
                    player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_EXISTS, luckyBlockColor));
                    return true;
                }

                // containsAtLeast matches the key by similarity and ignores the stack size. The
                // key is taken only after both this check and the empty check pass, so no key is
                // used up on an empty block.
                if (!player.getInventory().containsAtLeast(key, 1)) {
                    player.sendMessage(Message.getMessage(Message.NO_KEY, luckyBlockColor));
                    return true;
                }

                FloatingLuckyBlock.removeKey(player, key);

                LuckyBlockSpinInventory luckyBlockSpinInventory = new LuckyBlockSpinInventory(luckyBlockInventory, player);
                luckyBlockSpinInventory.spinInventory();
                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_SPINNED, luckyBlockColor));
                return true;
            }

            return true;
        }

        if (args.length == 3) {
            try {
                if (args[0].equalsIgnoreCase("add")) {
                    // Non-numeric input throws NumberFormatException here, which the catch below
                    // turns into a usage message.
                    int probabilityValue = Integer.valueOf(args[2]);
                    ItemStack hand = player.getInventory().getItemInHand();

                    // Both null and AIR count as an empty hand.
                    if (hand == null || hand.getType() == Material.AIR) {
                        player.sendMessage(Message.getMessage(Message.NO_ITEM_IN_HAND));
                        return true;
                    }

                    LuckyBlockItem luckyBlockItem = new LuckyBlockItem(probabilityValue, hand);
                    luckyBlockInventory.addItem(luckyBlockItem);
                    player.sendMessage(Message.getMessage(Message.ITEM_ADDED, luckyBlockColor));
                    return true;
                }

                if (args[0].equalsIgnoreCase("removeitem")) {
                    int itemId = Integer.valueOf(args[2]);

                    // Item ids are zero-based indexes into the item list. With 3 items, only ids 0
                    // to 2 pass this check.
                    if (itemId >= luckyBlockInventory.getLuckyBlockInventoryItems().size()) {
                        player.sendMessage(Message.getMessage(Message.ITEM_NOT_EXISTS, itemId));
                        return true;
                    }

                    luckyBlockInventory.removeItem(itemId);
                    player.sendMessage(Message.getMessage(Message.ITEM_REMOVED, itemId));
                    return true;
                }
            } catch (Exception e) {
                player.sendMessage(Message.getMessage(Message.USAGE));
            }
        }

        if (args.length == 4) {
            if (args[0].equalsIgnoreCase("give")) {
                // Only online players match, and the name must match exactly.
                Player target = Bukkit.getPlayerExact(args[2]);

                if (target == null) {
                    player.sendMessage(Message.getMessage(Message.PLAYER_NOT_ONLINE, target));
                    return true;
                }

                LuckyBlockType luckyBlockType;

                try {
                    luckyBlockType = LuckyBlockType.valueOf(args[3].toUpperCase());
                } catch (IllegalArgumentException e) {
                    player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_TYPE_NOT_EXISTS));
                    return true;
                }

                switch (luckyBlockType) {
                    case FLOATING:
                        ItemStack key = FloatingLuckyBlock.getKey(luckyBlockColor);

                        // firstEmpty() returns -1 when no slot is free. In that case the item is
                        // dropped at the target's location instead.
                        if (target.getInventory().firstEmpty() != -1) {
                            target.getInventory().addItem(key);
                        } else {
                            target.getWorld().dropItemNaturally(target.getLocation(), key);
                        }

                        player.sendMessage(Message.getMessage(Message.KEY_GIVEN, luckyBlockColor, target));
                        target.sendMessage(Message.getMessage(Message.KEY_RECEIVED, luckyBlockColor, player));
                        break;
                    case PLACEABLE:
                        PlaceableLuckyBlock luckyBlock = PlaceableLuckyBlock.getLuckyBlock(luckyBlockColor);

                        if (target.getInventory().firstEmpty() != -1) {
                            target.getInventory().addItem(luckyBlock.getItemStack());
                        } else {
                            target.getWorld().dropItemNaturally(target.getLocation(), luckyBlock.getItemStack());
                        }

                        player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_GIVEN, luckyBlockColor, target));
                        target.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_RECEIVED, luckyBlockColor, player));
                        break;
                }
            }
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        List<String> tabs = new ArrayList<>();

        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (args.length == 1) {
                List<String> arguments = Arrays.asList("help", "get", "add", "open", "removeitem", "delete", "spin", "give", "remove");

                for (String argument : arguments) {
                    if (player.hasPermission("advancedluckyblock." + argument) && argument.startsWith(args[0].toLowerCase())) {
                        tabs.add(argument);
                    }
                }
            } else if (args.length == 2) {
                List<String> arguments = Arrays.asList("get", "add", "open", "removeitem", "delete", "spin", "give");

                // Colors are suggested only after a subcommand the sender has permission for and
                // which takes a color.
                if (player.hasPermission("advancedluckyblock." + args[0].toLowerCase()) && arguments.contains(args[0].toLowerCase())) {
                    for (LuckyBlockColor luckyBlockColor : LuckyBlockColor.values()) {
                        String name = luckyBlockColor.name();

                        if (name.startsWith(args[1].toUpperCase()))
                            tabs.add(name);
                    }
                }
            } else if (args.length == 3) {
                try {
                    List<String> arguments = Arrays.asList("add", "removeitem");

                    if (player.hasPermission("advancedluckyblock." + args[0].toLowerCase())) {
                        if (arguments.contains(args[0].toLowerCase())) {

                            // An empty third argument shows a placeholder. Numeric input is echoed
                            // back, and non-numeric input throws and gives no suggestion.
                            if (args[2].equalsIgnoreCase("")) {
                                if (args[0].equalsIgnoreCase("add")) {
                                    tabs.add("<probability-value>");
                                } else {
                                    tabs.add("<item-id>");
                                }
                            } else {
                                int probabilityValue = Integer.valueOf(args[2]);
                                tabs.add(String.valueOf(probabilityValue));
                            }

                        } else if (args[0].equalsIgnoreCase("give")) {
                            for (Player target : Bukkit.getOnlinePlayers()) {
                                tabs.add(target.getName());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Non-numeric input yields no suggestion
                }

            }
        }

        // Instead of an empty list, a single red placeholder is returned.
        if (tabs.size() == 0)
            tabs.add("§cInvalid argument!");

        return tabs;
    }
}
