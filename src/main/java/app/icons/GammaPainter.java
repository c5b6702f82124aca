/*
 * Fills paths on a canvas after mapping them through a fixed matrix, optionally drawing a second
 * copy through a shadow matrix, and turns float colors into packed ARGB. toColor is the one color
 * route: it applies optional per-channel scales and offsets set by setAdjustments, clamps to 0..1,
 * then encodes with either the sRGB curve or a plain 1/2.2 power. One reused path and one paint
 * hold the transformed shape and the current color, so each fill overwrites what the previous one
 * left.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

final class GammaPainter {
	private final Canvas canvas;
    private final Matrix matrix;
    private final Matrix shadowMatrix;
    private float[] scales;
    private float[] offsets;
    boolean srgbEncoding = false;
    /**
     * Shadow copies are drawn only when this is set and a shadow matrix was given.
     */
    boolean hasShadow = false;
    Path transformedPath = new Path() {{ setFillType(FillType.EVEN_ODD); }};
    Paint paint = new Paint() {{ setAntiAlias(true); }};
    

    GammaPainter(Canvas canvas, Matrix matrix, Matrix shadowMatrix) {
		this.canvas = canvas;
		this.matrix = matrix;
		this.shadowMatrix = shadowMatrix;
	}
    
    // packs as ARGB after applying a 1/2.2 gamma to the color channels
    static int toGammaColor(float r, float g, float b, float a) {
    	// Channels are expected in 0..1, as toColor ensures; 0.5 becomes 0.5^(1/2.2) * 255 + 0.5 =
    	// 186 after truncation.
    	int c = (int)(Math.pow(b, 1f / 2.2f) * 255 + 0.5);
    	c |= (int)(Math.pow(g, 1f / 2.2f) * 255 + 0.5) << 8;
    	c |= (int)(Math.pow(r, 1f / 2.2f) * 255 + 0.5) << 16;
    	return c | (int)(a * 255 + 0.5f) << 24;
    }
    
    // packs as ARGB after the sRGB transfer function
    static int toSrgbColor(float r, float g, float b, float a) {
    	// Linear segment at or below 0.0031308, power segment above; 0.5 becomes (0.5^(1/2.4) *
    	// 1.055 - 0.055) * 255 + 0.5 = 188 after truncation.
    	r = r <= 0.0031308f ? 12.92f * r : (float)Math.pow(r, 1f / 2.4f) * 1.055f - 0.055f;
    	g = g <= 0.0031308f ? 12.92f * g : (float)Math.pow(g, 1f / 2.4f) * 1.055f - 0.055f;
    	b = b <= 0.0031308f ? 12.92f * b : (float)Math.pow(b, 1f / 2.4f) * 1.055f - 0.055f;
    	
    	int c = (int)(r * 255 + 0.5f) << 16;
    	c |= (int)(g * 255 + 0.5f) << 8;
    	c |= (int)(b * 255 + 0.5f);
    	return c | (int)(a * 255 + 0.5f) << 24;
    }
    
    /**
     * Scales come before offsets: with scale 2 and offset -0.5, red 0.4 becomes 0.3; alpha is
     * clamped but never scaled or offset.
     */
    int toColor(float r, float g, float b, float a) {
    	if (scales != null) {
    		r *= scales[0];
    		g *= scales[1];
    		b *= scales[2];
    	}
    	if (offsets != null) {
    		r += offsets[0];
    		g += offsets[1];
    		b += offsets[2];
    	}
    	
    	if (r < 0)
         	r = 0;
        else if (r > 1f) 
        	r = 1f;
    	
    	if (g < 0)
         	g = 0;
        else if (g > 1f) 
        	g = 1f;
    	
        if (b < 0)
         	b = 0;
        else if (b > 1f) 
        	b = 1f;
        
        if (a < 0)
         	a = 0;
        else if (a > 1f) 
        	a = 1f;
        
    	return srgbEncoding ? toSrgbColor(r, g, b, a) : toGammaColor(r, g, b, a);
    }
    
    void fillPath(String id, Path path, float r, float g, float b, float a) {       
    	path.transform(matrix, transformedPath);
	    paint.setStyle(Paint.Style.FILL);
        // setPaintColor also sets the color that the shadow copy below reuses from the shared
        // paint.
        canvas.drawPath(transformedPath, setPaintColor(r, g, b, a));

        if (hasShadow && shadowMatrix != null) {
        	path.transform(shadowMatrix, transformedPath);
    	    canvas.drawPath(transformedPath, paint);
        }
    }
    
    void fillRadialPath(String id, Path path, float cx, float cy, float radius, 
    		float r0, float g0, float b0, float a0, 
    		float r1, float g1, float b1, float a1) {
    	
    	path.transform(matrix, transformedPath);
    	
        // The gradient is in canvas space, so its center and radius go through the same matrix as
        // the path; mapRadius yields one radius even when the axes scale differently.
        float[] mappedCenter = {cx, cy};
        matrix.mapPoints(mappedCenter);
        float mappedRadius = matrix.mapRadius(radius);
        
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new RadialGradient(mappedCenter[0], mappedCenter[1],
                mappedRadius, toColor(r0,g0,b0,a0), toColor(r1,g1,b1,a1), Shader.TileMode.CLAMP));
        
        canvas.drawPath(transformedPath, paint);
        
        if (hasShadow && shadowMatrix != null) {
        	path.transform(shadowMatrix, transformedPath);
            
            mappedCenter[0] = cx;
            mappedCenter[1] = cy;
            shadowMatrix.mapPoints(mappedCenter);
            mappedRadius = shadowMatrix.mapRadius(radius);
            
            paint.setShader(new RadialGradient(mappedCenter[0], mappedCenter[1],
                    mappedRadius, toColor(r0,g0,b0,a0), toColor(r1,g1,b1,a1), Shader.TileMode.CLAMP));
            
    	    canvas.drawPath(transformedPath, paint);
        }
        
        // Clears the shader so a later fillPath on the shared paint draws a solid color instead of
        // this gradient.
        paint.setShader(null);
    }
    
    Paint setPaintColor(float r, float g, float b, float a) {
        paint.setColor(toColor(r,g,b,a));
        return paint;
    }
    
    void setAdjustments(boolean srgbEncoding, float[] offsets, float[] scales) {
    	
    	// Arrays that would change no channel, or do not have exactly three entries, are stored as
    	// null so toColor skips them: offsets {0, 0, 0} and scales {1, 1, 1} both become null.
    	this.offsets = offsets == null || offsets.length != 3 || 
    			(offsets[0] == 0f && offsets[1] == 0f && offsets[2] == 0f) ? null : offsets;

        this.scales = scales == null || scales.length != 3 ||
    			(scales[0] == 1f && scales[1] == 1f && scales[2] == 1f) ? null : scales;
           
        this.srgbEncoding = srgbEncoding;
    }
}
