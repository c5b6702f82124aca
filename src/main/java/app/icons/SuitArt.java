package app.icons;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The one helper that all the placeholder art classes (FancySuit0Art .. PlainSuit3Art) share: one
 * plain shape per suit, in the suit's colour.
 * Suits: 0 red circle, 1 green triangle, 2 amber diamond, 3 blue square.
 */
public class SuitArt {
	/** linear RGB of the four suits (GammaPainter encodes them) */
	private static final float[][] RGB = {{0.75f, 0.02f, 0.02f}, {0.02f, 0.38f, 0.04f},
			{0.85f, 0.45f, 0f}, {0.02f, 0.07f, 0.70f}};

	/** Adds the suit's shape in a 0..64 box to p. */
	static Path shape(Path p, int suit) {
		switch (suit) {
		case 0: p.addCircle(32, 32, 28, Path.Direction.CW); break;
		case 1: p.moveTo(32, 4); p.lineTo(60, 58); p.lineTo(4, 58); p.close(); break;
		case 2: p.moveTo(32, 2); p.lineTo(58, 32); p.lineTo(32, 62); p.lineTo(6, 32); p.close(); break;
		default: p.addRect(8, 8, 56, 56, Path.Direction.CW);
		}
		return p;
	}

	/** A glyph: fills the suit's shape through the painter and resets p. */
	static void glyph(Path p, GammaPainter pt, int suit) {
		float[] k = RGB[suit];
		pt.fillPath("", shape(p, suit), k[0], k[1], k[2], 1);
		p.reset();
	}

	/** A card picture: the suit's shape centred on the card, larger and deeper for higher values. */
	static void face(Canvas c, int suit, int value, float w, float h) {
		int v = value == 1 ? 14 : value;                  // ace is highest
		float t = Math.max(0, Math.min(1, (v - 7) / 7f)); // 7..ace -> 0..1
		float s = w * (0.3f + 0.45f * t) / 64, light = 0.6f * (1 - t);
		float[] k = RGB[suit];
		Matrix m = new Matrix();
		m.setTranslate(w * 0.5f - 32 * s, h * 0.5f - 32 * s);
		m.preScale(s, s);
		Path p = shape(new Path(), suit);
		p.transform(m);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(GammaPainter.toGammaColor(k[0] + (1 - k[0]) * light,
				k[1] + (1 - k[1]) * light, k[2] + (1 - k[2]) * light, 1));
		c.drawPath(p, paint);
	}
}
