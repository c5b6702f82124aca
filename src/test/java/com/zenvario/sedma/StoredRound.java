package com.zenvario.sedma;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Test helper: stores a round in progress as CardGame saves one, on seat 0's turn. */
public final class StoredRound {
    /**
     * Cards as Card.serialize writes them ("rank:suit:variant,..."), one hand per seat, no trick cards;
     * the pile was led by leader; points and won are each seat's round points and tricks.
     */
    public static void store(int leader, int[] points, int[] won, String talon, String pile, String... hands) {
        Set<String> s = new HashSet<>(Arrays.asList("talon=" + talon, "odhoz=" + pile, "winner=-1", "points=0", "forhont=" + leader));
        for (int i = 0; i < hands.length; i++)
            Collections.addAll(s, "ruka" + i + "=" + hands[i], "stich" + i + "=", "score" + i + "=" + points[i], "stych" + i + "=" + won[i]);
        AppDriver.prefs().edit().putStringSet("state" + hands.length, s).commit();
    }

    /** A round led by seat 0 with no points or tricks yet. */
    public static void store(String talon, String pile, String... hands) {
        store(0, new int[hands.length], new int[hands.length], talon, pile, hands);
    }
}
