/*
 * Package-private contract through which a view is given the presenter it notifies.
 */
package com.renvozo.library.revival.view;

interface IWindowView {
    void registerWindowCallback(IWindowPresenter callback);
}
