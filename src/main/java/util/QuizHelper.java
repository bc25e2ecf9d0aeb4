package util;

import java.util.List;

public class QuizHelper {
    /** Whether the tapped option is the answer at that index. */
    public static boolean isAnswer(int index, List<String> answers, String option) {
        // index must lie within answers; the match is exact and case-sensitive, and a null option
        // gives false.
        return answers.get(index).equals(option);
    }
}
