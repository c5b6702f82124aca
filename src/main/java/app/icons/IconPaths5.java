package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 3 (blue square) for PlainCardTheme: see IconPaths. */
public class IconPaths5 {
	public static void drawVariant(Path p, GammaPainter pt, int variant) {
		IconPaths.glyph(p, pt, 3);
	}

	public static void renderIcon(Canvas c, int value, float w, float h) {
		IconPaths.face(c, 3, value, w, h);
	}
}
