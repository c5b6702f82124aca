package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 0 (red circle) for PlainCardTheme: see IconPaths. */
public class IconPaths4 {
	public static void drawHeart(Path p, GammaPainter pt, int variant) {
		IconPaths.glyph(p, pt, 0);
	}

	public static void drawIcon(Canvas c, int value, float w, float h) {
		IconPaths.face(c, 0, value, w, h);
	}
}
