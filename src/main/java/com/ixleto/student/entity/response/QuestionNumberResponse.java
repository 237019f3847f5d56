/*
 * Returns one value, error_no, nested under attributes and read through
 * getAttributes().getError_no().
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

public class QuestionNumberResponse extends BaseListResponse {

    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    public class Inner {

        /**
         * Kept as text, so a caller that needs a number must parse it; the value stays null when
         * it was never set.
         */
        private String error_no;

        public String getError_no() {
            return error_no;
        }

        public void setError_no(String error_no) {
            this.error_no = error_no;
        }
    }
}
