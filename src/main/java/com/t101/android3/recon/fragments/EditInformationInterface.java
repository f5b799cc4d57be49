package com.t101.android3.recon.fragments;

/**
 * Interface that edit information fragments can implement. It lets other parts of the application
 * find out if any of them have been 'touched' by the user.
 */
public interface EditInformationInterface {
    /**
     * Each call returns an EditInformationInterface so calls can be chained.
     */
    EditInformationInterface clearEdited();
    EditInformationInterface saveEdits();
    boolean isEdited();
}
