package com.example.core_framwork.presenter;

/**
 * Base type of every presenter.
 */
public interface IPresenter {
}
