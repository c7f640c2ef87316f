/*
 * Stands in for the Landi eptapi printer (com.landicorp.android.eptapi.device.Printer) of the
 * APOS A8 terminal. A small API of its own: print(String) keeps each printed receipt text in a
 * list instead of driving paper, and getPrinted() hands that list to tests.
 */
package com.landicorp.android.eptapi.device;

import java.util.ArrayList;
import java.util.List;

public class Printer {

    private static final Printer instance = new Printer();
    private static final List<String> printed = new ArrayList<>();

    public static Printer getInstance() {
        return instance;
    }

    public void print(String text) {
        synchronized (printed) {
            printed.add(text);
        }
    }

    public static List<String> getPrinted() {
        synchronized (printed) {
            return new ArrayList<>(printed);
        }
    }
}
