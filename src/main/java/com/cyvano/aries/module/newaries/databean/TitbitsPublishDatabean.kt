/*
 * Declares an empty class with no properties, constructor parameters or behavior.
 */
package com.cyvano.aries.module.newaries.databean

class TitbitsPublishDatabean
