package com.belredex.allysian.ui.tournament.tournaments;

import android.widget.ImageView;

/**
 * Tournament grid rows.
 */
public class TournamentGridAdapter {

    /** Loads a row's image at the size the host computed. */
    public interface ShowImageEvent {
        void showImage(String url, ImageView imageIcon, float hwRate);
    }
}
