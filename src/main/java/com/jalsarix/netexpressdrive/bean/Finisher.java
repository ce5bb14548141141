/*
 * Holds a name and an age, both set once by the constructor.
 */
package com.jalsarix.netexpressdrive.bean;

public class Finisher {
    String name;
    int age;

    public Finisher(String name, int age) {
        this.name = name;
        this.age = age;
    }
}
