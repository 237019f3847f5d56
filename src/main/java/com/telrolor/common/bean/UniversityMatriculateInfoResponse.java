/*
 * Reply bean that extends TResult with a list of FamousUniversities. The list is null until set
 * and is returned by reference.
 */
package com.telrolor.common.bean;

import com.zenmevan.entity.IResponse;
import com.zenmevan.entity.TResult;

import java.util.List;

public class UniversityMatriculateInfoResponse extends TResult implements IResponse {

    private List<FamousUniversities> famousUniversities;

    public List<FamousUniversities> getFamousUniversities() {
        return famousUniversities;
    }

    public void setFamousUniversities(List<FamousUniversities> famousUniversities) {
        this.famousUniversities = famousUniversities;
    }
}
