/*
 * Runs a trick-taking card game for two, three or four seats, with seat 0 as the touch player and
 * the other seats moved by aiPlay. drawGame is the frame loop: it animates the talon, hands, pile
 * and won-trick stacks, and once the cards settle it checks the round-end rules. It then lets the
 * seat in turn act, or waits for seat 0's touch or selection input, which plays a card onto the
 * pile or closes the trick through finishTrick. Cards move only between the shared lists talon,
 * pile, hands and tricks, while leader, turn, roundPoints and tricksWon track the round. saveState
 * stores the round whenever the turn reaches seat 0 and when a round ends, restoreState reloads it
 * in the constructor, and finishGame adds the result to the persistent scores that drawWin shows.
 */
package app.cards;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zenvario.base.Button;
import com.zenvario.base.Overlay;
import com.zenvario.base.ResourceManager;
import com.zenvario.base.Toggle;
import com.zenvario.base.TouchEvent;
import com.zenvario.base.Vector2D;
import com.zenvario.base.Widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.icons.Card;
import app.icons.CardSet;
import app.icons.DuelOpponentIcon;
import app.icons.QuartetFirstOpponentIcon;
import app.icons.QuartetSecondOpponentIcon;
import app.icons.QuartetThirdOpponentIcon;
import app.icons.Renderable;
import app.icons.TrioFirstOpponentIcon;
import app.icons.TrioSecondOpponentIcon;

public class CardGame extends TableCardGame {

    /**
     * Four of one rank: the hand size drawGame checks for a four-of-a-kind hand, and the least
     * pile size for the same-rank run check.
     */
    private static final int PILE_SIZE = 4;
    /**
     * Multiplies the bottom pile card's offset and target scale in drawGame, so a trick's first
     * card sits close to pileX/pileY at a fifth of its usual size.
     */
    private static final float PILE_SCALE = 0.2f;
    /**
     * Only the last seven talon cards go to drawCardRow; a talon of 24 is drawn from index 17 on.
     */
    private static final int TALON_VISIBLE = 7;
    private static final float TABLE_CARD_SIZE = 1.18f;
    /**
     * Fraction of the way from a seat's slot toward the pile where a revealed four-of-a-kind hand
     * is spread: 0.25 puts it a quarter of the distance toward the pile.
     */
    private static final float TABLE_PILE_SYMMETRY = 0.25f;

    /**
     * When true, drawGame uses the back_xmas bitmap for every face-down card instead of the chosen
     * card back.
     */
    boolean faceUp = false;

    /**
     * Undealt cards; deal and finishTrick both take cards from the end of this list.
     */
    private final List<Card> talon = new ArrayList<>();
    /**
     * Cards of the current trick in play order; index 0 is the led card whose rank decides who
     * takes the trick, and index i was played by seat (leader + i) % slotCount.
     */
    private final List<Card> pile = new ArrayList<>();
    /**
     * One hand per seat; index 0 is the touch player, and drawGame, hints and touch handling read
     * only that one for input.
     */
    private final List<List<Card>> hands = new ArrayList<>();
    /**
     * Cards each seat has won this round, drawn as stacks travelling off-screen and written out by
     * saveState.
     */
    private final List<List<Card>> tricks = new ArrayList<>();

    /**
     * Names the hand card or the pile that seat 0 has focused; Overlay hits carry these objects
     * and onGameEvent stores the active one.
     */
    static class Selection {
        int index; // -1 = pile
        /**
         * While set, drawGame holds back the highlight until it is seat 0's turn and no card is in
         * flight; showing the highlight clears it.
         */
        boolean deferred;

        Selection(int ai) {
            index = ai;
            deferred = false;
        }

        Selection(int ai, boolean bi) {
            index = ai;
            deferred = bi;
        }
    }

    /**
     * Rank reported by the score provider; buildMenuItems adds it to the options title only when
     * it is positive.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private long leaderboardRank = 0;

    /**
     * Order matters here: scores are requested, the card back list and preferences are loaded,
     * then scores and opponent icons are chosen by numPlayers and one list per seat is created
     * before restoreState fills them. When no saved round loads, gameStarted decides between
     * dealing a new round with the info panel and showing the win screen.
     */
    public CardGame(Resources resources, BaseCardGame.Host host, SharedPreferences prefs,
                    TableCardGame.ScoreProvider scoreProvider, BaseCardGame.ButtonSource source,
                    CardSet[] cardSets, String cardSetName,
                    BaseCardGame.CardBack[] cardBacks, String cardBackName,
                    int[] cardPresets, boolean smallerTable, int numPlayers,
                    boolean gameStarted) {
        super(resources, host, prefs, scoreProvider, true, source);

        // Merges remote results into the local ones, keeping the larger value per entry: i is
        // compared with scores[0] and js[k - 1] with scores[k], and preferences are written only
        // when some entry rose.
        scoreProvider.requestScores(new Leaderboard.ScoresListener() {
            @Override
            public void onScores(long i, long j, long[] js, String s) {
                leaderboardRank = j;
                boolean dirty = false;
                if (scores[0] < i) {
                    scores[0] = ((int) i);
                    dirty = true;
                }
                for (int k = 1; k < scores.length; k++) {
                    // The length test skips entries js lacks; with js of length 1 and three
                    // scores, only scores[1] is compared.
                    if (js != null && js.length >= k && js[k - 1] > scores[k]) {
                        scores[k] = ((int) js[k - 1]);
                        dirty = true;
                    }
                }
                if (dirty) saveScores();
            }
        });

        unlockFlags = prefs.getInt("unlocks", 0);
        // Bit 0 of the stored unlock flags appends a card back named xmas to the array handed to
        // loadPreferences, so it can be chosen like the others.
        if ((unlockFlags & 1) != 0) {
            BaseCardGame.CardBack[] cardBacks2 = cardBacks;
            cardBacks = new BaseCardGame.CardBack[cardBacks.length + 1];
            System.arraycopy(cardBacks2, 0, cardBacks, 0, cardBacks2.length);
            cardBacks[cardBacks2.length] = new BaseCardGame.CardBack("xmas", R.drawable.back_xmas);
        }

        loadPreferences(cardSets, cardSetName, cardBacks, cardBackName,
                cardPresets);

        // Both rule options default from smallerTable; burnedTable keeps one bit per seat count,
        // so 1 << 4 switches the same-rank run rule on for four seats only.
        burned = prefs.getBoolean("burned", smallerTable);
        burnedTable = prefs.getInt("burnedTable",
                smallerTable ? 1 << 4 : 0);

        ResourceManager.getInstance().preload(R.drawable.back_xmas);

        // Two and four seats keep two score entries under separate keys, three seats one per seat;
        // for four seats the entries belong to the pairs 0/2 and 1/3, as winner & 1 in drawGame
        // shows.
        if (numPlayers == 2) {
            scores = new int[] { prefs.getInt("score0_2", 0),
                    prefs.getInt("score1_2", 0) };
            setOneOpponent(DuelOpponentIcon.createIcon());
        } else if (numPlayers == 3) {
            scores = new int[] { prefs.getInt("score0", 0),
                    prefs.getInt("score1", 0), prefs.getInt("score2", 0) };
            setTwoOpponents(TrioFirstOpponentIcon.createIcon(), TrioSecondOpponentIcon.createIcon());
        } else {
            scores = new int[] { prefs.getInt("score0_4", 0),
                    prefs.getInt("score1_4", 0) };
            setThreeOpponents(QuartetFirstOpponentIcon.createIcon(), QuartetSecondOpponentIcon.createIcon(),
                    QuartetThirdOpponentIcon.createIcon());
        }

        // Every seat needs its hand and trick list before restoreState or deal index them by seat.
        for (int i = 0; i < slotCount; i++) {
            hands.add(new ArrayList<Card>());
            tricks.add(new ArrayList<Card>());
        }
        roundPoints = new int[numPlayers];
        tricksWon = new int[numPlayers];

        if (!restoreState()) {
            if (gameStarted) {
                startNewGame();
                goToInfo();
            } else {
                switchToWin();
            }
        }
    }

    /**
     * Persistent totals, indexed like winner after a round; finishGame adds to them and saveScores
     * stores them under keys that depend on slotCount.
     */
    private final int[] scores;

    /**
     * Points each seat took this round: 10 for each rank 10 or 14 card won and 10 more for the
     * last trick, 90 in all across the seats.
     */
    private final int[] roundPoints;
    /**
     * Tricks each seat won this round; when the opponents of the winner won none, the result rises
     * to 3 points.
     */
    private final int[] tricksWon;
    /**
     * Sum of seat 0's hand size and the pile size when hints were last planned; -1 forces a new
     * plan, and any change means a card moved, so advanceHint starts over.
     */
    private int lastHandSize = -1;
    /**
     * Seconds since the hint plan was last rebuilt.
     */
    private float hintTimer = 0;
    private enum HintKind {nothing, startTrick,
        explainValuable, explainSeven, trickValue, trickWinner,
        endTrick, prolongTrick};
    private final ArrayList<HintKind> hintQueue = new ArrayList<>();
    /**
     * Hints shown since the last rebuild; each one pushes the next one six seconds later.
     */
    private int hintCount = 0;
    private HintKind hint = HintKind.nothing;

    /**
     * Shows at most one tooltip per call for seat 0 and returns the seconds until the next hint is
     * due, or -1 when nothing is pending or a popup was just shown. drawGame folds a non-negative
     * result into its own wait. Example: after a reset the first hint is due at 1 s and the second
     * at 7 s, so with hintTimer 4 and hintCount 1 it returns 3.
     */
    private float advanceHint(float elapsed) {
        List<Card> myHand = hands.get(0);
        if (myHand.isEmpty()) return -1;
        // Time is added before the popup check, so seconds spent with a popup open still count
        // toward the next hint.
        hintTimer += elapsed;
        if (hasPopups()) return -1;
        // A change in hand plus pile size means a card was played or drawn or a trick was closed;
        // the queue is rebuilt for the new situation and the timing restarts.
        if (hands.get(0).size() + pile.size() != lastHandSize) {
            lastHandSize = hands.get(0).size() + pile.size();
            hint = HintKind.nothing;
            hintTimer = 0;
            hintCount = 0;
            hintQueue.clear();
            // With an empty pile seat 0 is about to lead, so the hints cover starting a trick and
            // any rank 10, 14 or 7 cards in hand.
            if (pile.size() == 0) {
                hintQueue.add(HintKind.startTrick);
                if (BaseCardGame.findCard(myHand, 10) != null
                        || BaseCardGame.findCard(myHand, 14) != null)
                    hintQueue.add(HintKind.explainValuable);
                if (null != BaseCardGame.findCard(myHand, 7))
                    hintQueue.add(HintKind.explainSeven);
            } else {
                // With cards on the pile the hints describe the trick; ending or prolonging it is
                // offered only when seat 0 led it.
                hintQueue.add(HintKind.trickValue);
                hintQueue.add(HintKind.trickWinner);
                if (leader == 0) {
                    hintQueue.add(HintKind.endTrick);
                    hintQueue.add(HintKind.prolongTrick);
                }
            }
        }
        if (hintQueue.isEmpty()) return -1;
        // Hint number n is due at 6n + 1 seconds after the rebuild: 1, 7, 13 and so on.
        float nextHintAt = hintCount * 6f + 1.0f;
        if (hintTimer < nextHintAt) return nextHintAt - hintTimer;
        // try a few times to avoid repeating the previous hint
        HintKind next = hint;
        for (int trial = 0; trial < 5 && next == hint; trial++)
            next = hintQueue.get((int) (Math.random() * hintQueue.size()));
        hint = next;
        hintCount++;

        // seven holds whichever matching card the popup points at; each later match replaces it
        // with probability one half, so the card varies between calls.
        Card seven = null;
        String t;
        switch (next) {
            case startTrick:
                t = resources()
                        .getString(R.string.explain_no_cards);
                // This hint goes to a randomly picked opponent's slot rather than to a card.
                addSlotPopup(t, pickRandomOpponent(), 0);
                return -1;
            case explainValuable:
                for (Card trump : myHand) {
                    if (trump.rank == 10 || trump.rank == 14) {
                        if (seven == null || Math.random() < 0.5)
                            seven = trump;
                    }
                }
                if (seven != null) {
                    t = resources()
                            .getString(R.string.explain_valuable);
                    addPopup(t, seven, 0);
                }
                return -1;
            case explainSeven:
                for (Card trump : myHand) {
                    if (trump.rank == 7) {
                        if (seven == null || Math.random() < 0.5)
                            seven = trump;
                    }
                }
                if (seven != null) {
                    t = resources().getString(
                            R.string.explain_seven);
                    addPopup(t, seven, 0);
                }
                return -1;
            case trickValue:
                // Counts 10 for each rank 10 or 14 card on the pile; one of each gives 20 and the
                // message that names the value.
                int pileValue = 0;
                for (Card card : pile)
                    if (card.rank == 14 || card.rank == 10) pileValue += 10;
                Resources res = resources();
                if (pileValue == 0)
                    t = res.getString(R.string.explain_trick);
                else
                    t = res.getString(R.string.explain_trick_value, pileValue);
                if (!pile.isEmpty())
                    addPopup(t, pile.get(pile.size() - 1), 0);
                return -1;
            case trickWinner:
                if (pile.isEmpty()) return -1;
                // The popup target follows who takes the trick now: seat 0 gets it on the top pile
                // card, a four-seat partner in seat 2 gets the partner text, and any other seat is
                // named with the led rank.
                int winner = leadingSeat();
                if (winner == 0) {
                    t = resources().getString(
                            R.string.explain_my_winner);
                    addPopup(t, pile.get(pile.size() - 1), 0);
                } else if (slotCount == 4 && winner == 2)
                    addSlotPopup(resources().getString(
                            R.string.explain_partner_winner), 2, 0);
                else
                    addSlotPopup(resources()
                            .getString(R.string.explain_winner, rankName(pile.get(0).rank)), winner,
                            0);
                return -1;
            case endTrick:
                if (!pile.isEmpty()) {
                    t = resources().getString(
                            R.string.explain_pick_up);
                    addPopup(t, pile.get(pile.size() - 1), 0);
                }
                return -1;
            case prolongTrick:
                if (pile.isEmpty()) return -1;
                // Prolonging needs a card of the led rank or a 7, the same test canPlay applies
                // once a full round lies on the pile.
                int rank = pile.get(0).rank;
                if (BaseCardGame.findCard(myHand, rank) != null
                        || BaseCardGame.findCard(myHand, 7) != null) {
                    t = resources()
                            .getString(R.string.explain_prolong, rankName(rank));
                    addPopup(t, pile.get(pile.size() - 1), 0);
                }
                return -1;
        }
        return -1;
    }

    /**
     * Card width for a screen: 18% of the short side, capped at 11.2% of the long side, then cut
     * by 5%. Example: 1080 by 1920 gives min(194.4, 215.04) = 194.4, times 0.95 = 184.68.
     */
    public static float cardSize(int w, int h) {
        return (w <= h ? Math.min(w * 0.18f, h * 0.112f)
                : Math.min(h * 0.18f, w * 0.112f)) * 0.95f;
    }

    /**
     * Localised name for ranks 8 to 14; any other value, 7 included, falls through to the rank_7
     * string.
     */
    private String rankName(int rank) {
        int id;
        switch (rank) {
            case 8:
                id = R.string.rank_8;
                break;
            case 9:
                id = R.string.rank_9;
                break;
            case 10:
                id = R.string.rank_10;
                break;
            case 11:
                id = R.string.rank_11;
                break;
            case 12:
                id = R.string.rank_12;
                break;
            case 13:
                id = R.string.rank_13;
                break;
            case 14:
                id = R.string.rank_14;
                break;
            default:
                id = R.string.rank_7;
                break;
        }
        return resources().getString(id);
    }

    /**
     * Passed to drawSlotLabels together with turn.
     */
    private final int[] colors = { 0xff404040, 0xff00aaaa, 0xffaaaa00,
            0xffaa00aa };
    private final int leadSeat = 1;

    /**
     * Adds two toggles below the shared options: one for the same-rank run rule, kept as the
     * current seat count's bit in burnedTable, and one for the four-of-a-kind hand rule in burned.
     * layoutOptions fills positions and returns the top of the score area that drawWin uses.
     */
    @Override
    public void buildMenuItems(List buttons) {
        RectF[] positions = new RectF[2];
        optionsTop = layoutOptions(buttons, leaderboardRank > 0
                ? (" (#" + leaderboardRank + ")") : "", positions);
        buttons.add(new Toggle(new Widget.Callback() {
            @Override
            public void onPress(Widget b, RectF r, float cx, float y, int i) {
                int burnedTable = CardGame.this.burnedTable;
                // Each seat count has its own bit, so three seats use 1 << 3 = 8 and changing it
                // leaves the two- and four-seat settings as they were.
                int bit = 1 << slotCount;
                if (i != 0) burnedTable |= bit;
                else burnedTable &= ~bit;
                // Preferences are written only when the bit actually changed.
                if (burnedTable == CardGame.this.burnedTable) return;
                prefs.edit().putInt("burnedTable", CardGame.this.burnedTable = burnedTable).apply();
            }
        }, positions[1],
                new Button.Text(resources().getString(R.string.burned_table)),
                0 != (burnedTable & (1 << slotCount))));
        buttons.add(new Toggle(new Widget.Callback() {
            @Override
            public void onPress(Widget b, RectF r, float cx, float y, int i) {
                // When this holds, burned already equals i != 0, so nothing is written.
                if (burned != (i == 0))
                    return;
                prefs.edit().putBoolean("burned", burned = i != 0).apply();
            }
        }, positions[0],
                new Button.Text(resources().getString(R.string.burned_hand)), burned));
    }

    /**
     * Seat whose move is due, 0 to slotCount - 1; it moves on one seat per played card and jumps
     * to the trick's taker in finishTrick.
     */
    private int turn = 0;

    /**
     * Seat that led the current trick; only this seat may close the trick, or extend it, once a
     * full round has come back to it.
     */
    private int leader = 0;

    /**
     * Top of the score area as a fraction of width, set by buildMenuItems; drawWin derives a
     * fallback while it is still 0.
     */
    private float optionsTop = 0;

    /**
     * Read from the unlocks preference; the constructor examines only bit 0.
     */
    private int unlockFlags = 0;

    @Override
    public void startNewGame() {
        switchToGame();
        deal();
    }

    /**
     * -1 while the round runs; otherwise the winning seat, or for four seats the pair index 0 or
     * 1. finishGame sets 10 when no points were won, which drawWin reports as a draw.
     */
    private int winner = -1;
    /**
     * Round result: 1 for a plain win, 2 for taking all 90 points, 3 when the opponents won no
     * trick, 4 for a four-of-a-kind hand and -1 for a same-rank run; the score added is its
     * absolute value, so -1 still adds 1.
     */
    private int points = 0;
    /**
     * Turns on the four-of-a-kind hand rule in drawGame, which also shows such an opponent hand
     * face up.
     */
    private boolean burned = true;
    /**
     * One bit per seat count, 1 << slotCount, turning on the same-rank run rule for that count.
     */
    private int burnedTable = 4;

    /**
     * Recomputes card size, animation and tap distances from the screen, then places the talon and
     * the pile for the current orientation.
     */
    @Override
    public void onLayoutChanged() {
        onResize(cardSize(width, height));
        Card.travelDistance = (int)(Math.sqrt(width * height) * 0.45f);
        Card.damping = 0.92f;
        TouchEvent.tapRadius = (float)Math.sqrt(width * height) * 0.015f;
        soundPlayer.clear();
        // In portrait the talon sits at 17% of width, halfway between slots 0 and 1 in height, and
        // the pile at the centre, halfway between slot 0 and slot (slotCount + 1) >> 1: seat 1 for
        // two seats and seat 2 for three or four.
        if (orientation == BaseCardGame.Orientation.portrait) {
            handLeftX = width * 0.17f;
            handTopY = (getSlot(0).y + getSlot(1).y) * 0.5f;
            pileX = width * 0.5f;
            pileY = (getSlot(0).y + getSlot((slotCount + 1) >> 1).y) * 0.5f;
        } else {
            // In landscape talon and pile share one row halfway between the top edge and slot 0's
            // y less topInset, the talon 1.5 card widths left of centre and the pile 1.3 widths
            // right.
            handLeftX = width * 0.5f - cardWidth * 1.5f;
            handTopY = pileY = (getSlot(0).y - topInset) * 0.5f;
            pileX = width * 0.5f + cardWidth * 1.3f;
        }
    }

    /**
     * Where the talon row is drawn, and where drawGame puts every card when layoutDirty is set, so
     * dealt cards fly out from the talon.
     */
    private float handLeftX = 0;
    private float handTopY = 0;
    private float pileX = 0;
    private float pileY = 0;
    /**
     * Set by deal and restoreState; the next drawGame snaps all cards to their start positions and
     * clears it.
     */
    private boolean layoutDirty = true;

    /**
     * Off-screen x that a seat's won tricks travel to: the centre by default, one card width past
     * the left edge for seat 1 with three or more seats, and past the right edge for the last seat
     * of three or four.
     */
    private float playerX(int slot) {
        float x;
        x = width * 0.5f;
        if (slotCount >= 3 && slot == 1) x = 0 - cardWidth;
        if (slotCount == 3 && slot == 2 ||  slotCount == 4 && slot == 3)
            x = width + cardWidth;
        return x;
    }

    /**
     * Off-screen y for the won-trick stacks: seat 0 goes topInset below the bottom, other seats go
     * to -topInset plus twice their slot's offset from slot (slotCount + 1) / 2, so that slot
     * itself lands at -topInset.
     */
    private float playerY(int slot) {
        float y;
        y = height + topInset;
        if (slot > 0) {
            y = -topInset + 2 *
                    (getSlot(slot).y -
                            getSlot((slotCount + 1) / 2).y);
        }
        return y;
    }

    /**
     * Darkens the table, draws a title naming the winners with the result, and draws the score
     * table with the winning entries weighted by the points gained. A winner outside 0 to
     * scoreWeights.length - 1, such as -1 or the 10 set by finishGame, or points of 0, gives the
     * draw title.
     */
    @Override
    public float drawWin(Canvas canvas, float secondsElapsed, float y0) {
        canvas.drawRect(new RectF(0, 0, width, height), BaseCardGame.getSolidPaint(0xcc000000));
        float headerHeight = Math.min(
                orientation == BaseCardGame.Orientation.portrait ?
                        width * .15f : width * .07f,
                height * 0.11f);
        // Before buildMenuItems has run, the score area top is 0.3 of the aspect, at most half the
        // width.
        if (optionsTop <= 0) {
            optionsTop = Math.min(0.5f, aspect * 0.3f);
        }
        float scoresTop = optionsTop * width;
        float space = Math.min(width * 0.05f, (scoresTop - headerHeight) * 0.1f);
        float space2 = space * 0.1f;
        float top = headerHeight + space2;
        String title;
        // One weight per score entry: three seats have three, two seats and the four-seat pairs
        // have two.
        int[] scoreWeights = new int[slotCount == 3 ? 3 : 2];
        if (points != 0 && winner >= 0 && winner < scoreWeights.length) {
            List<Integer> winners = new ArrayList<>();
            // For four seats winner is a pair index, so pair 0 lists seats 0 and 2 and pair 1
            // lists seats 1 and 3.
            if (slotCount == 4) {
                if (winner == 0) {
                    winners.add(0);
                    winners.add(2);
                    scoreWeights[0] += Math.abs(points);
                } else {
                    winners.add(1);
                    winners.add(3);
                    scoreWeights[1] += Math.abs(points);
                }
            } else if (slotCount != 2 && points == 1) {
                int wonPoints = roundPoints[winner];
                for (int i = 0; i < slotCount; i++) {
                    if (roundPoints[i] >= wonPoints) {
                        winners.add(i);
                        scoreWeights[i] = Math.abs(points);
                    }
                }
            } else {
                winners.add(winner);
                scoreWeights[winner] = Math.abs(points);
            }
            String players = getSelectionText(winners);
            String score;
            switch (points) {
                case  2: score = resources().getString(R.string.points_90);
                    break;
                case  3: score = resources().getString(R.string.points_120);
                    break;
                case  4: score = resources().getString(R.string.points_4marriage);
                    break;
                case -1: score = resources().getString(R.string.points_4highest);
                    break;
                // Other results show the round points taken; winner ^ 2 turns pair 0 or 1 into its
                // partner seat 2 or 3, so pair 1 shows seats 1 and 3 added together.
                default: score = formatCount(slotCount == 4 ? roundPoints[winner] + roundPoints[winner ^ 2]
                        : roundPoints[winner]);
                    break;
            }
            title = players + " (" + score + ")";
        } else {
            title = resources().getString(R.string.report_draw);
        }
        int[] order;
        if (slotCount == 4)
            order = new int[] { 0, 2, 1, 3 };
        else if (slotCount == 2)
            order = new int[] { 0, 1 };
        else
            order = new int[] { 0, 1, 2 };
        if (orientation == BaseCardGame.Orientation.portrait) {
            canvas.drawText(title, width * 0.5f, 1.8f * space + top,
                    BaseCardGame.getBoldTextPaint(0.8f * space, 0xffffffff, 0, Paint.Align.CENTER));
            drawScores(canvas, (int) (width * 0.1f),
                    (int) (top + space * 1.2f + space2),
                    (int) (width * 0.9f),
                    (int) (scoresTop - space2), order, scores, scoreWeights, true);
        } else {
            canvas.drawText(title, width * 0.275f, 1.8f * space + top,
                    BaseCardGame.getBoldTextPaint(0.75f * space, 0xffffffff, 0, Paint.Align.CENTER));
            drawScores(canvas, (int) (width * 0.1f),
                    (int) (top + space * 1.2f + space2),
                    (int) (width * 0.45f),
                    (int) (scoresTop - space2), order, scores, scoreWeights, true);
        }
        return y0;
    }

    /**
     * What the current press holds: a card from seat 0's hand, the pile as a whole, or nothing.
     */
    private enum DragSource {nothing, handCard, cardPile};

    /**
     * Set by isOnGameArea, moved by onGameTouchMove and released by onGameTouch; drawGame draws it
     * over everything else.
     */
    private Card pressedCard = null;
    private DragSource pressedSource = DragSource.nothing;

    /**
     * Draws one frame and runs game logic once cards settle. Moving cards are gathered in
     * dragCards and drawn after settled ones; the value drawCardStack returns for them, restX,
     * counts as idle at 500 or more, and only then are round-end rules checked and aiPlay run. The
     * result is the smallest pending wait, hint delay included, or y0 when that exceeds 1000.
     */
    @Override
    public float drawGame(Canvas canvas, float secondsElapsed,
                           boolean fadedOut, float y0) {
        Card.speedFactor = animSpeed * 1.5f;
        // After a deal or restore, every talon, pile and hand card starts at the talon spot and
        // each trick stack at its seat's off-screen point, so all motion starts from there.
        if (layoutDirty) {
            for (Card card : talon) {
                card.position.x = handLeftX;
                card.position.y = handTopY;
            }
            for (Card card : pile) {
                card.position.x = handLeftX;
                card.position.y = handTopY;
            }
            for (List<Card> hand : hands) {
                for (Card card : hand) {
                    card.position.x = handLeftX;
                    card.position.y = handTopY;
                }
            }
            soundPlayer.clear();
            for (int seat = 0; seat < slotCount; seat++) {
                List<Card> stack = tricks.get(seat);
                if (stack == null || stack.isEmpty()) continue;
                float sx = playerX(seat);
                float sy = playerY(seat);
                for (Card card : stack) {
                    card.position.x = sx;
                    card.position.y = sy;
                }
            }
            layoutDirty = false;
        }
        canvas.drawRect(new RectF(0, height - cardWidth * 0.5f, width, height),
                BaseCardGame.getSolidPaint(0xaaffffff));
        String name0 = getSlotName(0) + ": " + getSlotTitle(0);
        canvas.drawText(name0, getSlot(0).x, height - cardWidth * 0.15f,
                BaseCardGame.getTextPaint(cardWidth * 0.3f, 0xff000000, 0, Paint.Align.CENTER));
        drawSlotLabels(canvas, turn, colors);
        List<Card> tipCards = new ArrayList<>();
        List<Card> dragCards = new ArrayList<>();
        Bitmap backBitmap = ResourceManager.getInstance().getBitmap(faceUp ?
                R.drawable.back_xmas :
                cardBack.resId);
        int talonSize = talon.size();
        drawCardRow(canvas, talonSize <= TALON_VISIBLE ? talon
                        : talon.subList(talonSize - TALON_VISIBLE, talonSize),
                pressedCard, handLeftX, handTopY, cardWidth * TABLE_CARD_SIZE,
                0.3f, backBitmap, tipCards, dragCards, secondsElapsed);
        // Won-trick cards keep their scale and head for their seat's off-screen point; only those
        // still moving are collected for drawing.
        for (int seat = 0; seat < slotCount; seat++) {
            float sx = playerX(seat);
            float sy = playerY(seat);
            List<Card> stack = tricks.get(seat);
            for (Card card : stack) {
                card.target.x = sx;
                card.target.y = sy;
                card.targetScale = card.scale;
                if (card.animate(secondsElapsed)) dragCards.add(card);
            }
        }
        // Opponent hands are drawn in the order seat 2, 3, 1, skipping seats at or past slotCount;
        // two seats draw only seat 1.
        int[] postDrawOrder = slotCount >= 3 ? new int[] {2,3,1} : new int[] {1};
        for (int seat : postDrawOrder) {
            if (seat >= slotCount) continue;
            List<Card> hand = hands.get(seat);
            // Under the burned rule an opponent holding four of a kind has its hand spread face up
            // between its slot and the pile instead of drawn as backs.
            if (burned && hand.size() == PILE_SIZE
                    && hand.get(0).rank == hand.get(1).rank && hand.get(0).rank == hand.get(2).rank
                    && hand.get(0).rank == hand.get(3).rank) {
                BaseCardGame.Slot slot = getSlot(seat);
                float baseX = pileX * TABLE_PILE_SYMMETRY + slot.x * (1 - TABLE_PILE_SYMMETRY);
                float baseY = slot.y * (1 - TABLE_PILE_SYMMETRY) + pileY * TABLE_PILE_SYMMETRY;
                drawCardSpread(canvas, baseX, baseY, slot.align,
                        cardWidth * 0.5f, hand, null, dragCards, secondsElapsed);
            } else
                drawSlotCards(canvas, getSlot(seat), hand, backBitmap, tipCards,
                    dragCards, secondsElapsed);
        }
        // Pile card offsets are fractions of the shorter screen side.
        float relDrop = Math.min(width, height);
        int remaining = talon.size();
        for (List<Card> hand : hands)
            remaining += hand.size();
        // outline the empty pile while cards remain in play
        boolean showOutline = remaining > 0;
        for (int i = 0; i < pile.size(); i++) {
            Card card = pile.get(i);
            float scale = i == 0 ? PILE_SCALE : 1;
            card.target.x = pileX + card.offset.x * relDrop * scale;
            card.target.y = pileY + card.offset.y * relDrop * scale;
            card.targetScale = card.scale * scale;
            // While the pile is dragged, every other card keeps its offset from the pressed card,
            // so the whole pile follows the finger and is drawn with the moving cards.
            if (pressedSource == DragSource.cardPile && pressedCard != null) {
                if (pressedCard != card) {
                    card.position.x = (pressedCard.position.x - pressedCard.offset.x * relDrop) + card.offset.x * relDrop * scale;
                    card.position.y = (pressedCard.position.y - pressedCard.offset.y * relDrop) + card.offset.y * relDrop * scale;
                }
                dragCards.add(card);
            } else if (card.animate(secondsElapsed)) {
                dragCards.add(card);
            } else {
                drawCard(canvas, card);
                showOutline = false;
            }
        }
        if (showOutline) drawSelectionOutline(canvas, pileX, pileY);
        drawStackCards(canvas, getSlot(0),
                hands.get(0), pressedCard, tipCards, dragCards, secondsElapsed);
        float firstWait = 1000;
        // The highlight shows once the screen has faded out, and a deferred one waits further
        // until seat 0 is to move with no tip or moving cards left.
        if (fadedOut && selection != null &&
                (!selection.deferred || (turn == 0 && tipCards.isEmpty() && dragCards.isEmpty()))) {
            selection.deferred = false;
            float lift = 0;
            Card forShadow = null;
            Bitmap forShadowBitmap = null;
            if (selection.index >= 0 && selection.index < hands.get(0).size()) {
                forShadow = hands.get(0).get(selection.index);
                forShadowBitmap = cardSet.getCardBitmap(forShadow.rank, forShadow.variant, forShadow.suit);
                lift = -1;
            } else if (selection.index == -1 && !pile.isEmpty()) {
                forShadow = pile.get(pile.size() - 1);
                forShadowBitmap = cardSet.getCardBitmap(forShadow.rank, forShadow.variant, forShadow.suit);
                lift = 1;
            }
            if (forShadow != null) {
                // selectionAnim starts at -1 after onGameEvent, snaps to 0 here and then grows
                // with animSpeed until it passes 0.1; while it grows, firstWait drops to 0 for the
                // drawCardStack call below.
                if (selectionAnim < 0.1f) {
                    if (selectionAnim < 0) {
                        selectionAnim = 0;
                    } else {
                        selectionAnim += animSpeed * secondsElapsed;
                    }
                    firstWait = 0;
                }
                // drag scales the highlight from 1 up to 1.15 as selectionAnim goes from 0 to 0.1,
                // and drop lifts a hand card and lowers the pile card by that growth times
                // topInset. Example: selectionAnim 0.05 gives drag 1.075 and raises a hand card by
                // 0.075 topInset.
                float drag = Math.min(0.1f, selectionAnim) * 0.15f / 0.1f + 1;
                float drop = lift * topInset * (drag - 1);
                Bitmap rect = ResourceManager.getInstance().getBitmap(R.drawable.card_highlight);
                Matrix matrix = new Matrix();
                matrix.setTranslate(-120, -183);
                float size = drag * 2f;
                matrix.postScale(cardWidth * size / 208, topInset * size / 334);
                matrix.postRotate(forShadow.rotation);
                matrix.postTranslate(forShadow.position.x, forShadow.position.y + drop);
                canvas.drawBitmap(rect, matrix, cardPaint);
                matrix.setTranslate(forShadowBitmap.getWidth() * -0.5f, forShadowBitmap.getHeight() * -0.5f);
                matrix.postScale(cardWidth * size / forShadowBitmap.getWidth(),
                        size * topInset / forShadowBitmap.getHeight());
                matrix.postRotate(forShadow.rotation);
                matrix.postTranslate(forShadow.position.x, forShadow.position.y + drop);
                canvas.drawBitmap(forShadowBitmap, matrix, cardPaint);
            }
        }
        // Tip cards are drawn first and their result feeds the call for the moving cards; the
        // pressed card is drawn last, on top.
        float restX = drawCardStack(canvas, dragCards,
                drawCardStack(canvas, tipCards, firstWait, backBitmap), null);
        if (pressedCard != null) drawCardWithBitmap(canvas, pressedCard, null);
        float resultX;

        if (sfxEnabled) soundPlayer.updateAll(secondsElapsed, 0.6f);

        if (restX >= 500) {
            // A round already decided ends once its popup has gone.
            if (winner >= 0 && !hasPopups()) {
                finishGame();
                resultX = 0;
            } else {
                // A decided round is not checked again, so its popup can expire and the round end.
                if (burned && winner < 0) {
                    for (int i = 0; i < slotCount; i++) {
                        List<Card> hand = hands.get(i);
                        // The first seat found with four of a kind wins 4 points; for four seats
                        // the seat is reduced to its pair, seat 3 becoming pair 1.
                        if (hand.size() == PILE_SIZE
                                && hand.get(0).rank == hand.get(1).rank
                                && hand.get(0).rank == hand.get(2).rank
                                && hand.get(0).rank == hand.get(3).rank) {
                            winner = i;
                            points = 4;
                            addSlotPopup(resources().getString(R.string.report_filled) + "!", winner, 0);
                            if (slotCount == 4) winner = winner & 1;
                            restX = 0;
                            break;
                        }
                    }
                }
                // four cards of the same rank played in a row
                if (winner < 0 && (burnedTable & (1 << slotCount)) != 0 && pile.size() >= PILE_SIZE
                        && (slotCount != 4 || pile.size() % slotCount == 0)) {
                    int size = pile.size();
                    if (pile.get(size - 4).rank == pile.get(size - 3).rank
                            && pile.get(size - 4).rank == pile.get(size - 2).rank
                            && pile.get(size - 4).rank == pile.get(size - 1).rank) {
                        // The run's last card decides the winner: seat (leader + size - 1) %
                        // slotCount, so leader 2 with six cards on a three-seat pile gives seat 1.
                        winner = (leader + size - 1) % slotCount;
                        points = -1;
                        addSlotPopup(resources().getString(R.string.report_filled) + "!", winner, 0);
                        if (slotCount == 4) winner = winner & 1;
                        restX = 0;
                    }
                }
                if (winner < 0) {
                    int maxPlayers = 0;
                    for (int i = 0; i < slotCount; i++)
                        maxPlayers += hands.get(i).size();
                    // The round ends when the talon is empty and the pile plus all hands hold
                    // fewer cards than there are seats.
                    if (talon.size() == 0 && (pile.size() + maxPlayers) < slotCount) {
                        winner = 0;
                        points = 1;
                        // Four seats compare pair totals, pair 0 winning ties; 3 points if both
                        // opposing seats won no trick, else 2 if the pair took all 90.
                        if (slotCount == 4) {
                            if (roundPoints[1] + roundPoints[3] > roundPoints[0] + roundPoints[2])
                                winner = 1;
                            if (tricksWon[(winner + 1) % slotCount] == 0
                                    && tricksWon[(winner + 3) % slotCount] == 0)
                                points = 3;
                            else if (roundPoints[winner] + roundPoints[(winner + 2) % slotCount] == 90)
                                points = 2;
                        } else if (slotCount == 3) {
                            // Three seats: seat 1 needs more than seat 0 and at least seat 2, seat
                            // 2 more than seat 0; so 30, 30, 30 gives seat 0.
                            if (roundPoints[1] > roundPoints[0] && roundPoints[1] >= roundPoints[2])
                                winner = 1;
                            else if (roundPoints[2] > roundPoints[0])
                                winner = 2;
                            if (tricksWon[(winner + 1) % slotCount] == 0
                                    && tricksWon[(winner + 2) % slotCount] == 0) {
                                points = 3;
                            } else if (roundPoints[winner] == 90)
                                points = 2;
                        } else {
                            // Two seats: a tie goes to seat 0.
                            if (roundPoints[1] > roundPoints[0])
                                winner = 1;
                            if (tricksWon[1 - winner] == 0)
                                points = 3;
                            else if (roundPoints[winner] == 90)
                                points = 2;
                        }
                        resultX = 0;
                    } else {
                        resultX = restX;
                    }
                } else {
                    resultX = restX;
                }
                if (winner < 0) {
                    if (aiPlay()) {
                        // When the move leaves seat 0 to play, its first playable card is offered;
                        // otherwise a shown selection is cleared through the listener.
                        if (turn == 0 && winner != 0) {
                            selectFirstCard();
                        } else {
                            if (listener != null && selection != null)
                                listener.select(null);
                        }
                        resultX = 0;
                    }
                    // Hints run only on seat 0's turn with tooltips on and nothing pressed; a
                    // sooner hint deadline shortens the returned wait.
                    if (pressedCard == null && tooltipsEnabled && turn == 0) {
                        float hint = advanceHint(secondsElapsed);
                        if (hint >= 0 && hint < resultX) resultX = hint;
                    }
                } else resultX = 0;
            }
        } else {
            resultX = restX;
        }

        return !(resultX <= 1000) ? y0 : resultX;
    }

    /**
     * Seat taking the trick so far: the last seat, counted from the leader, whose card matches the
     * led rank or is a 7, else the leader. Example: three seats, leader 1, pile 9, 12, 7: only
     * index 2 counts, giving (1 + 2) % 3 = 0. An empty pile returns the leader.
     */
    int leadingSeat() {
        if (pile.size() == 0) return leader;
        int winner = leader;
        int led = pile.get(0).rank;
        for (int i = 1; i < pile.size(); i++) {
            if (pile.get(i).rank == led || pile.get(i).rank == 7) {
                winner = (leader + i) % slotCount;
            }
        }
        return winner;
    }

    /**
     * Any card may be played while a round of the trick is still going or the pile is empty; once
     * the pile holds whole rounds (size a multiple of slotCount) only a 7 or the led rank extends
     * it. Example: two seats, pile of two led with 9: only a 9 or a 7.
     */
    private boolean canPlay(Card card) {
        return pile.size() == 0 || pile.size() % slotCount != 0
                || card.rank == 7
                || pile.get(0).rank == card.rank;
    }

    /**
     * Makes one move for the seat in turn and returns true when it acted, false when seat 0 must
     * choose. For seat 0 it acts only to close the trick when that hand is empty, or when seat 0
     * leads with nothing to extend. Any Throwable is printed and also answered with true.
     */
    private boolean aiPlay() {
        try {
            List<Card> hand = hands.get(turn);
            if (hand.size() == 0) {
                finishTrick();
                return true;
            }
            Card card = null;
            // The leader's turn with cards on the pile means a full round came back to it: the
            // leader either closes the trick or extends it with a 7 or the led rank.
            if (leader == turn && pile.size() > 0) {
                boolean canEnd = false;
                for (Card c : hand) {
                    if (c.rank == 7 || c.rank == pile.get(0).rank)
                        canEnd = true;
                }
                if (canEnd) {
                    if (turn == 0) {
                        return false;
                    } else {
                        int points = 0;
                        for (Card c : pile) {
                            if (c.rank == 14 || c.rank == 10) points += 10;
                        }
                        // A computer leader closes a trick its own seat or four-seat partner is
                        // taking in 90% of cases when the pile holds points and 50% otherwise.
                        int partner = leadingSeat();
                        boolean partnership = turn == partner
                                    || slotCount == 4 && (turn ^ 2) == partner;
                        if (partnership &&
                                (points > 0 && Math.random() < 0.9
                                        || points == 0 && Math.random() < 0.5)) {
                            finishTrick();
                            return true;
                        } else {
                            // Takes the first card of the led rank; without one, the last 7 in the
                            // hand.
                            for (Card c : hand) {
                                if (c.rank == pile.get(0).rank) {
                                    card = c;
                                    break;
                                } else if (c.rank == 7) {
                                    card = c;
                                }
                            }
                            // Extends always with points on the pile and a led-rank card, in 80%
                            // of cases with points and a 7, and in 20% with a led-rank card and no
                            // points; every other case closes the trick.
                            if (card != null && ((points == 0 && card.rank != 7
                                    && Math.random() < 0.2)
                                    || (points > 0 && card.rank == 7
                                    && Math.random() < 0.8)
                                    || (points > 0 && card.rank != 7))) {
                                if (sfxEnabled) soundPlayer.addSprite(card);
                                hand.remove(card);
                                pile.add(card);
                                turn = (turn + 1) % slotCount;
                                if (turn == 0) saveState();
                                return true;
                            } else {
                                finishTrick();
                                return true;
                            }
                        }
                    }
                } else {
                    finishTrick();
                    return true;
                }
            } else {
                if (turn == 0) return false;
                int points = 0;
                for (Card c : pile) {
                    if (c.rank == 14 || c.rank == 10) points += 10;
                }
                // Only four seats have a partner: seat turn ^ 2, so seat 1 pairs with 3 and 0 with
                // 2.
                boolean partnership = 4 == slotCount && (turn ^ 2) == leadingSeat();
                if (partnership) {
                    boolean high = Math.random() < 0.3;
                    for (Card card1 : hand) {
                        // A 7 gets -20000 so it is played only when nothing else is left; with
                        // probability 0.3 the rank 10 and 14 cards are the favoured group,
                        // otherwise the other ranks are. Favoured cards weigh 100 minus rankOdds,
                        // the rest minus rankOdds, and the heaviest card is played.
                        card1.weight = card1.rank == 7 ? -20000 : (card1.rank == 14 || card1.rank == 10) == high ? 100 - rankOdds(card1.rank) : -rankOdds(card1.rank);
                        if (card == null || card1.weight > card.weight)
                            card = card1;
                    }
                } else {
                    int led = pile.size() > 0 ? pile.get(0).rank : 0;
                    boolean canMatch = false;
                    for (Card c : hand) {
                        if (c.rank == led)
                            canMatch = true;
                    }
                    // Leading weighs by rankOdds with 7 at 0; following prefers the led rank
                    // (1000), then a 7 when the pile holds points (500) or by a 30% chance (100),
                    // and avoids giving 10s and 14s (-100). Only a strictly heavier card replaces
                    // the choice, so ties keep the earlier one.
                    for (Card c : hand) {
                        c.weight = 0;
                        if (pile.size() == 0)
                            c.weight = c.rank == 7 ? 0 : rankOdds(c.rank);
                        else if (c.rank == led) c.weight = 1000;
                        else if (c.rank == 7 && points > 0) c.weight = 500;
                        else if (c.rank == 7 && Math.random() < 0.3) c.weight = 100;
                        else if (c.rank == 10 || c.rank == 14) c.weight = -100;
                        if (card == null || c.weight > card.weight)
                            card = c;
                    }
                }
                if (card != null) {
                    if (sfxEnabled) soundPlayer.addSprite(card);
                    hand.remove(card);
                    pile.add(card);
                }
                turn = (turn + 1) % slotCount;
                if (turn == 0) saveState();
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return true;
    }

    /**
     * Starts a round: clears round counters, picks a random seat as leader and first mover, builds
     * and shuffles a deck and deals four cards per seat from its end, repeating all of it while
     * any hand is four of a kind. The deck holds ranks 7 to 14 in four suits, less two 8s for
     * three seats, so the talon keeps 24, 18 or 16 cards for two, three or four seats.
     */
    private void deal() {
        try {
            Arrays.fill(roundPoints, 0);
            Arrays.fill(tricksWon, 0);
            leader = turn = (int) (Math.random() * slotCount) % slotCount;
            winner = -1;
            points = 0;
            hint = HintKind.nothing;
            lastHandSize = -1;
            pile.clear();
            boolean canOtherCard = true;
            while (canOtherCard) {
                // The deck is rebuilt inside the loop, so a redeal starts again from a full deck.
                talon.clear();
                talon.add(new Card(0, 7));
                talon.add(new Card(0, 8));
                talon.add(new Card(0, 9));
                talon.add(new Card(0, 10));
                talon.add(new Card(0, 11));
                talon.add(new Card(0, 12));
                talon.add(new Card(0, 13));
                talon.add(new Card(0, 14));
                talon.add(new Card(1, 7));
                talon.add(new Card(1, 8));
                talon.add(new Card(1, 9));
                talon.add(new Card(1, 10));
                talon.add(new Card(1, 11));
                talon.add(new Card(1, 12));
                talon.add(new Card(1, 13));
                talon.add(new Card(1, 14));
                talon.add(new Card(3, 7));
                // Three seats leave out the rank 8 of suits 3 and 2, giving 30 cards.
                if (slotCount != 3)
                    talon.add(new Card(3, 8));
                talon.add(new Card(3, 9));
                talon.add(new Card(3, 10));
                talon.add(new Card(3, 11));
                talon.add(new Card(3, 12));
                talon.add(new Card(3, 13));
                talon.add(new Card(3, 14));
                talon.add(new Card(2, 7));
                if (slotCount != 3)
                    talon.add(new Card(2, 8));
                talon.add(new Card(2, 9));
                talon.add(new Card(2, 10));
                talon.add(new Card(2, 11));
                talon.add(new Card(2, 12));
                talon.add(new Card(2, 13));
                talon.add(new Card(2, 14));
                Collections.shuffle(talon);
                canOtherCard = false;
                for (int i = 0; i < slotCount; i++) {
                    List<Card> hand = hands.get(i);
                    hand.clear();
                    for (int j = 0; j < 4; j++) {
                        hand.add(talon.get(talon.size() - 1));
                        talon.remove(talon.size() - 1);
                    }
                    if (hand.get(0).rank == hand.get(1).rank
                            && hand.get(0).rank == hand.get(2).rank
                            && hand.get(0).rank == hand.get(3).rank)
                        canOtherCard = true;
                }
            }
            // Hands past the seat count are emptied so no stale cards remain in them.
            for (int i = slotCount; i < hands.size(); i++)
                hands.get(i).clear();
            for (List<Card> trick : tricks)
                trick.clear();
            layoutDirty = true;
            soundPlayer.clear();
            // When seat 0 leads, the round is saved and its first playable card selected at once;
            // otherwise aiPlay makes the first move.
            if (turn == 0) {
                saveState();
                selectFirstCard();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Weighs how well the seat in turn can back up a lead in rank: its cards of that rank or 7
     * against the unseen cards of that rank. Example: hand with one 9 and one 7, talon 12, other
     * hands 8, three unseen 9s: 2 * 100 * 20 / (3 * 8) = 166 with integer division.
     */
    private int rankOdds(int rank) {
        List<Card> unknown = new ArrayList<>(talon);
        for (int i = 0; i < slotCount; i++)
            if (i != turn) unknown.addAll(hands.get(i));
        int knownHits = 0;
        for (Card c : hands.get(turn)) {
            if (c.rank == rank || c.rank == 7) ++knownHits;
        }
        int cardHits = 0;
        for (Card c : unknown)
            if (c.rank == rank)  ++cardHits;
        // t is the unseen matches times the cards in other hands; it is 0 when no unseen card has
        // the rank or other hands are empty, which gives 10000.
        int t = cardHits * (unknown.size() - talon.size());
        return t > 0 ? knownHits * 100 * unknown.size() / t : 10000;
    }

    /**
     * Loads the round that saveState stored for this seat count and returns false, leaving the
     * caller to deal, when the save is short or any list or number fails to parse. Play resumes
     * with turn 0 because saves happen only on seat 0's move or at round end; a saved winner other
     * than -1 opens the win screen.
     */
    private boolean restoreState() {
        Set<String> set = prefs.getStringSet("state" + slotCount, new HashSet<String>());
        // saveState writes 5 + 4 * slotCount entries, 17 for three seats; fewer than 4 * slotCount
        // + 3, 15 there, is not accepted.
        if (set.size() < slotCount * 4 + 3) return false;
        Map<String, String> map = new HashMap<>();
        // Each entry is split at its first '='; entries without one are dropped.
        for (String str : set) {
            int i = str.indexOf('=');
            if (i != -1)
                map.put(str.substring(0, i), str.substring(i + 1));
        }
        try {
            String leaderStr = map.get("forhont");
            leader = leaderStr == null ? 0 : Integer.parseInt(leaderStr);
            String winnerStr = map.get("winner");
            winner = winnerStr == null ? -1 : Integer.parseInt(winnerStr);
            String pointsStr = map.get("points");
            points = pointsStr == null ? 0 : Integer.parseInt(pointsStr);
            turn = 0;
            if (!Card.parseInto(map.get("talon"), talon)) return false;
            if (!Card.parseInto(map.get("odhoz"), pile)) return false;
            for (int i = 0; i < slotCount; i++) {
                if (!Card.parseInto(map.get("ruka" + i), hands.get(i)))
                    return false;
                if (!Card.parseInto(map.get("stich" + i), tricks.get(i))) return false;
                // A missing score or stych key reaches Integer.parseInt as null, which throws and
                // is caught below as a failed restore.
                roundPoints[i] = Integer.parseInt(map.get("score" + i));
                tricksWon[i] = Integer.parseInt(map.get("stych" + i));
            }
            if (winner == -1) switchToGame();
            else switchToWin();
        } catch (Exception e) {
            return false;
        }
        selectFirstCard();
        layoutDirty = true;
        return true;
    }

    /**
     * Closes the trick: its taker becomes leader and moves next, scoring 10 per rank 10 or 14 card
     * plus 10 for the round's last trick, and the pile joins its trick stack. Hands are then
     * topped up one card per seat per pass, seat 0 first. Example: two seats, talon 24, both hands
     * at 2: two passes leave the talon at 20.
     */
    private void finishTrick() {
        if (pile.size() == 0)
            return;
        turn = leader = leadingSeat();
        int points = 0;
        for (Card card : pile) {
            if (card.rank == 10 || card.rank == 14)
                points += 10;
        }
        // handsEmpty counts cards left in all hands; with that and the talon at zero this is the
        // last trick of the round.
        int handsEmpty = 0;
        for (List<Card> hand : hands)
            handsEmpty = handsEmpty + hand.size();
        if (handsEmpty == 0 && talon.size() == 0)
            points += 10;
        roundPoints[leader] += points;
        tricksWon[leader]++;
        tricks.get(leader).addAll(pile);
        pile.clear();
        // Passes continue while the talon can give every seat a card and seat 0 holds fewer than
        // four.
        while (talon.size() >= slotCount && hands.get(0).size() < 4) {
            for (int i = 0; i < slotCount; i++) {
                List<Card> hand = hands.get(i);
                hand.add(talon.get(talon.size() - 1));
                talon.remove(talon.size() - 1);
            }
        }
        if (turn == 0)
            saveState();
    }

    /**
     * Each seat count stores its scores under its own keys, so switching counts keeps the others'
     * totals.
     */
    private void saveScores() {
        if (slotCount == 2)
            prefs.edit().putInt("score0_2", scores[0]).putInt("score1_2", scores[1]).apply();
        else if (slotCount == 3)
            prefs.edit().putInt("score0", scores[0]).putInt("score1", scores[1]).putInt("score2", scores[2]).apply();
        else
            prefs.edit().putInt("score0_4", scores[0]).putInt("score1_4", scores[1]).apply();
    }

    // stores the running round as "key=value" entries
    private void saveState() {
        // Keys must match those restoreState reads; the set ends up with 5 + 4 * slotCount
        // entries.
        Map<String, String> map = new HashMap<>();
        map.put("talon", Card.serialize(talon));
        map.put("odhoz", Card.serialize(pile));
        map.put("winner", Integer.toString(winner));
        map.put("points", Integer.toString(points));
        map.put("forhont", Integer.toString(leader));
        for (int i = 0; i < slotCount; i++) {
            map.put("ruka" + i, Card.serialize(hands.get(i)));
            map.put("stich" + i, Card.serialize(tricks.get(i)));
            map.put("score" + i, Integer.toString(roundPoints[i]));
            map.put("stych" + i, Integer.toString(tricksWon[i]));
        }
        Set<String> set = new HashSet<>();
        for (String key : map.keySet())
            set.add(key + "=" + map.get(key));
        prefs.edit().putStringSet("state" + slotCount, set).apply();
    }

    /**
     * Books a finished round: adds the result to the scores, submits them to the score board when
     * winner is 0, plays the result sound, may show an interstitial, saves and opens the win
     * screen.
     */
    @Override
    public void finishGame() {
        if (winner >= 0 && points != 0) {
            scores[winner] += Math.abs(points);
            // A three-seat one-point win also credits each other seat that drew level or better:
            // round points 40, 40, 10 with winner 0 add 1 to scores[0] and scores[1].
            if (slotCount == 3 && points == 1) {
                for (int i = 0; i < slotCount; i++)
                    if (i != winner && roundPoints[i] >= roundPoints[winner])
                        scores[i]++;
            }
            saveScores();
            if (winner == 0) {
                scoreBoard.setScores(scores);
                scoreBoard.submit();
            }
        } else {
            // 10 lies outside every score index, so drawWin shows a draw and nothing is added.
            winner = 10;
            points = 0;
        }
        if (sfxEnabled)
            ResourceManager.soundPool.play(ResourceManager.getInstance().getSound(soundPlayer.resultSound(winner)),
                    1, 1, 1, 0, 1f);
        // Interstitial chance is 0.44 when winner is 0 and 0.22 otherwise, divided by the host's
        // ads ratio to the power 0.7; a ratio of 2 turns 0.44 into about 0.27.
        if (Math.random() < (winner == 0 ? 0.44 : 0.22) / Math.pow(host.getAdsRatio(), 0.7))
            host.showInterstitial();
        // Saving with winner set makes a later restoreState open the win screen instead of
        // resuming play.
        saveState();
        switchToWin();
    }

    /**
     * Focused target for seat 0, or null; set through onGameEvent, or directly by selectFirstCard
     * when there is no listener and none is set.
     */
    Selection selection;
    /**
     * -1 means the highlight animation has not started; drawGame sets it to 0 and grows it until
     * it passes 0.1.
     */
    float selectionAnim = -1;

    /**
     * Focuses seat 0's first card that canPlay accepts, or the pile (-1) when none is playable;
     * the selection is deferred so its highlight waits for seat 0's turn.
     */
    void selectFirstCard() {
        List<Card> hand = hands.get(0);
        int i;
        for (i = 0; i < hand.size() && !canPlay(hand.get(i)); i++);
        if (i >= hand.size()) i = -1;
        if (listener != null)
            listener.select(new Selection(i, true));
        else if (selection == null)
            selection = new Selection(i, true);
    }


    @Override
    public String getSlotTitle(int p) {
        // Slot captions show each seat's round points.
        return formatCount(roundPoints[p]);
    }

    /**
     * Adds a hit area for each of seat 0's cards, two card widths wide and two topInset high
     * around the card's x at slot 0's height, and one for the top pile card.
     */
    @Override
    public boolean handleGameItems(List out) {
        boolean dirty = false;
        List<Card> hand = hands.get(0);
        if (!hand.isEmpty()) {
            float y = getSlot(0).y;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                out.add(new Overlay.Hit(this, new Selection(i),
                        new RectF(card.position.x - cardWidth, y - topInset,
                                card.position.x + cardWidth, y + topInset)));
            }
            // The pile is offered only when the turn is back with the leader, which is when the
            // trick may be closed.
            if (!pile.isEmpty() && leader == turn) {
                Card card = pile.get(pile.size() - 1);
                out.add(new Overlay.Hit(this, new Selection(-1),
                        new RectF(card.position.x - cardWidth, card.position.y - topInset,
                                card.position.x + cardWidth, card.position.y + topInset)));

            }
        }
        return dirty;
    }

    /**
     * Ends a press: the held card gets the release velocity, and the gesture either plays the held
     * hand card or closes the trick when the pile was dragged away.
     */
    @Override
    public void onGameTouch(TouchEvent drag) {
        final Card card = pressedCard;
        final DragSource source = pressedSource;
        pressedCard = null;
        pressedSource = DragSource.nothing;
        // Release speed is halved and capped at 2000, then used as the card's velocity and, at 0.2
        // of it, to project where the card would land.
        Vector2D force = drag.velocity();
        force.scale(0.5f);
        if (force.length() > 2000) force.setLength(2000);
        switch (source) {
            case handCard:
                card.velocity.set(force);
                // A hand card is played when its projected y passes the midpoint between slot 0
                // and the pile; a card canPlay rejects only gets its velocity and stays in the
                // hand.
                if (card.position.y + 0.2f * force.y < (getSlot(0).y + pileY) * 0.5f) {
                    if (canPlay(card)) {
                        hands.get(0).remove(card);
                        pile.add(card);
                        if (sfxEnabled) soundPlayer.addSprite(card);
                        turn = (turn + 1) % slotCount;
                    }
                }
                break;
            case cardPile:
                card.velocity.set(force);
                float relY =  (card.position.y + 0.2f * force.y) - pileY;
                float relX =  (card.position.x + 0.2f * force.x) - pileX;
                // A fling, or a projected distance from the pile above the square root of 1.7
                // times topInset, closes the trick; with topInset 100 that is about 130.
                if (drag.isFling() || relX * relX + relY * relY > topInset * topInset * 1.7f) {
                    finishTrick();
                }
                break;
        }
    }

    /**
     * Moves the held card by the last step of the drag path, so it follows the finger between
     * frames.
     */
    @Override
    public void onGameTouchMove(TouchEvent drag) {
        final Card card = pressedCard;
        if (drag.path.size() >= 2 && card != null) {
            card.position.add(((Vector2D) drag.path.get(drag.path.size() - 1))
                    .minus((Vector2D) drag.path.get(drag.path.size() - 2)));
        }
    }

    /**
     * Starts a press on seat 0's turn only, clearing any earlier press first, and returns whether
     * a hand card or the pile was hit.
     */
    @Override
    public boolean isOnGameArea(float x, float y) {
        pressedCard = null;
        pressedSource = DragSource.nothing;
        if (turn != 0) return false;
        List<Card> hand = hands.get(0);
        // Testing from the last card down picks the topmost of overlapping cards.
        for (int cardIndex = hand.size() - 1; cardIndex >= 0; cardIndex--) {
            Card card = hand.get(cardIndex);
            if (card.hitTest(x, y, cardWidth, topInset, false)) {
                pressedCard = card;
                pressedSource = DragSource.handCard;
                if (sfxEnabled)
                    ResourceManager.soundPool.play(ResourceManager.getInstance().getSound(soundPlayer.randomPickUpSound()),
                            1, 1, 1, 0, 1f);
                return true;
            }
        }
        // The pile can be grabbed only when it holds whole rounds, and whichever of its cards is
        // hit, the top card becomes the pressed one.
        if (pile.size() > 0 && pile.size() % slotCount == 0) {
            for (int cardIndex = pile.size() - 1; cardIndex >= 0; cardIndex--) {
                Card card = pile.get(cardIndex);
                if (card.hitTest(x, y, cardWidth, topInset, false)) {
                    pressedCard = pile.get(pile.size() - 1);
                    pressedSource = DragSource.cardPile;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the hit area of the current selection: the top pile card for -1 or an empty hand, else
     * the selected card at slot 0's height; null when nothing is selected or the pile target is
     * empty.
     */
    @Override
    public Overlay.Hit getSelectionHit() {
        if (selection == null) return null;
        List<Card> hand = hands.get(0);
        Vector2D position;
        if (selection.index == -1 || hand.isEmpty()) {
            if (pile.isEmpty()) return null;
            position = pile.get(pile.size() - 1).position;
        } else {
            // Clamping keeps an index valid after the hand shrank since it was chosen.
            if (selection.index >= hand.size()) selection.index = hand.size() - 1;
            position = new Vector2D(hand.get(selection.index).position.x,
                    getSlot(0).y);
        }
        return new Overlay.Hit(this, selection,
                new RectF(position.x - cardWidth,
                        position.y - topInset,
                        position.x + cardWidth,
                        position.y + topInset));
    }

    /**
     * Fills the info panel with the rule sections; three and four seats get an extra section for
     * their seat count between the goal and the scoring.
     */
    @Override
    public void attachInfoPanel(InfoPanel menu) {
        String headerText = resources().getString(R.string.report_draw);
        String headerSubtext =
                resources().getString(slotCount == 2
                        ? R.string.points_2players
                        : slotCount == 3
                        ? R.string.points_3players
                        : R.string.points_4players);
        Renderable headerIcon = QuartetSecondOpponentIcon.createIcon();
        String[] items;
        if (slotCount == 2)
            items = new String[]{
                    resources().getString(R.string.rule_header_setup),
                    resources().getString(R.string.rule_setup),
                    null,
                    resources().getString(R.string.rule_header_gameplay),
                    resources().getString(R.string.rule_gameplay),
                    null,
                    resources().getString(R.string.rule_header_goal),
                    resources().getString(R.string.rule_goal),
                    null,
                    resources().getString(R.string.rule_header_score),
                    resources().getString(R.string.rule_score),
                    null};
        else
            items = new String[]{
                    resources().getString(R.string.rule_header_setup),
                    resources().getString(R.string.rule_setup),
                    null,
                    resources().getString(R.string.rule_header_gameplay),
                    resources().getString(R.string.rule_gameplay),
                    null,
                    resources().getString(R.string.rule_header_goal),
                    resources().getString(R.string.rule_goal),
                    null,
                    resources().getString(slotCount == 3
                            ? R.string.rule_header_3players
                            : R.string.rule_header_4players),
                    resources().getString(slotCount == 3
                            ? R.string.rule_3players
                            : R.string.rule_4players),
                    null,
                    resources().getString(R.string.rule_header_score),
                    resources().getString(R.string.rule_score),
                    null};
        menu.setContent(headerText, headerSubtext, headerIcon, items);
    }

    /**
     * Carries out the selection on seat 0's turn: -1 closes the trick, an index plays that card if
     * canPlay accepts it. It returns true once past the guard, even when the card was not played.
     */
    @Override
    public boolean playSelection() {
        if (selection == null || turn != 0) return false;
        if (selection.index == -1) finishTrick();
        else {
            List<Card> hand = hands.get(0);
            if (selection.index < hand.size()) {
                Card card = hand.get(selection.index);
                if (canPlay(card)) {
                    hand.remove(card);
                    pile.add(card);
                    if (sfxEnabled)
                        soundPlayer.addSprite(card);
                    turn = (turn + 1) % slotCount;
                }
            }
        }
        return true;
    }

    /**
     * A newly selected object restarts the highlight animation by resetting selectionAnim to -1;
     * any other event clears the selection.
     */
    @Override
    public void onGameEvent(Object selection) {
        if (selection instanceof Selection) {
            Selection sel = (Selection) selection;
            if (this.selection != sel) {
                this.selection = sel;
                selectionAnim = -1;
            }
        } else {
            this.selection = null;
        }
    }
}
