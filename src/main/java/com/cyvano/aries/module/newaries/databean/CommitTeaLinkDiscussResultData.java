/*
 * Holds a result list whose entries each carry a string type and id.
 */
package com.cyvano.aries.module.newaries.databean;

import java.util.List;

public class CommitTeaLinkDiscussResultData {
    public List<CommitAnswerResult> result;
    public class CommitAnswerResult {
        public String type;
        public String id;
    }

}
