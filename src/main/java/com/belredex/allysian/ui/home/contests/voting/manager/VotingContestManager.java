/*
 * Hands out one shared Selfie per tournament id from a lazily created singleton, so every caller
 * asking for the same id works on the same vote state.
 */
package com.belredex.allysian.ui.home.contests.voting.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The voting contests on screen, one Selfie state per contest.
 */
public class VotingContestManager {

    private static VotingContestManager sInstance;

    private final Map<String, Selfie> selfies = new HashMap<>();

    public static synchronized VotingContestManager getsInstance() {
        if (sInstance == null) {
            sInstance = new VotingContestManager();
        }
        return sInstance;
    }

    /**
     * Synchronized, so two threads cannot create two states for one id; entries are never removed
     * from the map.
     */
    public synchronized Selfie getSelfie(String tournamentId) {
        Selfie selfie = selfies.get(tournamentId);
        if (selfie == null) {
            selfie = new Selfie(tournamentId);
            selfies.put(tournamentId, selfie);
        }
        return selfie;
    }
}
