/*
 * Declares callbacks for login, logout, item count queries, and a switch click.
 */
package com.cyvano.aries.module.fragment.main.study.callback;

public interface StudyInterface {
    void loginOut();

    void login();

    int getItemCount();

    void clickSwitch();
}
