package com.belredex.allysian.ui.tournament.tournaments;

/**
 * Log tag holder of the tournament screens (TournamentPresenter logs under this class's name).
 */
class TournamentActivityPresenter {
}
