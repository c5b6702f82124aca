/*
 * Builds 206 by 327 card face bitmaps and keeps each finished one in a static cache, with card
 * artwork only for ranks 1 and 7 to 13 in four suits. load() asks the ResourceManager to load the
 * suit icons and card artwork, and the drawing methods later fetch those bitmaps from the
 * ResourceManager singleton. getCardBitmap() draws a face in a fixed order: drawFrame() paints the
 * border and background, drawRankIcon() places the rank artwork twice, and drawSuitMark() adds a
 * badge for a second suit. The static path, matrix and paint are shared by every drawing step, and
 * the two steps that change the paint style set it back to FILL before returning.
 */
package app.icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;

import com.zenvario.base.ResourceManager;
import com.zenvario.sedma.R;

public class CardFaceRenderer extends CardSet {
	
	/**
	 * Keyed by the packed rank and suit index built in getCardBitmap; because it is static, every
	 * instance shares the same cached faces.
	 */
	private static SparseArray bitmapCache = new SparseArray<Bitmap>();
	private static final RectF bounds = new RectF(0, 0, 167, 167);
	
	/**
	 * Even-odd fill; drawSuitMark builds, transforms and resets this path on each call.
	 */
	private static Path shapePath = new Path() {{
	    setFillType(Path.FillType.EVEN_ODD);
	}};
	
	private static Matrix matrix = new Matrix();
	
	/**
	 * Shared by drawFrame and drawSuitMark, each of which leaves its style as FILL when done.
	 */
	private static Paint paint = new Paint() {{
	    setAntiAlias(true);
	}};
	
	/**
	 * Pixel size of each face, used by every drawing method and by getCardBitmap for the bitmap
	 * size.
	 */
	public CardFaceRenderer() {
		width = 206;
		height = 327;
	}


	// Bitmap resource for the given rank and suit, or 0 when there is none.
	private static int cardResource(int rank, int suit) {
		// Suit selects the outer case and rank the inner one; a rank such as 2 matches no inner
		// case, breaks out and reaches return 0, which load() uses to skip the card.
		switch (suit) {
		case 0:
			switch (rank) {
			case 1:
				return R.drawable.card_1_0;
			case 10:
				return R.drawable.card_10_0;
			case 11:
				return R.drawable.card_11_0;
			case 12:
				return R.drawable.card_12_0;
			case 13:
				return R.drawable.card_13_0;
			case 7:
				return R.drawable.card_7_0;
			case 8:
				return R.drawable.card_8_0;
			case 9:
				return R.drawable.card_9_0;
			}
			break;
		case 1:
			switch (rank) {
			case 1:
				return R.drawable.card_1_1;
			case 10:
				return R.drawable.card_10_1;
			case 11:
				return R.drawable.card_11_1;
			case 12:
				return R.drawable.card_12_1;
			case 13:
				return R.drawable.card_13_1;
			case 7:
				return R.drawable.card_7_1;
			case 8:
				return R.drawable.card_8_1;
			case 9:
				return R.drawable.card_9_1;
			}
			break;
		case 2:
			switch (rank) {
			case 1:
				return R.drawable.card_1_2;
			case 10:
				return R.drawable.card_10_2;
			case 11:
				return R.drawable.card_11_2;
			case 12:
				return R.drawable.card_12_2;
			case 13:
				return R.drawable.card_13_2;
			case 7:
				return R.drawable.card_7_2;
			case 8:
				return R.drawable.card_8_2;
			case 9:
				return R.drawable.card_9_2;
			}
			break;
		case 3:
			switch (rank) {
			case 1:
				return R.drawable.card_1_3;
			case 10:
				return R.drawable.card_10_3;
			case 11:
				return R.drawable.card_11_3;
			case 12:
				return R.drawable.card_12_3;
			case 13:
				return R.drawable.card_13_3;
			case 7:
				return R.drawable.card_7_3;
			case 8:
				return R.drawable.card_8_3;
			case 9:
				return R.drawable.card_9_3;
			}
			break;
		}
		return 0;
	}

	private void drawSuitMark(Canvas canvas, int suit) {
		// A 4-pixel inset on each side: for the 206 by 327 face, innerWidth is 198 and innerHeight
		// 319.
		float innerWidth = width - 8;
		float innerHeight = height - 8;
		
		// outline drawn behind the second suit's icon
		shapePath.moveTo(67.253f, 49.0519f);
		shapePath.cubicTo(67.8709f, 48.5827f, 70.3786f, 52.3478f, 76.9957f, 54.8066f);
		shapePath.cubicTo(83.6128f, 57.2654f, 88.7989f, 56.0105f, 88.7989f, 56.0105f);
		shapePath.cubicTo(88.7989f, 56.0105f, 85.44f, 53.5143f, 80.1272f, 49.7507f);
		shapePath.cubicTo(74.8144f, 45.9871f, 73.0881f, 43.3636f, 73.506f, 42.7959f);
		shapePath.cubicTo(76.7138f, 38.4377f, 78.3057f, 33.4809f, 77.7343f, 28.4128f);
		shapePath.cubicTo(76.1701f, 14.539f, 58.9874f, 5.0844f, 39.3559f, 7.29527f);
		shapePath.cubicTo(19.7244f, 9.50614f, 5.07785f, 22.5453f, 6.64207f, 36.4191f);
		shapePath.cubicTo(8.20629f, 50.2929f, 25.389f, 59.7476f, 45.0205f, 57.5367f);
		shapePath.cubicTo(53.744f, 56.5543f, 61.4831f, 53.4337f, 67.253f, 49.0519f);
		shapePath.close();
		
		// Places the outline in the top-left corner: translate by (103 - 99, 163.5 - 159.5) = (4,
		// 4), then scale both axes by 198 / 200 = 0.99 so the outline keeps its proportions.
		matrix.setTranslate(width * 0.5f - innerWidth * 0.5f, height * 0.5f - innerHeight * 0.5f);
		matrix.preScale(innerWidth / 200f, innerWidth / 200f);
		
		// Transforms the static path in place, which is why it is reset once drawn; without the
		// reset the next call would add a second outline and scale the old one again.
		shapePath.transform(matrix);
		
		// White fill first, then a 2-pixel dark stroke over its edge.
		paint.setColor(0xFFFFFFFF);
        canvas.drawPath(shapePath, paint);
        paint.setColor(0xFF202020);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawPath(shapePath, paint);
        paint.setStyle(Paint.Style.FILL);
        
        shapePath.reset();
        Bitmap image = loadIcon(suit);
        float imageWidth = image.getWidth();
        float imageHeight = image.getHeight();
        // Matrix steps act on the bitmap in reverse order: center it on the origin, scale it to
        // 0.23 * 198, about 45.5 pixels per side, tilt it 3 degrees, then move its center to about
        // (103 - 57.4, 163.5 - 125.4) = (45.6, 38.1), inside the outline.
        matrix.setTranslate(width * 0.5f - 0.29f * innerWidth, height * 0.5f - 0.393f * innerHeight);
        matrix.preRotate(3f);
        matrix.preScale((0.23f * innerWidth) / imageWidth, (0.23f * innerWidth) / imageHeight);
        matrix.preTranslate(-0.5f * imageWidth, -0.5f * imageHeight);
        canvas.drawBitmap(image, matrix, null);
	}

	@Override
	public Bitmap getCardBitmap(int rank, int suit0, int suit1) {
		// Folds ranks into 1..13 and suits into 0..3: rank 14 becomes ((14 - 1) % 13) + 1 = 1, and
		// suit 5 becomes 1.
		rank = ((rank - 1) % 13) + 1;
		suit0 %= 4;
		suit1 %= 4;
		
		// cache key packs rank and both suits
		int index = (rank - 1) + (suit0 << 4) + (suit1 << 6);
		// Key layout is rank - 1 in bits 0-3, suit0 in bits 4-5 and suit1 in bits 6-7; rank 12
		// with suits 2 and 3 gives 11 + 32 + 192 = 235.
		Bitmap cached = (Bitmap) bitmapCache.get(index);
		if (cached != null) {
			return cached;
        }
	    
		// On a cache miss a new face is drawn; it stays in the cache after being returned, so
		// later calls with the same key get this same bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
        
        drawFrame(canvas, rank);
        drawRankIcon(canvas, rank, suit0);
        // The second-suit badge is drawn only when the two suits differ.
        if (suit0 != suit1) {
        	drawSuitMark(canvas, suit1);
        }
        
        bitmapCache.append((int)index, bitmap);
		return bitmap;
	}

	@Override
	public String getName() {
		return "ssn";
	}

	/**
	 * With a card list, each value holds rank in the upper bits and suit in the low two: card 30
	 * gives rank 30 >> 2 = 7 and suit 30 & 3 = 2. With null, all 32 faces are loaded.
	 */
	@Override
	public void load(ResourceManager resourceMgr, int[] cards) {
		// Suit icons are loaded in both cases, since drawSuitMark fetches them through loadIcon.
		resourceMgr.loadBitmap(R.drawable.suit_0);
        resourceMgr.loadBitmap(R.drawable.suit_1);
        resourceMgr.loadBitmap(R.drawable.suit_3);
        resourceMgr.loadBitmap(R.drawable.suit_2);
        
        if (cards!= null) {
        	
        	for (int i = 0; i < cards.length; ++i) {
        		int card = cards[i];
        		int id = cardResource(card >> 2, card & 3);
        		// Ranks without artwork map to 0 and are skipped.
        		if (id > 0)  {
        			resourceMgr.loadBitmap(id);
        		}
        	}
        }
        else {
		
	        resourceMgr.loadBitmap(R.drawable.card_7_0);
	        resourceMgr.loadBitmap(R.drawable.card_8_0);
	        resourceMgr.loadBitmap(R.drawable.card_9_0);
	        resourceMgr.loadBitmap(R.drawable.card_10_0);
	        resourceMgr.loadBitmap(R.drawable.card_11_0);
	        resourceMgr.loadBitmap(R.drawable.card_12_0);
	        resourceMgr.loadBitmap(R.drawable.card_13_0);
	        resourceMgr.loadBitmap(R.drawable.card_1_0);
	
	        resourceMgr.loadBitmap(R.drawable.card_7_1);
	        resourceMgr.loadBitmap(R.drawable.card_8_1);
	        resourceMgr.loadBitmap(R.drawable.card_9_1);
	        resourceMgr.loadBitmap(R.drawable.card_10_1);
	        resourceMgr.loadBitmap(R.drawable.card_11_1);
	        resourceMgr.loadBitmap(R.drawable.card_12_1);
	        resourceMgr.loadBitmap(R.drawable.card_13_1);
	        resourceMgr.loadBitmap(R.drawable.card_1_1);

	        resourceMgr.loadBitmap(R.drawable.card_7_3);
	        resourceMgr.loadBitmap(R.drawable.card_8_3);
	        resourceMgr.loadBitmap(R.drawable.card_9_3);
	        resourceMgr.loadBitmap(R.drawable.card_10_3);
	        resourceMgr.loadBitmap(R.drawable.card_11_3);
	        resourceMgr.loadBitmap(R.drawable.card_12_3);
	        resourceMgr.loadBitmap(R.drawable.card_13_3);
	        resourceMgr.loadBitmap(R.drawable.card_1_3);
	        
	        resourceMgr.loadBitmap(R.drawable.card_7_2);
	        resourceMgr.loadBitmap(R.drawable.card_8_2);
	        resourceMgr.loadBitmap(R.drawable.card_9_2);
	        resourceMgr.loadBitmap(R.drawable.card_10_2);
	        resourceMgr.loadBitmap(R.drawable.card_11_2);
	        resourceMgr.loadBitmap(R.drawable.card_12_2);
	        resourceMgr.loadBitmap(R.drawable.card_13_2);
	        resourceMgr.loadBitmap(R.drawable.card_1_2);
        }
	}

	/**
	 * Returns the suit icon for values 0 to 3 and null for any other value.
	 */
	public Bitmap loadIcon(int value) {
        switch(value) {
        case 0:
            return ResourceManager.getInstance().getBitmap(R.drawable.suit_0);
        case 2:
            return ResourceManager.getInstance().getBitmap(R.drawable.suit_2);
        case 1:
            return ResourceManager.getInstance().getBitmap(R.drawable.suit_1);
        case 3:
            return ResourceManager.getInstance().getBitmap(R.drawable.suit_3);
        }
        return null;
	}

    void drawFrame(Canvas canvas, int rank) {
    	
    	float cx = width * 0.5f;
    	float cy = height * 0.5f;
    	
    	// A 3-pixel inset on each side: for 206 by 327 the outer rectangle is (3, 3, 203, 324)
    	// with corner radius 200 * 0.075 = 15.
    	float innerWidth = width - 6;
    	float innerHeight = height - 6;
    	
    	paint.setAntiAlias(true);

    	paint.setColor(0xAF000000);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setStrokeWidth(3.65f);

    	RectF rc = new RectF(cx - innerWidth * 0.5f, cy - innerHeight * 0.5f,
    		  cx + innerWidth * 0.5f, cy + innerHeight * 0.5f);
    	float radius = innerWidth * 0.075f;
    	// The stroke is drawn before the fill, so the fill covers the stroke's inner half and only
    	// its outer half shows as the border.
    	canvas.drawRoundRect(rc, radius, radius, paint);
    	
    	paint.setColor(0xFFF9F9F9);
    	paint.setStyle(Paint.Style.FILL);
    	canvas.drawRoundRect(rc, radius, radius, paint);
    	
    	paint.setColor(0xFF555555);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setStrokeWidth(1f);
    	// Inner frame sits 12.5 pixels in from each edge, with corner radius 200 * 0.045 = 9.
    	rc.left = 12.5f;
    	rc.top = 12.5f;
    	rc.right = width - 12.5f;
    	rc.bottom = height - 12.5f;
    	radius = innerWidth * 0.045f;
    	canvas.drawRoundRect(rc, radius, radius, paint);
    	
    	canvas.drawLine(13, cy, width - 13, cy, paint);
    	
    	paint.setStyle(Paint.Style.FILL);    	
    }

    
    void drawRankIcon(Canvas canvas, int rank, int suit) {
    	float cx = width * 0.5f;
    	float cy = height * 0.5f;
    	
        // The artwork for this rank and suit from the bitmaps that load() registers.
        Bitmap image = ResourceManager.getInstance().getBitmap(cardResource(rank, suit));
        
        // First copy is upright with its top-left at (cx - 90, cy - 150.5), which is (13, 13) on
        // this face.
        matrix.setTranslate(cx - 90f, cy - 150f - 0.5f);
        canvas.drawBitmap(image, matrix, null);
        
        // Second copy turns 180 degrees about bitmap point (45, 75), which lands at (cx + 45, cy +
        // 75.5), so it shows upside down below the midline.
        matrix.setTranslate(cx + 45f, cy + 0.5f + 75f);
        matrix.preRotate(180f);
        matrix.preTranslate(-45f, -75f);
        canvas.drawBitmap(image, matrix, null);
    }
}
