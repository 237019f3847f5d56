package com.zenmevan.entity;

/**
 * Marks a bean that is a server's answer.
 */
public interface IResponse {
}
