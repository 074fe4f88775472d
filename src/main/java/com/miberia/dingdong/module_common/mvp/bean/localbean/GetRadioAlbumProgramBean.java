/*
 * Pairs a RadioAnchorInfo header with an ordered list of Song entries for one album; both fields
 * are nullable and unchecked, and the bean compares only by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetRadioAlbumProgramBean {

    private RadioAnchorInfo basicinfo;

    private List<Song> programlist;

    public RadioAnchorInfo getBasicinfo() {
        return basicinfo;
    }

    public void setBasicinfo(RadioAnchorInfo basicinfo) {
        this.basicinfo = basicinfo;
    }

    public List<Song> getProgramlist() {
        return programlist;
    }

    public void setProgramlist(List<Song> programlist) {
        this.programlist = programlist;
    }

}
