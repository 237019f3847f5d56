package com.zenmevan.entity;

/**
 * Marks a bean that the older servers answer with.
 */
public interface IResponse {
}
