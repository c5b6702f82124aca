package app.icons;

import com.zenvario.sedma.R;

/** Placeholder opponent (magenta): see DuelOpponentIcon. */
public class QuartetThirdOpponentIcon {
	public static Renderable createIcon() {
		return DuelOpponentIcon.icon(0xffc03070, R.string.name_quartet_third);
	}
}
