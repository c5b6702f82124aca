package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 3 (blue square) for FancyCardTheme: see IconPaths. */
public class IconPaths3 {
	public static void drawFrame(Path p, GammaPainter pt, int variant) {
		IconPaths.glyph(p, pt, 3);
	}

	public static void drawIcon(Canvas c, int value, float w, float h) {
		IconPaths.face(c, 3, value, w, h);
	}
}
