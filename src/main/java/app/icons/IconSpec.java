package app.icons;

import com.zenvario.sedma.R;

/** Name string of VectorIcons2's opponent (its getType()). */
public final class IconSpec {
	public static final int iconSize = R.string.name_quartet_second;
}
