package app.icons;

import com.zenvario.sedma.R;

/** Placeholder opponent (orange): see DuelOpponentIcon. */
public class TrioSecondOpponentIcon {
	public static Renderable createIcon() {
		return DuelOpponentIcon.icon(0xffe07020, R.string.name_trio_second);
	}
}
