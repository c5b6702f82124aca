/*
 * Renders playing-card bitmaps in a tinted, framed style and caches them by size and card
 * identity. The constructor picks one of four fixed card sizes from the requested size.
 * getCardBitmap normalises the card's value, frame and glyph, then either returns a cached bitmap
 * or draws a new one with drawFrame and, when frame and glyph differ, drawSymbol. drawSymbol sets
 * up the static transform and hands it to drawGlyph, which adjusts it further for the per-suit art
 * classes. The static cache, path, matrix and paint are shared by every instance, so each drawing
 * step resets or overwrites the state it uses.
 */
package app.icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.SparseArray;

public class FancyCardTheme extends CardSet {
	
	/** Cached card images */
	private static SparseArray bitmapCache = new SparseArray();
	
	/** Temporary path object */
	private static Path fillPath = new Path() {{ setFillType(FillType.EVEN_ODD); }};
	
	/** Temporary matrix object */
	private static Matrix transform = new Matrix();
	
	/** Temporary paint object */
	private static Paint paint = new Paint() {{ setAntiAlias(true); }};

	
	
	/**
	 * Doubles the requested size and picks the first matching tier: above 572 gives 480x764, above
	 * 382 gives 360x572, below 256 gives 160x256, and otherwise the 240x382 default stays. For
	 * example, size 150 becomes 300 and keeps 240x382.
	 */
	public FancyCardTheme(float size) {
		size *= 2;
		width = 240;
		height = 382;

		if (size > 572) {
			width = 480;
			height = 764;
		} else if (size > 382) {
			width = 360;
			height = 572;
		} else if (size < 256) {
			width = 160;
			height = 256;
		} else {
			// Doubled sizes from 256 to 382 inclusive keep the default set above.
			return;
		}
	}
	
	/** For the icon frames, load the appropriate path * */
	private void drawGlyph(int index, Canvas c, Matrix m, boolean large) {
		// The caller's matrix is pre-multiplied so the art, drawn in coordinates centred on
		// (32,32), maps to roughly a -1..1 square that the caller's own scale and translate then
		// place on the card. For example, with the 1/32 scale, art x 64 becomes (64-32)/32 = 1.
		Path p = new Path();
		p.setFillType(Path.FillType.EVEN_ODD);
		GammaPainter pt = new GammaPainter(c, m, null);
		pt.setAdjustments(true, null, null);
		// Indices outside 0..3 draw nothing.
		switch (index) {
		case 0: {
			m.preScale(1/32.0f, 1/32.0f);
			m.preTranslate(-32, -32);
			FancySuit0Art.drawGlyph(p, pt, 1);
			break;
		}
		case 1: {
			// Suit 1 has two variants: the large one at art index 0 with scale 1/31, and a smaller
			// one at index 3 with scale 1/34, centred at y 39 instead of 32.
			if (large) {
				m.preScale(1/31.0f, 1/31.0f);
				m.preTranslate(-32, -32);
				FancySuit1Art.drawGlyph(p, pt, 0);
			} else {
				m.preScale(1/34.0f, 1/34.0f);
				m.preTranslate(-32, -39);
				FancySuit1Art.drawGlyph(p, pt, 3);
			}
			return;
		}
		case 2: {
			m.preScale(1/32.0f, 1/32.0f);
			m.preTranslate(-32, -32);
			FancySuit2Art.drawGlyph(p, pt, 0);
			break;
		}
		case 3: {
			m.preScale(1/32.0f, 1/32.0f);
			// Suit 3 is centred one unit lower in its art, at y 33.
			m.preTranslate(-32, -33);
			FancySuit3Art.drawGlyph(p, pt, 0);
		}
		}
	}

	/** Draw the suit symbol into the card */
	private void drawSymbol(Canvas c, int type) {
		// The symbol paths are authored for a 240-wide card, so scale is 1 at the default width
		// and 2 at width 480.
		float scale = width / 240.0f;
		int radius = Math.round(5.0f * scale);
		transform.setScale(scale, scale);
		paint.setStyle(Paint.Style.FILL);
		// Dark outline shape, then the lighter inner shape
		fillPath.moveTo(25.225f, 4.01759f);
		fillPath.cubicTo(13.9627f, 28.7159f, 32.776600f, 84.227600f, 26.832300f, 114.73000f);
		fillPath.cubicTo(41.366500f, 105.97600f, 50.914600f, 100.05300f, 61.746200f, 89.235800f);
		fillPath.cubicTo(71.411500f, 95.768700f, 78.633600f, 102.62400f, 92.422400f, 114.91700f);
		fillPath.cubicTo(100.63700f, 83.250000f, 84.596300f, 32.966400f, 94.528500f, 3.8190700f);
		fillPath.close();
		// Transforming in place scales the authored coordinates, and the reset that follows the
		// draw lets the inner shape be built from fresh coordinates.
		fillPath.transform(transform);
		paint.setColor(GammaPainter.toSrgbColor(0f, 0f, 0f, 1f));
		c.drawPath(fillPath, paint);
		fillPath.reset();
		fillPath.moveTo(26.739800f, 5.0055200f);
		fillPath.cubicTo(15.8068f, 26.344800f, 33.540400f, 82.694900f, 29.441000f, 110.26000f);
		fillPath.cubicTo(40.434800f, 104.67200f, 50.869500f, 96.994600f, 62.236000f, 86.047800f);
		fillPath.cubicTo(72.456300f, 94.359000f, 79.751500f, 99.457800f, 90.931700f, 111.43200f);
		fillPath.cubicTo(97.211900f, 78.771000f, 83.478300f, 32.593900f, 92.074600f, 5.4006900f);
		fillPath.close();
		fillPath.transform(transform);
		paint.setColor(GammaPainter.toSrgbColor(0.585095f, 0.704220f, 0.986777f, 1f));
		c.drawPath(fillPath, paint);
		fillPath.reset();
		// setTranslate replaces the earlier scale-only matrix. At 240x382 the glyph centre lands
		// at (56.4, 42.02), and one unit of drawGlyph's -1..1 square spans 31.2 pixels.
		transform.setTranslate(width*0.235f, height*0.11f);
		transform.preScale(width*0.13f, width*0.13f);
		// Suit 1 is the only type given the smaller variant.
		drawGlyph(type, c, transform, type != 1);
	}

	
	/**
	 * Fills a fixed closed shape through the painter with the components 0, 0, 0, 1, then resets
	 * the path so the caller can reuse it.
	 */
	static void drawOutline(Path out, GammaPainter pt) {
		out.moveTo(104.332f, 14.5295f);
		out.cubicTo(105.076f, 14.3545f, 119.052f, 14.5624f, 119.052f, 14.5624f);
		out.cubicTo(119.136f, 14.9656f, 119.118f, 15.4515f, 119.118f, 15.4515f);
		out.cubicTo(118.659f, 15.4296f, 117.497f, 15.6013f, 117.497f, 15.6013f);
		out.cubicTo(117.93f, 15.9416f, 122.198f, 20.2106f, 122.198f, 20.2106f);
		out.cubicTo(123.095f, 19.5919f, 127.828f, 15.6942f, 127.828f, 15.6942f);
		out.cubicTo(127.24f, 15.7251f, 124.518f, 15.6162f, 124.518f, 15.6162f);
		out.cubicTo(124.363f, 15.0594f, 124.551f, 14.6612f, 124.551f, 14.6612f);
		out.cubicTo(125.139f, 14.5375f, 133.86f, 14.3949f, 133.86f, 14.3949f);
		out.cubicTo(133.86f, 14.7971f, 133.582f, 15.5704f, 133.582f, 15.5704f);
		out.cubicTo(132.561f, 15.6013f, 130.068f, 15.6241f, 130.068f, 15.6241f);
		out.cubicTo(129.357f, 16.3047f, 123.281f, 21.5408f, 123.281f, 21.5408f);
		out.cubicTo(124.116f, 22.0048f, 133.056f, 30.2953f, 133.056f, 30.2953f);
		out.cubicTo(134.077f, 30.2644f, 136.49f, 30.7285f, 136.49f, 30.7285f);
		out.cubicTo(136.49f, 31.3163f, 136.056f, 31.9659f, 136.056f, 31.9659f);
		out.cubicTo(135.499f, 31.9659f, 121.146f, 32.4918f, 121.146f, 32.4918f);
		out.cubicTo(120.929f, 31.7803f, 121.053f, 30.9451f, 121.053f, 30.9451f);
		out.cubicTo(121.703f, 30.8214f, 125.26f, 30.5739f, 125.26f, 30.5739f);
		out.cubicTo(124.641f, 29.9243f, 119.228f, 24.8199f, 119.228f, 24.8199f);
		out.cubicTo(118.331f, 25.2221f, 112.701f, 29.9551f, 112.701f, 29.9551f);
		out.cubicTo(113.382f, 30.2026f, 115.578f, 30.8522f, 115.578f, 30.8522f);
		out.cubicTo(115.485f, 31.2853f, 114.898f, 31.6566f, 114.898f, 31.6566f);
		out.cubicTo(114.372f, 31.5638f, 104.164f, 31.5638f, 104.164f, 31.5638f);
		out.cubicTo(104.102f, 30.9142f, 104.288f, 30.4501f, 104.288f, 30.4501f);
		out.cubicTo(104.938f, 30.512f, 108.959f, 30.2027f, 108.959f, 30.2027f);
		out.cubicTo(109.454f, 29.6768f, 117.527f, 23.4278f, 117.527f, 23.4278f);
		out.cubicTo(117.125f, 22.9019f, 109.453f, 15.756f, 109.453f, 15.756f);
		out.cubicTo(108.742f, 15.8179f, 104.562f, 15.4845f, 104.562f, 15.4845f);
		out.cubicTo(104.655f, 15.1752f, 104.332f, 14.5295f, 104.332f, 14.5295f);
		out.close();
		pt.fillPath("", out, 0, 0, 0, 1);
		out.reset();
	}
	
	/**
	 * The width and height parameters hide the fields of the same names. thickness is
	 * round(5*scale): 5 at width 240, 10 at 480 and 3 at 160.
	 */
	private void drawFrame(Canvas c, int value, int type, float width, float height) {
		float scale = width/240.0f;
		int thickness = Math.round(5.0f * scale);
		float hw = width*0.5f;
		float hh = height*0.5f;
		
		// This near-white default is replaced by one tint per frame type 0..3, and the tint fades
		// into the near-white face across the border band.
		int color = 0xfffcfcfc;
		switch (type) {
		case 0: color = 0xfff7d6d5; break;
		case 1: color = 0xffd9f5d1; break;
		case 2: color = 0xffe8e3be; break;
		case 3: color = 0xffd6e1f9; break;
		}
		
		paint.setAntiAlias(true);
		paint.setColor(0xaf000000);
		paint.setStyle(Paint.Style.STROKE);
		// At width 240 this gives a 3.7-pixel stroke.
		paint.setStrokeWidth(thickness*2*0.37f);
		// Now draw the border region
		float w = width - 2*thickness;
		float h = height - 2*thickness;
		float arc = 20*scale;
		int corner = Math.round(arc);
		int edge = Math.round(arc);
		
		// The stroked rectangle is inset by thickness on every side, with corner radius
		// round(20*scale), which is 20 at width 240.
		c.drawRoundRect(new RectF(hw - w*0.5f, hh - h*0.5f, hw + w*0.5f, hh + h*0.5f), corner, corner, paint);
		paint.setStyle(Paint.Style.FILL);
		// e1..e6 mark the outer and inner edges of the gradient band. At 240x382 they are 5, 25,
		// 235, 215, 377 and 357, so the band is edge pixels wide inside the inset.
		float e1 = thickness;
		float e2 = thickness + edge;
		float e3 = width - thickness;
		float e4 = e3 - edge;
		float e5 = height - thickness;
		float e6 = e5 - edge;
		// With a shader set, the paint's color supplies only alpha, so opaque black keeps the
		// gradients fully opaque.
		paint.setColor(0xff000000);
		// Draw fading quads
		// Top and left
		paint.setShader(new LinearGradient(0, e1, 0, e2, color, 0xfffcfcfc, Shader.TileMode.CLAMP));
		c.drawRect(e2, e1, e3 - edge, e2, paint);
		paint.setShader(new LinearGradient(e1, 0, e2, 0, color, 0xfffcfcfc, Shader.TileMode.CLAMP));
		c.drawRect(e1, e2, e2, e6, paint);
		// Bottom and right
		paint.setShader(new LinearGradient(0, e5, 0, e6, color, 0xfffcfcfc, Shader.TileMode.CLAMP));
		c.drawRect(e2, e6, e4, e5, paint);
		paint.setShader(new LinearGradient(e3, 0, e4, 0, color, 0xfffcfcfc, Shader.TileMode.CLAMP));
		c.drawRect(e4, e2, e3, e6, paint);
		// Corner radials
		paint.setShader(new RadialGradient(e2, e2, edge, 0xfffcfcfc, color, Shader.TileMode.CLAMP));
		c.drawArc(new RectF(e1, e1, e1 + corner*2, e1 + corner*2), 180f, 90f, true, paint);
		paint.setShader(new RadialGradient(e4, e2, edge, 0xfffcfcfc, color, Shader.TileMode.CLAMP));
		c.drawArc(new RectF(e3 - corner*2, e1, e3, e1 + corner*2), 270f, 90f, true, paint);
		paint.setShader(new RadialGradient(e2, e6, edge, 0xfffcfcfc, color, Shader.TileMode.CLAMP));
		c.drawArc(new RectF(e1, e5 - corner*2, e1 + corner*2, e5), 90f, 90f, true, paint);
		paint.setShader(new RadialGradient(e4, e6, edge, 0xfffcfcfc, color, Shader.TileMode.CLAMP));
		c.drawArc(new RectF(e3 - corner*2, e5 - corner*2, e3, e5), 0f, 90f, true, paint);
		// Central rectangle
		paint.setShader(null);
		paint.setColor(0xfffcfcfc);
		c.drawRect(e2, e2, e4, e6, paint);
		
		// Face art is chosen by type alone, receives the card value, and is drawn over the
		// finished frame.
		switch(type) {
		case 0: FancySuit0Art.drawFace(c, value, width, height); break;
		case 1: FancySuit1Art.drawFace(c, value, width, height); break;
		case 2: FancySuit2Art.drawFace(c, value, width, height); break;
		case 3: FancySuit3Art.drawFace(c, value, width, height); break;
		}
	}

	
	@Override
	public String getName() {
		return "als";
	}

	/**
	 * Returns a cached bitmap per size, value, frame and glyph combination. A new one is drawn only on
	 * the first request.
	 */
	@Override
	public Bitmap getCardBitmap(int value, int frame, int glyph) {
		// Constrain card values within the library's values
		value = (value - 1) % 13 + 1;
		// Java's % keeps the dividend's sign, so negative frame or glyph values stay negative.
		// Likewise, the value line above maps 14 to 1 but maps 0 to 0.
		frame = frame % 4;
		glyph = glyph % 4;
		// Search the cache
		int mask = value - 1 + (frame << 4) + (glyph << 6) + (width << 8);
		Bitmap graphic = (Bitmap)bitmapCache.get(mask);
		if (graphic != null) {
			return graphic;
		}
		
		// It wasn't in the cache, construct the bitmap
		graphic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(graphic);
		drawFrame(c, value, frame, width, height);
		// When frame and glyph match, only the frame and face are drawn.
		if (frame != glyph) {
			drawSymbol(c, glyph);
		}
		
		// Later requests with the same key get this same bitmap object back.
		bitmapCache.append(mask, graphic);
		return graphic;
	}

}
