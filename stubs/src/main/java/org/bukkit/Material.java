// Stand-in for the Bukkit API's Material: the kinds of items and blocks, a few of each here.
package org.bukkit;

public enum Material {

    AIR(false),
    STONE(true),
    DIRT(true),
    OAK_PLANKS(true),
    PLAYER_HEAD(true),
    NAME_TAG(false),
    DIAMOND(false),
    EMERALD(false),
    GOLD_INGOT(false),
    IRON_INGOT(false),
    APPLE(false),
    BREAD(false),
    DIAMOND_SWORD(false);

    private final boolean block;

    Material(boolean block) {
        this.block = block;
    }

    /**
     * Whether a player can place this item as a block.
     */
    public boolean isBlock() {
        return block;
    }
}
