/*
 * Declares an empty Retrofit interface that serves as HomeOrganizePresenter's API type.
 */
package com.cyvano.aries.module.newaries.api

interface HomeOrganizeApi {




}
