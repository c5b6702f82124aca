package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 0 (red circle) for FancyCardTheme: see SuitArt. */
public class FancySuit0Art {
	public static void drawGlyph(Path p, GammaPainter pt, int variant) {
		SuitArt.glyph(p, pt, 0);
	}

	public static void drawFace(Canvas c, int value, float w, float h) {
		SuitArt.face(c, 0, value, w, h);
	}
}
