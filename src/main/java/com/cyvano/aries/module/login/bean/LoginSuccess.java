package com.cyvano.aries.module.login.bean;

/**
 * Payload of a successful set-password request; callers check only that it is present.
 */
public class LoginSuccess {
}
