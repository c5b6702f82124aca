package app.icons;

import com.zenvario.sedma.R;

/** Drawable ids of CardFaceRenderer's rank images (ranks 1, 7..13 of suits 0..3) and suit icons. */
public final class CardResIds {
	public static final int rank1Suit0 = R.drawable.card_1_0;
	public static final int rank7Suit0 = R.drawable.card_7_0;
	public static final int rank8Suit0 = R.drawable.card_8_0;
	public static final int rank9Suit0 = R.drawable.card_9_0;
	public static final int rank10Suit0 = R.drawable.card_10_0;
	public static final int rank11Suit0 = R.drawable.card_11_0;
	public static final int rank12Suit0 = R.drawable.card_12_0;
	public static final int rank13Suit0 = R.drawable.card_13_0;
	public static final int rank1Suit1 = R.drawable.card_1_1;
	public static final int rank7Suit1 = R.drawable.card_7_1;
	public static final int rank8Suit1 = R.drawable.card_8_1;
	public static final int rank9Suit1 = R.drawable.card_9_1;
	public static final int rank10Suit1 = R.drawable.card_10_1;
	public static final int rank11Suit1 = R.drawable.card_11_1;
	public static final int rank12Suit1 = R.drawable.card_12_1;
	public static final int rank13Suit1 = R.drawable.card_13_1;
	public static final int rank1Suit2 = R.drawable.card_1_2;
	public static final int rank7Suit2 = R.drawable.card_7_2;
	public static final int rank8Suit2 = R.drawable.card_8_2;
	public static final int rank9Suit2 = R.drawable.card_9_2;
	public static final int rank10Suit2 = R.drawable.card_10_2;
	public static final int rank11Suit2 = R.drawable.card_11_2;
	public static final int rank12Suit2 = R.drawable.card_12_2;
	public static final int rank13Suit2 = R.drawable.card_13_2;
	public static final int rank1Suit3 = R.drawable.card_1_3;
	public static final int rank7Suit3 = R.drawable.card_7_3;
	public static final int rank8Suit3 = R.drawable.card_8_3;
	public static final int rank9Suit3 = R.drawable.card_9_3;
	public static final int rank10Suit3 = R.drawable.card_10_3;
	public static final int rank11Suit3 = R.drawable.card_11_3;
	public static final int rank12Suit3 = R.drawable.card_12_3;
	public static final int rank13Suit3 = R.drawable.card_13_3;
	public static final int suitIcon0 = R.drawable.suit_0;
	public static final int suitIcon1 = R.drawable.suit_1;
	public static final int suitIcon2 = R.drawable.suit_2;
	public static final int suitIcon3 = R.drawable.suit_3;
}
