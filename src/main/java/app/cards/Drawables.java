package app.cards;

/**
 * Drawable ids BaseCardGame uses, under their R names.
 */
public final class Drawables
{
    private Drawables() {}

    public static final int sharedImage = R.drawable.shared_image;
}
