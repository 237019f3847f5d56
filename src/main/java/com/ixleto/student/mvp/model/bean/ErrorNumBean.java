/*
 * Carries a single error count as an int, which reads 0 until it is set or parsed.
 */
package com.ixleto.student.mvp.model.bean;

import com.ixleto.common.mvp.model.bean.BaseBean;

public class ErrorNumBean extends BaseBean{
    private int errorNumber;

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }
}
