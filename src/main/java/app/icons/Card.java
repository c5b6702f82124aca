package app.icons;

import com.zenvario.base.Vector2D;

import java.util.ArrayList;
import java.util.List;

/**
 * A playing card of suit 0..3 and rank 7..14 that moves toward its target as SpriteManager predicts.
 */
public class Card {
	public int id, rank, suit, variant;
	public Vector2D position = new Vector2D(), target = new Vector2D(), velocity = new Vector2D(), offset;
	public float rotation, targetRotation, rotationOffset, targetScale = 1, delay;
	public Object pending;
	public int weight;

	/** Card size in px (BaseCardGame.onResize). */
	public static int scale;
	// Speed fields: travelDistance (px, set from the screen size) and speedFactor (travel distances
	// per second, from the animation-speed setting) are the inputs; speed (px/s) is their product,
	// not set by anyone else, refreshed in animate so SpriteManager predicts with the same value.
	// damping is the fling's factor per 60th of a second.
	public static float speed = 600, damping = 0.92f, speedFactor = 1.5f;
	public static int travelDistance = 400;

	public Card(int suit, int rank) {
		this.suit = variant = suit;
		this.rank = id = rank;
		offset = new Vector2D(rnd(0.02f), rnd(0.02f));
		rotationOffset = rnd(3);
	}

	private static float rnd(float a) {
		return (float)(Math.random() * 2 - 1) * a;
	}

	/** One step of dtSeconds toward the target; true while the card has not arrived. */
	public boolean animate(float dt) {
		speed = speedFactor * travelDistance;
		if (delay > 0) {
			delay -= dt;
			if (delay > 0) return true;
			dt = -delay;
			delay = 0;
		}
		float dx = target.x - position.x, dy = target.y - position.y;
		float d = (float)Math.sqrt(dx * dx + dy * dy), step = speed * dt;
		if (d <= step) {
			position.set(target);
			velocity.set(0, 0);
			rotation = targetRotation;
			return false;
		}
		// steering takes the part of the speed the fling velocity does not cover
		float share = 1;
		if (velocity.length() > 5) {
			velocity.scale((float)Math.pow(damping, 60 * dt));
			float v = velocity.length();
			position.add(velocity.times(dt));
			share = speed > v ? (speed - v) / speed : 0;
			if (v < 5) velocity.set(0, 0);
		}
		position.x += dx / d * step * share;
		position.y += dy / d * step * share;
		rotation += (targetRotation - rotation) * step / d;
		return true;
	}

	/** Is (x, y) inside the ±halfWidth × ±halfHeight rect around position, turned by rotation? */
	public boolean hitTest(float x, float y, float halfWidth, float halfHeight, boolean ignored) {
		double a = Math.toRadians(-rotation), dx = x - position.x, dy = y - position.y;
		double lx = dx * Math.cos(a) - dy * Math.sin(a), ly = dx * Math.sin(a) + dy * Math.cos(a);
		return Math.abs(lx) <= halfWidth && Math.abs(ly) <= halfHeight;
	}

	/** "rank:suit:variant" per card, joined by commas; an empty list gives "". */
	public static String serialize(List cards) {
		StringBuilder b = new StringBuilder();
		for (Object o : cards) {
			Card c = (Card)o;
			if (b.length() > 0) b.append(',');
			b.append(c.rank).append(':').append(c.suit).append(':').append(c.variant);
		}
		return b.toString();
	}

	/** Replaces the contents of into with the cards of text; false (into unchanged) on null or bad text. */
	public static boolean parseInto(String text, List into) {
		if (text == null) return false;
		List read = new ArrayList();
		try {
			if (text.length() > 0) for (String t : text.split(",", -1)) {
				String[] f = t.split(":", -1);
				if (f.length != 3) return false;
				int r = Integer.parseInt(f[0]), s = Integer.parseInt(f[1]), v = Integer.parseInt(f[2]);
				if (((s | v) & ~3) != 0 || r < 1 || r > 14) return false;
				Card c = new Card(s, r);
				c.variant = v;
				read.add(c);
			}
		} catch (NumberFormatException e) {
			return false;
		}
		into.clear();
		into.addAll(read);
		return true;
	}
}
