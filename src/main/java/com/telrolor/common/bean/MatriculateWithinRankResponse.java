/*
 * Reply bean that adds a list of MatriculateDetail entries to TResult's fields. The list is null
 * until set, and the getter returns the same list reference it holds.
 */
package com.telrolor.common.bean;

import com.zenmevan.entity.IResponse;
import com.zenmevan.entity.TResult;

import java.util.List;

public class MatriculateWithinRankResponse extends TResult implements IResponse {

    private List<MatriculateDetail> matriculateDetails;

    public List<MatriculateDetail> getMatriculateDetails() {
        return matriculateDetails;
    }

    public void setMatriculateDetails(List<MatriculateDetail> matriculateDetails) {
        this.matriculateDetails = matriculateDetails;
    }
}
