/*
 * Declares the loading and logout callbacks that view screens implement.
 */
package cn.cd100.fzys.fun.main.view;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void logout();
}
