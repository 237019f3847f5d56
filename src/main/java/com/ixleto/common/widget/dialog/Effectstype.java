/*
 * There is only one value, so any non-null effect gives the same entry.
 */
package com.ixleto.common.widget.dialog;

/**
 * How a NiftyDialogBuilder dialog enters.
 */
public enum Effectstype {
    RotateBottom
}
