/*
 * Linear search: returns true at the first element equal to value, and false for an empty array.
 */
package util;

public class ArrayHelper {
    public static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
