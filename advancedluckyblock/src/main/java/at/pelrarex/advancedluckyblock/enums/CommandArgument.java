/*
 * Maps each /alb subcommand to the number of arguments it takes, its usage text and a permission
 * node built from the constant's name.
 */
package at.pelrarex.advancedluckyblock.enums;

public enum CommandArgument {

	/**
	 * The length counts the subcommand word itself, so HELP is 1 and GIVE, with color, player and
	 * type, is 4.
	 */
	HELP(1, "/alb help"),
	REMOVE(1, "/alb remove"),
	GET(2, "/alb get <color>"),
	OPEN(2, "/alb open <color>"),
	DELETE(2, "/alb delete <color>"),
	SPIN(2, "/alb spin <color>"),
	ADD(3, "/alb add <color> <probability-value>"),
	REMOVEITEM(3, "/alb removeitem <color> <item-id>"),
	GIVE(4, "/alb give <color> <player> <type>");

	private final int length;
	private final String usage;

	private CommandArgument(int length, String usage) {
		this.length = length;
		this.usage = usage;
	}

	/**
	 * Input of any case matches because it is upper-cased first; an unknown name returns null
	 * instead of throwing.
	 */
	public static CommandArgument getArgument(String argument) {
		try {
			return valueOf(argument.toUpperCase());
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	public final int getLength() {
		return length;
	}

	public final String getUsage() {
		return usage;
	}

	/**
	 * For example, REMOVEITEM yields "advancedluckyblock.removeitem".
	 */
	public final String getPermission() {
		return "advancedluckyblock." + this.name().toLowerCase();
	}

}
