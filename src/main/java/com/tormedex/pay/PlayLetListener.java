package com.tormedex.pay;

/**
 * A {@link Listener} of the short-drama player, told when an episode was paid or unlocked.
 */
public interface PlayLetListener extends Listener {
}
