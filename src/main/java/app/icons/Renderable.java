/*
 * Drawable item with a type code, drawn against a visible rectangle.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface Renderable {
	int getType();
	void draw(Canvas canvas, RectF visibleRect);
}
