/*
 * Renders playing-card bitmaps in a plain bordered style, following the same flow as the tinted
 * theme. The constructor picks one of four sizes, and getCardBitmap normalises and packs the card
 * identity into a cache key. A cache miss draws the frame and face, plus an overlay with a suit
 * glyph when frame and glyph differ. drawSymbol fills and strokes a fixed backing shape, then
 * places the glyph through the static transform that drawGlyph adjusts for each suit's art. The
 * static cache, path, matrix and paint are shared by all instances, and each step resets the path
 * or restores the fill style after stroking.
 */
package app.icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;

public class PlainCardTheme extends CardSet {
	
	/** Cached cards */
	private static SparseArray bitmapCache = new SparseArray();
	
	/** Temporary path object */
	private static Path fillPath = new Path() {{ setFillType(FillType.EVEN_ODD); }};
	
	/** Temporary matrix object */
	private static Matrix transform = new Matrix();
	
	/** Temporary paint object */
	private static Paint paint = new Paint() {{ setAntiAlias(true); }};

	/**
	 * Tiers for the doubled size: above 495 gives 420x660, above 330 gives 315x495, below 236
	 * gives 150x236, and 236 to 330 keeps 210x330. For example, size 140 becomes 280 and keeps the
	 * default.
	 */
	public PlainCardTheme(float size) {
		size *= 2;
		width = 210;
		height = 330;

		if (size > 495) {
			width = 420;
			height = 660;
		} else if (size > 330) {
			width = 315;
			height = 495;
		} else if (size < 236) {
			width = 150;
			height = 236;
		} else {
			return;
		}
	}
	

	/** For the icon frames, load the appropriate path * */
	private void drawGlyph(int index, Canvas c, Matrix m, boolean large) {
		// Uses the same mapping as the tinted theme: the art is centred on (32,32) and scaled to
		// span about -1..1 before the caller's transform applies. No painter adjustments are set
		// here.
		Path p = new Path();
		p.setFillType(Path.FillType.EVEN_ODD);
		GammaPainter pt = new GammaPainter(c, m, null);
		switch (index) {
		case 0: {
			m.preScale(1/32.0f, 1/32.0f);
			m.preTranslate(-32, -32);
			PlainSuit0Art.drawGlyph(p, pt, 1);
			return;
		}
		case 1: {
			// Suits 1 and 3 each have a small variant at art index 3, scaled further down and
			// centred at y 37, and the large flag picks between the variants.
			if (large) {
				m.preScale(1/31.0f, 1/31.0f);
				m.preTranslate(-32, -32);
				PlainSuit1Art.drawGlyph(p, pt, 0);
			} else {
				m.preScale(1/34.0f, 1/34.0f);
				m.preTranslate(-32, -37);
				PlainSuit1Art.drawGlyph(p, pt, 3);
			}
			return;
		}
		case 2: {
			m.preScale(1/32.0f, 1/32.0f);
			m.preTranslate(-32, -32);
			PlainSuit2Art.drawGlyph(p, pt, 0);
			return;
		}
		case 3: {
			if (large) {
				m.preScale(1/32.0f, 1/32.0f);
				m.preTranslate(-32, -32);
				PlainSuit3Art.drawGlyph(p, pt, 0);
			} else {
				m.preScale(1/35.0f, 1/35.0f);
				m.preTranslate(-32, -37);
				PlainSuit3Art.drawGlyph(p, pt, 3);
			}
		}
		}
	}

	/** Draw the suit symbol into the card */
	private void drawSymbol(Canvas c, int type) {
		// Insets by 4 pixels per side, so at 210x330 hdiff is 202 and vdiff is 322.
		float hdiff = (float)width - 8.0f;
		float vdiff = (float)height - 8.0f;
		
		{
			fillPath.moveTo(67.253f, 49.0519f);
			fillPath.cubicTo(67.8709f, 48.5827f, 70.3786f, 52.3478f, 76.9957f, 54.8066f);
			fillPath.cubicTo(83.6128f, 57.2654f, 88.7989f, 56.0105f, 88.7989f, 56.0105f);
			fillPath.cubicTo(88.7989f, 56.0105f, 85.44f, 53.5143f, 80.1272f, 49.7507f);
			fillPath.cubicTo(74.8144f, 45.9871f, 73.0881f, 43.3636f, 73.506f, 42.7959f);
			fillPath.cubicTo(76.7138f, 38.4377f, 78.3057f, 33.4809f, 77.7343f, 28.4128f);
			fillPath.cubicTo(76.1701f, 14.539f, 58.9874f, 5.0844f, 39.3559f, 7.29527f);
			fillPath.cubicTo(19.7244f, 9.50614f, 5.07785f, 22.5453f, 6.64207f, 36.4191f);
			fillPath.cubicTo(8.20629f, 50.2929f, 25.389f, 59.7476f, 45.0205f, 57.5367f);
			fillPath.cubicTo(53.744f, 56.5543f, 61.4831f, 53.4337f, 67.253f, 49.0519f);
			fillPath.close();
			// The shape is authored for a 200-unit width. Scaling by hdiff/200 and translating to
			// (4,4) stretches it across the inset card width.
			transform.setTranslate((float)width*0.5f - hdiff*0.5f, (float)height*0.5f - vdiff*0.5f);
			transform.preScale(hdiff/200.0f, hdiff/200.0f);
			fillPath.transform(transform);
			// The shape is filled white and then stroked dark with the same path. The style goes
			// back to FILL afterwards because later fills use this static paint.
			paint.setColor(0xffffffff);
			c.drawPath(fillPath, paint);
			paint.setColor(0xff202020);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2.0f);
			c.drawPath(fillPath, paint);
			paint.setStyle(Paint.Style.FILL);
			fillPath.reset();
		}
		
		// At 210x330 one glyph unit is 23.23 pixels, and its centre sits at about (46.42, 38.45),
		// turned 3 degrees.
		float scale = hdiff * 0.115f;
		transform.setTranslate((float)width*0.5f - hdiff*0.29f, 
				(float)height*0.5f - vdiff*0.393f);
		transform.preRotate(3.0f);
		transform.preScale(scale, scale);
		// The large variant is always requested here.
		drawGlyph(type, c, transform, true);
	}
	
	/**
	 * Build and fill a fixed vector shape
	 */
	static void drawOutline(Path out, GammaPainter pt) {
		// Fills a fixed straight-edged shape with the components 0.0179364, 0.0231036, 0.0370285,
		// 1, then resets the path for reuse.
		out.moveTo(109.656f, 30.1563f);
		out.lineTo(116.281f, 25.25f);
		out.lineTo(112.0f, 21.0f);
		out.lineTo(108.0f, 21.0f);
		out.lineTo(108.0f, 20.0f);
		out.lineTo(127.0f, 20.0f);
		out.lineTo(127.0f, 21.0f);
		out.lineTo(124.0f, 21.0f);
		out.lineTo(110.563f, 31.2188f);
		out.lineTo(124.0f, 47.0f);
		out.lineTo(128.0f, 47.0f);
		out.lineTo(128.0f, 48.0f);
		out.lineTo(106.0f, 48.0f);
		out.lineTo(106.0f, 47.0f);
		out.lineTo(110.0f, 47.0f);
		out.lineTo(102.0f, 37.1875f);
		out.lineTo(94.875f, 42.6875f);
		out.lineTo(99.0f, 47.0f);
		out.lineTo(103.0f, 47.0f);
		out.lineTo(103.0f, 48.0f);
		out.lineTo(83.0f, 48.0f);
		out.lineTo(83.0f, 47.0f);
		out.lineTo(87.0f, 47.0f);
		out.lineTo(101.0f, 36.0f);
		out.lineTo(88.0f, 21.0f);
		out.lineTo(84.0f, 21.0f);
		out.lineTo(84.0f, 20.0f);
		out.lineTo(105.0f, 20.0f);
		out.lineTo(105.0f, 21.0f);
		out.lineTo(101.0f, 21.0f);
		out.cubicTo(101.0f, 21.0f, 109.656f, 30.1563f, 109.656f, 30.1563f);
		out.close();
		pt.fillPath("", out, 0.0179364f, 0.0231036f, 0.0370285f, 1);
		out.reset();
	}
	
	/** Evaluate and draw frame */
	private void drawFrame(Canvas c, int value, int frame, float width, float height) {
		// scale is 1 at width 210. The outer stroke stays 3.7 pixels, and the 10-pixel edge insets
		// the rectangle by 5 pixels per side at every size.
		float scale = width / 210.0f;
		float hw = width*0.5f;
		float hh = height*0.5f;
		
		paint.setAntiAlias(true);
		paint.setColor(0xaf000000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3.7f);
		float edge = 10.0f;
		float sw2 = scale * 1.5f * 0.5f;
		
		// Translucent outer border
		c.drawRoundRect(new RectF(hw - (width-edge)*0.5f, hh - (height-edge)*0.5f,
				hw + (width-edge)*0.5f, hh + (height-edge)*0.5f), 21*scale, 21*scale, paint);
		// Face color
		paint.setColor(0xfffefefe);
		paint.setStyle(Paint.Style.FILL);
		// Filling the same rounded rectangle after stroking it covers the inner half of the
		// stroke, leaving only its outer half visible.
		c.drawRoundRect(new RectF(hw - (width-edge)*0.5f, hh - (height-edge)*0.5f,
				hw + (width-edge)*0.5f, hh + (height-edge)*0.5f), 21*scale, 21*scale, paint);
		// Thin dark inner border
		paint.setStrokeWidth(1.5f*scale);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xff292e39);
		// The inner border spans ±89 by ±149 scaled units from the centre, pulled in by half the
		// stroke width so the whole stroke stays inside. At width 210 that is x 16.75 to 193.25.
		c.drawRoundRect(new RectF(hw - 89*scale + sw2, hh - 149*scale + sw2,
				hw + 89*scale - sw2, hh + 149*scale - sw2), 12*scale, 12*scale, paint);

		// Finally draw symbol
		paint.setStyle(Paint.Style.FILL);
		// Face art follows frame, drawn with the fill style set just before.
		switch(frame) {
		case 0: PlainSuit0Art.drawFace(c, value, width, height); break;
		case 1: PlainSuit1Art.drawFace(c, value, width, height); break;
		case 2: PlainSuit2Art.drawFace(c, value, width, height); break;
		case 3: PlainSuit3Art.drawFace(c, value, width, height); break;
		}
	}
	
	@Override
	public String getName() {
		return "prg";
	}

	@Override
	public Bitmap getCardBitmap(int value, int frame, int glyph) {
		// Constrain card values within the library's values
		value = (value - 1) % 13 + 1;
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
		if (frame != glyph) {
			drawSymbol(c, glyph);
		}
		
		bitmapCache.append(mask, graphic);
		return graphic;
	}

}
