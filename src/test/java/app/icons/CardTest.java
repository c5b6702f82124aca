package app.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cards travel to their targets, sooner at a higher animation speed, and survive the saved round's text. */
public class CardTest {
    /**
     * Steps a flung card at 60 frames a second until it rests on its target; returns the frames it took.
     * SpriteManager (which plays the landing sound) must see it land at most ten frames early.
     */
    private static int travel(float speedFactor) {
        Card.travelDistance = 400;
        Card.speedFactor = speedFactor;
        Card c = new Card(1, 10);
        c.target.set(600, 800);
        c.targetRotation = 20;
        c.velocity.set(-900, 300); // flung away from the target
        SpriteManager sprites = new SpriteManager();
        sprites.addSprite(c);
        int frames = 0, landed = -1;
        while (c.animate(1 / 60f)) {
            if (sprites.updateSprite(c, 1 / 60f)) landed = frames;
            assertTrue(++frames < 1000);
        }
        assertTrue(c.position.isSame(c.target));
        assertEquals(20, c.rotation, 0.001f);
        assertTrue("landed at " + landed + " of " + frames, landed >= frames - 10);
        return frames;
    }

    @Test
    public void travelsToTargetAndArrivesSoonerWhenFaster() {
        int slow = travel(1.5f), fast = travel(3.6f);
        assertTrue(slow + " vs " + fast, fast < slow);
    }

    @Test
    public void serializedCardsParseBackAndBadTextIsRejected() {
        Card ace = new Card(2, 14);
        ace.variant = 1;
        List<Card> cards = Arrays.asList(new Card(0, 7), ace);
        List<Card> read = new ArrayList<>();
        assertTrue(Card.parseInto(Card.serialize(cards), read));
        assertEquals(2, read.size());
        assertEquals(Card.serialize(cards), Card.serialize(read));
        assertEquals(14, read.get(1).rank);
        assertEquals(2, read.get(1).suit);
        assertEquals(1, read.get(1).variant);
        assertTrue(Card.parseInto("", read));
        assertTrue(read.isEmpty());
        read.add(ace);
        for (String bad : new String[] { null, "7:0", "7:0:0,", "x:1:1", "7:4:0", "15:0:0" })
            assertFalse(bad, Card.parseInto(bad, read));
        assertEquals(Arrays.asList(ace), read); // left as it was
    }
}
