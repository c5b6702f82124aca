package app.icons;

import android.graphics.Bitmap;

import com.zenvario.base.ResourceManager;

/**
 * Base of the three card sets: a card face of a set's width × height and the set's stored name.
 * Cards are indexed as range(suit, rank) = rank << 2 | suit.
 */
public abstract class CardSet {
	public int width, height;

	/** rank 1..14 (14 folds to 1), variant = the face's frame (suit), suit = the corner glyph */
	public abstract Bitmap getCardBitmap(int rank, int variant, int suit);

	public abstract String getName();

	/** Loads what the faces of the given card indices (null: all) need. */
	public void load(ResourceManager resman, int[] indices) {
	}

	public static int range(int suit, int rank) {
		return rank << 2 | suit;
	}

	public static int rankOf(int index) {
		return index >> 2;
	}

	public static int suitOf(int index) {
		return index & 3;
	}
}
