/*
 * Loads each card set and asks it for all 32 cards, ranks 7 to 14 in four suits. Each face must be
 * a non-null bitmap at the set's own width and height, and each must be a distinct bitmap object.
 * A second test builds the two sized themes at a small and a large display size and checks that
 * one face matches the set's dimensions. The third draws the opponent icon twice into a reversed
 * rect and checks the rect is left unchanged.
 */
package app.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.zenvario.base.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.IdentityHashMap;
import java.util.Map;

import app.cards.CardGame;

/**
 * Each of the three card sets gives its own face for every card of the 32-card deck, at the size the
 * set was made for; the mirrored opponent icon keeps the bounds it is drawn into.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSetTest {
    @Test
    public void everySetHasAFaceForEveryCard() {
        ResourceManager rm = ResourceManager.init(RuntimeEnvironment.getApplication());
        float size = CardGame.cardSize(1080, 1920);
        for (CardSet set : new CardSet[] { new CardFaceRenderer(), new PlainCardTheme(size), new FancyCardTheme(size) }) {
            set.load(rm, null);
            // An IdentityHashMap counts bitmap objects, not equal pixels, so two cards sharing one
            // cached bitmap would bring the count below 32.
            Map<Bitmap, Boolean> faces = new IdentityHashMap<>();
            for (int suit = 0; suit < 4; suit++)
                for (int rank = 7; rank <= 14; rank++) {
                    Bitmap face = set.getCardBitmap(rank, suit, suit);
                    assertNotNull(set.getName() + " " + rank + "/" + suit, face);
                    assertEquals(set.width, face.getWidth());
                    assertEquals(set.height, face.getHeight());
                    faces.put(face, true);
                }
            assertEquals(set.getName(), 32, faces.size());
        }
    }

    @Test
    public void setsMadeAfterADisplaySizeChangeDrawAtTheNewSize() {
        for (float size : new float[] { CardGame.cardSize(480, 800), CardGame.cardSize(1440, 2560) })
            for (CardSet set : new CardSet[] { new PlainCardTheme(size), new FancyCardTheme(size) }) {
                Bitmap face = set.getCardBitmap(12, 1, 1);
                assertEquals(set.getName() + " at " + size, set.width, face.getWidth());
                assertEquals(set.getName() + " at " + size, set.height, face.getHeight());
            }
    }

    @Test
    public void mirroredIconLeavesItsBoundsAsGiven() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // Left 64 is greater than right 0, which marks the mirrored case. The icon is drawn twice
        // so that any change the first draw made to the rect would also reach the second draw
        // before the final comparison.
        RectF mirrored = new RectF(64, 0, 0, 64);
        QuartetSecondOpponentIcon.drawIcon(canvas, mirrored);
        QuartetSecondOpponentIcon.drawIcon(canvas, mirrored);
        assertEquals(new RectF(64, 0, 0, 64), mirrored);
    }
}
