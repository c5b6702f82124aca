package app.icons;

import com.zenvario.sedma.R;

/** Placeholder opponent (blue): see DuelOpponentIcon. */
public class QuartetFirstOpponentIcon {
	public static Renderable createIcon() {
		return DuelOpponentIcon.icon(0xff3050b0, R.string.name_quartet_first);
	}
}
