/*
 * Response body for an analysis list, adding to the base response fields a rows list of
 * AnalysisInner entries that the accessors get and replace whole.
 */
package com.ixleto.student.ui.me.entity;

import com.ixleto.student.entity.response.AnalysisInner;
import com.zenmevan.base.BaseResponseParams;

import java.util.List;

public class AnalysisesResponse extends BaseResponseParams {
	
	private List<AnalysisInner> rows;

	public List<AnalysisInner> getRows() {
		return rows;
	}

	public void setRows(List<AnalysisInner> rows) {
		this.rows = rows;
	}


}
