package com.belredex.allysian.ui.channel;

/**
 * Log tag holder of the channel screens (ChannelPresenter logs under this class's name).
 */
class ChannelActivityPresenter {
}
