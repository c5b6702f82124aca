package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 1 (green triangle) for FancyCardTheme: see SuitArt. */
public class FancySuit1Art {
	public static void drawGlyph(Path p, GammaPainter pt, int variant) {
		SuitArt.glyph(p, pt, 1);
	}

	public static void drawFace(Canvas c, int value, float w, float h) {
		SuitArt.face(c, 1, value, w, h);
	}
}
