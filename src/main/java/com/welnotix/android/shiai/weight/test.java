/*
 * Declares an empty class with no fields or methods, only the implicit default constructor.
 */
package com.welnotix.android.shiai.weight;

public class test {
}
