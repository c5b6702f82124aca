package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 3 (blue square) for FancyCardTheme: see SuitArt. */
public class FancySuit3Art {
	public static void drawGlyph(Path p, GammaPainter pt, int variant) {
		SuitArt.glyph(p, pt, 3);
	}

	public static void drawFace(Canvas c, int value, float w, float h) {
		SuitArt.face(c, 3, value, w, h);
	}
}
