/*
 * Stand-in for com.basgeekball.awesomevalidation.ValidationStyle (the AwesomeValidation library),
 * which no registry here serves: a small working replacement written from this app's calls.
 * The app only ever asks for BASIC: errors shown on the fields themselves.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
