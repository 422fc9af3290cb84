package com.example.core_framwork.model;

/**
 * Base type of every model (the data layer of a screen).
 */
public interface IModel {
}
