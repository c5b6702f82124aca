/*
 * Tracks the cards moving toward a target and loads the sound effects used for them.
 * registerResources loads thirteen sounds once per instance, guarded by the loaded flag. updateAll
 * walks the list each frame; when updateSprite reports that a card has arrived, that card is
 * dropped from the list and a random landing sound is played at the given volume.
 */
package app.icons;

import com.zenvario.base.ResourceManager;
import com.zenvario.base.Vector2D;
import com.zenvario.sedma.R;

import java.util.ArrayList;
import java.util.List;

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
    	if (loaded)
           return;
        
        mgr.loadSound(R.raw.rank_sound_0);
        mgr.loadSound(R.raw.rank_sound_1);
        mgr.loadSound(R.raw.rank_sound_2);
        mgr.loadSound(R.raw.rank_sound_3);
        mgr.loadSound(R.raw.rank_sound_4);
        
        mgr.loadSound(R.raw.suit_sound_0);
        mgr.loadSound(R.raw.suit_sound_1);
        mgr.loadSound(R.raw.suit_sound_2);
        mgr.loadSound(R.raw.suit_sound_3);
        mgr.loadSound(R.raw.suit_sound_4);
        
        mgr.loadSound(R.raw.size_sound_1);
        mgr.loadSound(R.raw.size_sound_2);
        mgr.loadSound(R.raw.size_sound_0);
           
        loaded = true;
    }

	/**
	 * Returns true only when it removes the sprite; untracked sprites and those still waiting out
	 * a delay return false.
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
        
        // Steps p1 and v1, built from the sprite's position and velocity, up to ten intervals
        // ahead.
        Vector2D p1 = new Vector2D(sprite.position);
        Vector2D v1 = new Vector2D(sprite.velocity);
        
        // removes the sprite once it would reach its target within ten steps
        for (int i = 0; i < 10; ++i) {
            Vector2D dest = new Vector2D(sprite.target.minus(p1));
            if (dest.length() > Card.speed * interval) {
            	dest.setLength(Card.speed);
            	if (v1.length() > 5) {
            		// Damping is raised to 60 * interval, so at 60 frames per second it applies
            		// once per step and at interval 1/30 it applies twice.
            		v1.scale((float)Math.pow(Card.damping, 60f * interval));
            		p1.add(v1.times(interval));
            		if (Card.speed > v1.length()) {
            			// The pull toward the target shrinks by the share of speed the velocity
            			// already uses: with speed 100 and a velocity length of 40, it moves 60
            			// percent of a full step.
            			p1.add(dest.times(interval * (Card.speed - v1.length()) / Card.speed));
            		}
            		
            		// Velocity below 5 is zeroed, so later steps move only along the target
            		// direction.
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
        		// Same volume on both channels, priority 1, no looping, normal rate.
        		ResourceManager.soundPool.play(ResourceManager.getInstance().getSound(randomLandingSound()), volume, volume, 1, 0, 1f);
        		// the finished sprite was removed, so index i now holds the next one
        		continue;
        	}
        	i++;
        }		
	}
	
	public int randomPickUpSound()
    {
        // Math.random() * 5 truncates to 0..4; 4 falls through to the last sound, so each of the
        // five is equally likely.
        switch((int)(Math.random() * 5)) {
        	case 0: return R.raw.suit_sound_0;
        	case 1: return R.raw.suit_sound_1;
        	case 2: return R.raw.suit_sound_2;
        	case 3: return R.raw.suit_sound_3;
        }
        return R.raw.suit_sound_4;
    }
    
    public int randomLandingSound()
    {
        // Same equal five-way pick as randomPickUpSound.
        switch((int)(Math.random() * 5)) {
        case 0: return R.raw.rank_sound_0;
        case 1: return R.raw.rank_sound_1;
        case 2: return R.raw.rank_sound_2;
        case 3: return R.raw.rank_sound_3;
        }
        return R.raw.rank_sound_4;
    }

    public int resultSound(int winner) {
    	// Any winner other than 0 or 1 gives the third sound.
    	return winner == 0 ? R.raw.size_sound_0 : (winner == 1 ? R.raw.size_sound_1 : R.raw.size_sound_2);
    }
}
