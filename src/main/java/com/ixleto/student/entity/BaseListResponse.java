package com.ixleto.student.entity;

/**
 * The base of the mobile server's list answers.
 */
public class BaseListResponse extends BaseResponse {
}
