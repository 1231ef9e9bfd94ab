/*
 * Lets owners release any presenter; clear() is where presenters cancel pending model requests, if
 * they have any.
 */
package com.alnerio.idstagent.presenter;

public interface IPresenter {
    void clear();
}
