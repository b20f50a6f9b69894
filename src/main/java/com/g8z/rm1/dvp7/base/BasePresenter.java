package com.g8z.rm1.dvp7.base;

/**
 * Presenter of a BaseActivity or BaseFragment; detached when its view is destroyed.
 */
public interface BasePresenter {
    void detachView();
}
