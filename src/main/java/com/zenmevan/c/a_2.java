package com.zenmevan.c;

import com.ixleto.student.entity.BaseResponse;

/**
 * The base of the mobile server's list answers.
 */
public class a_2 extends BaseResponse {
}
