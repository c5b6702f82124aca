package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

/** Placeholder art of suit 1 (green triangle) for PlainCardTheme: see IconPaths. */
public class IconPaths6 {
	public static void drawVariant(Path p, GammaPainter pt, int variant) {
		IconPaths.glyph(p, pt, 1);
	}

	public static void paintIcon(Canvas c, int value, float w, float h) {
		IconPaths.face(c, 1, value, w, h);
	}
}
