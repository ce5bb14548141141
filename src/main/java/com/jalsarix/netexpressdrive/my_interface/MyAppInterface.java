/*
 * Declares an empty class with no fields or methods.
 */
package com.jalsarix.netexpressdrive.my_interface;

public class MyAppInterface {
}
