/*
 * A single-select filter option for a visitor period; both constructors pass straight to the
 * parent and add no state.
 */
package com.t101.android3.recon.model;

public class VisitorPeriodSelectOption extends FilterSingleSelectOption {
    public VisitorPeriodSelectOption(int ident, String name, boolean isActive) {
        super(ident, name, isActive);
    }

    public VisitorPeriodSelectOption(int ident, String name) {
        super(ident, name);
    }
}
