package androidx.fragment.app;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class d1_2 {
    /** Shuffles the list as Collections.shuffle does with new Random(seed), so lists of one size shuffled with one seed stay aligned. */
    public static void d(long seed, List<?> list) {
        Collections.shuffle(list, new Random(seed));
    }
}
