/*
 * Declares an empty class with no fields or methods.
 */
package com.jalsarix.netexpressdrive.my_agent;

public class MyAppPrensenter {
}
