// Stand-in for the Bukkit API's ChatColor: the colour codes of chat text.
package org.bukkit;

public enum ChatColor {

    BLACK('0'),
    DARK_GREEN('2'),
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    DARK_GRAY('8'),
    BLUE('9'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    LIGHT_PURPLE('d'),
    YELLOW('e'),
    WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Takes out every code: a section sign and the character after it.
     */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("§.", "");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
