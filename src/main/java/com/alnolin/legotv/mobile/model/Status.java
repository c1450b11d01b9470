/*
 * Names three states, success, error and loading, with no behavior of its own.
 */
package com.alnolin.legotv.mobile.model;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
