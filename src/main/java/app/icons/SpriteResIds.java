package app.icons;

import com.zenvario.sedma.R;

/** Sound ids of SpriteManager: landing (rank), pick-up (suit) and round result (size) sounds. */
public final class SpriteResIds {
	public static final int rankSound0 = R.raw.rank_sound_0;
	public static final int rankSound1 = R.raw.rank_sound_1;
	public static final int rankSound2 = R.raw.rank_sound_2;
	public static final int rankSound3 = R.raw.rank_sound_3;
	public static final int rankSound4 = R.raw.rank_sound_4;
	public static final int suitSound0 = R.raw.suit_sound_0;
	public static final int suitSound1 = R.raw.suit_sound_1;
	public static final int suitSound2 = R.raw.suit_sound_2;
	public static final int suitSound3 = R.raw.suit_sound_3;
	public static final int suitSound4 = R.raw.suit_sound_4;
	public static final int sizeSound0 = R.raw.size_sound_0;
	public static final int sizeSound1 = R.raw.size_sound_1;
	public static final int sizeSound2 = R.raw.size_sound_2;
}
