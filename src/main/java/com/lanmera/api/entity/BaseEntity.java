package com.lanmera.api.entity;

/**
 * An entry that the house ads list.
 */
public class BaseEntity {
}
