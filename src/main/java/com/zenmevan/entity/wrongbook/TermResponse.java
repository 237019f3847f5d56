/*
 * Wraps one Term whose start and end dates are plain strings; nothing here parses or checks them.
 */
package com.zenmevan.entity.wrongbook;

/**
 * The current term.
 */
public class TermResponse {

    private Term term;

    public Term getTerm() {
        return term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }

    /**
     * Static, so a parser can build a Term without an outer TermResponse instance.
     */
    public static class Term {

        private String startDate;
        private String endDate;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
