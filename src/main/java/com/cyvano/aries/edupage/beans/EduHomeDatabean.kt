/*
 * Declares an empty class with no fields, constructor parameters or behaviour.
 */
package com.cyvano.aries.edupage.beans

class EduHomeDatabean
