package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 2 (amber diamond) for PlainCardTheme: see IconPaths. */
public class VectorIcons {
	public static void drawIconFrame(Path p, GammaPainter pt, int variant) {
		IconPaths.glyph(p, pt, 2);
	}

	public static void drawIcon(Canvas c, int value, float w, float h) {
		IconPaths.face(c, 2, value, w, h);
	}
}
