/*
 * Adds one page of rows to the fields inherited from BaseResponseParams; rows stays null when the
 * answer has none.
 */
package com.zenmevan.entity.wrongbook;

import com.zenmevan.base.BaseResponseParams;

import java.util.List;

/**
 * A page of the personality tests.
 */
public class PersonnalityResponse extends BaseResponseParams {

    private List<PersonnalityName> rows;

    public List<PersonnalityName> getRows() {
        return rows;
    }

    public void setRows(List<PersonnalityName> rows) {
        this.rows = rows;
    }
}
