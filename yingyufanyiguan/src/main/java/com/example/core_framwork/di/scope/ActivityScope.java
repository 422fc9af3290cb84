package com.example.core_framwork.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of the per-activity components.
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface ActivityScope {
}
