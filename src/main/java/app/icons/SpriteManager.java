package app.icons;

import com.zenvario.base.ResourceManager;
import com.zenvario.base.Vector2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds moving Card sprites and removes each one when it reaches its target.
 */
public class SpriteManager {
	private List sprites = new ArrayList();
	private boolean loaded = false;

    public void addSprite(Card sprite)
    {
    	sprites.add(sprite);
    }
    
    public void clear() {
        sprites.clear();
    }
    
    public void registerResources(ResourceManager mgr)
    {
    	// Sounds load once per instance. Later calls do nothing, even with a different manager.
    	if (loaded)
           return;
        
        mgr.loadSound(SpriteResIds.rankSound0);
        mgr.loadSound(SpriteResIds.rankSound1);
        mgr.loadSound(SpriteResIds.rankSound2);
        mgr.loadSound(SpriteResIds.rankSound3);
        mgr.loadSound(SpriteResIds.rankSound4);
        
        mgr.loadSound(SpriteResIds.suitSound0);
        mgr.loadSound(SpriteResIds.suitSound1);
        mgr.loadSound(SpriteResIds.suitSound2);
        mgr.loadSound(SpriteResIds.suitSound3);
        mgr.loadSound(SpriteResIds.suitSound4);
        
        mgr.loadSound(SpriteResIds.sizeSound1);
        mgr.loadSound(SpriteResIds.sizeSound2);
        mgr.loadSound(SpriteResIds.sizeSound0);
           
        loaded = true;
    }

	/**
	 * Returns true only when the sprite was in the list and has just been removed. A delayed
	 * sprite is left untouched.
	 */
	public boolean updateSprite(Card sprite, float interval) {
		if (!sprites.contains(sprite))
            return false;
        
        if (sprite.delay > 0)
        	return false;
        
        if (sprite.position.isSame(sprite.target)) {
        	sprites.remove(sprite);
        	return true;
        }
        
        // Works on copies, so the sprite's own position and velocity are not changed here.
        Vector2D p1 = new Vector2D(sprite.position);
        Vector2D v1 = new Vector2D(sprite.velocity);
        
        // removes the sprite once it would reach its target within ten steps
        for (int i = 0; i < 10; ++i) {
            Vector2D dest = new Vector2D(sprite.target.minus(p1));
            if (dest.length() > Card.speed * interval) {
            	dest.setLength(Card.speed);
            	if (v1.length() > 5) {
            		// Damping is per 60th of a second, so an interval of 1/30 applies it twice.
            		v1.scale((float)Math.pow(Card.damping, 60f * interval));
            		p1.add(v1.times(interval));
            		// Steering covers only the part of speed the velocity does not. Once the
            		// velocity reaches speed, no steering is added.
            		if (Card.speed > v1.length()) {
            			p1.add(dest.times(interval * (Card.speed - v1.length()) / Card.speed));
            		}
            		
            		// Velocity below 5 drops to zero, so later steps move straight toward the
            		// target.
            		if (v1.length() < 5) {
            			v1.set(0f, 0f);
            		}
            	} else {
            		p1.add(dest.times(interval));
            	}
            	continue;
            }
            
            sprites.remove(sprite);
            return true;
        }
        
        return false;
	}
	
	public void updateAll(float interval, float volume) {
        int i = 0;
        while (i < sprites.size()) {
        	if (updateSprite((Card)sprites.get(i), interval)) {
        		// Plays the sound once at priority 1, with no loop and normal rate.
        		ResourceManager.soundPool.play(ResourceManager.getInstance().getSound(randomRank()), volume, volume, 1, 0, 1f);
        		// the finished sprite was removed, so index i now holds the next one
        		continue;
        	}
        	i++;
        }		
	}
	
	public int randomSuit()
    {
        // Gives five equal outcomes, 0 to 4. Outcome 4 falls through to the last sound.
        switch((int)(Math.random() * 5)) {
        	case 0: return SpriteResIds.suitSound0;
        	case 1: return SpriteResIds.suitSound1;
        	case 2: return SpriteResIds.suitSound2;
        	case 3: return SpriteResIds.suitSound3;
        }
        return SpriteResIds.suitSound4;
    }
    
    public int randomRank()
    {
        switch((int)(Math.random() * 5)) {
        case 0: return SpriteResIds.rankSound0;
        case 1: return SpriteResIds.rankSound1;
        case 2: return SpriteResIds.rankSound2;
        case 3: return SpriteResIds.rankSound3;
        }
        return SpriteResIds.rankSound4;
    }

    public int sizeResource(int i) {
    	// Any value other than 0 or 1 gives sizeSound2.
    	return i == 0 ? SpriteResIds.sizeSound0 : (i == 1 ? SpriteResIds.sizeSound1 : SpriteResIds.sizeSound2);
    }
}
