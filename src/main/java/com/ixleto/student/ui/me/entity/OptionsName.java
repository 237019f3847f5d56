/*
 * Holds an option's two text values in public fields, with no checks or defaults.
 */
package com.ixleto.student.ui.me.entity;

/**
 * An option of a personality test's question: its letter and text.
 */
public class OptionsName {

    public String name;
    public String content;
}
