// Stand-in server (not app code): the personal centre's data, seeded from seed.json's key "mine".
package server;

import java.util.ArrayList;
import java.util.List;

public class MineData {
    /** A help topic and its questions, as queryquestionsintypes lists them. */
    public static class QuestionType {
        public String question_type;
        public List<Question> questions = new ArrayList<>();
    }

    public static class Question {
        public String id;
        public String title;
        /** Shown only by the help page, not listed. */
        public String answer;
    }

    /** One point record of a seller: type_index 1 share, 2 order, 3 customer order, 4 first login, 5 communication. */
    public static class Integral {
        public int id;
        public int seller_id;
        public int type_index;
        public String type_name;
        public int point;
        public String title;
        public Integer activity_id;
        public long create_time;
    }

    public List<QuestionType> questions = new ArrayList<>();
    public List<Integral> integrals = new ArrayList<>();
}
