package app.icons;

import com.zenvario.sedma.R;

/** Placeholder opponent (teal): see DuelOpponentIcon. */
public class TrioFirstOpponentIcon {
	public static Renderable createIcon() {
		return DuelOpponentIcon.icon(0xff138a8a, R.string.name_trio_first);
	}
}
