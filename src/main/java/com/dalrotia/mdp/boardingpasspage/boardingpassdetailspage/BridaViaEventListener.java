package com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage;

import com.bridavia.ebtframework.ExitCallback;

import timber.log.Timber;

/** Told by the bag-tag SDK when its flow closes; logs how many bag tags were written. */
public final class BridaViaEventListener implements ExitCallback {
    @Override
    public void onExit(int updatedTags) {
        Timber.i("Bag tag check-in closed, %d bag tag(s) updated", updatedTags);
    }
}
