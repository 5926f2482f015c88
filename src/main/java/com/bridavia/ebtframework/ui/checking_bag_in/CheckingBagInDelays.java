package com.bridavia.ebtframework.ui.checking_bag_in;

/** How long the check-in success stays on screen before the flow goes on. */
final class CheckingBagInDelays {
    private CheckingBagInDelays() {
    }

    static long getSuccessDelay() {
        return 1500L;
    }
}
