package app.icons;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zenvario.sedma.R;

/**
 * Placeholder opponent of the two-player game: a purple disc with a wedge cut out facing right
 * (left when the rect is flipped). The other opponent icons share icon().
 */
public class DuelOpponentIcon {
	public static Renderable createIcon() {
		return icon(0xff7a3fa0, R.string.name_duel);
	}

	static Renderable icon(final int colour, final int nameId) {
		return new Renderable() {
			@Override public int getType() {
				return nameId;
			}

			@Override public void draw(Canvas canvas, RectF bounds) {
				// left > right asks for a mirrored drawing; the caller's rect is left as it is
				boolean flipped = bounds.left > bounds.right;
				Matrix m = new Matrix();
				m.setRectToRect(new RectF(0, 0, 100, 100), new RectF(Math.min(bounds.left, bounds.right),
						bounds.top, Math.max(bounds.left, bounds.right), bounds.bottom), Matrix.ScaleToFit.CENTER);
				if (flipped) m.preScale(-1, 1, 50, 50);
				Path p = new Path();
				p.moveTo(50, 50);
				p.arcTo(new RectF(5, 5, 95, 95), 30, 300);
				p.close();
				p.transform(m);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(colour);
				canvas.drawPath(p, paint);
			}
		};
	}
}
