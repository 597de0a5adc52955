package com.cyvano.aries.module.download.entiy;

public interface Selectable {

    /**
     * Type code for live entries; SelfChapterDownloadModel reports -1 instead.
     */
    int TYPE_LIVE = 3;

    boolean isSelected();

    void setSelected(boolean selected);

    String getCourseOrRecruitId();

    String getCourseIdFor2B();

    boolean isTeamStudy();

    String getKey();

    int getType();
}
