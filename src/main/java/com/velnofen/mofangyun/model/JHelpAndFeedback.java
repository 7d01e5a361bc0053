/*
 * Wraps a list of question groups, each group a question_type string plus its own list of question
 * entries with an id and a title. The three levels are static nested classes, so an entry can be
 * built on its own. Each level stores list references as given, so any list reads as null when it
 * was never set.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class JHelpAndFeedback {
    private List<HelpAndFeedbackResult> result;

    public List<HelpAndFeedbackResult> getResult() {
        return result;
    }

    public void setResult(List<HelpAndFeedbackResult> result) {
        this.result = result;
    }

    public static class HelpAndFeedbackResult {
        private String question_type;
        private List<HelpAndFeedback> questions;

        public String getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public List<HelpAndFeedback> getQuestions() {
            return questions;
        }

        public void setQuestions(List<HelpAndFeedback> questions) {
            this.questions = questions;
        }

        public static class HelpAndFeedback {
            /**
             * id is a String here, unlike the int id in GiftData, so compare it with equals rather
             * than ==.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
