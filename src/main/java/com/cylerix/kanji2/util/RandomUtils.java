/*
 * Returns random numbers in a range, creating a new Random on each call.
 */
package com.cylerix.kanji2.util;

import java.util.Random;

public class RandomUtils {
    public static int randInt(int min, int max) {
        Random rand = new Random();
        // Both ends are inclusive: min 1 and max 3 call nextInt(3), giving 0 to 2, which is
        // shifted to 1 to 3. A max below min gives a bound of zero or less, and nextInt throws.
        return rand.nextInt((max - min) + 1) + min;
    }

    public static double randDouble(double min, double max) {
        Random rand = new Random();
        // The result lies from min up to, but not including, max.
        return min + (max - min) * rand.nextDouble();
    }
}
