/*
 * Keeps the context and the two services given to initialize in one static holder, which the graph
 * and view models read back through the getters. Each getter gives null before initialize and
 * again after reset, and reset also empties AppGraph.instance along with the fields.
 */
package com.bridavia.ebtframework.viewmodel;

import android.content.Context;

import com.bridavia.ebtframework.BagCheckInService;
import com.bridavia.ebtframework.BoardingPassService;
import com.bridavia.ebtframework.di.AppGraph;

/** Holds what the framework was started with, for the graph and its view models. */
public final class ViewModelFactory {
    /**
     * This is the only instance, since the constructor is private, so every caller shares its
     * fields.
     */
    public static final BridaviaSdk sdk = new BridaviaSdk();

    private ViewModelFactory() {
    }

    public static final class BridaviaSdk {
        private Context context;
        private BoardingPassService boardingPassService;
        private BagCheckInService bagCheckInService;

        private BridaviaSdk() {
        }

        /**
         * A second call overwrites the values of the first, and nothing here checks for null.
         */
        public void initialize(Context context, BoardingPassService boardingPassService,
                BagCheckInService bagCheckInService) {
            this.context = context;
            this.boardingPassService = boardingPassService;
            this.bagCheckInService = bagCheckInService;
        }

        /** Clears the services and the graph built on them. */
        public void reset() {
            context = null;
            boardingPassService = null;
            bagCheckInService = null;
            AppGraph.instance = null;
        }

        public Context getContext() {
            return context;
        }

        public BoardingPassService getBoardingPassService() {
            return boardingPassService;
        }

        public BagCheckInService getBagCheckInService() {
            return bagCheckInService;
        }
    }
}
