/*
 * Declares an empty class with no fields or members.
 */
package com.cyvano.aries.module.newaries.databean

class CollegeSchoolbagData {
}
