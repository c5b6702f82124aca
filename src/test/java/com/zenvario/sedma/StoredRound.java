package com.zenvario.sedma;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Test helper: stores a round in progress as CardGame saves one, led by seat 0, whose turn it is at the start. */
public final class StoredRound {
    /** Cards as Card.serialize writes them ("rank:suit:variant,..."); one hand per seat, no tricks taken. */
    public static void store(String talon, String pile, String... hands) {
        Set<String> s = new HashSet<>(Arrays.asList("talon=" + talon, "odhoz=" + pile, "winner=-1", "points=0", "forhont=0"));
        for (int i = 0; i < hands.length; i++)
            Collections.addAll(s, "ruka" + i + "=" + hands[i], "stich" + i + "=", "score" + i + "=0", "stych" + i + "=0");
        AppDriver.prefs().edit().putStringSet("state" + hands.length, s).commit();
    }
}
