package com.zenmevan.entity;

/**
 * Marks an answer of the older servers.
 */
public interface IResponse {
}
