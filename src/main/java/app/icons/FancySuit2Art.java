package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 2 (amber diamond) for FancyCardTheme: see SuitArt. */
public class FancySuit2Art {
	public static void drawGlyph(Path p, GammaPainter pt, int variant) {
		SuitArt.glyph(p, pt, 2);
	}

	public static void drawFace(Canvas c, int value, float w, float h) {
		SuitArt.face(c, 2, value, w, h);
	}
}
