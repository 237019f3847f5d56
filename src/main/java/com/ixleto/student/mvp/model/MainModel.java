/*
 * Declares an empty model class with no state or methods.
 */
package com.ixleto.student.mvp.model;

public class MainModel {
}
