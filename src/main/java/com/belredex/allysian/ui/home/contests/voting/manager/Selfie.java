package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one voting contest on screen: its photos, the total of votes, and whether a vote
 * may be sent now (one at a time).
 */
public class Selfie {

    /** Told when the votes on screen change. */
    public interface OnVotesChanged {
        void onVotesChanged(Selfie selfie, SelfieContestPhoto photo);
    }

    public final String tournamentId;
    public volatile boolean canVote = true;
    public final List<SelfieContestPhoto> photos = new ArrayList<>();
    public int totalVotes;
    private OnVotesChanged listener;
    /** Each photo's voted flag as this state last left it. */
    private final Map<String, Boolean> lastVoted = new HashMap<>();

    public Selfie(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setOnVotesChanged(OnVotesChanged listener) {
        this.listener = listener;
    }

    /**
     * Applies the user's vote on a photo at once: a photo not voted for gains the user's vote, a
     * voted one loses it. When the photo was set back from outside since this state last left
     * it (a failed request rolled it back), its flag is taken as it is. Then the total is counted
     * again over the contest's photos.
     */
    public synchronized void updateVotes(SelfieContestPhoto photo, boolean recount, Object extra) {
        if (!photos.contains(photo)) {
            photos.add(photo);
        }
        Boolean last = lastVoted.get(photo.id);
        if (last == null || last == photo.voted) {
            photo.voted = !photo.voted;
            photo.votes += photo.voted ? 1 : -1;
        }
        lastVoted.put(photo.id, photo.voted);
        int total = 0;
        for (SelfieContestPhoto p : photos) {
            total += p.votes;
        }
        totalVotes = total;
    }

    /** Tells the screen that a photo's votes changed. */
    public void updateChildVotes(SelfieContestPhoto photo, boolean recount, Object extra) {
        if (listener != null) {
            listener.onVotesChanged(this, photo);
        }
    }
}
