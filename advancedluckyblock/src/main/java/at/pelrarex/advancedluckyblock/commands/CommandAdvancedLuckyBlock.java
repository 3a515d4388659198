/*
 * Handles the advancedluckyblock command for players and its tab completion. onCommand resolves
 * the first word to a CommandArgument and requires the word count to match that argument's length
 * exactly. It then checks the argument's permission and parses an optional colour into a
 * LuckyBlockInventory, taken from the shared map or created. After that it dispatches on the word
 * count: help and remove take one word; get, open, delete and spin take two; add and removeitem
 * take three; give takes four. onTabComplete suggests subcommands, colours, placeholders, player
 * names and lucky block types by position, and never returns an empty list.
 */
package at.pelrarex.advancedluckyblock.commands;

import at.pelrarex.advancedluckyblock.enums.CommandArgument;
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
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandAdvancedLuckyBlock implements TabExecutor {

    /**
     * Every branch returns true, so Bukkit never prints its own usage text; each outcome is
     * reported through a Message instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Message.getMessage(Message.ONLY_PLAYERS));
            return true;
        }

        Player player = (Player) sender;
        // Stays null when no words were typed; a null from getArgument for an unknown word is
        // handled the same way below.
        CommandArgument argument = null;

        if (args.length > 0) {
            argument = CommandArgument.getArgument(args[0]);
        }

        // The count must match exactly: an argument whose length is 2 rejects both "spin" and
        // "spin red x" with its own usage, while an unknown first word gets the help usage.
        if (argument == null || argument.getLength() != args.length) {
            if (argument != null) {
                player.sendMessage(Message.getMessage(Message.USAGE, "%usage%", argument.getUsage()));
            } else {
                player.sendMessage(Message.getMessage(Message.USAGE, "%usage%", CommandArgument.HELP.getUsage()));
            }
            return true;
        }

        // Permission is checked only after the word count is valid, so a player without permission
        // still sees usage text for a malformed command.
        if (!player.hasPermission(argument.getPermission())) {
            player.sendMessage(Message.getMessage(Message.NO_PERMISSIONS));
            return true;
        }

        LuckyBlockColor luckyBlockColor = null;
        LuckyBlockInventory luckyBlockInventory = null;
        // The colour is matched case-insensitively by upper-casing it, so "red" and "Red" both
        // resolve through valueOf; an unknown colour makes valueOf throw, which ends the command
        // with INVALID_COLOR.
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

        // One-word commands: only help and remove are handled; any other one-word argument gets
        // the plain USAGE message without a usage replacement.
        if (args.length == 1) {
            if (argument == CommandArgument.HELP) {
                List<String> helpMenu = Message.getMessageList(Message.HELP_MENU);

                for (String message : helpMenu) {
                    player.sendMessage(message);
                }

                return true;
            }

            if (argument == CommandArgument.REMOVE) {
                // Remove the first floating lucky block whose armor stand is within 3 blocks of the player
                Collection<Entity> nearbyEntities = player.getWorld().getNearbyEntities(
                        player.getLocation(), 3.0D, 3.0D, 3.0D);

                for (Entity entity : nearbyEntities) {
                    if (entity instanceof ArmorStand) {
                        ArmorStand armorStand = (ArmorStand) entity;

                        // An index loop is used so the matching entry can be removed by its
                        // position in the list.
                        for (int luckyBlock = 0; luckyBlock < FloatingLuckyBlock.getLuckyBlocks().size(); luckyBlock++) {
                            FloatingLuckyBlock currentLuckyBlock = FloatingLuckyBlock.getLuckyBlocks().get(luckyBlock);
                            ArmorStand luckyBlockArmorStand = currentLuckyBlock.getArmorStand();

                            if (armorStand.equals(luckyBlockArmorStand)) {
                                luckyBlockArmorStand.remove();

                                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_REMOVED,
                                        currentLuckyBlock.getLuckyBlockColor()));

                                // The list entry is removed right before returning, so iteration
                                // never continues over the shifted list.
                                FloatingLuckyBlock.getLuckyBlocks().remove(luckyBlock);
                                return true;
                            }
                        }
                    }
                }

                // Reached when no armor stand within the 3-block box belongs to a tracked floating
                // lucky block.
                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_FOUND));
                return true;
            }

            player.sendMessage(Message.getMessage(Message.USAGE));
            return true;
        }

        // In every two-word branch luckyBlockColor and luckyBlockInventory are set, because a bad
        // colour already returned above.
        if (args.length == 2) {
            if (argument == CommandArgument.GET) {
                // Spawns a floating lucky block of the given colour at the player's current
                // location.
                new FloatingLuckyBlock(player.getLocation(), luckyBlockColor);
                return true;
            }

            if (argument == CommandArgument.OPEN) {
                player.openInventory(luckyBlockInventory.getLuckyBlockInventory());
                player.sendMessage(Message.getMessage(Message.OPENED_LUCKY_BLOCK, luckyBlockColor));
                return true;
            }

            if (argument == CommandArgument.DELETE) {
                // A colour with no items is reported as not existing, and nothing is cleared.
                if (luckyBlockInventory.getLuckyBlockInventoryItems().size() == 0) {
                    player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_EXISTS, luckyBlockColor));
                    return true;
                }

                luckyBlockInventory.getLuckyBlockInventoryItems().clear();
                // Recalculation runs after the list is cleared, so the probability data reflects
                // the emptied list.
                luckyBlockInventory.refreshProbabilities();

                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_DELETED, luckyBlockColor));
                return true;
            }

            if (argument == CommandArgument.SPIN) {
                ItemStack key = FloatingLuckyBlock.getKey(luckyBlockColor);

                // The weights are checked before the key, so a key is never taken for a lucky block
                // with nothing to win, empty or with every weight 0.
                if (luckyBlockInventory.getTotalProbabilityValue() < 1) {
                    player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_EXISTS, luckyBlockColor));
                    return true;
                }

                // containsAtLeast compares items by similarity, so any stack that matches the
                // colour's key item counts.
                if (!player.getInventory().containsAtLeast(key, 1)) {
                    player.sendMessage(Message.getMessage(Message.NO_KEY, luckyBlockColor));
                    return true;
                }

                // The key is taken before the spin inventory is created and spun.
                FloatingLuckyBlock.removeKey(player, key);
                LuckyBlockSpinInventory luckyBlockSpinInventory
                        = new LuckyBlockSpinInventory(luckyBlockInventory, player);

                luckyBlockSpinInventory.spinInventory();

                player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_SPINNED, luckyBlockColor));
                return true;
            }

            // Two-word arguments not handled above end silently.
            return true;
        }

        // The try block turns a non-numeric or overflowing number, such as "add red abc" or "add
        // red 99999999999", into the argument's usage message via the NumberFormatException from
        // Integer.valueOf.
        if (args.length == 3) {
            try {
                if (argument == CommandArgument.ADD) {
                    int probabilityValue = Integer.valueOf(args[2]);
                    // A null or AIR stack both mean the player holds nothing.
                    ItemStack hand = player.getInventory().getItemInHand();

                    if (hand == null || hand.getType() == Material.AIR) {
                        player.sendMessage(Message.getMessage(Message.NO_ITEM_IN_HAND));
                        return true;
                    }

                    // The item in hand is wrapped with the typed weight and added to the colour's
                    // inventory.
                    LuckyBlockItem luckyBlockItem = new LuckyBlockItem(probabilityValue, hand);
                    luckyBlockInventory.addItem(luckyBlockItem);

                    player.sendMessage(Message.getMessage(Message.ITEM_ADDED, luckyBlockColor));
                    return true;
                }

                if (argument == CommandArgument.REMOVEITEM) {
                    int itemId = Integer.valueOf(args[2]);

                    // Valid ids run from 0 to size minus 1: with 3 items, ids 0 to 2 are accepted
                    // and 3 is rejected.
                    if (itemId < 0 || itemId >= luckyBlockInventory.getLuckyBlockInventoryItems().size()) {
                        player.sendMessage(Message.getMessage(Message.ITEM_NOT_EXISTS, itemId));
                        return true;
                    }

                    luckyBlockInventory.removeItem(itemId);
                    player.sendMessage(Message.getMessage(Message.ITEM_REMOVED, itemId));
                    return true;
                }

                return true;
            } catch (Exception e) {
                player.sendMessage(Message.getMessage(Message.USAGE, "%usage%", argument.getUsage()));
                return true;
            }
        }

        // Four words are used only by give; the target must be online and match the name exactly.
        if (args.length == 4) {
            if (argument == CommandArgument.GIVE) {
                Player target = Bukkit.getPlayerExact(args[2]);

                if (target == null) {
                    player.sendMessage(Message.getMessage(Message.PLAYER_NOT_ONLINE, "%player%", args[2]));
                    return true;
                }

                LuckyBlockType luckyBlockType;
                try {
                    // The type is upper-cased before valueOf, so "floating" matches FLOATING.
                    luckyBlockType = LuckyBlockType.valueOf(args[3].toUpperCase());
                } catch (IllegalArgumentException e) {
                    player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_TYPE_NOT_EXISTS));
                    return true;
                }

                // Items go into the target's inventory, or are dropped at their feet when it is full
                switch (luckyBlockType) {
                    case FLOATING: {
                        ItemStack key = FloatingLuckyBlock.getKey(luckyBlockColor);

                        // firstEmpty returns -1 only when no slot is empty, and then the item is
                        // dropped at the target's location instead.
                        if (target.getInventory().firstEmpty() != -1) {
                            target.getInventory().addItem(key);
                        } else {
                            target.getWorld().dropItemNaturally(target.getLocation(), key);
                        }

                        player.sendMessage(Message.getMessage(Message.KEY_GIVEN, luckyBlockColor, target));
                        target.sendMessage(Message.getMessage(Message.KEY_RECEIVED, luckyBlockColor, player));
                        return true;
                    }
                    case PLACEABLE: {
                        // Placeable lucky blocks are looked up by colour in the set prepared by
                        // initializeLuckyBlocks at enable time.
                        PlaceableLuckyBlock luckyBlock = PlaceableLuckyBlock.getLuckyBlock(luckyBlockColor);

                        if (target.getInventory().firstEmpty() != -1) {
                            target.getInventory().addItem(luckyBlock.getItemStack());
                        } else {
                            target.getWorld().dropItemNaturally(target.getLocation(), luckyBlock.getItemStack());
                        }

                        player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_GIVEN, luckyBlockColor, target));
                        target.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_RECEIVED, luckyBlockColor, player));
                        return true;
                    }
                }
            }

            // Any other four-word argument ends silently.
            return true;
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> tabs = new ArrayList<>();
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The short-circuit on args.length keeps args[0] from being read on an empty array.
            // Past the first argument, the permission node is "advancedluckyblock." plus the typed
            // first argument in lower case; the first argument suggests only permitted subcommands.
            if (args.length < 1 || args.length > 4 || (args.length > 1 && !player.hasPermission("advancedluckyblock." + args[0].toLowerCase()))) {
                tabs.add("§cInvalid argument!");
                return tabs;
            }
            if (args.length == 1) {
                // The nine subcommand names are filtered by the typed prefix and by each name's
                // own permission node.
                List<String> arguments = Arrays.asList("help", "get", "add", "open", "removeitem", "delete", "spin", "give", "remove");
                for (String argument : arguments) {
                    if (argument.startsWith(args[0].toLowerCase()) && player.hasPermission("advancedluckyblock." + argument)) {
                        tabs.add(argument);
                    }
                }
            } else if (args.length == 2) {
                // Subcommands that take a colour in second position; help and remove are left out,
                // so they get no colour suggestions.
                List<String> arguments = Arrays.asList("get", "add", "open", "removeitem", "delete", "spin", "give");
                if (arguments.contains(args[0].toLowerCase())) {
                    for (LuckyBlockColor luckyBlockColor : LuckyBlockColor.values()) {
                        String name = luckyBlockColor.name();
                        // Colour names are compared in upper case, so typing "re" suggests every
                        // colour whose name starts with "RE".
                        if (name.startsWith(args[1].toUpperCase())) {
                            tabs.add(name);
                        }
                    }
                }
            } else if (args.length == 3) {
                try {
                    List<String> arguments = Arrays.asList("add", "removeitem");
                    if (arguments.contains(args[0].toLowerCase())) {
                        // An empty third word shows the placeholder for add or removeitem;
                        // otherwise the typed number is echoed back, e.g. "12" suggests "12".
                        if (args[2].equalsIgnoreCase("")) {
                            if (args[0].equalsIgnoreCase("add")) {
                                tabs.add("<probability-value>");
                            } else {
                                tabs.add("<item-id>");
                            }
                        } else {
                            // A non-numeric value such as "1a" throws here; the empty catch leaves
                            // the list empty, so the fallback entry appears.
                            int probabilityValue = Integer.valueOf(args[2]);
                            tabs.add(String.valueOf(probabilityValue));
                        }
                    } else if (args[0].equalsIgnoreCase("give")) {
                        // All online player names are offered, without filtering by what was
                        // typed.
                        for (Player target : Bukkit.getOnlinePlayers()) {
                            tabs.add(target.getName());
                        }
                    }
                } catch (Exception exception) {
                }
            } else {
                if (args.length == 4 && args[0].equalsIgnoreCase("give")) {
                    for (LuckyBlockType luckyBlockType : LuckyBlockType.values()) {
                        String name = luckyBlockType.name();
                        if (name.startsWith(args[3].toUpperCase())) {
                            tabs.add(name);
                        }
                    }
                }
            }
        }
        // Fallback for non-players and for every position that produced no suggestion.
        if (tabs.size() == 0) {
            tabs.add("§cInvalid argument!");
        }
        return tabs;
    }
}
