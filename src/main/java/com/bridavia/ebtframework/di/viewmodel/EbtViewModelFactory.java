/*
 * Creates the two view models this factory knows. The flow model gets both host services plus the
 * library, and the tag-screen model gets the library only. Each create call returns a new
 * instance, and the same library object goes into both.
 */
package com.bridavia.ebtframework.di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bridavia.ebtframework.BagCheckInService;
import com.bridavia.ebtframework.BoardingPassService;
import com.bridavia.ebtframework.ui.DeregisterViewModel;
import com.bridavia.ebtframework.ui.EbtViewModel;
import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

/** Makes the view models of the flow and of the tag screens. */
public final class EbtViewModelFactory implements ViewModelProvider.Factory {
    private final BoardingPassService boardingPassService;
    private final BagCheckInService bagCheckInService;
    private final BridaviaEbtLibrary library;

    public EbtViewModelFactory(BoardingPassService boardingPassService, BagCheckInService bagCheckInService,
            BridaviaEbtLibrary library) {
        this.boardingPassService = boardingPassService;
        this.bagCheckInService = bagCheckInService;
        this.library = library;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared exactly, so a subclass of either view model falls through to the
        // exception below.
        if (modelClass == EbtViewModel.class) {
            return (T) new EbtViewModel(boardingPassService, bagCheckInService, library);
        }
        if (modelClass == DeregisterViewModel.class) {
            return (T) new DeregisterViewModel(library);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
