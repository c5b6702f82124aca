package app.cards;

/**
 * String ids BaseCardGame uses, under their R names.
 */
public final class Strings
{
    private Strings() {}

    public static final int and = R.string.and;
    public static final int animationSpeed = R.string.animationSpeed;
    public static final int countFew = R.string.countFew;
    public static final int countMany = R.string.countMany;
    public static final int countOne = R.string.countOne;
    public static final int defaultUsername = R.string.defaultUsername;
    public static final int newGame = R.string.newGame;
    public static final int selectionPrompt = R.string.selectionPrompt;
    public static final int slotPrompt = R.string.slotPrompt;
    public static final int soundEffects = R.string.soundEffects;
    public static final int tooltips = R.string.tooltips;
}
